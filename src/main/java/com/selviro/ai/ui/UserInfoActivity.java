/*
 * Runs the account screen for the signed-in user. initData reads the launch flag and gets an
 * AccountViewModel, and setListeners wires each row. Every onResume, loadUserInfo fills the
 * avatar, nickname, email and phone from the cached user, then asks the server for a fresh copy,
 * with the result routed to UserInfoCallback. Static helpers open the gallery or camera picker,
 * upload a chosen avatar as multipart form data, and show the shared tip and permission dialogs.
 * userViewModel must be set by initData before loadUserInfo or uploadAvatar run.
 */
package com.selviro.ai.ui;

import ab.UserInfoBinding;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.emoji2.text.w_2;

import app.audio.AuthManagerHolder;



import com.bumptech.glide.manager.s_2;
import com.google.android.material.imageview.ShapeableImageView;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.selviro.ai.data.response.UserInfo;
import com.selviro.ai.ui.base.BaseActivity;
import com.selviro.yinpage.R;

import app.listener.ActivityAction;
import app.listener.ImagePickerCallback;
import app.listener.UserInfoCallback;
import app.listener.UserInfoClickListener;
import app.listener.UserInfoEditCallback;

import app.assistant.dialog.ActionCallback;
import app.assistant.dialog.ChoosePhotoDialog;
import app.assistant.dialog.ConfirmDialogFragment;
import app.assistant.dialog.PermissionDialogFragment;
import app.assistant.dialog.ProgressDialogFragment;
import app.assistant.dialog.RecordNameDialogFragment;

import app.viewmodel.AccountViewModel;
import app.viewmodel.GetUserInfoCallback;
import app.viewmodel.UploadPicCallback;

import app.common.Logger;

import java.io.File;


import r6.DeviceUtil;
import r6.StringUtils;


import u.ViewFinder;

import app.session.AppSession;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import app.core.AppController;


/**
 * The static helpers below take the activity as a parameter and reach its public dialog, view
 * model and flag fields directly, so those fields stay public.
 */
public class UserInfoActivity extends BaseActivity<UserInfoBinding> {

    public static final int DEFAULT_CODE = 0;

    public AccountViewModel userViewModel;
    /**
     * Each dialog is created once per activity and reused, so every show call checks isAdded on
     * the same object instead of stacking new dialogs.
     */
    public final RecordNameDialogFragment helper = new RecordNameDialogFragment();
    /**
     * Not final: showTip recreates it when the field is null, while showTipDialog uses it as it
     * is.
     */
    public ConfirmDialogFragment tipDialog = new ConfirmDialogFragment();
    public final PermissionDialogFragment permissionDialog = new PermissionDialogFragment();
    public final ChoosePhotoDialog choosePhotoDialog;

    /**
     * Set in initData from the "is_auto_jump_ai" intent extra, and true when the extra is absent.
     */
    public boolean autoJumpAi = true;

    /**
     * Set from DeviceUtil.isTablet in initViews. When true, loadUserInfo shows the phone row even
     * for a user with an empty user name.
     */
    public boolean isVip;

    public UserInfoActivity() {
        new ProgressDialogFragment();
        choosePhotoDialog = new ChoosePhotoDialog();
    }

