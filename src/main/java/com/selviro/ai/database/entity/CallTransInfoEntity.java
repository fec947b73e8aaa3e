/*
 * Flat record of one call-translation entry, with public mutable fields and no accessors or
 * checks. Time values are longs. The list, text, summary and mind-map data are each stored as a
 * single String. toString is final, so subclasses cannot change how an entry prints.
 */
package com.selviro.ai.database.entity;

public class CallTransInfoEntity {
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
    public String langOur;
    public String langOther;

    @Override
    public final String toString() {
        return "CallTransInfoEntity{" +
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
                ", langOur='" + langOur + '\'' +
                ", langOther='" + langOther + '\'' +
                '}';
    }
}
