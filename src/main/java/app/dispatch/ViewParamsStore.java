/*
 * Keeps a static, process-wide list of ViewParams. getViewParams returns null for a position at or
 * past the end.
 */
package app.dispatch;

import com.luck.picture.lib.magical.ViewParams;

import java.util.ArrayList;

public abstract class ViewParamsStore {
    public static final ArrayList<ViewParams> viewParams = new ArrayList<>();

    /**
     * A negative position still reaches get and throws IndexOutOfBoundsException.
     */
    public static ViewParams getViewParams(int position) {
        ViewParams params = viewParams.size() > position ? viewParams.get(position) : null;
        return params;
    }
}
