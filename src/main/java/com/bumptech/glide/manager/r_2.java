package com.bumptech.glide.manager;

import com.selviro.lib.util.GsonUtil;
import com.selviro.lib.util.SpUtil;
import com.selviro.yinpage.data.response.UserInfo;

/**
 * The earbuds app's signed-in user (one instance: UserManagerHolder): b the user's profile,
 * c whether a user is signed in (false in visitor mode), d the session token. The profile and
 * the signed-in flag are kept in SpUtil under the keys the splash screen reads at start-up.
 */
public final class r_2 {
    private static final String KEY_VISITOR = "visitor_mode";
    private static final String KEY_TOKEN = "user_token";
    private static final String KEY_USER = "user_info";

    /** What the holder was made with (not used by the manager itself). */
    public final Object a;
    /** The signed-in user's profile (a UserInfo), or null. */
    public Object b;
    /** True while a user is signed in. */
    public boolean c;
    /** Session token of the signed-in user. */
    public String d;

    public r_2(Object a) {
        this.a = a;
    }

    /** Records whether a user is signed in; signing out forgets the profile and the token. */
    public final void k(boolean signedIn) {
        c = signedIn;
        SpUtil.getInstance().putBoolean(KEY_VISITOR, !signedIn);
        if (!signedIn) {
            b = null;
            d = "";
            SpUtil.getInstance().putString(KEY_USER, "");
            SpUtil.getInstance().putString(KEY_TOKEN, "");
        }
    }

    /** Keeps the signed-in user's profile. */
    public final void l(UserInfo userInfo) {
        b = userInfo;
        SpUtil.getInstance().putString(KEY_USER, userInfo == null ? "" : GsonUtil.toJson(userInfo));
    }

    /** The signed-in user's profile, or null. */
    public final UserInfo e() {
        return (UserInfo) b;
    }

    /** k under the name the account screens use (login, visitor login); the app's session (w_2.a) follows. */
    public final void G(boolean signedIn) {
        k(signedIn);
        androidx.emoji2.text.w_2.a.G(signedIn);
    }

    /** l under the name the login answer uses. */
    public final void I(UserInfo userInfo) {
        l(userInfo);
    }

    /** Signs out (the settings screen's sign-out); the app's session (w_2.a) follows. */
    public final void y() {
        k(false);
        androidx.emoji2.text.w_2.a.y();
    }

    /** e() under the name the profile update callbacks use. */
    public final UserInfo getUserInfo() {
        return e();
    }
}
