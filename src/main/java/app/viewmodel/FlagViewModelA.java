/*
 * A ViewModel holding one list LiveData; clearing it releases nothing.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;

public final class FlagViewModelA extends ViewModel {
    public androidx.lifecycle.MutableLiveData listLiveData;

    @Override
    public final void onCleared() {
    }
}
