/*
 * Holds a speech-recognition model and a real-time model, both chosen by the useTraditional
 * setting, plus the LiveData that ResultCallback posts recognition output into; clearing the
 * ViewModel releases both models.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import app.audio.SettingsProvider;
import app.ai.AiDrawModelImpl;
import app.ai.AiDrawModelImpl2;
import app.ai.AiModel;
import app.ai.AsrModel;

import java.util.concurrent.ExecutorService;

public final class AsrViewModel extends ViewModel {
    /**
     * ResultCallback posts to textLive and asrLive without creating them, so both must be assigned
     * before results arrive.
     */
    public MutableLiveData textLive;
    public MutableLiveData asrLive;

    public final AsrModel asrHelper;
    public final AiModel rtHelper;

    public AsrViewModel() {
        boolean useNewVersion = SettingsProvider.settings.useTraditional;
        // true selects AsrModel mode 1 with AiDrawModelImpl; false selects mode 0 with
        // AiDrawModelImpl2.
        if (useNewVersion) {
            this.asrHelper = new AsrModel(1);
            this.rtHelper = new AiDrawModelImpl();
        } else {
            this.asrHelper = new AsrModel(0);
            this.rtHelper = new AiDrawModelImpl2();
        }
    }

    @Override
    public final void onCleared() {
        AsrModel helper = this.asrHelper;
        int mode = helper.mode;
        ExecutorService executor = helper.executor;
        // Both modes shut down the same executor. rtHelper is stopped after it.
        switch (mode) {
            case 0:
                executor.shutdown();
                break;
            default:
                executor.shutdown();
                break;
        }
        AiModel ai = this.rtHelper;
        ai.stop();
    }
}
