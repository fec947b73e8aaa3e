package product;

import com.selviro.yinpage.R;

/**
 * EQ presets of the earbuds: the mode number the earbuds know them by (0-5; 6 and up are custom
 * slots), the gain of each of the ten bands in dB, the gains used on open-ear models (more low end)
 * and the name and icon colour shown for them.
 */
public enum EqPreset {
    NATURE(0, R.string.eq_nature, R.color.eq_nature_color, new float[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0}),
    ROCK_ROLL(1, R.string.eq_rock, R.color.eq_rock_color, new float[]{5, 4, 2, -1, -2, -1, 2, 4, 5, 5}),
    POP_MUSIC(2, R.string.eq_pop, R.color.eq_pop_color, new float[]{-1, 1, 3, 4, 4, 2, 0, -1, -1, -1}),
    CLASSIC_MUSIC(3, R.string.eq_classic, R.color.eq_classic_color, new float[]{4, 3, 2, 0, -1, -1, 0, 2, 3, 4}),
    JAZZ(4, R.string.eq_jazz, R.color.eq_jazz_color, new float[]{3, 2, 1, 2, -1, -1, 0, 1, 2, 3}),
    COUNTRY_MUSIC(5, R.string.eq_country, R.color.eq_country_color, new float[]{2, 2, 1, 0, -1, 0, 2, 3, 3, 2});

    /** Extra low end open-ear earbuds need on the three lowest bands, in dB. */
    private static final float[] OPEN_EAR_BOOST = {3, 2, 1, 0, 0, 0, 0, 0, 0, 0};
    private static final float MAX_GAIN = 10f;

    private final int mode;
    private final int nameRes;
    private final int colorRes;
    private final float[] gains;

    EqPreset(int mode, int nameRes, int colorRes, float[] gains) {
        this.mode = mode;
        this.nameRes = nameRes;
        this.colorRes = colorRes;
        this.gains = gains;
    }

    public int getMode() {
        return mode;
    }

    public int getValue() {
        return mode;
    }

    public float[] getGains() {
        return gains.clone();
    }

    /** The gains for open-ear earbuds: the preset plus the low-end boost, capped at 10 dB. */
    public float[] getOpenFitGains() {
        float[] result = new float[gains.length];
        for (int i = 0; i < gains.length; i++) {
            result[i] = Math.min(MAX_GAIN, gains[i] + OPEN_EAR_BOOST[i]);
        }
        return result;
    }

    /** String resource of the preset's name. */
    public int getName() {
        return nameRes;
    }

    public int getDisplayName() {
        return nameRes;
    }

    /** Colour resource of the preset's icon. */
    public int getColorRes() {
        return colorRes;
    }

    public int getColorResId() {
        return colorRes;
    }

    /** Drawable resource of the preset's icon (tinted with its colour). */
    public int getIconRes() {
        return R.drawable.eq_preset_icon;
    }

    public int getIconResId() {
        return R.drawable.eq_preset_icon;
    }
}
