package manager;

import language.LanguageCode;

/**
 * Switches of the AI module's call translation and summaries: useAzure sends summaries to Azure
 * OpenAI instead of iFlytek (off unless set); callMode is how a call is captured (LanguageCode).
 */
public final class AppConfig {
    public static final AppConfig INSTANCE = new AppConfig();

    public boolean useAzure;
    public int callMode = LanguageCode.DEFAULT;
}
