/*
 * Callback contract handing a single untyped result object to a listener.
 */
package app.ai;

public interface StatusCallback {
    void onTranslated(Object obj);
}
