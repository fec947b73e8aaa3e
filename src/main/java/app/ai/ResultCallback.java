/*
 * A single-method callback that takes one untyped result object through onTranslated.
 */
package app.ai;

public interface ResultCallback {
    void onTranslated(Object obj);
}
