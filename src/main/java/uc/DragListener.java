/*
 * Moves a floating window by dragging: a finger down records the touch's screen position and the
 * window's position, and each move sets the window to its start plus the finger's offset,
 * re-laying out the float view when one exists.
 */
package uc;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.selviro.ai.service.CallTransFloatWindowService;

/** Lets the user drag the floating call-translation window by its top bar. */
public final class DragListener implements View.OnTouchListener {
    public final CallTransFloatWindowService service;
    public final WindowManager.LayoutParams params;
    private float downRawX;
    private float downRawY;
    private int startX;
    private int startY;

    public DragListener(CallTransFloatWindowService service, WindowManager.LayoutParams params) {
        this.service = service;
        this.params = params;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw coordinates are screen-based, so they do not shift as the window moves under
                // the finger.
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                startX = params.x;
                startY = params.y;
                // Returning true claims the gesture so that the move events reach this listener.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Down at raw (100,200) with the window at (10,20), then a move to (130,190),
                // gives x=40 and y=10.
                params.x = startX + (int) (event.getRawX() - downRawX);
                params.y = startY + (int) (event.getRawY() - downRawY);
                if (service.floatView != null) {
                    service.windowManager.updateViewLayout(service.floatView, params);
                }
                return true;
            default:
                // Up, cancel and other events are left unconsumed.
                return false;
        }
    }
}
