// Stands in for the Jieli Bluetooth SDK (com.jieli.bluetooth): the music state the earbuds report.
package com.jieli.bluetooth.bean.device.music;

public class ID3MusicInfo {
    private final boolean playStatus;

    public ID3MusicInfo(boolean playStatus) {
        this.playStatus = playStatus;
    }

    public boolean isPlayStatus() {
        return playStatus;
    }
}
