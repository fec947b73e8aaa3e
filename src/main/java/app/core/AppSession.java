package app.core;

import android.content.Context;

import com.selviro.lib.util.ContextUtil;

/** The application context and text checks under this package's name; see {@link app.session.AppSession}. */
public final class AppSession {
    /** The application context, as the start-up gave it to {@link ContextUtil}. */
    public static final Context context = ContextUtil.getAppContext();

    private AppSession() {
    }

    public static boolean isBlank(CharSequence text) {
        return app.session.AppSession.isBlank(text);
    }

    public static String normalizeText(String text) {
        return app.session.AppSession.normalize(text);
    }
}
