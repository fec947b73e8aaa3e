/*
 * Acts as the configuration and start-up entry point for the AI feature. A chain of setters writes
 * into the shared SettingsProvider.settings, AuthManagerHolder and analytics config. init(Context)
 * then restores saved preferences, registers Bluetooth and audio receivers and fills the
 * voice-command map. initSDK sets up the SparkChain and AIKit engines with keys and hosts chosen
 * by settings.useTraditional, and startAIHome opens the login or home screen. Because those calls
 * read what the setters stored, setters such as setOversea, setAuthType and setUseUmReport must
 * run before the calls that use them.
 */
package com.selviro.ai;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.emoji2.text.w_2;
import androidx.room.x_2;

import app.ai.ui.CallbackRouter;

import com.galvozo.fota.c_2;
import com.bumptech.glide.manager.s_2;
import com.iflytek.aikit.core.AiHelper;
import com.iflytek.aikit.core.BaseLibrary;
import com.iflytek.aikit.core.CoreListener;
import com.iflytek.aikit.core.ErrType;
import com.iflytek.sparkchain.core.SparkChain;
import com.iflytek.sparkchain.core.SparkChainConfig;
import com.iflytek.sparkchain.core.common.ApiType;
import com.umeng.commonsdk.UMConfigure;
import com.selviro.ai.constant.Key;
import com.selviro.ai.data.AuthCodeLimit;
import com.selviro.ai.data.VoiceAssistantTask;
import com.selviro.ai.ui.AIHomeActivity;
import com.selviro.ai.ui.ConvTranslationActivity;
import com.selviro.ai.ui.LoginActivity;
import com.selviro.ai.ui.MachineTranslationActivity;
import com.selviro.ai.ui.SimulInterpActivity;
import com.selviro.ai.ui.VoiceTranslationActivity;
import com.selviro.yinpage.R;

import task.VoiceAssistantTaskType;

import device.DeviceConnectionManager;

import app.ai2.AiEngineHolder;

import app.common.Logger;

import logs.Log2;

import app.audio.AppSettings;
import app.audio.AudioSourceManager;
import manager.AudioSourceManagerHolder;
import app.audio.AuthManager;
import app.audio.AuthManagerHolder;
import app.audio.BleScanManager;
import manager.BluetoothMonitorHolder;
import app.audio.BluetoothServiceListener;
import app.audio.RecordDaoHolder;
import app.audio.ConstantsHolder;
import manager.DeviceConnectionManagerHolder;
import app.audio.EntityRepository;
import manager.EntityRepositoryHolder;
import app.audio.SettingsProvider;
import manager.VoiceCommandHolder;

import app.listener.PrefsHelper;

import app.analytics.AnalyticsConfig;

