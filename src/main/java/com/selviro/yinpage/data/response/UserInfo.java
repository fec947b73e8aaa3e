/*
 * Holds a user's profile as plain text fields with getters and setters; LoginResponse.LoginData
 * and UserInfoResponse.UserInfoData each carry one. Nothing here parses, checks or formats a
 * value, and each field stays null until its setter runs. toString prints every field.
 */
package com.selviro.yinpage.data.response;

/**
 * The signed-in user's profile.
 */
public class UserInfo {

    /**
     * Text id, so comparisons on it are string comparisons.
     */
    private String uid;

    private String userName;

    private String nickName;

    /**
     * Kept as a string only; nothing here loads or checks the image it names.
     */
    private String iconUrl;

    /**
     * Text, not an enum or number, so callers must compare against the exact strings the payload
     * uses.
     */
    private String sex;

    /**
     * Text; no date type is used, so any date arithmetic needs parsing first.
     */
    private String birth;

    private String location;

    private String email;

    private String countryCode;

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

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirth() {
        return birth;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    @Override
    public String toString() {
        return "UserInfo{uid=" + uid + ", userName=" + userName + ", nickName=" + nickName + ", iconUrl=" + iconUrl + ", sex=" + sex + ", birth=" + birth + ", location=" + location + ", email=" + email + ", countryCode=" + countryCode + "}";
    }
}
