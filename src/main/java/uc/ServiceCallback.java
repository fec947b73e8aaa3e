package uc;

import android.os.Handler;
import android.os.Looper;

import com.selviro.ai.service.CallTransFloatWindowService;

import java.util.ArrayList;
import java.util.List;

/**
 * The floating window's listener of the call translation: each new state of the conversation is
 * shown in the window's list (on the main thread), which then scrolls to the latest sentence.
 */
public final class ServiceCallback {
    public final CallTransFloatWindowService service;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public ServiceCallback(CallTransFloatWindowService service) {
        this.service = service;
    }

    public void onConversation(List items) {
        final List copy = new ArrayList(items);
        mainHandler.post(() -> {
            if (service.adapter != null) {
                service.adapter.submitList(copy, new StateTracker(service, 0));
            }
        });
    }
}
