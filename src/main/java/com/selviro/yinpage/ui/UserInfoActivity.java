/*
 * Shows and edits the current user's profile: avatar, nickname, gender, address and birthday. On
 * every onResume, refreshUserInfo copies the fields from the shared UserManagerHolder.manager into
 * the views, but only when its c flag is set. setupListeners gives the back button and the five
 * profile rows each a UserInfoClickListener with a distinct index. Those listeners work through
 * this activity's dialog fields, genderOptions and the view model, so initData must run before any
 * click. createBinding checks every required view in turn and fails with the first missing view's
 * name. showResultDialog and openImagePicker are the entry points the listeners and callbacks use
 * to report a result or start picking an avatar.
 */
package com.selviro.yinpage.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.device.UserManagerHolder;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.manager.r_2;
import com.google.android.material.imageview.ShapeableImageView;
import com.selviro.lib.util.StringUtil;
import com.selviro.yinpage.R;
import com.selviro.yinpage.data.response.UserInfo;
import com.selviro.yinpage.ui.base.BaseActivity;

import databinding.UserInfoBinding;

import app.dialog.CommonDialog;
import app.dialog.CommonEditDialog;
import app.dialog.DatePickerDialog;
import app.dialog.OptionPickerDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import app.ui.listener2.UserInfoClickListener;

import androidx.lifecycle.ViewModelProvider;

import app.viewmodel.ImageUploadViewModel;

import views.ViewFinder;

public class UserInfoActivity extends BaseActivity<UserInfoBinding> {
    /** The class-init touch constant the profile listeners read. */
    public static final int INIT_FLAG = 0;
    public static final int REQUEST_CODE = 0;

    /**
     * Set in initData from a ViewModelProvider scoped to this activity, so it is null before
     * initData and the same instance is returned after the activity is recreated.
     */
    public app.viewmodel2.UploadViewModel viewModel;
    /** viewModel under the name the nickname dialog's confirm click reads. */
    public app.viewmodel2.UploadViewModel uploadViewModel;

    public final CommonEditDialog sexPicker = new CommonEditDialog();
    /**
     * Not final: showResultDialog recreates it if it has been set to null.
     */
    public CommonDialog resultDialog = new CommonDialog();
    /**
     * Two entries, male at index 0 and female at index 1, filled in initData.
     */
    public List genderOptions;
    public final OptionPickerDialog nicknameDialog = new OptionPickerDialog();
    public final DatePickerDialog addressPicker = new DatePickerDialog();
    // The dialogs of the app.ui.listeners click listener: nickname input, gender list, birthday.
    public final dialog.InputDialog avatarPicker = new dialog.InputDialog();
    public final dialog.ListPickerDialog birthdayDialog = new dialog.ListPickerDialog();
    public final dialog.DatePickerDialog imagePicker = new dialog.DatePickerDialog();
    // and its storage permission prompt.
    public final dialog.ConfirmDialog confirmDialog = new dialog.ConfirmDialog();

    @Override
    public final void setupWebView() {

    }

