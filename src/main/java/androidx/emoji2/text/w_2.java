package androidx.emoji2.text;

import com.bumptech.glide.manager.s_2;

/**
 * Holds the app's one user session (login state, token, user info): every screen and callback reads
 * and updates it through {@code w_2.a}.
 */
public final class w_2 {
    public static final s_2 a = new s_2();

    private w_2() {
    }
}
