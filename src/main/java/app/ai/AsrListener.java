/*
 * Turns SparkChain ASR results into two-way conversation entries for a FreeTalkModel. Each
 * onResult reads only the transcriptions past the owner's resultIndex, joins their segment text,
 * and picks the language seen in the most segments. That language is matched against the AI ASR
 * codes of the source and target languages to choose side A or B. The recognized text is published
 * with dataState 2 and sent to the owner's translator, whose TranslateResultCallback publishes it
 * again with the translation. Status 2 restarts the session with the stored parameters; an error
 * queues the owner's stop task.
 */
package app.ai;

import com.iflytek.sparkchain.core.asr.ASR;
import com.iflytek.sparkchain.core.asr.AsrCallbacks;
import com.iflytek.sparkchain.core.asr.Segment;
import com.iflytek.sparkchain.core.asr.Transcription;
import com.selviro.ai.constant.Role;
import com.selviro.ai.data.LanguageListItem;
import com.selviro.ai.data.RTASRData;

import app.language.LanguageUtil;
import app.util.JsonUtils;
import app.common.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * iFlytek 接口级 ASR 回调——接收识别过程中的中间状态和最终结果。
 *
 * <p>关键流程：
 * <ol>
 *   <li>{@link #onResult} 中解析 status 与识别文本</li>
 *   <li>status=2 表示一轮结束 → 重新启动会话（{@link FreeTalkModel#startSession}）</li>
 *   <li>遍历 transcriptions/segments 统计 language 出现频率，取频次最高的为当前语种</li>
 *   <li>根据匹配的语种决定 A/B 角色，通知识别数据并触发翻译</li>
 * </ol>
 */
public final class AsrListener implements AsrCallbacks {

    public final FreeTalkModel owner;
    public final String srcLang;
    public final String dstLang;

    public AsrListener(final FreeTalkModel owner, final String srcLang, final String dstLang) {
        this.owner = owner;
        this.srcLang = srcLang;
        this.dstLang = dstLang;
    }

    @Override
    public final void onError(final ASR.ASRError errorMsg, final Object o) {
        Logger.info("FreeTalkModelImplIf", "ASR.ASRError error " + errorMsg.getCode());
        // running is cleared before the stop task is queued, so a later startSession is not
        // refused.
        owner.running = false;
        owner.runStopTask();
    }

    @Override
    public final void onBeginOfSpeech() {
    }

    @Override
    public final void onEndOfSpeech() {
    }

    @Override
    public final void onResult(final ASR.ASRResult result, final Object o) {
        final int status = result.getStatus();
        Logger.info("FreeTalkModelImplIf", "onASRResult begin = " + result.getBegin());
        Logger.info("FreeTalkModelImplIf", "onASRResult end = " + result.getEnd());
        Logger.info("FreeTalkModelImplIf", "onASRResult status = " + status);
        Logger.info("FreeTalkModelImplIf", "onASRResult bestMatchText = " + result.getBestMatchText());
        Logger.info("FreeTalkModelImplIf", "onASRResult tag = " + o);

        // ---- 一轮语音识别结束：重新启动会话 ----
        if (status == 2) {
            // Must be cleared first, because startSession does nothing while running is true.
            owner.running = false;
            owner.startSession(owner.sessionId, owner.srcLang, owner.translateFlag, owner.dstLang);
            return;
        }

        // ---- 解析识别结果 ----
        String sid = "FreeTalkModelImplIf" + System.currentTimeMillis();

        final StringBuilder textSb = new StringBuilder();
        final Map<String, Integer> lgCountMap = new HashMap<>();
        String resultTextLang = null;
        int maxCount = 0;

        final List<Transcription> lists = result.getTranscriptions();
        // resultIndex persists across callbacks and is reset to 0 only at session start, so each
        // call reads just the transcriptions it has not seen. With index 2 and four
        // transcriptions, only 2 and 3 are read and the index ends at 4.
        for (int i = owner.resultIndex; i < lists.size(); i++) {
            owner.resultIndex++;
            final Transcription transcription = lists.get(i);
            final List<Segment> segments = transcription.getSegments();

            for (int j = 0; j < segments.size(); j++) {
                final Segment segment = segments.get(j);
                final String text = segment.getText();
                final String lg = segment.getLg();

                textSb.append(text);
                // Each segment counts once for its language. On a tie, the language that reached
                // the count first keeps the lead.
                Integer count = lgCountMap.get(lg);
                if (count != null) {
                    count++;
                } else {
                    count = 1;
                }
                lgCountMap.put(lg, count);
                // Example: segment languages en, zh, zh, en give en 1 (takes the lead), zh 1 (no
                // change), zh 2 (takes the lead), then en 2 (not greater, so zh keeps it).
                if (count > maxCount) {
                    resultTextLang = lg;
                    maxCount = count;
                }
            }
        }

        // No new segments means no language, so nothing is published for this call.
        if (resultTextLang == null) {
            return;
        }
        Logger.info("FreeTalkModelImplIf", "onASRResult language = " + srcLang);
        Logger.info("FreeTalkModelImplIf", "onASRResult tranLanguage = " + dstLang);
        Logger.info("FreeTalkModelImplIf", "onASRResult resultTextLang = " + resultTextLang);
        Logger.info("FreeTalkModelImplIf", "onASRResult textSb = " + textSb);
        Logger.info("FreeTalkModelImplIf", "onASRResult lgCountMap = " + JsonUtils.serializer.toJson(lgCountMap));

        // Both languages must resolve to entries in the language list, or the result is dropped. A
        // detected language that matches neither ASR code also falls through both branches below,
        // and nothing is published.
        final LanguageListItem item = LanguageUtil.findLanguage(srcLang, LanguageUtil.getLanguages());
        final LanguageListItem tranItem = LanguageUtil.findLanguage(dstLang, LanguageUtil.getLanguages());

        if (item == null || tranItem == null) {
            return;
        }

        // 根据识别到的语种决定 A/B 角色和翻译方向
        if(resultTextLang.equals(item.getAiAsrLang())) {
            // ---- A 侧：源语言 → 目标语言 ----
            final RTASRData rtAsrData = new RTASRData(Role.A.name(), sid, 2, srcLang, textSb.toString(),
                    0, dstLang, "");
            // The recognized text goes out first with translation state 0 and empty translated
            // text. The translation arrives later on this same object.
            owner.notifyRtAsrData(rtAsrData);
            // The A side passes mode 0 and the B side mode 1. TranslateResultCallback handles both
            // modes the same way.
            owner.translator.translateByName(sid, srcLang, dstLang, textSb.toString(),
                    new TranslateResultCallback(this, rtAsrData, 0));
        } else if(resultTextLang.equals(tranItem.getAiAsrLang())) {
            // ---- B 侧：目标语言 → 源语言 ----
            final RTASRData rtAsrData = new RTASRData(Role.B.name(), sid, 2, dstLang, textSb.toString(),
                    0, srcLang, "");
            owner.notifyRtAsrData(rtAsrData);
            owner.translator.translateByName(sid, dstLang, srcLang, textSb.toString(),
                    new TranslateResultCallback(this, rtAsrData, 1));
        }
    }

    @Override
    public void onRecordVolume(double volume, int audioLength) {
    }
}
