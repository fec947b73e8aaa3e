/*
 * Shows a feedback form where the user picks a feedback type and a device type, attaches up to
 * three images and submits. Every clickable view gets its own FeedbackClickListener, built with
 * this activity and an integer code, and the code decides the action. The activity's public fields
 * hold the state those listeners and callbacks share. imagePaths is the source of truth for the
 * picture slots, and refreshImageViews redraws all three slots from it. Adding a picture goes
 * through requestStoragePermission, which either shows a prompt or calls openImagePicker directly,
 * and ImagePickCallback receives the picked result.
 */
package com.selviro.yinpage.ui;

import android.Manifest;
import android.os.Build;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.luck.picture.lib.basic.PictureSelectionModel;

import com.bumptech.glide.Glide;
import com.dd.ShadowLayout;
import com.selviro.lib.util.PermissionsUtil;
import com.selviro.yinpage.R;
import com.selviro.yinpage.ui.base.BaseActivity;

import app.core.AppController;
import app.device.DeviceRegistry;
import app.device.AppPrefs;
import app.listener.CallbackRouter;
import app.ui.listener2.FeedbackClickListener;
import listeners.ImagePickCallback;
import listeners.PermissionResultCallback;
import app.viewmodel2.UploadViewModel;
import dialog.ConfirmDialog;
import dialog.ScanState;
import dialog.SelectDialog;

import java.util.ArrayList;
import java.util.HashMap;

import product.DeviceModel;

import databinding.ActivityFeedbackBinding;

import com.luck.picture.lib.basic.PictureSelector;

import com.luck.picture.lib.config.SelectMimeType;

import views.ViewFinder;

import androidx.viewbinding.ViewBinding;

import session.AppSession;

// 用户反馈页面 - 展示反馈表单，支持添加图片
public class FeedbackActivity extends BaseActivity<ActivityFeedbackBinding> {

    // 默认选中的反馈类型索引 (0: 建议)
    public static final int DEFAULT_INDEX = 0;
    /**
     * One dialog instance serves both the permission prompt and the result popup, so each use sets
     * its fields again before showing it. A call made while the dialog is already on screen is
     * dropped.
     */
    public final ConfirmDialog tipDialog = new ConfirmDialog();
    /**
     * The same object is reachable as typeDialog below, so a change made through either field
     * shows up in both.
     */
    public final ScanState deviceTypeDialog = new ScanState();
    public final SelectDialog feedbackTypeDialog = new SelectDialog();
    /**
     * Raw list that initData fills with three labels in order: suggest, inquire, complain. Its
     * position 0 matches DEFAULT_INDEX.
     */
    public final ArrayList feedbackTypes = new ArrayList<>();
    /**
     * Display names of the DeviceModel values whose isSupported() is true, in the order values()
     * returns them.
     */
    public final ArrayList deviceTypes = new ArrayList<>();
    /**
     * Image paths in slot order. refreshImageViews reads at most the first three entries, by index
     * 0, 1 and 2.
     */
    public final ArrayList<String> imagePaths = new ArrayList<>();
    /**
     * Aliased by extras below. Both fields hold the same map, so an entry put through one is
     * visible through the other.
     */
    public final HashMap cache = new HashMap<>();
    /**
     * Assigned in initData, so it is null until then.
     */
    public UploadViewModel viewModel;
    /**
     * Set to DEFAULT_INDEX in initData, together with the matching "suggest" label.
     */
    public int currentTypeIndex;
    /** The picked feedback type (FeedbackCallback sets it, the submit sends it). */
    public int feedbackType;
    // The names the app.ui.listener2 feedback listeners use for the fields above.
    public final ScanState typeDialog = deviceTypeDialog;
    public final SelectDialog sheet = feedbackTypeDialog;
    /**
     * The suppression covers assigning the raw HashMap to the typed HashMap<String, String> field.
     */
    @SuppressWarnings("unchecked")
    public final HashMap<String, String> extras = cache;
    /**
     * The device shown in the device-type row. initData sets it to the current device, or to
     * REAL_1_PRO when there is none.
     */
    public DeviceModel deviceType;

