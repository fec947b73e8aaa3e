package app.audio;

import android.os.LocaleList;

import app.listener.DeviceModel;
import com.selviro.ai.data.SimpleLocation;
import app.config.AppConstants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public final class AppSettings {
    public String defaultName;
    public boolean useTraditional;
    public String nickName;
    public String defaultTitle;
    public String refreshToken;
    public boolean autoPlay;
    public boolean autoUpload;
    public int serverType;
    public String userId;
    public int regionCode;
    public String accessToken;
    public final HashMap cachedLanguages;
    public final HashMap cachedTags;
    public boolean offlineMode;
    public final HashMap cachedRegions;
    public boolean wifiOnly;
    public boolean notifyEnabled;
    public boolean vibrateEnabled;
    public boolean crashReportEnabled;
    public final SimpleLocation location;
    public boolean locationEnabled;
    public boolean privacyAccepted;
    public boolean firstLaunch;
    public boolean guideShown;
    public boolean splashShown;
    public boolean updateChecked;
    public String phoneNumber;
    public String webUrlTemplate;
    public int apiMode;
    public boolean showTips;
    public boolean logEnabled;
    public List historyList;
    public boolean serverReady;
    public boolean isOverseas;

    public boolean debugEnabled;
    /** The licence's language set: 0 default, AppConstants.SECOND_LANG_INDEX, THIRD_LANG_INDEX. */
    public int langIndex;
    /** Agreement page URLs by key, and the auth-code limits, as the module was configured. */
    public final HashMap activeAgreementUrls = new HashMap();
    public List authCodeLimitList = new ArrayList();
    /** WeChat pay ids. */
    public String payId;
    public String payKey;
    public String paySecret;
    /** The earbuds' pay info (FeatureAi.setDevicePayInfo): the extras of the activation pay screen. */
    public String deviceName;
    public String deviceBid;
    public String devicePid;
    /** Wake-up keywords (cloud and local; the cloud one starts empty: the default keyword) and whether voice wake-up is on. */
    public String wakeUpKeyWord = "";
    public String wakeUpKeyWordLocal;
    public boolean voiceWakeUp;
    /** Speech output: voice speed, preferred output and whether translations are read out. */
    public int ttsVoiceSpeed;
    public int broadcastPreference;
    public boolean autoBroadcast;
    /** The WeChat app id (FeatureAi.setWeChatParam), for login and pay. */
    public String appId;
    /** Summaries go to Azure OpenAI instead of iFlytek when set. */
    public boolean useAzure;
    /** Hides the record list's audio import entry when set. */
    public boolean hideImportAudio;
    /** The server-type choice the AI settings picker opens on (0 auto, 1 China, 2 other), kept by setServerType. */
    public int selectedItem;
    /** The place the settings keep (the same object as location); the chat request reads its address. */
    public final SimpleLocation device;

    // Picks the server from the cached license; only an auto license honours the requested type.
    public synchronized final void setServerType(final int inType) {
        // Before the server is ready the call is ignored and nothing is persisted.
        if (!this.serverReady) {
            return;
        }
        this.selectedItem = inType == 0 ? 0 : inType == AppConstants.SERVER_TRADITIONAL ? 2 : 1;
        final AuthManager auth = AuthManagerHolder.instance;
        // With no cached license, inType is stored as given and useTraditional keeps its previous
        // value.
        if (!auth.loadCachedLicense()) {
            this.serverType = inType;
            DeviceModel.getInstance().putInt2("server_type", this.serverType);
            return;
        }
        final int licenseType = auth.licenseType;
        // Any license type other than these three leaves both fields unchanged, but the current
        // serverType is still persisted below.
        if (licenseType == 0) {
            this.useTraditional = false;
            this.serverType = AppConstants.SERVER_SIMPLIFIED;
        }
        else if (licenseType == AppConstants.API_MODE_TRADITIONAL) {
            this.useTraditional = true;
            this.serverType = AppConstants.SERVER_TRADITIONAL;
        }
        else if (licenseType == AppConstants.API_MODE_AUTO) {
            this.serverType = inType;
            // Uses the first system locale. Any language other than "zh" gives traditional: en-US
            // gives true, while zh-CN and zh-TW both give false.
            if (inType == 0) {
                final Locale currentLocale = LocaleList.getDefault().get(0);
                this.useTraditional = !Locale.SIMPLIFIED_CHINESE.getLanguage().equals(currentLocale.getLanguage());
            }
            else if (inType == AppConstants.SERVER_SIMPLIFIED) {
                this.useTraditional = false;
            }
            else if (inType == AppConstants.SERVER_TRADITIONAL) {
                this.useTraditional = true;
            }
        }
        // Persisted on every path past the readiness check, including when nothing changed.
        DeviceModel.getInstance().putInt2("server_type", this.serverType);
    }

    public AppSettings() {
        this.defaultName = "\u5c0f\u8c61\u5c0f\u8c61";
        this.defaultTitle = "\u5c0f\u8c61\u5c0f\u8c61";
        this.autoPlay = true;
        this.autoUpload = true;
        this.cachedLanguages = new HashMap();
        this.cachedRegions = new HashMap();
        this.cachedTags = new HashMap();
        this.offlineMode = false;
        this.wifiOnly = false;
        this.notifyEnabled = true;
        this.vibrateEnabled = true;
        this.crashReportEnabled = false;
        this.location = new SimpleLocation();
        this.device = this.location;
        this.locationEnabled = true;
        // Starts false, so onDeviceFound ignores every scan event until this is set.
        this.privacyAccepted = false;
        this.firstLaunch = false;
        this.guideShown = false;
        this.splashShown = false;
        this.updateChecked = false;
        // Four %s placeholders are filled in order: userId, time, sign, lang.
        this.webUrlTemplate = "https://portal.example/h6/#/?channel=original&userId=%s&time=%s&sign=%s&lang=%s";
        this.showTips = true;
        this.logEnabled = true;
        this.historyList = new ArrayList();
    }
}
