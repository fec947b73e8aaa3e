/*
 * Counts down the wait before a new verification code can be requested and shows it on the
 * get-code button of one of three screens, chosen by type. Type 0 is the change-phone screen, 1 is
 * the register screen, and any other value is the password recovery screen. Each tick writes the
 * remaining seconds into the button through the second string resource. When time runs out, the
 * button is enabled again and gets back its get_vcode text. The activity passed in must match the
 * type, or the cast in onTick and onFinish throws ClassCastException.
 */
package app.ui.listener2;

import android.os.CountDownTimer;

import com.selviro.yinpage.R;
import com.selviro.yinpage.ui.EditPhoneActivity;
import com.selviro.yinpage.ui.RegisterActivity;
import com.selviro.yinpage.ui.RetrievePasswordActivity;
import com.selviro.yinpage.ui.base.BaseActivity;

import androidx.viewbinding.ViewBinding;
import nb.EditPhoneBinding;
import databinding.RegisterBinding;
import databinding.RetrievePasswordBinding;

public final class VerifyCodeCountDownTimer extends CountDownTimer {
    /**
     * Selects the screen and binding class, fixed for the life of the timer.
     */
    public final int type;
    public final BaseActivity activity;

    public VerifyCodeCountDownTimer(BaseActivity baseActivity, int i) {
        // 60 second countdown, ticking once per second
        super(60000L, 1000L);
        this.type = i;
        this.activity = baseActivity;
    }

    @Override
    public final void onFinish() {
        int type = this.type;
        BaseActivity baseActivity = this.activity;
        switch (type) {
            case 0:
                {
                    BaseActivity editPhoneActivity = (EditPhoneActivity) baseActivity;
                    int i = EditPhoneActivity.DEFAULT_MODE;
                    ViewBinding viewBinding = editPhoneActivity.binding;
                    // A null binding skips the update instead of failing, so the timer can finish
                    // with no binding and simply do nothing.
                    if (viewBinding != null) {
                        ((EditPhoneBinding) viewBinding).tvGetVcode.setEnabled(true);
                        ((EditPhoneBinding) editPhoneActivity.binding).tvGetVcode.setText(R.string.get_vcode);
                    }
                    return;
                }
            case 1:
                {
                    BaseActivity registerActivity = (RegisterActivity) baseActivity;
                    int i = RegisterActivity.DEFAULT_FLAG;
                    ViewBinding viewBinding = registerActivity.binding;
                    // Same steps as type 0, for the register screen's button.
                    if (viewBinding != null) {
                        ((RegisterBinding) viewBinding).tvGetVcode.setEnabled(true);
                        ((RegisterBinding) registerActivity.binding).tvGetVcode.setText(R.string.get_vcode);
                    }
                    return;
                }
            default:
                {
                    // Any type other than 0 and 1 is treated as the password recovery screen.
                    BaseActivity retrievePasswordActivity = (RetrievePasswordActivity) baseActivity;
                    int i = RetrievePasswordActivity.DEFAULT_FLAG;
                    ViewBinding viewBinding = retrievePasswordActivity.binding;
                    if (viewBinding != null) {
                        ((RetrievePasswordBinding) viewBinding).tvGetVcode.setEnabled(true);
                        ((RetrievePasswordBinding) retrievePasswordActivity.binding).tvGetVcode.setText(R.string.get_vcode);
                    }
                    return;
                }
        }
    }

    @Override
    public final void onTick(long j) {
        int type = this.type;
        BaseActivity baseActivity = this.activity;
        switch (type) {
            case 0:
                {
                    // The remaining milliseconds are truncated to whole seconds: 59987 gives 59
                    // and 1500 gives 1.
                    String seconds = String.valueOf((int) (j / 1000L));
                    EditPhoneActivity editPhoneActivity = (EditPhoneActivity) baseActivity;
                    int i = EditPhoneActivity.DEFAULT_MODE;
                    ViewBinding viewBinding = editPhoneActivity.binding;
                    if (viewBinding != null) {
                        EditPhoneBinding editPhoneBinding = (EditPhoneBinding) viewBinding;
                        // The seconds string is the format argument of the second resource.
                        String text = editPhoneActivity.getString(R.string.second, seconds);
                        editPhoneBinding.tvGetVcode.setText(text);
                    }
                    return;
                }
            case 1:
                {
                    // Same conversion and update as type 0, for the register screen.
                    String seconds = String.valueOf((int) (j / 1000L));
                    RegisterActivity registerActivity = (RegisterActivity) baseActivity;
                    int i = RegisterActivity.DEFAULT_FLAG;
                    ViewBinding viewBinding = registerActivity.binding;
                    if (viewBinding != null) {
                        RegisterBinding registerBinding = (RegisterBinding) viewBinding;
                        String text = registerActivity.getString(R.string.second, seconds);
                        registerBinding.tvGetVcode.setText(text);
                    }
                    return;
                }
            default:
                {
                    // Same conversion for the password recovery screen, which every type other
                    // than 0 and 1 reaches.
                    String seconds = String.valueOf((int) (j / 1000L));
                    RetrievePasswordActivity retrievePasswordActivity = (RetrievePasswordActivity) baseActivity;
                    int i = RetrievePasswordActivity.DEFAULT_FLAG;
                    ViewBinding viewBinding = retrievePasswordActivity.binding;
                    if (viewBinding != null) {
                        RetrievePasswordBinding retrievePasswordBinding = (RetrievePasswordBinding) viewBinding;
                        String text = retrievePasswordActivity.getString(R.string.second, seconds);
                        retrievePasswordBinding.tvGetVcode.setText(text);
                    }
                    return;
                }
        }
    }

}
