package com.selviro.ai.data;

/**
 * One language the AI screens offer: its code (lang), the name and flag shown in the pickers, and
 * the codes each speech engine knows it by (text translation, recognition, file transcription).
 */
public class LanguageListItem {

    private String lang;
    private int langNameResId;
    private int areaImageResId;
    private String itsLang;
    private String aiAsrLang;
    private String raasrChannel;
    private boolean isSelect;

    public LanguageListItem(String lang, int langNameResId, int areaImageResId, String itsLang, String aiAsrLang,
                            String raasrChannel) {
        this.lang = lang;
        this.langNameResId = langNameResId;
        this.areaImageResId = areaImageResId;
        this.itsLang = itsLang;
        this.aiAsrLang = aiAsrLang;
        this.raasrChannel = raasrChannel;
    }

    public String getLang() {
        return lang;
    }

    /** The language code, as the transcription job asks for it. */
    public String getLanguage() {
        return lang;
    }

    public int getLangNameResId() {
        return langNameResId;
    }

    public int getAreaImageResId() {
        return areaImageResId;
    }

    public String getItsLang() {
        return itsLang;
    }

    public String getAiAsrLang() {
        return aiAsrLang;
    }

    public String getRaasrChannel() {
        return raasrChannel;
    }

    public boolean getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }
}
