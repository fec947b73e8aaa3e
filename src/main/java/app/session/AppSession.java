package app.session;

import android.content.Context;

import androidx.emoji2.text.w_2;

import com.bumptech.glide.manager.s_2;
import com.selviro.lib.util.ContextUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;
import java.util.regex.Pattern;

/**
 * The app's shared state and text checks: the application context, the device language, the one
 * user session, and the checks the input screens and the speech results go through. The other
 * AppSession classes of the app delegate here.
 */
public final class AppSession {

    /** The application context, as the start-up gave it to {@link ContextUtil}. */
    public static Context context = ContextUtil.getAppContext();

    /** The language of the device, as its locale gives it. */
    public static String language = Locale.getDefault().getLanguage();

    /** The one user session (the same object as {@code w_2.a}). */
    public static final s_2 userSession = w_2.a;

    /** The earbuds app's signed-in user as its account screens name it (the same object as UserManagerHolder.manager). */
    public static final com.bumptech.glide.manager.r_2 userStore = app.device.UserManagerHolder.manager;

    private AppSession() {
    }

    /** True for null or a text of length 0. */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /** True for null or a text made of white space only. */
    public static boolean isBlank(CharSequence text) {
        if (text == null) {
            return true;
        }
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isWhitespace(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /** Whether the whole input matches the regular expression; null never matches. */
    public static boolean matches(String input, String regex) {
        return input != null && Pattern.matches(regex, input);
    }

    public static boolean matchesRegex(String input, String regex) {
        return matches(input, regex);
    }

    /**
     * The text trimmed, with the punctuation it starts with dropped (speech results often start a
     * fragment with a comma or a full stop). Null stays null.
     */
    public static String normalize(String text) {
        if (text == null) {
            return null;
        }
        String trimmed = text.trim();
        int start = 0;
        while (start < trimmed.length() && isLeadingPunctuation(trimmed.charAt(start))) {
            start++;
        }
        return trimmed.substring(start).trim();
    }

    public static String normalizeText(String text) {
        return normalize(text);
    }

    private static boolean isLeadingPunctuation(char c) {
        return ",.!?;:，。！？；：、".indexOf(c) >= 0;
    }

    /** Throws IllegalStateException when the condition does not hold. */
    public static void checkState(boolean condition) {
        if (!condition) {
            throw new IllegalStateException();
        }
    }

    /** Throws IllegalStateException when the value has not been set (is null). */
    public static void requireState(Object value) {
        checkState(value != null);
    }

    /**
     * The recognised text of one real-time speech result. The result is either plain text or the
     * recogniser's JSON, where the words sit in st.rt[].ws[].cw[].w (st possibly under cn); the
     * words are joined in order. Text that is not such JSON is returned trimmed; null gives "".
     */
    public static String extractText(String data) {
        if (data == null) {
            return "";
        }
        String trimmed = data.trim();
        if (!trimmed.startsWith("{")) {
            return trimmed;
        }
        try {
            JSONObject root = new JSONObject(trimmed);
            JSONObject cn = root.optJSONObject("cn");
            JSONObject st = (cn != null ? cn : root).optJSONObject("st");
            JSONArray rt = st != null ? st.optJSONArray("rt") : null;
            StringBuilder text = new StringBuilder();
            if (rt == null) {
                appendWords(root.optJSONArray("ws"), text);
            } else {
                for (int i = 0; i < rt.length(); i++) {
                    appendWords(rt.getJSONObject(i).optJSONArray("ws"), text);
                }
            }
            return text.toString();
        } catch (JSONException e) {
            return trimmed;
        }
    }

    private static void appendWords(JSONArray ws, StringBuilder text) throws JSONException {
        if (ws == null) {
            return;
        }
        for (int j = 0; j < ws.length(); j++) {
            JSONArray cw = ws.getJSONObject(j).optJSONArray("cw");
            if (cw != null && cw.length() > 0) {
                text.append(cw.getJSONObject(0).optString("w"));
            }
        }
    }
}
