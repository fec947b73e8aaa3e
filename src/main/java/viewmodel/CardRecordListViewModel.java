package viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

/** The saved recordings shown by the card recorder's list, and whether they are loading. */
public final class CardRecordListViewModel extends ViewModel {
    public MutableLiveData<List> recordListLiveData;
    public MutableLiveData<Boolean> loadingLiveData;
}
