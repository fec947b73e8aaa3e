package manager;

import androidx.room.x_2;

import app.audio.RoomHolder;

/** The voice assistant's command table; the same object as RoomHolder.room. */
public final class VoiceCommandHolder {
    public static final x_2 instance = RoomHolder.room;

    private VoiceCommandHolder() {
    }
}
