/*
 * Holds one saved call translation for its summary screen. onRecordLoaded copies the entity's
 * fields into plain strings, publishes what is already stored, then queues transcript parsing and
 * the audio length probe on one single-thread executor, so they run in that order off the main
 * thread. Summary outcomes arrive through onSummary or onSummaryFailed, which use setValue and so
 * belong on the main thread, and the updated record is saved again through RecordRepository.
 * releaseAll, run from onCleared, stops further posts and shuts the executor down.
 */
package viewmodel;

import android.media.MediaMetadataRetriever;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selviro.ai.data.ChatGptMessages;
import com.selviro.ai.data.RTASRData;
import com.selviro.ai.data.request.ChatCompletionsAzureRequestBody;
import com.selviro.ai.database.entity.CallTransInfoEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import manager.RecordRepository;
import app.common.Logger;

/**
 * One saved call translation (call_trans_info) for its summary screen: title, the sentences, the
 * text, the audio file and its length, the summary and mind map (asked from Azure or iFlytek by
 * the screen, kept with the record).
 */
public final class CallTransSummaryViewModel extends ViewModel {
    private static final String TAG = "CallTransSummaryViewModel";

    public long id = -1L;
    public CallTransInfoEntity entity;
    public MutableLiveData titleLiveData;
    public MutableLiveData mindMapData;
    public MutableLiveData messageToastData;
    private MutableLiveData transcriptData;
    private MutableLiveData summaryData;
    private MutableLiveData durationData;
    private MutableLiveData progressData;
    public String transcript = "";
    public String language = "cn";
    public String summary = "";
    public String audioPath = "";
    /** Where the sentences come from (the record's list data); read again by loadTranscript. */
    public String audioUrl = "";
    /**
     * Volatile because worker tasks read it after releaseAll clears it on another thread; each
     * task checks it before posting, so a cleared model posts nothing new.
     */
    public volatile boolean running = true;
    public Future task;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public MutableLiveData getTranscriptData() {
        // Each getter creates its LiveData once, so observers and later posts share one instance
        // however often it is called.
        if (transcriptData == null) {
            transcriptData = new MutableLiveData();
        }
        return transcriptData;
    }

    public MutableLiveData getSummaryData() {
        if (summaryData == null) {
            summaryData = new MutableLiveData(SummaryStatus.IDLE);
        }
        return summaryData;
    }

    public MutableLiveData getDurationData() {
        if (durationData == null) {
            durationData = new MutableLiveData();
        }
        return durationData;
    }

    public MutableLiveData getProgressData() {
        if (progressData == null) {
            progressData = new MutableLiveData();
        }
        return progressData;
    }

    /** The record was read (LoadRecordCallback 0). */
    public void onRecordLoaded(CallTransInfoEntity record) {
        entity = record;
        // Null text, language, summary, path and list become "" or "cn", so the isEmpty checks and
        // Gson below never receive null.
        transcript = record.textData == null ? "" : record.textData;
        language = record.langOur == null ? "cn" : record.langOur;
        summary = record.summaryData == null ? "" : record.summaryData;
        audioPath = record.filePath == null ? "" : record.filePath;
        audioUrl = record.listData == null ? "" : record.listData;
        // titleLiveData is dereferenced without a check, so the screen must assign it before a
        // record is loaded; mindMapData is assigned directly too.
        titleLiveData.setValue(record.title);
        if (!summary.isEmpty()) {
            getSummaryData().setValue(SummaryStatus.SUCCESS);
        }
        if (record.mindMapData != null && !record.mindMapData.isEmpty()) {
            mindMapData.setValue(record.mindMapData);
        }
        // The transcript is queued before the audio probe, so on the single worker thread the
        // sentence list is posted first.
        loadTranscript();
        if (!audioPath.isEmpty()) {
            loadAudio();
        }
    }

    /** The audio file's length. */
    public void loadAudio() {
        // Copied to a final local so the task uses the path as it was at submission.
        final String path = audioPath;
        task = executor.submit(() -> {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(path);
                // The duration is a millisecond string, e.g. "183000" for three minutes; a
                // non-numeric value throws NumberFormatException, which the RuntimeException catch
                // below logs.
                String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                if (running && duration != null) {
                    getDurationData().postValue(Long.parseLong(duration));
                }
            } catch (RuntimeException e) {
                Logger.error(TAG, "loadAudio error " + e.getMessage());
            } finally {
                try {
                    retriever.release();
                } catch (Exception ignored) {
                }
            }
        });
    }

    /** The sentences of the call, from the record's list data. */
    public void loadTranscript() {
        final String json = audioUrl;
        task = executor.submit(() -> {
            try {
                // The list data is the Gson JSON of RTASRData sentences written when the call was
                // saved; an empty string parses to null, which is posted as an empty list.
                List<RTASRData> list = new Gson().fromJson(json, new TypeToken<List<RTASRData>>() {
                }.getType());
                if (running) {
                    getTranscriptData().postValue(list == null ? new ArrayList<>() : list);
                }
            } catch (RuntimeException e) {
                Logger.error(TAG, "loadTranscript error " + e.getMessage());
            }
        });
    }

    /** The chat request of a summary: the instruction, then the text of the call. */
    public ChatCompletionsAzureRequestBody buildPrompt(String instruction) {
        ArrayList<ChatGptMessages> messages = new ArrayList<>();
        messages.add(new ChatGptMessages("system", instruction));
        messages.add(new ChatGptMessages("user", transcript));
        ChatCompletionsAzureRequestBody body = new ChatCompletionsAzureRequestBody();
        body.setMessages(messages);
        return body;
    }

    /** A summary arrived: shown, and kept with the record (with its mind map). */
    public void onSummary(String text, String mindMap) {
        summary = text == null ? "" : text;
        getSummaryData().setValue(SummaryStatus.SUCCESS);
        // An absent mind map falls back to the summary, so results given with null store the same
        // text as both summary and mind map.
        String map = mindMap == null || mindMap.isEmpty() ? summary : mindMap;
        if (mindMapData != null) {
            mindMapData.setValue(map);
        }
        if (entity != null) {
            entity.summaryData = summary;
            entity.mindMapData = map;
            RecordRepository.INSTANCE.save(entity, null);
        }
    }

    public void onSummaryFailed(String message) {
        getSummaryData().setValue(SummaryStatus.FAILED);
        if (messageToastData != null) {
            messageToastData.setValue(message);
        }
    }

    public void releaseAll() {
        // running is cleared before shutdownNow, so a task already running skips its post even if
        // it ignores the interrupt.
        running = false;
        executor.shutdownNow();
    }

    @Override
    protected void onCleared() {
        releaseAll();
    }
}
