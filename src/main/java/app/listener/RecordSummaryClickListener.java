/*
 * Handles the record-summary screen's clicks, and kind picks the action: 0 closes the screen, 1
 * copies the text of the current tab, and any other kind opens a bubble menu below the clicked
 * view. The menu's rename, delete and re-summary items each get a RecordPopupClickListener. All
 * three share the same PopupWindow, so each item handler holds the window as well as the activity.
 */
package app.listener;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.daasuu.bl.BubbleLayout;
import com.selviro.ai.ui.RecordSummaryActivity;
import com.selviro.yinpage.R;

import app.enums.Log2;
import views.ViewFinder;
import app.viewmodel.SummaryViewModel;

public final class RecordSummaryClickListener implements View.OnClickListener {

    public final int kind;

    public final RecordSummaryActivity activity;

    public RecordSummaryClickListener(RecordSummaryActivity recordSummaryActivity, int i) {
        this.kind = i;
        this.activity = recordSummaryActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = kind;
        RecordSummaryActivity recordSummaryActivity = this.activity;
        switch (i) {
            case 0:
                int i3 = RecordSummaryActivity.STATE_INIT;
                recordSummaryActivity.finish();
                return;
            case 1:
                SummaryViewModel summaryViewModel = recordSummaryActivity.viewModel;
                String originalText = summaryViewModel.recordName;
                String summary = (String) summaryViewModel.getSummaryLive().getValue();
                ClipboardManager clipboardManager = (ClipboardManager) recordSummaryActivity.getSystemService("clipboard");
                // Log2.ordinal maps currentTab to a number. 0 copies summaryViewModel.recordName
                // and shows copied_original_text, 1 copies the current summary LiveData value and
                // shows copied_summary, and any other value copies nothing.
                int i4 = Log2.ordinal(recordSummaryActivity.currentTab);
                if (i4 != 0) {
                    if (i4 == 1) {
                        // The clip label is empty. The summary is null if the LiveData has no
                        // value yet, and it is still put on the clipboard.
                        clipboardManager.setPrimaryClip(ClipData.newPlainText("", summary));
                        com.bumptech.glide.c_2.showToast(recordSummaryActivity, recordSummaryActivity.getString(R.string.copied_summary));
                        return;
                    }
                    return;
                }
                clipboardManager.setPrimaryClip(ClipData.newPlainText("", originalText));
                com.bumptech.glide.c_2.showToast(recordSummaryActivity, recordSummaryActivity.getString(R.string.copied_original_text));
                return;
            default:
                int i7 = RecordSummaryActivity.STATE_INIT;
                recordSummaryActivity.getClass();
                BubbleLayout bubbleLayout = (BubbleLayout) LayoutInflater.from(recordSummaryActivity).inflate(R.layout.ai_popup_record, null);
                // ViewFinder.createPopup wraps the inflated layout in the PopupWindow that all
                // three items share.
                PopupWindow popupWindow = ViewFinder.createPopup(recordSummaryActivity, bubbleLayout);
                View view2 = (TextView) bubbleLayout.findViewById(R.id.tv_rename);
                View view32 = (TextView) bubbleLayout.findViewById(R.id.tv_delete);
                View view4 = (TextView) bubbleLayout.findViewById(R.id.tv_re_summary);
                // Item kinds 0, 1 and 2 map to rename, delete and re-summary, in the order the
                // views are found.
                view2.setOnClickListener(new RecordPopupClickListener(recordSummaryActivity, popupWindow, 0));
                view32.setOnClickListener(new RecordPopupClickListener(recordSummaryActivity, popupWindow, 1));
                view4.setOnClickListener(new RecordPopupClickListener(recordSummaryActivity, popupWindow, 2));
                int[] iArr = new int[2];
                // Places the popup in window coordinates, with y at the anchor's bottom edge (its
                // top plus its height) and x from c_2.dpToPx(…, 8.0f).
                view.getLocationInWindow(iArr);
                bubbleLayout.c();
                bubbleLayout.d(com.bumptech.glide.c_2.dpToPx(recordSummaryActivity, 95.0f));
                // The popup is placed relative to the window, not to the anchor, hence the
                // explicit location from getLocationInWindow.
                popupWindow.showAtLocation(view, 8388661, com.bumptech.glide.c_2.dpToPx(recordSummaryActivity, 8.0f), view.getHeight() + iArr[1]);
                return;
        }
    }
}
