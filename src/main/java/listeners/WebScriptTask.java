package listeners;

import com.selviro.ai.ui.CallTransSummaryActivity;

/**
 * Kind 0: hands the mind map (markdown, already escaped for a single-quoted JavaScript string) to
 * the markmap page (its renderMarkdown function), once the page has loaded.
 */
public final class WebScriptTask implements Runnable {
    public final CallTransSummaryActivity activity;
    public final String text;
    public final int kind;

    public WebScriptTask(CallTransSummaryActivity activity, String text, int kind) {
        this.activity = activity;
        this.text = text;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (!activity.pageLoaded || activity.binding == null) {
            return;
        }
        activity.binding.wvMindMap.evaluateJavascript("renderMarkdown('" + text + "')", null);
    }
}
