package display;

import android.content.Context;

import com.selviro.lib.util.DisplayUtil;

/** dp to pixels under another name; DisplayUtil does the work. */
public final class DensityUtils {

    private DensityUtils() {
    }

    public static int dp(Context context, float dp) {
        return DisplayUtil.dpToPx(context, dp);
    }
}
