/*
 * Routes every engine and state event of a CallTranslationViewModel through one class, choosing
 * the action by the kind fixed at construction. Both interface methods call invoke, so the kind,
 * not the method called, decides the handling.
 */
package viewmodel;

import com.selviro.ai.data.ErrorMsg;
import com.selviro.ai.data.RTASRData;

import app.ai.ResultCallback2;
import app.ai.RtasrResult;

/**
 * The call translation's callbacks, by kind: 0 a recognition/translation result (RTASRData),
 * 1 an engine error (ErrorMsg), 2 a message for the user (String), 3 the recording state
 * (Integer), 4 readiness / auto play (Boolean).
 */
public final class Callback implements RtasrResult, ResultCallback2 {
    public final CallTranslationViewModel viewModel;
    public final int kind;

    public Callback(CallTranslationViewModel viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    public void invoke(Object value) {
        switch (kind) {
            case 0:
                viewModel.onResult((RTASRData) value);
                return;
            case 1:
                viewModel.onError((ErrorMsg) value);
                return;
            case 2:
                // Kinds 2 and 3 post only when the screen has assigned the LiveData; postValue
                // lets them run off the main thread.
                if (viewModel.toastData != null) {
                    viewModel.toastData.postValue(value);
                }
                return;
            case 3:
                if (viewModel.recordStateData != null) {
                    viewModel.recordStateData.postValue(value);
                }
                return;
            default:
                // Any kind above 3 lands here; speech is reported on only with auto play on and a
                // value of TRUE, so null or false reads as off.
                viewModel.getSpeechState().postValue(viewModel.autoPlay && Boolean.TRUE.equals(value));
        }
    }

    @Override
    public void onResult(Object obj) {
        invoke(obj);
    }

    @Override
    public void onTranslated(Object obj) {
        invoke(obj);
    }
}
