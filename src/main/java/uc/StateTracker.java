package uc;

import androidx.recyclerview.widget.RecyclerView;

import com.selviro.ai.service.CallTransFloatWindowService;

/**
 * Follow-up jobs of the floating call-translation window, chosen by kind. Kind 0 scrolls the
 * window's list to its latest sentence (run once a new list has been shown).
 */
public final class StateTracker implements Runnable {
    public final CallTransFloatWindowService service;
    public final int kind;

    public StateTracker(CallTransFloatWindowService service, int kind) {
        this.service = service;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind != 0 || service.adapter == null || service.floatView == null) {
            return;
        }
        RecyclerView list = service.floatView.findViewById(com.selviro.yinpage.R.id.rv_content);
        int count = service.adapter.getItemCount();
        if (list != null && count > 0) {
            list.scrollToPosition(count - 1);
        }
    }
}
