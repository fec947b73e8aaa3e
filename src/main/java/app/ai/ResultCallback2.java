/*
 * Callback contract delivering one untyped result object to a listener.
 */
package app.ai;

public interface ResultCallback2 {
    void onTranslated(Object obj);
}
