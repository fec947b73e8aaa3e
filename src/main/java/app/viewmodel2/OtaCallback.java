/*
 * Adapts an OtaListener value into one of OtaViewModel's LiveData, chosen by kind. Kind 0 posts a
 * String to versionData, 1 posts a String to nameData, and any other kind posts an OtaInfo to
 * otaInfoData. The target LiveData must exist before a value arrives, and the value's type must
 * match the kind or the cast throws.
 */
package app.viewmodel2;

import com.selviro.yinpage.data.OtaInfo;

import model.OtaListener;

public final class OtaCallback implements OtaListener {

    public final OtaViewModel owner;
    public final int kind;

    public OtaCallback(OtaViewModel owner, int kind){
        this.kind=kind;
        this.owner=owner;
    }

    @Override
    public void onValue(Object value) {
        switch (kind){

            case 0:
                String versionValue=(String) value;
                owner.versionData.setValue(versionValue);
                break;

            case 1:
                String nameValue=(String) value;
                owner.nameData.setValue(nameValue);
                break;

            default:
                OtaInfo otaInfo=(OtaInfo) value;
                owner.otaInfoData.setValue(otaInfo);
                break;

        }
    }
}
