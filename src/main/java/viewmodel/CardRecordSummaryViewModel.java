/*
 * Drives the summary screen of one card recording. onRecordLoaded publishes the stored text,
 * segments, summary and mind map; transcribe uploads the audio to iFlytek file transcription,
 * whose callback either parses a finished lattice into segments or polls the order again through
 * resumeOrder. Summary requests are built by buildAzureRequest and settle in onSummary or
 * onSummaryFailed. Each result updates the shared entity, which save writes on the
 * EntityRepository executor. pendingOrderId and pendingTaskId let an unfinished transcription or
 * summary be resumed until clear stops that.
 */
package viewmodel;


import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selviro.ai.constant.Role;
import com.selviro.ai.data.ChatGptMessages;
import com.selviro.ai.data.ChatListItem;
import com.selviro.ai.data.RAASRData;
import com.selviro.ai.data.request.ChatCompletionsAzureRequestBody;
import com.selviro.ai.database.entity.RecordInfoEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

import app.audio.SettingsProvider;
import com.iflytek.sparkchain.core.raasr.RAASR;
import com.iflytek.sparkchain.core.raasr.RAASRCallbacks;
import com.selviro.ai.constant.Key;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import app.audio.EntityRepository;
import manager.EntityRepositoryHolder;
import app.common.Logger;

/**
 * One card recording (RecordInfoEntity) for its summary screen: the record, its sentences (the
 * iFlytek file transcription of its audio, an order that is asked again on resume while pending),
 * the summary and the mind map; results are kept with the record.
 */
public final class CardRecordSummaryViewModel extends ViewModel {
    private static final String TAG = "CardRecordSummaryViewModel";

    public long recordId = -1L;
    public RecordInfoEntity entity;
    public String recordText = "";
    public String language = "cn";
    /**
     * Volatile so a false written by clear is seen by whichever thread later calls resumeOrder or
     * resumeTask.
     */
    public volatile boolean running = true;
    public Future pendingFuture;
    /** The summary text waiting for its answer ("" when none). */
    public String pendingTaskId = "";
    /** The transcription order waiting for its result ("" when none). */
    public String pendingOrderId = "";
    public MutableLiveData titleResultLiveData;
    public MutableLiveData mindMapResultLiveData;
    private MutableLiveData recordInfoLiveData;
    private MutableLiveData segmentsLiveData;
    private MutableLiveData statusLiveData;
    private MutableLiveData summaryLiveData;
    private MutableLiveData mindMapLiveData;
    public RAASR transcriber;

    public MutableLiveData getRecordInfoLiveData() {
        if (recordInfoLiveData == null) {
            recordInfoLiveData = new MutableLiveData();
        }
        return recordInfoLiveData;
    }

    public MutableLiveData getSegmentsLiveData() {
        if (segmentsLiveData == null) {
            segmentsLiveData = new MutableLiveData();
        }
        return segmentsLiveData;
    }

    public MutableLiveData getStatusLiveData() {
        if (statusLiveData == null) {
            // Status starts IDLE; transcribe sets PROCESSING and the transcription and summary
            // outcomes set SUCCESS or FAILED.
            statusLiveData = new MutableLiveData(ProcessStatus.IDLE);
        }
        return statusLiveData;
    }

    public MutableLiveData getSummaryLiveData() {
        if (summaryLiveData == null) {
            summaryLiveData = new MutableLiveData();
        }
        return summaryLiveData;
    }

    public MutableLiveData getMindMapLiveData() {
        if (mindMapLiveData == null) {
            mindMapLiveData = new MutableLiveData();
        }
        return mindMapLiveData;
    }

    /** The record was read (FetchCallback 0). */
    public void onRecordLoaded(RecordInfoEntity record) {
        entity = record;
        recordText = record.textData == null ? "" : record.textData;
        getRecordInfoLiveData().setValue(record);
        // Stored segments are the ChatListItem JSON written by onTranscribed, so a transcribed
        // recording reopens with its sentences.
        if (record.listData != null && !record.listData.isEmpty()) {
            List<ChatListItem> segments = new Gson().fromJson(record.listData, new TypeToken<List<ChatListItem>>() {
            }.getType());
            getSegmentsLiveData().setValue(segments);
        }
        if (record.summaryData != null && !record.summaryData.isEmpty()) {
            getSummaryLiveData().setValue(record.summaryData);
        }
        if (record.mindMapData != null && !record.mindMapData.isEmpty()) {
            getMindMapLiveData().setValue(record.mindMapData);
        }
    }

