package com.selviro.yinpage;

import android.app.Application;

import com.selviro.ai.FeatureAi;
import com.selviro.lib.util.ContextUtil;

/**
 * The app's start: hands the application context to the utilities that read it (settings store,
 * logs), registers the open-screen list (app.device.ActivityCollector) and sets up the AI module
 * (its settings store, receivers, voice commands and usage-report context) before the first screen
 * runs.
 */
public class YinpageApplication extends Application implements androidx.work.Configuration.Provider {
    @Override
    public void onCreate() {
        super.onCreate();
        ContextUtil.init(this);
        registerActivityLifecycleCallbacks(app.device.ActivityCollector.INSTANCE);
        FeatureAi featureAi = FeatureAi.getInstance();
        featureAi.init(this);
        featureAi.initDataReportManager(this);
    }

    /** WorkManager (the white noise sleep timer) starts on first use with the default settings. */
    @Override
    public androidx.work.Configuration getWorkManagerConfiguration() {
        return new androidx.work.Configuration.Builder().build();
    }
}
