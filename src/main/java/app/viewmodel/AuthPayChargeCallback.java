/*
 * Handles two Retrofit responses for a SessionViewModel, chosen by kind. Kind 0 takes the charge
 * list and publishes its data to the owner's state LiveData. Any other kind takes settings info
 * and publishes its demo video URL to resultLiveData. Missing bodies, missing data and network
 * failures are only logged, and an unsuccessful HTTP status is dropped without a log line.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.selviro.ai.data.response.ChargeListResponse;
import com.selviro.ai.data.response.CommonResponse;
import com.selviro.ai.data.response.SetInfo;

import app.session.AppSession;
import app.common.Logger;

public final class AuthPayChargeCallback implements retrofit2.Callback {
    public final int kind;
    public final SessionViewModel owner;

    public AuthPayChargeCallback(SessionViewModel owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onResponse(retrofit2.Call call, retrofit2.Response response) {
        int kind = this.kind;
        SessionViewModel owner = this.owner;
        // Every kind except 0 runs the demo-video branch, in both onResponse and onFailure.
        switch (kind) {
            case 0: {
                if (response.isSuccessful()) {
                    ChargeListResponse chargeList = (ChargeListResponse) response.body();
                    if (chargeList == null || chargeList.getData() == null) {
                        Logger.error("AuthPayViewModel", "fetchChargeList error");
                        return;
                    } else {
                        StringBuilder sb = new StringBuilder();
                        sb.append("fetchChargeList");
                        sb.append(chargeList);
                        Logger.info("AuthPayViewModel", sb.toString());
                        // setValue must run on the main thread, so this relies on the callback
                        // being delivered there.
                        owner.getStateLiveData().setValue(chargeList.getData());
                        return;
                    }
                }
                return;
            }
            default: {
                if (response.isSuccessful()) {
                    CommonResponse common = (CommonResponse) response.body();
                    if (common == null || common.getData() == null) {
                        Logger.error("AuthPayViewModel", "fetchVideoDemoUrl error");
                        return;
                    }

                    SetInfo setInfo = (SetInfo) common.getData();
                    // A SetInfo without a demo URL is logged and nothing is published, so
                    // observers keep their previous value.
                    boolean empty = AppSession.isEmpty(setInfo.getDemoVideoUrl());
                    if (empty) {
                        Logger.error("AuthPayViewModel", "fetchVideoDemoUrl null");
                        return;
                    } else {
                        MutableLiveData liveData = owner.resultLiveData;
                        // Created on first use if the owner has not built it yet.
                        if (liveData == null) {
                            liveData = owner.resultLiveData = new MutableLiveData();
                        }
                        String page = setInfo.getDemoVideoUrl();
                        liveData.setValue(page);
                        return;
                    }
                }
            }
        }
    }

    @Override
    public final void onFailure(retrofit2.Call call, Throwable e) {
        // Failures never reach the owner, and no LiveData is updated.
        int kind = this.kind;
        switch (kind) {
            case 0: {
                StringBuilder sb = new StringBuilder();
                sb.append("fetchChargeList error");
                sb.append(e);
                Logger.error("AuthPayViewModel", sb.toString());
                return;
            }
            default: {
                StringBuilder sb = new StringBuilder();
                sb.append("fetchVideoDemoUrl error");
                sb.append(e);
                Logger.error("AuthPayViewModel", sb.toString());
            }
        }
    }
}
