package androidx.recyclerview.widget;

import com.selviro.ai.ui.customview.CustomRecyclerView;

/**
 * Scroll listeners of the app, chosen by kind (the app's own class; the shrinker placed it in this
 * package). Kind 1: a drag on a CustomRecyclerView counts as a touch, so its touch phase starts
 * again and ends three seconds after the drag.
 */
public final class y_2 extends RecyclerView.OnScrollListener {
    public final int kind;
    public final Object target;

    public y_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (kind == 1 && newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            CustomRecyclerView view = (CustomRecyclerView) target;
            view.isTouchActive = true;
            view.lastTouchTime = System.currentTimeMillis();
            view.handler.removeCallbacks(view.resetTouchTask);
            view.handler.postDelayed(view.resetTouchTask, 3000);
        }
    }
}
