package app.device.type;

import com.selviro.yinpage.R;

/**
 * Tone volume (volume gear) of the earbuds: level is the gear the earbuds report, resId the text
 * shown for it.
 */
public enum SoundEffect {
    HIGH(3, R.string.high),
    MIDDLE(2, R.string.middle),
    LOW(1, R.string.low),
    NONE(0, R.string.none);

    public final int code;
    public final int value;
    public final int level;
    public final int resId;

    SoundEffect(int level, int resId) {
        this.code = level;
        this.value = level;
        this.level = level;
        this.resId = resId;
    }
}
