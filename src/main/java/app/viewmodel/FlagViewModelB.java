package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.c0_2;

/**
 * Holds a single LiveData field. Nothing needs releasing on clear.
 */
public final class FlagViewModelB extends ViewModel {
    public c0_2 liveData;

    @Override
    public final void onCleared() {
    }
}
