/*
 * Two-method callback for a save outcome: onSaved receives the stored entity's id, onFail reports
 * failure.
 */
package app.viewmodel;

public interface SaveCallback {

    void onSaved(Object entityId);

    void onFail();
}
