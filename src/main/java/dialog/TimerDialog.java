package dialog;

import app.dialog.TimePickerDialog;

/**
 * The white noise sleep timer picker; observer is told about the player once a time is set.
 */
public class TimerDialog extends TimePickerDialog {
    public app.device.listener.MusicObserver observer;
}
