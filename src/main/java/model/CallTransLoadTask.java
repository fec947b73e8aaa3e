/*
 * Run as a job and, for kind 0, asks RecordRepository for every saved record and places the result
 * in the view model's callList. The repository answers on the main thread, so setValue is legal
 * here.
 */
package model;

import app.audio.ResultCallback;

import com.selviro.lib.util.LogUtil;

import manager.RecordRepository;

/**
 * Loading jobs of the call-translation screens, chosen by kind. Kind 0 reads every saved call
 * translation into the list view model.
 */
public final class CallTransLoadTask implements Runnable {
    public final CallTransListViewModel viewModel;
    public final int kind;

    public CallTransLoadTask(CallTransListViewModel viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Any other kind, or no view model, does nothing.
        if (kind != 0 || viewModel == null) {
            return;
        }
        RecordRepository.INSTANCE.loadAll(new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                // A list created only later misses this result, because the value is dropped while
                // callList is still null.
                if (viewModel.callList != null) {
                    viewModel.callList.setValue(result);
                }
            }

            @Override
            public void onFail() {
                // A failure is only logged; callList keeps whatever value it had.
                LogUtil.error("CallTransListViewModel", "load call records failed");
            }
        });
    }
}
