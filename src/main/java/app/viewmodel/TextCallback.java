/*
 * Posts chat model output into an AiChatViewModel: kind 0 posts a List to chatListLive, and other
 * kinds post a String to textLive.
 */
package app.viewmodel;

import engine.TextResultCallback;

import java.util.List;

public final class TextCallback implements TextResultCallback {
    public final int kind;
    public final AiChatViewModel owner;

    public TextCallback(AiChatViewModel owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    public final void onResult(Object result) {
        int kind = this.kind;
        AiChatViewModel owner = this.owner;
        switch (kind) {
            case 0: {
                // Uses postValue, so results may arrive on any thread, and chatListLive must
                // already exist.
                owner.chatListLive.postValue((List) result);
                return;
            }
            default: {
                owner.textLive.postValue((String) result);
            }
        }
    }
}
