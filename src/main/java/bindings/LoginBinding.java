/*
 * Holds the root ConstraintLayout and ten views of the login screen: two checkboxes, two input
 * fields, two row layouts and four text views. Each is stored as the constructor receives it, and
 * e() returns the root.
 */
package bindings;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.selviro.ai.ui.customview.AgreementCheckBox;

import r2.a_2;

/** View binding of ai_activity_login.xml: the root and the views the screen uses. */
public final class LoginBinding implements a_2 {
    public final ConstraintLayout root;
    public final CheckBox cbPasswordPreview;
    /**
     * AgreementCheckBox is the app's own checkbox view for the user agreement. Its type, not
     * CheckBox, is what this field exposes.
     */
    public final AgreementCheckBox cbUserAgreeCheck;
    public final LinearLayout llPhoneCode;
    public final LinearLayout llWechat;
    public final TextView tvForgetPassword;
    public final TextView tvLogin;
    /**
     * tvPassword is an EditText despite its tv prefix, so it accepts typed input.
     */
    public final EditText tvPassword;
    public final TextView tvPhoneCode;
    public final TextView tvRegister;
    /**
     * tvUserId is also an EditText, not a plain label.
     */
    public final EditText tvUserId;

    /**
     * The constructor mixes TextViews and EditTexts of the same base type in a long argument list.
     * An argument put in the wrong position can still compile.
     */
    public LoginBinding(ConstraintLayout root, CheckBox cbPasswordPreview, AgreementCheckBox cbUserAgreeCheck, LinearLayout llPhoneCode, LinearLayout llWechat, TextView tvForgetPassword, TextView tvLogin, EditText tvPassword, TextView tvPhoneCode, TextView tvRegister, EditText tvUserId) {
        this.root = root;
        this.cbPasswordPreview = cbPasswordPreview;
        this.cbUserAgreeCheck = cbUserAgreeCheck;
        this.llPhoneCode = llPhoneCode;
        this.llWechat = llWechat;
        this.tvForgetPassword = tvForgetPassword;
        this.tvLogin = tvLogin;
        this.tvPassword = tvPassword;
        this.tvPhoneCode = tvPhoneCode;
        this.tvRegister = tvRegister;
        this.tvUserId = tvUserId;
    }

    @Override
    public View e() {
        return root;
    }
}
