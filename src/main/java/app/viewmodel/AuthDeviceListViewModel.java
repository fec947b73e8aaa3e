package app.viewmodel;

import androidx.emoji2.text.w_2;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import ai.client.LicenseClient;

import app.listener.ApiResponseCallback;

/**
 * The AI account's activated devices (AuthDeviceListActivity): liveData holds the list of
 * AuthDeviceInfoListItem that ApiResponseCallback kind 3 makes from the licence server's answer.
 */
public final class AuthDeviceListViewModel extends ViewModel {
    public MutableLiveData liveData;

    /** Asks the licence server for the devices of the signed-in account. */
    public final void fetchAuthDeviceList() {
        String uid = w_2.a.x() ? String.valueOf(w_2.a.m().getUid()) : "";
        LicenseClient.getLicenseService().getAuthDeviceList(uid).enqueue(new ApiResponseCallback(3, this));
    }
}
