/*
 * Runs an image-understanding chat screen. An image comes either from the picker result (request
 * code 1024) or from the static pendingImageBytes when the activity is relaunched by command.
 * Picked images are stored through ImageUnderstandingSession and added to the list as user items.
 * Typed text is then sent either as a follow-up or together with the latest such image.
 * chatSession is the shared gate: while its running flag is set, sends are refused with a toast.
 * tipDialog is one instance shared by both dialog helpers, so at most one tip or confirm is shown
 * at a time.
 */
package com.selviro.ai.ui;

import adapter.ImageUnderstandingAdapter;
import adapter.ItemDiffCallback;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.f0_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ListAdapter;


import callback.ActivityCallback;

import chat.ChatItemClickHandler;

import com.airbnb.lottie.LottieAnimationView;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeEditText;
import com.selviro.ai.data.AIChatImageUnderstandingListItem;
import com.selviro.ai.ui.base.BaseActivity;
import com.selviro.yinpage.R;

import compat.PermissionCompat;

import databinding.ActivityAiImageUnderstandingBinding;

import dialog.ChoiceDialog;
import dialog.ConfirmListener;
import dialog.LoadingDialog;
import dialog.TipDialog;

import handlers.ActionClickListener;
import handlers.ImageResultCallback;
import handlers.RecordPermissionTask;
import handlers.StopAsrRunnable;
import handlers.SwitchClickListener;

import helper.ToastHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import com.selviro.lib.util.LogUtil;

import manager.ImageCommandManager;

import model.ImageUnderstandingSession;

import permission.PermissionRequestListener;

import util.EmptyConfirmListener;
import util.TextConcat;

import views.ViewFinder;

import widget.RecyclerViewHelper;

