/*
 * Parameters of one WeChat pay request, each mapped from the backend's lower-case JSON keys to
 * camel-case fields and exposed read-only.
 */
package com.selviro.ai.data.response;

import com.google.gson.annotations.SerializedName;

/** The parameters of a WeChat pay request, as the backend prepares them. */
public class PayData {
    @SerializedName("appid")
    private String appId;
    @SerializedName("partnerid")
    private String partnerId;
    @SerializedName("prepayid")
    private String prepayId;
    /**
     * package is a Java keyword and cannot name a field, so the value lives in packageValue and
     * the annotation keeps the JSON key package.
     */
    @SerializedName("package")
    private String packageValue;
    @SerializedName("noncestr")
    private String nonceStr;
    @SerializedName("timestamp")
    private String timeStamp;
    private String sign;

    public String getAppId() {
        return appId;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getSign() {
        return sign;
    }
}
