package ya;

import android.content.Context;

import com.selviro.ai.data.LanguageListItem;

import java.util.ArrayList;


/** The AI languages under another name; app.language.LanguageUtil holds them. */
public final class LanguageUtil {


    private LanguageUtil() {
    }

    public static ArrayList<LanguageListItem> getLanguageList() {
        return app.language.LanguageUtil.getLanguageList();
    }

    public static String getLanguageName(Context context, String lang) {
        return app.language.LanguageUtil.getLanguageName(context, lang);
    }
}
