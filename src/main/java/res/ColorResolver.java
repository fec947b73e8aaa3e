package res;

import android.content.Context;

import androidx.core.content.ContextCompat;

/** A colour resource as an ARGB value. */
public final class ColorResolver {

    private ColorResolver() {
    }

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }
}
