/*
 * Lets the user change the phone number on the account, using a verification code. The screen
 * binds the number and code fields, an area-code picker and the send and submit buttons. All four
 * clicks go to EditPhoneClickListener by kind number. The activity keeps one ActivityTask for the
 * get-code countdown under two field names, gets an UploadViewModel in initData, and shows results
 * through a single reused ConfirmDialog.
 */
package com.selviro.yinpage.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.selviro.yinpage.R;
import com.selviro.yinpage.ui.base.BaseActivity;

import app.listener.ActivityTask;

import nb.EditPhoneBinding;

import androidx.viewbinding.ViewBinding;

import app.ui.listeners.EditPhoneClickListener;

import u.ViewFinder;

import dialog.ConfirmCallback;
import dialog.ConfirmDialog;
import dialog.CountryCodePickerDialog;

import app.viewmodel2.UploadViewModel;

import app.core.AppController;

public class EditPhoneActivity extends BaseActivity<EditPhoneBinding> {
    /** Read by the shared click listeners before they use the screen (loads the class). */
    public static final int DEFAULT_MODE = 0;
    public static final int DEFAULT_VALUE = DEFAULT_MODE;


    public ConfirmDialog resultDialog;
    public UploadViewModel phoneViewModel;
    /**
     * Made together with the activity, so one countdown task serves every code request from this
     * screen.
     */
    public final ActivityTask handler = new ActivityTask(this, 6);
    /** handler (the 60 s get-code countdown) under the name the send-code reply reads. */
    public final ActivityTask clickListener = handler;
    public CountryCodePickerDialog viewModel;  //国家/地区编号选择弹窗
    /** The country code picker of the app.ui.listener2 click listener (made on first use). */
    public app.dialog.CountryCodeDialog phoneBinder;

    @Override
    public final void setupListeners() {
        // 返回
        binding.ivArrow.setOnClickListener(new EditPhoneClickListener(this, 0));
        // 修改
        binding.tvChangePhone.setOnClickListener(new EditPhoneClickListener(this, 1));
        // 发送验证码
        binding.tvGetVcode.setOnClickListener(new EditPhoneClickListener(this, 2));
        // 国家/地区编号
        binding.tvAreaCode.setOnClickListener(new EditPhoneClickListener(this, 3));
    }

    @Override
    public final void setupWebView() {

    }

    @Override
    public final ViewBinding createBinding() {
        // Inflated without a parent; the root is later cast to ConstraintLayout for the binding.
        View view = getLayoutInflater().inflate(R.layout.activity_edit_phone, null, false);
        // id tracks the view being looked up, so when one is missing the exception at the end
        // names it. cl_phone, cl_vcode and tv_title are only checked for presence and are not
        // passed to the binding.
        int id = R.id.cl_phone;
        if (ViewFinder.findChildViewById(view, R.id.cl_phone) != null) {
            id = R.id.cl_vcode;
            if (ViewFinder.findChildViewById(view, R.id.cl_vcode) != null) {
                id = R.id.iv_arrow;
                ImageView ivArrow = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_arrow);
                if (ivArrow != null) {
                    id = R.id.tv_area_code;
                    TextView tvAreaCode = (TextView) ViewFinder.findChildViewById(view, R.id.tv_area_code);
                    if (tvAreaCode != null) {
                        id = R.id.tv_change_phone;
                        TextView tvChangePhone = (TextView) ViewFinder.findChildViewById(view, R.id.tv_change_phone);
                        if (tvChangePhone != null) {
                            id = R.id.tv_get_vcode;
                            TextView tvGetVcode = (TextView) ViewFinder.findChildViewById(view, R.id.tv_get_vcode);
                            if (tvGetVcode != null) {
                                id = R.id.tv_title;
                                if (ViewFinder.findChildViewById(view, R.id.tv_title) != null) {
                                    id = R.id.tv_user_id;
                                    EditText tvUserId = (EditText) ViewFinder.findChildViewById(view, R.id.tv_user_id);
                                    if (tvUserId != null) {
                                        id = R.id.tv_vcode;
                                        EditText tvVcode = (EditText) ViewFinder.findChildViewById(view, R.id.tv_vcode);
                                        if (tvVcode != null) {
                                            id = R.id.view_line1;
                                            View viewLine1 = ViewFinder.findChildViewById(view, R.id.view_line1);
                                            if (viewLine1 != null) {
                                                id = R.id.view_line2;
                                                View viewLine2 = ViewFinder.findChildViewById(view, R.id.view_line2);
                                                if (viewLine2 != null) {
                                                    id = R.id.view_user_id_line;
                                                    View viewUserIdLine = ViewFinder.findChildViewById(view,
                                                            R.id.view_user_id_line);
                                                    if (viewUserIdLine != null) {
                                                        return new EditPhoneBinding((ConstraintLayout) view, ivArrow,
                                                                tvAreaCode, tvChangePhone, tvGetVcode, tvUserId,
                                                                tvVcode, viewLine1, viewLine2, viewUserIdLine);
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
        // Only the view model is set here.
        phoneViewModel = appController.getViewModel(UploadViewModel.class);
    }

    /** showResultDialog under the name the change results use (app.listener.ActionCallback kinds 27, 28). */
    public final void showResult(boolean show, String content, ConfirmCallback callback) {
        showResultDialog(show, content, callback);
    }

    public final void showResultDialog(boolean show, String content, ConfirmCallback callback) {
        // Created on first use and reused for every later result.
        if (resultDialog == null) {
            resultDialog = new ConfirmDialog();
        }
        // While the dialog is attached, a new call returns here and its text and callback are
        // dropped, so only the first of two quick results is shown.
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
        resultDialog.show(getSupportFragmentManager(), className);
    }

    /**
     * Gives code outside this activity the support FragmentManager, so it can show dialog
     * fragments on this screen.
     */
    public final androidx.fragment.app.FragmentManager fragmentManager() {
        return getSupportFragmentManager();
    }
}
