/*
 * Wraps the login payload in the common envelope, so callers check isSuccess before reading
 * getData().getToken() or getData().getUserInfo().
 */
package com.selviro.yinpage.data.response;

/**
 * Answer of the login call: the session token and the user's profile.
 */
public class LoginResponse extends CommonResponse<LoginResponse.LoginData> {

    /**
     * Static nested, so the payload can be built without an outer response instance.
     */
    public static class LoginData {
        private String token;

        /**
         * The same UserInfo type that UserInfoResponse.UserInfoData carries.
         */
        private UserInfo userInfo;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public UserInfo getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(UserInfo userInfo) {
            this.userInfo = userInfo;
        }

        @Override
        public String toString() {
            return "LoginData{token=" + token + ", userInfo=" + userInfo + "}";
        }
    }
}
