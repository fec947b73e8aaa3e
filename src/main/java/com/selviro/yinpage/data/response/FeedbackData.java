/*
 * Holds one feedback record as plain fields with getters and setters, and FeedbackListResponse
 * carries a list of them as its payload. No field is checked or converted here, so each stays null
 * until its setter runs.
 */
package com.selviro.yinpage.data.response;

import java.util.List;

/**
 * One feedback sent by the user. type: 0 suggest, 1 inquire, 2 complain; addDate in seconds.
 */
public class FeedbackData {

    private String id;

    private String pid;

    /**
     * Kept as text, so code that branches on the kind must compare with strings such as "0", not
     * with ints.
     */
    private String type;

    private String content;

    private String contact;

    private List<String> imageList;

    /**
     * Also text, not a number, so a caller must parse it before doing any time arithmetic.
     */
    private String addDate;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public List<String> getImageList() {
        return imageList;
    }

    /**
     * Keeps the caller's list object itself, so later changes to that list show through
     * getImageList.
     */
    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }

    public String getAddDate() {
        return addDate;
    }

    public void setAddDate(String addDate) {
        this.addDate = addDate;
    }

    @Override
    public String toString() {
        return "FeedbackData{id=" + id + ", pid=" + pid + ", type=" + type + ", content=" + content + ", contact=" + contact + ", imageList=" + imageList + ", addDate=" + addDate + "}";
    }
}
