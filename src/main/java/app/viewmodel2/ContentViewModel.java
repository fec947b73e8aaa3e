/*
 * Holds the home content lists as LiveData (banners, videos, questions and products), each set by
 * its own Retrofit callback class.
 */
package app.viewmodel2;

import androidx.lifecycle.ViewModel;

public final class ContentViewModel extends ViewModel {

  public final androidx.lifecycle.MutableLiveData bannerLive = new androidx.lifecycle.MutableLiveData();
  public final androidx.lifecycle.MutableLiveData videoLive = new androidx.lifecycle.MutableLiveData();
  public final androidx.lifecycle.MutableLiveData questionLive = new androidx.lifecycle.MutableLiveData();
  public final androidx.lifecycle.MutableLiveData productLive = new androidx.lifecycle.MutableLiveData();
}
