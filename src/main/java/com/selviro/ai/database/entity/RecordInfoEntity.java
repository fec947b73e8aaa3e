/*
 * Row of record_info, one field per column: the primitive fields map to NOT NULL columns, and
 * every String field may be null. listData, textData, summaryData and mindMapData keep the
 * transcript parts, the whole text and what was made from it as stored text. toString prints every
 * field in full, so a long transcript makes a long string.
 */
package com.selviro.ai.database.entity;

/**
 * One saved recording: its audio file, the transcribed parts (listData, JSON), the whole text, and
 * the summary and mind map made from it.
 */
public class RecordInfoEntity {
    /**
     * The table's AUTOINCREMENT primary key.
     */
    public long id;
    public String title;
    public int recordType;
    public long startTime;
    public long endTime;
    public long addTime;
    public long duration;
    public String tag;
    public String filePath;
    public String listData;
    public String textData;
    public String summaryData;
    public String mindMapData;

    @Override
    public final String toString() {
        return "RecordInfoEntity{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", recordType=" + recordType +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                ", addTime=" + addTime +
                ", duration=" + duration +
                ", tag='" + tag + '\'' +
                ", filePath='" + filePath + '\'' +
                ", listData='" + listData + '\'' +
                ", textData='" + textData + '\'' +
                ", summaryData='" + summaryData + '\'' +
                ", mindMapData='" + mindMapData + '\'' +
                '}';
    }
}
