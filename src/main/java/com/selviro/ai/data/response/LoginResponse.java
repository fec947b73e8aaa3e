/*
 * Log-in answer whose data part carries the session token and the signed-in user, read by getters
 * once the envelope's error code shows success.
 */
package com.selviro.ai.data.response;

/** Answer of a log-in: the session token and the user. */
public class LoginResponse extends CommonResponse<LoginResponse.LoginData> {

    public static class LoginData {
        private String token;
        private UserInfo userInfo;

        public String getToken() {
            return token;
        }

        public UserInfo getUserInfo() {
            return userInfo;
        }

        @Override
        public String toString() {
            return "LoginData{token=" + token + ", userInfo=" + userInfo + "}";
        }
    }
}
