/*
 * Drives a home screen of feature entry points, voice assistant dialogs and device status, built
 * on BaseActivity's hooks: createViewBinding inflates and checks the layout, initData and
 * initViews set state, and setListeners wires clicks. initData adds a connection listener and a
 * login listener to shared static registries, and onDestroy removes both, so the two methods must
 * stay paired. onResume starts the shared session and onStop stops it. Voice, permission and
 * device actions meet in requestRecordPermission and handleDeviceEvent, which both gate work
 * behind checkEarphoneAndConnection. One instance of each dialog is reused, and an isAdded check
 * stops a second show while one is visible.
 */
package com.selviro.ai.ui;

import aichat.AiDialogDismissCallback;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.activity.result.contract.ActivityResultContracts;


import listener.TipCallback;

import com.bumptech.glide.d_2;
import com.bumptech.glide.manager.s_2;
import com.google.android.material.imageview.ShapeableImageView;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.umeng.analytics.MobclickAgent;
import com.selviro.ai.data.VoiceAssistantTask;
import com.selviro.ai.data.response.UserInfo;
import com.selviro.ai.ui.base.BaseActivity;
import com.selviro.yinpage.R;

import compat.Permissions;

import connection.ConnectionUtils;

import core.CallbackTask;
import core.ListenerRegistry;
import core.StringChecks;

import databinding.ActivityHomeAiCardRecordBinding;

import device.DeviceManager;

import dialog.AiAssistantDialog;
import dialog.CommonDialog;
import dialog.InfoDialog;
import dialog.LoadingDialog;
import dialog.OnConfirmListener;
import dialog.TipDialog;
import dialog.VoiceAssistantDialog;

import events.DefaultDeviceCallback;

import handler.ConnectionStateListener;
import handler.DeviceCallback;
import handler.HomeClickListener;
import handler.HomeRunnable;
import handler.LaunchResultCallback;
import handler.LoginListener;
import handler.RunnableCallback;
import handler.TipClickListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;


import permission.PermissionRequestListener;

import runner.PermissionTask;

import sdk.AccountHolder;
import sdk.AiConfig;
import sdk.ConfigHolder;
import sdk.DeviceHolder;
import sdk.EarphoneHolder;
import sdk.SessionHolder;
import sdk.StateHolder;

import task.VoiceAssistantTaskType;

import text.TextUtil;

import toast.ToastUtil;

import util.AudioUtils;
import com.selviro.lib.util.LogUtil;

import views.ViewUtils;

import volume.VolumeController;

/**
 * 主界面
 */
public class AIHomeRecordCardActivity extends BaseActivity<ActivityHomeAiCardRecordBinding> {
    public static final int DEFAULT_VALUE = 0;


    /**
     * Shared by showConnectTip and showTipDialog, so only one of those two messages can be on
     * screen at a time; a later call made while one is visible is dropped, not queued.
     */
    public final TipDialog tipDialog = new TipDialog();
    public final TipDialog connectTipDialog = new TipDialog();

    public final CommonDialog defaultDialog = new CommonDialog();

    /**
     * Kept apart from tipDialog so a permission prompt can appear while a plain tip is showing.
     */
    public final TipDialog permissionDialog = new TipDialog();

    public final InfoDialog infoDialog = new InfoDialog();

    public final LoadingDialog loadingDialog = new LoadingDialog();

    /**
     * Used only when ConfigHolder.config.useAiDialog is false; otherwise showVoiceDialog uses
     * aiDialog instead.
     */
    public final VoiceAssistantDialog voiceAssistantDialog = new VoiceAssistantDialog();

    /**
     * Created lazily on the first showVoiceDialog call with useAiDialog set, then reused for the
     * life of the activity.
     */
    public AiAssistantDialog aiDialog;

    /**
     * Assigned in initViews; executeTask codes 25 and 26 dereference it, so voice tasks must not
     * run before initViews.
     */
    public VolumeController volumeController;

