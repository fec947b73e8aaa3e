package viewmodel;

/** State of a card recording's transcription or summary. */
public enum ProcessStatus {
    IDLE, PROCESSING, SUCCESS, FAILED
}
