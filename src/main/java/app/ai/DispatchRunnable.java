/*
 * Runs one of many unrelated deferred jobs, chosen by taskId, with target and payload cast to the
 * types that case expects, so whoever builds it must pair each id with matching objects or the
 * cast throws ClassCastException. Cases 0 and 1 encode the recorded PCM to an MP3, case 2 prepares
 * the home screen's SDK and wake-word files, and cases 3 to 9 update login, scan, translation and
 * listening screens. Case 10 appends to a log file, case 11 starts chat playback and case 12 drops
 * a location listener. Cases 13 to 16 move device observers onto the manager registered for an
 * event's MAC, and any other id applies stored EQ gains.
 */
package app.ai;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.widget.s3_2;

import app.assistant.dialog.ChatSession;
import app.assistant.dialog.ListenDialog;
import app.assistant.dialog.ListenDialogListener;
import app.assistant.dialog.RtAsrListener;
import app.assistant.dialog.VoiceAssistantDialog;
import app.audio.AuthManagerHolder;
import app.audio.SettingsProvider;
import com.google.zxing.InvertedLuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import app.common.Logger;
import app.common.Scheduler;
import app.util.TimeoutWatcher;
import app.config.AppConstants;
import app.session.AppSession;
import app.device.DeviceRegistry;
import app.device.DeviceRegistryHolder;
import app.device.LocationListener;
import app.device.LocationManager2;
import app.device.model.DeviceBtModelImpl;
import app.device.model.DevicePopCallback;
import app.device.model.DevicePopController;
import app.device.model.EqObserver;
import app.device.model.EqSettingModel;
import app.device.model.PowerPollTask;
import connection.DeviceAddressSource;
import app.listener.AIHomeActionListener;
import app.listener.AIHomeRunnable;
import app.listener.ActionCallback;
import app.listener.AiHomeCallback;
import app.listener.CallbackRouter;
import app.listener.LoginActivityHolder;
import app.listener.PageActionCallback;
import app.scan.ScanHints;
import app.util.TextUtil;
import app.tools.ActivityNavigator;
import app.util.StringUtils;
import app.viewmodel.AiChatViewModel;
import app.viewmodel.ChatPlayCallback;

import com.galvozo.devicemanager.DefaultDeviceCommManager;
import com.iflytek.aikit.core.AiHelper;
import com.iflytek.aikit.core.LogLvl;
import com.king.logx.LogX;
import com.selviro.ai.FeatureAi;
import com.selviro.ai.data.VoiceAssistantTask;
import com.selviro.ai.ui.AIHomeActivity;
import com.selviro.ai.ui.LoginActivity;
import com.selviro.ai.ui.QRCodeScanActivity;
import com.selviro.ai.ui.VoiceTranslationActivity;
import com.selviro.ai.ui.base.BaseActivity;
import com.selviro.lib.util.LogUtil;
import com.selviro.yinpage.R;
import com.selviro.yinpage.database.entity.EqInfoEntity;
import com.selviro.yinpage.ui.EqSettingsActivity;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.EnumMap;
import java.util.HashMap;

