/*
 * Sends a tapped chat row to speech playback: only messages of role 1 with non-empty text count,
 * and a tap while the shared speech manager is playing stops playback instead of starting it.
 */
package chat;

import com.selviro.ai.data.AIChatImageUnderstandingListItem;
import com.selviro.ai.ui.AIImageUnderstandingActivity;

import ld.ConversationAdapter;

/** Kind 6: a tapped answer of the image-understanding screen is read aloud (or stopped while it plays). */
public final class ChatItemClickHandler implements ConversationAdapter.OnItemClickListener {
    public final int kind;
    public final AIImageUnderstandingActivity activity;

    public ChatItemClickHandler(int kind, AIImageUnderstandingActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position, Object item) {
        // Other item types are ignored, and so are taps while the activity has no chat session,
        // because stopping goes through that session.
        if (!(item instanceof AIChatImageUnderstandingListItem) || activity.chatSession == null) {
            return;
        }
        AIChatImageUnderstandingListItem message = (AIChatImageUnderstandingListItem) item;
        if (message.getRole() != 1 || message.getMsg() == null || message.getMsg().isEmpty()) {
            return;
        }
        // The playing flag is app-wide, so tapping any answer stops whatever is playing, not only
        // the tapped one.
        if (app.audio.TtsManagerHolder.ttsManager.playing) {
            activity.chatSession.stopPlayback();
        } else {
            activity.playTts(message.getMsg());
        }
    }
}
