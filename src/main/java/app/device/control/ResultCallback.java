/*
 * Single-method callback that receives one untyped result object.
 */
package app.device.control;

public interface ResultCallback {

    void onResult(Object obj);
}
