package app.audio;

import manager.AudioSourceManagerHolder;
import app.common.Logger;

/**
 * The audio route of the speech screens, as they call it: capture goes through the Bluetooth
 * headset's microphone (SCO) while they listen, and playback goes to the headset, the speaker or
 * the earpiece. The work is AudioSourceManager's (AudioSourceManagerHolder.instance).
 */
public final class AsrEngine {
    public static final AsrEngine instance = new AsrEngine();
    public static final AsrEngine INSTANCE = instance;

    private AsrEngine() {
    }

    private static AudioSourceManager route() {
        return AudioSourceManagerHolder.instance;
    }

    /** Capture starts: the headset microphone is opened when one is connected. */
    public final void startRecording() {
        route().startSco();
    }

    public final void stopRecording() {
        route().stopSco();
    }

    public final void startListening(String sourceLang, String targetLang) {
        Logger.debug("AsrEngine", "startListening " + sourceLang + " -> " + targetLang);
        route().startSco();
    }

    public final void stopListening() {
        route().stopSco();
    }

    public final void startAsr() {
        route().startSco();
    }

    public final void stopAsr() {
        route().stopSco();
    }

    /** Works the output route out again from the settings. */
    public final void resume() {
        route().updateAudioRoute();
    }

    public final void reset() {
        route().resetAudioMode();
    }

    public final void switchToBluetooth() {
        route().switchToHeadset();
    }

    public final void switchToSpeaker() {
        route().switchToSpeaker();
    }

    public final void setSpeakerMode() {
        route().switchToSpeaker();
    }

    /** Communication mode: playback as in a call. */
    public final void setEarpieceMode() {
        route().setCommunicationMode();
    }
}
