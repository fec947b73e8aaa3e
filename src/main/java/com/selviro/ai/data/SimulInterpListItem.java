package com.selviro.ai.data;

/**
 * One sentence of a simultaneous interpretation: the heard text and its translation, the wall
 * time it started, and how far into the session (duration, ms) it was heard.
 */
public class SimulInterpListItem {

    private int id;
    private String sid;
    private String src;
    private String tran;
    private String srcLang;
    private String tranLang;
    private long time;
    private long duration;

    public SimulInterpListItem(int id, String sid, String src, String tran, String srcLang, String tranLang,
                               long time, long duration) {
        this.id = id;
        this.sid = sid;
        this.src = src;
        this.tran = tran;
        this.srcLang = srcLang;
        this.tranLang = tranLang;
        this.time = time;
        this.duration = duration;
    }

    public int getId() {
        return id;
    }

    public String getSid() {
        return sid;
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public String getTran() {
        return tran;
    }

    public void setTran(String tran) {
        this.tran = tran;
    }

    public String getSrcLang() {
        return srcLang;
    }

    public String getTranLang() {
        return tranLang;
    }

    public void setTranLang(String tranLang) {
        this.tranLang = tranLang;
    }

    public long getTime() {
        return time;
    }

    public long getDuration() {
        return duration;
    }
}
