/*
 * A mutable record of one saved simultaneous-interpretation session, set field by field through
 * its setters: its id, title, source and translation languages, and its start and end times.
 */
package com.selviro.ai.data;

/** One row of the list of saved simultaneous-interpretation sessions. */
public class SimulInterpInfoListItem {

    /**
     * Stays 0 until setId is called.
     */
    private long id;
    private String title;
    private String srcLanguage;
    private String tranLanguage;
    /**
     * Start and end times are plain longs set by callers; nothing here checks that the end follows
     * the start.
     */
    private long startTime;
    private long endTime;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSrcLanguage() {
        return srcLanguage;
    }

    public void setSrcLanguage(String srcLanguage) {
        this.srcLanguage = srcLanguage;
    }

    public String getTranLanguage() {
        return tranLanguage;
    }

    public void setTranLanguage(String tranLanguage) {
        this.tranLanguage = tranLanguage;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}
