/*
 * Posts speech results into an AsrViewModel: kind 0 posts a List to textLive, and other kinds post
 * an ASRData to asrLive.
 */
package app.viewmodel;

import com.selviro.ai.data.ASRData;

import java.util.List;

public final class ResultCallback implements app.ai.ResultCallback {
    public final int kind;
    public final AsrViewModel owner;

    public ResultCallback(AsrViewModel owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onTranslated(Object result) {
        int kind = this.kind;
        AsrViewModel owner = this.owner;
        switch (kind) {
            case 0: {
                List list = (List) result;
                // postValue lets the recognizer call this from a background thread.
                owner.textLive.postValue(list);
                return;
            }
            default: {
                ASRData data = (ASRData) result;
                owner.asrLive.postValue(data);
            }
        }
    }
}
