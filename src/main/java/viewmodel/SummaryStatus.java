package viewmodel;

/** State of a summary request. */
public enum SummaryStatus {
    IDLE, PROCESSING, SUCCESS, FAILED
}
