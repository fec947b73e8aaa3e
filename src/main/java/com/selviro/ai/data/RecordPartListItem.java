package com.selviro.ai.data;

/** One transcribed part of a recording: its id, the text, and when in the recording it came (ms). */
public class RecordPartListItem {

    private String id;
    private String data;
    private long time;

    public RecordPartListItem(String id, String data, long time) {
        this.id = id;
        this.data = data;
        this.time = time;
    }

    public String getId() {
        return id;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public long getTime() {
        return time;
    }
}