import session.AppSession;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class FeatureAi {

    public static final String TAG = "FeatureAi";

    /**
     * Registered with AiHelper in initAEESDK before initEntry, so the SDK's auth and HTTP results
     * reach handleCoreEvent, which only logs them.
     */
    private final CoreListener mCoreListener = FeatureAi::dispatchCoreEvent;

    private Context mContext;

    /**
     * Uid of the last successful SparkChain init. initKDXFSDK skips re-initialising while it
     * matches, and unInitSDK clears it to force a full init next time.
     */
    private String lastUid;

    private String deviceId;

    /**
     * Set as the last step of init(Context). Until then, setDeviceAuthInfo only stores its
     * parameters and does not start activation.
     */
    private boolean isInit;

    /**
     * The marker argument is ignored; this just runs the private no-argument constructor.
     */
    public FeatureAi(int marker) {
        this();
    }

    private FeatureAi() {

    }

    public FeatureAi addActiveAgreementUrl(String key, String url) {
        SettingsProvider.settings.activeAgreementUrls.put(key, url);
        return this;
    }

    public FeatureAi addAgreementUrl(String key, String url) {
        SettingsProvider.settings.cachedRegions.put(key, url);
        return this;
    }

    public FeatureAi addPolicyUrl(String key, String url) {
        SettingsProvider.settings.cachedLanguages.put(key, url);
        return this;
    }

    public FeatureAi enableUserModule(boolean enableUserModule) {
        // offlineMode, set here, gates the LoginActivity branch of startAIHome and the final call
        // in init.
        SettingsProvider.settings.offlineMode = enableUserModule;
        return this;
    }

    public void finishAll() {
        for (Activity activity : (List<Activity>) ConstantsHolder.holder.activities) {
            activity.finish();
        }
    }

    public String getDeviceId() {
        return deviceId;
    }

    public FeatureAi setAuthCodeLimitList(List<AuthCodeLimit> authCodeLimitList) {
        // A null list is ignored, leaving the previous limit list in place.
        if (authCodeLimitList != null) {
            SettingsProvider.settings.authCodeLimitList = authCodeLimitList;
        }
        return this;
    }

    public FeatureAi setAuthType(int authType) {
        // The activation type decides which credential setter takes effect: 1 enables
        // setDeviceAuthInfo and 2 enables setDevicePayInfo. It must therefore be called before
        // either of them.
        AuthManagerHolder.instance.activationType = authType;
        return this;
    }

    public FeatureAi setAutoUpdateDeviceInfo(boolean autoUpdateDeviceInfo) {
        // privacyAccepted, set here, is one of the two flags startAIHome needs before it tolerates
        // an empty device id.
        SettingsProvider.settings.privacyAccepted = autoUpdateDeviceInfo;
        return this;
    }

    public FeatureAi setConvTranAutoChangeOutput(boolean convTranAutoChangeOutput) {
        return this;
    }

    public FeatureAi setDeepSeekParam(String url, String deviceName) {
        // With url "U" and deviceName "D" this yields
        // U/h6/#/?channel=D&userId=%s&time=%s&sign=%s&lang=%s, leaving four %s placeholders
        // unfilled.
        SettingsProvider.settings.webUrlTemplate = url + "/h6/#/?" + "channel=" + deviceName + "&userId=%s&time=%s&sign=%s&lang=%s";
        return this;
    }

    public FeatureAi setDeviceId(String deviceId) {
        // Empty ids are filtered out, and an unchanged id is skipped, so AuthManager is told only
        // about real changes and stays in step with the local copy.
        if (!AppSession.isEmpty(deviceId) && !deviceId.equals(this.deviceId)) {
            this.deviceId = deviceId;
            AuthManagerHolder.instance.setDeviceId(deviceId);
        }
        return this;
    }

    public FeatureAi setDevicePayInfo(String payId, String payKey, String paySecret) {
        // Pay details are dropped unless setAuthType(2) ran first; any other type returns without
        // storing anything.
        if (AuthManagerHolder.instance.activationType != 2) {
            return this;
        }
        AppSettings settings = SettingsProvider.settings;
        settings.payId = payId;
        settings.payKey = payKey;
        settings.paySecret = paySecret;
        // The same three values as the pay screen reads them: device name, bid and pid.
        settings.deviceName = payId;
        settings.deviceBid = payKey;
        settings.devicePid = paySecret;
        return this;
    }

    public FeatureAi setDeviceAuthInfo(String param1, String param2, String param3) {
        AuthManager authManager = AuthManagerHolder.instance;
        // Only activation type 1 stores these values. If init(Context) has already run, activation
        // starts at once through a CallbackRouter; otherwise the values are only stored.
        if (authManager.activationType != 1) {
            return this;
        }
        authManager.authParam1 = param1;
        authManager.authParam2 = param2;
        authManager.authParam3 = param3;
        if (isInit) {
            authManager.activateDevice(new CallbackRouter(5, this));
        }
        return this;
    }

    public FeatureAi setEnableAudioOutputSettings(boolean enableAudioOutputSettings) {
        SettingsProvider.settings.crashReportEnabled = enableAudioOutputSettings;
        return this;
    }

    public FeatureAi setEnableMacToLicense(boolean enableMacToLicense) {
        SettingsProvider.settings.guideShown = enableMacToLicense;
        return this;
    }

    public FeatureAi setEnableOversea(boolean enableOversea) {
        SettingsProvider.settings.serverReady = enableOversea;
        return this;
    }

    public FeatureAi setEnableVoiceAssistant(boolean enableVoiceAssistant) {
        // Both fields take the flag. If init runs afterwards, it overwrites isOverseas with
        // logEnabled AND the saved voice_wake_up choice, so true here with a saved false ends as
        // false. If the setter is called after init, isOverseas keeps the flag as given.
        SettingsProvider.settings.logEnabled = enableVoiceAssistant;
        SettingsProvider.settings.isOverseas = enableVoiceAssistant;

        return this;
    }

    public FeatureAi setForceLogin(boolean forceLogin) {
        // notifyEnabled, set here, is the second condition for startAIHome to open LoginActivity.
        SettingsProvider.settings.notifyEnabled = forceLogin;
        return this;
    }

    public FeatureAi setForceUseEarphone(boolean forceUseEarphone) {
        // vibrateEnabled, set here, together with privacyAccepted lets startAIHome proceed without
        // a device id.
        SettingsProvider.settings.vibrateEnabled = forceUseEarphone;
        return this;
    }

    public FeatureAi setOversea(boolean isOversea) {
        // useTraditional, set here, picks the iFlytek keys, API type and AIKit host in initSDK, so
        // it must be set before that call.
        SettingsProvider.settings.useTraditional = isOversea;
        return this;
    }

    public FeatureAi setShowContactUs(boolean showContactUs) {
        SettingsProvider.settings.locationEnabled = showContactUs;
        return this;
    }

    public FeatureAi setShowDeepSeek(boolean showDeepSeek) {
        SettingsProvider.settings.firstLaunch = showDeepSeek;
        return this;
    }

    public FeatureAi setShowFreeTalk(boolean showTranslation) {
        SettingsProvider.settings.showTips = showTranslation;
        return this;
    }

    public FeatureAi setShowHomeBack(boolean showHomeBack) {
        SettingsProvider.settings.autoPlay = showHomeBack;
        return this;
    }

    public FeatureAi setShowPolicyAndAgreement(boolean showPolicyAndAgreement) {
        SettingsProvider.settings.wifiOnly = showPolicyAndAgreement;
        return this;
    }

    public FeatureAi setShowRecordSummary(boolean showRecordSummary) {
        SettingsProvider.settings.updateChecked = showRecordSummary;
        return this;
    }

    public FeatureAi setShowVersion(boolean showVersion) {
        SettingsProvider.settings.splashShown = showVersion;
        return this;
    }

    public FeatureAi setUmAppKey(String key) {
        // Stored for initDataReportManager, which passes this value to UMConfigure as the app key.
        AnalyticsConfig.dataReportManager.c = key;
        return this;
    }

    public FeatureAi setUseUmReport(boolean isUseUmReport) {
        // initDataReportManager initialises analytics only when this is true and a non-empty key
        // was set.
        AnalyticsConfig.dataReportManager.b = isUseUmReport;
        return this;
    }

    public FeatureAi setWakeUpKeyWord(String keyWord) {
        // TextUtils.isEmpty covers both null and "", so either leaves the previous keyword
        // unchanged.
        if (!TextUtils.isEmpty(keyWord)) {
            SettingsProvider.settings.wakeUpKeyWord = keyWord;
        }
        return this;
    }

    public FeatureAi setWakeUpKeyWordLocal(String keyWordLocal) {
        if (!TextUtils.isEmpty(keyWordLocal)) {
            SettingsProvider.settings.wakeUpKeyWordLocal = keyWordLocal;
        }
        return this;
    }

    public FeatureAi setWakeupByEarphoneMic(boolean wakeupByEarphoneMic) {
        SettingsProvider.settings.autoUpload = wakeupByEarphoneMic;
        return this;
    }

    public FeatureAi setWeChatParam(String accessToken, String refreshToken) {
        AppSettings settings = SettingsProvider.settings;
        settings.accessToken = accessToken;
        settings.refreshToken = refreshToken;
        // The first value is the WeChat app id that the login and pay screens register with.
        settings.appId = accessToken;
        return this;
    }

    public void startAIHome() {
        startAIHome(false);
    }

    public void startAIHome(boolean isAutoWakeUp) {
        // mContext is set only by a successful init(Context); without it no screen can be started.
        if (mContext == null) {
            Logger.error(TAG, "Not init");
            return;
        }

        // An empty deviceId is tolerated only when both vibrateEnabled and privacyAccepted are
        // true. For example, an empty id with vibrateEnabled true and privacyAccepted false gives
        // true && (false || true), so only the error is logged and no screen opens.
        if (AppSession.isEmpty(deviceId)
                && (!SettingsProvider.settings.vibrateEnabled || !SettingsProvider.settings.privacyAccepted)) {
            Logger.error(TAG, "deviceId is null");
        } else if (!w_2.a.x() && SettingsProvider.settings.offlineMode && SettingsProvider.settings.notifyEnabled) {
            Intent intent = new Intent(mContext, LoginActivity.class);
            // NEW_TASK is needed because mContext may be an application context rather than an
            // activity, and Android requires this flag to start an activity from a non-activity
            // context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        } else {
            Intent intent = new Intent(mContext, AIHomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // The extra is added only when true, so otherwise the home screen finds it absent.
            if (isAutoWakeUp) {
                intent.putExtra("is_auto_wake_up", isAutoWakeUp);
            }
            mContext.startActivity(intent);
        }
    }

    /**
     * Static, so the method reference in mCoreListener needs no instance; it only forwards to
     * handleCoreEvent.
     */
    public static void dispatchCoreEvent(ErrType eventType, int code) {
        handleCoreEvent(eventType, code);
    }

    /**
     * 将AEE SDK的一些资源拷贝到手机
     */
    private void copyAssetsRes2Phone(Context context, String dirName) {
        try {
            AssetManager assetManager = context.getAssets();
            // An empty listing means a plain file, which goes to the copy branch. A non-empty
            // listing is a folder, which is created and then copied by recursing into each entry.
            String[] fileNames = assetManager.list(dirName);
            //递归读取目录及子目录中的文件
            if (fileNames.length > 0) {
                File file = new File(context.getFilesDir().getAbsolutePath() + File.separator + dirName);
                file.mkdirs();
                for (String fileName : fileNames) {
                    String childFilePath = dirName + File.separator + fileName;//文件完整路径
                    // Each recursive call has its own try/catch, so an IOException on one entry is
                    // printed and the loop carries on with the next.
                    copyAssetsRes2Phone(context, childFilePath);
                    // This recovers the parent path. For dirName "iflytek" and entry "a.bin",
                    // childFilePath is "iflytek/a.bin", and the part before the last separator is
                    // "iflytek" again.
                    dirName = childFilePath.substring(0, childFilePath.lastIndexOf(File.separator));
                }
            } else {//如果是文件，直接拷贝
                try (InputStream inputStream = context.getAssets().open(dirName)) {
                File file = new File(context.getFilesDir().getAbsolutePath() + File.separator + dirName);
                Log.i("copyAssets2Phone", "file:" + file);
                // An existing non-empty copy is kept as is, so each file is copied once; a
                // zero-length file is written again.
                if (!file.exists() || file.length() == 0) {
                    try (FileOutputStream fos = new FileOutputStream(file)) {
                    int len = -1;
                    byte[] buffer = new byte[1024];
                    // Copies in 1024-byte chunks until read returns -1 at the end of the stream;
                    // try-with-resources closes both streams.
                    while ((len = inputStream.read(buffer)) != -1) {
                        fos.write(buffer, 0, len);
                    }
                    fos.flush();
                    }
                    Logger.info(TAG, "文件复制完毕 " + file.getName());
                } else
                    Logger.info(TAG, "文件已存在，无需复制 " + file.getName());
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static FeatureAi getInstance() {
        // Returns the instance held by AiEngineHolder rather than building one here.
        return AiEngineHolder.engine;
    }

    private void initAEESDK(String knId) {
        // Points at the same internal folder that copyAssetsRes2Phone fills from the iflytek
        // assets, and that copy runs before initEntry is called.
        String AEEFilePath = mContext.getFilesDir() + File.separator + "iflytek" + File.separator;
        //将aee库资源文件拷贝到internal目录
        copyAssetsRes2Phone(mContext, "iflytek");

        //BaseLibrary初始化参数设置
        BaseLibrary.Params params = BaseLibrary.Params.builder().
                //授权
                        appId(Key.getIflyAppId(SettingsProvider.settings.useTraditional))
                .apiKey(Key.getIflyApiKey(SettingsProvider.settings.useTraditional))
                .apiSecret(Key.getIflyApiSecret(SettingsProvider.settings.useTraditional))
                //workdir注意是非/sdcard路径
                .workDir(AEEFilePath)
                //校验间隔
                .authInterval(24 * 60 * 60)
                // 设置设备Id
                .customDeviceId(knId)
                .build();

        // The host follows the same useTraditional flag as the keys, so keys and host are picked
        // from one region setting.
        if (SettingsProvider.settings.useTraditional) {
            AiHelper.getInst().setConfig("host", "aee-api-gp.xf-yun.com");
        } else {
            AiHelper.getInst().setConfig("host", "aee.xf-yun.com");
        }

        //注册SDK初始化结果回调接口
        AiHelper.getInst().registerListener(mCoreListener);
        //初始化SDK
        AiHelper.getInst().initEntry(mContext, params);
    }

    private boolean initKDXFSDK(String lastUid) {
        // Unlike initAEESDK, this method checks mContext and reports false when it is missing.
        if (mContext == null) {
            Logger.error(TAG, "Not init");
            return false;
        }

        Logger.info(TAG, "initKDXFSDK");

        // An already successful SparkChain with the same uid is reused. For example, calling
        // initSDK("u1") twice inits once, while a switch to "u2" or a prior unInitSDK forces a
        // full restart.
        if (SparkChain.getInst().getInitCode() == 0 && lastUid.equals(this.lastUid)) {
            Logger.info(TAG, "initKDXFSDK already init");
            return true;
        }

        // Any previous instance is torn down first so the new uid and keys take effect; its return
        // code is only logged.
        int uninitCode = SparkChain.getInst().unInit();
        Logger.info(TAG, "unInit ret = " + uninitCode);

        // apiType follows useTraditional (TYPE_SG when true, TYPE_CH otherwise). Logs go to a
        // per-date path from Logger.getLogPath plus a fixed file name, at logLevel 0.
        SparkChainConfig config = SparkChainConfig.builder()
                .appID(Key.getIflyAppId(SettingsProvider.settings.useTraditional))
                .apiKey(Key.getIflyApiKey(SettingsProvider.settings.useTraditional))
                .apiSecret(Key.getIflyApiSecret(SettingsProvider.settings.useTraditional))
                .uid(lastUid)
                .apiType(SettingsProvider.settings.useTraditional ? ApiType.TYPE_SG : ApiType.TYPE_CH)
                .logPath(Logger.getLogPath(new Date()) + "valdator.log")
                .logLevel(0);
        int initCode = SparkChain.getInst().init(mContext, config);

        Log2.logCode("initKDXFSDK result ", initCode, TAG);

        // lastUid is recorded only on success, so a failed init leaves the shortcut off and the
        // next call retries in full.
        if (initCode == 0) {
            this.lastUid = lastUid;
            return true;
        }

        return false;
    }

    /**
     * Only logs. AUTH reports success for code 0 and failure otherwise, while HTTP and every other
     * type log the raw code; no state changes.
     */
    private static void handleCoreEvent(ErrType eventType, int code) {
        Log.i(TAG, "core listener code:" + code);
        switch (eventType) {
            case AUTH:
                if (code != 0) {
                    Logger.error(TAG, "SDK授权失败，授权码为:" + code);
                } else {
                    Logger.info(TAG, "SDK授权成功");
                }
                break;
            case HTTP:
                Log2.logCode("SDK状态：HTTP认证结果", code, TAG);
                break;
            default:
                Log2.logCode("SDK状态：其他错误", code, TAG);
                break;
        }
    }

    public void init(Context context) {
        // With a null context nothing is set up and isInit stays false.
        if (context == null) {
            Logger.error(TAG, "Context is null");
            return;
        }
        mContext = context;
        AppSession.appContext = context;

        PrefsHelper prefsHelper = PrefsHelper.getInstance();
        // Mode 0 is Context.MODE_PRIVATE. The prefs and one editor are kept on the PrefsHelper
        // singleton, and the settings reads below rely on this running first.
        SharedPreferences sharedPreferences = mContext.getApplicationContext()
                .getSharedPreferences("shared_preferences_ai", 0);
        prefsHelper.preferences = sharedPreferences;
        prefsHelper.editor = sharedPreferences.edit();

        EntityRepository repository = EntityRepositoryHolder.instance;
        EntityRepository.executor.execute(new c_2(18, repository));

        // 从本地配置恢复设置
        AppSettings settings = SettingsProvider.settings;
        // Defaults when nothing is saved: speed 50, broadcast preference 0, auto broadcast true,
        // voice wake-up true and server type 0.
        settings.ttsVoiceSpeed = PrefsHelper.getInstance().getInt("tts_voice_speed", 50);
        settings.broadcastPreference = PrefsHelper.getInstance().getInt("broadcast_preference", 0);
        settings.autoBroadcast = ((SharedPreferences) PrefsHelper.getInstance().preferences)
                .getBoolean("auto_broadcast", true);
        // The settings screen's wake-up switch shows the saved choice itself.
        settings.voiceWakeUp = ((SharedPreferences) PrefsHelper.getInstance().preferences).getBoolean("voice_wake_up", true);
        // isOverseas needs both logEnabled, set by setEnableVoiceAssistant, and the saved wake-up
        // choice. For example, logEnabled true with voice_wake_up false gives false.
        settings.isOverseas = settings.logEnabled
                && settings.voiceWakeUp;
        settings.setServerType(PrefsHelper.getInstance().getInt("server_type", 0));

        // 监听蓝牙状态及耳机连接
        DeviceConnectionManager connectionManager = DeviceConnectionManagerHolder.instance;
        BleScanManager bluetoothMonitor = BluetoothMonitorHolder.instance;
        IntentFilter bluetoothFilter = new IntentFilter();
        bluetoothFilter.addAction("android.bluetooth.adapter.action.STATE_CHANGED");
        bluetoothFilter.addAction("android.bluetooth.adapter.action.CONNECTION_STATE_CHANGED");
        bluetoothFilter.addAction("android.bluetooth.device.action.ACL_CONNECTED");
        bluetoothFilter.addAction("android.bluetooth.device.action.ACL_DISCONNECTED");
        bluetoothFilter.addAction("android.bluetooth.a2dp.profile.action.CONNECTION_STATE_CHANGED");
        bluetoothFilter.addAction("android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED");
        bluetoothFilter.addAction("android.bluetooth.device.action.FOUND");
        // The receiver gets adapter state, connection, ACL, A2DP, headset and device-discovery
        // broadcasts.
        mContext.registerReceiver(bluetoothMonitor.bleCallback, bluetoothFilter);
        // A phone without Bluetooth has no default adapter and no profiles to watch.
        if (BluetoothAdapter.getDefaultAdapter() != null) {
            // Profile proxies for A2DP and HEADSET are requested with two separate listeners from
            // the same monitor.
            BluetoothAdapter.getDefaultAdapter().getProfileProxy(mContext, bluetoothMonitor.scanCallbackLegacy, BluetoothProfile.A2DP);
            BluetoothServiceListener headsetListener = bluetoothMonitor.scanCallbackLe;
            BluetoothAdapter.getDefaultAdapter().getProfileProxy(mContext, headsetListener, BluetoothProfile.HEADSET);
        }
        RecordDaoHolder stateListener = (RecordDaoHolder) connectionManager.listener;
        // connectionManager.listener may be null; only a present listener is added to the shared
        // scan listeners.
        if (stateListener != null) {
            BleScanManager.scanListeners.add(stateListener);
        }

        // 监听音频通道变化
        AudioSourceManager audioSourceManager = AudioSourceManagerHolder.instance;
        // "audio" is the value of Context.AUDIO_SERVICE.
        audioSourceManager.audioManager = (AudioManager) mContext.getSystemService("audio");
        IntentFilter audioFilter = new IntentFilter();
        audioFilter.addAction("android.media.ACTION_SCO_AUDIO_STATE_UPDATED");
        audioFilter.addAction("android.bluetooth.a2dp.profile.action.CONNECTION_STATE_CHANGED");
        audioFilter.addAction("android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED");
        mContext.registerReceiver(audioSourceManager.receiver, audioFilter);

        // 注册语音助手指令
        x_2 voiceCommands = VoiceCommandHolder.instance;
        VoiceAssistantTaskType common = VoiceAssistantTaskType.COMMON;
        VoiceAssistantTaskType jumpActivity = VoiceAssistantTaskType.JUMP_ACTIVITY;
        // Keys are phrases from string resources, resolved in the locale in effect when init runs,
        // and a put on an existing key replaces its task.
        Map commands = voiceCommands.a;
        commands.put(mContext.getString(R.string.good_bye), new VoiceAssistantTask(common, 5, 1));
        commands.put(mContext.getString(R.string.text_translation),
                new VoiceAssistantTask(jumpActivity, MachineTranslationActivity.class));
        commands.put(mContext.getString(R.string.conversation_translation),
                new VoiceAssistantTask(jumpActivity, ConvTranslationActivity.class));
        commands.put(mContext.getString(R.string.voice_translation),
                new VoiceAssistantTask(jumpActivity, VoiceTranslationActivity.class));
        commands.put(mContext.getString(R.string.simultaneous_interpretation),
                new VoiceAssistantTask(jumpActivity, SimulInterpActivity.class));
        commands.put(mContext.getString(R.string.ai_chat), new VoiceAssistantTask(common, 1));
        commands.put(mContext.getString(R.string.ai_paint), new VoiceAssistantTask(common, 3));
        commands.put(mContext.getString(R.string.text_to_image), new VoiceAssistantTask(common, 4));
        commands.put(mContext.getString(R.string.previous_song), new VoiceAssistantTask(common, 21));
        commands.put(mContext.getString(R.string.next_song), new VoiceAssistantTask(common, 22));
        commands.put(mContext.getString(R.string.play), new VoiceAssistantTask(common, 23));
        commands.put(mContext.getString(R.string.pause), new VoiceAssistantTask(common, 24));
        commands.put(mContext.getString(R.string.increase_volume), new VoiceAssistantTask(common, 25));
        commands.put(mContext.getString(R.string.decrease_volume), new VoiceAssistantTask(common, 26));
        // This key is a fixed literal rather than a resource, so it does not change with the
        // locale.
        commands.put("打电话给", new VoiceAssistantTask(common, 27, 1));

        // Runs only when offlineMode was enabled through enableUserModule before init.
        if (SettingsProvider.settings.offlineMode) {
            w_2.a.v();
        }

        // Set last, after every receiver and command is registered, so setDeviceAuthInfo starts
        // activation only on a fully set-up instance.
        isInit = true;
    }

    public void initDataReportManager(Context context) {
        // The context is stored first. UMConfigure.preInit and then init run, with channel
        // "Umeng", only when setUseUmReport(true) and a non-empty setUmAppKey were called
        // beforehand.
        s_2 dataReportManager = AnalyticsConfig.dataReportManager;
        dataReportManager.d = context;
        if (dataReportManager.b && !AppSession.isEmpty((String) dataReportManager.c)) {
            UMConfigure.preInit(context, (String) dataReportManager.c, "Umeng");
            UMConfigure.init(context, (String) dataReportManager.c, "Umeng", 1, "");
        }
    }

    /**
     * Call after init(Context), because both set-ups use mContext. SparkChain goes first and may
     * skip itself for a repeated uid, but initAEESDK copies assets and calls registerListener and
     * initEntry on every call.
     */
    public void initSDK(String uid) {
        Logger.info(TAG, "initSDK uid = " + uid);
        Logger.info(TAG, "isOversea = " + SettingsProvider.settings.useTraditional);

        //先初始化星火sdk
        initKDXFSDK(uid);
        initAEESDK(uid);
    }

    public void unInitSDK(String uid) {
        // Clearing lastUid turns off initKDXFSDK's shortcut: afterwards initSDK("u1") compares
        // "u1" with null and runs a full init.
        lastUid = null;
        SparkChain.getInst().unInit();
        AiHelper.getInst().unInit();
    }
}
