/*
 * One object serves many callback interfaces, and the int kind chosen at construction decides how
 * each callback casts target. A kind must therefore be paired with a target of the matching type,
 * or the cast throws ClassCastException. The kinds cover dialog buttons, microphone audio for ASR
 * models and sessions, authorization results, profile edits, order payment polling, drawing
 * results, an OkHttp token request and LLM streaming. A few callbacks (phone code, drawing, HTTP,
 * LLM) ignore kind entirely. In the rest, kinds that are not listed fall to a default branch or do
 * nothing.
 */
package app.callbacks;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.util.Log;

import actions.ActionRunnable;

import app.analytics.AnalyticsConfig;

import app.audio.AuthListener;
import app.audio.EntityRepository;
import app.audio.EntityRepositoryHolder;
import app.audio.EntityQuery;
import app.audio.ResultCallback;
import app.audio.SettingsProvider;
import app.audio.TtsManagerHolder;

import app.ai.AsrModel;
import app.ai.DrawResponseCallback;
import app.ai.FreeTalkModel;
import app.ai.RtasrSession;

import app.assistant.dialog.ConfirmDialogFragment;
import app.assistant.dialog.DialogEventListener;
import app.assistant.dialog.PhoneCodeSelectListener;
import app.assistant.dialog.SettingsDialogFragment;
import app.assistant.dialog.VoiceAssistantDialog;
import app.assistant.dialog.VoiceAssistantDialogFragment;

import app.listener.AccountActionListener;
import app.listener.ActionCallback;
import app.listener.AIHomeActionListener;
import app.listener.AuthPayPaymentCallback;
import app.listener.CallbackRouter;
import app.listener.DialogCallback;
import app.listener.HomeActionListener;
import app.listener.PageActionCallback;
import app.listener.RegisterResponseCallback;
import app.listener.RetrievePasswordCallback;
import app.listener.SettingsDialogHandler;
import app.listener.UserInfoCallback;

import app.viewmodel.OrderPollTimer;
import app.viewmodel.ResultCallback2;
import app.viewmodel.SaveCallback;
import app.viewmodel.SimulInterpViewModel;

import com.bumptech.glide.manager.s_2;
import com.iflytek.sparkchain.core.LLMCallbacks;
import com.iflytek.sparkchain.core.LLMError;
import com.iflytek.sparkchain.core.LLMEvent;
import com.iflytek.sparkchain.core.LLMResult;
import com.umeng.analytics.MobclickAgent;
import com.selviro.ai.data.response.CommonResponse;
import com.selviro.ai.data.response.OrderInfo;
import com.selviro.ai.data.response.ResponseCode;
import com.selviro.ai.ui.AIHomeActivity;
import com.selviro.ai.ui.AuthPayActivity;
import com.selviro.ai.ui.BindPhoneActivity;
import com.selviro.ai.ui.EditEmailActivity;
import com.selviro.ai.ui.EditPasswordActivity;
import com.selviro.ai.ui.EditPhoneActivity;
import com.selviro.ai.ui.LoginActivity;
import com.selviro.ai.ui.RecordActivity;
import com.selviro.ai.ui.SettingsActivity;
import com.selviro.ai.ui.SimulInterpShowActivity;
import com.selviro.ai.ui.UserInfoActivity;
import com.selviro.yinpage.R;

import app.permission.PermissionRequest;
import databinding.ActivityEditPasswordBinding;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import com.selviro.lib.util.StringUtil;
import app.common.Logger;
import util.RequestCallback;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shared callback implementation; {@code kind} selects the owner the callbacks are routed to.
 */
