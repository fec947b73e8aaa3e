/*
 * Prepares and starts one asynchronous transcription upload for a RaasrModelImpl. run copies the
 * audio from the uri and then, unless the model is already running, marks it running. It creates a
 * fresh RAASR with a key chosen by settings.useTraditional and registers a RaasrCallbackHandler
 * bound to the copied file's path. The task type comes from the language list for the current
 * langIndex. An upload return of 0 fires onStart and leaves the model running, while any other
 * return clears the flag and reports the code through onError2.
 */
package common;

import android.net.Uri;

import com.iflytek.sparkchain.core.raasr.RAASR;
import com.selviro.ai.constant.Key;
import com.selviro.ai.data.LanguageListItem;

import java.io.File;
import java.util.Iterator;

import app.ai.RaasrCallbackHandler;
import app.ai.RaasrModelImpl;
import app.ai.StreamListener;
import app.audio.AppSettings;
import app.audio.SettingsProvider;
import app.session.AppSession;
import app.config.AppConstants;
import app.language.LanguageUtil;
import files.FileUtil;
import app.common.Logger;

/**
 * Background job of the transcription model (kind 29): copies the picked audio (uri) into app
 * storage and uploads it to the RAASR engine in the language given; RaasrCallbackHandler then
 * polls for the text. Like the RtasrModel's import job in app.ai.DispatchTask kind 0.
 */
public final class SaveTask implements Runnable {
    public final RaasrModelImpl model;
    public final Uri uri;
    public final String language;
    public final int kind;

    public SaveTask(RaasrModelImpl model, Uri uri, String language, int kind) {
        this.model = model;
        this.uri = uri;
        this.language = language;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The copy is made before the running check, so a call while the model is busy still
        // copies the file before returning.
        File copy = FileUtil.copyToFile(AppSession.context, uri, AppSession.context.getFilesDir() + AppConstants.FILES_SUBDIR);
        if (copy == null || !copy.exists()) {
            Logger.warn("RAASRModelImplIf", "file is null");
            if (model.callback != null) {
                model.callback.onError2("file is null");
            }
            return;
        }
        String path = copy.getAbsolutePath();
        // Stops a second upload on the same model; this path returns without calling any callback.
        if (model.running) {
            return;
        }
        model.running = true;
        // Every new upload starts queryCount from zero.
        model.queryCount = 0;
        AppSettings settings = SettingsProvider.settings;
        model.raasr = new RAASR(Key.getIflyRaasrKey(settings.useTraditional));
        model.raasr.registerCallbacks(new RaasrCallbackHandler(model, path));
        int langIndex = settings.langIndex;
        // Picks the language list from langIndex; any index other than the two named ones uses the
        // default list.
        Iterator it = (langIndex == AppConstants.SECOND_LANG_INDEX ? LanguageUtil.secondLanguages
                : langIndex == AppConstants.THIRD_LANG_INDEX ? LanguageUtil.thirdLanguages
                : LanguageUtil.defaultLanguages).iterator();
        // Kept when no item matches, so an unknown language still uploads with this channel.
        // language must be non-null because equals is called on it.
        String channel = "iflyrec_voice_cn_10m_ed";
        while (it.hasNext()) {
            LanguageListItem item = (LanguageListItem) it.next();
            if (language.equals(item.getLanguage())) {
                channel = item.getRaasrChannel();
                break;
            }
        }
        model.raasr.OstTaskType(channel);
        model.raasr.OstNunum(1);
        // The "UPLOAD" tag is what RaasrCallbackHandler.onResult starts polling from.
        int ret = model.raasr.uploadAsync(path, "transfer_" + System.currentTimeMillis(), "UPLOAD");
        Logger.info("RAASRModelImplIf", "raasr.aRun ret:" + ret);
        StreamListener listener = model.callback;
        if (ret == 0) {
            if (listener != null) {
                listener.onStart();
            }
            return;
        }
        // Cleared only on failure. After a successful start the flag stays set, so another run on
        // this model returns at the guard above.
        model.running = false;
        if (listener != null) {
            listener.onError2("run error: " + ret);
        }
    }
}
