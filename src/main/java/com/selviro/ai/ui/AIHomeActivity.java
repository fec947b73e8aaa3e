/*
 * The AI home screen gates each tile behind checks and launches its page. A tile tap reaches
 * runAction, which checks login (in offline mode) and then the licence. It then starts the SDK
 * through performAction on a single-thread executor and opens the page on the UI thread. Once the
 * SDK is ready, startWakeup opens an AIKit wake-word session and starts the recorder, whose audio
 * recordListener passes to audioCallback. onWakeUp stops the wake word and shows the voice
 * assistant; when that dialog is destroyed while the home is resumed, listening starts again. One
 * confirmDialog serves the activation, failure and login prompts, and handleTask runs the voice
 * commands.
 */
package com.selviro.ai.ui;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.emoji2.text.w_2;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewbinding.ViewBinding;

import com.iflytek.aikit.core.AiHandle;
import com.iflytek.aikit.core.AiHelper;
import com.iflytek.aikit.core.AiRequest;
import com.selviro.ai.data.VoiceAssistantTask;
import com.selviro.ai.ui.base.BaseActivity;
import com.selviro.yinpage.R;

import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ab.AIHomeBinding;
import app.ai.DispatchRunnable;
import app.ai.RtasrStreamListener;
import app.ai.ui.CallbackRouter;
import app.assistant.dialog.ConfirmDialogFragment;
import app.assistant.dialog.DeviceSelectDialog;
import app.assistant.dialog.LoadingDialog;
import app.assistant.dialog.VoiceAssistantDialog;
import app.audio.AppSettings;
import app.audio.AuthListener;
import app.audio.AuthManager;
import app.audio.AuthManagerHolder;
import app.audio.RecordDaoProvider;
import app.audio.SettingsProvider;
import app.callbacks.CallbackDispatcher;
import app.listener.AIHomeHolderSecondary;
import app.listener.AiHomeCallback;
import app.listener.AiWakeListener;
import app.listener.HomeActionListener;
import app.listener.HomeMenuClickListener;
import app.listener.PageActionCallback;
import app.navigation.ActivityNavigator;
import app.util.TimeoutWatcher;
import home.HomeDeviceListener;
import task.VoiceAssistantTaskType;
import app.common.Logger;
import views.ViewFinder;

/**
 * The AI module's home (entered through FeatureAi.startAIHome): settings, user, the AI device,
 * the translation tiles and the AI tools, each behind the login and licence checks; the AIKit
 * wake word opens the voice assistant.
 */
public class AIHomeActivity extends BaseActivity<AIHomeBinding> {
    public static final int DEFAULT_MODE = 0;
    public static final int REQUEST_CODE = 0;

    /** Ability id of the AIKit wake word (ivw). */
    public static final String IVW_ABILITY = "e867a88f2";

    public final ConfirmDialogFragment confirmDialog = new ConfirmDialogFragment();
    public final LoadingDialog loadingDialog = new LoadingDialog();
    public final DeviceSelectDialog deviceSelectDialog = new DeviceSelectDialog();
    public final VoiceAssistantDialog voiceAssistantDialog = new VoiceAssistantDialog();
    /**
     * Copies tag when the fields are initialised and is used as the tag for every dialog shown
     * here.
     */
    public final String dialogTag = tag;

    /** The microphone recorder feeding the wake word. */
    public final TimeoutWatcher recorder = new TimeoutWatcher();
    public String keywordTxtPath;
    public String keywordBinPath;
    public final AiWakeListener ivwListener = new AiWakeListener(this);
    /** Hands the recorded audio to the wake-word engine (AiHomeCallback.writeAudio). */
    public final AiHomeCallback audioCallback = new AiHomeCallback(this, 10);
    /**
     * Passes each recorder event on to audioCallback unchanged, so the audio handling stays in
     * audioCallback.
     */
    public final RtasrStreamListener recordListener = new RtasrStreamListener() {
        @Override
        public void onRecordStart() {
            audioCallback.onRecordStart();
        }

        @Override
        public void onRecordStop() {
            audioCallback.onRecordStop();
        }

        @Override
        public void onVolume(double volume) {
            audioCallback.onVolumeChanged(volume);
        }

        @Override
        public void onAudioData(int type, byte[] data) {
            audioCallback.writeAudio(type, data);
        }
    };
    /**
     * Non-null exactly while a wake-word session is open; it is set and cleared only inside the
     * synchronized startWakeup and stopWakeup, so the null check also keeps a second session from
     * opening.
     */
    public volatile AiHandle aiHandle;
    /**
     * Read on the UI thread; being volatile, a value written on another thread is visible there.
     */
    public volatile boolean sdkReady;
    /**
     * Taken from the launching intent; when true, the voice assistant opens as soon as the SDK is
     * up after a cached licence load.
     */
    public boolean autoWakeUp;

