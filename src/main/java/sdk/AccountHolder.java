package sdk;

import com.bumptech.glide.manager.s_2;

/** The usage-report switch and the one AI user session, under the names the record-card home uses. */
public final class AccountHolder {
    /** Usage reports (app.analytics.AnalyticsConfig.tracker). */
    public static final s_2 tracker = app.analytics.AnalyticsConfig.tracker;
    /** The logged-in AI user (androidx.emoji2.text.w_2.a). */
    public static final s_2 user = androidx.emoji2.text.w_2.a;

    private AccountHolder() {
    }
}