public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run; every id above 16 falls to the EQ branch.
     */
    public final int taskId;
    /**
     * The object the chosen case acts on; its runtime type depends entirely on taskId.
     */
    public final Object target;
    /**
     * Second argument of the case, such as a callback, text, bitmap, task or device event; only
     * cases 5, 7 and 9 test it for null.
     */
    public final Object payload;

    public DispatchRunnable(Object target, int taskId, Object payload) {
        this.taskId = taskId;
        this.target = target;
        this.payload = payload;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Every case ends with its own return, so no case falls through into the next.
        switch (this.taskId) {
            case 0:
                RtasrSession rtasrSession = (RtasrSession) this.target;
                ResultCallback2 resultCallback = (ResultCallback2) this.payload;
                // Recording stops before encoding, so the encoder reads the PCM file only after
                // the recorder is done with it.
                rtasrSession.stopRecord();
                Context context = AppSession.context;
                // The source is always the fixed temp_record_audio.pcm in the cache dir, while the
                // target is filesDir plus AUDIO_DIR plus the formatted current time plus .mp3, so
                // each stop gets a time-stamped file.
                String pcmPath = TextUtil.concat(new StringBuilder().append(context.getCacheDir()), File.separator,
                        "temp_record_audio.pcm");
                StringBuilder pathBuilder = new StringBuilder();
                pathBuilder.append(context.getFilesDir());
                pathBuilder.append(AppConstants.AUDIO_DIR);
                pathBuilder.append(StringUtils.formatTime(System.currentTimeMillis()));
                pathBuilder.append(".mp3");
                String mp3Path = pathBuilder.toString();
                File file = new File(mp3Path);
                // The MP3 normally does not exist yet, so this creates its parent directories;
                // mkdirs returns false when they already exist, and that result is only logged.
                if (!file.exists()) {
                    Logger.log("RTASRModelImplIf", "mkdirs result " + file.getParentFile().mkdirs());
                }
                // The callback gets the MP3 path on success and null when encoding fails, so
                // callers must handle a null path.
                if (ActivityNavigator.encodeMp3(pcmPath, mp3Path)) {
                    resultCallback.onTranslated(mp3Path);
                    return;
                } else {
                    resultCallback.onTranslated(null);
                    return;
                }
            case 1:
                // Same steps as case 0; only the log tag differs.
                RtasrSession rtasrSession2 = (RtasrSession) this.target;
                ResultCallback2 resultCallback2 = (ResultCallback2) this.payload;
                rtasrSession2.stopRecord();
                Context context2 = AppSession.context;
                String pcmPath2 = TextUtil.concat(new StringBuilder().append(context2.getCacheDir()), File.separator,
                        "temp_record_audio.pcm");
                StringBuilder pathBuilder2 = new StringBuilder();
                pathBuilder2.append(context2.getFilesDir());
                pathBuilder2.append(AppConstants.AUDIO_DIR);
                pathBuilder2.append(StringUtils.formatTime(System.currentTimeMillis()));
                pathBuilder2.append(".mp3");
                String mp3Path2 = pathBuilder2.toString();
                File file2 = new File(mp3Path2);
                if (!file2.exists()) {
                    Logger.log("RTASRModelImplIfOversea", "mkdirs result " + file2.getParentFile().mkdirs());
                }
                if (ActivityNavigator.encodeMp3(pcmPath2, mp3Path2)) {
                    resultCallback2.onTranslated(mp3Path2);
                    return;
                } else {
                    resultCallback2.onTranslated(null);
                    return;
                }
            case 2:
                AIHomeActivity homeActivity = (AIHomeActivity) this.target;
                PageActionCallback pageActionCallback = (PageActionCallback) this.payload;
                int homeMode = AIHomeActivity.DEFAULT_MODE;
                // These posts run on the UI thread in the order given, two before the SDK init and
                // the third after startWakeup.
                homeActivity.runOnUiThread(new AIHomeRunnable(homeActivity, 1));
                homeActivity.runOnUiThread(new AIHomeRunnable(homeActivity, 0));
                FeatureAi.getInstance().initSDK(AuthManagerHolder.instance.licenseValidate);
                TimeoutWatcher timeoutWatcher = homeActivity.recorder;
                // Recorder format is one channel, 16000 Hz, 16-bit samples, encoding 2 and a 1000
                // ms interval, all set before the record listener is attached below.
                timeoutWatcher.channelCount = 1;
                timeoutWatcher.sampleRate = 16000;
                timeoutWatcher.bitDepth = 16;
                timeoutWatcher.encoding = 2;
                timeoutWatcher.intervalMs = 1000;
                boolean written = true;
                StringBuilder dirBuilder = new StringBuilder();
                dirBuilder.append(homeActivity.getFilesDir());
                String separator = File.separator;
                dirBuilder.append(separator);
                dirBuilder.append("iflytek");
                dirBuilder.append(separator);
                dirBuilder.append("ivw");
                String ivwDir = dirBuilder.toString();
                // Both keyword paths sit under filesDir/iflytek/ivw, the same directory later
                // passed to setLogInfo.
                homeActivity.keywordTxtPath = com.umeng.commonsdk.a_2.g(ivwDir, "/keyword.txt");
                homeActivity.keywordBinPath = com.umeng.commonsdk.a_2.g(ivwDir, "/keyword.bin");
                // The wake-word listener is registered with the engine here, before startWakeup is
                // called at the end of this case.
                AiHelper.getInst().registerListener("e867a88f2", homeActivity.ivwListener);
                AiHelper.getInst().setLogInfo(LogLvl.DEBUG, 1, ivwDir);
                timeoutWatcher.listener = homeActivity.recordListener;
                String keywordText = SettingsProvider.settings.wakeUpKeyWord;
                try {
                    // Both the text and the binary keyword files are deleted, but only the text
                    // file is written again here.
                    File keywordTxtFile = new File(homeActivity.keywordTxtPath);
                    if (keywordTxtFile.exists()) {
                        keywordTxtFile.delete();
                    }
                    File keywordBinFile = new File(homeActivity.keywordBinPath);
                    if (keywordBinFile.exists()) {
                        keywordBinFile.delete();
                    }
                    // The setting starts empty (AppSettings): an empty one falls back to the
                    // default keyword.
                    if (keywordText.isEmpty()) {
                        keywordText = "小象小象";
                    }
                    // keywords may be separated by full-width or ASCII commas
                    String[] keywords = keywordText.replace("，", ",").split(",");
                    // Each keyword becomes one line ending in ';', so "hi，hello" is written as hi;
                    // and hello; on two lines; a trailing comma adds nothing, but two commas in a
                    // row write a line holding only ';'.
                    if (!keywordTxtFile.exists()) {
                        keywordTxtFile.createNewFile();
                    }
                    // UTF-8 is set explicitly so non-ASCII keywords, including the default one,
                    // are written as intended.
                    BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(keywordTxtFile), "UTF-8"));
                    for (int index = 0; index < keywords.length; index++) {
                        bufferedWriter.write(keywords[index]);
                        bufferedWriter.write(";");
                        bufferedWriter.newLine();
                    }
                    bufferedWriter.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    written = false;
                }
                // A failed write is only logged: sdkReady is still set before startWakeup runs,
                // and wake-up still starts.
                Logger.log(homeActivity.tag, "keyword2File " + written);
                homeActivity.sdkReady = true;
                homeActivity.startWakeup();
                homeActivity.runOnUiThread(new AIHomeRunnable(homeActivity, 2));
                // onFinished is reached only after every step above, including the third UI post.
                pageActionCallback.onFinished();
                return;
            case 3:
                LoginActivityHolder loginActivityHolder = (LoginActivityHolder) this.target;
                String reason = (String) this.payload;
                LoginActivity loginActivity = loginActivityHolder.activity;
                ChatSession chatSession = loginActivity.privacyHelper;
                // The privacy dialog is dismissed only when it is added; the tip then shows the
                // login_fail text, a space and the reason.
                if (chatSession.isAdded()) {
                    chatSession.dismiss();
                }
                loginActivity.showAgreementTip(loginActivity.getString(R.string.login_fail) + " " + reason, false);
                return;
            case 4:
                QRCodeScanActivity qrCodeScanActivity = (QRCodeScanActivity) this.target;
                Bitmap bitmap = (Bitmap) this.payload;
                int requestCode = QRCodeScanActivity.REQUEST_CODE_DEFAULT;
                EnumMap hints = ScanHints.HINTS;
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                // The array holds one int per pixel, so a 1080x1920 bitmap needs 2,073,600
                // entries, filled row by row with a stride equal to the width.
                int[] pixels = new int[width * height];
                bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
                RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);
                MultiFormatReader reader = new MultiFormatReader();
                Result result = null;
                try {
                    reader.setHints(hints);
                    // A plain decode runs first; only a null result triggers the pass on the
                    // inverted source, so light-on-dark codes can still be read.
                    result = ActivityNavigator.decode(reader, source);
                    if (result == null) {
                        // retry with inverted colors
                        result = ActivityNavigator.decode(reader, new InvertedLuminanceSource(source));
                    }
                } catch (Exception e) {
                    // An exception is logged and leaves result null, and reset in finally runs
                    // whether decoding worked or not.
                    LogX.w(e);
                } finally {
                    reader.reset();
                }
                // scanResult is assigned before returnScanResult is called; it is null when no
                // code was found, and the activity finishes in both cases.
                qrCodeScanActivity.scanResult = result != null ? result.getText() : null;
                qrCodeScanActivity.returnScanResult();
                qrCodeScanActivity.finish();
                return;
            case 5:
                BaseActivity voiceTranslationActivity = (VoiceTranslationActivity) this.target;
                Runnable onHidden = (Runnable) this.payload;
                int translationState = VoiceTranslationActivity.DEFAULT_STATE;
                ((ab.VoiceTranslationBinding) voiceTranslationActivity.binding).pbLoading.setVisibility(8);
                if (onHidden != null) {
                    onHidden.run();
                    return;
                }
                return;
            case 6:
                ListenDialogListener listenDialogListener = (ListenDialogListener) this.target;
                String listenText = (String) this.payload;
                ((TextView) listenDialogListener.dialog.binding.contentText).setText(listenText);
                return;
            case 7:
                ListenDialogListener listenDialogListener2 = (ListenDialogListener) this.target;
                VoiceAssistantTask voiceAssistantTask = (VoiceAssistantTask) this.payload;
                ListenDialog listenDialog = listenDialogListener2.dialog;
                // A null task ends the case and leaves the dialog open; otherwise the dialog is
                // dismissed only when a home listener exists, and the task is then logged and
                // passed to AIHomeActivity.handleTask.
                if (voiceAssistantTask == null) {
                    int listenFlag = ListenDialog.DEFAULT_FLAG;
                    return;
                } else if (listenDialog.listener != null) {
                    listenDialog.dismiss();
                    AIHomeActionListener aIHomeActionListener = listenDialog.listener;
                    int homeMode2 = AIHomeActivity.DEFAULT_MODE;
                    AIHomeActivity homeActivity2 = aIHomeActionListener.activity;
                    Logger.e(homeActivity2.tag, "onListenEnd " + voiceAssistantTask);
                    AIHomeActivity.handleTask(homeActivity2, voiceAssistantTask);
                    return;
                } else {
                    return;
                }
            case 8:
                RtAsrListener rtAsrListener = (RtAsrListener) this.target;
                String asrText = (String) this.payload;
                ((TextView) rtAsrListener.fragment.binding.contentText).setText(asrText);
                return;
            case 9:
                RtAsrListener rtAsrListener2 = (RtAsrListener) this.target;
                VoiceAssistantTask voiceAssistantTask2 = (VoiceAssistantTask) this.payload;
                VoiceAssistantDialog voiceAssistantDialog = rtAsrListener2.fragment;
                // A null task does nothing. Otherwise homeCallback takes precedence over cardHome,
                // so with both set only the home activity gets the task, and with neither set the
                // dialog stays open.
                if (voiceAssistantTask2 == null) {
                    int assistantFlag = VoiceAssistantDialog.DEFAULT_FLAG;
                    return;
                } else if (voiceAssistantDialog.homeCallback != null) {
                    voiceAssistantDialog.dismiss();
                    AiHomeCallback aiHomeCallback = voiceAssistantDialog.homeCallback;
                    int homeMode3 = AIHomeActivity.DEFAULT_MODE;
                    AIHomeActivity homeActivity3 = aiHomeCallback.activity;
                    Logger.e(homeActivity3.tag, "onListenEnd " + voiceAssistantTask2);
                    AIHomeActivity.handleTask(homeActivity3, voiceAssistantTask2);
                    return;
                } else if (voiceAssistantDialog.cardHome != null) {
                    voiceAssistantDialog.dismiss();
                    com.selviro.ai.ui.AIHomeRecordCardActivity.executeTask(voiceAssistantDialog.cardHome, voiceAssistantTask2);
                    return;
                } else {
                    return;
                }
            case 10:
                String logPath = (String) this.target;
                String message = (String) this.payload;
                SimpleDateFormat dateFormat = Logger.DATE_FORMAT;
                // The message gets a trailing newline, so each call writes exactly one line.
                String line = com.umeng.commonsdk.a_2.g(message, "\n");
                // append the line to the log file
                FileOutputStream stream = null;
                try {
                    // Passing true opens the file in append mode, so earlier lines are kept;
                    // getBytes uses the platform default charset.
                    stream = new FileOutputStream(logPath, true);
                    stream.write(line.getBytes());
                    stream.flush();
                } catch (IOException e) {
                    // Write and close failures are logged and swallowed, so logging never throws
                    // back to the caller.
                    Log.e("LogUtil", "write log to file failed: " + e.getMessage());
                } finally {
                    if (stream != null) {
                        try {
                            stream.close();
                        } catch (IOException e) {
                            Log.e("LogUtil", "close file output stream failed: " + e.getMessage());
                        }
                    }
                }
                return;
            case 11:
                AiChatViewModel aiChatViewModel = (AiChatViewModel) this.target;
                String chatText = (String) this.payload;
                // Creating, storing and starting the new ChatPlayCallback all happen under the
                // view model's lock, so code that synchronizes on the same lock sees
                // currentCallback and its playback start together.
                synchronized (aiChatViewModel.lock) {
                    ChatPlayCallback chatPlayCallback = new ChatPlayCallback(aiChatViewModel, chatText);
                    aiChatViewModel.currentCallback = chatPlayCallback;
                    chatPlayCallback.startPlay();
                }
                return;
            case 12:
                LocationManager2 locationManager2 = (LocationManager2) this.target;
                LocationListener locationListener = (LocationListener) this.payload;
                // Unregisters the given listener from the location manager's listener collection.
                locationManager2.listeners.remove(locationListener);
                return;
            case 13:
                DevicePopCallback devicePopCallback = (DevicePopCallback) this.target;
                DeviceAddressSource deviceEvent = (DeviceAddressSource) this.payload;
                DeviceBtModelImpl deviceBtModelImpl = (DeviceBtModelImpl) devicePopCallback.target;
                DefaultDeviceCommManager defaultDeviceCommManager = deviceBtModelImpl.commManager;
                // The observers are removed from the old manager only when one exists, before
                // the manager is switched.
                if (defaultDeviceCommManager != null) {
                    // Fifteen observers are removed here; any observer that attach registers needs
                    // a matching line, or it stays subscribed to the old manager after the switch.
                    defaultDeviceCommManager.getDevicePower().removeObserver(deviceBtModelImpl.powerObserver);
                    deviceBtModelImpl.commManager.getDeviceAncMode().removeObserver(deviceBtModelImpl.ancModeObserver);
                    deviceBtModelImpl.commManager.getDeviceWorkMode().removeObserver(deviceBtModelImpl.workModeObserver);
                    deviceBtModelImpl.commManager.getDevicePlayState().removeObserver(deviceBtModelImpl.playStateObserver);
                    deviceBtModelImpl.commManager.getDeviceTwsConnected().removeObserver(deviceBtModelImpl.twsConnectedObserver);
                    deviceBtModelImpl.commManager.getDeviceAncGain().removeObserver(deviceBtModelImpl.ancGainObserver);
                    deviceBtModelImpl.commManager.getDeviceSoundEffect3d().removeObserver(deviceBtModelImpl.soundEffect3dObserver);
                    deviceBtModelImpl.commManager.getDeviceDynamicAudio().removeObserver(deviceBtModelImpl.dynamicAudioObserver);
                    deviceBtModelImpl.commManager.getDeviceBassBoost().removeObserver(deviceBtModelImpl.bassBoostObserver);
                    deviceBtModelImpl.commManager.getDeviceVocalBoost().removeObserver(deviceBtModelImpl.vocalBoostObserver);
                    deviceBtModelImpl.commManager.getLDAC().removeObserver(deviceBtModelImpl.ldacObserver);
                    deviceBtModelImpl.commManager.getDualDevice().removeObserver(deviceBtModelImpl.dualDeviceObserver);
                    deviceBtModelImpl.commManager.getVolumeGear().removeObserver(deviceBtModelImpl.volumeGearObserver);
                    deviceBtModelImpl.commManager.getCloseKey().removeObserver(deviceBtModelImpl.closeKeyObserver);
                    deviceBtModelImpl.commManager.getNoise().removeObserver(deviceBtModelImpl.noiseObserver);
                }
                HashMap deviceMap = DeviceRegistry.deviceMap;
                DeviceRegistry registry = DeviceRegistryHolder.INSTANCE;
                String deviceKey = deviceEvent.getMac();
                // The new manager is looked up by the event's MAC in the registry's managers map
                // and stored in the field before attach receives it.
                DefaultDeviceCommManager defaultDeviceCommManager2 = (DefaultDeviceCommManager) registry.managers.get(deviceKey);
                deviceBtModelImpl.commManager = defaultDeviceCommManager2;
                deviceBtModelImpl.attach(defaultDeviceCommManager2);
                return;
            case 14:
                DevicePopCallback devicePopCallback2 = (DevicePopCallback) this.target;
                DeviceAddressSource deviceEvent2 = (DeviceAddressSource) this.payload;
                DevicePopController devicePopController = (DevicePopController) devicePopCallback2.target;
                DefaultDeviceCommManager defaultDeviceCommManager3 = devicePopController.commManager;
                CallbackRouter callbackRouter = devicePopController.router;
                // The shared router moves from the old manager's power value to the new one;
                // observeForever keeps it subscribed until it is removed, which is why the removal
                // from the old manager comes first.
                if (defaultDeviceCommManager3 != null) {
                    defaultDeviceCommManager3.getDevicePower().removeObserver(callbackRouter);
                }
                HashMap deviceMap2 = DeviceRegistry.deviceMap;
                DeviceRegistry registry2 = DeviceRegistryHolder.INSTANCE;
                String deviceKey2 = deviceEvent2.getMac();
                DefaultDeviceCommManager defaultDeviceCommManager4 = (DefaultDeviceCommManager) registry2.managers.get(deviceKey2);
                devicePopController.commManager = defaultDeviceCommManager4;
                defaultDeviceCommManager4.getDevicePower().observeForever(callbackRouter);
                // A PowerPollTask for the same callback is posted to run 200 ms later, after the
                // router is subscribed to the new manager.
                Scheduler.INSTANCE.postDelayed(new PowerPollTask(devicePopCallback2, 1), 200L);
                return;
            case 15:
                DevicePopCallback devicePopCallback3 = (DevicePopCallback) this.target;
                DeviceAddressSource deviceEvent3 = (DeviceAddressSource) this.payload;
                s3_2 versionHolder = (s3_2) devicePopCallback3.target;
                DefaultDeviceCommManager defaultDeviceCommManager5 = (DefaultDeviceCommManager) versionHolder.c;
                Object versionObserver = versionHolder.d;
                // The observer leaves the old manager only when one exists, before the field is
                // replaced.
                if (defaultDeviceCommManager5 != null) {
                    defaultDeviceCommManager5.getDeviceFirmwareVersion().removeObserver((androidx.lifecycle.Observer) versionObserver);
                }
                HashMap deviceMap3 = DeviceRegistry.deviceMap;
                DeviceRegistry registry3 = DeviceRegistryHolder.INSTANCE;
                String deviceKey3 = deviceEvent3.getMac();
                // The new manager comes from the registry by MAC, and the same observer object is
                // registered again on its firmware-version value.
                DefaultDeviceCommManager defaultDeviceCommManager6 = (DefaultDeviceCommManager) registry3.managers.get(deviceKey3);
                versionHolder.c = defaultDeviceCommManager6;
                defaultDeviceCommManager6.getDeviceFirmwareVersion().observeForever((androidx.lifecycle.Observer) versionObserver);
                return;
            case 16:
                DevicePopCallback devicePopCallback4 = (DevicePopCallback) this.target;
                DeviceAddressSource deviceEvent4 = (DeviceAddressSource) this.payload;
                EqSettingModel eqSettingModel = (EqSettingModel) devicePopCallback4.target;
                DefaultDeviceCommManager defaultDeviceCommManager7 = eqSettingModel.commManager;
                EqObserver twsObserver = eqSettingModel.twsObserver;
                EqObserver eqSettingObserver = eqSettingModel.eqSettingObserver;
                // Both the EQ-setting observer and the TWS observer leave the old manager before
                // the new one from the registry is stored and observed, so each observer follows
                // one manager at a time.
                if (defaultDeviceCommManager7 != null) {
                    defaultDeviceCommManager7.getDeviceEqSetting().removeObserver(eqSettingObserver);
                    eqSettingModel.commManager.getDeviceTwsConnected().removeObserver(twsObserver);
                }
                HashMap deviceMap4 = DeviceRegistry.deviceMap;
                DeviceRegistry registry4 = DeviceRegistryHolder.INSTANCE;
                String deviceKey4 = deviceEvent4.getMac();
                DefaultDeviceCommManager defaultDeviceCommManager8 = (DefaultDeviceCommManager) registry4.managers.get(deviceKey4);
                eqSettingModel.commManager = defaultDeviceCommManager8;
                defaultDeviceCommManager8.getDeviceEqSetting().observeForever(eqSettingObserver);
                eqSettingModel.commManager.getDeviceTwsConnected().observeForever(twsObserver);
                return;
            default:
                ActionCallback actionCallback = (ActionCallback) this.target;
                EqInfoEntity eqInfoEntity = (EqInfoEntity) this.payload;
                EqSettingsActivity eqSettingsActivity = (EqSettingsActivity) actionCallback.target;
                int eqFlag = EqSettingsActivity.DEFAULT_FLAG;
                // Logs the stored entity, then passes its gain array to applyGains.
                LogUtil.info(eqSettingsActivity.tag, "database 数据：" + eqInfoEntity.toString());
                eqSettingsActivity.applyGains(eqInfoEntity.getGainArray());
                return;
        }
    }
}
