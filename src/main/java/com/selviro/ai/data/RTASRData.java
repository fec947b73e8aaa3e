package com.selviro.ai.data;

/**
 * One result of real-time speech recognition with its translation. dataState is the recognition
 * state (1 partial, 2 the sentence is complete), tranState the translation state; tag names the
 * speaker (a Role name) or the session that asked for it, pid marks a completed sentence.
 */
public class RTASRData {

    private String tag;
    private String sid;
    private int dataState;
    private String srcLang;
    private String data;
    private int tranState;
    private String transLang;
    private String transData;
    private String pid;

    public RTASRData(String tag, String sid, int dataState, String srcLang, String data, int tranState,
                     String transLang, String transData) {
        this.tag = tag;
        this.sid = sid;
        this.dataState = dataState;
        this.srcLang = srcLang;
        this.data = data;
        this.tranState = tranState;
        this.transLang = transLang;
        this.transData = transData;
    }

    public String getTag() {
        return tag;
    }

    public String getSid() {
        return sid;
    }

    public int getDataState() {
        return dataState;
    }

    public void setDataState(int dataState) {
        this.dataState = dataState;
    }

    public String getSrcLang() {
        return srcLang;
    }

    public String getData() {
        return data;
    }

    public int getTranState() {
        return tranState;
    }

    public void setTranState(int tranState) {
        this.tranState = tranState;
    }

    public String getTransLang() {
        return transLang;
    }

    public String getTransData() {
        return transData;
    }

    public void setTransData(String transData) {
        this.transData = transData;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    @Override
    public String toString() {
        return "RTASRData{tag='" + tag + "', sid='" + sid + "', dataState=" + dataState + ", srcLang='" + srcLang
                + "', data='" + data + "', tranState=" + tranState + ", transLang='" + transLang
                + "', transData='" + transData + "', pid='" + pid + "'}";
    }
}
