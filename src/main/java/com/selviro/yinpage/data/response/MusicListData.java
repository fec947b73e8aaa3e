/*
 * Payload of MusicListResponse: a flat list of tracks plus a list of categories, each category
 * carrying its own tracks. Either list stays null until its setter runs, so callers check before
 * iterating.
 */
package com.selviro.yinpage.data.response;

import java.util.List;

/**
 * The white-noise list: recommended tracks and the categories shown at the bottom.
 */
public class MusicListData {

    private List<MusicData> recommendList;

    /**
     * Each entry groups one category's id, name and tracks.
     */
    private List<MusicListDataAndCate> bottomList;

    public List<MusicData> getRecommendList() {
        return recommendList;
    }

    public void setRecommendList(List<MusicData> recommendList) {
        this.recommendList = recommendList;
    }

    public List<MusicListDataAndCate> getBottomList() {
        return bottomList;
    }

    public void setBottomList(List<MusicListDataAndCate> bottomList) {
        this.bottomList = bottomList;
    }

    @Override
    public String toString() {
        return "MusicListData{recommendList=" + recommendList + ", bottomList=" + bottomList + "}";
    }
}
