package app.audio;

/** One text waiting to be spoken: the speech setting, the text, the voice and the id of the utterance. */
public final class TtsQueueItem {
    public final int speed;
    public final String text;
    public final String voice;
    public final String utteranceId;

    public TtsQueueItem(int speed, String text, String voice, String utteranceId) {
        this.speed = speed;
        this.text = text;
        this.voice = voice;
        this.utteranceId = utteranceId;
    }
}