    @Override
    public final r2.a_2 createViewBinding() {
        // The inflated root is later cast to ConstraintLayout for the binding, so the layout's
        // root element must be that type.
        View view = getLayoutInflater().inflate(R.layout.activity_home_ai_card_record, null, false);
        int id;
        // Each lookup stores its id in id before checking, so a break out of this labeled block
        // leaves id naming the first missing view, and the code after the block reports it by
        // resource name.
        missingId:
        {
            id = R.id.bt_ct;
            ShapeLinearLayout btCt = (ShapeLinearLayout) ViewUtils.findChildViewById(view, id);
            if (btCt == null) {
                break missingId;
            }
            id = R.id.bt_free_talk;
            ShapeLinearLayout btFreeTalk = (ShapeLinearLayout) ViewUtils.findChildViewById(view, id);
            if (btFreeTalk == null) {
                break missingId;
            }
            id = R.id.bt_mt;
            ShapeLinearLayout btMt = (ShapeLinearLayout) ViewUtils.findChildViewById(view, id);
            if (btMt == null) {
                break missingId;
            }
            id = R.id.bt_si;
            ShapeLinearLayout btSi = (ShapeLinearLayout) ViewUtils.findChildViewById(view, id);
            if (btSi == null) {
                break missingId;
            }
            id = R.id.bt_vt;
            ShapeLinearLayout btVt = (ShapeLinearLayout) ViewUtils.findChildViewById(view, id);
            if (btVt == null) {
                break missingId;
            }
            // Views such as this one are only checked for presence and are not passed to the
            // binding, so the layout must still contain them or inflation fails.
            id = R.id.cl_title_bar;
            if (ViewUtils.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.iv_back;
            ImageView ivBack = (ImageView) ViewUtils.findChildViewById(view, id);
            if (ivBack == null) {
                break missingId;
            }
            id = R.id.iv_settings;
            ImageView ivSettings = (ImageView) ViewUtils.findChildViewById(view, id);
            if (ivSettings == null) {
                break missingId;
            }
            id = R.id.iv_user_avatar;
            ShapeableImageView ivUserAvatar = (ShapeableImageView) ViewUtils.findChildViewById(view, id);
            if (ivUserAvatar == null) {
                break missingId;
            }
            id = R.id.ll_ai_chat;
            ShapeLinearLayout llAiChat = (ShapeLinearLayout) ViewUtils.findChildViewById(view, id);
            if (llAiChat == null) {
                break missingId;
            }
            id = R.id.ll_ai_deepseek;
            ShapeLinearLayout llAiDeepseek = (ShapeLinearLayout) ViewUtils.findChildViewById(view, id);
            if (llAiDeepseek == null) {
                break missingId;
            }
            id = R.id.ll_ai_draw;
            ShapeLinearLayout llAiDraw = (ShapeLinearLayout) ViewUtils.findChildViewById(view, id);
            if (llAiDraw == null) {
                break missingId;
            }
            id = R.id.ll_call_translation;
            ShapeLinearLayout llCallTranslation = (ShapeLinearLayout) ViewUtils.findChildViewById(view, id);
            if (llCallTranslation == null) {
                break missingId;
            }
            id = R.id.ll_device;
            LinearLayout llDevice = (LinearLayout) ViewUtils.findChildViewById(view, id);
            if (llDevice == null) {
                break missingId;
            }
            id = R.id.ll_record_summary;
            ShapeLinearLayout llRecordSummary = (ShapeLinearLayout) ViewUtils.findChildViewById(view, id);
            if (llRecordSummary == null) {
                break missingId;
            }
            id = R.id.ll_voice_assistant_tip;
            LinearLayout llVoiceAssistantTip = (LinearLayout) ViewUtils.findChildViewById(view, id);
            if (llVoiceAssistantTip == null) {
                break missingId;
            }
            id = R.id.sv_content;
            if (ViewUtils.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.tv_ai_model_warn;
            if (ViewUtils.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.tv_click_tip;
            if (ViewUtils.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.tv_device_name;
            TextView tvDeviceName = (TextView) ViewUtils.findChildViewById(view, id);
            if (tvDeviceName == null) {
                break missingId;
            }
            id = R.id.tv_title;
            if (ViewUtils.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.tv_tran;
            if (ViewUtils.findChildViewById(view, id) == null) {
                break missingId;
            }
            // The argument order must match the binding constructor exactly; all seventeen views
            // are known to be non-null here.
            return new ActivityHomeAiCardRecordBinding((ConstraintLayout) view, btCt, btFreeTalk, btMt, btSi, btVt,
                    ivBack, ivSettings, ivUserAvatar, llAiChat, llAiDeepseek, llAiDraw, llCallTranslation,
                    llDevice, llRecordSummary, llVoiceAssistantTip, tvDeviceName);
        }
        String resourceName = view.getResources().getResourceName(id);
        // Reached only through a break, so any layout change that drops a required id fails fast
        // here instead of later with a null view.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        // 统计进入次数
        s_2 tracker = AccountHolder.tracker;
        // The analytics event is sent only when the tracker's b flag is set; each visit reports a
        // count of 1 under the event key.
        if (tracker.b) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("count", 1);
            MobclickAgent.onEventObject((Context) tracker.d, "ai_translation_enter", map);
        }

        boolean autoWakeUp = getIntent().getBooleanExtra("is_auto_wake_up", false);
        // 已经注册设备
        DeviceManager deviceManager = DeviceHolder.manager;
        // Both branches run the same device callback, so a device counts as present if the manager
        // reports it registered or, failing that, holds a valid deviceId; if neither holds,
        // nothing runs and no loading dialog appears.
        if (deviceManager.isRegistered()) {
            handleDeviceEvent(new DefaultDeviceCallback(19));
        } else if (StringChecks.isValid((String) deviceManager.deviceId)) {
            handleDeviceEvent(new DefaultDeviceCallback(19));
        }

        // With the auto wake-up extra, the permission and connection checks run at once, and the
        // HomeRunnable runs only if they pass.
        if (autoWakeUp) {
            requestRecordPermission(new HomeRunnable(this, 11));
        }

        // The registry's listener set is a HashSet, so a second add of the same listener is
        // ignored; onDestroy removes the same two listeners.
        ListenerRegistry registry = StateHolder.registry;
        ConnectionStateListener listener = stateListener;
        if (listener == null) {
            registry.getClass();
        } else {
            ((HashSet) registry.listeners).add(listener);
        }
        ((HashSet) deviceManager.listeners).add(loginListener);
    }

    @Override
    public final void initViews() {
        // 保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The shared config object is changed in place, so clearing showVoiceTip and active here
        // affects every other reader of ConfigHolder.config.
        AiConfig ysaiConfig = ConfigHolder.config;
        ysaiConfig.showVoiceTip = false;
        ysaiConfig.active = false;
        binding.ivBack.setVisibility(ysaiConfig.showBack ? View.VISIBLE : View.GONE);
        // 音量调节
        volumeController = new VolumeController(this);

        binding.ivUserAvatar.setVisibility(ysaiConfig.userEnabled ? View.VISIBLE : View.GONE);
        // The DeepSeek entry follows deepseekEnabled only when useAiDialog is off; for example
        // useAiDialog true with deepseekEnabled true still yields GONE.
        binding.llAiDeepseek.setVisibility(ysaiConfig.useAiDialog ? View.GONE : (ysaiConfig.deepseekEnabled ? View.VISIBLE : View.GONE));
        // 录音总结
        binding.llRecordSummary.setVisibility(ysaiConfig.recordSummaryEnabled ? View.VISIBLE : View.GONE);
        binding.llVoiceAssistantTip.setVisibility(ysaiConfig.showVoiceTip && ysaiConfig.voiceTipEnabled ? View.VISIBLE : View.GONE);
        binding.btFreeTalk.setVisibility(ysaiConfig.freeTalkEnabled ? View.VISIBLE : View.GONE);
    }


    @Override
    public final void setListeners() {
        // Each HomeClickListener gets the integer that selects its action; codes 0 to 13 are each
        // used exactly once here, so a new entry needs a code not already taken.
        binding.ivBack.setOnClickListener(new HomeClickListener(this, 8));
        binding.ivUserAvatar.setOnClickListener(new HomeClickListener(this, 13));
        binding.llDevice.setOnClickListener(new HomeClickListener(this, 0));
        binding.btMt.setOnClickListener(new HomeClickListener(this, 1));
        binding.btCt.setOnClickListener(new HomeClickListener(this, 2));
        binding.btVt.setOnClickListener(new HomeClickListener(this, 3));
        binding.btSi.setOnClickListener(new HomeClickListener(this, 4));
        binding.llAiChat.setOnClickListener(new HomeClickListener(this, 5));
        binding.llAiDraw.setOnClickListener(new HomeClickListener(this, 6));
        binding.btFreeTalk.setOnClickListener(new HomeClickListener(this, 7));
        // The voice tip row uses a TipClickListener rather than a HomeClickListener, with its own
        // code space.
        binding.llVoiceAssistantTip.setOnClickListener(new TipClickListener(this, 1));
        binding.ivSettings.setOnClickListener(new HomeClickListener(this, 9));
        binding.llAiDeepseek.setOnClickListener(new HomeClickListener(this, 10));
        binding.llRecordSummary.setOnClickListener(new HomeClickListener(this, 11));
        binding.llCallTranslation.setOnClickListener(new HomeClickListener(this, 12));

    }


    @Override
    public final void onResume() {
        super.onResume();

        // Playback is stopped each time the screen comes back to the foreground.
        runOnUiThread(new HomeRunnable(this, 0));
        AudioUtils.stopPlayback(this);

        AiConfig ysaiConfig = ConfigHolder.config;
        if (ysaiConfig.userEnabled) {
            s_2 loginUser = AccountHolder.user;
            // 如果需要登录，并且没有登录
            if (!loginUser.b && ysaiConfig.loginRequired) {
                // When the user's b flag is false and loginRequired is set, the activity closes
                // and returns early, so the registry refresh and session start below are skipped
                // for that resume.
                finish();
                return;
            }

            if (loginUser.b) {
                // A null UserInfo leaves the avatar image as it was; an empty icon URL falls back
                // to the bundled drawable; any other URL is loaded with Glide.
                UserInfo userInfo = loginUser.m();
                if (userInfo != null) {
                    if (TextUtil.isEmpty(userInfo.getIconUrl())) {
                        binding.ivUserAvatar.setImageResource(R.drawable.ai_ic_avatar);
                    } else {
                        // 头像
                        com.bumptech.glide.Glide.with(this).load(userInfo.getIconUrl()).into(binding.ivUserAvatar);
                    }
                }
            } else {
                binding.ivUserAvatar.setImageResource(R.drawable.ai_ic_avatar);
            }
        }

        StateHolder.registry.refresh();

        // Paired with the stop in onStop, so the session runs only while the activity is visible.
        SessionHolder.session.start();
    }

    /**
     * Declared as a field initializer so it is non-null before initData adds it and before
     * onDestroy removes it.
     */
    public final ConnectionStateListener stateListener = new ConnectionStateListener(this, 1);

    /**
     * AndroidX requires registerForActivityResult before the activity is started; a field
     * initializer runs during construction, which meets that rule.
     */
    public final ActivityResultLauncher activityLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new LaunchResultCallback(this));

    @Override
    public final void onStop() {
        super.onStop();
        SessionHolder.session.stop();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Removing the listeners from the static holders keeps them from holding this destroyed
        // activity or calling back into it.
        ListenerRegistry manager = StateHolder.registry;
        ConnectionStateListener listener = stateListener;
        if (listener == null) {
            manager.getClass();
        } else {
            ((HashSet) manager.listeners).remove(listener);
        }
        ((HashSet) DeviceHolder.manager.listeners).remove(loginListener);
    }

    public final void requestRecordPermission(Runnable runnable) {
        // The caller's runnable is wrapped together with this activity, so it runs only after the
        // permission, connection and earphone checks pass.
        PermissionTask runnableTemp = new PermissionTask(this, 15, runnable);
        // 判断是否有权限
        List<String> permissionsToRequest = new ArrayList<>();
        // API levels above 30 treat BLUETOOTH_CONNECT as a runtime permission, so it is requested
        // along with RECORD_AUDIO; older levels ask for the microphone alone.
        if (Build.VERSION.SDK_INT > 30) {
            permissionsToRequest.add(Manifest.permission.RECORD_AUDIO);
            permissionsToRequest.add(Manifest.permission.BLUETOOTH_CONNECT);
        } else {
            permissionsToRequest.add(Manifest.permission.RECORD_AUDIO);
        }
        permissionsToRequest = Collections.unmodifiableList(permissionsToRequest);
        boolean b = true;
        // The loop stops at the first denied permission; b stays true only if every listed
        // permission is granted.
        for (String permission : permissionsToRequest) {
            if (Permissions.check(this, permission) != PackageManager.PERMISSION_GRANTED) {
                b = false;
                break;
            }
        }
        // With everything granted, the task's action runs through handleDeviceEvent only when
        // checkEarphoneAndConnection returns false; otherwise that check has already shown its tip
        // or toast and nothing else happens.
        if (b) {
            AIHomeRecordCardActivity activity = (AIHomeRecordCardActivity) runnableTemp.target;
            if (!activity.checkEarphoneAndConnection()) {
                activity.handleDeviceEvent(new RunnableCallback((Runnable) runnableTemp.action, 1));
            }
        } else {
            // With any permission missing, the listener gets the full list and the task, and the
            // permission dialog shows; if that dialog is already visible, this request is dropped.
            showPermissionDialog(getString(R.string.ysai_voice_assistant_permission_prompt), new PermissionRequestListener(11, this, permissionsToRequest, runnableTemp));
        }
    }

    /**
     * Only JUMP_ACTIVITY and COMMON task types are handled; any other type, and any COMMON code
     * without a case below, does nothing.
     */
    public static void executeTask(AIHomeRecordCardActivity activity, VoiceAssistantTask task) {
        if (task.getVoiceAssistantTaskType() == VoiceAssistantTaskType.JUMP_ACTIVITY) {
            // The activity and the task's target class are passed to d_2.r, the same call the
            // fixed cases 1 and 3 use with their own classes.
            d_2.r(activity, task.getTargetActivityClass());
        } else if (task.getVoiceAssistantTaskType() == VoiceAssistantTaskType.COMMON) {
            int taskCode = task.getTaskCode();
            switch (taskCode) {
                case 1://智能体
                    d_2.r(activity, AIChatActivity.class);
                    break;
                case 3://智能绘图
                    d_2.r(activity, AIDrawActivity.class);
                    break;
                case 21: {//上一曲
                    AudioFocusRequest focusRequest = AudioUtils.focusRequest;
                    AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
                    KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PREVIOUS);
                    KeyEvent up = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_PREVIOUS);
                    // A down event followed by an up event makes one complete key press, so media
                    // players that act on release still react.
                    audioManager.dispatchMediaKeyEvent(down);
                    audioManager.dispatchMediaKeyEvent(up);
                    break;
                }
                case 22: {//下一曲
                    AudioFocusRequest focusRequest = AudioUtils.focusRequest;
                    AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
                    KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_NEXT);
                    KeyEvent up = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_NEXT);
                    audioManager.dispatchMediaKeyEvent(down);
                    audioManager.dispatchMediaKeyEvent(up);
                    break;
                }
                case 23: {//播放
                    AudioFocusRequest focusRequest = AudioUtils.focusRequest;
                    AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
                    KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY);
                    KeyEvent up = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_PLAY);
                    audioManager.dispatchMediaKeyEvent(down);
                    audioManager.dispatchMediaKeyEvent(up);
                    break;
                }
                case 24:
                    AudioUtils.stopPlayback(activity);
                    break;
                case 25://增加音量
                    // Volume changes by one step per task, up for 25 and down for 26, through the
                    // controller made in initViews.
                    activity.volumeController.adjust(1);
                    break;
                case 26://减小音量
                    activity.volumeController.adjust(-1);
                    break;
                case 27: {//打电话
                    String content = task.getContent();
                    String phoneNumber = "";
                    if (!TextUtil.isEmpty(content)) {
                        // 取内容中的第一串数字作为号码
                        Matcher matcher = Pattern.compile("\\d+").matcher(content);
                        if (matcher.find()) {
                            phoneNumber = matcher.group();
                        }
                    }
                    // With no digits, or with empty content, the dialer opens with an empty tel:
                    // URI; ACTION_DIAL only fills in the number and does not place the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + phoneNumber));
                    // If no app can handle the dial intent, the task is ignored without an error.
                    if (intent.resolveActivity(activity.getPackageManager()) != null) {
                        activity.startActivity(intent);
                    }
                    break;
                }
                default:
                    break;
            }
        }

    }

    public final LoginListener loginListener = new LoginListener(this, 1);

    public final void showConnectTip() {
        TipDialog tipDialog = this.tipDialog;
        if (tipDialog.isAdded()) {
            return;
        }
        tipDialog.mode = 0;
        tipDialog.setDismissible(false);
        tipDialog.showCancel = false;
        // 主提示
        tipDialog.title = getString(R.string.ysai_tip);
        // 副提示
        tipDialog.message = getString(R.string.ysai_connect_tip);
        tipDialog.show(getSupportFragmentManager(), tag);
    }

    public final void showTipDialog(String tip) {
        TipDialog tipDialog = this.tipDialog;
        if (tipDialog.isAdded()) {
            return;
        }
        tipDialog.mode = 0;
        tipDialog.setDismissible(false);
        tipDialog.showCancel = false;
        // 主提示
        tipDialog.title = getString(R.string.ysai_tip);
        // 副提示
        tipDialog.message = tip;
        tipDialog.listener = new TipCallback(10);
        tipDialog.show(getSupportFragmentManager(), tag);
    }

    /**
     * Each known code maps to a localized reason; codes 103 and 107, and any code not listed, fall
     * back to the generic auth failure text, and codes 110 and 112 share one message.
     */
    public static void showAuthResult(AIHomeRecordCardActivity activity, int code, String message) {
        StringBuilder tip = new StringBuilder();
        String text;
        switch (code) {
            case 0:
                text = activity.getString(R.string.ysai_auth_success);
                break;
            case 107:
                text = activity.getString(R.string.ysai_auth_fail);
                break;
            case 501:
                text = activity.getString(R.string.ysai_activation_failed_network_error_duplicate);
                break;
            case 502:
                text = activity.getString(R.string.ysai_activation_failed_network_error_triple);
                break;
            case 103:
                text = activity.getString(R.string.ysai_auth_fail);
                break;
            case 104:
                text = activity.getString(R.string.ysai_activation_failed_param_incomplete);
                break;
            case 101:
                text = activity.getString(R.string.ysai_activation_failed_license_invalid);
                break;
            case 105:
                text = activity.getString(R.string.ysai_activation_failed_expired);
                break;
            case 106:
                text = activity.getString(R.string.ysai_activation_failed_license_format_error);
                break;
            case 113:
                text = activity.getString(R.string.ysai_activation_failed_header_data_error);
                break;
            case 112:
                text = activity.getString(R.string.ysai_activation_failed_license_used_duplicate);
                break;
            case 110:
                text = activity.getString(R.string.ysai_activation_failed_license_used_duplicate);
                break;
            case 102:
                text = activity.getString(R.string.ysai_activation_failed_license_used);
                break;
            case 108:
                text = activity.getString(R.string.ysai_unbind_failed_already_bound);
                break;
            case 109:
                text = activity.getString(R.string.ysai_unbind_failed_not_activated);
                break;
            case 111:
                text = activity.getString(R.string.ysai_unbind_failed_remote_server_error);
                break;
            case 114:
                text = activity.getString(R.string.ysai_activation_failed_request_data_error);
                break;
            case 500:
                text = activity.getString(R.string.ysai_activation_failed_network_error);
                break;
            default:
                text = activity.getString(R.string.ysai_auth_fail);
                break;
        }
        // For example, code 105 with message "x" gives the expired text, then the code in
        // full-width parentheses as "（105）", a newline, then "x".
        tip.append(text).append("（").append(code).append("）\n").append(message);
        // Goes through the shared tipDialog, so the result is not shown if another tip is already
        // on screen.
        activity.showTipDialog(tip.toString());
    }

    /**
     * 检查耳机和连接
     *
     * @return true需要返回，否则可以继续执行
     */
    public final boolean checkEarphoneAndConnection() {
        // 如果未连接，提示连接
        if (!ConnectionUtils.isConnected(this)) {
            showConnectTip();
            return true;
        }
        // 检查耳机
        if (ConfigHolder.config.requireEarphone && !EarphoneHolder.manager.isEarphoneConnected()) {
            ToastUtil.show(this, getString(R.string.ysai_use_earphone_tip));
            return true;
        }
        return false;
    }

    public final void showLoadingDialog() {
        String tag = this.tag;
        LoadingDialog loadingDialog = this.loadingDialog;
        if (loadingDialog.isAdded()) {
            return;
        }
        // The loading dialog cannot be closed by the user; it stays until hideLoadingDialog
        // dismisses it.
        loadingDialog.setCancelable(false);
        // DialogFragment.show commits a fragment transaction, which throws IllegalStateException
        // once the activity's state is saved; the error is logged and the dialog is skipped.
        try {
            loadingDialog.show(getSupportFragmentManager(), tag);
        } catch (IllegalStateException e) {
            LogUtil.e(tag, "showLoadingDialog error");
        }

    }

    public final void hideLoadingDialog() {
        try {
            // Dismissing can throw the same state-loss exception as showing, so it is caught and
            // logged here too.
            loadingDialog.dismiss();
        } catch (IllegalStateException e) {
            LogUtil.e(tag, "hideLoadingDialog error");
        }
    }

    /**
     * Shows the loading dialog first, then hands the callback, wrapped in a CallbackTask with code
     * 25, to the device manager; this method does not hide the dialog afterward.
     */
    public final void handleDeviceEvent(DeviceCallback t) {
        // 显示进度对话框
        showLoadingDialog();
        DeviceHolder.manager.execute(new CallbackTask(this, 25, t));
    }

    public final void showPermissionDialog(String tip, OnConfirmListener listener) {
        TipDialog permissionDialog = this.permissionDialog;
        if (permissionDialog.isAdded()) {
            return;
        }
        permissionDialog.mode = 0;
        // Unlike the two tip dialogs, this prompt has a cancel button and does not call
        // setDismissible.
        permissionDialog.showCancel = true;
        // 主提示
        permissionDialog.title = this.getString(R.string.ysai_tip);
        // 副提示
        permissionDialog.message = tip;
        // The caller's listener replaces any earlier one, so each prompt acts only on its own
        // confirmation.
        permissionDialog.listener = listener;
        permissionDialog.show(getSupportFragmentManager(), tag);
    }

    public final void showVoiceDialog(boolean justAssistant) {
        // 未连接或未佩戴耳机时不显示
        if (checkEarphoneAndConnection()) {
            return;
        }
        if (ConfigHolder.config.useAiDialog) {
            if (aiDialog == null) {
                aiDialog = new AiAssistantDialog();
            }

            AiAssistantDialog aiDialog = this.aiDialog;
            // If the dialog is already on screen it is refreshed and kept; justAssistant and the
            // dismiss callback from the first call stay in place.
            if (aiDialog.isAdded()) {
                aiDialog.refresh();
                return;
            }
            // 是否仅语音助手
            aiDialog.justAssistant = justAssistant;
            // 对话框消失的时候执行
            aiDialog.onDismiss = new AiDialogDismissCallback(5, this);
            aiDialog.cardHome = this;
            // 清空数据
            AudioUtils.clearCache(ViewUtils.cache);
            try {
                // Any exception from showing, including the state-loss case after
                // onSaveInstanceState, is logged and the dialog is not shown.
                aiDialog.show(getSupportFragmentManager(), tag);
            } catch (Exception e) {
                LogUtil.e(tag, "show error");
            }
            return;
        }

        // Reached only when useAiDialog is false; it follows the same refresh, setup, clear and
        // show steps as the other branch.
        VoiceAssistantDialog dialog = voiceAssistantDialog;
        if (dialog.isAdded()) {
            dialog.refresh();
            return;
        }
        // 是否仅语音助手
        dialog.justAssistant = justAssistant;
        // 对话框消失的时候执行
        dialog.onDismiss = new AiDialogDismissCallback(7, this);
        dialog.cardHome = this;
        // 清空数据
        AudioUtils.clearCache(ViewUtils.cache);
        try {
            dialog.show(getSupportFragmentManager(), tag);
        } catch (Exception e) {
            LogUtil.e(tag, "show error");
        }
    }
}