    /** Transcribes the recording's audio file (iFlytek file transcription order); false without a file. */
    public boolean transcribe() {
        // A missing entity, a null path or a file not on disk returns false before any status
        // change.
        if (entity == null || entity.filePath == null || !new File(entity.filePath).exists()) {
            return false;
        }
        getStatusLiveData().setValue(ProcessStatus.PROCESSING);
        // Kept in a field because resumeOrder polls through this same instance.
        transcriber = new RAASR(Key.getIflyRaasrKey(SettingsProvider.settings.useTraditional));
        transcriber.registerCallbacks(new RAASRCallbacks() {
            @Override
            public void onResult(RAASR.RaAsrResult result, Object usrTag) {
                // Status 4 is treated as a finished order whose result holds the lattice JSON; any
                // other status stores the order id and polls once more, so polling repeats
                // callback by callback until status 4 or an error.
                if (result.getStatus() == 4) {
                    pendingOrderId = "";
                    onTranscribed(parseLattice(result.getOrderId(), result.getOrderResult()));
                } else {
                    // The order was taken: its result is asked for (again on resume while pending).
                    pendingOrderId = result.getOrderId();
                    resumeOrder();
                }
            }

            @Override
            public void onError(RAASR.RaAsrError error, Object usrTag) {
                // Clearing the pending order stops resumeOrder from polling an order that failed.
                Logger.error(TAG, "transcription error " + error.getCode());
                pendingOrderId = "";
                getStatusLiveData().postValue(ProcessStatus.FAILED);
                if (titleResultLiveData != null) {
                    titleResultLiveData.postValue("transcription error " + error.getCode());
                }
            }
        });
        transcriber.OstTaskType("iflyrec_voice_cn_10m_ed");
        transcriber.OstNunum(1);
        // The upload tag is time-stamped; a nonzero return means the upload did not start, so
        // FAILED is set at once.
        int code = transcriber.uploadAsync(entity.filePath, "transfer_" + System.currentTimeMillis(), "UPLOAD");
        if (code != 0) {
            getStatusLiveData().setValue(ProcessStatus.FAILED);
            return false;
        }
        return true;
    }

    /** Asks again for the result of a transcription order still pending. */
    public void resumeOrder() {
        // Does nothing after clear, before transcribe or once no order is pending, so it can be
        // called on every resume.
        if (running && transcriber != null && !pendingOrderId.isEmpty()) {
            transcriber.getResultOnceAsync(pendingOrderId, "FETCH");
        }
    }

    /** A summary whose answer never came is asked for again (its text is pendingTaskId). */
    public void resumeTask() {
        // The pending summary text is re-sent on mindMapResultLiveData; it is set in
        // buildAzureRequest and cleared by either summary outcome.
        if (running && !pendingTaskId.isEmpty() && mindMapResultLiveData != null) {
            mindMapResultLiveData.setValue(pendingTaskId);
        }
    }

