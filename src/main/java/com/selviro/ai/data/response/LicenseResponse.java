package com.selviro.ai.data.response;

/** Answer of a device licence request: data is the licence, licenseType its kind (a number as text). */
public class LicenseResponse extends CommonResponse<String> {
    private String licenseType;

    public String getLicenseType() {
        return licenseType;
    }
}
