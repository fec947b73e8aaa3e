/*
 * Holds four LiveData lists, for banners, videos, questions and products, each filled by its own
 * Retrofit callback.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class ContentViewModel extends ViewModel {
    public final MutableLiveData bannerList = new MutableLiveData();
    public final MutableLiveData videoList = new MutableLiveData();
    public final MutableLiveData questionList = new MutableLiveData();
    public final MutableLiveData productList = new MutableLiveData();
}
