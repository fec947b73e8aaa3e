package callback;

/** Told the result code of an operation. */
public interface ResultCodeListener {
    void onResultCode(int code);
}
