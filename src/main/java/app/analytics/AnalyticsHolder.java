package app.analytics;

import com.bumptech.glide.manager.s_2;

/** The usage-report switch under this name; the same object as {@link AnalyticsConfig#tracker}. */
public final class AnalyticsHolder {
    public static final s_2 tracker = AnalyticsConfig.tracker;

    private AnalyticsHolder() {
    }
}
