package app.analytics;

import com.bumptech.glide.manager.s_2;

/**
 * Holds the usage-report switch: b tells whether events are sent, c is the report key and d the
 * context the events go out with (FeatureAi sets them at start-up). The other names hand out this
 * same object.
 */
public final class AnalyticsConfig {
    public static final s_2 tracker = new s_2();
    public static final s_2 dataReportManager = tracker;
    public static final s_2 instance = tracker;
    public static final s_2 session = tracker;
    public static final s_2 dialogManager = tracker;

    private AnalyticsConfig() {
    }
}
