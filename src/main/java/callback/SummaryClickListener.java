package callback;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.selviro.ai.ui.CardRecordSummaryActivity;
import com.selviro.yinpage.R;

/** The card summary screen: 0 back, 2 copy the text of the tab shown, 3 rename the recording. */
public final class SummaryClickListener implements View.OnClickListener {
    public final CardRecordSummaryActivity activity;
    public final int kind;

    public SummaryClickListener(CardRecordSummaryActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                activity.finish();
                return;
            case 2: {
                if (activity.viewModel == null) {
                    return;
                }
                String text = activity.tabIndex == 0 ? activity.viewModel.recordText
                        : String.valueOf((activity.tabIndex == 2 ? activity.binding.tvMindMap : activity.binding.tvSummary).getText());
                if (text == null || text.isEmpty()) {
                    activity.resultCallback.showMessage(activity.getString(R.string.ai_nothing_to_copy_g7));
                    return;
                }
                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
                activity.resultCallback.showMessage(activity.getString(R.string.ai_copied_g7));
                return;
            }
            default: {
                if (activity.viewModel == null || activity.viewModel.entity == null || activity.textHelper.isAdded()) {
                    return;
                }
                activity.textHelper.title = activity.getString(R.string.ai_rename_g7);
                activity.textHelper.text = activity.viewModel.entity.title == null ? "" : activity.viewModel.entity.title;
                activity.textHelper.callback = name -> {
                    if (name != null && !name.trim().isEmpty()) {
                        activity.viewModel.rename(name.trim());
                    }
                };
                activity.textHelper.show(activity.getSupportFragmentManager(), activity.tag);
            }
        }
    }
}
