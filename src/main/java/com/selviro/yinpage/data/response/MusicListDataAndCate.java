/*
 * One entry of MusicListData.bottomList: a category's id and name with the tracks listed under it.
 * The setter stores the list passed in, so the caller's later changes to it are seen here.
 */
package com.selviro.yinpage.data.response;

import java.util.List;

/**
 * A white-noise category with its tracks.
 */
public class MusicListDataAndCate {

    private String cateId;

    private String cateName;

    /**
     * Null until set, so callers check before iterating.
     */
    private List<MusicData> musicList;

    public String getCateId() {
        return cateId;
    }

    public void setCateId(String cateId) {
        this.cateId = cateId;
    }

    public String getCateName() {
        return cateName;
    }

    public void setCateName(String cateName) {
        this.cateName = cateName;
    }

    public List<MusicData> getMusicList() {
        return musicList;
    }

    public void setMusicList(List<MusicData> musicList) {
        this.musicList = musicList;
    }

    @Override
    public String toString() {
        return "MusicListDataAndCate{cateId=" + cateId + ", cateName=" + cateName + ", musicList=" + musicList + "}";
    }
}
