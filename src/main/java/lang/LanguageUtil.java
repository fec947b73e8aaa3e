package lang;

import android.content.Context;

import com.selviro.ai.data.LanguageListItem;

import java.util.ArrayList;
import java.util.List;

/** The AI languages under this package's name; {@link app.language.LanguageUtil} holds them. */
public final class LanguageUtil {

    public static final ArrayList<LanguageListItem> LANG_ONE = app.language.LanguageUtil.LANG_ONE;
    public static final ArrayList<LanguageListItem> LANG_TWO = app.language.LanguageUtil.LANG_TWO;
    public static final ArrayList<LanguageListItem> LANG_THREE = app.language.LanguageUtil.LANG_THREE;

    private LanguageUtil() {
    }

    public static ArrayList<LanguageListItem> currentLanguages() {
        return app.language.LanguageUtil.currentLanguages();
    }

    public static ArrayList<LanguageListItem> getLanguages() {
        return app.language.LanguageUtil.getLanguages();
    }

    public static ArrayList<LanguageListItem> getLanguageList() {
        return app.language.LanguageUtil.getLanguageList();
    }

    public static LanguageListItem findItem(String lang, List<LanguageListItem> list) {
        return app.language.LanguageUtil.findItem(lang, list);
    }

    public static String getLanguageName(Context context, String lang) {
        return app.language.LanguageUtil.getLanguageName(context, lang);
    }

    public static String getDisplayName(Context context, String lang) {
        return app.language.LanguageUtil.getDisplayName(context, lang);
    }

    public static String getSpokesman(String lang) {
        return app.language.LanguageUtil.getSpokesman(lang);
    }
}
