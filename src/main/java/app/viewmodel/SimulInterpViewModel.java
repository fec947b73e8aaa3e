package app.viewmodel;

import android.text.TextUtils;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.c0_2;

import com.selviro.ai.database.entity.SimulInterpInfoEntity;

import java.util.ArrayList;
import java.util.List;

import util.JsonUtil;

public final class SimulInterpViewModel extends ViewModel {
    public c0_2 listLive;

    /**
     * Null or empty listJson leaves listLive untouched. Otherwise a fresh ArrayList copy of the
     * parsed list is published.
     */
    public static void loadInfo(SimulInterpViewModel viewModel, SimulInterpInfoEntity entity) {
        String listJson = entity.listJson;
        boolean empty = TextUtils.isEmpty(listJson);
        if (!empty) {
            List list = (List) JsonUtil.fromJson(listJson, new SimulInterpTypeToken().getType());
            if (viewModel.listLive == null) {
                viewModel.listLive = new c0_2();
            }
            ArrayList copy = new ArrayList(list);

            c0_2 live = viewModel.listLive;
            live.i(copy);
        }
    }

    @Override
    public final void onCleared() {
    }
}
