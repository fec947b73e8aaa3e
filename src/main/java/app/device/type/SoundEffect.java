package app.device.type;

import com.selviro.yinpage.R;

/**
 * Tone volume (volume gear) of the earbuds: level is the gear the earbuds report, resId the text
 * shown for it.
 */
public enum SoundEffect {
    NONE(0, R.string.none),
    LOW(1, R.string.low),
    MIDDLE(2, R.string.middle),
    HIGH(3, R.string.high);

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
