/*
 * Holds the device pop-up controller and its LiveData, and keeps a pop-up setting in shared
 * preferences under auto_popup_state. Each change also stores its time in seconds under
 * set_popup_state_time. shouldShowAutoPopup reads that setting and advancePopupState writes it,
 * and the stored value is one less than the state code passed in.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.selviro.lib.util.SpUtil;

import app.device.model.DevicePopController;
import app.product.ProductTypeMapper;

public final class AutoPopupViewModel extends ViewModel {

    public final DevicePopController popupCallback;
    public MutableLiveData popupState;
    /** The earbuds' pop-up info (DevicePopInfo) as the pop model posts it (app.ime.CallbackRouter kind 25). */
    public final MutableLiveData popInfoData = new MutableLiveData();

    public AutoPopupViewModel() {
        this.popupCallback = new DevicePopController();
    }

    /**
     * Maps the stored value (default 1) back to a state code by scanning
     * ProductTypeMapper.values(4) for the entry whose ordinal equals it. The pop-up shows only
     * when that code is 2, and a stored value with no matching entry also falls back to 2.
     */
    public static boolean shouldShowAutoPopup() {
        SpUtil instance = SpUtil.getInstance();
        int savedState = instance.getInt("auto_popup_state", 1);

        int[] states = ProductTypeMapper.values(4);
        int state = 2;
        for (int mappedState : states) {
            if (ProductTypeMapper.ordinal(mappedState) == savedState) {
                state = mappedState;
                break;
            }
        }
        return state == 2;
    }

    /**
     * Code 0 is ignored; any other code is stored minus one, so code 3 stores 2.
     */
    public static void advancePopupState(int newState) {
        if (newState == 0) {
            return;
        }

        SpUtil instance = SpUtil.getInstance();
        if (newState == 0) {
            throw null;
        }
        instance.putInt("auto_popup_state", newState - 1);

        // Whole seconds since the epoch, stored as a string.
        SpUtil.getInstance().putString("set_popup_state_time",
                String.valueOf(System.currentTimeMillis() / 1000L));
    }
}
