/*
 * Holds one banner entry as three text fields with plain getters and setters. BannerListResponse
 * carries a list of these as its payload, and toString prints all three fields.
 */
package com.selviro.yinpage.data.response;

/**
 * One home banner: image and the page it opens.
 */
public class BannerData {

    private String id;

    private String image;

    /**
     * Stored exactly as given; nothing in this class checks its form or opens it.
     */
    private String url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "BannerData{id=" + id + ", image=" + image + ", url=" + url + "}";
    }
}
