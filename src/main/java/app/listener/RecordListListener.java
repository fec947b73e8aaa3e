/*
 * Receives the name typed in the record list's input dialog and saves the record; CallbackRouter
 * kind 6 then opens the saved record's summary.
 */
package app.listener;

import com.selviro.ai.ui.RecordListActivity;

import dialog.InputListener;

public final class RecordListListener implements InputListener {
    public final RecordListActivity activity;

    public RecordListListener(RecordListActivity recordListActivity) {
        this.activity = recordListActivity;
    }

    public final void onIdle() {
    }

    @Override
    public final void onInput(String str) {
        this.activity.viewModel.saveRecord(str, new CallbackRouter(6, this));
    }
}
