/*
 * Lets the user change their password. The screen binds old and new password fields, each with a
 * visibility checkbox, plus a submit button. Clicks go to EditPasswordClickListener and checkbox
 * changes to PasswordVisibilityListener, each selected by kind number. initData gets an
 * UploadViewModel and publishes it under two field names. Results are shown through
 * showResultDialog, which reuses a single ConfirmDialog for the activity's lifetime.
 */
package com.selviro.yinpage.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.selviro.yinpage.R;
import com.selviro.yinpage.ui.base.BaseActivity;

import nb.EditPasswordBinding;

import androidx.viewbinding.ViewBinding;

import app.ui.listener2.EditPasswordClickListener;
import app.ui.listeners.PasswordVisibilityListener;

import u.ViewFinder;

import dialog.ConfirmCallback;
import dialog.ConfirmDialog;

import app.viewmodel2.UploadViewModel;

import app.core.AppController;

public class EditPasswordActivity extends BaseActivity<EditPasswordBinding> {
    public static final int DEFAULT_STATE = 0;
    /**
     * Both constants equal 0.
     */
    public static final int DEFAULT_VALUE = DEFAULT_STATE;

    /**
     * Null until the first result is shown; showResultDialog creates it then and reuses it
     * afterwards.
     */
    public ConfirmDialog resultDialog;
    public UploadViewModel passwordViewModel;
    /** passwordViewModel under the name the app.ui.listener2 click listener reads. */
    public UploadViewModel viewModel;

    @Override
    public final void setupListeners() {
        // 返回
        binding.ivArrow.setOnClickListener(new EditPasswordClickListener(this, 0));
        // 旧密码可见性设置
        binding.cbOldPasswordPreview.setOnCheckedChangeListener(new PasswordVisibilityListener(this, 0));
        // 新密码可见取消或设置
        binding.cbNewPasswordPreview.setOnCheckedChangeListener(new PasswordVisibilityListener(this, 1));
        // 提交修改密码
        binding.tvChangePassword.setOnClickListener(new EditPasswordClickListener(this, 1));
    }

    @Override
    public final void setupWebView() {

    }

    @Override
    public final ViewBinding createBinding() {
        // Inflated without a parent; the root is later cast to ConstraintLayout for the binding.
        View view = getLayoutInflater().inflate(R.layout.activity_edit_password, null, false);
        // id tracks the view being looked up, so when one is missing the exception at the end
        // names it. cl_new_password, cl_old_password, tv_password_tip and tv_title are only
        // checked for presence and are not passed to the binding.
        int id = R.id.cb_new_password_preview;
        CheckBox cbNewPasswordPreview = (CheckBox) ViewFinder.findChildViewById(view, R.id.cb_new_password_preview);
        if (cbNewPasswordPreview != null) {
            id = R.id.cb_old_password_preview;
            CheckBox cbOldPasswordPreview = (CheckBox) ViewFinder.findChildViewById(view,
                    R.id.cb_old_password_preview);
            if (cbOldPasswordPreview != null) {
                id = R.id.cl_new_password;
                if (ViewFinder.findChildViewById(view, R.id.cl_new_password) != null) {
                    id = R.id.cl_old_password;
                    if (ViewFinder.findChildViewById(view, R.id.cl_old_password) != null) {
                        id = R.id.iv_arrow;
                        ImageView ivArrow = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_arrow);
                        if (ivArrow != null) {
                            id = R.id.tv_change_password;
                            TextView tvChangePassword = (TextView) ViewFinder.findChildViewById(view,
                                    R.id.tv_change_password);
                            if (tvChangePassword != null) {
                                id = R.id.tv_new_password;
                                EditText tvNewPassword = (EditText) ViewFinder.findChildViewById(view,
                                        R.id.tv_new_password);
                                if (tvNewPassword != null) {
                                    id = R.id.tv_old_password;
                                    EditText tvOldPassword = (EditText) ViewFinder.findChildViewById(view,
                                            R.id.tv_old_password);
                                    if (tvOldPassword != null) {
                                        id = R.id.tv_password_tip;
                                        if (ViewFinder.findChildViewById(view, R.id.tv_password_tip) != null) {
                                            id = R.id.tv_title;
                                            if (ViewFinder.findChildViewById(view, R.id.tv_title) != null) {
                                                id = R.id.view_line1;
                                                View viewLine1 = ViewFinder.findChildViewById(view, R.id.view_line1);
                                                if (viewLine1 != null) {
                                                    id = R.id.view_line2;
                                                    View viewLine2 = ViewFinder.findChildViewById(view,
                                                            R.id.view_line2);
                                                    if (viewLine2 != null) {
                                                        return new EditPasswordBinding((ConstraintLayout) view,
                                                                cbNewPasswordPreview, cbOldPasswordPreview, ivArrow,
                                                                tvChangePassword, tvNewPassword, tvOldPassword,
                                                                viewLine1, viewLine2);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. The message carries the package:type/name of
        // the first missing view.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        AppController appController = new AppController(this);
        passwordViewModel = appController.getViewModel(UploadViewModel.class);
        // Both fields point to the same instance, so code reading either field sees the same view
        // model.
        viewModel = passwordViewModel;
    }

    /** showResultDialog under the name the change results use (app.listener.ActionCallback kinds 27, 28). */
    public final void showResult(boolean show, String content, ConfirmCallback callback) {
        showResultDialog(show, content, callback);
    }

    public final void showResultDialog(boolean show, String content, ConfirmCallback callback) {
        // Created on first use, so one dialog instance serves every result shown on this screen.
        if (resultDialog == null) {
            resultDialog = new ConfirmDialog();
        }
        // While the dialog is still attached, a new call returns here and its text and callback
        // are dropped. If two results come in quickly, only the first message is shown.
        if (resultDialog.isAdded()) {
            return;
        }
        // true picks the ok icon and false the error icon.
        resultDialog.imgId = show ? R.drawable.ic_ok : R.drawable.ic_error;
        resultDialog.undo = false;
        resultDialog.content = content;
        // A null callback leaves the listener from an earlier call on the reused dialog, so
        // confirming may run that older callback.
        if (callback != null) {
            resultDialog.onConfirmListener = callback;
        }
        // Shown with className as the fragment tag.
        resultDialog.show(getSupportFragmentManager(), className);
    }
}
