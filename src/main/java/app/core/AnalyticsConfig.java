package app.core;

import com.bumptech.glide.manager.s_2;

/**
 * The usage-report switch; the one object is app.analytics.AnalyticsConfig.tracker.
 */
public final class AnalyticsConfig {
    public static final s_2 tracker = app.analytics.AnalyticsConfig.tracker;

    private AnalyticsConfig() {
    }
}
