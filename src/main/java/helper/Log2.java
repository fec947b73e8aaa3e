package helper;

import app.util.TextUtil;

/**
 * Message building under the name the register callbacks use; app.util.TextUtil does the work.
 */
public final class Log2 {
    private Log2() {
    }

    /** The builder's text followed by middle and end. */
    public static String join(StringBuilder builder, String middle, String end) {
        return TextUtil.concat(builder, middle, end);
    }
}
