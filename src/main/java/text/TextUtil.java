/*
 * Stateless static text helpers; the private constructor prevents instances.
 */
package text;

import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

/** Small text helpers: joining, emptiness and a label's colour from a colour resource. */
public final class TextUtil {
    private TextUtil() {
    }

    public static String concat(String first, String second) {
        // A null part becomes the text "null", as in Java string concatenation.
        return first + second;
    }

    public static StringBuilder newBuilder(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }

    public static boolean isEmpty(CharSequence text) {
        // A null sequence counts as empty.
        return text == null || text.length() == 0;
    }

    public static void setTextColor(Fragment fragment, int colorRes, TextView view) {
        // requireContext throws while the fragment is not attached, so call this only while it is.
        view.setTextColor(ContextCompat.getColor(fragment.requireContext(), colorRes));
    }
}
