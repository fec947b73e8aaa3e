package i5;

import androidx.lifecycle.Observer;

import com.selviro.lib.util.LogUtil;

/**
 * Observer that keeps a device live value active while its screen is shown and logs each value;
 * kind names the value (25: the auto noise-control state of the device page).
 */
public final class LiveObserver implements Observer<Object> {

    public final int kind;

    public LiveObserver(int kind) {
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        LogUtil.info("LiveObserver", "live value " + kind + " = " + value);
    }
}
