package d7;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Toast;

import com.selviro.yinpage.R;
import com.selviro.yinpage.ui.KeySettingActivity;
import com.selviro.yinpage.ui.LDACActivity;
import com.selviro.yinpage.ui.LoginActivity;
import com.selviro.yinpage.ui.OldDeviceFindActivity;
import com.selviro.yinpage.ui.RegisterActivity;
import com.selviro.yinpage.ui.RetrievePasswordActivity;

import app.device.mode.ConnectMode;
import app.device.mode.DoubleTapMode;
import app.device.mode.TouchAction;
import app.device.model.FindRingCallback;
import app.viewmodel2.PopupPrefs;

/**
 * Checked-change listener of the earbuds app's switches and check boxes; the kind says which one:
 * 2 close-key switch (key settings), 3 LDAC switch, 4 login password preview, 5 ring switch of the
 * map finder, 6 register password preview, 7 retrieve-password preview, 8 auto pop-up switch (mine
 * tab). Switches that talk to the earbuds act only on a change made by the user (the button is
 * pressed), so setChecked from an observer sends nothing back.
 */
public class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {

    public final int kind;

    public final Object owner;

    public CheckChangeListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (kind) {
            case 2: {
                if (!buttonView.isPressed()) {
                    return;
                }
                KeySettingActivity activity = (KeySettingActivity) owner;
                activity.callViewModel.currentController.onFunctionChanged(isChecked ? DoubleTapMode.ON : DoubleTapMode.OFF);
                break;
            }
            case 3: {
                if (!buttonView.isPressed()) {
                    return;
                }
                LDACActivity activity = (LDACActivity) owner;
                activity.viewModel.currentController.onSettingChanged(isChecked ? TouchAction.ON : TouchAction.OFF);
                break;
            }
            case 4:
                showPassword(((LoginActivity) owner).binding.tvPassword, isChecked);
                break;
            case 5: {
                if (!buttonView.isPressed()) {
                    return;
                }
                OldDeviceFindActivity activity = (OldDeviceFindActivity) owner;
                ConnectMode mode = isChecked ? ConnectMode.RINGING : ConnectMode.NORMAL;
                activity.viewModel.deviceFindManager.findDevice(mode, new FindRingCallback() {
                    @Override
                    public void onFinish() {
                        activity.isRinging = mode == ConnectMode.RINGING;
                    }

                    @Override
                    public void onFail() {
                        // The earbuds did not take the request: the switch goes back to the state
                        // they are in.
                        buttonView.setChecked(activity.isRinging);
                        Toast.makeText(activity, R.string.request_error, Toast.LENGTH_SHORT).show();
                    }
                });
                break;
            }
            case 6:
                showPassword(((RegisterActivity) owner).binding.tvPassword, isChecked);
                break;
            case 7:
                showPassword(((RetrievePasswordActivity) owner).binding.tvPassword, isChecked);
                break;
            default:
                // The stored pop-up state is the mode's number minus one; mode 2 shows the pop-up,
                // mode 1 does not.
                PopupPrefs.recordPopupShown(isChecked ? 2 : 1);
                break;
        }
    }

    /**
     * Shows the password in plain text while checked, masked otherwise, keeping the cursor at the
     * end.
     */
    private static void showPassword(EditText editText, boolean visible) {
        editText.setTransformationMethod(visible ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        editText.setSelection(editText.getText().length());
    }
}
