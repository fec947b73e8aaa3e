package app.codec;

import java.util.regex.Pattern;

/** Codec helpers: the pattern of a codec profile number ("L5", "5"). */
public final class CodecUtil {
    public static final Pattern profilePattern = Pattern.compile("^\\D?(\\d+)$");

    private CodecUtil() {
    }
}
