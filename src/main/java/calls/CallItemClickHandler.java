package calls;

import android.content.Intent;

import com.selviro.ai.database.entity.CallTransInfoEntity;
import com.selviro.ai.ui.CallTransInfoListActivity;
import com.selviro.ai.ui.CallTransSummaryActivity;

import ld.ConversationAdapter;

/**
 * Row taps of the AI record lists, chosen by kind. Kind 10: a saved call translation opens its
 * summary screen, which loads the record by its id.
 */
public final class CallItemClickHandler implements ConversationAdapter.OnItemClickListener {
    public final int kind;
    public final Object target;

    public CallItemClickHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onItemClick(int position, Object item) {
        if (kind == 10 && item instanceof CallTransInfoEntity) {
            CallTransInfoListActivity activity = (CallTransInfoListActivity) target;
            activity.startActivity(new Intent(activity, CallTransSummaryActivity.class)
                    .putExtra("id", ((CallTransInfoEntity) item).id));
        }
    }
}
