package app.viewmodel;

import app.device.control.DataCallback;

/**
 * The EQ screen's callback on the EQ manager (EqSettingsState.listener): index 0 hears whether EQ
 * can be changed (a Boolean, published to the view model's eqEnabled), any other index an EQ info
 * (published to commonEqInfo). The work is EqObserver's.
 */
public final class EqManagerCallback implements DataCallback {
    public final EqObserver observer;

    public EqManagerCallback(EqViewModel viewModel, int index) {
        this.observer = new EqObserver(viewModel, index);
    }

    @Override
    public void accept(Object value) {
        observer.accept(value);
    }
}
