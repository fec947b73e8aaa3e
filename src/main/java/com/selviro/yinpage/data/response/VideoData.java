/*
 * Holds one video entry. VideoListResponse delivers these inside PageData one page at a time, so
 * callers read them through getData().getAllData().
 */
package com.selviro.yinpage.data.response;

/**
 * One tutorial video: thumbnail image and file URL.
 */
public class VideoData {

    private String id;

    private String name;

    /**
     * This field and filePath are kept as plain strings; nothing in this class loads or checks
     * them.
     */
    private String image;

    private String filePath;

    /**
     * Text id under the same name as ProductInfo.pid; nothing in this class links the two.
     */
    private String pid;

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

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    @Override
    public String toString() {
        return "VideoData{id=" + id + ", name=" + name + ", image=" + image + ", filePath=" + filePath + ", pid=" + pid + "}";
    }
}