    /** The sentences of a finished order (lattice entries: json_1best -> st {bg, ed, rt/ws/cw/w}). */
    private static RAASRData parseLattice(String orderId, String orderResult) {
        List<RAASRData.RAASRPartData> parts = new ArrayList<>();
        StringBuilder all = new StringBuilder();
        long end = 0;
        try {
            // For example, two entries with bg 0, ed 1500, word "Hi" and bg 1500, ed 3200, word
            // "there" give parts ("Hi", 0, 1500) and ("there", 1500, 3200), the text "Hithere"
            // with no separator, and end 3200.
            JSONArray lattice = new JSONObject(orderResult).getJSONArray("lattice");
            for (int i = 0; i < lattice.length(); i++) {
                JSONObject st = new JSONObject(lattice.getJSONObject(i).getString("json_1best")).getJSONObject("st");
                StringBuilder words = new StringBuilder();
                JSONArray rt = st.getJSONArray("rt");
                for (int r = 0; r < rt.length(); r++) {
                    JSONArray ws = rt.getJSONObject(r).getJSONArray("ws");
                    for (int w = 0; w < ws.length(); w++) {
                        JSONArray cw = ws.getJSONObject(w).getJSONArray("cw");
                        for (int c = 0; c < cw.length(); c++) {
                            words.append(cw.getJSONObject(c).getString("w"));
                        }
                    }
                }
                // end keeps the last entry's ed as the whole result's end; an empty lattice leaves
                // it 0 with no parts.
                end = st.getLong("ed");
                all.append(words);
                parts.add(new RAASRData.RAASRPartData(words.toString(), st.getLong("bg"), end));
            }
        } catch (JSONException e) {
            Logger.error(TAG, "lattice error " + e.getMessage());
            return null;
        }
        return new RAASRData(orderId, end, all.toString(), parts);
    }

    private void onTranscribed(RAASRData data) {
        if (data == null) {
            getStatusLiveData().postValue(ProcessStatus.FAILED);
            return;
        }
        List<ChatListItem> segments = new ArrayList<>();
        for (RAASRData.RAASRPartData part : data.getParts()) {
            // Each segment uses its start time as both id string and time, the view model's
            // language, and Role.A.
            segments.add(new ChatListItem(String.valueOf(part.getBg()), part.getText(), language, "", "", Role.A, part.getBg()));
        }
        // postValue lets this run from the transcription callback; the entity's text and list are
        // then replaced and saved.
        recordText = data.getText();
        getSegmentsLiveData().postValue(segments);
        getStatusLiveData().postValue(ProcessStatus.SUCCESS);
        if (entity != null) {
            entity.textData = recordText;
            entity.listData = new Gson().toJson(segments);
            save();
        }
    }

    public ChatCompletionsAzureRequestBody buildAzureRequest(String instruction) {
        // The text sent is remembered so resumeTask can send it again if no answer arrives; an
        // empty recordText leaves nothing to resume.
        pendingTaskId = recordText;
        ArrayList<ChatGptMessages> messages = new ArrayList<>();
        messages.add(new ChatGptMessages("system", instruction));
        messages.add(new ChatGptMessages("user", recordText));
        ChatCompletionsAzureRequestBody body = new ChatCompletionsAzureRequestBody();
        body.setMessages(messages);
        return body;
    }

    /** A summary arrived (Azure, or iFlytek with its own mind map). */
    public void onSummary(String summary, String mindMap) {
        pendingTaskId = "";
        getStatusLiveData().setValue(ProcessStatus.SUCCESS);
        getSummaryLiveData().setValue(summary);
        // With no mind map, as from AzureCallback, the summary doubles as the mind map that is
        // shown and saved.
        String map = mindMap == null || mindMap.isEmpty() ? summary : mindMap;
        getMindMapLiveData().setValue(map);
        if (entity != null) {
            entity.summaryData = summary;
            entity.mindMapData = map;
            save();
        }
    }

    public void onSummaryFailed(String message) {
        // Failure clears the pending text too, so resumeTask will not repeat a failed summary.
        pendingTaskId = "";
        getStatusLiveData().setValue(ProcessStatus.FAILED);
        if (titleResultLiveData != null) {
            titleResultLiveData.setValue(message);
        }
    }

    private void save() {
        // The task writes the very entity object this view model keeps, via insertRecord on the
        // EntityRepository executor, and only logs failures.
        final RecordInfoEntity record = entity;
        pendingFuture = EntityRepository.executor.submit(() -> {
            try {
                EntityRepositoryHolder.instance.database.recordDao().insertRecord(record);
            } catch (RuntimeException e) {
                Logger.error(TAG, "save error " + e.getMessage());
            }
        });
    }

    /** A new title for the recording, kept with it. */
    public void rename(String title) {
        if (entity == null) {
            return;
        }
        entity.title = title;
        getRecordInfoLiveData().setValue(entity);
        save();
    }

    public void clear() {
        // After clear, resumeOrder and resumeTask do nothing, though a result already on its way
        // is still handled.
        running = false;
        pendingOrderId = "";
    }
}
