package com.selviro.ai.data.response;

/** Settings the backend gives the pay screen: the page of the demonstration video. */
public class SetInfo {
    private String demoVideoUrl;

    public String getDemoVideoUrl() {
        return demoVideoUrl;
    }
}
