/*
 * Keeps the play/pause icon in step with the view model's play state: each Boolean update is
 * logged and written to the icon's selected flag, so true marks the icon selected.
 */
package app.device.listener;

import androidx.lifecycle.Observer;

import com.selviro.lib.util.LogUtil;

import app.binding.HomeTabHolder;

public final class PlayStateObserver implements Observer {
    public final WhiteNoiseFragment fragment;

    public PlayStateObserver(WhiteNoiseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object object) {
        Boolean isPlay = (Boolean) object;
        int unused = WhiteNoiseFragment.initialIndex;
        LogUtil.info(this.fragment.tag, "isPlay-----------" + isPlay);
        ((HomeTabHolder) this.fragment.binding).ivPlayOrPause.setSelected(isPlay);
    }
}
