package com.bumptech.glide.manager;

import com.selviro.lib.util.GsonUtil;
import com.selviro.lib.util.SpUtil;
import com.selviro.yinpage.data.response.UserInfo;

/**
 * The app's account session and usage-report switch, kept in one object. As a session, b is the
 * logged-in state, c the token and d the cached user info (the AI module's or the earbuds app's);
 * as a report switch, b tells whether usage events are sent, c is the report key and d the context
 * the events are sent with. Session values are kept in SpUtil so that they outlive the process.
 */
public class s_2 {

    private static final String KEY_LOGIN = "ai_login_state";
    private static final String KEY_TOKEN = "user_token";
    private static final String KEY_AI_USER = "ai_user_info";
    private static final String KEY_USER = "user_info";

    public boolean b;
    public Object c;
    public Object d;

    /** Start time of the use now being timed, 0 while none is. */
    public long e;

    public s_2() {
    }

    /** Sets the logged-in state; logging out drops the token and the cached user info. */
    public final void G(boolean loggedIn) {
        this.b = loggedIn;
        SpUtil.getInstance().putBoolean(KEY_LOGIN, loggedIn);
        if (!loggedIn) {
            this.c = null;
            this.d = null;
            SpUtil.getInstance().putString(KEY_TOKEN, "");
            SpUtil.getInstance().putString(KEY_AI_USER, "");
            SpUtil.getInstance().putString(KEY_USER, "");
        }
    }

    /** Keeps the AI module's user info. */
    public final void H(com.selviro.ai.data.response.UserInfo userInfo) {
        this.d = userInfo;
        SpUtil.getInstance().putString(KEY_AI_USER, userInfo == null ? "" : GsonUtil.toJson(userInfo));
    }

    /** Keeps the earbuds app's user info. */
    public final void I(UserInfo userInfo) {
        this.d = userInfo;
        SpUtil.getInstance().putString(KEY_USER, userInfo == null ? "" : GsonUtil.toJson(userInfo));
    }

    /** Keeps the login token. */
    public final void J(String token) {
        this.c = token;
        SpUtil.getInstance().putString(KEY_TOKEN, token == null ? "" : token);
    }

    /** Reloads the logged-in state and the token from storage. */
    public final void J() {
        this.b = SpUtil.getInstance().getBoolean(KEY_LOGIN, false);
        String token = SpUtil.getInstance().getString(KEY_TOKEN, "");
        this.c = token.isEmpty() ? null : token;
    }

    /** Reloads the cached user info from storage when none is held; returns whether one is. */
    public final boolean d() {
        if (this.d == null) {
            String json = SpUtil.getInstance().getString(KEY_AI_USER, "");
            if (json.isEmpty()) {
                json = SpUtil.getInstance().getString(KEY_USER, "");
                this.d = json.isEmpty() ? null : GsonUtil.fromJson(json, UserInfo.class);
            } else {
                this.d = GsonUtil.fromJson(json, com.selviro.ai.data.response.UserInfo.class);
            }
        }
        return this.d != null;
    }

    /** The AI module's user info, read back from storage when not held. */
    public final com.selviro.ai.data.response.UserInfo m() {
        if (this.d instanceof com.selviro.ai.data.response.UserInfo) {
            return (com.selviro.ai.data.response.UserInfo) this.d;
        }
        String json = SpUtil.getInstance().getString(KEY_AI_USER, "");
        com.selviro.ai.data.response.UserInfo info = json.isEmpty() ? null
                : GsonUtil.fromJson(json, com.selviro.ai.data.response.UserInfo.class);
        if (info != null) {
            this.d = info;
        }
        return info;
    }

    /** The earbuds app's user info, read back from storage when not held. */
    public final UserInfo o() {
        if (this.d instanceof UserInfo) {
            return (UserInfo) this.d;
        }
        String json = SpUtil.getInstance().getString(KEY_USER, "");
        UserInfo info = json.isEmpty() ? null : GsonUtil.fromJson(json, UserInfo.class);
        if (info != null) {
            this.d = info;
        }
        return info;
    }

    /** Restores the whole session (state, token, user info) kept from an earlier run. */
    public final void v() {
        J();
        d();
    }

    /** Logs out: drops the state, the token and the cached user info. */
    public final void y() {
        G(false);
    }

    /** Whether a user is logged in. */
    public final boolean x() {
        return this.b;
    }

    /** Starts timing a use (the duration events are measured from here). */
    public final void B() {
        this.e = System.currentTimeMillis();
    }

    /** Ends the use being timed; returns its length in ms, 0 when none was timed. */
    public final long C() {
        long duration = this.e == 0L ? 0L : System.currentTimeMillis() - this.e;
        this.e = 0L;
        return duration;
    }
}
