package callback;

import android.view.View;

import androidx.lifecycle.Observer;

import com.selviro.ai.ui.CardRecordListActivity;

import java.util.List;

/**
 * Observers of the card recorder's list, chosen by kind. Kind 0: the records go into the list and
 * the "no records" view shows while there are none. Kind 1: the loading dialog follows the
 * loading state.
 */
public final class ListObserver implements Observer<Object> {
    public final CardRecordListActivity activity;
    public final int kind;

    public ListObserver(CardRecordListActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        if (kind == 0) {
            List list = (List) value;
            activity.adapter.submitList(list);
            boolean empty = list == null || list.isEmpty();
            activity.binding.llNoRecord.setVisibility(empty ? View.VISIBLE : View.GONE);
            activity.binding.rvContent.setVisibility(empty ? View.GONE : View.VISIBLE);
            return;
        }
        boolean loading = Boolean.TRUE.equals(value);
        if (loading) {
            if (!activity.loadingDialog.isAdded()) {
                activity.loadingDialog.show(activity.getSupportFragmentManager(), activity.tag);
            }
        } else if (activity.loadingDialog.isAdded()) {
            activity.loadingDialog.dismissAllowingStateLoss();
        }
    }
}
