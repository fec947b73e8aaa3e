package app.device.control;

/** Receives whether an operation (a file write, a profile change) succeeded. */
public interface BooleanResultCallback {
    void onResult(Boolean success);
}
