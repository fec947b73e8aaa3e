/*
 * Holds one translated sentence: the speaker's text and its language, the translation and its
 * language, the speaker role and a timestamp. Only the text, the translation and the playing flag
 * can change after construction; the rest is fixed by the constructor.
 */
package com.selviro.ai.data;

import com.selviro.ai.constant.Role;

/** One sentence of a translated conversation: what a speaker said and its translation. */
public class ChatListItem {

    private String id;
    private String src;
    private String srcLang;
    private String trans;
    private String transLang;
    private Role role;
    private long time;
    /** Runtime-only playing state of the read-out translation. */
    private transient boolean isPlaying;

    /**
     * Takes every field except the playing flag, which starts false.
     */
    public ChatListItem(String id, String src, String srcLang, String trans, String transLang, Role role, long time) {
        this.id = id;
        this.src = src;
        this.srcLang = srcLang;
        this.trans = trans;
        this.transLang = transLang;
        this.role = role;
        this.time = time;
    }

    public String getId() {
        return id;
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public String getSrcLang() {
        return srcLang;
    }

    public String getTrans() {
        return trans;
    }

    public void setTrans(String trans) {
        this.trans = trans;
    }

    public String getTransLang() {
        return transLang;
    }

    public Role getRole() {
        return role;
    }

    public long getTime() {
        return time;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    @Override
    public String toString() {
        // The playing flag is left out, and the role prints by its enum name, such as A or B.
        return "ChatListItem{id='" + id + "', src='" + src + "', srcLang='" + srcLang + "', trans='" + trans
                + "', transLang='" + transLang + "', role=" + role + ", time=" + time + '}';
    }
}