    public final AIHomeHolderSecondary authHolder = new AIHomeHolderSecondary(this);
    public final HomeDeviceListener deviceListener = new HomeDeviceListener(this);
    /**
     * Runs SDK start requests one at a time, so two quick taps queue two start-ups in turn rather
     * than running them in parallel.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    private long lastClickTime;

    @Override
    public final ViewBinding createViewBinding() {
        View view = getLayoutInflater().inflate(R.layout.ai_activity_home, null, false);
        return new AIHomeBinding((ConstraintLayout) view,
                (TextView) ViewFinder.findChildViewById(view, R.id.tv_device_name),
                ViewFinder.findChildViewById(view, R.id.v_device_status),
                ViewFinder.findChildViewById(view, R.id.tv_ai_model_warn),
                ViewFinder.findChildViewById(view, R.id.ll_traditional),
                ViewFinder.findChildViewById(view, R.id.v_voice_entry));
    }

    @Override
    public final void initViews() {
        AppSettings settings = SettingsProvider.settings;
        // The visibility of each view comes from one settings flag, read once when the views are
        // set up.
        findViewById(R.id.iv_back).setVisibility(settings.autoPlay ? View.VISIBLE : View.GONE);
        findViewById(R.id.iv_user_avatar).setVisibility(settings.offlineMode ? View.VISIBLE : View.GONE);
        findViewById(R.id.ll_ai_deepseek).setVisibility(settings.firstLaunch ? View.VISIBLE : View.GONE);
        findViewById(R.id.ll_record_summary).setVisibility(settings.updateChecked ? View.VISIBLE : View.GONE);
        findViewById(R.id.bt_free_talk).setVisibility(settings.showTips ? View.VISIBLE : View.GONE);
        // Runs synchronously on the calling thread; it is the same step refreshHome takes first.
        new app.listener.AIHomeRunnable(this, 0).run();
    }

    @Override
    public final void initData() {
        autoWakeUp = getIntent().getBooleanExtra("is_auto_wake_up", false);
        // The voice assistant closed while the home is in front: the home listens for the wake word again.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentDestroyed(FragmentManager manager, Fragment fragment) {
                if (fragment == voiceAssistantDialog && getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                    startWakeup();
                }
            }
        }, false);
        // The listeners added here and below are removed in onDestroy, and each add must keep that
        // matching remove or the listener outlives the screen.
        AuthManagerHolder.instance.listeners.add(authHolder);
        ((Set) RecordDaoProvider.recordDao.target).add(deviceListener);
        RecordDaoProvider.recordDao.updateDeviceInfo();
        // A licence kept from an earlier check lets the SDK start at once.
        if (AuthManagerHolder.instance.loadCachedLicense()) {
            // Without a cached licence nothing starts here, and autoWakeUp is then ignored.
            performAction(new PageActionCallback() {
                @Override
                public void onFinished() {
                    if (autoWakeUp) {
                        runOnUiThread(() -> onWakeUp(true));
                    }
                }
            });
        }
    }

    @Override
    public final void setListeners() {
        int[] ids = {R.id.iv_back, R.id.iv_settings, R.id.ll_ai_chat, R.id.ll_ai_draw, R.id.iv_user_avatar,
                R.id.ll_device, R.id.bt_free_talk, R.id.ll_ai_deepseek, R.id.ll_record_summary, R.id.bt_ct,
                R.id.bt_si, R.id.bt_mt, R.id.bt_vt};
        // The index i is each tile's action number, so the order of ids is the mapping, and
        // inserting an id in the middle shifts every later tile's action.
        for (int i = 0; i < ids.length; i++) {
            findViewById(ids[i]).setOnClickListener(new HomeMenuClickListener(this, i));
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The hints and device are refreshed on every resume, but the wake word restarts only once
        // the SDK is up.
        refreshHome();
        if (sdkReady) {
            startWakeup();
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Stopping on every onStop releases the microphone while the home is not visible.
        stopWakeup();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        AuthManagerHolder.instance.listeners.remove(authHolder);
        ((Set) RecordDaoProvider.recordDao.target).remove(deviceListener);
        stopWakeup();
        // shutdown lets a queued SDK start finish but takes no new tasks, so performAction must
        // not be called after destroy.
        executor.shutdown();
        // The assistant dialog is shown again on each open, so its threads end with this screen.
        // Runnables already queued, such as teardown runnable 1, still run before they end.
        voiceAssistantDialog.backgroundExecutor.shutdown();
        // quitSafely still delivers the messages that are already due and drops the delayed ones.
        voiceAssistantDialog.workerHandler.getLooper().quitSafely();
    }

    /** Shows the licence-dependent hints and the current AI device again. */
    public final void refreshHome() {
        new app.listener.AIHomeRunnable(this, 0).run();
        RecordDaoProvider.recordDao.updateDeviceInfo();
    }

