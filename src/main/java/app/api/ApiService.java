/*
 * Declares the backend calls as a Retrofit interface: each method becomes an HTTP request on its
 * path, resolved against the base URL the Retrofit instance was built with, and nothing is sent
 * until the returned Call is executed or enqueued. Form-encoded POSTs send their @Field values as
 * name=value pairs in the body, GETs append their @Query values to the URL, and the reply body is
 * parsed into the declared response type. Methods whose paths match differ only by name, so a
 * change to one endpoint must be made on both. The two streaming downloads take a full URL through
 * @Url, which replaces the base URL, and they leave the body unbuffered so large files can be read
 * as they arrive.
 */
package app.api;

import com.selviro.yinpage.data.response.BannerListResponse;
import com.selviro.yinpage.data.response.CommonResponse;
import com.selviro.yinpage.data.response.CompanyInfoResponse;
import com.selviro.yinpage.data.response.FeedbackListResponse;
import com.selviro.yinpage.data.response.LoginResponse;
import com.selviro.yinpage.data.response.MusicListResponse;
import com.selviro.yinpage.data.response.ProductInfoListResponse;
import com.selviro.yinpage.data.response.ProductInfoResponse;
import com.selviro.yinpage.data.response.QuestionListResponse;
import com.selviro.yinpage.data.response.UploadFileResponse;
import com.selviro.yinpage.data.response.UserInfoResponse;
import com.selviro.yinpage.data.response.VideoListResponse;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * The earbuds app's backend: account, profile, feedback, content lists and firmware. Where the
 * screens call one endpoint by two names, both names are declared on the same path.
 */
public interface ApiService {
    /**
     * Login names its dial code field areaCode, while the verify code, register and reset calls
     * name it countryCode, so the two spellings are not interchangeable.
     */
    @FormUrlEncoded
    @POST("user/login")
    Call<LoginResponse> login(@Field("type") String type, @Field("areaCode") String areaCode,
                              @Field("account") String account, @Field("password") String password);

    /** Sends a verification code (type 1 register, 2 reset password, 3 change phone). */
    @FormUrlEncoded
    @POST("user/sendVerifyCode")
    Call<CommonResponse> request(@Field("countryCode") String countryCode, @Field("account") String account,
                                 @Field("type") String type, @Field("language") String language);

    /**
     * It posts the same path and fields in the same order as request above, so both must stay
     * identical.
     */
    @FormUrlEncoded
    @POST("user/sendVerifyCode")
    Call<CommonResponse> sendVerifyCode(@Field("countryCode") String countryCode, @Field("account") String account,
                                        @Field("type") String type, @Field("language") String language);

    /**
     * register and resetPassword share the countryCode, account, vcode and password fields;
     * resetPassword also posts confirmPassword as a separate field.
     */
    @FormUrlEncoded
    @POST("user/register")
    Call<CommonResponse> register(@Field("countryCode") String countryCode, @Field("account") String account,
                                  @Field("vcode") String vcode, @Field("password") String password);

    @FormUrlEncoded
    @POST("user/resetPassword")
    Call<CommonResponse> resetPassword(@Field("countryCode") String countryCode, @Field("account") String account,
                                       @Field("vcode") String vcode, @Field("password") String password,
                                       @Field("confirmPassword") String confirmPassword);

    /**
     * No account is posted here, so the user is not named in the form.
     */
    @FormUrlEncoded
    @POST("user/changePassword")
    Call<CommonResponse> changePassword(@Field("oldPassword") String oldPassword, @Field("newPassword") String newPassword);

    @FormUrlEncoded
    @POST("user/changePhone")
    Call<CommonResponse> changePhone(@Field("countryCode") String countryCode, @Field("phone") String phone,
                                     @Field("vcode") String vcode);

    /**
     * logout and deleteAccount declare no parameters, so they are POSTs with an empty body.
     */
    @POST("user/logout")
    Call<CommonResponse> logout();

    @POST("user/deleteAccount")
    Call<CommonResponse> deleteAccount();

