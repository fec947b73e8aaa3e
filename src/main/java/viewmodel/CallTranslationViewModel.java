package viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.selviro.ai.data.ErrorMsg;
import com.selviro.ai.data.RTASRData;
import com.selviro.ai.database.entity.CallTransInfoEntity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import app.ai.ResultCallback2;
import app.ai.RtasrSession;
import app.ai.TaskRunnable;
import app.audio.ResultCallback;
import app.audio.SettingsProvider;
import app.audio.TtsManagerHolder;
import app.listener.PrefsHelper;
import manager.RecordRepository;
import sc.EventHub;
import state.StateHolder;
import app.common.Logger;

/**
 * The call translation: the microphone is recognised in langIn and each sentence translated to
 * langOut (real-time ASR with translation, app.ai.RtasrSession). The conversation goes to the
 * screen (translationData) and to the floating window (EventHub); with auto play on, each
 * translation is read aloud unless muted. Stopping saves the call (call_trans_info) for the list
 * and the summary.
 */
public final class CallTranslationViewModel extends ViewModel {
    private static final String TAG = "CallTranslationViewModel";
    private static final String PARTIAL_KEY = "partial";

    public String langIn = "cn";
    public String langOut = "en";
    public MutableLiveData translationData;
    public MutableLiveData toastData;
    public MutableLiveData delayData;
    public MutableLiveData recordStateData;
    private MutableLiveData speechState;
    private MutableLiveData errorState;
    public final StateHolder stateHolder = new StateHolder();
    public final RtasrSession session;
    /** The sentences of this call by pid (the sentence being spoken under "partial"). */
    public final LinkedHashMap<String, RTASRData> items = new LinkedHashMap<>();
    public boolean autoPlay;
    public boolean muted;
    public long startTime;
    private long sentenceEndTime;

    public CallTranslationViewModel() {
        session = new RtasrSession(SettingsProvider.settings.useTraditional ? 1 : 0);
        session.setTextListener(new Callback(this, 0));
        session.setCallback(new Callback(this, 1));
        stateHolder.value = 0;
        stateHolder.valueCallback = new Callback(this, 3);
        stateHolder.readyCallback = new Callback(this, 4);
        autoPlay = PrefsHelper.getInstance().getInt2("cat_auto_play", 1) == 1;
    }

    /** Whether translations are read aloud (true with auto play on). */
    public MutableLiveData getSpeechState() {
        if (speechState == null) {
            speechState = new MutableLiveData();
        }
        return speechState;
    }

    public MutableLiveData getErrorState() {
        if (errorState == null) {
            errorState = new MutableLiveData();
        }
        return errorState;
    }

    public boolean isRecording() {
        return Integer.valueOf(1).equals(stateHolder.value);
    }

    public void start(String tag) {
        if (isRecording()) {
            return;
        }
        synchronized (items) {
            items.clear();
        }
        publish();
        startTime = System.currentTimeMillis();
        session.start(tag, langIn, true, langOut);
        setRecordState(1);
    }

    public void stop() {
        if (!isRecording()) {
            return;
        }
        session.stop();
        TtsManagerHolder.ttsManager.submitCallback(null);
        setRecordState(0);
        // As the record screen saves: the recording's PCM is encoded to MP3, then the call is kept with it.
        session.executor.execute(new TaskRunnable(session, session.kind, (ResultCallback2) path -> save((String) path)));
    }

    public void setAutoPlay(boolean on) {
        autoPlay = on;
        PrefsHelper.getInstance().putInt2("cat_auto_play", on ? 1 : 0);
        getSpeechState().setValue(on);
    }

    public void setMuted(boolean mute) {
        muted = mute;
        if (mute) {
            TtsManagerHolder.ttsManager.submitCallback(null);
        }
    }

    private void setRecordState(int state) {
        stateHolder.value = state;
        Object callback = stateHolder.valueCallback;
        if (callback != null) {
            ((Callback) callback).invoke(state);
        }
    }

    /** A result of the engine (worker thread): the sentence is added, completed or translated. */
    void onResult(RTASRData data) {
        String pid = data.getPid();
        boolean translated = data.getTranState() == 2 && data.getTransData() != null && !data.getTransData().isEmpty();
        synchronized (items) {
            if (pid == null || pid.isEmpty()) {
                // A result with no text (the recogniser's end of the call) is no sentence.
                if (data.getData() != null && !data.getData().isEmpty()) {
                    items.put(PARTIAL_KEY, data);
                }
            } else if (translated && items.containsKey(pid) && data.getDataState() != 2) {
                items.get(pid).setTransData(data.getTransData());
            } else {
                items.remove(PARTIAL_KEY);
                items.put(pid, data);
            }
        }
        if (data.getDataState() == 2) {
            sentenceEndTime = System.currentTimeMillis();
        }
        if (translated) {
            if (sentenceEndTime != 0L && delayData != null) {
                long delay = System.currentTimeMillis() - sentenceEndTime;
                delayData.postValue(String.format(Locale.US, "%.1fs", delay / 1000f));
            }
            if (autoPlay && !muted) {
                TtsManagerHolder.ttsManager.speakAsync(pid, data.getTransData(), langOut);
            }
        }
        publish();
    }

    void onError(ErrorMsg errorMsg) {
        Logger.error(TAG, "error " + errorMsg);
        getErrorState().postValue(errorMsg);
        setRecordState(0);
    }

    private void publish() {
        List<RTASRData> list = new ArrayList<>();
        synchronized (items) {
            // Copies: a translation set later on a kept sentence then differs from what the list shows.
            for (RTASRData item : items.values()) {
                RTASRData shown = new RTASRData(item.getTag(), item.getSid(), item.getDataState(), item.getSrcLang(),
                        item.getData(), item.getTranState(), item.getTransLang(), item.getTransData());
                shown.setPid(item.getPid());
                list.add(shown);
            }
        }
        if (translationData != null) {
            translationData.postValue(list);
        }
        EventHub.registry.dispatchConversation(list);
    }

    /** Keeps the call, with its recording at filePath, for the list and the summary screen. */
    private void save(String filePath) {
        List<RTASRData> list;
        synchronized (items) {
            list = new ArrayList<>(items.values());
        }
        if (list.isEmpty()) {
            return;
        }
        long now = System.currentTimeMillis();
        StringBuilder text = new StringBuilder();
        for (RTASRData item : list) {
            if (item.getData() != null) {
                text.append(item.getData()).append('\n');
            }
        }
        CallTransInfoEntity entity = new CallTransInfoEntity();
        entity.title = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(startTime));
        entity.startTime = startTime;
        entity.endTime = now;
        entity.addTime = now;
        entity.duration = now - startTime;
        entity.tag = TAG;
        entity.listData = new Gson().toJson(list);
        entity.textData = text.toString();
        entity.langOur = langIn;
        entity.langOther = langOut;
        entity.filePath = filePath;
        RecordRepository.INSTANCE.save(entity, new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                Logger.debug(TAG, "call saved " + data);
            }

            @Override
            public void onFail() {
                Object callback = stateHolder.messageCallback;
                if (callback != null) {
                    ((Callback) callback).invoke(app.session.AppSession.context.getString(com.selviro.yinpage.R.string.ai_call_save_failed_g7));
                }
            }
        });
    }

    @Override
    protected void onCleared() {
        if (isRecording()) {
            stop();
        }
        session.release();
    }
}
