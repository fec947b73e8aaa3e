/*
 * Plain mutable holder for one translation, filled through its setters, which take any value, null
 * included, with no checks. toString prints all five fields in full, with a null field shown as
 * the text null.
 */
package com.selviro.ai.data;

/** One text translation: the source text and language, and the result in the target language. */
public class TranslateData {

    private String tag;
    private String srcLang;
    private String srcText;
    private String outLang;
    private String outText;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getSrcLang() {
        return srcLang;
    }

    public void setSrcLang(String srcLang) {
        this.srcLang = srcLang;
    }

    public String getSrcText() {
        return srcText;
    }

    public void setSrcText(String srcText) {
        this.srcText = srcText;
    }

    public String getOutLang() {
        return outLang;
    }

    public void setOutLang(String outLang) {
        this.outLang = outLang;
    }

    public String getOutText() {
        return outText;
    }

    public void setOutText(String outText) {
        this.outText = outText;
    }

    @Override
    public String toString() {
        return "TranslateData{tag='" + tag + "', srcLang='" + srcLang + "', srcText='" + srcText + "', outLang='"
                + outLang + "', outText='" + outText + "'}";
    }
}
