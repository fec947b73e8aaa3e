/*
 * Holds a single TranslateModel, built in mode 1 when SettingsProvider.settings.useTraditional is
 * set and mode 0 otherwise, and exposes it under two field names. It also declares LiveData fields
 * for volume and status.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;

import app.audio.SettingsProvider;

import app.ai.TranslateModel;

public final class AudioViewModel extends ViewModel {
    public final TranslateModel recorder;
    /** The same model under the name the text translation's click listener reads. */
    public final TranslateModel translateModel;
    public androidx.lifecycle.MutableLiveData volumeLive;
    public androidx.lifecycle.MutableLiveData statusLive;

    /**
     * The setting is read only once, here, so a later change applies only to a new view model.
     */
    public AudioViewModel() {
        if (SettingsProvider.settings.useTraditional) {
            this.recorder = new TranslateModel(1);
        } else {
            this.recorder = new TranslateModel(0);
        }
        this.translateModel = recorder;
    }

    @Override
    public final void onCleared() {
    }

}
