package ai.client;

import com.selviro.ai.data.response.AuthDeviceInfo;
import com.selviro.ai.data.response.CommonResponse;
import com.selviro.ai.data.response.LicenseResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/** The licence server: checks a device's licence, and binds a device with the activation keys. */
public interface LicenseApiService {
    @FormUrlEncoded
    @POST("license/verify")
    Call<LicenseResponse> verify(@Field("deviceId") String deviceId);

    /** The devices activated under this AI account (uid), with their licence terms. */
    @FormUrlEncoded
    @POST("license/deviceList")
    Call<CommonResponse<List<AuthDeviceInfo>>> getAuthDeviceList(@Field("uid") String uid);

    @FormUrlEncoded
    @POST("license/bind")
    Call<LicenseResponse> bind(@Field("appSecret") String appSecret, @Field("key") String key,
                               @Field("appKey") String appKey, @Field("deviceId") String deviceId);
}
