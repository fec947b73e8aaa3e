/*
 * Routes a ValueListener value into CallViewModel by kind: 0 posts a Boolean to toDefaultLiveData,
 * 1 posts a UiInfo to uiInfoLiveData, and any other kind posts a CallStatusUiInfo to
 * callStatusUiInfoLiveData. The target LiveData must already be assigned, and a value of the wrong
 * type makes the cast throw.
 */
package app.viewmodel2;

import com.selviro.yinpage.data.CallStatusUiInfo;
import com.selviro.yinpage.data.UiInfo;

import model.ValueListener;

public final class StatusCallback implements ValueListener {

    public final CallViewModel owner;
    public final int kind;

    public StatusCallback(CallViewModel owner, int kind){
        this.kind=kind;
        this.owner=owner;
    }


    @Override
    public void onValue(Object value) {

        switch (kind){

            case 0:
                Boolean statusValue=(Boolean)value;
                owner.toDefaultLiveData.setValue(statusValue);
                break;

            case 1:
                UiInfo info=(UiInfo) value;
                owner.uiInfoLiveData.setValue(info);
                break;

            default:
                CallStatusUiInfo uiInfoValue=(CallStatusUiInfo) value;
                owner.callStatusUiInfoLiveData.setValue(uiInfoValue);
                break;
        }
    }
}
