/*
 * View model for a simultaneous-interpretation session: it owns an RtasrSession recorder, collects
 * SimulInterpListItem entries in items, and exposes them and the elapsed time through LiveData
 * created on first use. Creating listLiveData or timeLiveData also attaches this class's result or
 * duration callback to the recorder. Until getListLiveData is first called, no result callback
 * from here is set. Items survive restarts as JSON under simul_interp_cache through saveCache and
 * restoreCache. saveToDatabase writes them as one entity, and ResultDispatcher.onSaved then clears
 * the cache and the stored record time.
 */
package app.viewmodel;

import android.text.TextUtils;

import app.ai.RtasrSession;
import app.audio.EntityRepository;
import app.audio.ExecutorHolder;
import app.audio.SettingsProvider;
import app.listener.ActionCallback;
import app.listener.CallbackRouter;
import app.listener.DeviceModel;

import com.selviro.ai.data.SimulInterpListItem;
import com.selviro.ai.database.entity.SimulInterpInfoEntity;

import com.selviro.lib.util.GsonUtil;
import app.task.SaveEntityTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;

public final class SimulInterpViewModel2 extends androidx.lifecycle.ViewModel {

    public final ArrayList items = new ArrayList<>();
    /**
     * Kept at one past the item count: restoreCache sets size plus one, and onSaved resets it to
     * 1.
     */
    public int nextIndex = 1;
    public final HashMap cache = new HashMap<>();

    public final RtasrSession recorder;
    public long recordTime;
    public androidx.lifecycle.MutableLiveData timeLiveData;
    public boolean loading;
    public boolean saved;
    public androidx.lifecycle.MutableLiveData listLiveData;
    public androidx.lifecycle.MutableLiveData stateLiveData;

    public SimulInterpViewModel2() {
        // The oversea setting (useTraditional) picks session mode 1, otherwise mode 0. The field is final, so the mode is
        // fixed for this view model.
        if (SettingsProvider.settings.useTraditional) {
            recorder = new RtasrSession(1);
        } else {
            recorder = new RtasrSession(0);
        }
    }

    // Persists the recorded time and stops the session.
    @Override
    public final void onCleared() {
        // Falls back to 0 when no time was ever set. Calling getTimeLiveData here may create the
        // LiveData and attach the duration callback just before the recorder stops.
        Long recorded = (Long) getTimeLiveData().getValue();
        if (recorded == null) {
            recorded = Long.valueOf(0L);
        }
        recordTime = recorded.longValue();
        DeviceModel.getInstance().putString2("si_record_time", String.valueOf(recordTime));
        recorder.stop();
    }

    /**
     * Appends rather than replaces, so a second call duplicates entries; three cached items
     * restored into an empty list give nextIndex 4. setValue means this must run on the main
     * thread.
     */
    public final void restoreCache() {
        String info = DeviceModel.getInstance().getString2("simul_interp_cache", "");
        if (TextUtils.isEmpty(info)) return;
        List<SimulInterpListItem> cached = (List<SimulInterpListItem>) GsonUtil.fromJson(info, new SimulInterpListType().getType());
        items.addAll(cached);
        nextIndex = items.size() + 1;
        getListLiveData().setValue(new ArrayList<>(cached));
    }

    public final androidx.lifecycle.MutableLiveData getTimeLiveData() {
        if (timeLiveData == null) {
            timeLiveData = new androidx.lifecycle.MutableLiveData();
            ActionCallback callback = new ActionCallback(20, this);
            RtasrSession session = this.recorder;
            // Both modes attach the same callback to the same field, so the branch has no effect
            // on the outcome.
            switch (session.mode) {
                case 0:
                    session.durationListener = callback;
                    break;
                default:
                    session.durationListener = callback;
                    break;
            }
        }
        return timeLiveData;
    }

    /** The recorded time under the name the duration callback uses (ActionCallback kind 20). */
    public final androidx.lifecycle.MutableLiveData getDurationLive() {
        return getTimeLiveData();
    }

    public final androidx.lifecycle.MutableLiveData getListLiveData() {
        if (listLiveData == null) {
            listLiveData = new androidx.lifecycle.MutableLiveData();

            CallbackRouter callback = new CallbackRouter(20, this);
            recorder.setResultCallback(callback);

        }
        return listLiveData;
    }

    /**
     * An empty list writes nothing, so a previously stored cache stays as it was.
     */
    public final void saveCache() {
        if (items != null && !items.isEmpty()) {
            DeviceModel.getInstance().putString2("simul_interp_cache", GsonUtil.toJson(items, new CacheListType().getType()));
        }
    }

    /**
     * Start time comes from the first item, and end time and both languages from the last, so a
     * language change mid-session is stored as the final pair. An empty list saves nothing.
     */
    public final void saveToDatabase() {
        if (items != null && !items.isEmpty()) {
            SimulInterpListItem first = (SimulInterpListItem) items.get(0);
            SimulInterpListItem last = (SimulInterpListItem) items.get(items.size() - 1);
            SimulInterpInfoEntity entity = new SimulInterpInfoEntity();
            entity.title = "";
            entity.startTime = first.getTime();
            entity.endTime = last.getTime();
            entity.srcLanguage = last.getSrcLang();
            entity.tranLanguage = last.getTranLang();
            entity.data = GsonUtil.toJson(items, new EntityListType().getType());
            ExecutorService executor = EntityRepository.executor;
            EntityRepository repository = ExecutorHolder.repository;
            // Kind 0 with this view model as target; ResultDispatcher.onSaved uses it to reset
            // items, nextIndex, the cache and the time.
            ResultDispatcher callback = new ResultDispatcher(0, this);
            repository.getClass();
            SaveEntityTask task = new SaveEntityTask(repository, callback, entity, 24);
            // The task is handed to EntityRepository.executor instead of running on the calling
            // thread.
            EntityRepository.executor.execute(task);
        }
    }
}
