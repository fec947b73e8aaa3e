package com.selviro.ai.data.response;

import java.util.List;

/** Answer of an image generation request: the made pictures, each under a URL. */
public class GptDrawResponse {
    private long created;
    private List<DataBean> data;

    public long getCreated() {
        return created;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String url;
        @com.google.gson.annotations.SerializedName("revised_prompt")
        private String revisedPrompt;

        public String getUrl() {
            return url;
        }

        public String getRevisedPrompt() {
            return revisedPrompt;
        }
    }
}