    /**
     * Inflates the layout with no parent and looks up the required views in a fixed order. id
     * always holds the ID being checked, so when a lookup returns null the thrown exception names
     * that view. For example, if iv_back is absent the chain stops there and the message ends with
     * iv_back's resource name. Four views (cl_title_bar, iv_vip_bg, tv_device_activation and
     * tv_title) are only checked for presence and are not passed to UserInfoBinding.
     */
    @Override
    public final r2.a_2 createViewBinding() {
        View view = getLayoutInflater().inflate(R.layout.ai_activity_user_info, null, false);
        int id = R.id.cl_device_activation;
        ConstraintLayout clDeviceActivation = (ConstraintLayout) ViewFinder.findChildViewById(view, R.id.cl_device_activation);
        if (clDeviceActivation != null) {
            id = R.id.cl_title_bar;
            if (ViewFinder.findChildViewById(view, R.id.cl_title_bar) != null) {
                id = R.id.iv_avatar;
                ShapeableImageView ivAvatar = (ShapeableImageView) ViewFinder.findChildViewById(view, R.id.iv_avatar);
                if (ivAvatar != null) {
                    id = R.id.iv_back;
                    ImageView ivBack = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_back);
                    if (ivBack != null) {
                        id = R.id.iv_vip_bg;
                        if (ViewFinder.findChildViewById(view, R.id.iv_vip_bg) != null) {
                            id = R.id.ll_avatar;
                            LinearLayout llAvatar = (LinearLayout) ViewFinder.findChildViewById(view, R.id.ll_avatar);
                            if (llAvatar != null) {
                                id = R.id.ll_delete_account;
                                ShapeLinearLayout llDeleteAccount = (ShapeLinearLayout) ViewFinder.findChildViewById(view, R.id.ll_delete_account);
                                if (llDeleteAccount != null) {
                                    id = R.id.ll_email;
                                    ShapeLinearLayout llEmail = (ShapeLinearLayout) ViewFinder.findChildViewById(view, R.id.ll_email);
                                    if (llEmail != null) {
                                        id = R.id.ll_nickname;
                                        ShapeLinearLayout llNickname = (ShapeLinearLayout) ViewFinder.findChildViewById(view, R.id.ll_nickname);
                                        if (llNickname != null) {
                                            id = R.id.ll_password;
                                            ShapeLinearLayout llPassword = (ShapeLinearLayout) ViewFinder.findChildViewById(view,
                                                    R.id.ll_password);
                                            if (llPassword != null) {
                                                id = R.id.ll_phone;
                                                ShapeLinearLayout llPhone = (ShapeLinearLayout) ViewFinder.findChildViewById(view,
                                                        R.id.ll_phone);
                                                if (llPhone != null) {
                                                    id = R.id.tv_device_activation;
                                                    if (ViewFinder.findChildViewById(view, R.id.tv_device_activation) != null) {
                                                        id = R.id.tv_email;
                                                        TextView tvEmail = (TextView) ViewFinder.findChildViewById(view, R.id.tv_email);
                                                        if (tvEmail != null) {
                                                            id = R.id.tv_logout;
                                                            TextView tvLogout = (TextView) ViewFinder.findChildViewById(view, R.id.tv_logout);
                                                            if (tvLogout != null) {
                                                                id = R.id.tv_nickname;
                                                                TextView tvNickname = (TextView) ViewFinder.findChildViewById(view,
                                                                        R.id.tv_nickname);
                                                                if (tvNickname != null) {
                                                                    id = R.id.tv_nickname_title;
                                                                    TextView tvNicknameTitle = (TextView) ViewFinder.findChildViewById(view,
                                                                            R.id.tv_nickname_title);
                                                                    if (tvNicknameTitle != null) {
                                                                        id = R.id.tv_phone;
                                                                        TextView tvPhone = (TextView) ViewFinder.findChildViewById(view,
                                                                                R.id.tv_phone);
                                                                        if (tvPhone != null) {
                                                                            id = R.id.tv_title;
                                                                            if (ViewFinder.findChildViewById(view, R.id.tv_title)
                                                                                    != null) {
                                                                                // The root view is cast to ConstraintLayout, so the
                                                                                // layout's top-level element must be one or this
                                                                                // cast fails.
                                                                                return new UserInfoBinding((ConstraintLayout) view,
                                                                                        clDeviceActivation, ivAvatar, ivBack, llAvatar,
                                                                                        llDeleteAccount, llEmail, llNickname, llPassword,
                                                                                        llPhone, tvEmail, tvLogout, tvNickname,
                                                                                        tvNicknameTitle, tvPhone);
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
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns the ID left in id
        // into its full resource name for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Reads the auto-jump flag and obtains the AccountViewModel whose api field both loadUserInfo
     * and uploadAvatar call. Both of those fail on a null view model if they run before this
     * method.
     */
    @Override
    public final void initData() {
        autoJumpAi = getIntent().getBooleanExtra("is_auto_jump_ai", true);
        userViewModel = (AccountViewModel) new AppController(this).getViewModel(AccountViewModel.class);
    }

    /**
     * The device activation row is visible only when AuthManagerHolder.instance.activationType
     * equals 2. Any other value hides it with GONE, so it takes no layout space.
     */
    @Override
    public final void initViews() {
        StringUtils.setStatusBarTransparent(getWindow());
        binding.clDeviceActivation.setVisibility(AuthManagerHolder.instance.activationType == 2 ? View.VISIBLE : View.GONE);
        isVip = DeviceUtil.isTablet(this);
    }

    /**
     * Each clickable row gets its own UserInfoClickListener, built with this activity and a
     * distinct integer from 0 to 7. The device activation row gets an ActivityAction with 3
     * instead. Every view is read from binding, so the binding must already exist.
     */
    @Override
    public final void setListeners() {
        binding.ivBack.setOnClickListener(new UserInfoClickListener(this, 0));
        binding.llAvatar.setOnClickListener(new UserInfoClickListener(this, 1));
        binding.llNickname.setOnClickListener(new UserInfoClickListener(this, 2));
        binding.tvLogout.setOnClickListener(new UserInfoClickListener(this, 3));
        binding.llDeleteAccount.setOnClickListener(new UserInfoClickListener(this, 4));
        binding.llPhone.setOnClickListener(new UserInfoClickListener(this, 5));
        binding.llEmail.setOnClickListener(new UserInfoClickListener(this, 6));
        binding.llPassword.setOnClickListener(new UserInfoClickListener(this, 7));
        binding.clDeviceActivation.setOnClickListener(new ActivityAction(this, 3));
    }

    /**
     * Shows the shared tip dialog as non-cancelable. It recreates the dialog when the field is
     * null and does nothing while the dialog is already added. A null callback leaves the dialog's
     * previous callback in place, unlike showTipDialog, which always overwrites it. style is not
     * set here, so the dialog keeps whatever style it last had.
     */
    public final void showTip(String text, ActionCallback callback) {
        if (tipDialog == null) {
            tipDialog = new ConfirmDialogFragment();
        }
        if (tipDialog.isAdded()) {
            return;
        }
        tipDialog.title = getString(R.string.tip);
        tipDialog.cancelable = false;
        tipDialog.message = text;
        if (callback != null) {
            tipDialog.callback = callback;
        }
        tipDialog.showDialog(getSupportFragmentManager(), tag);
    }

    /**
     * Runs only when userSession.x() returns true. It first paints the UserInfo returned by
     * userSession.m(), then requests a fresh copy for the same uid. That response goes through
     * GetUserInfoCallback to a UserInfoCallback built with this activity and 0.
     */
    public final void loadUserInfo() {
        s_2 userSession = w_2.a;
        if (userSession.x()) {
            UserInfo userInfo = userSession.m();

            // View updates are skipped once the activity is destroyed or there is no cached user.
            // The server request below is sent even after destroy, but not without a cached user.
            if (!isDestroyed() && userInfo != null) {
                // An empty icon URL falls back to the bundled default avatar. Otherwise Glide
                // loads the URL into the avatar view, with the request tied to this activity.
                if (AppSession.isEmpty(userInfo.getIconUrl())) {
                    binding.ivAvatar.setImageResource(R.drawable.ai_ic_avatar);
                } else {
                    com.bumptech.glide.Glide.with(this).load(userInfo.getIconUrl()).into(binding.ivAvatar);
                }
                binding.tvNickname.setText(userInfo.getNickName());
                // The nickname is shown twice, in its own row and in the title view, so both must
                // be updated together.
                binding.tvNicknameTitle.setText(userInfo.getNickName());
                binding.tvEmail.setText(userInfo.getEmail());
                // The phone row displays the user name field of UserInfo.
                binding.tvPhone.setText(userInfo.getUserName());
                // Example: with an empty user name and isVip false, the phone row is hidden. With
                // isVip true it is shown even then, with empty text.
                binding.llPhone.setVisibility((isVip || !AppSession.isEmpty(userInfo.getUserName())) ? View.VISIBLE : View.GONE);
                // The password row needs a non-empty user name or email. With both empty it is
                // hidden, while a user who has only an email still sees it.
                binding.llPassword.setVisibility((!AppSession.isEmpty(userInfo.getUserName()) || !AppSession.isEmpty(userInfo.getEmail())) ? View.VISIBLE : View.GONE);
            }
            AccountViewModel viewModel = userViewModel;
            UserInfoCallback callback = new UserInfoCallback(this, 0);
            if (userInfo == null) {
                return;
            }
            String uid = userInfo.getUid();
            Logger.e("UserViewModel", "getUserInfo UID = " + uid);
            // The call is enqueued, so this method returns before the response arrives. Fresh data
            // reaches the screen only through the callback chain.
            viewModel.api.getUserInfo(uid).enqueue(new GetUserInfoCallback(callback));
        }
    }

    public static void uploadAvatar(UserInfoActivity activity, String iconPath) {
        AccountViewModel viewModel = activity.userViewModel;
        UserInfoCallback callback = new UserInfoCallback(activity, 3);
        if (AppSession.isEmpty(iconPath)) {
            callback.onFail();
        } else {
            File file = new File(iconPath);
            MediaType mediaType = MediaType.parse("image/*");
            RequestBody body = RequestBody.create(file, mediaType);
            MultipartBody.Part part = MultipartBody.Part.createFormData("image", file.getName(), body);
            viewModel.api.uploadPicture(part).enqueue(new UploadPicCallback(callback));
        }
    }

    /**
     * Reloads the user on every resume, including the first one, so the screen's content is filled
     * here rather than in initViews.
     */
    @Override
    public final void onResume() {
        super.onResume();
        loadUserInfo();
    }

    /**
     * Opens the image-only gallery picker with a camera entry shown. CallbackRouter with 29 is the
     * image engine and ImagePickerCallback with 0 is the compress engine. The picked result goes
     * to UserInfoEditCallback with 1.
     */
    public static void showFragmentDialog(UserInfoActivity activity) {
        // Skip repeated taps
        if (!StringUtils.isFastDoubleClick()) {
            PictureSelector.create(activity)
                    .openGallery(SelectMimeType.ofImage())
                    .setImageEngine(new app.listener.CallbackRouter(29, activity))
                    .setCompressEngine(new ImagePickerCallback(activity, 0))
                    .isDisplayCamera(true)
                    .forResult(new UserInfoEditCallback(activity, 1));
        }
    }

    /**
     * Opens the camera directly for one photo instead of the gallery. Compression uses
     * ImagePickerCallback with 1, and the result goes to UserInfoCallback with 2.
     */
    public static void pickAvatar(UserInfoActivity activity) {
        PictureSelector.create(activity)
                .openCamera(SelectMimeType.ofImage())
                .setCompressEngine(new ImagePickerCallback(activity, 1))
                .forResult(new UserInfoCallback(activity, 2));
    }

    /**
     * Reuses the single permissionDialog. While it is already added the call is ignored, so a
     * second hint arriving in quick succession is dropped rather than queued.
     */
    public static void showPermissionHint(UserInfoActivity activity, String message) {
        if (!activity.permissionDialog.isAdded()) {
            activity.permissionDialog.title = activity.getString(R.string.permission_hint);
            activity.permissionDialog.message = message;
            activity.permissionDialog.showDialog(activity.getSupportFragmentManager(), activity.tag);
        }
    }

    /**
     * Unlike showTip, this shows the tip dialog as cancelable, resets its style to 0 and always
     * replaces the callback, even with null. It is likewise ignored while the dialog is already
     * added.
     */
    public static void showTipDialog(UserInfoActivity activity, String message, ActionCallback callback) {
        if (!activity.tipDialog.isAdded()) {
            activity.tipDialog.style = 0;
            activity.tipDialog.cancelable = true;
            activity.tipDialog.title = activity.getString(R.string.tip);
            activity.tipDialog.message = message;
            activity.tipDialog.callback = callback;
            activity.tipDialog.showDialog(activity.getSupportFragmentManager(), activity.tag);
        }
    }

}
