package app.scan;

import com.google.zxing.DecodeHintType;
import com.king.zxing.DecodeFormatManager;

import java.util.EnumMap;

/** The decode hints of a picked image: every format zxing-lite decodes by default. */
public final class ScanHints {
    public static final EnumMap<DecodeHintType, Object> HINTS = new EnumMap<>(DecodeFormatManager.DEFAULT_HINTS);

    private ScanHints() {
    }
}
