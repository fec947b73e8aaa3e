package com.selviro.ai.data.request;

/** Body of a request that starts a summary task for a text; the result is fetched later by task id. */
public class IflyTextSummaryTaskRequest {
    private String text;

    public IflyTextSummaryTaskRequest(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
