/*
 * Holds one cleaning reminder as a plain mutable bean: a content text and a URL, each with a
 * separate English variant, plus a lastTime value kept as a long. Fields are only read and written
 * through the getters and setters, with no checks, so any field may be null or zero until it is
 * set.
 */
package com.selviro.yinpage.data;

/**
 * 清洁提醒数据
 *
 */
public class CleanRemindBean {
    private String content;

    /**
     * A primitive long, so an unset value reads as 0 rather than null.
     */
    private long lastTime;
    private String url;
    private String contentEnglish;
    private String urlEnglish;

    public String getContent() {
        return content;
    }
    public long getLastTime() {
        return lastTime;
    }

    public String getUrl() {
        return url;
    }

    public String getContentEnglish() {
        return contentEnglish;
    }

    public String getUrlEnglish() {
        return urlEnglish;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setContentEnglish(String contentEnglish) {
        this.contentEnglish = contentEnglish;
    }

    public void setUrlEnglish(String urlEnglish) {
        this.urlEnglish = urlEnglish;
    }

    @Override
    public String toString() {
        return "CleanRemindBean{" +
                "content='" + content + '\'' +
                ", lastTime=" + lastTime +
                ", url='" + url + '\'' +
                ", contentEnglish='" + contentEnglish + '\'' +
                ", urlEnglish='" + urlEnglish + '\'' +
                '}';
    }

}
