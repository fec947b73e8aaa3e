/*
 * Describes one page of a wearing guide, with title, content and button texts and a display
 * duration. The next field links to the following page, so pages form a singly linked chain that
 * is walked with getNext until it returns null.
 */
package com.selviro.yinpage.data;

public class WearingGuideBean {

    /**
     * 当前页面显示时间
     */
    private long duration;

    /**
     * 内容文字
     */
    private String content;

    /**
     * 标题文字内容
     */
    private String title;

    /**
     * 按钮文字
     */
    private String buttonText;

    /**
     * Null here marks the last page of the chain.
     */
    private WearingGuideBean next;

    public String getButtonText() {
        return buttonText;
    }

    public String getContent() {
        return content;
    }

    public long getDuration() {
        return duration;
    }

    public WearingGuideBean getNext() {
        return next;
    }

    public String getTitle() {
        return title;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setNext(WearingGuideBean next) {
        this.next = next;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // Appends next's own toString, so printing the first page prints every following page as
        // well, nested one level deeper per page.
        return "WearingGuideBean{" +
                "duration=" + duration +
                ", content='" + content + '\'' +
                ", title='" + title + '\'' +
                ", buttonText='" + buttonText + '\'' +
                ", next=" + next +
                '}';
    }

}
