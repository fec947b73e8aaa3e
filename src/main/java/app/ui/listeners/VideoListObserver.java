/*
 * Observer that hands each emitted List straight to the VideoListActivity adapter's submitList,
 * without copying or filtering it here.
 */
package app.ui.listeners;

import androidx.lifecycle.Observer;

import com.selviro.yinpage.ui.VideoListActivity;

import java.util.List;

public final class VideoListObserver implements Observer {
    public final VideoListActivity activity;

    public VideoListObserver(VideoListActivity owner) {
        this.activity = owner;
    }

    @Override
    public final void onChanged(Object obj) {
        List list = (List) obj;
        this.activity.adapter.submitList(list);
    }
}
