/*
 * Parses a saved interpretation entity's JSON list and publishes a copy of it through listLive.
 */
package app.viewmodel;

import android.text.TextUtils;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.selviro.ai.database.entity.SimulInterpInfoEntity;

import java.util.ArrayList;
import java.util.List;

import com.selviro.lib.util.GsonUtil;

public final class SimulInterpViewModel extends ViewModel {
    public MutableLiveData listLive;

    public static void loadInfo(SimulInterpViewModel viewModel, SimulInterpInfoEntity entity) {
        String listJson = entity.data;
        // TextUtils.isEmpty is true for both null and "", so an entity without data publishes
        // nothing and leaves listLive as it was.
        boolean empty = TextUtils.isEmpty(listJson);
        if (!empty) {
            List list = (List) GsonUtil.fromJson(listJson, new SimulInterpTypeToken().getType());
            if (viewModel.listLive == null) {
                viewModel.listLive = new MutableLiveData();
            }
            ArrayList copy = new ArrayList(list);

            MutableLiveData live = viewModel.listLive;
            // setValue requires the caller to be on the main thread.
            live.setValue(copy);
        }
    }

    @Override
    public final void onCleared() {
    }
}
