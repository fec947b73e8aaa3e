package session;

import android.content.Context;

import androidx.emoji2.text.w_2;

import com.bumptech.glide.manager.s_2;

/**
 * The app-wide session under the name some screens import: the one user session, the application
 * context the AI module was started with, and the text checks of app.session.AppSession.
 */
public final class AppSession {

    /**
     * The application context, set when the AI module is initialised.
     */
    public static Context appContext;

    /**
     * The one user session of the app (login state, token and profile).
     */
    public static final s_2 userSession = w_2.a;

    private AppSession() {
    }

    public static boolean isEmpty(CharSequence text) {
        return app.session.AppSession.isEmpty(text);
    }
}
