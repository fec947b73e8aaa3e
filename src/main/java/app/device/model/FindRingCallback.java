/*
 * Outcome hooks for one find-device ring request: success or failure.
 */
package app.device.model;

public interface FindRingCallback
{
    public abstract void onFinish();
    public abstract void onFail();
}