    @Override
    public final void initData() {
        // Order matters: index 0 is male and index 1 is female, matching the order of
        // genderOptions.
        Object[] options = {getString(R.string.male), getString(R.string.female)};
        ArrayList list = new ArrayList<>(2);
        for (int i = 0; i < 2; i++) {
            Object option = options[i];
            // Throws NullPointerException instead of adding a null option to the list.
            Objects.requireNonNull(option);
            list.add(option);
        }
        // Wraps a list that nothing else references, so the options cannot change after this
        // point.
        genderOptions = Collections.unmodifiableList(list);

        // Both fields point to the same object; if one of them is reassigned later, the other
        // keeps the old instance.
        viewModel = (app.viewmodel2.UploadViewModel) new ViewModelProvider(this)
                .get(app.viewmodel2.UploadViewModel.class);
        uploadViewModel = viewModel;
    }

    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_user_info, null, false);
        // id always holds the view currently being checked and moves forward only after a lookup
        // succeeds. If ll_gender is missing, for example, id is R.id.ll_gender when the chain
        // falls through, and the exception names that view.
        int id = R.id.cl_title_bar;
        // cl_title_bar and tv_title are required to exist but are not kept in the binding.
        if ((ConstraintLayout) ViewFinder.findChildViewById(view, R.id.cl_title_bar) != null) {
            id = R.id.iv_avatar;
            ShapeableImageView avatarImage = (ShapeableImageView) ViewFinder.findChildViewById(view, R.id.iv_avatar);
            if (avatarImage != null) {
                id = R.id.iv_back;
                ImageView backImage = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_back);
                if (backImage != null) {
                    id = R.id.ll_address;
                    LinearLayout addressLayout = (LinearLayout) ViewFinder.findChildViewById(view, R.id.ll_address);
                    if (addressLayout != null) {
                        id = R.id.ll_avatar;
                        LinearLayout avatarLayout = (LinearLayout) ViewFinder.findChildViewById(view, R.id.ll_avatar);
                        if (avatarLayout != null) {
                            id = R.id.ll_birthday;
                            LinearLayout birthdayLayout = (LinearLayout) ViewFinder.findChildViewById(view, R.id.ll_birthday);
                            if (birthdayLayout != null) {
                                id = R.id.ll_gender;
                                LinearLayout genderLayout = (LinearLayout) ViewFinder.findChildViewById(view, R.id.ll_gender);
                                if (genderLayout != null) {
                                    id = R.id.ll_nickname;
                                    LinearLayout nicknameLayout = (LinearLayout) ViewFinder.findChildViewById(view, R.id.ll_nickname);
                                    if (nicknameLayout != null) {
                                        id = R.id.tv_address;
                                        TextView addressText = (TextView) ViewFinder.findChildViewById(view, R.id.tv_address);
                                        if (addressText != null) {
                                            id = R.id.tv_birthday;
                                            TextView birthdayText = (TextView) ViewFinder.findChildViewById(view, R.id.tv_birthday);
                                            if (birthdayText != null) {
                                                id = R.id.tv_gender;
                                                TextView genderText = (TextView) ViewFinder.findChildViewById(view, R.id.tv_gender);
                                                if (genderText != null) {
                                                    id = R.id.tv_nickname;
                                                    TextView nicknameText = (TextView) ViewFinder.findChildViewById(view, R.id.tv_nickname);
                                                    if (nicknameText != null) {
                                                        id = R.id.tv_title;
                                                        if ((TextView) ViewFinder.findChildViewById(view, R.id.tv_title) != null) {
                                                            return new UserInfoBinding((ConstraintLayout) view, avatarImage,
                                                                    backImage, addressLayout, avatarLayout, birthdayLayout,
                                                                    genderLayout, nicknameLayout, addressText, birthdayText,
                                                                    genderText, nicknameText);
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
        }
        // Reached only when a lookup returned null; id names the first view that was missing.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void setupListeners() {
        // Each listener gets this activity and its own index from 0 to 5, one per clickable view.
        binding.ivBack.setOnClickListener(new UserInfoClickListener(this, 0));
        binding.llAvatar.setOnClickListener(new UserInfoClickListener(this, 1));
        binding.llNickname.setOnClickListener(new UserInfoClickListener(this, 2));
        binding.llGender.setOnClickListener(new UserInfoClickListener(this, 3));
        binding.llAddress.setOnClickListener(new UserInfoClickListener(this, 4));
        binding.llBirthday.setOnClickListener(new UserInfoClickListener(this, 5));
    }

    public final void refreshUserInfo() {
        r_2 holder = UserManagerHolder.manager;
        // c is set by SplashActivity.initData to the inverse of the saved visitor_mode flag. When
        // c is false, the views keep whatever they already show.
        if (holder.c) {
            UserInfo data = holder.e();
            // Skipped after destruction because Glide.with rejects a destroyed activity.
            if (!isDestroyed()) {
                // A null or empty icon URL falls back to the launcher icon instead of starting a
                // Glide load.
                if (StringUtil.isNullOrEmpty(data.getIconUrl())) {
                    binding.ivAvatar.setImageResource(R.mipmap.ic_launcher);
                } else {
                    com.bumptech.glide.Glide.with(this)
                            .load(data.getIconUrl())
                            .into(binding.ivAvatar);
                }
                binding.tvNickname.setText(data.getNickName());
                // Only the exact string "1" shows male; any other value, including null or "2",
                // shows female.
                binding.tvGender.setText("1".equals(data.getSex()) ? R.string.male : R.string.female);
                binding.tvAddress.setText(data.getLocation());
                binding.tvBirthday.setText(data.getBirth());
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every resume, so changes made while away from this screen appear on return.
        refreshUserInfo();
    }

    /**
     * Static so the callbacks can call it with the activity. While the dialog is already added,
     * later calls are ignored and its message is not updated.
     */
    public static void showResultDialog(UserInfoActivity activity, boolean success, String message) {
        if (activity.resultDialog == null) activity.resultDialog = new CommonDialog();
        if (!activity.resultDialog.isAdded()) {
            // The icon, the hidden cancel button and the message are all set before show, so the
            // dialog displays this call's values.
            activity.resultDialog.iconRes = success ? R.drawable.ic_ok : R.drawable.ic_error;
            activity.resultDialog.showCancel = false;
            activity.resultDialog.message = message;
            activity.resultDialog.show(activity.getSupportFragmentManager(), activity.TAG);
        }
    }

    /** Opens the image picker for a new avatar (the picked image is compressed, then uploaded). */
    public final void openImagePicker() {
        // The config is changed before start, so the selector callback and the enabled flag apply
        // to this pick; UserInfoPickCallback receives the pick result.
        app.data2.AncLoadingBinding model = new app.data2.AncLoadingBinding(new app.data2.MixedCallbackHolder(this));
        app.picker.PickerConfig config = (app.picker.PickerConfig) model.config;
        config.selectorCallback = new app.ui.listener2.UserInfoCallback(this);
        config.selectorEnabled = true;
        model.start(new app.ui.listener2.UserInfoPickCallback(this));
    }
}
