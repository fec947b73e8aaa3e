package navigation;

import android.app.Activity;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;
import java.util.List;

/**
 * Shared helpers of the app's Kotlin-style code: the base of its function objects (built with
 * their number of arguments), the state check of an activity, and the orientation lookup over
 * Glide's image header parsers.
 */
public abstract class ActivityNavigator {
    /** Reads one value (an orientation) from the image through one header parser. */
    public interface OrientationReader {
        int getOrientation(ImageHeaderParser parser) throws IOException;
    }

    /** Number of arguments the function object takes. */
    public final int arity;

    protected ActivityNavigator(int arity) {
        this.arity = arity;
    }

    /** True when there is no activity, or it is finishing or destroyed. */
    public static boolean isUnavailable(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    /**
     * The first orientation a parser finds (not ImageHeaderParser.UNKNOWN_ORIENTATION), or
     * UNKNOWN_ORIENTATION when none of them finds one.
     */
    public static int getOrientation(List<ImageHeaderParser> parsers, OrientationReader reader) throws IOException {
        for (ImageHeaderParser parser : parsers) {
            int orientation = reader.getOrientation(parser);
            if (orientation != ImageHeaderParser.UNKNOWN_ORIENTATION) {
                return orientation;
            }
        }
        return ImageHeaderParser.UNKNOWN_ORIENTATION;
    }
}