    /**
     * Every listener carries a distinct code from 0 to 10. Changing a number reroutes that view's
     * click to another action, so it must stay in step with FeedbackClickListener. The binding
     * must exist before this runs.
     */
    @Override
    public final void setupListeners() {
        // 返回按钮
        binding.ivArrow.setOnClickListener(new FeedbackClickListener(this, 0));
        // 提交反馈
        binding.tvSubmit.setOnClickListener(new FeedbackClickListener(this, 2));
        // 图片1添加
        binding.ivImage1.setOnClickListener(new FeedbackClickListener(this, 3));
        // 图片2添加
        binding.ivImage2.setOnClickListener(new FeedbackClickListener(this, 4));
        // 图片3添加
        binding.ivImage3.setOnClickListener(new FeedbackClickListener(this, 5));
        // 图片1删除
        binding.ivDelete1.setOnClickListener(new FeedbackClickListener(this, 6));
        // 图片2删除
        binding.ivDelete2.setOnClickListener(new FeedbackClickListener(this, 7));
        // 图片3删除
        binding.ivDelete3.setOnClickListener(new FeedbackClickListener(this, 8));
        // 反馈类型选择
        binding.llFeedbackType.setOnClickListener(new FeedbackClickListener(this, 9));
        // 设备类型选择
        binding.llDeviceType.setOnClickListener(new FeedbackClickListener(this, 10));
        // 我的反馈跳转
        binding.tvMyFeedback.setOnClickListener(new FeedbackClickListener(this, 1));
    }

    /**
     * Draws the image slots in their starting state, then shows or hides the "my feedback" entry
     * based on the boolean that AppSession.userSession.x() returns.
     */
    @Override
    public final void setupWebView() {
        // 图片列表刷新
        refreshImageViews();
        // 按会话状态显示“我的反馈”入口
        binding.tvMyFeedback.setVisibility(AppSession.userSession.x() ? View.VISIBLE : View.GONE);
    }

    // 检查读取图片权限：未授权时弹出提示，已授权则打开图片选择器
    public final void requestStoragePermission() {
        // The permission depends on the OS level. On API 33 (TIRAMISU) and newer it is
        // READ_MEDIA_IMAGES; on API 32 and older it is READ_EXTERNAL_STORAGE.
        String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? Manifest.permission.READ_MEDIA_IMAGES
                : Manifest.permission.READ_EXTERNAL_STORAGE;
        // If the permission is already granted, no prompt appears and the picker opens directly in
        // the else branch.
        if (!PermissionsUtil.checkPermission(this, permission)) {
            String hint = getString(R.string.feedback_permission_prompt);
            PermissionResultCallback listener = new PermissionResultCallback(this);

            // Showing a fragment that is already added would fail in the FragmentManager. While
            // the dialog is visible, this call does nothing.
            if (!tipDialog.isAdded()) {
                // The prompt has no icon but does show buttons. PermissionResultCallback, built
                // with this activity, receives the user's choice.
                tipDialog.iconRes = 0; // 无图标
                tipDialog.showButtons = true;
                tipDialog.title = getString(R.string.tips);
                tipDialog.message = hint;
                tipDialog.listener = listener;
                tipDialog.show(getSupportFragmentManager(), className);
            }
        } else {
            openImagePicker();
        }
    }

    // 传入的信息和状态，创建一个确认对话框并显示 - 结果弹窗
    public final void showResultDialog(final String description, final boolean isSuccess) {
        if (!tipDialog.isAdded()) {
            // The icon reflects success or failure. Buttons are off, so the popup only informs.
            tipDialog.iconRes = isSuccess ? R.drawable.ic_ok : R.drawable.ic_error;
            tipDialog.showButtons = false;
            // The title is not set here, so it keeps whatever value the shared dialog last held,
            // for example the "tips" title from an earlier permission prompt.
            tipDialog.message = description;
            tipDialog.show(getSupportFragmentManager(), className);
        }
    }

