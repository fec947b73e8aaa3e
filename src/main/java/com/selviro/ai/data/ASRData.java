package com.selviro.ai.data;

/** One speech recognition result: state 2 marks the final text of an utterance. */
public class ASRData {

    private final int state;
    private final String text;

    public ASRData(int state, String text) {
        this.state = state;
        this.text = text;
    }

    public int getState() {
        return state;
    }

    public String getText() {
        return text;
    }

    @Override
    public String toString() {
        return "ASRData{state=" + state + ", text='" + text + "'}";
    }
}
