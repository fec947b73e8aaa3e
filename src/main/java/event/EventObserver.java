package event;

import androidx.lifecycle.Observer;

import com.selviro.ai.ui.CallTranslationActivity;

/** Kind 8: the call translation's auto play (translations read aloud) is shown on its button. */
public final class EventObserver implements Observer {
    public final int kind;
    public final CallTranslationActivity activity;

    public EventObserver(int kind, CallTranslationActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onChanged(Object value) {
        activity.binding.ivAutoPlay.setSelected(Boolean.TRUE.equals(value));
        activity.binding.ivAutoPlay.setAlpha(Boolean.TRUE.equals(value) ? 1.0f : 0.4f);
    }
}
