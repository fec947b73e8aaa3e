package ota;

/**
 * The answer of a request (the connect attempt of the device list, a profile change): onSuccess
 * with the result, or onFail. The same calls as app.viewmodel.ResultCallback2, which the user
 * requests are given.
 */
public interface ResultCallback extends app.viewmodel.ResultCallback2 {
}
