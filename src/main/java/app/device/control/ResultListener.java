/*
 * Two-outcome callback. FindRingCallback, for example, calls onFail on a timeout.
 */
package app.device.control;

public interface ResultListener {

    void onDone();

    void onFail();
}
