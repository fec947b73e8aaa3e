package app.audio;

public abstract class RoomHolder {
    /**
     * Single instance, created with argument 3 when this holder class loads.
     */
    public static final androidx.room.x_2 room = new androidx.room.x_2(3);
    /** The same command registry under the name the voice assistant reads. */
    public static final androidx.room.x_2 database = room;
}
