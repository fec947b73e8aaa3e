/*
 * Receives the result of an authorization: success, or failure with a code and message.
 */
package app.audio;

/**
 * 类描述：授权回调
 */
public interface AuthListener {
    void onAuthSuccess();
    void onFail(int code, String message);
}
