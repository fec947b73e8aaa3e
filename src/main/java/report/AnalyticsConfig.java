package report;

import com.bumptech.glide.manager.s_2;

/** The usage-report switch under another name: the one object of app.analytics.AnalyticsConfig. */
public final class AnalyticsConfig {
    public static final s_2 dataReportManager = app.analytics.AnalyticsConfig.tracker;

    private AnalyticsConfig() {
    }
}
