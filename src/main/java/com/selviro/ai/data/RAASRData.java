package com.selviro.ai.data;

import java.util.List;

/**
 * The transcript of a recorded audio file: the order it was made under, the total length (ms),
 * the whole text and its timed parts.
 */
public class RAASRData {

    /** One timed part of the transcript: its text and its begin and end (ms). */
    public static class RAASRPartData {
        private final String text;
        private final long bg;
        private final long ed;

        public RAASRPartData(String text, long bg, long ed) {
            this.text = text;
            this.bg = bg;
            this.ed = ed;
        }

        public String getText() {
            return text;
        }

        public long getBg() {
            return bg;
        }

        public long getEd() {
            return ed;
        }

        @Override
        public String toString() {
            return "RAASRPartData{text='" + text + "', bg=" + bg + ", ed=" + ed + '}';
        }
    }

    private final String orderId;
    private final long duration;
    private final String text;
    private final List<RAASRPartData> parts;
    private String audioFilePath;

    public RAASRData(String orderId, long duration, String text, List<RAASRPartData> parts) {
        this.orderId = orderId;
        this.duration = duration;
        this.text = text;
        this.parts = parts;
    }

    public String getOrderId() {
        return orderId;
    }

    public long getDuration() {
        return duration;
    }

    public String getText() {
        return text;
    }

    public List<RAASRPartData> getParts() {
        return parts;
    }

    public String getAudioFilePath() {
        return audioFilePath;
    }

    public void setAudioFilePath(String audioFilePath) {
        this.audioFilePath = audioFilePath;
    }

    @Override
    public String toString() {
        return "RAASRData{orderId='" + orderId + "', duration=" + duration + ", text='" + text + "', parts=" + parts
                + ", audioFilePath='" + audioFilePath + "'}";
    }
}
