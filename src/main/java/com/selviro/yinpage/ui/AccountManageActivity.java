/*
 * Runs the account management screen. The back button and the logout, phone-number and
 * change-password rows each get their own AccountManageClickListener instance, told apart only by
 * the integer passed. onResume refreshes the phone-number text from the application session every
 * time the screen returns to the foreground. showResultDialog reports an operation's outcome
 * through one reused ConfirmDialog.
 */
package com.selviro.yinpage.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.manager.s_2;
import com.selviro.yinpage.R;
import com.selviro.yinpage.data.response.UserInfo;
import com.selviro.yinpage.ui.base.BaseActivity;

import app.ui.listener2.AccountManageClickListener;

import app.viewmodel2.UploadViewModel;

import dialog.ConfirmCallback;
import dialog.ConfirmDialog;

import databinding.AccountManageBinding;

import androidx.viewbinding.ViewBinding;

import androidx.lifecycle.ViewModelProvider;

import views.ViewFinder;

import session.AppSession;

public class AccountManageActivity extends BaseActivity<AccountManageBinding> {
    public static final int DEFAULT_MODE = 0;
    public static final int DEFAULT_VALUE = DEFAULT_MODE;

    public UploadViewModel viewModel;
    /**
     * One dialog instance per activity, reused for every result so that the isAdded check below
     * can tell when one is already on screen.
     */
    public ConfirmDialog resultDialog = new ConfirmDialog();
    /** The account deletion tip (made on first use by the click listener). */
    public app.dialog.CommonDialog dialog;

    @Override
    public final void setupListeners() {
        binding.backButton.setOnClickListener(new AccountManageClickListener(this, 0));
        binding.logoutLayout.setOnClickListener(new AccountManageClickListener(this, 1));
        binding.phoneNumberLayout.setOnClickListener(new AccountManageClickListener(this, 2));
        binding.changePasswordLayout.setOnClickListener(new AccountManageClickListener(this, 3));
    }

    /**
     * 显示操作结果对话框，对话框已显示时不重复弹出
     */
    public final void showResultDialog(boolean success, String message, ConfirmCallback callback) {
        if (resultDialog == null) {
            resultDialog = new ConfirmDialog();
        }
        // Showing a fragment that is already added would add it a second time, so a result that
        // arrives while the dialog is visible is dropped, not queued.
        if (resultDialog.isAdded()) {
            return;
        }
        // Every field is rewritten on the shared instance, so each showing carries this call's
        // icon and message, not the previous ones.
        resultDialog.iconRes = success ? R.drawable.ic_ok : R.drawable.ic_error;
        resultDialog.cancelable = false;
        resultDialog.message = message;
        // A null callback keeps the one from an earlier call. After showResultDialog(true, m1, a)
        // and then showResultDialog(false, m2, null), callback a is still attached.
        if(callback != null){
            resultDialog.callback = callback;
        }
        resultDialog.show(getSupportFragmentManager(), className);
    }

    @Override
    public final void setupWebView() {

    }

    @Override
    public final void onResume() {
        super.onResume();
        s_2 userSession = AppSession.userSession;
        // The row is filled only when the session's x() check passes and o() returns a non-null
        // UserInfo. Otherwise the text from an earlier resume or from the layout stays.
        if (userSession.x()) {
            UserInfo userInfo = userSession.o();
            if (userInfo != null) {
                binding.phoneNumberView.setText(userInfo.getUserName());
            }
        }
    }

    @Override
    public final void initData() {
        // A ViewModelProvider scoped to this activity returns the same UploadViewModel across
        // configuration changes instead of creating a new one.
        viewModel = (UploadViewModel) new ViewModelProvider(this).get(UploadViewModel.class);
    }

    @Override
    public final ViewBinding createBinding() {
        View root = getLayoutInflater().inflate(R.layout.activity_account_manage, null, false);
        int missingId;
        // 依次查找布局中必需的控件，缺失时报出对应的资源名
        missingViews:
        {
            // Each lookup stores its id in missingId first, so a break leaves the absent view's id
            // for the error message. The title bar and title text are required even though the
            // binding does not keep them.
            missingId = R.id.cl_title_bar;
            if ((ConstraintLayout) ViewFinder.findChildViewById(root, missingId) == null) {
                break missingViews;
            }
            missingId = R.id.iv_back;
            ImageView backButton = (ImageView) ViewFinder.findChildViewById(root, missingId);
            if (backButton == null) {
                break missingViews;
            }
            missingId = R.id.ll_change_password;
            LinearLayout changePasswordLayout = (LinearLayout) ViewFinder.findChildViewById(root, missingId);
            if (changePasswordLayout == null) {
                break missingViews;
            }
            missingId = R.id.ll_logout;
            LinearLayout logoutLayout = (LinearLayout) ViewFinder.findChildViewById(root, missingId);
            if (logoutLayout == null) {
                break missingViews;
            }
            missingId = R.id.ll_phone_number;
            LinearLayout phoneNumberLayout = (LinearLayout) ViewFinder.findChildViewById(root, missingId);
            if (phoneNumberLayout == null) {
                break missingViews;
            }
            missingId = R.id.tv_phone_number;
            TextView phoneNumberView = (TextView) ViewFinder.findChildViewById(root, missingId);
            if (phoneNumberView == null) {
                break missingViews;
            }
            missingId = R.id.tv_title;
            if ((TextView) ViewFinder.findChildViewById(root, missingId) == null) {
                break missingViews;
            }
            return new AccountManageBinding((ConstraintLayout) root, backButton, changePasswordLayout, logoutLayout,
                    phoneNumberLayout, phoneNumberView);
        }
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
