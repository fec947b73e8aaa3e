/*
 * Mutable holder of the signed-in user's id, names, e-mail and picture address, filled by Gson
 * from answers such as UserInfoResponse or set field by field.
 */
package com.selviro.ai.data.response;

/** The signed-in user of the AI module's account. */
public class UserInfo {
    private String uid;
    private String userName;
    private String nickName;
    private String email;
    private String iconUrl;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    @Override
    public String toString() {
        // Prints every field as it stands, a null field appearing as the text null, so the whole
        // user record, e-mail included, shows up wherever this string is logged.
        return "UserInfo{uid=" + uid + ", userName=" + userName + ", nickName=" + nickName + ", email=" + email
                + ", iconUrl=" + iconUrl + "}";
    }
}
