package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.selviro.ai.data.RAASRData;
import com.selviro.ai.data.RecordPartListItem;
import com.selviro.ai.database.entity.RecordInfoEntity;
import com.selviro.lib.util.GsonUtil;

import android.net.Uri;

import app.ai.MediaActions;
import app.ai.StreamListener;
import app.common.TextListener;
import app.common.Logger;
import app.ai.RaasrModelImpl;
import app.ai.RtasrModel;
import app.audio.EntityRepository;
import app.audio.ExecutorHolder;
import app.audio.RepositoryTask;
import app.audio.SettingsProvider;
import app.listener.CallbackRouter;
import app.task.SaveEntityTask;

import java.util.ArrayList;
import java.util.List;

/**
 * The list of saved recordings, and the import of an audio file: the file is transcribed by the
 * transcriber (its results reach a ResultSink kind 0), then saved as a recording under the name
 * the user gives.
 */
public final class RecordListViewModel extends ViewModel {
    public MutableLiveData recordsLive;
    public final MediaActions transcriber;
    /** The transcription of the last imported file, null until one has arrived. */
    public RAASRData transcription;
    /** Hears how the current import goes. */
    public TextListener importListener;

    public RecordListViewModel() {
        if (SettingsProvider.settings.useTraditional) {
            this.transcriber = new RtasrModel();
        } else {
            this.transcriber = new RaasrModelImpl();
        }
        this.transcriber.onLoaded(new ResultSink(this, 0));
    }

    /**
     * Imports an audio file: it is copied and transcribed in language; callback hears the start,
     * the end (the text then waits in transcription for saveRecord) or the failure.
     */
    public final void importAudio(Uri uri, String language, TextListener callback) {
        this.importListener = callback;
        this.transcription = null;
        StreamListener progress = new StreamListener() {
            @Override
            public void onStart() {
                callback.onStart();
            }

            @Override
            public void onError2(String errorMessage) {
                callback.onImportFailed(errorMessage);
            }

            @Override
            public void onFinish() {
                Logger.info("RecordListViewModel", "transcription finished");
            }
        };
        if (this.transcriber instanceof RaasrModelImpl) {
            ((RaasrModelImpl) this.transcriber).callback = progress;
        } else {
            ((RtasrModel) this.transcriber).callback = progress;
        }
        this.transcriber.onSaved(uri, language);
    }

    /** The transcription arrived (ResultSink kind 0/1). */
    public final void onTranscribed(RAASRData data) {
        this.transcription = data;
        if (this.importListener != null) {
            this.importListener.onImported();
        }
    }

    /** Loads the saved recordings on the repository's executor; they reach recordsLive. */
    public final void loadRecords() {
        EntityRepository.executor.execute(new RepositoryTask(ExecutorHolder.repository, new RecordListCallback(this, 0), 1));
    }

    public final void publishRecords(List rows) {
        if (this.recordsLive == null) {
            this.recordsLive = new MutableLiveData();
        }
        this.recordsLive.postValue(rows);
    }

    /**
     * Saves the imported transcription as a recording named title: its text, its parts (with their
     * start time) and the audio file. The new id goes to callback.
     */
    public final void saveRecord(String title, CallbackRouter callback) {
        RecordInfoEntity entity = new RecordInfoEntity();
        entity.title = title;
        entity.recordType = 1;
        entity.addTime = System.currentTimeMillis();
        ArrayList<RecordPartListItem> parts = new ArrayList<>();
        RAASRData data = this.transcription;
        if (data != null) {
            entity.duration = data.getDuration();
            entity.textData = data.getText();
            entity.filePath = data.getAudioFilePath();
            entity.tag = data.getAudioFilePath();
            if (data.getParts() != null) {
                for (RAASRData.RAASRPartData part : data.getParts()) {
                    parts.add(new RecordPartListItem(data.getOrderId(), part.getText(), part.getBg()));
                }
            }
        }
        entity.listData = GsonUtil.toJson(parts, new RecordPartListType().getType());
        this.transcription = null;
        EntityRepository.executor.execute(new SaveEntityTask(ExecutorHolder.repository, new CallbackRouter(17, callback), entity, 25));
    }

    @Override
    public final void onCleared() {
        this.transcriber.onCancel();
    }
}
