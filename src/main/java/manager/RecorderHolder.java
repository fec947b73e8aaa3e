package manager;

import com.bumptech.glide.manager.s_2;

/** The one AI user session under the name the call translation uses (androidx.emoji2.text.w_2.a). */
public final class RecorderHolder {
    public static final s_2 INSTANCE = androidx.emoji2.text.w_2.a;

    private RecorderHolder() {
    }
}
