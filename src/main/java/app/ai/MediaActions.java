/*
 * Callbacks for a media flow: saved Uri and type, cancel, loaded result, selection.
 */
package app.ai;

import android.net.Uri;

import app.viewmodel.ResultSink;
import app.listener.MultiCallback;

public interface MediaActions {
    void onSaved(Uri uri, String type);

    void onCancel();

    void onLoaded(ResultSink result);

    void onSelected(MultiCallback callback);
}
