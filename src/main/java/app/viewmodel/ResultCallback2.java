/*
 * A two-way outcome callback: onSuccess carries a result value, and onFail carries no details.
 */
package app.viewmodel;

public interface ResultCallback2 {
    void onSuccess(Object data);

    void onFail();
}
