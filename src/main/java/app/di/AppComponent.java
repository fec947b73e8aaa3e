package app.di;

import app.music.TaskState;
import n9.MediaPageCallback;

/** Hands out the app's one player (n9.MediaPageCallback's AudioEffectController) as a TaskState view. */
public final class AppComponent {
    private AppComponent() {
    }

    public static TaskState getPlayer() {
        return new TaskState(MediaPageCallback.getController());
    }
}
