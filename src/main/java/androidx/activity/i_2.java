package androidx.activity;

import app.audio.AudioEffectController;
import app.concurrent.BackgroundTask;

/** Small tasks of the app's own, chosen by kind: 25 releases a cancelled background task, 27 is the player's progress tick. */
public final class i_2 implements Runnable {
    public final int a;
    public final Object b;

    public i_2(int kind, Object owner) {
        this.a = kind;
        this.b = owner;
    }

    @Override
    public void run() {
        switch (a) {
            case 25:
                ((BackgroundTask) b).unregister();
                break;
            default:
                // The progress tick republishes the player's latest state for the screens.
                AudioEffectController controller = (AudioEffectController) b;
                controller.playbackLiveData.setValue(controller.stateLiveData.getValue());
                break;
        }
    }
}
