package app.handler;

import com.selviro.ai.data.RTASRData;
import com.selviro.ai.data.TranslateData;

import app.ai.RtAsrCallback;
import app.ai.RtAsrCallbacks;
import app.ai.RtasrSession;
import app.ai.TranslateCallback;

/**
 * The separate translation of a final sentence of a real-time session (kind 10 from RtAsrCallback,
 * 11 from RtAsrCallbacks): the sentence gets the translated text, marked as a finished translation,
 * and goes to the session's listeners again. A null result leaves it as it was.
 */
public final class TranslateResultHandler implements TranslateCallback {
    public final Object owner;
    public final int kind;
    public final RTASRData data;

    public TranslateResultHandler(Object owner, int kind, RTASRData data) {
        this.owner = owner;
        this.kind = kind;
        this.data = data;
    }

    @Override
    public final void onTranslated(Object obj) {
        TranslateData translateData = (TranslateData) obj;
        if (translateData == null) {
            return;
        }
        RtasrSession session = this.kind == 10 ? ((RtAsrCallback) this.owner).owner : ((RtAsrCallbacks) this.owner).owner;
        this.data.setDataState(0);
        this.data.setTranState(2);
        this.data.setTransData(translateData.getOutText());
        session.dispatch(this.data);
    }
}
