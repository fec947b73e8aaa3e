package util;

import android.content.Context;
import android.util.TypedValue;

/** dp to pixels, as a float for drawing sizes. */
public final class DimenUtils {

    private DimenUtils() {
    }

    public static float dpToPx(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
