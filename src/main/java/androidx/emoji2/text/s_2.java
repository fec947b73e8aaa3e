package androidx.emoji2.text;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * WeChat log-in state of the AI module (not part of emoji2; the shrinker placed it here). a: the
 * app is registered with WeChat; b: the WeChat API object; c: the WeChat app id; d: the app secret
 * used to trade the authorisation code for a token; e: the listeners waiting for the outcome.
 */
public final class s_2 {

    /** Hears how a WeChat log-in ends. */
    public interface Listener {
        /** WeChat granted access: the token and the user's open id, for the backend log-in. */
        void onAuthorized(String accessToken, String openId);

        void onFail(String reason);
    }

    public boolean a;
    public Object b;
    public Object c;
    public Object d;
    public final Set<Listener> e = new CopyOnWriteArraySet<>();

    /** Reports a failed authorisation to every listener. */
    public final void d(String reason) {
        for (Listener listener : e) {
            listener.onFail(reason);
        }
    }

    /** Hands the token WeChat gave to every listener. */
    public static void a(s_2 manager, String accessToken, String openId) {
        for (Listener listener : manager.e) {
            listener.onAuthorized(accessToken, openId);
        }
    }
}
