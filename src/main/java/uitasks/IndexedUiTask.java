package uitasks;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.selviro.yinpage.R;

/**
 * A main-thread step that needs a list position. Kind 4: the AI drawing screen (an Activity with
 * the chat list rv_chat) scrolls to the position, its newest picture; a negative position (empty
 * list) does nothing.
 */
public final class IndexedUiTask implements Runnable {
    public final int index;
    public final int kind;
    public final Object target;

    public IndexedUiTask(int index, int kind, Object target) {
        this.index = index;
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 4: {
                if (index < 0 || !(target instanceof Activity)) {
                    return;
                }
                Activity activity = (Activity) target;
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                View list = activity.findViewById(R.id.rv_chat);
                if (list instanceof RecyclerView) {
                    ((RecyclerView) list).scrollToPosition(index);
                }
                break;
            }
            default:
                break;
        }
    }
}
