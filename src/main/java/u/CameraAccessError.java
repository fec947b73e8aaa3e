package u;

/** A camera could not be opened or queried. */
public class CameraAccessError extends Exception {
    public CameraAccessError(String message) {
        super(message);
    }
}
