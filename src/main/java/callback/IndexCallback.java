package callback;

import com.selviro.lib.util.LogUtil;

import http.HttpRequester;

/**
 * Receives the answer of the start-up index request (home/index/b) and logs it.
 */
public final class IndexCallback implements HttpRequester.Callback {

    @Override
    public void onSuccess(String body) {
        LogUtil.info("IndexCallback", "index = " + body);
    }

    @Override
    public void onFail(Exception error) {
        LogUtil.error("IndexCallback", "index failed: " + error);
    }
}
