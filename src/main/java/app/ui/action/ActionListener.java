package app.ui.action;

import androidx.lifecycle.Observer;

import app.binding.HomeTabHolder;
import app.device.listener.WhiteNoiseFragment;

import java.util.Locale;

/**
 * A (kind, owner) listener of the earbuds screens. Kind 6 marks the EQ screen (owner: the
 * EqSettingsActivity) whose loaded EQ the device task shows; kind 13 (owner: the white noise page)
 * shows the sleep timer's remaining seconds as mm:ss, and clears it when the timer has run out.
 */
public final class ActionListener implements Observer {
    public final int kind;
    public final Object owner;

    public ActionListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onChanged(Object value) {
        if (kind != 13) {
            return;
        }
        WhiteNoiseFragment fragment = (WhiteNoiseFragment) owner;
        long seconds = value == null ? 0L : ((Number) value).longValue();
        String text = seconds > 0
                ? String.format(Locale.ROOT, "%02d:%02d", seconds / 60, seconds % 60)
                : "";
        ((HomeTabHolder) fragment.binding).tvTimeWelcome.setText(text);
    }
}
