/*
 * Turns OtaManager events into UI updates through the model's otaCallbacks. Errors send state 4,
 * progress goes to the FirmwareUpgradeListener held as its target, and start and finish set
 * otaRunning on the OtaViewModel held as its holder. Every event that uses otaCallbacks checks it
 * for null first and only logs when it is unset. Continue and pause are only logged.
 */
package app.device.model;

import com.galvozo.fota.OtaManager;
import com.selviro.lib.util.LogUtil;
import com.selviro.yinpage.ui.FirmwareUpgradeActivity;

import app.listener.MultiTaskCallback;
import app.ui.listeners.FirmwareUpgradeListener;
import app.viewmodel2.OtaViewModel;

/**
 * OTA 状态事件监听器。
 * 固件升级各阶段的事件转发至 UI 更新进度、状态及错误提示。
 */
public final class OtaEventListener implements OtaManager.EventListener {
    public final BtUpgradeModel owner;

    public OtaEventListener(BtUpgradeModel owner) {
        this.owner = owner;
    }

    @Override
    public final void onOtaAllowUpdate(boolean allow) {
        LogUtil.info("BtUpgradeModelImpl", "onOtaAllowUpdate " + allow);
        // OTA starts only when the device allows the update; a refusal is an error.
        if (allow) {
            owner.otaManager.startOTA();
        } else {
            // A refusal goes through onOtaError, so the UI sees state 4 as for any other error.
            onOtaError(OtaManager.ERROR_REFUSED);
        }
    }

    @Override
    public final void onOtaContinue() {
        LogUtil.info("BtUpgradeModelImpl", "onOtaContinue");
    }

    @Override
    public final void onOtaError(int errorCode) {
        // The error code is neither logged nor forwarded; every error maps to state 4.
        LogUtil.info("BtUpgradeModelImpl", "onOtaError");
        MultiTaskCallback multiTaskCallbackImpl = owner.otaCallbacks;
        if (multiTaskCallbackImpl != null) {
            multiTaskCallbackImpl.applyState(4);
        }
    }

    @Override
    public final void onOtaFinish() {
        LogUtil.info("BtUpgradeModelImpl", "onOtaFinish");
        MultiTaskCallback multiTaskCallbackImpl = owner.otaCallbacks;
        if (multiTaskCallbackImpl != null) {
            FirmwareUpgradeListener firmwareUpgradeListener = (FirmwareUpgradeListener) multiTaskCallbackImpl.target;
            // Finish calls onOtaStopped and clears otaRunning; no state value is sent.
            firmwareUpgradeListener.onOtaStopped();
            ((OtaViewModel) multiTaskCallbackImpl.holder).otaRunning = false;
        }
    }

    @Override
    public final void onOtaPause() {
        LogUtil.info("BtUpgradeModelImpl", "onOtaPause");
    }

    @Override
    public final void onOtaProgress(int progress) {
        LogUtil.info("BtUpgradeModelImpl", "onOtaProgress " + progress);
        MultiTaskCallback callback = owner.otaCallbacks;
        if (callback != null) {
            FirmwareUpgradeListener listener = (FirmwareUpgradeListener) callback.target;
            // The manager's progress is passed unchanged as the second argument, with 0 as the
            // first.
            listener.onOtaProgress(0, progress);
        }
    }

    @Override
    public final void onOtaStart() {
        LogUtil.info("BtUpgradeModelImpl", "onOtaStart");
        MultiTaskCallback callback = owner.otaCallbacks;
        if (callback != null) {
            FirmwareUpgradeListener listener = (FirmwareUpgradeListener) callback.target;
            listener.getClass();
            int i = FirmwareUpgradeActivity.INITIAL_STATE;
            // Start only logs under the activity's class name and sets otaRunning; the listener's
            // own methods are not called.
            LogUtil.info(listener.activity.className, "onStartOTA");
            ((OtaViewModel) callback.holder).otaRunning = true;
        }
    }
}
