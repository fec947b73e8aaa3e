/*
 * Callback for EqViewModel results, split by type. Type 0 sets the EQ switch state. Any other type
 * takes a CommonEqInfo, publishes it and checks the matching default presets. accept calls
 * onResult, so one object serves as both ValueCallback and DataCallback.
 */
package app.viewmodel2;

import app.data.CommonEqInfo;
import app.device.model.ValueCallback;

import com.selviro.lib.util.LogUtil;
import com.selviro.yinpage.data.EqPresetItem;

import java.util.ArrayList;
import java.util.List;

public final class EqCallback implements ValueCallback, app.device.control.DataCallback {

  public final int type;
  public final EqViewModel viewModel;

  public EqCallback(EqViewModel eqViewModel, int eqCallbackMulti) {
    this.type = eqCallbackMulti;
    this.viewModel = eqViewModel;
  }

  /** The EQ model's name for onResult. */
  @Override
  public final void accept(Object value) {
    onResult(value);
  }

  public final void onResult(Object result) {
    List<EqPresetItem> list;
    int i = this.type;
    EqViewModel viewModel = this.viewModel;
    switch (i) {
      case 0:
        Boolean isEnable = (Boolean) result;
        viewModel.statusData.setValue(isEnable);
        return;
      default:
        CommonEqInfo eqInfo = (CommonEqInfo) result;
        viewModel.customEqData.setValue(eqInfo);
        // customEqLive and presetData are created elsewhere and may still be null, so each is
        // updated only once it exists.
        if (viewModel.customEqLive != null) {
          viewModel.customEqLive.setValue(eqInfo);
        }
        LogUtil.info("EqViewModel", "CommonEqInfo = " + eqInfo);
        if (viewModel.presetData != null) {
          // A fresh default preset list is marked against the reported mode: with mode 2, every
          // preset whose mode is 2 is checked and all others are unchecked. A new ArrayList is
          // then posted.
          int curMode = eqInfo.mode;
          list = EqViewModel.defaultPresets();
          for (EqPresetItem eqPresetItem : list) {
            eqPresetItem.setChecked(eqPresetItem.getEqPreset().getMode() == curMode);
          }
          viewModel.presetData.setValue(new ArrayList(list));
          return;
        }
        return;
    }
  }
}
