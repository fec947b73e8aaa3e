package app.ui.listeners;

import android.view.View;

import com.selviro.yinpage.R;
import com.selviro.yinpage.ui.KeySettingActivity;

import app.model.CallAction;
import app.model.ClickType;
import app.model.EarSide;
import dialog.ConfirmDialog;

public final class KeySettingClickListener implements View.OnClickListener {
    public final int activity;

    public final KeySettingActivity requestCode;

    public KeySettingClickListener(KeySettingActivity keySettingActivity, int i) {
        this.activity = i;
        this.requestCode = keySettingActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        switch (this.activity) {
            case 0:
                int i = KeySettingActivity.INITIAL_INDEX;
                this.requestCode.finish();
                return;
            case 1:
                int i1 = KeySettingActivity.INITIAL_INDEX;
                this.requestCode.showCallActionDialog(CallAction.REJECT);
                return;
            case 2:
                int i2 = KeySettingActivity.INITIAL_INDEX;
                this.requestCode.showCallActionDialog(CallAction.HANG_UP);
                return;
            case 3:
                KeySettingActivity keySettingActivity = this.requestCode;
                int i3 = KeySettingActivity.INITIAL_INDEX;
                String string = keySettingActivity.getString(R.string.is_reset_key);
                DialogActionHandler handler = new DialogActionHandler(0, keySettingActivity);
                ConfirmDialog confirmDialog = keySettingActivity.keyStateHelper;
                if (!confirmDialog.isAdded()) {
                    confirmDialog.style = 0;
                    confirmDialog.showCancelButton = true;
                    confirmDialog.title = keySettingActivity.getString(R.string.tips);
                    confirmDialog.message = string;
                    confirmDialog.listener = handler;
                    confirmDialog.show(keySettingActivity.getSupportFragmentManager(), keySettingActivity.className);
                    return;
                }
                return;
            case 4:
                int i4 = KeySettingActivity.INITIAL_INDEX;
                this.requestCode.showKeyFunctionDialog(EarSide.LEFT, ClickType.CLICK);
                return;
            case 5:
                int i5 = KeySettingActivity.INITIAL_INDEX;
                this.requestCode.showKeyFunctionDialog(EarSide.LEFT, ClickType.DOUBLE_CLICK);
                return;
            case 6:
                int i6 = KeySettingActivity.INITIAL_INDEX;
                this.requestCode.showKeyFunctionDialog(EarSide.LEFT, ClickType.TRIPLE_HIT);
                return;
            case 7:
                int i7 = KeySettingActivity.INITIAL_INDEX;
                this.requestCode.showKeyFunctionDialog(EarSide.LEFT, ClickType.LONG_PRESS);
                return;
            case 8:
                int i8 = KeySettingActivity.INITIAL_INDEX;
                this.requestCode.showKeyFunctionDialog(EarSide.RIGHT, ClickType.CLICK);
                return;
            case 9:
                int i9 = KeySettingActivity.INITIAL_INDEX;
                this.requestCode.showKeyFunctionDialog(EarSide.RIGHT, ClickType.DOUBLE_CLICK);
                return;
            case 10:
                int i10 = KeySettingActivity.INITIAL_INDEX;
                this.requestCode.showKeyFunctionDialog(EarSide.RIGHT, ClickType.TRIPLE_HIT);
                return;
            case 11:
                int i11 = KeySettingActivity.INITIAL_INDEX;
                this.requestCode.showKeyFunctionDialog(EarSide.RIGHT, ClickType.LONG_PRESS);
                return;
            default:
                int i12 = KeySettingActivity.INITIAL_INDEX;
                this.requestCode.showCallActionDialog(CallAction.ANSWER);
                return;
        }
    }
}
