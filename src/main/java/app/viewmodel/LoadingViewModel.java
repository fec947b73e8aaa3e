/*
 * Holds one loading LiveData, created with the model so it is never null.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

public final class LoadingViewModel extends ViewModel {

    public final MutableLiveData loading = new MutableLiveData();
}
