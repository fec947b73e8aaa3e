// Stands in for the Jieli Bluetooth SDK (com.jieli.bluetooth): the custom command (id 255) that carries
// the app's own protocol bytes to and from the earbuds.
package com.jieli.bluetooth.bean.command.custom;

import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.bean.parameter.CustomParam;

public class CustomCmd extends CommandBase {
    public static final int ID = 255;

    private CustomParam param;

    public CustomCmd(int type, CustomParam param) {
        super(ID, type);
        this.param = param;
    }

    public CustomParam getParam() {
        return param;
    }

    public void setParam(CustomParam param) {
        this.param = param;
    }
}
