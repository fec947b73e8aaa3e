/*
 * Contract for a message-based AI model: sending, busy state, listener, stop and persisted
 * history.
 */
package app.ai;

import app.viewmodel.ResultCallback;

public interface AiModel {
    void addMessage(int type, String sid, String msg);

    void clearHistory();

    boolean isBusy();

    void loadHistory();

    void saveHistory();

    boolean send(String sid, String query);

    void setListener(ResultCallback listener);

    void stop();
}