    /** The SDK start-up finished: the home is ready for the tiles. */
    public final void loadHome() {
        hideLoading();
        refreshHome();
    }

    /**
     * Taps at 1000 ms and 1300 ms give 300 < 500, so the second tap counts as fast. The time is
     * stored even on a fast tap, so taps every 400 ms stay fast after the first.
     */
    public final boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = now - lastClickTime < 500;
        lastClickTime = now;
        return fast;
    }

    public final boolean isBusy() {
        // The loading dialog being shown is the only busy signal.
        return loadingDialog.isAdded();
    }

    public final FragmentManager obtainFragmentManager() {
        return getSupportFragmentManager();
    }

    public final void showLoading() {
        if (!loadingDialog.isAdded()) {
            // Not cancelable, so the user cannot dismiss it while the SDK starts. A show after the
            // state is saved throws IllegalStateException, which is only logged, and no loading is
            // shown.
            loadingDialog.setCancelable(false);
            try {
                loadingDialog.show(getSupportFragmentManager(), dialogTag);
            } catch (IllegalStateException e) {
                Logger.error(tag, "showLoading error");
            }
        }
    }

    public final void hideLoading() {
        try {
            if (loadingDialog.isAdded()) {
                // dismissAllowingStateLoss still works after onSaveInstanceState.
                loadingDialog.dismissAllowingStateLoss();
            }
        } catch (IllegalStateException e) {
            Logger.error(tag, "hideLoading error");
        }
    }

    public final void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public static void showMessage(AIHomeActivity activity, String message) {
        activity.showMessage(message);
    }

    public final void showNoNetwork() {
        showMessage(getString(R.string.network_error));
    }

    /** Starts the SDK (once) off the UI thread, then tells the callback. */
    public final void performAction(PageActionCallback callback) {
        // When the SDK is already up, the callback runs at once on the caller's thread. Otherwise
        // it runs on the executor thread, which is why callers switch to the UI thread before
        // touching views.
        if (sdkReady) {
            callback.onFinished();
            return;
        }
        executor.execute(new DispatchRunnable(this, 2, callback));
    }

    /**
     * A tile of the home: a user who must log in gets the login dialog (the callback's onAction);
     * without a licence the activation is offered; otherwise the page opens once the SDK is up.
     */
    public final void runAction(AiHomeCallback callback) {
        // The login check comes before the licence check, so a user who must log in is never
        // offered the activation.
        if (SettingsProvider.settings.offlineMode && !w_2.a.x()) {
            callback.onAction();
            return;
        }
        AuthManager authManager = AuthManagerHolder.instance;
        // A null licence and an empty licence are treated the same.
        if (authManager.licenseValidate == null || authManager.licenseValidate.isEmpty()) {
            showAuthTip();
            return;
        }
        // Captured before the asynchronous call so the page opened is the one that was tapped.
        final int type = callback.type;
        if (!sdkReady) {
            // Loading is shown only when the SDK still has to start; loadHome hides it.
            showLoading();
        }
        performAction(new PageActionCallback() {
            @Override
            public void onFinished() {
                runOnUiThread(() -> openPage(type));
            }
        });
    }

    /** Opens the page of an AiHomeCallback type (the tiles of HomeMenuClickListener). */
    public final void openPage(int type) {
        // Any type not listed below, including 6 to 10, opens RecordListActivity.
        switch (type) {
            case 0:
                ActivityNavigator.start(this, ConvTranslationActivity.class);
                return;
            case 1:
                ActivityNavigator.start(this, SimulInterpActivity.class);
                return;
            case 2:
                ActivityNavigator.start(this, MachineTranslationActivity.class);
                return;
            case 3:
                ActivityNavigator.start(this, VoiceTranslationActivity.class);
                return;
            case 4:
                ActivityNavigator.start(this, AIChatActivity.class);
                return;
            case 5:
                ActivityNavigator.start(this, AIDrawActivity.class);
                return;
            case 11:
                ActivityNavigator.start(this, FreeTalkActivity.class);
                return;
            case 12: {
                // With no template configured, the tile does nothing.
                String template = SettingsProvider.settings.webUrlTemplate;
                if (template == null || template.isEmpty()) {
                    return;
                }
                // Logged in without a cached AI user sends no user id, as the profile screen does.
                com.selviro.ai.data.response.UserInfo user = w_2.a.m();
                // Without a cached AI user, the id is the empty string.
                String userId = w_2.a.x() && user != null ? String.valueOf(user.getUid()) : "";
                String time = String.valueOf(System.currentTimeMillis() / 1000);
                // The sign is the hex form of String.hashCode of userId followed by time; for
                // example, userId "42" and time "100" hash the string "42100".
                String sign = Integer.toHexString((userId + time).hashCode());
                // The template receives four arguments in order: user id, seconds since the epoch,
                // sign, and the first locale's language code.
                String url = String.format(template, userId, time, sign, getResources().getConfiguration().getLocales().get(0).getLanguage());
                Intent intent = new Intent(this, WebActivity.class);
                intent.putExtra("title", "DeepSeek");
                intent.putExtra("url", url);
                startActivity(intent);
                return;
            }
            default:
                ActivityNavigator.start(this, RecordListActivity.class);
        }
    }

    /** Offers the device activation; confirming requests the licence (CallbackDispatcher.onConfirm). */
    public final void showAuthTip() {
        if (confirmDialog.isAdded()) {
            return;
        }
        // Because confirmDialog is shared, every show method sets all of its fields, so handlers
        // from an earlier prompt never carry over.
        confirmDialog.style = 0;
        confirmDialog.setDismissible(true);
        confirmDialog.showCancel = true;
        confirmDialog.title = getString(R.string.tip);
        confirmDialog.message = getString(R.string.ai_home_auth_tip);
        confirmDialog.listener = null;
        confirmDialog.confirmListener = null;
        confirmDialog.callback = new CallbackDispatcher(0, new HomeActionListener(this));
        confirmDialog.showDialog(obtainFragmentManager(), dialogTag);
    }

    /** Asks the licence server for this device's licence; the answer goes to listener. */
    public static void requestAuth(AIHomeActivity activity, AuthListener listener) {
        // The answer's tip (CallbackDispatcher) sets only content: the prompt's message goes.
        activity.confirmDialog.message = "";
        // The loading stays up until the licence answer arrives through listener.
        activity.showLoading();
        AuthManagerHolder.instance.requestDeviceLicense(listener);
    }

    public static void showAuthFailure(AIHomeActivity activity, int code, String reason) {
        ConfirmDialogFragment dialog = activity.confirmDialog;
        if (dialog.isAdded()) {
            return;
        }
        dialog.style = 0;
        dialog.setDismissible(true);
        dialog.showCancel = false;
        dialog.title = activity.getString(R.string.tip);
        // With code 403 and a null reason, the message is the auth_fail text, then "（403）" in
        // full-width parentheses, then a newline and nothing after it.
        dialog.message = activity.getString(R.string.auth_fail) + "（" + code + "）\n" + (reason == null ? "" : reason);
        dialog.callback = null;
        dialog.listener = null;
        dialog.confirmListener = null;
        dialog.showDialog(activity.obtainFragmentManager(), activity.dialogTag);
    }

    /** A feature that needs a logged-in user: confirming opens the login (CallbackRouter 16-27). */
    public static void showLoginDialog(AIHomeActivity activity, CallbackRouter router) {
        ConfirmDialogFragment dialog = activity.confirmDialog;
        if (dialog.isAdded()) {
            return;
        }
        dialog.style = 0;
        dialog.setDismissible(true);
        dialog.showCancel = true;
        dialog.title = activity.getString(R.string.tip);
        dialog.message = activity.getString(R.string.ai_home_login_tip);
        dialog.listener = null;
        dialog.confirmListener = null;
        dialog.callback = router;
        dialog.showDialog(activity.obtainFragmentManager(), activity.dialogTag);
    }

    /**
     * Opens a wake-word session and starts the microphone: only while the SDK is up, the voice
     * assistant is enabled and the settings' voice wake-up switch is on.
     */
    public final synchronized void startWakeup() {
        AppSettings settings = SettingsProvider.settings;
        // A non-null aiHandle means a session is already open, so a repeated call returns
        // harmlessly.
        if (!sdkReady || aiHandle != null || !settings.logEnabled || !settings.voiceWakeUp) {
            return;
        }
        AiHandle handle = AiHelper.getInst().start(IVW_ABILITY, AiRequest.builder()
                .param("wdec_param_nCmThreshold", "0 0:800")
                .param("gramLoad", true)
                .build(), null);
        // On failure aiHandle stays null and the recorder is not started, so the next call tries
        // again.
        if (handle.getCode() != 0) {
            Logger.error(tag, "ivw start failed " + handle.getCode());
            return;
        }
        aiHandle = handle;
        // The recorder starts only after the handle is stored, so its audio meets an open session.
        recorder.start();
    }

    public final synchronized void stopWakeup() {
        // The recorder is marked inactive before the session ends and the handle is cleared.
        recorder.active = false;
        if (aiHandle != null) {
            AiHelper.getInst().end(aiHandle);
            aiHandle = null;
        }
    }

    /** The wake word was heard: the voice assistant opens. */
    public final void onWakeUp(boolean justAssistant) {
        // This may be called from any thread, so it switches to the UI thread. The isAdded check
        // prevents showing the dialog twice. The wake word is stopped first, and a show after the
        // state is saved is only logged.
        runOnUiThread(() -> {
            if (voiceAssistantDialog.isAdded()) {
                return;
            }
            stopWakeup();
            voiceAssistantDialog.homeCallback = audioCallback;
            try {
                voiceAssistantDialog.show(getSupportFragmentManager(), dialogTag);
            } catch (IllegalStateException e) {
                Logger.error(tag, "show voice assistant error");
            }
        });
    }

    /** A voice command: open its page, or run the media, volume and dial commands. */
    public static void handleTask(AIHomeActivity activity, VoiceAssistantTask task) {
        // A JUMP_ACTIVITY task opens its own class; task types other than JUMP_ACTIVITY and COMMON
        // are ignored.
        if (task.getVoiceAssistantTaskType() == VoiceAssistantTaskType.JUMP_ACTIVITY) {
            ActivityNavigator.start(activity, task.getTargetActivityClass());
            return;
        }
        if (task.getVoiceAssistantTaskType() != VoiceAssistantTaskType.COMMON) {
            return;
        }
        AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        // Only codes 1, 3 and 21 to 27 act; any other code does nothing.
        switch (task.getTaskCode()) {
            case 1:
                ActivityNavigator.start(activity, AIChatActivity.class);
                return;
            case 3:
                ActivityNavigator.start(activity, AIDrawActivity.class);
                return;
            case 21:
                sendMediaKey(audioManager, KeyEvent.KEYCODE_MEDIA_PREVIOUS);
                return;
            case 22:
                sendMediaKey(audioManager, KeyEvent.KEYCODE_MEDIA_NEXT);
                return;
            case 23:
                sendMediaKey(audioManager, KeyEvent.KEYCODE_MEDIA_PLAY);
                return;
            case 24:
                sendMediaKey(audioManager, KeyEvent.KEYCODE_MEDIA_PAUSE);
                return;
            case 25:
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                return;
            case 26:
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                return;
            case 27: {
                String content = task.getContent();
                String phoneNumber = "";
                if (content != null) {
                    // Takes the first run of digits: "call 123 4567" gives "123". Null content or
                    // text without digits dials "tel:" with no number.
                    Matcher matcher = Pattern.compile("\\d+").matcher(content);
                    if (matcher.find()) {
                        phoneNumber = matcher.group();
                    }
                }
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + phoneNumber));
                // Without an app that handles ACTION_DIAL, nothing opens instead of startActivity
                // throwing.
                if (intent.resolveActivity(activity.getPackageManager()) != null) {
                    activity.startActivity(intent);
                }
                return;
            }
            default:
        }
    }

    private static void sendMediaKey(AudioManager audioManager, int keyCode) {
        // A key down followed by a key up makes one full key press.
        audioManager.dispatchMediaKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        audioManager.dispatchMediaKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
    }
}
