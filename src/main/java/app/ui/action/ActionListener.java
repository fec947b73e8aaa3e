package app.ui.action;

import androidx.lifecycle.Observer;

import app.binding.HomeTabHolder;
import app.device.VolumeChangeManager;
import app.device.control.ResultListener;
import app.device.listener.WhiteNoiseFragment;

import com.selviro.lib.util.ContextUtil;
import com.selviro.lib.util.LogUtil;

import java.util.Locale;

/**
 * A (kind, owner) listener of the earbuds screens. Kind 6 marks the EQ screen (owner: the
 * EqSettingsActivity) whose loaded EQ the device task shows; kind 13 (owner: the white noise page)
 * shows the sleep timer's remaining seconds as mm:ss, and clears it when the timer has run out;
 * kind 14 (owner: the device finder's view model) hears whether a ring request reached the
 * earbuds. Built with a kind alone, it holds (handler) a registered VolumeChangeManager that
 * follows the music volume for its owner (the white noise view model unregisters it).
 */
public final class ActionListener implements Observer, ResultListener, app.device.model.EqCallback {
    public final int kind;
    public final Object owner;
    public final Object handler;

    public ActionListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
        this.handler = null;
    }

    public ActionListener(int kind) {
        this.kind = kind;
        this.owner = null;
        VolumeChangeManager volumeManager = new VolumeChangeManager(ContextUtil.getAppContext());
        volumeManager.register();
        this.handler = volumeManager;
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
        ((HomeTabHolder) fragment.binding).tvTiming.setText(text);
    }

    /** Kind 6: the custom EQ loaded for the EQ screen goes to the earbuds (the screen follows their EQ info). */
    @Override
    public void onEqLoaded(com.selviro.yinpage.database.entity.EqInfoEntity config) {
        if (kind != 6) {
            return;
        }
        float[] gains = new float[10];
        for (int i = 0; i < 10; i++) {
            gains[i] = (Float) config.getGain().get(i);
        }
        ((com.selviro.yinpage.ui.EqSettingsActivity) owner).viewModel.eqManager.applyEq(app.eq.ViewFinder.BANDS, gains);
    }

    @Override
    public void onDone() {
        LogUtil.info("DeviceFindModel", "ring request done, kind " + kind);
    }

    @Override
    public void onFail() {
        LogUtil.info("DeviceFindModel", "ring request failed, kind " + kind);
    }
}
