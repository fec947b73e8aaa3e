/*
 * Carries two result strings. Gson fills them from the JSON keys full_text_summary and mind_map,
 * not from the Java field names.
 */
package com.selviro.ai.data.response;

import com.google.gson.annotations.SerializedName;

public class TaskResult {
    /**
     * The annotation fixes the JSON key, so renaming this field keeps parsing intact, but editing
     * the annotation does not.
     */
    @SerializedName("full_text_summary")
    private String fullTextSummary;

    @SerializedName("mind_map")
    private String mindMap;

    public String getFullTextSummary() {
        return fullTextSummary;
    }

    public String getMindMap() {
        return mindMap;
    }

    public void setFullTextSummary(String fullTextSummary) {
        this.fullTextSummary = fullTextSummary;
    }

    public void setMindMap(String mindMap) {
        this.mindMap = mindMap;
    }

    @Override
    public String toString() {
        return "TaskResult{" +
                "fullTextSummary='" + fullTextSummary + '\'' +
                ", mindMap='" + mindMap + '\'' +
                '}';
    }
}
