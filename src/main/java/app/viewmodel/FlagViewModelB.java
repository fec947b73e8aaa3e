/*
 * A ViewModel holding a single LiveData, with nothing to release when cleared.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

public final class FlagViewModelB extends ViewModel {
    public MutableLiveData liveData;

    @Override
    public final void onCleared() {
    }
}
