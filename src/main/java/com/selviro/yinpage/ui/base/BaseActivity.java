/*
 * Base for the app's view-binding activities. It fixes portrait orientation, applies the
 * language-adjusted context and, during onCreate, drives each subclass through createBinding,
 * setupWebView, initData and setupListeners in that order. A resumed flag follows the lifecycle.
 */
package com.selviro.yinpage.ui.base;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.selviro.lib.util.MultiLanguageUtils;

import androidx.viewbinding.ViewBinding;

public abstract class BaseActivity<T extends ViewBinding> extends AppCompatActivity {

    public T binding;
    public final String className = getClass().getSimpleName();
    public final String tag = className;
    public final String TAG = className;
    /** The tag the page's dialogs are shown under (its class name). */
    public final String dialogTag = className;
    public boolean resumed;

    @Override
    public final void attachBaseContext(Context newBase) {
        // Wraps the incoming context with MultiLanguageUtils before the activity uses it, so the
        // activity works through the returned context.
        super.attachBaseContext(MultiLanguageUtils.attachBaseContext(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); // 设置竖屏
        // The binding must exist before setContentView and before every hook below, since the
        // subclass hooks read it. The cast to T is unchecked, so createBinding must return the
        // subclass's own binding type.
        binding = (T) createBinding();
        setContentView(binding.getRoot());

        setupWebView();
        initData();
        setupListeners();
    }

    @Override
    public void onResume() {
        super.onResume();
        // resumed is true only between onResume and the next onPause.
        resumed = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    public abstract ViewBinding createBinding();

    public abstract void initData();

    public abstract void setupListeners();

    public abstract void setupWebView();
}
