/*
 * Listener for a stream's start, finish, and error with a message.
 */
package app.ai;

public interface StreamListener {
    void onError2(String errorMessage);

    void onFinish();

    void onStart();
}
