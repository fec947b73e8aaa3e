/*
 * Holds one entry of an image-understanding chat list: sid, sender role, message text, type, file
 * path, a status code and a playback flag. Status starts at STATUS_SUCCESS (0), and the two query
 * methods first require role 1, then test status.
 */
package com.selviro.ai.data;

public class AIChatImageUnderstandingListItem {

    public static final int STATUS_ERROR = 1;
    private String msg;
    private int type;

    /**
     * True only for role 1 with status 0; for example role 1 with STATUS_PRE (2) or STATUS_ERROR
     * (1) gives false.
     */
    public boolean canSendText() {
        return getRole() == 1 && getStatus() == STATUS_SUCCESS;
    }

    /**
     * Same role-1 test, but against status 3; any other status, or any other role, gives false.
     */
    public boolean isMaxChatLimitError() {
        return getRole() == 1 && getStatus() == STATUS_ERROR_MAX_CHAT_LIMIT;
    }

    public static final int STATUS_ERROR_MAX_CHAT_LIMIT = 3;
    private String filePath;
    /**
     * Marked transient, so Java serialization and Gson's default settings skip it; a round-tripped
     * item comes back with false.
     */
    private transient boolean isPlaying;

    public static final int STATUS_PRE = 2;
    public static final int STATUS_SUCCESS = 0;

    public AIChatImageUnderstandingListItem(String sid, int role) {
        this.sid = sid;
        this.role = role;
    }

    public AIChatImageUnderstandingListItem(String sid, int role, String msg) {
        this.sid = sid;
        this.role = role;
        this.msg = msg;
    }
    private String sid;

    private int role;

    /**
     * Neither constructor sets status, so every new item starts at 0 until setStatus changes it.
     */
    private int status = STATUS_SUCCESS;

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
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

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getMsg() {
        return msg;
    }

    public String getSid() {
        return sid;
    }

    /**
     * Prints role, msg, type and filePath only; sid, status and the playing flag do not appear in
     * the output.
     */
    @Override
    public String toString() {
        return "AIChatListItem{" +
                "role=" + role +
                ", msg='" + msg + '\'' +
                ", type=" + type +
                ", filePath='" + filePath + '\'' +
                '}';
    }
}
