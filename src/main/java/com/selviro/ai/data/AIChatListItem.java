package com.selviro.ai.data;

/**
 * One entry of an AI chat or drawing session: the message of one side (role), and for a drawing
 * the file of the picture.
 */
public class AIChatListItem {

    private String sid;
    private int role;
    private String msg;
    private int type;
    private String filePath;
    /** Runtime-only playing state, left out of the saved history. */
    private transient boolean isPlaying;

    public AIChatListItem(String sid, int role, String msg) {
        this.sid = sid;
        this.role = role;
        this.msg = msg;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    @Override
    public String toString() {
        return "AIChatListItem{" +
                "sid='" + sid + '\'' +
                ", role=" + role +
                ", msg='" + msg + '\'' +
                ", type=" + type +
                ", filePath='" + filePath + '\'' +
                '}';
    }
}
