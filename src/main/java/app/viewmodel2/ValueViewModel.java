/*
 * Holds one untyped LiveData, created with the view model, through which a screen shares a single
 * value.
 */
package app.viewmodel2;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class ValueViewModel extends ViewModel {

    public final MutableLiveData liveData=new MutableLiveData();

}
