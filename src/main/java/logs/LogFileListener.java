package logs;

import com.selviro.ai.ui.LogFileActivity;

/**
 * The log file list's item listener (the adapter's payload): a tap on a file shares it from this
 * screen (ActionClickListener kind 7).
 */
public final class LogFileListener {
    public final LogFileActivity activity;

    public LogFileListener(LogFileActivity activity) {
        this.activity = activity;
    }
}
