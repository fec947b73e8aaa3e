/*
 * Click listener for the key-settings screen; an int selector fixed at construction decides which
 * control was tapped. Selector 0 closes the screen. Selectors 1 and 2 and the default branch send
 * the reject, hang-up and answer call-state actions to the activity. Selector 3 asks the user to
 * confirm a key reset. Selectors 4 to 11 open the function picker for one earbud side and one
 * gesture.
 */
package app.ui.listeners;

import android.view.View;

import com.selviro.yinpage.R;
import com.selviro.yinpage.ui.KeySettingActivity;

import key.DeviceSide;
import key.UiAction;
import types.FunctionType;
import dialog.ConfirmDialog;

public final class KeySettingClickListener implements View.OnClickListener {
    /**
     * Selector layout: 4–7 cover the left side and 8–11 the right, each in the order click,
     * double, triple, long press. For example, 9 opens RIGHT DOUBLE_HIT.
     */
    public final int activity;

    /**
     * Activity that every branch acts on, and the owner of the shared confirm dialog.
     */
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
                this.requestCode.launchCallStatusAction(FunctionType.REJECT);
                return;
            case 2:
                int i2 = KeySettingActivity.INITIAL_INDEX;
                this.requestCode.launchCallStatusAction(FunctionType.HANG_UP);
                return;
            case 3:
                KeySettingActivity keySettingActivity = this.requestCode;
                int i3 = KeySettingActivity.INITIAL_INDEX;
                // Builds the reset prompt from resources: the title is the tips string and the
                // message is is_reset_key.
                String string = keySettingActivity.getString(R.string.is_reset_key);
                // Selector 0 makes DialogActionHandler reset the key settings through the view
                // model once the user confirms.
                DialogActionHandler handler = new DialogActionHandler(0, keySettingActivity);
                ConfirmDialog confirmDialog = keySettingActivity.keyStateHelper;
                // The activity reuses one ConfirmDialog instance; the isAdded check keeps a second
                // tap from showing it again while it is already attached.
                if (!confirmDialog.isAdded()) {
                    // Fields are set before show, so the style, cancel button, texts and confirm
                    // listener are in place when the dialog appears.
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
                this.requestCode.openKeyFunction(DeviceSide.LEFT, UiAction.CLICK);
                return;
            case 5:
                int i5 = KeySettingActivity.INITIAL_INDEX;
                this.requestCode.openKeyFunction(DeviceSide.LEFT, UiAction.DOUBLE_HIT);
                return;
            case 6:
                int i6 = KeySettingActivity.INITIAL_INDEX;
                this.requestCode.openKeyFunction(DeviceSide.LEFT, UiAction.TRIPLE_HIT);
                return;
            case 7:
                int i7 = KeySettingActivity.INITIAL_INDEX;
                this.requestCode.openKeyFunction(DeviceSide.LEFT, UiAction.LONG_PRESS);
                return;
            case 8:
                int i8 = KeySettingActivity.INITIAL_INDEX;
                this.requestCode.openKeyFunction(DeviceSide.RIGHT, UiAction.CLICK);
                return;
            case 9:
                int i9 = KeySettingActivity.INITIAL_INDEX;
                this.requestCode.openKeyFunction(DeviceSide.RIGHT, UiAction.DOUBLE_HIT);
                return;
            case 10:
                int i10 = KeySettingActivity.INITIAL_INDEX;
                this.requestCode.openKeyFunction(DeviceSide.RIGHT, UiAction.TRIPLE_HIT);
                return;
            case 11:
                int i11 = KeySettingActivity.INITIAL_INDEX;
                this.requestCode.openKeyFunction(DeviceSide.RIGHT, UiAction.LONG_PRESS);
                return;
            // Any selector outside 0–11 ends here and launches the answer action.
            default:
                int i12 = KeySettingActivity.INITIAL_INDEX;
                this.requestCode.launchCallStatusAction(FunctionType.ANSWER);
                return;
        }
    }
}
