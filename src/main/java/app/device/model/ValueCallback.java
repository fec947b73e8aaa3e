/*
 * Single-method callback that receives a result as an untyped Object.
 */
package app.device.model;

/** 回调：数据就绪。 */
public interface ValueCallback {
    void onResult(Object result);
}
