/*
 * Declares the Retrofit calls of the account backend: verification codes, registration, password
 * reset, password and WeChat login, profile edits, account deletion and logout, licence orders,
 * picture upload and feedback. Form-encoded POSTs send their values as form fields in the body.
 * The GET calls put their values in the query string. Several calls, such as updateNickname,
 * deleteAccount and logout, take no uid or token parameter.
 */
package ai.client;

import com.selviro.ai.data.response.CommonResponse;
import com.selviro.ai.data.response.LoginResponse;
import com.selviro.ai.data.response.OrderInfo;
import com.selviro.ai.data.response.PayDataInfo;
import com.selviro.ai.data.response.UserInfoResponse;

import com.selviro.ai.data.response.UploadFileResponse;

import okhttp3.MultipartBody;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.Part;
import retrofit2.http.POST;
import retrofit2.http.Query;

/** The AI module's account backend. */
public interface UserApiService {
    /** Sends a verification code (type 1 register, 2 reset password, 3 bind/change). */
    @FormUrlEncoded
    @POST("user/sendVerifyCode")
    Call<CommonResponse> sendVerifyCode(@Field("countryCode") String countryCode, @Field("account") String account,
                                        @Field("type") String type, @Field("language") String language);

    /** Creates an account with the code sent to it (type 1). */
    @FormUrlEncoded
    @POST("user/register")
    Call<CommonResponse> register(@Field("account") String account, @Field("vcode") String vcode,
                                  @Field("countryCode") String countryCode, @Field("password") String password,
                                  @Field("confirmPassword") String confirmPassword);

    /**
     * Sends the verification code together with both password fields as given. Nothing here checks
     * that password and confirmPassword match.
     */
    @FormUrlEncoded
    @POST("user/resetPassword")
    Call<CommonResponse> resetPassword(@Field("countryCode") String countryCode, @Field("account") String account,
                                       @Field("vcode") String vcode, @Field("password") String password,
                                       @Field("confirmPassword") String confirmPassword);

    /** Logs in with a WeChat authorisation: returns the token and the user info. */
    @FormUrlEncoded
    @POST("user/thirdLogin")
    Call<LoginResponse> thirdLogin(@Field("accessToken") String accessToken, @Field("openId") String openId);

    /**
     * A GET call, so uid goes into the query string instead of a form body.
     */
    @GET("user/info")
    Call<UserInfoResponse> getUserInfo(@Query("uid") String uid);

    /** Sets the user's picture to an uploaded image's URL. */
    @FormUrlEncoded
    @POST("user/updateAvatar")
    Call<CommonResponse> updateAvatar(@Field("avatar") String avatar);

    /**
     * Only the new nickname is sent; no user id travels with it.
     */
    @FormUrlEncoded
    @POST("user/updateNickname")
    Call<CommonResponse> updateNickname(@Field("nickname") String nickname);

    /**
     * Phone, email and verification code are all sent in the same request.
     */
    @FormUrlEncoded
    @POST("user/updateEmail")
    Call<CommonResponse> updateEmail(@Field("phone") String phone, @Field("email") String email, @Field("vcode") String vcode);

    /**
     * A POST with no parameters and no body.
     */
    @POST("user/deleteAccount")
    Call<CommonResponse> deleteAccount();

    /**
     * Like deleteAccount, a bare POST with nothing in it.
     */
    @POST("user/logout")
    Call<CommonResponse> logout();

    /** Creates the licence order of a device: the answer holds the order id and WeChat Pay's data. */
    @FormUrlEncoded
    @POST("order/create")
    Call<CommonResponse<PayDataInfo>> getPayData(@Field("deviceMac") String deviceMac, @Field("deviceBid") String deviceBid,
                                                 @Field("devicePid") String devicePid);

    /**
     * The orderId is the one returned in getPayData's answer; it goes into the query string.
     */
    @GET("order/info")
    Call<CommonResponse<OrderInfo>> getOrderInfo(@Query("orderId") String orderId);

    /**
     * The prefix field is named areaCode here, while the verification-code calls name it
     * countryCode. Each name is sent exactly as written.
     */
    @FormUrlEncoded
    @POST("user/login")
    Call<LoginResponse> login(@Field("areaCode") String areaCode, @Field("account") String account,
                              @Field("password") String password);

    /**
     * Takes the country code, phone and verification code as three form fields.
     */
    @FormUrlEncoded
    @POST("user/bindPhone")
    Call<CommonResponse> bindPhone(@Field("countryCode") String countryCode, @Field("phone") String phone,
                                   @Field("vcode") String vcode);

    /**
     * A multipart request whose single part carries the image. Its answer holds the uploaded
     * file's data.
     */
    @Multipart
    @POST("user/uploadPicture")
    Call<UploadFileResponse> uploadPicture(@Part MultipartBody.Part image);

    /**
     * imgUrls is a single string field, so the caller must join several picture URLs into it
     * before sending.
     */
    @FormUrlEncoded
    @POST("user/feedback")
    Call<CommonResponse> submitFeedback(@Field("details") String details, @Field("contact") String contact,
                                        @Field("imgUrls") String imgUrls);
}
