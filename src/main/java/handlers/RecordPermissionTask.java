/*
 * Runs once the microphone is allowed. It creates the screen's chat session, feeds the session's
 * list into the chat adapter, registers the screen with the image command manager and replays the
 * launching intent through onNewIntent.
 */
package handlers;

import androidx.lifecycle.MutableLiveData;

import com.selviro.ai.ui.AIImageUnderstandingActivity;

import java.util.ArrayList;
import java.util.List;

import manager.ImageCommandManager;
import model.ImageUnderstandingSession;

/**
 * The image-understanding screen may use the microphone: its session starts, the conversation is
 * shown, and pictures from the earbuds reach the screen.
 */
public final class RecordPermissionTask implements Runnable {
    public final AIImageUnderstandingActivity activity;

    public RecordPermissionTask(AIImageUnderstandingActivity activity) {
        this.activity = activity;
    }

    public void onPermissionGranted() {
        // A screen that already has a session is left alone, so a repeated grant adds no second
        // session or observer.
        if (activity.chatSession != null) {
            return;
        }
        ImageUnderstandingSession session = new ImageUnderstandingSession(activity);
        activity.chatSession = session;
        if (session.newItemData == null) {
            session.newItemData = new MutableLiveData();
        }
        session.listData.observe(activity, value -> {
            // Each emitted list is copied before submitList. Once the diff is applied, the view
            // scrolls to the last item; an empty list skips the scroll, since it would target
            // position -1.
            List list = new ArrayList((List) value);
            activity.chatAdapter.submitList(list, () -> {
                if (!list.isEmpty()) {
                    activity.binding.rvConv.scrollToPosition(list.size() - 1);
                }
            });
        });
        ImageCommandManager.INSTANCE.setListener(activity);
        activity.onNewIntent(activity.getIntent());
    }

    @Override
    public void run() {
        onPermissionGranted();
    }
}
