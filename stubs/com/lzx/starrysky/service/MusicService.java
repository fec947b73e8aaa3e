// Stand-in for com.lzx.starrysky.service.MusicService (EspoirX StarrySky, not served): the bound
// service that hosts the player. Binding returns the app's PlaybackController (field a), whose
// playback plays through MediaPlayer. Fields c, d, e, f hold the sleep timer: its ticker, the time
// left in ms (-1 when off), whether it pauses rather than stops, and whether it waits for the end
// of the current song.
package com.lzx.starrysky.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.lzx.starrysky.utils.TimerTaskManager;

import service.PlaybackController;

public class MusicService extends Service {
    public PlaybackController a;
    public TimerTaskManager c;
    public long d = -1;
    public boolean e;
    public boolean f;

    @Override
    public void onCreate() {
        super.onCreate();
        a = new PlaybackController(this);
        c = new TimerTaskManager();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return a;
    }

    @Override
    public void onDestroy() {
        if (c != null) {
            c.c();
        }
        super.onDestroy();
    }
}
