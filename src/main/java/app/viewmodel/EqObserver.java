/*
 * Forwards EQ data from the device side into EqViewModel, with the index choosing the target.
 * Index 0 sets eqEnabled. Any other value updates commonEqInfo and, if the preset list LiveData
 * exists, republishes the default presets with the current one checked.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.selviro.lib.util.LogUtil;
import com.selviro.yinpage.data.EqPresetItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.device.control.DataCallback;
import app.data.CommonEqInfo;

public final class EqObserver implements DataCallback {
    public final int index;
    public final EqViewModel viewModel;

    public EqObserver(EqViewModel viewModel, int index) {
        this.index = index;
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object value) {
        switch (index) {
            case 0:
                Boolean on = (Boolean) value;
                viewModel.eqEnabled.setValue(on);
                break;
            default:
                CommonEqInfo info = (CommonEqInfo) value;
                viewModel.commonEqInfo.setValue(info);
                LogUtil.info("EqViewModel", "CommonEqInfo = " + info);
                MutableLiveData dataRef = viewModel.presetList;
                if (dataRef != null) {
                    int target = info.mode;
                    // getDefaultPresets builds new items on each call, so check marks from an
                    // earlier update never carry over.
                    List presets = EqViewModel.getDefaultPresets();
                    // mark the preset matching the device's current EQ
                    Iterator<EqPresetItem> entity = ((List<EqPresetItem>) presets).iterator();
                    while (entity.hasNext()) {
                        EqPresetItem next = entity.next();
                        // Every preset whose value equals the mode is checked and the rest are
                        // cleared. If nothing matches, no preset is checked.
                        next.setChecked(next.getEqPreset().getValue() == target);
                    }
                    // The presets come from List.of and cannot be resized; copying them into an
                    // ArrayList posts a new, mutable list instance to observers.
                    dataRef.setValue(new ArrayList(presets));
                }
        }
    }
}
