/*
 * Completes an entry that AsrListener has already published. When the translation arrives, the
 * same RTASRData object gets dataState 0, translation state 2 and the translated text, and the
 * FreeTalkModel publishes it again. Mode 0 and mode 1 run identical code.
 */
package app.ai;

import com.selviro.ai.data.RTASRData;
import com.selviro.ai.data.TranslateData;

/** MT 翻译完成后的结果回调（写入译文并通知识别数据）。 */
public final class TranslateResultCallback implements TranslateCallback {
    public final int mode;
    public final AsrListener owner;
    public final RTASRData rtAsrData;

    public TranslateResultCallback(final AsrListener owner, final RTASRData rtAsrData, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.rtAsrData = rtAsrData;
    }

    @Override
    public final void onTranslated(Object data) {
        switch (mode) {
            case 1:
                TranslateData translateData = (TranslateData) data;
                // A null result publishes nothing, so the entry keeps its earlier untranslated
                // notice.
                if (translateData != null) {
                    rtAsrData.setDataState(0);
                    rtAsrData.setTranState(2);
                    rtAsrData.setTransData(translateData.getOutText());

                    // owner.owner is the FreeTalkModel behind the AsrListener. Publishing the same
                    // object again keeps its sid, so listeners can match it to the earlier notice.
                    owner.owner.notifyRtAsrData(rtAsrData);
                }
                break;
            default:
                TranslateData translateData1 = (TranslateData) data;
                if (translateData1 != null) {
                    rtAsrData.setDataState(0);
                    rtAsrData.setTranState(2);
                    rtAsrData.setTransData(translateData1.getOutText());

                    owner.owner.notifyRtAsrData(rtAsrData);
                }
                break;
        }
    }
}
