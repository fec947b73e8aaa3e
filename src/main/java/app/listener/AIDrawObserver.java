/*
 * Observes the AI drawing chat list and hands each new list to the activity's adapter, then
 * schedules a list-update runnable. openImage opens a saved image item in the image browser.
 */
package app.listener;

import android.content.Intent;
import android.net.Uri;

import androidx.lifecycle.Observer;

import app.session.AppSession;
import com.selviro.ai.data.AIChatListItem;
import com.selviro.ai.ui.AIDrawActivity;
import com.selviro.ai.ui.ImageBrowseActivity;

import java.io.File;
import java.util.List;

public final class AIDrawObserver implements Observer {

    public final AIDrawActivity activity;

    public AIDrawObserver(AIDrawActivity aIDrawActivity) {
        activity = aIDrawActivity;
    }

    /**
     * Only items of type 1 open, and a missing or empty file path does nothing. The file becomes a
     * file Uri, passed as the "uri" extra to ImageBrowseActivity.
     */
    public final void openImage(AIChatListItem imageItem) {
        if (imageItem.getType() == 1) {
            final String imagePath = imageItem.getFilePath();
            if (AppSession.isEmpty(imagePath)) {
                return;
            }
            final Uri uri = Uri.fromFile(new File(imagePath));
            Intent intent = new Intent(activity, ImageBrowseActivity.class);
            intent.putExtra("uri", uri);
            activity.startActivity(intent);
        }
    }

    @Override
    public final void onChanged(Object obj) {
        List list = (List) obj;
        activity.adapter.submitList(list);
        // listUpdateRunnable runs 100 ms after submitList is called, not at once.
        activity.handler.postDelayed(activity.listUpdateRunnable, 100L);
    }
}
