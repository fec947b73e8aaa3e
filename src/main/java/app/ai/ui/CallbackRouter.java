package app.ai.ui;

import android.Manifest;
import android.content.Context;

import androidx.core.app.ActivityCompat;

import com.iflytek.sparkchain.core.LLMCallbacks;
import com.iflytek.sparkchain.core.LLMError;
import com.iflytek.sparkchain.core.LLMEvent;
import com.iflytek.sparkchain.core.LLMResult;
import com.selviro.ai.ui.AIChatActivity;
import com.selviro.ai.ui.AIDrawActivity;
import com.selviro.ai.ui.BindPhoneActivity;
import com.selviro.ai.ui.LoginActivity;

import app.ai.AiChatModelImpl2;
import app.ai.AiDrawModelImpl2;
import app.ai.AsrModel;
import app.ai.RtasrStreamListener;
import app.assistant.dialog.ActionCallback;
import app.assistant.dialog.PhoneCodeSelectListener;
import app.audio.AuthListener;
import app.binding.BindPhoneBinding;
import app.listener.AIDrawClickHandler;
import app.listener.AiHomeCallback;
import app.navigation.ActivityNavigator;
import app.session.AppSession;
import app.common.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The AI module's shared callback; kind selects what it does for its target:
 * 5 the device activation result (FeatureAi), 6 the licence check result (AuthManager),
 * 8 the streamed answer of the text chat (AiChatModelImpl2), 9 the answer of the image chat
 * (AiDrawModelImpl2), 10 the recorded audio of the speech recognizer (AsrModel),
 * 13 / 15 the confirmed deletion of the chat / drawing history, 14 the storage permission prompt,
 * 16 to 27 the login prompt of the AI home features, 29 the picked phone area code.
 */
public final class CallbackRouter implements AuthListener, LLMCallbacks, ActionCallback, PhoneCodeSelectListener, RtasrStreamListener {
    public static final int STORAGE_PERMISSION_REQUEST = 1;

    public final int kind;
    public final Object target;

    public CallbackRouter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAuthSuccess() {
        switch (this.kind) {
            case 5:
                Logger.info("FeatureAi", "activateDevice success");
                return;
            default:
                Logger.info("AuthManager", "device license verified");
        }
    }

    @Override
    public final void onFail(int code, String message) {
        switch (this.kind) {
            case 5:
                Logger.error("FeatureAi", "activateDevice failed " + code + " " + message);
                return;
            default:
                Logger.error("AuthManager", "device license check failed " + code + " " + message);
        }
    }

    /** A streamed part of the answer; usrContext is the sid of the message it belongs to. */
    @Override
    public final void onLLMResult(LLMResult result, Object usrContext) {
        String sid = (String) usrContext;
        String content = result.getContent();
        int status = result.getStatus();
        switch (this.kind) {
            case 8: {
                AiChatModelImpl2 model = (AiChatModelImpl2) this.target;
                if (content != null && !content.isEmpty()) {
                    model.appendMessage(1, sid, content);
                }
                // Status 2 is the last part: the model takes requests again and the cache listener
                // hears which message is complete.
                if (status == 2) {
                    model.busy = false;
                    if (model.chatListener != null) {
                        model.chatListener.onResult(sid);
                    }
                }
                return;
            }
            case 9: {
                AiDrawModelImpl2 model = (AiDrawModelImpl2) this.target;
                byte[] image = result.getImage();
                String path = image != null && image.length > 0 ? saveImage(sid, image) : "";
                model.updateItem(1, sid, content == null ? "" : content, path);
                if (status == 2) {
                    model.chatting = false;
                }
                return;
            }
            default:
                Logger.warn("CallbackRouter", "unexpected LLM result for kind " + this.kind);
        }
    }

    @Override
    public final void onLLMEvent(LLMEvent event, Object usrContext) {
        Logger.debug(this.kind == 9 ? "AIDrawModelImplIf" : "AIChatModelImplIf",
                "onLLMEvent " + event.getEventID() + " " + event.getEventMsg());
    }

    @Override
    public final void onLLMError(LLMError error, Object usrContext) {
        switch (this.kind) {
            case 8:
                Logger.error("AIChatModelImplIf", "onLLMError " + error.getErrCode() + " " + error.getErrMsg());
                ((AiChatModelImpl2) this.target).busy = false;
                return;
            case 9:
                Logger.error("AIDrawModelImplIf", "onLLMError " + error.getErrCode() + " " + error.getErrMsg());
                ((AiDrawModelImpl2) this.target).chatting = false;
                return;
            default:
                Logger.error("CallbackRouter", "onLLMError " + error.getErrCode() + " " + error.getErrMsg());
        }
    }

    @Override
    public final void onRecordStart() {
        Logger.debug("ASRModelImplIf", "record start");
    }

    @Override
    public final void onRecordStop() {
        Logger.debug("ASRModelImplIf", "record stop");
    }

    @Override
    public final void onVolume(double volume) {
        // Kind 10: the recognizer needs no volume; it is only traced.
        Logger.debug("ASRModelImplIf", "volume " + volume);
    }

    /** Kind 10: recorded audio goes to the recognizer; empty buffers are dropped. */
    @Override
    public final void onAudioData(int type, byte[] data) {
        AsrModel model = (AsrModel) this.target;
        if (data.length != 0 && model.asr != null) {
            model.asr.write(data);
        }
    }

    @Override
    public final void onConfirm() {
        Object target = this.target;
        switch (this.kind) {
            case 13:
                ((AIChatActivity) target).viewModel.player.clearHistory();
                return;
            case 14: {
                AIDrawActivity activity = ((AIDrawClickHandler) target).activity;
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        STORAGE_PERMISSION_REQUEST);
                return;
            }
            case 15:
                ((AIDrawActivity) target).viewModel.rtHelper.clearHistory();
                return;
            default:
                // 16 to 27: the feature needs a logged-in user.
                ActivityNavigator.start(((AiHomeCallback) target).activity, LoginActivity.class);
        }
    }

    @Override
    public final void onCancel() {
        Logger.debug("CallbackRouter", "dialog cancelled, kind " + this.kind);
    }

    @Override
    public final void onPhoneCodeSelected(String phoneCode) {
        BindPhoneActivity activity = (BindPhoneActivity) this.target;
        ((BindPhoneBinding) activity.binding).countryCodeEdit.setText(phoneCode);
    }

    /** Writes a generated image to the app's files (ai_draw/sid.png) and returns its path, or "" when that failed. */
    private static String saveImage(String sid, byte[] image) {
        Context context = AppSession.context;
        File dir = new File(context.getFilesDir(), "ai_draw");
        if (!dir.exists() && !dir.mkdirs()) {
            Logger.error("AIDrawModelImplIf", "mkdirs failed " + dir);
            return "";
        }
        File file = new File(dir, sid + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(image);
        } catch (IOException e) {
            Logger.error("AIDrawModelImplIf", "save image failed " + e.getMessage());
            return "";
        }
        return file.getAbsolutePath();
    }
}
