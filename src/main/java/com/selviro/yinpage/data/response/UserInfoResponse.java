/*
 * Wraps the profile in one more layer, so callers read getData().getUserInfo() after isSuccess is
 * true.
 */
package com.selviro.yinpage.data.response;

/**
 * Answer of the user info call: the user's profile.
 */
public class UserInfoResponse extends CommonResponse<UserInfoResponse.UserInfoData> {

    /**
     * Static nested, so it can be built without an outer response; its only field is the UserInfo.
     */
    public static class UserInfoData {
        private UserInfo userInfo;

        public UserInfo getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(UserInfo userInfo) {
            this.userInfo = userInfo;
        }

        @Override
        public String toString() {
            return "UserInfoData{userInfo=" + userInfo + "}";
        }
    }
}
