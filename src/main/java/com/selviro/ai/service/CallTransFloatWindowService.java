/*
 * Android Service that shows a floating overlay with a conversation list. In onCreate it inflates
 * the layout, requires four child views, adds the view to the WindowManager as an application
 * overlay, sets up the RecyclerView, attaches drag and click handlers, and registers a
 * ServiceCallback in EventHub's registry. The static instance field points at the running service
 * from onCreate until onDestroy. onDestroy removes the overlay and the registry entry under the
 * same key. Because onBind returns null, the service can only be started, not bound.
 */
package com.selviro.ai.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.support.v4.media.session.s_2;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.datepicker.r_2;
import com.youth.banner.adapter.a_2;
import com.selviro.yinpage.R;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

import widget.RecyclerViewHelper;

import kd.CallbackRegistry;

import ld.ConversationAdapter;
import adapter.ItemDiffCallback;

import sc.EventHub;

import uc.DragListener;
import uc.ServiceCallback;
import uc.StateTracker;

import views.ViewFinder;

import app.common.Logger;

/**
 * 通话翻译浮窗服务
 * 创建悬浮窗并注册回调
 */
public class CallTransFloatWindowService extends Service {

    /**
     * Set in onCreate and cleared in onDestroy, so it is null whenever no service is alive.
     */
    public static CallTransFloatWindowService instance;

    public WindowManager windowManager;
    public View floatView;
    public s_2 binding;

    public ConversationAdapter adapter;
    public int layoutMode;

    public CallTransFloatWindowService() {
        new StateTracker(this, 0);
        new ArrayList<>();
    }

    @Override
    public final IBinder onBind(Intent intent) {
        // Returning null makes bindService calls fail, so callers must start the service instead.
        return null;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        instance = this;
        Logger.debug("CallTransFloatWindowService", "onCreate");

        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

        // 初始化悬浮窗视图
        View view = LayoutInflater.from(this).inflate(R.layout.ai_view_float_call_trans, null);
        floatView = view;
        // Starts at the first required view and is replaced at each failed lookup, so the
        // exception names the first missing one. For example, if cl_top_bar and iv_close exist but
        // iv_top does not, it becomes iv_top.
        int missingId = R.id.cl_top_bar;
        if (ViewFinder.findChildViewById(view, R.id.cl_top_bar) != null) {
            if (ViewFinder.findChildViewById(view, R.id.iv_close) != null) {
                if (ViewFinder.findChildViewById(view, R.id.iv_top) != null) {
                    RecyclerView rvContent = (RecyclerView) ViewFinder.findChildViewById(view, R.id.rv_content);
                    if (rvContent != null) {
                        // Built only after all four lookups succeed; code below casts its c field
                        // to RecyclerView.
                        binding = new s_2(20, (ConstraintLayout) view, rvContent, false);

                        // 配置悬浮窗参数
                        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                                WindowManager.LayoutParams.MATCH_PARENT,
                                WindowManager.LayoutParams.WRAP_CONTENT,
                                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
                        // TOP|START makes x and y offsets from the top-left corner, so the overlay
                        // sits 100 pixels down at full width. FLAG_NOT_FOCUSABLE keeps key input
                        // with whatever is behind it.
                        params.gravity = Gravity.TOP | Gravity.START;
                        params.x = 0;
                        params.y = 100;

                        // TYPE_APPLICATION_OVERLAY needs the draw-over-other-apps permission on
                        // the device. The same params object is then handed to the drag and
                        // top-button listeners.
                        windowManager.addView(floatView, params);

                        // 初始化 RecyclerView
                        adapter = new ConversationAdapter(new ItemDiffCallback(17), 2);
                        // With a fixed size and no item animator, list updates don't re-measure
                        // the RecyclerView or animate item changes.
                        RecyclerViewHelper.setLinearLayoutManager(1, (RecyclerView) binding.c);
                        ((RecyclerView) binding.c).setAdapter(adapter);
                        ((RecyclerView) binding.c).setHasFixedSize(true);
                        ((RecyclerView) binding.c).setItemAnimator(null);

                        // 设置拖拽
                        floatView.findViewById(R.id.cl_top_bar).setOnTouchListener(new DragListener(this, params));
                        floatView.findViewById(R.id.iv_top).setOnClickListener(new a_2(this, 17, params));
                        // 点击关闭
                        floatView.findViewById(R.id.iv_close).setOnClickListener(new r_2(25, this));

                        // 注册回调
                        CallbackRegistry registry = EventHub.registry;
                        // Keyed by the literal service name. put replaces any earlier callback
                        // under that key, and onDestroy removes it with the same literal.
                        ServiceCallback callback = new ServiceCallback(this);
                        ((ConcurrentHashMap) registry.callbacks).put("CallTransFloatWindowService", callback);
                        return;
                    }
                    missingId = R.id.rv_content;
                } else {
                    missingId = R.id.iv_top;
                }
            } else {
                missingId = R.id.iv_close;
            }
        }
        // Reached only when a lookup failed; getResourceName gives the full resource name for the
        // error message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        Logger.debug("CallTransFloatWindowService", "onDestroy");
        instance = null;
        // floatView is assigned right after inflation, so this guard only skips removal when
        // onCreate never got that far.
        if (floatView != null) {
            windowManager.removeView(floatView);
        }
        ((ConcurrentHashMap) EventHub.registry.callbacks).remove("CallTransFloatWindowService");
    }

}
