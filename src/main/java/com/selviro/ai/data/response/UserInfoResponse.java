/*
 * User-info answer whose data part wraps the UserInfo, so callers read getData().getUserInfo()
 * after checking the error code.
 */
package com.selviro.ai.data.response;

/** Answer of a user-info request. */
public class UserInfoResponse extends CommonResponse<UserInfoResponse.UserInfoData> {

    public static class UserInfoData {
        private UserInfo userInfo;

        public UserInfo getUserInfo() {
            return userInfo;
        }

        @Override
        public String toString() {
            return "UserInfoData{userInfo=" + userInfo + "}";
        }
    }
}
