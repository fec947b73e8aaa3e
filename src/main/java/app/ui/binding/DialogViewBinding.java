package app.ui.binding;

import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.selviro.yinpage.data.OtaInfo;

import app.device.LegacyOtaManager;

/**
 * The legacy firmware update model (RCSP earbuds, kind 7): the earbuds' RCSP controller, the
 * updater that writes the firmware file to them (otaManager, also the otaController the download
 * hands the file to), what the server offers (otaInfo, also read as data: one object) and the
 * observers told the offered version (versionCallback) and its description (descListener).
 */
public class DialogViewBinding {
    public final int kind;

    public final Object rcspController;

    public final Object otaManager;

    public final Object otaController;

    public final OtaInfo otaInfo = new OtaInfo();

    public final OtaInfo data = otaInfo;

    public Object versionCallback;

    public Object descListener;

    public DialogViewBinding(int kind) {
        this.kind = kind;
        this.rcspController = RCSPController.getInstance();
        LegacyOtaManager updater = new LegacyOtaManager();
        this.otaManager = updater;
        this.otaController = updater;
    }
}
