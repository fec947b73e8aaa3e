package app.language;

import android.content.Context;

import com.selviro.ai.data.LanguageListItem;
import com.selviro.yinpage.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.audio.SettingsProvider;

/**
 * The languages of the AI module: for each, its code in the app, its name and flag, its code for
 * the translation service (its), for the speech recogniser's result (aiAsr) and for file
 * transcription (raasr), and the voice the speech synthesiser reads it with. Three sets exist: the
 * default one, the second (Chinese with its dialect and English) and the third (the overseas set,
 * English first); a licence picks which one recording offers. The other LanguageUtil classes of
 * the app delegate here.
 */
public final class LanguageUtil {

    private static final String[][] TABLE = {
            // lang, its, aiAsr, raasr, voice
            {"cn", "cn", "cn", "cn", "xiaoyan"},
            {"cn_cantonese", "yue", "cn_cantonese", "cn_cantonese", "xiaomei"},
            {"en", "en", "en", "en", "catherine"},
            {"ja", "ja", "ja", "ja", "qianhui"},
            {"ko", "ko", "ko", "ko", "kyuri"},
            {"fr", "fr", "fr", "fr", "mariane"},
            {"es", "es", "es", "es", "gabriela"},
            {"ru", "ru", "ru", "ru", "allabent"},
            {"de", "de", "de", "de", "leonie"},
    };

    private static final int[] NAMES = {
            R.string.lang_name_cn, R.string.lang_name_cn_cantonese, R.string.lang_name_en, R.string.lang_name_ja,
            R.string.lang_name_ko, R.string.lang_name_fr, R.string.lang_name_es, R.string.lang_name_ru,
            R.string.lang_name_de,
    };

    private static final int[] FLAGS = {
            R.drawable.ai_ic_area_cn, R.drawable.ai_ic_area_hk, R.drawable.ai_ic_area_en, R.drawable.ai_ic_area_ja,
            R.drawable.ai_ic_area_ko, R.drawable.ai_ic_area_fr, R.drawable.ai_ic_area_es, R.drawable.ai_ic_area_ru,
            R.drawable.ai_ic_area_de,
    };

    public static final List<LanguageListItem> defaultLanguages =
            listOf("cn", "en", "ja", "ko", "fr", "es", "ru", "de");
    public static final List<LanguageListItem> secondLanguages = listOf("cn", "cn_cantonese", "en");
    public static final List<LanguageListItem> thirdLanguages =
            listOf("en", "ja", "ko", "fr", "es", "ru", "de", "cn");

    /** The three sets as the language dialog takes them (first = default). */
    public static final ArrayList<LanguageListItem> LANG_ONE = new ArrayList<>(defaultLanguages);
    public static final ArrayList<LanguageListItem> LANG_TWO = new ArrayList<>(secondLanguages);
    public static final ArrayList<LanguageListItem> LANG_THREE = new ArrayList<>(thirdLanguages);

    private LanguageUtil() {
    }

    private static int indexOf(String lang) {
        for (int i = 0; i < TABLE.length; i++) {
            if (TABLE[i][0].equals(lang)) {
                return i;
            }
        }
        return -1;
    }

    private static LanguageListItem item(int i) {
        String[] row = TABLE[i];
        return new LanguageListItem(row[0], NAMES[i], FLAGS[i], row[1], row[2], row[3]);
    }

    private static List<LanguageListItem> listOf(String... langs) {
        List<LanguageListItem> list = new ArrayList<>();
        for (String lang : langs) {
            list.add(item(indexOf(lang)));
        }
        return Collections.unmodifiableList(list);
    }

    /** Every language, as new items (a screen may mark one selected). */
    public static ArrayList<LanguageListItem> getLanguageList() {
        ArrayList<LanguageListItem> list = new ArrayList<>();
        for (int i = 0; i < TABLE.length; i++) {
            list.add(item(i));
        }
        return list;
    }

    public static ArrayList<LanguageListItem> getLanguages() {
        return getLanguageList();
    }

    /** The set offered for recording: the overseas set on the traditional server, else the default. */
    public static ArrayList<LanguageListItem> currentLanguages() {
        return new ArrayList<>(SettingsProvider.settings.useTraditional ? thirdLanguages : defaultLanguages);
    }

    /** The item of the given code in the list, or null. */
    public static LanguageListItem findLanguage(String lang, List<LanguageListItem> list) {
        if (lang == null || list == null) {
            return null;
        }
        for (LanguageListItem item : list) {
            if (lang.equals(item.getLang())) {
                return item;
            }
        }
        return null;
    }

    public static LanguageListItem findItem(String lang, List<LanguageListItem> list) {
        return findLanguage(lang, list);
    }

    /** The language's name in the app's language; an unknown code is shown as it is. */
    public static String getLanguageName(Context context, String lang) {
        int i = indexOf(lang);
        return i < 0 ? String.valueOf(lang) : context.getString(NAMES[i]);
    }

    public static String getDisplayName(Context context, String lang) {
        return getLanguageName(context, lang);
    }

    /** The synthesiser voice for a language code, or "" when it has none. */
    public static String getSpokesman(String lang) {
        int i = indexOf(lang);
        return i < 0 ? "" : TABLE[i][4];
    }
}
