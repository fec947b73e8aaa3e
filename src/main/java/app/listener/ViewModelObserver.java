package app.listener;

import app.common.Logger;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Answer of a request a view model sends and does not wait on (kind 4: the logout, sent after the
 * local session is already cleared): the outcome is only logged under the view model's name.
 */
public final class ViewModelObserver implements Callback {
    public final int kind;
    public final Object viewModel;

    public ViewModelObserver(int kind, Object viewModel) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    private String tag() {
        return viewModel == null ? "ViewModel" : viewModel.getClass().getSimpleName();
    }

    @Override
    public void onResponse(Call call, Response response) {
        Logger.info(tag(), "request " + kind + " response = " + response.code() + " " + response.body());
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        Logger.error(tag(), "request " + kind + " failed: " + t.getMessage());
    }
}
