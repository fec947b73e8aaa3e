package app.ui;

import com.selviro.lib.util.ContextUtil;

import app.device.VolumeChangeManager;

/**
 * Holder of a screen helper picked by kind; kind 2: the music volume watcher of the white-noise
 * page (a VolumeChangeManager over the app context), read as handler or value.
 */
public final class ActionListener {
    public final int kind;
    public final Object handler;
    public final Object value;

    public ActionListener(int kind) {
        this.kind = kind;
        this.handler = new VolumeChangeManager(ContextUtil.getAppContext());
        this.value = handler;
    }
}
