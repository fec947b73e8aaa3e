package app.device;

import com.bumptech.glide.manager.r_2;

/**
 * Process-wide r_2, created once with a null argument when this class is first used.
 */
public abstract class UserManagerHolder {
    public static final r_2 instance = new r_2((Object) null);
    /** The same manager under the name the screens use. */
    public static final r_2 manager = instance;
    public static final r_2 INSTANCE = instance;
}
