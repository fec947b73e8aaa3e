package app.listener;

import com.selviro.yinpage.R;

import ab.UserInfoBinding;
import app.ui.listeners.FirmwareUpgradeListener;
import app.ui.listeners.UserInfoDialogListener;
import app.viewmodel.ResultCallback2;
import app.viewmodel2.OtaViewModel;
import app.viewmodel2.UserCallback;

/**
 * Result callback of one account edit or one firmware upgrade, chosen by kind. Kind 0: holder is
 * the AI module's user-info edit callback and target the new nickname. Kind 5: holder is the earbuds
 * app's user-info dialog listener and target the new address. Kind 7: holder is the OtaViewModel and
 * target the FirmwareUpgradeListener, told about the states the upgrade model applies.
 */
public final class MultiTaskCallback implements ResultCallback2, UserCallback {

    /** States applied to an upgrade: no connected device, the upgrade failed. */
    public static final int STATE_NO_DEVICE = 1;
    public static final int STATE_ERROR = 4;

    public final Object holder;
    public final int kind;
    public final Object target;

    public MultiTaskCallback(Object holder, int kind, Object target) {
        this.holder = holder;
        this.kind = kind;
        this.target = target;
    }

    /** Kind 7: the upgrade ended in the given state; the upgrade is no longer running. */
    public final void applyState(int state) {
        ((OtaViewModel) holder).otaRunning = false;
        ((FirmwareUpgradeListener) target).onOtaError(state);
    }

    @Override
    public final void onSuccess(Object data) {
        switch (kind) {
            case 0: {
                com.selviro.ai.ui.UserInfoActivity activity = ((UserInfoEditCallback) holder).activity;
                ((UserInfoBinding) activity.binding).tvNickname.setText((String) target);
                ((UserInfoBinding) activity.binding).tvNicknameTitle.setText((String) target);
                activity.showTip(activity.getString(R.string.modification_successful), null);
                return;
            }
            case 5: {
                com.selviro.yinpage.ui.UserInfoActivity activity = ((UserInfoDialogListener) holder).activity;
                ((databinding.UserInfoBinding) activity.binding).tvAddress.setText((String) target);
                com.selviro.yinpage.ui.UserInfoActivity.showResultDialog(activity, true, activity.getString(R.string.modification_successful));
                return;
            }
            default:
                ((FirmwareUpgradeListener) target).onOtaStopped();
                ((OtaViewModel) holder).otaRunning = false;
        }
    }

    @Override
    public final void onFail() {
        switch (kind) {
            case 0: {
                com.selviro.ai.ui.UserInfoActivity activity = ((UserInfoEditCallback) holder).activity;
                activity.showTip(activity.getString(R.string.modification_failed), null);
                return;
            }
            case 5: {
                com.selviro.yinpage.ui.UserInfoActivity activity = ((UserInfoDialogListener) holder).activity;
                com.selviro.yinpage.ui.UserInfoActivity.showResultDialog(activity, false, activity.getString(R.string.modification_failed));
                return;
            }
            default:
                applyState(STATE_ERROR);
        }
    }
}
