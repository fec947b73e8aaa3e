// Stand-in for com.iflytek.sparkchain.core.LLMResult (iFlytek SparkChain SDK): one streamed part of
// an LLM answer (status 0 first, 1 more, 2 last) with the token counts on the last part; an image
// request carries the generated PNG.
package com.iflytek.sparkchain.core;

public class LLMResult {
    private final String sid;
    private final String content;
    private final int status;
    private final int promptTokens;
    private final int completionTokens;
    private final byte[] image;

    LLMResult(String sid, String content, int status, int promptTokens, int completionTokens, byte[] image) {
        this.sid = sid;
        this.content = content;
        this.status = status;
        this.promptTokens = promptTokens;
        this.completionTokens = completionTokens;
        this.image = image;
    }

    public String getSid() {
        return sid;
    }

    public String getContent() {
        return content;
    }

    public int getStatus() {
        return status;
    }

    public int getPromptTokens() {
        return promptTokens;
    }

    public int getCompletionTokens() {
        return completionTokens;
    }

    public int getTotalTokens() {
        return promptTokens + completionTokens;
    }

    /** PNG bytes of a generated image, null for text answers. */
    public byte[] getImage() {
        return image;
    }
}
