package com.selviro.ai.data.request;

/** Body of an image generation request: the description of the picture to make. */
public class ImageGenerationAzureRequestBody {
    private String prompt;
    /** One picture per request. */
    private int n = 1;

    public String getPrompt() {
        return prompt;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }

    public int getN() {
        return n;
    }
}
