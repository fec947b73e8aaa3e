package com.selviro.yinpage.data;

import com.google.gson.annotations.SerializedName;

/**
 * Four string fields, all null until set. There is no toString override.
 */
public class CountryCodeAndPhoneCode {
    /**
     * Each field's SerializedName string is a snake_case name that differs from the Java name. Keep that
     * string as it is when renaming the field.
     */
    @SerializedName("chinese_name")
    private String chineseName;
    @SerializedName("country_code")
    private String countryCode;
    @SerializedName("english_name")
    private String englishName;

    @SerializedName("phone_code")
    private String phoneCode;


    public String getChineseName() {
        return chineseName;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getEnglishName() {
        return englishName;
    }

    public String getPhoneCode() {
        return phoneCode;
    }

    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setEnglishName(String englishName) {
        this.englishName = englishName;
    }

    public void setPhoneCode(String phoneCode) {
        this.phoneCode = phoneCode;
    }
}
