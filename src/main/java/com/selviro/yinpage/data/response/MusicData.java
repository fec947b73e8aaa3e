/*
 * Holds one track's fields with plain getters and setters. MusicListData keeps these in
 * recommendList and MusicListDataAndCate keeps them in musicList, so the same type appears in both
 * parts of the list answer.
 */
package com.selviro.yinpage.data.response;

/**
 * One white-noise track; filePath is the streamed audio URL.
 */
public class MusicData {

    private String id;

    private String name;

    private String image;

    private String filePath;

    /**
     * Text id under the same name as MusicListDataAndCate.cateId; nothing in this class links the
     * two.
     */
    private String cateId;

    /**
     * A plain int that stays 0 until set; this class gives it no unit.
     */
    private int duration;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getCateId() {
        return cateId;
    }

    public void setCateId(String cateId) {
        this.cateId = cateId;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    @Override
    public String toString() {
        return "MusicData{id=" + id + ", name=" + name + ", image=" + image + ", filePath=" + filePath + ", cateId=" + cateId + ", duration=" + duration + "}";
    }
}
