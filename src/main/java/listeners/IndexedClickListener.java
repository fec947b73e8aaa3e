package listeners;

import android.app.Activity;
import android.view.View;

/** Click listeners of the AI screens, chosen by index. Index 0: the back button closes the screen. */
public final class IndexedClickListener implements View.OnClickListener {
    public final int index;
    public final Object target;

    public IndexedClickListener(int index, Object target) {
        this.index = index;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        if (index == 0) {
            ((Activity) target).finish();
        }
    }
}
