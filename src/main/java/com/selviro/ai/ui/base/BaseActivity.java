/*
 * Base screen that each subclass fills in through four hooks, with per-activity locale,
 * registration and resume tracking. attachBaseContext applies a stored language and area before
 * any resources load. onCreate registers the activity in the shared list, locks portrait, builds
 * the binding, sets it as content, and then calls initViews, initData and setListeners in that
 * order. onDestroy removes the activity from the same list.
 */
package com.selviro.ai.ui.base;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import app.audio.ConstantsHolder;

import app.listener.DeviceModel;

import app.common.Logger;

import java.util.Locale;

import androidx.viewbinding.ViewBinding;

public abstract class BaseActivity<T extends ViewBinding> extends AppCompatActivity {

    public T binding;

    public final String tag = this.getClass().getSimpleName();

    /**
     * True between onResume and onPause, false otherwise.
     */
    public boolean resumed;

    @Override
    public final void attachBaseContext(Context newBase) {
        String language = DeviceModel.getInstance().getString("language", "");
        String area = DeviceModel.getInstance().getString("area", "");
        // Applied when either value is set. For example, language "en" with an empty area gives a
        // locale with no country. When both are empty, the system configuration is kept.
        if (!TextUtils.isEmpty(language) || !TextUtils.isEmpty(area)) {
            Locale locale = new Locale(language, area);
            Configuration configuration = new Configuration();
            configuration.setLocale(locale);
            newBase = newBase.createConfigurationContext(configuration);
        }
        super.attachBaseContext(newBase);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ConstantsHolder.holder.activities.add(this);
        try {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (IllegalStateException e) {
            Logger.error(tag, "setRequestedOrientation exception");
        }
        // Unchecked cast: createViewBinding must return the binding type the subclass declared, or
        // later uses of binding fail with ClassCastException.
        binding = (T) createViewBinding();
        setContentView(binding.getRoot());
        initViews();
        initData();
        setListeners();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ConstantsHolder.holder.activities.remove(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    public abstract ViewBinding createViewBinding();

    public abstract void initViews();

    public abstract void initData();

    public abstract void setListeners();

}
