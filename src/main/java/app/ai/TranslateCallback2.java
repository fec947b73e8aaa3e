/*
 * Completes a pending RTASRData once a translation arrives: a non-null TranslateData fills in its
 * translated text and states, and the record is passed to the owner's listener. Both kind values
 * take identical steps.
 */
package app.ai;

import com.selviro.ai.data.RTASRData;
import com.selviro.ai.data.TranslateData;

public final class TranslateCallback2 implements TranslateCallback {
    public final int kind;
    public final AsrResultHandler owner;
    public final RTASRData data;

    public TranslateCallback2(AsrResultHandler asrResultHandler, RTASRData rtasrData, int kind) {
        this.kind = kind;
        this.owner = asrResultHandler;
        this.data = rtasrData;
    }

    @Override // app.ai.TranslateCallback
    public final void onTranslated(Object obj) {
        int kind = this.kind;
        RTASRData rtasrData = this.data;
        AsrResultHandler asrResultHandler = this.owner;
        switch (kind) {
            case 0:
                TranslateData translateData = (TranslateData) obj;
                // A null result is dropped silently; otherwise the data state is set to 0 and the
                // translation state to 2 before the listener sees the record.
                if (translateData != null) {
                    rtasrData.setDataState(0);
                    rtasrData.setTranState(2);
                    rtasrData.setTransData(translateData.getOutText());
                    asrResultHandler.listener.onResult(rtasrData);
                }
                return;
            default:
                TranslateData translateData2 = (TranslateData) obj;
                if (translateData2 != null) {
                    rtasrData.setDataState(0);
                    rtasrData.setTranState(2);
                    rtasrData.setTransData(translateData2.getOutText());
                    asrResultHandler.listener.onResult(rtasrData);
                }
                return;
        }
    }
}
