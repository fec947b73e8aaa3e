package engine;

/** Receives the text results of a chat model: the whole message list, or one text. */
public interface TextResultCallback {
    void onResult(Object result);
}
