package com.selviro.ai.data;

/** One row of the list of recordings: its id, title, length (ms) and when it was added (ms). */
public class AudioRecordListItem {

    private long id;
    private String title;
    private long duration;
    private long addTime;

    public AudioRecordListItem(long id, String title, long duration, long addTime) {
        this.id = id;
        this.title = title;
        this.duration = duration;
        this.addTime = addTime;
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public long getDuration() {
        return duration;
    }

    public long getAddTime() {
        return addTime;
    }
}
