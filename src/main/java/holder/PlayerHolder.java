package holder;

import com.selviro.lib.util.ContextUtil;

import app.device.VolumeChangeManager;

/**
 * Holds a helper of the white-noise player in value; kind 21 is the volume manager of the music
 * stream (app.device.VolumeChangeManager).
 */
public final class PlayerHolder {

    public final int kind;

    public final Object value;

    public PlayerHolder(int kind) {
        this.kind = kind;
        this.value = new VolumeChangeManager(ContextUtil.getAppContext());
    }
}
