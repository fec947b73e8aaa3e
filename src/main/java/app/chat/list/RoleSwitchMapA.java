package app.chat.list;

import com.selviro.ai.constant.Role;

// Lookup table from Role ordinals to switch case labels.
public abstract class RoleSwitchMapA {
    /**
     * Sized to Role.values(). Ordinals left at 0 match no case label.
     */
    public static final int[] $SwitchMap$com$selviro$ai$constant$Role = new int[Role.values().length];

    static {
        // NoSuchFieldError is swallowed, so a missing constant leaves its slot at 0.
        try {
            $SwitchMap$com$selviro$ai$constant$Role[Role.B.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
    }
}