public final class CallbackDispatcher implements AuthListener,
        Callback,
        RequestCallback,
        DialogCallback,
        PageActionCallback,
        DialogEventListener,
        ResultCallback2,
        PhoneCodeSelectListener,
        LLMCallbacks,
        SaveCallback,
        ResultCallback,
        app.ai.RtasrStreamListener,
        dialog.ConfirmListener {

    /**
     * Each branch casts this without checking, so its runtime type must be the one its kind
     * expects.
     */
    public final Object target;

    /**
     * Fixed for the object's life. Kind 29 instances are created in onRetryPermission's kind 22
     * branch and carry a view model as target.
     */
    public final int kind;

    public CallbackDispatcher(ContextWrapper contextWrapper) {
        super();
        kind = 0;
        target = contextWrapper;
    }

    /**
     * Kind and target must agree: kind 12 needs an AuthPayActivity, kind 18 a RecordActivity, kind
     * 21 a SettingsActivity and kind 22 a SimulInterpShowActivity.
     */
    public CallbackDispatcher(int kind, Object target) {
        super();
        this.kind = kind;
        this.target = target;
    }

    /**
     * Only kinds 11, 20 and 23 react. Kinds 11 and 20 just finish their activity. Kind 23 opens
     * login with the auto-jump flag and then finishes, so for these kinds closing behaves the same
     * as the positive action. Any other kind ignores the close.
     */
    @Override
    public void onCloseRequested() {
        switch (kind) {
            case 11: {
                AuthPayPaymentCallback main = (AuthPayPaymentCallback) target;
                main.activity.finish();
                return;
            }
            case 20: {
                RetrievePasswordCallback main = (RetrievePasswordCallback) target;
                main.activity.finish();
                return;
            }
            case 23: {
                ActionCallback cb = (ActionCallback) target;
                AccountActionListener listener = (AccountActionListener) cb.target;
                Intent intent = new Intent(listener.activity, LoginActivity.class);
                intent.putExtra("is_auto_jump_ai", listener.activity.autoJumpAi);
                listener.activity.startActivity(intent);
                listener.activity.finish();
                return;
            }
        }
    }

    @Override
    public void onPrimary() {

    }

    @Override
    public void onConfirm() {
        // Kind 18 is RecordActivity's leave-while-recording tip: confirming reports and leaves.
        // Kind 22 is SimulInterpShowActivity's delete tip: confirming deletes the session.
        if (kind == 18 || kind == 22) {
            onRetryPermission();
            return;
        }
        // Any other kind treats target as a HomeActionListener hosted by AIHomeActivity. While
        // that activity is busy, the confirm is ignored; otherwise authorization is requested,
        // with an ActionRunnable of kind 20 wrapping this dispatcher.
        HomeActionListener listener = (HomeActionListener) target;
        AIHomeActivity ac = (AIHomeActivity) listener.host;
        if (ac.isBusy()) {
            return;
        }
        AIHomeActivity.requestAuth((AIHomeActivity) listener.host, new ActionRunnable(20, this));
    }

    /** The tip's cancel: the dialog closes itself and the screen stays as it is. */
    @Override
    public void onCancel() {
    }

    @Override
    public void onSecondary() {

    }

    @Override
    public void onRetryPermission() {
        // This is the shared positive action, which onConfirm also forwards to for kinds 18 and
        // 22. Kinds 11, 19 and 20 only finish the owning activity.
        switch (kind) {
            case 11: {
                AuthPayPaymentCallback main = (AuthPayPaymentCallback) target;
                main.activity.finish();
                return;
            }
            case 12: {
                AuthPayActivity ac = (AuthPayActivity) target;
                ac.confirmPay();
                return;
            }
            case 18: {
                s_2 userSession = AnalyticsConfig.session;
                long endTime = System.currentTimeMillis();
                RecordActivity ac = (RecordActivity) target;
                // Whole seconds, truncated: 125400 ms since recordTime gives 125.
                long duration = (endTime - ac.recordTime) / 1000;
                // The duration event is sent only when the analytics session's flag allows it; the
                // activity finishes either way.
                if (userSession.b) {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("duration", duration);
                    MobclickAgent.onEventObject((Context) userSession.d, "recording_summary_duration", map);
                }
                ac.finish();
                return;
            }
            case 19: {
                RegisterResponseCallback main = (RegisterResponseCallback) target;
                main.activity.finish();
                return;
            }
            case 20: {
                RetrievePasswordCallback main = (RetrievePasswordCallback) target;
                main.activity.finish();
                return;
            }
            case 21: {
                SettingsActivity main = (SettingsActivity) target;
                SettingsDialogFragment settingsDialogFragment = main.settingsDialog;
                // The isAdded check keeps the same fragment from being shown twice. The item list
                // is replaced only when the activity has one, so a null list keeps the dialog's
                // previous items.
                if (!settingsDialogFragment.isAdded()) {
                    List spaceList = main.items;
                    if (spaceList != null) {
                        settingsDialogFragment.items = spaceList;
                    }
                    settingsDialogFragment.listener = new SettingsDialogHandler(main, 2);
                    // Preselects the item held in the shared SettingsProvider settings.
                    settingsDialogFragment.selectedItem = SettingsProvider.settings.selectedItem;
                    settingsDialogFragment.showDialog(main.obtainFragmentManager(), main.dialogTag);
                }
                return;
            }
            case 22: {
                SimulInterpShowActivity ac = (SimulInterpShowActivity) target;
                SimulInterpViewModel viewModel = ac.viewModel;
                long showId = ac.showId;
                EntityRepository repository = EntityRepositoryHolder.instance;
                // Delete the record in the background; the result is reported through kind 29
                EntityQuery task = new EntityQuery(repository, showId, new CallbackDispatcher(29, viewModel), 2);
                EntityRepository.executor.execute(task);
                // Finishing does not wait for the delete; the task was already handed to the
                // repository executor.
                ac.finish();
                return;
            }
            // Identical to onCloseRequested for kind 23, so both closing and confirming lead to
            // login.
            case 23: {
                ActionCallback cb = (ActionCallback) target;
                AccountActionListener listener = (AccountActionListener) cb.target;
                Intent intent = new Intent(listener.activity, LoginActivity.class);
                intent.putExtra("is_auto_jump_ai", listener.activity.autoJumpAi);
                listener.activity.startActivity(intent);
                listener.activity.finish();
                return;
            }
            // Any other kind expects a UserInfoCallback. The camera hint is shown first, then the
            // CAMERA permission is requested, with a CallbackRouter of kind 8 around this
            // dispatcher receiving the result.
            default: {
                UserInfoCallback cb = (UserInfoCallback) target;
                UserInfoActivity ac = cb.activity;
                UserInfoActivity.showPermissionHint(ac, ac.getString(R.string.camera_permission_prompt2));
                new PermissionRequest(cb.activity).permission("android.permission.CAMERA")
                        .request(new CallbackRouter(8, this));
            }
        }
    }

    @Override
    public void onRecordStart() {
        // The microphone is live: the model or session counts as running (recording) until
        // onRecordStop or its own stop clears the flag. Kind 5 reports it as onRecordStop reports
        // the end (false: not ended). The dialog kinds need no state here.
        switch (kind) {
            case 4: {
                ((AsrModel) target).running = true;
                return;
            }
            case 5: {
                ((FreeTalkModel) target).running = true;
                ((FreeTalkModel) target).notifyEndOfSpeech(false);
                return;
            }
            case 6: {
                ((RtasrSession) target).recording = true;
                return;
            }
        }
    }

    @Override
    public void onRecordStop() {
        // Only kinds 5 and 6 react: kind 5 reports the end of speech as true, and kind 6 stops its
        // session, after which onAudioData drops late buffers.
        switch (kind) {
            case 5: {
                FreeTalkModel freeTalkModel = (FreeTalkModel) target;
                freeTalkModel.notifyEndOfSpeech(true);
                return;
            }
            case 6: {
                RtasrSession rtSession = (RtasrSession) target;
                rtSession.stop();
                return;
            }
        }
    }

    /**
     * Not an end of input. Kind 5 reports end-of-speech false, as at record start. Kind 6 pauses
     * its session, and onAudioData then stops writing the PCM cache.
     */
    public void onPause() {
        switch (kind) {
            case 5: {
                FreeTalkModel freeTalkModel = (FreeTalkModel) target;
                freeTalkModel.notifyEndOfSpeech(false);
                return;
            }
            case 6: {
                RtasrSession rtSession = (RtasrSession) target;
                rtSession.pause();
                return;
            }
        }
    }

    /**
     * The level is passed on through the listener's onTranslated, and only when a listener is set;
     * kind 4 and the dialog kinds ignore it.
     */
    @Override
    public void onVolume(double v) {
        switch (kind) {
            case 5: {
                FreeTalkModel freeTalkModel = (FreeTalkModel) target;
                if (freeTalkModel.resultListener != null) {
                    freeTalkModel.resultListener.onTranslated(v);
                }
                return;
            }
            case 6: {
                RtasrSession rtFreeTalkSession = (RtasrSession) target;
                if (rtFreeTalkSession.listener != null) {
                    rtFreeTalkSession.listener.onTranslated(v);
                }
                return;
            }
        }
    }

    /**
     * Every branch skips empty buffers. Only kind 6 uses p0, passing it to sendAudio.
     */
    @Override
    public void onAudioData(int p0, byte[] audioData) {
        switch (kind) {
            case 4: {
                if (audioData.length != 0) {
                    AsrModel asrModel = (AsrModel) target;
                    asrModel.asr.write(audioData);
                }
                return;
            }
            case 5: {
                if (audioData.length != 0) {
                    FreeTalkModel freeTalkModel = (FreeTalkModel) target;
                    freeTalkModel.asr.write(audioData);
                }
                return;
            }
            case 6: {
                // After the session stops, late buffers are dropped. Before that, each buffer is
                // both written to the PCM cache (not while paused, as sendAudio) and sent with its p0.
                if (audioData.length != 0 && !((RtasrSession) target).stopped) {
                    if (!((RtasrSession) target).paused) {
                        ((RtasrSession) target).asr.write(audioData);
                    }
                    ((RtasrSession) target).sendAudio(p0, audioData);
                }
                return;
            }
            default: {
                // The assistant dialog writes to its recognizer only while processing and with a
                // recognizer present. Audio captured while a chat reply is pending or speech is
                // playing is dropped.
                if (audioData.length != 0 && !(((VoiceAssistantDialog) target).isChatPending || TtsManagerHolder.ttsManager.playing) && ((VoiceAssistantDialog) target).rtAsr != null && ((VoiceAssistantDialog) target).isProcessing) {
                    ((VoiceAssistantDialog) target).rtAsr.write(audioData);
                }
            }
        }
    }

    @Override
    public void onAuthSuccess() {
        // Kind 1 only logs. Any other kind expects a HomeActionListener whose host is an AIHomeActivity.
        switch (kind) {
            case 1: {
                Logger.debug("AuthManager", "bindMacToLicense Auth Pass");
                return;
            }
            default: {
                HomeActionListener cb = (HomeActionListener) target;
                AIHomeActivity ac = (AIHomeActivity) cb.host;
                // Loading is hidden first. The success tip is built only if the confirm dialog is
                // not already added: dismissible, with no cancel button, and an
                // AIHomeActionListener of kind 2 handling its buttons.
                ac.hideLoading();
                ac = (AIHomeActivity) cb.host;
                ConfirmDialogFragment confirmDialogFragment = ac.confirmDialog;
                if (!confirmDialogFragment.isAdded()) {
                    confirmDialogFragment.style = 0;
                    confirmDialogFragment.setDismissible(true);
                    confirmDialogFragment.showCancel = false;
                    confirmDialogFragment.title = ac.getString(R.string.tip);
                    confirmDialogFragment.content = ac.getString(R.string.auth_success);
                    confirmDialogFragment.listener = new AIHomeActionListener(ac, 2);
                    confirmDialogFragment.showDialog(ac.obtainFragmentManager(), ac.dialogTag);
                }
            }
        }
    }

    /**
     * Kind 1 only logs. Other kinds hide loading, then pass errCode and reason unchanged to
     * AIHomeActivity.showAuthFailure.
     */
    @Override
    public void onFail(int errCode, String reason) {
        switch (kind) {
            case 1: {
                Logger.debug("AuthManager", "bindMacToLicense Auth Fail");
                return;
            }
            default: {
                HomeActionListener cb = (HomeActionListener) target;
                AIHomeActivity ac = (AIHomeActivity) cb.host;
                ac.hideLoading();
                AIHomeActivity.showAuthFailure((AIHomeActivity) cb.host, errCode, reason);
            }
        }
    }

    /**
     * Kinds 13, 14 and 16 receive a CommonResponse, whose error code decides the tip in
     * handleModifyResponse. The default branch expects a UserInfoCallback target; it shows the
     * success tip and reloads user info so the screen reflects the change.
     */
    @Override
    public void onSuccess(Object o) {
        switch (kind) {
            case 13: {
                CommonResponse res = (CommonResponse) o;
                handleModifyResponse(res);
                return;
            }
            case 14: {
                CommonResponse res = (CommonResponse) o;
                handleModifyResponse(res);
                return;
            }
            case 16: {
                CommonResponse res = (CommonResponse) o;
                handleModifyResponse(res);
                return;
            }
            case 29:
                // A simultaneous interpretation session was deleted; its show screen has already closed.
                return;
            default: {
                Boolean x = (Boolean) o;
                UserInfoCallback cb = (UserInfoCallback) target;
                cb.activity.showTip(cb.activity.getString(R.string.modification_successful), null);
                cb.activity.loadUserInfo();
            }
        }
    }

    /**
     * Profile edit kinds show the generic failure tip on their own activity; any other kind only
     * logs an order-state error.
     */
    @Override
    public void onFail() {
        switch (kind) {
            case 13: {
                BindPhoneActivity cb = (BindPhoneActivity) target;
                cb.showTip(cb.getString(R.string.modification_failed), null);
                return;
            }
            case 14: {
                EditEmailActivity cb = (EditEmailActivity) target;
                cb.showTip(cb.getString(R.string.modification_failed), null);
                return;
            }
            case 16: {
                EditPhoneActivity cb = (EditPhoneActivity) target;
                cb.showTip(cb.getString(R.string.modification_failed), null);
                return;
            }
            case 25: {
                UserInfoCallback cb = (UserInfoCallback) target;
                cb.activity.showTip(cb.activity.getString(R.string.modification_failed), null);
                return;
            }
            default: {
                Logger.error("AuthPayViewModel", "checkOrderPayState error");
            }
        }
    }

    @Override
    public void onSaved(Object o) {
        switch (kind) {
            case 28: {
                OrderInfo orderInfo = (OrderInfo) o;
                // A null order, or any status other than "1", leaves the session timer running,
                // because it is cancelled only in the paid branch.
                if (orderInfo == null) {
                    Logger.error("AuthPayViewModel", "checkOrderPayState error");
                } else {
                    //If the order is paid, complete the payment
                    if ("1".equals(orderInfo.getStatus())) {
                        OrderPollTimer cb = (OrderPollTimer) target;
                        // A null status never equals "1", so it counts as unpaid. ready is set
                        // before the callback runs, and the session timer is cancelled last.
                        cb.viewModel.ready = true;
                        cb.callback.onSaved(orderInfo);
                        cb.viewModel.session.cancel();
                    }
                }
                return;
            }
            // Any other kind receives a Boolean and only logs it.
            default: {
                Boolean aBoolean = (Boolean) o;
                Logger.debug("SimulInterpShowViewModel", "deleteData " + aBoolean);
            }
        }
    }

    /**
     * Ignores kind; target must be an EditPasswordActivity. The code gets a plus prefix, so "44"
     * becomes "+44".
     */
    @Override
    public void onPhoneCodeSelected(String phoneCode) {
        ((ActivityEditPasswordBinding) ((EditPasswordActivity) target).binding).etAreaCode.setText("+" + phoneCode);
    }

    public void onDrawProgress(int p) {
        Logger.info("AIDrawModelImplGpt", "ChatDraw onProgress result " + p);
    }

    public void onDrawFinish(File file) {
        // A null file returns early, after busy is cleared.
        if (file == null) {
            ((DrawResponseCallback) target).owner.busy = false;
            return;
        }
        Logger.info("AIDrawModelImplGpt", "ChatDraw onFinish result " + file.getAbsolutePath());
        DrawResponseCallback cb = (DrawResponseCallback) target;
        // Result code 0 is passed with the request's cache key and prompt, plus the absolute path
        // of the produced file.
        cb.owner.notifyResult(0, cb.cacheKey, cb.prompt, file.getAbsolutePath());
        // busy is cleared only after the result is delivered.
        cb.owner.busy = false;
    }

    /**
     * No result is delivered on failure; only busy is cleared.
     */
    public void onDrawFailure() {
        Logger.error("AIDrawModelImplGpt", "ChatDraw onFailure result ");
        ((DrawResponseCallback) target).owner.busy = false;
    }

    /**
     * Error code 0 is success. The success tip then carries a follow-up action: ActionRunnable 28
     * for the phone binding, ActionCallback 1 for email and ActionCallback 3 for phone. Any other
     * code is turned into a message by ResponseCode.getCodeString and shown without a follow-up.
     * Kind 16 and any unlisted kind use the default branch, which needs an EditPhoneActivity
     * target.
     */
    public void handleModifyResponse(CommonResponse response) {
        switch (kind) {
            case 13: {
                BindPhoneActivity cb = (BindPhoneActivity) target;
                if (response.getErrorCode() == 0) {
                    cb.showTip(cb.getString(R.string.modification_successful), new ActionRunnable(28, this));
                } else {
                    cb.showTip(ResponseCode.getCodeString(cb, response.getErrorCode()), null);
                }
                return;
            }
            case 14: {
                EditEmailActivity ac = (EditEmailActivity) target;
                if (response.getErrorCode() == 0) {
                    ac.showTip(ac.getString(R.string.modification_successful), new ActionCallback(1, this));
                } else {
                    ac.showTip(ResponseCode.getCodeString(ac, response.getErrorCode()), null);
                }
                return;
            }
            default: {
                EditPhoneActivity cb = (EditPhoneActivity) target;
                if (response.getErrorCode() == 0) {
                    cb.showTip(cb.getString(R.string.modification_successful), new ActionCallback(3, this));
                } else {
                    cb.showTip(ResponseCode.getCodeString(cb, response.getErrorCode()), null);
                }
            }
        }
    }

    /**
     * Ignores kind; the exception message goes to target's d, the same sink the error paths in
     * onResponse use.
     */
    @Override
    public void onFailure(Call call, IOException e) {
        ((androidx.emoji2.text.s_2) target).d(e.getMessage());
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        String responseData;
        if (response.isSuccessful()) {
            // OkHttp's body().string() reads the whole body and closes it, so it can be read only
            // once.
            responseData = response.body().string();
            try {
                JSONObject jsonObject = new JSONObject(responseData);
                // getString throws JSONException if access_token or openid is missing, and that
                // exception is reported through d like a malformed body.
                String accessToken = jsonObject.getString("access_token");
                String openId = jsonObject.getString("openid");

                androidx.emoji2.text.s_2.a((androidx.emoji2.text.s_2) target, accessToken, openId);
            } catch (JSONException e) {
                ((androidx.emoji2.text.s_2) target).d(e.getMessage());
            }
        } else {
            // Closed explicitly because this branch never reads the body.
            response.close();
            ((androidx.emoji2.text.s_2) target).d("获取微信token请求失败");
        }
    }

    @Override
    public void onLLMResult(LLMResult result, Object usrContext) {
        // Results tagged with a different chatId are ignored. usrContext must be an Integer, or
        // the cast throws.
        if (((VoiceAssistantDialogFragment) target).chatId == (int) usrContext) { // Current conversation
            Logger.debug("VoiceAssistantDialogFragment", "onLLMResult sid:" + result.getSid());
            String content = result.getContent();
            Logger.error("VoiceAssistantDialogFragment", "onLLMResult:" + content);
            int status = result.getStatus();
            if (!StringUtil.isEmpty(content)) {
                ((VoiceAssistantDialogFragment) target).replyBuilder.append(content);
                // Speech starts once the buffer passes 15 characters. The first time, the whole
                // buffer is spoken and ttsStarted is set; after that, only each new chunk is
                // spoken. A reply of 15 characters or fewer is spoken in full only on status 2.
                // Example: chunks of 10 and 8 characters make 18, so all 18 are spoken; a later
                // chunk of 5 speaks just those 5.
                if (((VoiceAssistantDialogFragment) target).replyBuilder.length() > 15 && ((VoiceAssistantDialogFragment) target).ttsStarted) {
                    TtsManagerHolder.ttsManager.speakAsync("VoiceAssistantDialogFragment", content, ((VoiceAssistantDialogFragment) target).ttsVoice);
                } else if (((VoiceAssistantDialogFragment) target).replyBuilder.length() > 15 && !((VoiceAssistantDialogFragment) target).ttsStarted) {
                    ((VoiceAssistantDialogFragment) target).ttsStarted = true;
                    TtsManagerHolder.ttsManager.speakAsync("VoiceAssistantDialogFragment",
                            ((VoiceAssistantDialogFragment) target).replyBuilder.toString(), ((VoiceAssistantDialogFragment) target).ttsVoice);
                } else if (((VoiceAssistantDialogFragment) target).replyBuilder.length() <= 15 && status == 2) {
                    TtsManagerHolder.ttsManager.speakAsync("VoiceAssistantDialogFragment",
                            ((VoiceAssistantDialogFragment) target).replyBuilder.toString(), ((VoiceAssistantDialogFragment) target).ttsVoice);
                }
                ((VoiceAssistantDialogFragment) target).refreshReply();
            }
            // Status 2 marks the last result: token counts are logged and isChatting is cleared.
            if (status == 2) {
                int completionTokens = result.getCompletionTokens();
                int promptTokens = result.getPromptTokens();
                int totalTokens = result.getTotalTokens();
                Logger.error("VoiceAssistantDialogFragment", "completionTokens:" + completionTokens
                        + "promptTokens:" + promptTokens + "totalTokens:" + totalTokens);
                ((VoiceAssistantDialogFragment) target).isChatting = false;
            }
        }
    }

    @Override
    public void onLLMEvent(LLMEvent event, Object eventUsrContext) {
        Logger.debug("VoiceAssistantDialogFragment", "onLLMEvent\n");
        Log.w("VoiceAssistantDialogFragment", "onLLMEvent: " + event.getEventID() + " " + event.getEventMsg());
    }

    /**
     * Unlike onLLMResult, this does not check chatId, so any error clears isChatting.
     */
    @Override
    public void onLLMError(LLMError error, Object usrContext) {
        Logger.debug("VoiceAssistantDialogFragment", "onLLMError\n");
        Logger.debug("VoiceAssistantDialogFragment", "onLLMError sid:" + error.getSid());
        Logger.error("VoiceAssistantDialogFragment", "errCode:" + error.getErrCode() + "errDesc:" + error.getErrMsg());
        ((VoiceAssistantDialogFragment) target).isChatting = false;
    }
}