    /**
     * The uid goes into the query string, as in user/info?uid=42; Retrofit leaves out a query
     * parameter whose value is null.
     */
    @GET("user/info")
    Call<UserInfoResponse> getUserInfo(@Query("uid") String uid);

    @Multipart
    @POST("upload/picture")
    Call<UploadFileResponse> uploadPicture(@Part MultipartBody.Part image);

    @Multipart
    @POST("upload/picture")
    Call<UploadFileResponse> uploadAvatar(@Part MultipartBody.Part image);

    /**
     * The string passed in is posted as the avatar field; updateAvatar below is the same request.
     */
    @FormUrlEncoded
    @POST("user/updateAvatar")
    Call<CommonResponse> modifyPortrait(@Field("avatar") String url);

    @FormUrlEncoded
    @POST("user/updateAvatar")
    Call<CommonResponse> updateAvatar(@Field("avatar") String url);

    @FormUrlEncoded
    @POST("user/updateNickname")
    Call<CommonResponse> submitName(@Field("nickname") String nickname);

    @FormUrlEncoded
    @POST("user/updateNickname")
    Call<CommonResponse> updateNickname(@Field("nickname") String nickname);

    @FormUrlEncoded
    @POST("user/updateGender")
    Call<CommonResponse> modifyGender(@Field("gender") String gender);

    @FormUrlEncoded
    @POST("user/updateGender")
    Call<CommonResponse> updateGender(@Field("gender") String gender);

    @FormUrlEncoded
    @POST("user/updateAddress")
    Call<CommonResponse> updateAddress(@Field("address") String address);

    @FormUrlEncoded
    @POST("user/updateBirthday")
    Call<CommonResponse> submitDate(@Field("birthday") String birthday);

    @FormUrlEncoded
    @POST("user/updateBirthday")
    Call<CommonResponse> updateBirthday(@Field("birthday") String birthday);

    /**
     * imgUrls is a single string field, so several image addresses must be joined into one value
     * before the call.
     */
    @FormUrlEncoded
    @POST("feedback/submit")
    Call<CommonResponse> submitFeedback(@Field("imgUrls") String imgUrls, @Field("type") String type,
                                        @Field("deviceCode") String deviceCode, @Field("details") String details,
                                        @Field("contact") String contact);

    @GET("feedback/list")
    Call<FeedbackListResponse> getFeedbackList();

    @GET("company/status")
    Call<CompanyInfoResponse> queryStatus();

    @GET("product/shopList")
    Call<ProductInfoListResponse> getShopProductIdList();

    @GET("home/banners")
    Call<BannerListResponse> getBanners();

    @GET("home/instructions")
    Call<ProductInfoListResponse> getInstructions();

    /**
     * page and size are passed as strings, so page "1" and size "20" give
     * content/videos?page=1&size=20; getVideoList builds the same request.
     */
    @GET("content/videos")
    Call<VideoListResponse> getVideos(@Query("page") String page, @Query("size") String size);

    @GET("content/videos")
    Call<VideoListResponse> getVideoList(@Query("page") String page, @Query("size") String size);

    /**
     * These work like the video calls: getQuestions and getQuestionList both page through
     * content/questions with the same two parameters.
     */
    @GET("content/questions")
    Call<QuestionListResponse> getQuestions(@Query("page") String page, @Query("size") String size);

    @GET("content/questions")
    Call<QuestionListResponse> getQuestionList(@Query("page") String page, @Query("size") String size);

    @GET("content/whiteNoise")
    Call<MusicListResponse> getWhiteNoiseList();

    /**
     * productId is sent as a query parameter, as in firmware/info?productId=7.
     */
    @GET("firmware/info")
    Call<ProductInfoResponse> getFirmwareInfo(@Query("productId") String productId);

    /** Downloads a file (a firmware image) from its full URL. */
    @Streaming
    @GET
    Call<ResponseBody> download(@Url String url);

    /** The same download under the name the OTA code calls it. */
    @Streaming
    @GET
    Call<ResponseBody> newRequest(@Url String url);
}
