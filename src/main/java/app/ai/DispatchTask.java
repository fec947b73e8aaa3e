/*
 * A multipurpose Runnable whose taskType selects one of four jobs over three untyped fields, each
 * cast back to the type that job needs. Type 0 copies audio from a content Uri into app storage
 * and starts a RAASR upload on an RtasrModel. Type 1 saves a download response. Type 2 and the
 * default deliver a retrofit response or failure to a callback, using the Call held in a
 * DeleteUserCallback's context.
 */
package app.ai;

import android.net.Uri;

import com.iflytek.sparkchain.core.raasr.RAASR;
import com.selviro.ai.constant.Key;
import com.selviro.ai.data.ErrorMsg;
import com.selviro.ai.data.LanguageListItem;
import com.selviro.lib.util.DownloadUtil;

import app.audio.AppSettings;
import app.audio.SettingsProvider;
import app.viewmodel.DeleteUserCallback;
import common.Log2;
import app.config.AppConstants;
import app.language.LanguageUtil;
import app.session.AppSession;
import files.FileUtil;
import errors.Errors;
import net.Call;
import app.common.Logger;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;

public final class DispatchTask implements Runnable {
    public final int taskType;
    public final Object target;
    public final Object argument;
    public final Object payload;

    /**
     * The argument order is target, argument, payload, then type. run casts the fields according
     * to the type, so mismatched objects fail with ClassCastException only when the task runs.
     */
    public DispatchTask(Object obj, Object obj2, Object obj3, int i) {
        this.taskType = i;
        this.target = obj;
        this.argument = obj2;
        this.payload = obj3;
    }

    /**
     * Fixes the type at 1 and maps the string to payload, the listener to target and the response
     * to argument.
     */
    public DispatchTask(String str, DownloadUtil.DownloadListener downloadListener, retrofit2.Response apiResponse) {
        this.taskType = 1;
        this.payload = str;
        this.target = downloadListener;
        this.argument = apiResponse;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.taskType) {
            case 0: {
                RtasrModel rtasrModel = (RtasrModel) this.target;
                Uri uri = (Uri) this.argument;
                String str = (String) this.payload;
                // The copy goes under the files directory plus FILES_SUBDIR. A null or missing
                // result ends the task after a warning.
                File copyToFile = FileUtil.copyToFile(AppSession.context, uri, AppSession.context.getFilesDir() + AppConstants.FILES_SUBDIR);
                if (copyToFile != null && copyToFile.exists()) {
                    String absolutePath = copyToFile.getAbsolutePath();
                    // Only one upload runs at a time: if the model is already running, the task
                    // returns right after the copy.
                    if (rtasrModel.running) {
                        return;
                    }
                    rtasrModel.running = true;
                    rtasrModel.pollCount = 0;
                    AppSettings appSettings = SettingsProvider.settings;
                    // The key depends on the traditional-script setting. The callback receives the
                    // copied file's absolute path for the final result.
                    rtasrModel.raasr = new RAASR(Key.getIflyRaasrKey(appSettings.useTraditional));
                    rtasrModel.raasr.registerCallbacks(new RaasrUploadCallback(rtasrModel, absolutePath));
                    int langIndex = appSettings.langIndex;
                    // langIndex picks the list to search, and any index other than the two special
                    // ones uses the default list.
                    Iterator it = (langIndex == AppConstants.SECOND_LANG_INDEX ? LanguageUtil.secondLanguages
                            : langIndex == AppConstants.THIRD_LANG_INDEX ? LanguageUtil.thirdLanguages
                            : LanguageUtil.defaultLanguages).iterator();
                    // falls back to the default channel when no language matches
                    String strRaasr_channel_default = "iflyrec_voice_cn_10m_ed";
                    while (it.hasNext()) {
                        LanguageListItem languageListItem = (LanguageListItem) it.next();
                        // payload must be a non-null language string; the first item whose
                        // language equals it supplies the channel.
                        if (str.equals(languageListItem.getLanguage())) {
                            strRaasr_channel_default = languageListItem.getRaasrChannel();
                            break;
                        }
                    }
                    rtasrModel.raasr.OstTaskType(strRaasr_channel_default);
                    rtasrModel.raasr.OstNunum(1);
                    // The UPLOAD tag comes back to RaasrUploadCallback, which uses it to tell this
                    // reply apart from later FETCH replies. The task name is made distinct with
                    // the current time in milliseconds.
                    int iUploadAsync = rtasrModel.raasr.uploadAsync(absolutePath, "transfer_" + System.currentTimeMillis(), "UPLOAD");
                    Log2.info("raasr.aRun ret:", iUploadAsync, "RAASRModelImplIf");
                    // Zero means the upload was accepted. On failure, running is cleared before
                    // reporting, so the guard above no longer blocks the next upload.
                    if (iUploadAsync == 0) {
                        StreamListener streamListener = rtasrModel.callback;
                        if (streamListener != null) {
                            streamListener.onStart();
                            return;
                        }
                        return;
                    }
                    rtasrModel.running = false;
                    StreamListener streamListener2 = rtasrModel.callback;
                    if (streamListener2 != null) {
                        streamListener2.onError2("转写服务启动失败");
                    }
                    new ErrorMsg("RAASRModelImplIf", 0, Errors.format("run error:", iUploadAsync));
                    return;
                } else {
                    Logger.warn("RAASRModelImplIf", "file is null");
                    return;
                }
            }
            case 1:
                DownloadUtil.saveResponse((String) this.payload, (DownloadUtil.DownloadListener) this.target, (retrofit2.Response) this.argument);
                return;
            case 2:
                DeleteUserCallback deleteUserCallback = (DeleteUserCallback) this.target;
                retrofit2.Callback responseCallback = (retrofit2.Callback) this.argument;
                retrofit2.Response apiResponse = (retrofit2.Response) this.payload;
                Call call = (Call) deleteUserCallback.context;
                // If the Call was cancelled by the time this runs, an IOException("Canceled")
                // failure is reported instead of the response.
                if (call.delegate.isCanceled()) {
                    responseCallback.onFailure(call, new IOException("Canceled"));
                    return;
                } else {
                    responseCallback.onResponse(call, apiResponse);
                    return;
                }
            default:
                // The default type passes the payload, cast to Throwable, to onFailure along with
                // the same Call.
                DeleteUserCallback deleteUserCallback2 = (DeleteUserCallback) this.target;
                ((retrofit2.Callback) this.argument).onFailure((Call) deleteUserCallback2.context, (Throwable) this.payload);
                return;
        }
    }
}
