/*
 * Holds a recording session chosen by the useTraditional setting, plus the segment lists gathered
 * while recording and LiveData for the screen. saveRecord turns the gathered segments into a
 * RecordInfoEntity, saves it on the repository executor and then clears the lists.
 * SummaryViewModel.loadRecord later reads that entity's listData, tag and textData back.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.selviro.ai.data.RTASRData;
import com.selviro.ai.database.entity.RecordInfoEntity;

import app.audio.EntityRepository;
import app.audio.ExecutorHolder;
import app.audio.SettingsProvider;
import app.listener.ActionCallback;
import app.listener.CallbackRouter;
import app.ai.RtasrSession;
import app.task.SaveEntityTask;
import com.selviro.lib.util.GsonUtil;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

public final class RecordViewModel extends ViewModel {
    /**
     * Segment items serialized with RecordPartListType into the entity's listData.
     */
    public final ArrayList segments = new ArrayList();
    /**
     * Real-time results whose data strings are joined into the entity's textData.
     */
    public final ArrayList rtSegments = new ArrayList();
    public MutableLiveData timeLive;
    public final RtasrSession recorder;
    public MutableLiveData textLive;
    public MutableLiveData durationLive;
    public MutableLiveData summaryLive;
    /** The input level while recording (RecordActivity's observer 2). */
    public MutableLiveData resultLive;
    /** The recorder under the name RecordActivity reads. */
    public final RtasrSession session;

    public RecordViewModel() {
        boolean useNewVersion = SettingsProvider.settings.useTraditional;
        if (useNewVersion) {
            this.recorder = new RtasrSession(1);
        } else {
            this.recorder = new RtasrSession(0);
        }
        this.session = this.recorder;
    }

    public final MutableLiveData getTextLive() {
        // Creates summaryLive and attaches the text listener only on the first call; later calls
        // return the same object.
        if (this.summaryLive == null) {
            this.summaryLive = new MutableLiveData();
            ActionCallback callback = new ActionCallback(19, this);
            RtasrSession rec = this.recorder;
            rec.setTextListener(callback);
        }
        return this.summaryLive;
    }

    /**
     * Takes the ViewModel as a parameter; because it ends with setValue, it must run on the main
     * thread.
     */
    public static void saveRecord(RecordViewModel viewModel, String title, CallbackRouter callback, String label) {
        RecordInfoEntity entity = new RecordInfoEntity();
        entity.title = title;
        entity.addTime = System.currentTimeMillis();

        RtasrSession rec = viewModel.recorder;
        long duration;
        switch (rec.mode) {
            case 0: {
                duration = rec.duration;
                break;
            }
            default: {
                duration = rec.duration;
            }
        }
        entity.duration = duration;
        entity.tag = label;

        ArrayList segments = viewModel.segments;
        // Serialization has to happen before the clear below, since the list is emptied
        // afterwards.
        entity.listData = GsonUtil.toJson(segments, new RecordPartListType().getType());

        StringBuilder sb = new StringBuilder();
        ArrayList rt = viewModel.rtSegments;

        // Example: data strings "ab" and "cd" become "abcd", with no separator added.
        for (Object itObj : rt) {
            RTASRData data = (RTASRData) itObj;
            sb.append(data.getData());
        }

        entity.textData = sb.toString();

        ExecutorService executor = EntityRepository.executor;
        EntityRepository repo = ExecutorHolder.repository;

        CallbackRouter router = new CallbackRouter(17, callback);

        SaveEntityTask task = new SaveEntityTask(repo, router, entity, 25);
        // The entity is saved on the executor, and the result returns through the CallbackRouter
        // that wraps the caller's callback.
        EntityRepository.executor.execute(task);

        segments.clear();
        rt.clear();

        MutableLiveData textLive = viewModel.getTextLive();
        // The copy is taken after clearing, so observers always receive an empty list.
        ArrayList copy = new ArrayList(segments);
        textLive.setValue(copy);
    }

    public final void stopRecording() {
        RtasrSession rec = this.recorder;
        switch (rec.mode) {
            case 0: {
                // In either mode the stopped flag is set before stop() is called.
                rec.stopped = true;
                rec.stop();
                break;
            }
            default: {
                rec.stopped = true;
                rec.stop();
            }
        }
    }

    @Override
    public final void onCleared() {
        recorder.release();
    }
}
