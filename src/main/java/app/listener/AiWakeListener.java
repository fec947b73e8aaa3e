/*
 * Takes results from the AIKit engine for the home screen and triggers the screen's wake-up
 * handling when a response carries a wake-up key; errors and events are ignored.
 */
package app.listener;

import com.iflytek.aikit.core.AiListener;
import com.iflytek.aikit.core.AiResponse;
import com.selviro.ai.ui.AIHomeActivity;

import java.util.List;

import app.common.Logger;

public final class AiWakeListener implements AiListener {
    public final AIHomeActivity activity;

    public AiWakeListener(AIHomeActivity aIHomeActivity) {
        this.activity = aIHomeActivity;
    }

    @Override
    public void onError(int handleId, int err, String errorMessage, Object data) {
    }

    @Override
    public void onEvent(int handleId, int event, List eventData, Object user) {
    }

    @Override
    public void onResult(int handleId, List outData, Object user) {
        Logger.debug(this.activity.tag, "onResult:handleID:" + handleId + ",size:" + outData.size());
        // Each response with a non-null value is decoded with the platform default charset. Only
        // the keys "func_wake_up" and "func_pre_wakeup" call onWakeUp(true), so a list holding
        // both keys calls it twice.
        if (!outData.isEmpty()) {
            for (int i = 0; i < outData.size(); i++) {
                String key = ((AiResponse) outData.get(i)).getKey();
                byte[] value = ((AiResponse) outData.get(i)).getValue();
                if (value != null) {
                    String resultString = new String(value);
                    if (key.equals("func_wake_up") || key.equals("func_pre_wakeup")) {
                        Logger.debug(this.activity.tag, "onResult: " + key + ": \n " + resultString);
                        this.activity.onWakeUp(true);
                    }
                }
            }
        }
    }
}
