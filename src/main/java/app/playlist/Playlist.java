package app.playlist;

import com.lzx.starrysky.SongInfo;

import app.data2.MixedCallbackHolder;

/**
 * The player's song list (app.data2.MixedCallbackHolder) under the names the white noise view model
 * of app.viewmodel2 uses: songs by id, notifyChanged after adding one, getSong(id).
 */
public final class Playlist {
    public final MixedCallbackHolder list;
    public final Object songs;

    public Playlist(MixedCallbackHolder list) {
        this.list = list;
        this.songs = list.first;
    }

    public void notifyChanged() {
        list.reshuffle();
    }

    public SongInfo getSong(String songId) {
        return list.getSong(songId);
    }
}
