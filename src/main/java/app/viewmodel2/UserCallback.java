/*
 * Receives the outcome of a user account request: onSuccess with a result value, or onFail with no
 * detail.
 */
package app.viewmodel2;

public interface UserCallback {

    void onSuccess(Object value);

    void onFail();

}
