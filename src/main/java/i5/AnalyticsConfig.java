package i5;

import com.bumptech.glide.manager.s_2;

/** The usage-report switch under another name: the one object of app.analytics.AnalyticsConfig. */
public final class AnalyticsConfig {
    public static final s_2 instance = app.analytics.AnalyticsConfig.tracker;
    public static final s_2 tracker = app.analytics.AnalyticsConfig.tracker;

    private AnalyticsConfig() {
    }
}
