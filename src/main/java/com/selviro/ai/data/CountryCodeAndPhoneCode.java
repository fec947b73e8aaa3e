/*
 * One country's names, code and calling code, filled by Gson from JSON; it has getters only.
 */
package com.selviro.ai.data;

import com.google.gson.annotations.SerializedName;

/** One entry of the country calling-code list (read from JSON). */
public class CountryCodeAndPhoneCode {

    /**
     * The JSON keys are snake_case, so each field names its key explicitly; a missing key leaves
     * the field null.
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
}
