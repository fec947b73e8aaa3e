/*
 * LiveData observer that updates the key-settings screen from one of several value streams, chosen
 * by an int type. Type 0 writes the function name for each of the eight gesture slots. Type 1
 * writes the action labels for answer, reject and hang-up. Type 2 queries the key settings again
 * when it receives true. Every other type sets the close-key switch from a DoubleTapMode value.
 */
package app.ui.listeners;

import androidx.lifecycle.Observer;

import com.selviro.yinpage.data.CallStatusUiInfo;
import com.selviro.yinpage.data.UiInfo;
import com.selviro.yinpage.ui.KeySettingActivity;

import databinding.KeySettingBinding;
import app.device.mode.DoubleTapMode;

public final class KeySettingObserver implements Observer {
    /**
     * Selects which value onChanged expects: UiInfo for 0, CallStatusUiInfo for 1, Boolean for 2
     * and DoubleTapMode otherwise. A mismatched object fails the cast.
     */
    public final int type;
    public final KeySettingActivity activity;

    public KeySettingObserver(KeySettingActivity keySettingActivity, int i) {
        this.type = i;
        this.activity = keySettingActivity;
    }

    @Override
    public void onChanged(Object obj) {
        // Reference value for the switch branches: the switch ends up checked only when the
        // received mode is exactly ON.
        DoubleTapMode doubleTapMode = DoubleTapMode.ON;
        boolean checked = true;
        switch (this.type) {
            case 0:
                // Each label gets a string resource looked up from its slot's function value,
                // covering the left and right sides for click, double click, triple click and long
                // press.
                UiInfo uiInfo = (UiInfo) obj;
                int i2 = KeySettingActivity.INITIAL_INDEX;
                ((KeySettingBinding) this.activity.binding).tvLeftClick.setText(this.activity.getFunctionNameRes(uiInfo.getLeftOneClickFunction()));
                ((KeySettingBinding) this.activity.binding).tvRightClick.setText(this.activity.getFunctionNameRes(uiInfo.getRightOneClickFunction()));
                ((KeySettingBinding) this.activity.binding).tvLeftDoubleClick.setText(this.activity.getFunctionNameRes(uiInfo.getLeftTwoClickFunction()));
                ((KeySettingBinding) this.activity.binding).tvRightDoubleClick.setText(this.activity.getFunctionNameRes(uiInfo.getRightTwoClickFunction()));
                ((KeySettingBinding) this.activity.binding).tvLeftThreeClick.setText(this.activity.getFunctionNameRes(uiInfo.getLeftThreeClickFunction()));
                ((KeySettingBinding) this.activity.binding).tvRightThreeClick.setText(this.activity.getFunctionNameRes(uiInfo.getRightThreeClickFunction()));
                ((KeySettingBinding) this.activity.binding).tvLeftLongPress.setText(this.activity.getFunctionNameRes(uiInfo.getLeftLongClickFunction()));
                ((KeySettingBinding) this.activity.binding).tvRightLongPress.setText(this.activity.getFunctionNameRes(uiInfo.getRightLongClickFunction()));
                return;
            case 1:
                // Call-action labels are resolved with getClickActionNameRes rather than
                // getFunctionNameRes, because they name gestures instead of functions.
                CallStatusUiInfo callStatusUiInfo = (CallStatusUiInfo) obj;
                int i3 = KeySettingActivity.INITIAL_INDEX;
                ((KeySettingBinding) this.activity.binding).tvAnswerAction.setText(this.activity.getClickActionNameRes(callStatusUiInfo.getAnswerAction()));
                ((KeySettingBinding) this.activity.binding).tvRejectAction.setText(this.activity.getClickActionNameRes(callStatusUiInfo.getRejectAction()));
                ((KeySettingBinding) this.activity.binding).tvHangUpAction.setText(this.activity.getClickActionNameRes(callStatusUiInfo.getHangUpAction()));
                return;
            case 2:
                // Only true triggers a fresh key-settings query through the call service; false
                // changes nothing on screen.
                if (((Boolean) obj).booleanValue()) {
                    this.activity.settingsViewModel.callService.queryKeySettings();
                    return;
                } else {
                    int i6 = KeySettingActivity.INITIAL_INDEX;
                    return;
                }
            case 3:
                DoubleTapMode doubleTapMode2 = (DoubleTapMode) obj;
                int i4 = KeySettingActivity.INITIAL_INDEX;
                // Any mode other than ON, null included, leaves checked false and so unchecks the
                // switch.
                if (doubleTapMode2 != doubleTapMode) {
                    checked = false;
                }
                ((KeySettingBinding) this.activity.binding).swCloseKey.setChecked(checked);
                return;
            // Handles every remaining type the same way as type 3, so both sources drive the one
            // close-key switch.
            default:
                DoubleTapMode doubleTapMode3 = (DoubleTapMode) obj;
                int i5 = KeySettingActivity.INITIAL_INDEX;
                if (doubleTapMode3 != doubleTapMode) {
                    checked = false;
                }
                ((KeySettingBinding) this.activity.binding).swCloseKey.setChecked(checked);
                return;
        }
    }
}
