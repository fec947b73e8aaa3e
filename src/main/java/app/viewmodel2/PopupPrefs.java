package app.viewmodel2;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.device.model.DevicePopController;
import app.product.ProductTypeMapper;

import com.selviro.lib.util.SpUtil;

public final class PopupPrefs extends ViewModel {

  public final DevicePopController popupController = new DevicePopController();
  public MutableLiveData popupLive;

  /**
   * The popup info (DevicePopInfo) of the connected earbuds; the first call creates it and makes
   * popupController report into it (MultiTypeCallback kind 6).
   */
  public final MutableLiveData getPopupLive() {
    if (popupLive == null) {
      popupLive = new MutableLiveData();
      popupController.listener = new app.ui.listeners.MultiTypeCallback(6, this);
    }
    return popupLive;
  }

  public static boolean isAutoPopupEnabled() {
    SpUtil spUtil = SpUtil.getInstance();
    // If the key is missing, the stored state defaults to 1.
    int state = spUtil.getInt("auto_popup_state", 1);
    // Falls back to mode 2 when no mode matches the stored state
    int mode = 2;
    for (int type : ProductTypeMapper.values(4)) {
      if (ProductTypeMapper.ordinal(type) == state) {
        mode = type;
        break;
      }
    }
    // True only when the stored state maps to mode 2, or when no mode matched.
    return mode == 2;
  }

  public static void recordPopupShown(int i) {
    // 0 means there is nothing to record.
    if (i == 0) {
      return;
    }
    SpUtil instance = SpUtil.getInstance();
    if (i != 0) {
      // Stores i - 1, so 3 is saved as 2. The time is saved in epoch seconds.
      instance.putInt("auto_popup_state", i - 1);
      SpUtil.getInstance()
          .putString("set_popup_state_time", String.valueOf(System.currentTimeMillis() / 1000));
    } else {
      throw null;
    }
  }
}
