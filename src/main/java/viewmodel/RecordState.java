package viewmodel;

/** State of the card recorder: not recording, recording, or paused in the middle of a take. */
public enum RecordState {
    IDLE,
    RECORDING,
    PAUSED
}