    // 打开图片选择器，选择结果通过回调处理
    public final void openImagePicker() {

        // The gallery is limited to images through SelectMimeType.ofImage().
        PictureSelector key = PictureSelector.create(this);
        PictureSelectionModel suiteKey = key.openGallery(SelectMimeType.ofImage());

        // The router is built with code 29 and this activity.
        CallbackRouter doneListener = new CallbackRouter(29, this);
        // The router loads the picker's thumbnails (its image engine) and must be set before the
        // picker launches.
        suiteKey.setImageEngine(doneListener);

        // Picked images are delivered to ImagePickCallback, built with this activity, after the
        // picker closes.
        suiteKey.forResult(new ImagePickCallback(this)); // 注册结果回调
    }

    // 更新图片视图状态  - 动态展示图片缩略图
    public final void refreshImageViews() {
        // Resets all three slots first: slots 2 and 3 hidden, every add icon shown, each picture
        // cleared and enabled, each delete icon hidden. The size checks below then build up only
        // what imagePaths needs.
        binding.clImage2.setVisibility(View.INVISIBLE);
        binding.clImage3.setVisibility(View.INVISIBLE);
        binding.ivAdd1.setVisibility(View.VISIBLE);
        binding.ivImage1.setImageDrawable(null);
        binding.ivImage1.setEnabled(true);
        binding.ivDelete1.setVisibility(View.INVISIBLE);
        binding.ivAdd2.setVisibility(View.VISIBLE);
        binding.ivImage2.setImageDrawable(null);
        binding.ivImage2.setEnabled(true);
        binding.ivDelete2.setVisibility(View.INVISIBLE);
        binding.ivAdd3.setVisibility(View.VISIBLE);
        binding.ivImage3.setImageDrawable(null);
        binding.ivImage3.setEnabled(true);
        binding.ivDelete3.setVisibility(View.INVISIBLE);

        // Each filled slot shows its thumbnail and delete icon and reveals the next slot's
        // container. For example, with two paths, slots 1 and 2 show pictures and slot 3 appears
        // empty with its add icon, so only the slot after the last image offers adding. With no
        // paths, only slot 1 is visible.
        if (imagePaths.size() > 0) {
            Glide.with(this).load((String) imagePaths.get(0)).into(binding.ivImage1);
            binding.clImage2.setVisibility(View.VISIBLE);
            binding.ivAdd1.setVisibility(View.INVISIBLE);
            binding.ivDelete1.setVisibility(View.VISIBLE);
            // A filled slot's ImageView is disabled so a tap on its picture no longer triggers its
            // add click. Only the delete icon stays active.
            binding.ivImage1.setEnabled(false);
        }
        if (imagePaths.size() > 1) {
            Glide.with(this).load((String) imagePaths.get(1)).into(binding.ivImage2);
            binding.clImage3.setVisibility(View.VISIBLE);
            binding.ivAdd2.setVisibility(View.INVISIBLE);
            binding.ivDelete2.setVisibility(View.VISIBLE);
            binding.ivImage2.setEnabled(false);
        }
        // The third slot is the last one, so this branch reveals no further container.
        if (imagePaths.size() > 2) {
            Glide.with(this).load((String) imagePaths.get(2)).into(binding.ivImage3);
            binding.ivAdd3.setVisibility(View.INVISIBLE);
            binding.ivDelete3.setVisibility(View.VISIBLE);
            binding.ivImage3.setEnabled(false);
        }
    }

