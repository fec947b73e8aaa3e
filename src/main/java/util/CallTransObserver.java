package util;

import android.view.View;

import androidx.lifecycle.Observer;

import com.selviro.ai.ui.CallTransInfoListActivity;

import java.util.List;

/**
 * List observers of the AI record screens, chosen by kind. Kind 22: the saved call translations
 * go into the list, and the "no records" view shows while there are none.
 */
public final class CallTransObserver implements Observer<Object> {
    public final int kind;
    public final Object target;

    public CallTransObserver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onChanged(Object value) {
        if (kind != 22) {
            return;
        }
        CallTransInfoListActivity activity = (CallTransInfoListActivity) target;
        List list = (List) value;
        activity.listAdapter.submitList(list);
        boolean empty = list == null || list.isEmpty();
        activity.binding.llNoRecord.setVisibility(empty ? View.VISIBLE : View.GONE);
        activity.binding.rvContent.setVisibility(empty ? View.GONE : View.VISIBLE);
    }
}
