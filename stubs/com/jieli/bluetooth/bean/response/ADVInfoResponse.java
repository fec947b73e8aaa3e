// Stands in for the Jieli Bluetooth SDK (com.jieli.bluetooth): the settings the earbuds report
// (key settings, work mode, name) for one settings query.
package com.jieli.bluetooth.bean.response;

import java.util.ArrayList;
import java.util.List;

public class ADVInfoResponse {
    private final List<KeySettings> keySettingsList = new ArrayList<>();
    private int workModel;
    private String deviceName;

    public List<KeySettings> getKeySettingsList() {
        return keySettingsList;
    }

    public int getWorkModel() {
        return workModel;
    }

    public void setWorkModel(int workModel) {
        this.workModel = workModel;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    /** One key: which key (keyNum), which press (action) and what it does (function). */
    public static class KeySettings {
        private int keyNum;
        private int action;
        private int function;

        public int getKeyNum() {
            return keyNum;
        }

        public KeySettings setKeyNum(int keyNum) {
            this.keyNum = keyNum;
            return this;
        }

        public int getAction() {
            return action;
        }

        public KeySettings setAction(int action) {
            this.action = action;
            return this;
        }

        public int getFunction() {
            return function;
        }

        public KeySettings setFunction(int function) {
            this.function = function;
            return this;
        }

        @Override
        public String toString() {
            return "KeySettings{keyNum=" + keyNum + ", action=" + action + ", function=" + function + "}";
        }
    }
}
