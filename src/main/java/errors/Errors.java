package errors;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Small helpers around failures and item views: the message of a failed return code, the inflation
 * of a list item under its parent, and the failure of a value that was never set.
 */
public final class Errors {
    private Errors() {
    }

    /** The message followed by the return code, e.g. "run error:" and 10 give "run error:10". */
    public static String format(String message, int code) {
        return message + code;
    }

    /** Same as format. */
    public static String concat(String message, int code) {
        return format(message, code);
    }

    /** Inflates layoutId with the context of context's view, attached to root when attach is set. */
    public static View inflate(ViewGroup context, int layoutId, ViewGroup root, boolean attach) {
        return LayoutInflater.from(context.getContext()).inflate(layoutId, root, attach);
    }

    /** Never returns: reports that the value was used before it was set. */
    public static void fail(Object value) {
        throw new IllegalStateException("lateinit property " + value + " has not been initialized");
    }
}