public class AIImageUnderstandingActivity
        extends BaseActivity<ActivityAiImageUnderstandingBinding> {

    /**
     * Static, so it outlives any one instance; onNewIntent reads it for command launches and
     * onDestroy clears it so the bytes are not held after the screen is gone.
     */
    public static byte[] pendingImageBytes;
    public ImageUnderstandingSession chatSession;
    public ImageUnderstandingAdapter chatAdapter;
    public long lastClickTime;
    public final TipDialog messageDialog = new TipDialog();
    /**
     * Registered as a field initializer, which satisfies the AndroidX rule that result launchers
     * be registered before the activity reaches STARTED.
     */
    public final ActivityResultLauncher imagePickerLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ImageResultCallback(this, 0));
    /**
     * Shared by showTipDialog and showConfirmDialog; each returns early while it is added, so a
     * second message is dropped, not queued.
     */
    public final TipDialog tipDialog = new TipDialog();
    public final ChoiceDialog optionDialog = new ChoiceDialog();
    public final LoadingDialog loadingDialog = new LoadingDialog();
    /**
     * Bound to the main looper; stopAsrUi removes stopAsrTask from this handler, cancelling any
     * delayed stop still pending.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final ActivityCallback activityCallback = new ActivityCallback(4, this);
    public final StopAsrRunnable stopAsrTask = new StopAsrRunnable(0, this);

    /**
     * Static helper taking the activity explicitly; it clears the more-options icon's selected
     * state and hides its panel.
     */
    public static void stopMoreOptUi(AIImageUnderstandingActivity activity) {
        LogUtil.d(activity.tag,
                "stopMoreOptUI--->关闭更多操作UI"
        );
        activity.binding.ivMoreOpt.setSelected(false);
        activity.binding.llMoreOpt.setVisibility(View.GONE);
    }

    /**
     * Maps an activation or auth result code to a string resource; -1, 103, 107 and any unlisted
     * code all fall to the generic failure text.
     */
    public static void showAuthResult(AIImageUnderstandingActivity activity,
                                      int code,
                                      String msg) {
        StringBuilder builder = new StringBuilder();
        String result;
        switch (code) {
            case -1:
                result = activity.getString(R.string.ysai_auth_fail);
                break;
            case 0:
                result = activity.getString(R.string.ysai_auth_success);
                break;
            case 101:
                result = activity.getString(R.string.ysai_activation_failed_license_invalid);
                break;
            case 102:
                result = activity.getString(R.string.ysai_activation_failed_license_used);
                break;
            case 103:
                result = activity.getString(R.string.ysai_auth_fail);
                break;
            case 104:
                result = activity.getString(R.string.ysai_activation_failed_param_incomplete);
                break;
            case 105:
                result = activity.getString(R.string.ysai_activation_failed_expired);
                break;
            case 106:
                result = activity.getString(R.string.ysai_activation_failed_license_format_error);
                break;
            case 107:
                result = activity.getString(R.string.ysai_auth_fail);
                break;
            case 108:
                result = activity.getString(R.string.ysai_unbind_failed_already_bound);
                break;
            case 109:
                result = activity.getString(R.string.ysai_unbind_failed_not_activated);
                break;
            case 110:
                result = activity.getString(R.string.ysai_activation_failed_license_used_duplicate);
                break;
            case 111:
                result = activity.getString(R.string.ysai_unbind_failed_remote_server_error);
                break;
            case 112:
                result = activity.getString(R.string.ysai_activation_failed_license_used_duplicate);
                break;
            case 113:
                result = activity.getString(R.string.ysai_activation_failed_header_data_error);
                break;
            case 114:
                result = activity.getString(R.string.ysai_activation_failed_request_data_error);
                break;
            case 500:
                result = activity.getString(R.string.ysai_activation_failed_network_error);
                break;
            case 501:
                result = activity.getString(R.string.ysai_activation_failed_network_error_duplicate);
                break;
            case 502:
                result = activity.getString(R.string.ysai_activation_failed_network_error_triple);
                break;
            default:
                result = activity.getString(R.string.ysai_auth_fail);
                break;
        }
        // The text is the message, the code in full-width brackets, a newline, then msg; e.g. code
        // 105 with msg "x" gives the expired text, "（105）", a line break and "x".
        activity.showTipDialog(builder.append(result).append("（").append(code)
                .append("）\n").append(msg).toString());
    }

    /**
     * DialogFragment dismissal can throw IllegalStateException; it is caught and only logged, so
     * callers need not check the dialog's state first.
     */
    public final void hideLoadingDialog() {
        try {
            loadingDialog.dismiss();
        } catch (IllegalStateException e) {
            LogUtil.e(tag, "hideLoadingDialog error");
        }
    }

    /**
     * Not dismissible and with no cancel button, so the user leaves only through the confirm
     * button, which goes to an EmptyConfirmListener.
     */
    public final void showTipDialog(
            String tipMsg
    ) {
        TipDialog dialog = this.tipDialog;
        if (dialog.isAdded()) {
            return;
        }
        dialog.style = 0;
        dialog.setDismissible(false);
        dialog.showCancel = false;
        dialog.title =
                getString(R.string.ysai_tip);
        dialog.content = tipMsg;
        dialog.confirmListener = new EmptyConfirmListener(11);
        dialog.show(getSupportFragmentManager(), tag
        );
    }

    /**
     * Unlike showTipDialog this does not call setDismissible, so the shared dialog keeps whatever
     * dismissible value it last had.
     */
    public final void showConfirmDialog(
            String tipMsg,
            ConfirmListener confirmListener
    ) {
        TipDialog dialog = this.tipDialog;
        if (dialog.isAdded()) {
            return;
        }
        dialog.style = 0;
        dialog.showCancel = true;
        dialog.title =
                getString(R.string.ysai_tip);
        dialog.content = tipMsg;
        dialog.confirmListener = confirmListener;
        dialog.show(getSupportFragmentManager(), tag
        );
    }

    /**
     * Chooses among three outcomes after the running check. If the last item is a max-rounds
     * error, it stops with only a log. If the last item allows text, the text is sent as a plain
     * follow-up. Otherwise it is sent with the bytes of the newest user image. The input is
     * cleared and the pending task reset only when sendMessage returns true.
     */
    public final void sendTextMessage(String content) {
        if (chatSession.running) {
            LogUtil.e(tag, "session not finished");
            ToastHelper.show(this, getString(R.string.ysai_ai_running_tip));
            return;
        }
        ListAdapter listAdapter = chatAdapter;
        int count = listAdapter.getItemCount();
        AIChatImageUnderstandingListItem lastItem;
        if (count <= 0) {
            lastItem = null;
        } else {
            // The last item is at count - 1; an empty list gives null, which skips both the limit
            // check and the follow-up path.
            lastItem = (AIChatImageUnderstandingListItem) listAdapter.getCurrentList().get(count - 1);
        }
        if (lastItem != null && lastItem.isMaxChatLimitError()) {
            LogUtil.e(tag, "已达最大对话轮数------>");
            return;
        }
        boolean isSent = false;
        // This branch returns whether or not the send succeeds, so the image path is never tried
        // once the last item allows text.
        if (lastItem != null && lastItem.canSendText()) {
            // send chat
            if (chatSession.sendMessage(null, false, false, content)) {
                binding.etInput.setText("");
                chatSession.setPendingTask(null);
            }
            return;
        }

        // send text with the latest image the user added
        ListAdapter imageAdapter = chatAdapter;
        int imageCount = imageAdapter.getItemCount();
        AIChatImageUnderstandingListItem imageItem = null;
        // Scans from the end so the newest match wins; with items [image A, reply, image B, reply]
        // it picks image B at index 2.
        for (int index = imageCount - 1; index >= 0; index--) {
            AIChatImageUnderstandingListItem candidate =
                    (AIChatImageUnderstandingListItem) imageAdapter.getCurrentList().get(index);
            // Role 0 with type 1 and a file path is the shape onActivityResult gives each stored
            // picked image.
            if (candidate.getRole() == 0 && candidate.getType() == 1
                    && !TextUtils.isEmpty(candidate.getFilePath())) {
                imageItem = candidate;
                break;
            }
        }
        if (imageItem == null) {
            ToastHelper.show(
                    this, getString(R.string.ysai_please_input_image_tip)
            );
            return;
        }
        ImageUnderstandingSession session = chatSession;
        String filePath = imageItem.getFilePath();
        // running is read again on the same session object; if set, the toast uses the session's
        // context, not the activity.
        if (session.running) {
            LogUtil.e("i", "session not finished");
            Context context = session.context;
            ToastHelper.show(context, context.getString(R.string.ysai_ai_running_tip));
        } else {
            byte[] imageBytes;
            if (TextUtils.isEmpty(filePath)) {
                imageBytes = null;
            } else {
                // An empty path, or a null result here, leaves isSent false, so nothing is sent
                // and the typed text stays in the input.
                imageBytes = android.support.v4.media.session.s_2.K(filePath);
            }
            if (imageBytes != null) {
                isSent = session.sendMessage(imageBytes, true, false, content);
            }
        }

        if (isSent) {
            binding.etInput.setText("");
            chatSession.setPendingTask(null);
        }
    }

    /**
     * Listening UI and current playback are stopped first, then a task built from the session, the
     * value 3 and the text replaces the session's pending task.
     */
    public final void playTts(String text) {
        LogUtil.d(tag,
                TextConcat.concat(
                        "startPlayTTS--->开始语音播报", text
                )
        );
        stopAsrUi();

        chatSession.stopPlayback();
        ImageUnderstandingSession session = chatSession;
        session.setPendingTask(
                new f0_2(session, 3, text)
        );
    }

    /**
     * Re-enables typing, hides the listening panel and cancels a scheduled stopAsrTask so a
     * delayed stop cannot fire after the UI is already closed; playTts and onStop both rely on
     * this.
     */
    public final void stopAsrUi() {
        LogUtil.d(tag,
                "stopASRUI--->关闭语音识别UI"
        );
        binding.etInput.setEnabled(true);
        binding.ivListen.setSelected(false);
        binding.llListen.setVisibility(View.GONE);
        mainHandler.removeCallbacks(stopAsrTask);
    }

    @Override
    public final void onActivityResult(int requestCode,
                                       int resultCode,
                                       Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only picker results with request code 1024 and a non-null Intent are handled; other
        // results pass through to the superclass only.
        if (requestCode == 1024 && data != null) {
            String imagePath = com.bumptech.glide.c_2
                    .q(this, data.getData());
            LogUtil.d(tag, "imagePath = " + imagePath);
            ImageUnderstandingSession session = chatSession;
            if (session.running) {
                LogUtil.e("i", "session not finished");
                Context context =
                        session.context;
                ToastHelper.show(
                        context, context.getString(R.string.ysai_ai_running_tip)
                );
            } else {
                byte[] imageByteArray;
                if (TextUtils.isEmpty(imagePath)) {
                    imageByteArray = null;
                } else {
                    imageByteArray = android.support.v4.media.session.s_2
                            .K(
                                    imagePath
                            );
                }
                if (imageByteArray != null) {
                    // 4194304 is 4 × 1024 × 1024 bytes; a file of exactly that size passes, a
                    // larger one is dropped with only a log entry.
                    if (imageByteArray.length > 4194304L) {
                        LogUtil.e("i",
                                "The image exceeds the maximum limit by 4M"
                        );
                    } else {
                        // The id adds the path's hash to the current millis; e.g. time 1000 and
                        // hash 25 give "1025".
                        String id = String.valueOf(
                                System.currentTimeMillis() + imagePath.hashCode()
                        );
                        // The item stores the path returned by saveImage, not the picked path, so
                        // later sends read the session's stored file.
                        String copiedImagePath = session.saveImage(
                                id, imageByteArray
                        );

                        AIChatImageUnderstandingListItem item =
                                new AIChatImageUnderstandingListItem(id, 0);

                        item.setType(1);
                        item.setFilePath(copiedImagePath);

                        // itemMap is written under the session's monitor, matching any other code
                        // that locks the session.
                        synchronized (session) {
                            session.itemMap.put(id, item);
                        }
                        // newItemData is created lazily; setValue must run on the main thread,
                        // which holds here because activity result callbacks arrive there.
                        if (session.newItemData == null) {
                            session.newItemData =
                                    new MutableLiveData();
                        }
                        session.newItemData.setValue(item);
                        session.refreshList();
                    }
                }
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        LogUtil.d(tag, "onCreate----->");
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Clears the static image and detaches the command listener so neither keeps referring to
        // this finished screen.
        pendingImageBytes = null;
        ImageCommandManager.INSTANCE.setListener(null);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtil.d(tag,
                "onNewIntent----->" + intent
        );
        if (intent == null) {
            return;
        }

        // Only intents with isByCmd true trigger a send; a null or empty pendingImageBytes returns
        // without sending.
        boolean isByCmd = intent.getBooleanExtra("isByCmd", false);
        if (isByCmd) {
            byte[] imageBytes = pendingImageBytes;
            if (imageBytes == null || imageBytes.length <= 0) {
                return;
            }
            // Fixed question, "What is the content of the picture?", sent with the image; the
            // third flag is true only on this path, and the result of sendMessage is not used.
            String msg = "图片的内容是什么？";
            chatSession.sendMessage(imageBytes, true, true, msg);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Closes the listening UI and cancels the pending stop whenever the screen leaves view.
        stopAsrUi();
    }

    /**
     * Inflates without a parent and checks each required view in order. missingId is set before
     * each lookup, so a null names the first missing view in the thrown exception. cl_title_bar,
     * ll_bottom_bar, ll_bottom_opt and tv_title are checked but not passed to the binding.
     */
    @Override
    public final r2.a_2 createViewBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_ai_image_understanding, null, false);
        int missingId = R.id.btn_album;
        ShapeLinearLayout btnAlbum = (ShapeLinearLayout) ViewFinder.findChildViewById(view, R.id.btn_album);
        if (btnAlbum != null) {
            missingId = R.id.btn_take_photo;
            ShapeLinearLayout btnTakePhoto = (ShapeLinearLayout) ViewFinder.findChildViewById(view,
                    R.id.btn_take_photo);
            if (btnTakePhoto != null) {
                missingId = R.id.cl_title_bar;
                if ((ConstraintLayout) ViewFinder.findChildViewById(view, R.id.cl_title_bar) != null) {
                    missingId = R.id.et_input;
                    ShapeEditText etInput = (ShapeEditText) ViewFinder.findChildViewById(view, R.id.et_input);
                    if (etInput != null) {
                        missingId = R.id.iv_back;
                        ImageView ivBack = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_back);
                        if (ivBack != null) {
                            missingId = R.id.iv_clear;
                            ImageView ivClear = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_clear);
                            if (ivClear != null) {
                                missingId = R.id.iv_listen;
                                ImageView ivListen = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_listen);
                                if (ivListen != null) {
                                    missingId = R.id.iv_more_opt;
                                    ImageView ivMoreOpt = (ImageView) ViewFinder.findChildViewById(view,
                                            R.id.iv_more_opt);
                                    if (ivMoreOpt != null) {
                                        missingId = R.id.iv_send;
                                        ImageView ivSend = (ImageView) ViewFinder.findChildViewById(view,
                                                R.id.iv_send);
                                        if (ivSend != null) {
                                            missingId = R.id.lav_listen;
                                            LottieAnimationView lavListen =
                                                    (LottieAnimationView) ViewFinder.findChildViewById(view,
                                                            R.id.lav_listen);
                                            if (lavListen != null) {
                                                missingId = R.id.ll_bottom_bar;
                                                if ((LinearLayout) ViewFinder.findChildViewById(view,
                                                        R.id.ll_bottom_bar) != null) {
                                                    missingId = R.id.ll_bottom_opt;
                                                    if ((FrameLayout) ViewFinder.findChildViewById(view,
                                                            R.id.ll_bottom_opt) != null) {
                                                        missingId = R.id.ll_listen;
                                                        LinearLayout llListen =
                                                                (LinearLayout) ViewFinder.findChildViewById(view,
                                                                        R.id.ll_listen);
                                                        if (llListen != null) {
                                                            missingId = R.id.ll_more_opt;
                                                            LinearLayout llMoreOpt =
                                                                    (LinearLayout) ViewFinder.findChildViewById(view,
                                                                            R.id.ll_more_opt);
                                                            if (llMoreOpt != null) {
                                                                missingId = R.id.rv_conv;
                                                                RecyclerView rvConv =
                                                                        (RecyclerView) ViewFinder.findChildViewById(
                                                                                view, R.id.rv_conv);
                                                                if (rvConv != null) {
                                                                    missingId = R.id.tv_time;
                                                                    TextView tvTime =
                                                                            (TextView) ViewFinder.findChildViewById(
                                                                                    view, R.id.tv_time);
                                                                    if (tvTime != null) {
                                                                        missingId = R.id.tv_title;
                                                                        if ((TextView) ViewFinder.findChildViewById(
                                                                                view, R.id.tv_title) != null) {
                                                                            return new ActivityAiImageUnderstandingBinding(
                                                                                    (ConstraintLayout) view, btnAlbum,
                                                                                    btnTakePhoto, etInput, ivBack,
                                                                                    ivClear, ivListen, ivMoreOpt,
                                                                                    ivSend, lavListen, llListen,
                                                                                    llMoreOpt, rvConv, tvTime);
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
        // E.g. if iv_send is absent, missingId still holds R.id.iv_send here and the message ends
        // with its resource name.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Builds the permission list: record audio, plus Bluetooth connect when SDK_INT exceeds 30. If
     * every listed permission is granted, grantedTask runs at once. Otherwise a confirm dialog
     * hands the unmodifiable list and the task to PermissionRequestListener.
     */
    @Override
    public final void initData() {
        RecordPermissionTask grantedTask = new RecordPermissionTask(this);
        boolean needsBluetooth = true;
        List<String> mustPermissions;
        // above Android 11 the Bluetooth connect permission is needed as well
        if (Build.VERSION.SDK_INT > 30) {
            String[] mustPermissionArr = {
                    "android.permission.RECORD_AUDIO",
                    "android.permission.BLUETOOTH_CONNECT"
            };
            ArrayList<String> permissionList = new ArrayList<>(2);
            for (String permission : mustPermissionArr) {
                permissionList.add(permission);
            }
            mustPermissions = Collections.unmodifiableList(permissionList);
        } else {
            ArrayList<String> permissionList = new ArrayList<>(1);
            permissionList.add("android.permission.RECORD_AUDIO");
            mustPermissions = Collections.unmodifiableList(permissionList);
            needsBluetooth = false;
        }
        // 0 is PackageManager.PERMISSION_GRANTED; with needsBluetooth false the Bluetooth check is
        // skipped by short-circuit.
        if (
                PermissionCompat.checkSelfPermission(
                        this, "android.permission.RECORD_AUDIO"
                ) == 0
                        && (!needsBluetooth
                        || PermissionCompat.checkSelfPermission(
                        this, "android.permission.BLUETOOTH_CONNECT"
                ) == 0)
        ) {
            grantedTask.onPermissionGranted();
        } else {
            // If the shared tipDialog is already showing, showConfirmDialog returns early and this
            // prompt does not appear.
            showConfirmDialog(
                    getString(R.string.ysai_voice_assistant_permission_prompt),
                    new PermissionRequestListener(this, mustPermissions, grantedTask, 11)
            );
        }
    }

    /**
     * Each ActionClickListener gets the activity plus an index from 0 to 5 for its action;
     * chatAdapter must already exist from initViews, since its itemListener is set here.
     */
    @Override
    public final void setListeners() {
        binding.ivBack.setOnClickListener(new SwitchClickListener(this, 0));
        binding.ivClear.setOnClickListener(new SwitchClickListener(this, 1));
        binding.ivSend.setOnClickListener(new ActionClickListener(this, 2));
        binding.ivListen.setOnClickListener(new ActionClickListener(this, 3));
        binding.lavListen.setOnClickListener(new ActionClickListener(this, 4));
        binding.ivMoreOpt.setOnClickListener(new ActionClickListener(this, 5));
        binding.btnAlbum.setOnClickListener(new ActionClickListener(this, 0));
        binding.btnTakePhoto.setOnClickListener(new ActionClickListener(this, 1));
        chatAdapter.itemListener = new ChatItemClickHandler(6, this);
    }

    @Override
    public final void initViews() {
        // itemStates starts as an empty HashMap.
        ImageUnderstandingAdapter imageAdapter = new ImageUnderstandingAdapter(
                new ItemDiffCallback(11), 1
        );
        imageAdapter.itemStates =
                new HashMap<>();
        chatAdapter = imageAdapter;
        RecyclerViewHelper.setLinearLayoutManager(1, binding.rvConv);
        binding.rvConv.setAdapter(this.chatAdapter);
        // Fixed size tells RecyclerView that adapter changes do not resize it, and a null item
        // animator turns off change animations.
        binding.rvConv.setHasFixedSize(true);
        binding.rvConv.setItemAnimator(null);
    }
}
