/*
 * A RecyclerView that records recent touching. Every down or move event sets isTouchActive, stamps
 * lastTouchTime and reposts resetTouchTask 3000 ms ahead. The task therefore runs only once
 * touching has stopped for three seconds.
 */
package com.selviro.ai.ui.customview;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.y_2;

import listeners.ResetTouchTask;

public class CustomRecyclerView extends RecyclerView {

    public boolean isTouchActive = false;
    public long lastTouchTime = 0;
    /**
     * Built without a Looper argument, so it posts to the looper of the thread that creates the
     * view.
     */
    public final Handler handler = new Handler();
    public final ResetTouchTask resetTouchTask = new ResetTouchTask(5, this);

    public CustomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnScrollListener(new y_2(1, this));
    }

    @Override
    public final boolean onTouchEvent(MotionEvent e) {
        int action = e.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            isTouchActive = true;
            lastTouchTime = System.currentTimeMillis();  // 记录最后一次触摸时间
            handler.removeCallbacks(resetTouchTask);  // 清除之前的任务
            handler.postDelayed(resetTouchTask, 3000);  // 3秒后重置状态
        }
        return super.onTouchEvent(e);
    }
}
