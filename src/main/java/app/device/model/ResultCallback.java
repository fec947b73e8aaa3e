/*
 * Hands back a result as an untyped Object for the receiver to cast.
 */
package app.device.model;

public interface ResultCallback {
    /** 结果回调*/
    void onResult(Object result);
}
