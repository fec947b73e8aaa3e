package app.ui.listeners;

import androidx.lifecycle.Observer;

import com.selviro.yinpage.data.CallStatusUiInfo;
import com.selviro.yinpage.data.UiInfo;
import com.selviro.yinpage.ui.KeySettingActivity;

import app.databinding.ActivityKeySettingBinding;
import app.model.DoubleTapMode;

public final class KeySettingObserver implements Observer {
    public final int type;
    public final KeySettingActivity activity;

    public KeySettingObserver(KeySettingActivity keySettingActivity, int i) {
        this.type = i;
        this.activity = keySettingActivity;
    }

    @Override
    public void onChanged(Object obj) {
        DoubleTapMode doubleTapMode = DoubleTapMode.ON;
        boolean checked = true;
        switch (this.type) {
            case 0:
                UiInfo uiInfo = (UiInfo) obj;
                int i2 = KeySettingActivity.INITIAL_INDEX;
                ((ActivityKeySettingBinding) this.activity.binding).tvLeftOneClick.setText(this.activity.getFunctionNameRes(uiInfo.getLeftOneClickFunction()));
                ((ActivityKeySettingBinding) this.activity.binding).tvRightOneClick.setText(this.activity.getFunctionNameRes(uiInfo.getRightOneClickFunction()));
                ((ActivityKeySettingBinding) this.activity.binding).tvLeftTwoClick.setText(this.activity.getFunctionNameRes(uiInfo.getLeftTwoClickFunction()));
                ((ActivityKeySettingBinding) this.activity.binding).tvRightTwoClick.setText(this.activity.getFunctionNameRes(uiInfo.getRightTwoClickFunction()));
                ((ActivityKeySettingBinding) this.activity.binding).tvLeftThreeClick.setText(this.activity.getFunctionNameRes(uiInfo.getLeftThreeClickFunction()));
                ((ActivityKeySettingBinding) this.activity.binding).tvRightThreeClick.setText(this.activity.getFunctionNameRes(uiInfo.getRightThreeClickFunction()));
                ((ActivityKeySettingBinding) this.activity.binding).tvLeftLongClick.setText(this.activity.getFunctionNameRes(uiInfo.getLeftLongClickFunction()));
                ((ActivityKeySettingBinding) this.activity.binding).tvRightLongClick.setText(this.activity.getFunctionNameRes(uiInfo.getRightLongClickFunction()));
                return;
            case 1:
                CallStatusUiInfo callStatusUiInfo = (CallStatusUiInfo) obj;
                int i3 = KeySettingActivity.INITIAL_INDEX;
                ((ActivityKeySettingBinding) this.activity.binding).tvAnswer.setText(this.activity.getClickActionNameRes(callStatusUiInfo.getAnswerAction()));
                ((ActivityKeySettingBinding) this.activity.binding).tvReject.setText(this.activity.getClickActionNameRes(callStatusUiInfo.getRejectAction()));
                ((ActivityKeySettingBinding) this.activity.binding).tvHangUp.setText(this.activity.getClickActionNameRes(callStatusUiInfo.getHangUpAction()));
                return;
            case 2:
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
                if (doubleTapMode2 != doubleTapMode) {
                    checked = false;
                }
                ((ActivityKeySettingBinding) this.activity.binding).switchDoubleTap.setChecked(checked);
                return;
            default:
                DoubleTapMode doubleTapMode3 = (DoubleTapMode) obj;
                int i5 = KeySettingActivity.INITIAL_INDEX;
                if (doubleTapMode3 != doubleTapMode) {
                    checked = false;
                }
                ((ActivityKeySettingBinding) this.activity.binding).switchDoubleTap.setChecked(checked);
                return;
        }
    }
}
