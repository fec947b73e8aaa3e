package n;

import androidx.work.WorkInfo;

/** Names of the work states passed around as ints (WorkInfo.State ordinal + 1). */
public final class TextUtil {
    private TextUtil() {
    }

    public static String stateName(int state) {
        if (state < 1 || state > WorkInfo.State.values().length) {
            return "null";
        }
        return WorkInfo.State.values()[state - 1].name();
    }
}
