package ab;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of the AI home screen as far as the voice assistant needs it: the root and the voice
 * entry button, which is hidden while the assistant dialog is up.
 */
public class ActivityAiHomeBinding implements ViewBinding {
    private final View rootView;

    public final View voiceEntryView;

    public ActivityAiHomeBinding(View rootView, View voiceEntryView) {
        this.rootView = rootView;
        this.voiceEntryView = voiceEntryView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