    @Override
    public final ViewBinding createBinding() {
        // The layout is inflated without a parent. Its root is later cast to ConstraintLayout for
        // the binding.
        View view = getLayoutInflater().inflate(R.layout.activity_feedback, null, false);
        // 依次查找必需的子视图，缺失时记录其 ID
        int missingId = R.id.cl_image1;
        missing:
        {
            // Some views are only checked for presence and not passed to the binding: cl_image1,
            // ll_contact, the three sl_ views, title_bar, tv_add_image and tv_title.
            if ((ConstraintLayout) ViewFinder.findChildViewById(view, R.id.cl_image1) == null) {
                break missing;
            }
            missingId = R.id.cl_image2;
            ConstraintLayout clImage2 = (ConstraintLayout) ViewFinder.findChildViewById(view, R.id.cl_image2);
            if (clImage2 == null) {
                break missing;
            }
            missingId = R.id.cl_image3;
            ConstraintLayout clImage3 = (ConstraintLayout) ViewFinder.findChildViewById(view, R.id.cl_image3);
            if (clImage3 == null) {
                break missing;
            }
            missingId = R.id.et_contact;
            EditText etContact = (EditText) ViewFinder.findChildViewById(view, R.id.et_contact);
            if (etContact == null) {
                break missing;
            }
            missingId = R.id.et_feedback;
            EditText etFeedback = (EditText) ViewFinder.findChildViewById(view, R.id.et_feedback);
            if (etFeedback == null) {
                break missing;
            }
            missingId = R.id.iv_add1;
            ImageView ivAdd1 = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_add1);
            if (ivAdd1 == null) {
                break missing;
            }
            missingId = R.id.iv_add2;
            ImageView ivAdd2 = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_add2);
            if (ivAdd2 == null) {
                break missing;
            }
            missingId = R.id.iv_add3;
            ImageView ivAdd3 = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_add3);
            if (ivAdd3 == null) {
                break missing;
            }
            missingId = R.id.iv_arrow;
            ImageView ivArrow = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_arrow);
            if (ivArrow == null) {
                break missing;
            }
            missingId = R.id.iv_delete1;
            ImageView ivDelete1 = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_delete1);
            if (ivDelete1 == null) {
                break missing;
            }
            missingId = R.id.iv_delete2;
            ImageView ivDelete2 = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_delete2);
            if (ivDelete2 == null) {
                break missing;
            }
            missingId = R.id.iv_delete3;
            ImageView ivDelete3 = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_delete3);
            if (ivDelete3 == null) {
                break missing;
            }
            missingId = R.id.iv_image1;
            ImageView ivImage1 = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_image1);
            if (ivImage1 == null) {
                break missing;
            }
            missingId = R.id.iv_image2;
            ImageView ivImage2 = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_image2);
            if (ivImage2 == null) {
                break missing;
            }
            missingId = R.id.iv_image3;
            ImageView ivImage3 = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_image3);
            if (ivImage3 == null) {
                break missing;
            }
            missingId = R.id.ll_contact;
            if ((LinearLayout) ViewFinder.findChildViewById(view, R.id.ll_contact) == null) {
                break missing;
            }
            missingId = R.id.ll_device_type;
            LinearLayout llDeviceType = (LinearLayout) ViewFinder.findChildViewById(view, R.id.ll_device_type);
            if (llDeviceType == null) {
                break missing;
            }
            missingId = R.id.ll_feedback_type;
            LinearLayout llFeedbackType = (LinearLayout) ViewFinder.findChildViewById(view, R.id.ll_feedback_type);
            if (llFeedbackType == null) {
                break missing;
            }
            missingId = R.id.sl_content;
            if ((ShadowLayout) ViewFinder.findChildViewById(view, R.id.sl_content) == null) {
                break missing;
            }
            missingId = R.id.sl_type;
            if ((ShadowLayout) ViewFinder.findChildViewById(view, R.id.sl_type) == null) {
                break missing;
            }
            missingId = R.id.sl_upload_image;
            if ((ShadowLayout) ViewFinder.findChildViewById(view, R.id.sl_upload_image) == null) {
                break missing;
            }
            missingId = R.id.title_bar;
            if ((ConstraintLayout) ViewFinder.findChildViewById(view, R.id.title_bar) == null) {
                break missing;
            }
            missingId = R.id.tv_add_image;
            if ((TextView) ViewFinder.findChildViewById(view, R.id.tv_add_image) == null) {
                break missing;
            }
            missingId = R.id.tv_device_type;
            TextView tvDeviceType = (TextView) ViewFinder.findChildViewById(view, R.id.tv_device_type);
            if (tvDeviceType == null) {
                break missing;
            }
            missingId = R.id.tv_feedback_type;
            TextView tvFeedbackType = (TextView) ViewFinder.findChildViewById(view, R.id.tv_feedback_type);
            if (tvFeedbackType == null) {
                break missing;
            }
            missingId = R.id.tv_my_feedback;
            TextView tvMyFeedback = (TextView) ViewFinder.findChildViewById(view, R.id.tv_my_feedback);
            if (tvMyFeedback == null) {
                break missing;
            }
            missingId = R.id.tv_submit;
            TextView tvSubmit = (TextView) ViewFinder.findChildViewById(view, R.id.tv_submit);
            if (tvSubmit == null) {
                break missing;
            }
            missingId = R.id.tv_title;
            if ((TextView) ViewFinder.findChildViewById(view, R.id.tv_title) == null) {
                break missing;
            }
            // Arguments are positional and must follow the order of the ActivityFeedbackBinding
            // constructor.
            return new ActivityFeedbackBinding((ConstraintLayout) view, clImage2, clImage3, etContact,
                    etFeedback, ivAdd1, ivAdd2, ivAdd3, ivArrow, ivDelete1, ivDelete2, ivDelete3,
                    ivImage1, ivImage2, ivImage3, llDeviceType, llFeedbackType, tvDeviceType,
                    tvFeedbackType, tvMyFeedback, tvSubmit);
        }
        // getResourceName returns the full "package:type/entry" name, so the message points to the
        // exact view.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        // The view model is obtained through AppController built with this activity, keyed by the
        // class.
        this.viewModel = (UploadViewModel) (new AppController(this)).get(UploadViewModel.class);

        this.currentTypeIndex = DEFAULT_INDEX;
        // The label starts as "suggest" to match currentTypeIndex 0 and the first entry added to
        // feedbackTypes just below.
        this.binding.tvFeedbackType.setText(getString(R.string.suggest));
        ArrayList feedbackTypes = this.feedbackTypes;
        feedbackTypes.add(this.getString(R.string.suggest));
        feedbackTypes.add(this.getString(R.string.inquire));
        feedbackTypes.add(this.getString(R.string.complain));
        HashMap deviceMap = DeviceRegistry.deviceMap;
        // Falling back to REAL_1_PRO means deviceType is never null after this, so the
        // getDisplayName call below is safe to make.
        DeviceModel type = AppPrefs.registry.getCurrentDevice();
        if (type == null) {
            type = DeviceModel.REAL_1_PRO;
        }

        this.deviceType = type;
        binding.tvDeviceType.setText(this.deviceType.getDisplayName());
        DeviceModel[] all = DeviceModel.values();

        // Models whose isSupported() is false are left out of the choices, even though one of them
        // could still be the current deviceType shown above.
        for (DeviceModel deviceType : all) {
            if (deviceType.isSupported()) {
                this.deviceTypes.add(deviceType.getDisplayName());
            }
        }
    }

    /**
     * Public entry to the result popup. It passes straight through to showResultDialog.
     */
    public final void showTip(String description, boolean isSuccess) {
        showResultDialog(description, isSuccess);
    }

    /**
     * Passes straight through to requestStoragePermission, so a grant check always comes before
     * the picker opens.
     */
    public final void checkStoragePermission() {
        requestStoragePermission();
    }

    /**
     * Opens the picker with no permission check.
     */
    public final void pickImage() {
        openImagePicker();
    }
}
