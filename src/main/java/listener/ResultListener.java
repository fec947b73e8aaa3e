package listener;

/** Told the information (e.g. a picked media item's size) once it is known. */
public interface ResultListener {
    void onInfoReady(Object value);
}
