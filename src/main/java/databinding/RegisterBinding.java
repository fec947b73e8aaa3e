/*
 * Holds the registration screen's views through two constructors that fill different subsets of
 * the fields. The first sets email and phone user-id containers, an agreement row, a welcome text
 * and four divider Views. The second sets a repeated password field with its own preview CheckBox,
 * an AgreementCheckBox, a phone code row, a user-id EditText and a to-login link. Fields outside
 * the chosen constructor's set stay null, and none are final, so code must know which constructor
 * built the instance. It implements both ViewBinding and r2.a_2; getRoot and e() return the same
 * rootView.
 */
package databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of activity_register.xml: the root and the views the screen uses.
 */
public class RegisterBinding implements ViewBinding, r2.a_2 {

    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    /**
     * These seven fields, down to tvUserId, are assigned only by the second constructor and are
     * null after the first.
     */
    public android.widget.CheckBox cbPasswordPreviewAgain;
    public com.selviro.ai.ui.customview.AgreementCheckBox cbUserAgreeCheck;
    public android.widget.LinearLayout llPhoneCode;
    public android.widget.EditText tvPasswordAgain;
    public android.widget.TextView tvPhoneCode;
    public android.widget.TextView tvToLogin;
    public android.widget.EditText tvUserId;

    /**
     * The password preview CheckBox is the one view field both constructors set.
     */
    public android.widget.CheckBox cbPasswordPreview;

    /**
     * From here through viewUserIdLine, the fields are set only by the first constructor. The
     * exceptions are tvGetVcode, tvPassword, tvRegister and tvVcode, which both constructors
     * assign.
     */
    public androidx.constraintlayout.widget.ConstraintLayout clUserIdEmail;

    public androidx.constraintlayout.widget.ConstraintLayout clUserIdPhone;

    public android.widget.EditText etUserIdEmail;

    public android.widget.EditText etUserIdPhone;

    public android.widget.ImageView ivAgreement;

    public android.widget.LinearLayout llAgreement;

    public android.widget.TextView tvAgreement;

    public android.widget.TextView tvGetVcode;

    /**
     * tvPassword and tvVcode are EditTexts despite their tv prefix.
     */
    public android.widget.EditText tvPassword;

    public android.widget.TextView tvRegister;

    public android.widget.EditText tvVcode;

    public android.widget.TextView tvWelcome;

    public android.view.View viewLine;

    public android.view.View viewLine2;

    public android.view.View viewLine3;

    public android.view.View viewUserIdLine;

    /**
     * This constructor sets eighteen fields. cbPasswordPreviewAgain, cbUserAgreeCheck,
     * llPhoneCode, tvPasswordAgain, tvPhoneCode, tvToLogin and tvUserId are left null.
     */
    public RegisterBinding(androidx.constraintlayout.widget.ConstraintLayout rootView, android.widget.CheckBox cbPasswordPreview, androidx.constraintlayout.widget.ConstraintLayout clUserIdEmail, androidx.constraintlayout.widget.ConstraintLayout clUserIdPhone, android.widget.EditText etUserIdEmail, android.widget.EditText etUserIdPhone, android.widget.ImageView ivAgreement, android.widget.LinearLayout llAgreement, android.widget.TextView tvAgreement, android.widget.TextView tvGetVcode, android.widget.EditText tvPassword, android.widget.TextView tvRegister, android.widget.EditText tvVcode, android.widget.TextView tvWelcome, android.view.View viewLine, android.view.View viewLine2, android.view.View viewLine3, android.view.View viewUserIdLine) {
        this.rootView = rootView;
        this.cbPasswordPreview = cbPasswordPreview;
        this.clUserIdEmail = clUserIdEmail;
        this.clUserIdPhone = clUserIdPhone;
        this.etUserIdEmail = etUserIdEmail;
        this.etUserIdPhone = etUserIdPhone;
        this.ivAgreement = ivAgreement;
        this.llAgreement = llAgreement;
        this.tvAgreement = tvAgreement;
        this.tvGetVcode = tvGetVcode;
        this.tvPassword = tvPassword;
        this.tvRegister = tvRegister;
        this.tvVcode = tvVcode;
        this.tvWelcome = tvWelcome;
        this.viewLine = viewLine;
        this.viewLine2 = viewLine2;
        this.viewLine3 = viewLine3;
        this.viewUserIdLine = viewUserIdLine;
    }

    /**
     * This constructor leaves clUserIdEmail, clUserIdPhone, etUserIdEmail, etUserIdPhone,
     * ivAgreement, llAgreement, tvAgreement, tvWelcome and the four divider Views null. Several
     * arguments are EditTexts or TextViews, so their order must match this list.
     */
    public RegisterBinding(androidx.constraintlayout.widget.ConstraintLayout rootView, android.widget.CheckBox cbPasswordPreview, android.widget.CheckBox cbPasswordPreviewAgain, com.selviro.ai.ui.customview.AgreementCheckBox cbUserAgreeCheck, android.widget.LinearLayout llPhoneCode, android.widget.TextView tvGetVcode, android.widget.EditText tvPassword, android.widget.EditText tvPasswordAgain, android.widget.TextView tvPhoneCode, android.widget.TextView tvRegister, android.widget.TextView tvToLogin, android.widget.EditText tvUserId, android.widget.EditText tvVcode) {
        this.rootView = rootView;
        this.cbPasswordPreview = cbPasswordPreview;
        this.cbPasswordPreviewAgain = cbPasswordPreviewAgain;
        this.cbUserAgreeCheck = cbUserAgreeCheck;
        this.llPhoneCode = llPhoneCode;
        this.tvGetVcode = tvGetVcode;
        this.tvPassword = tvPassword;
        this.tvPasswordAgain = tvPasswordAgain;
        this.tvPhoneCode = tvPhoneCode;
        this.tvRegister = tvRegister;
        this.tvToLogin = tvToLogin;
        this.tvUserId = tvUserId;
        this.tvVcode = tvVcode;
    }

    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Satisfies r2.a_2 with the same rootView that getRoot returns, widened to View.
     */
    @Override
    public View e() {
        return rootView;
    }
}
