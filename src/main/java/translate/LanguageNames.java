package translate;

import android.content.Context;

/**
 * Display names of languages; the logic is app.language.LanguageUtil.
 */
public final class LanguageNames {
    private LanguageNames() {
    }

    public static String getDisplayName(Context context, String lang) {
        return app.language.LanguageUtil.getDisplayName(context, lang);
    }
}
