package callback;

import com.selviro.ai.ui.CardRecordSummaryActivity;

/** Kind 0: hands the mind map (escaped markdown) to the markmap page once it has loaded. */
public final class SummaryPostRunnable implements Runnable {
    public final CardRecordSummaryActivity activity;
    public final String text;
    public final int kind;

    public SummaryPostRunnable(CardRecordSummaryActivity activity, String text, int kind) {
        this.activity = activity;
        this.text = text;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (activity.binding == null || !activity.pageLoaded) {
            return;
        }
        activity.binding.wvMindMap.evaluateJavascript("renderMarkdown('" + text + "')", null);
    }
}
