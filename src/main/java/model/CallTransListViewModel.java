package model;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/** The list of saved call translations shown by CallTransInfoListActivity. */
public final class CallTransListViewModel extends ViewModel {
    /** List of CallTransInfoEntity, newest first; created by the screen before it observes. */
    public MutableLiveData callList;
}
