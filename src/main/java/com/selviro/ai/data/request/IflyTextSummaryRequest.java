package com.selviro.ai.data.request;

import java.util.List;

/**
 * Body of a text summary request: either a whole text, or the language and the paragraphs of a
 * transcript.
 */
public class IflyTextSummaryRequest {
    private String text;
    private String language;
    private List<ParagraphInfo> paragraphs;

    public IflyTextSummaryRequest(String text) {
        this.text = text;
    }

    public IflyTextSummaryRequest(String language, List<ParagraphInfo> paragraphs) {
        this.language = language;
        this.paragraphs = paragraphs;
    }

    public String getText() {
        return text;
    }

    public String getLanguage() {
        return language;
    }

    public List<ParagraphInfo> getParagraphs() {
        return paragraphs;
    }
}
