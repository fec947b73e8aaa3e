/*
 * Row of simul_interp_info: the two language fields, start and end times (NOT NULL columns) and
 * the session's sentences as one text field. toString prints every field, data included, in full.
 */
package com.selviro.ai.database.entity;

/**
 * One saved simultaneous-interpretation session. data holds the session's sentences as JSON.
 */
public class SimulInterpInfoEntity {
    public long id;
    public String title;
    public String srcLanguage;
    public String tranLanguage;
    public long startTime;
    public long endTime;
    public String data;

    @Override
    public final String toString() {
        return "SimulInterpInfoEntity{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", srcLanguage='" + srcLanguage + '\'' +
                ", tranLanguage='" + tranLanguage + '\'' +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                ", data='" + data + '\'' +
                '}';
    }
}
