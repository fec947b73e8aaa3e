package handler;

import android.content.Intent;

import com.selviro.ai.database.entity.RecordInfoEntity;
import com.selviro.ai.ui.CardRecordListActivity;
import com.selviro.ai.ui.CardRecordSummaryActivity;

import ld.ConversationAdapter;

/**
 * Row taps of the AI lists, chosen by kind. Kind 14: a saved recording of the card recorder
 * opens its summary screen, which loads the record by id.
 */
public final class ItemClickHandler implements ConversationAdapter.OnItemClickListener {
    public final int kind;
    public final Object target;

    public ItemClickHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onItemClick(int position, Object item) {
        if (kind == 14 && item instanceof RecordInfoEntity) {
            CardRecordListActivity activity = (CardRecordListActivity) target;
            activity.startActivity(new Intent(activity, CardRecordSummaryActivity.class)
                    .putExtra("id", ((RecordInfoEntity) item).id));
        }
    }
}
