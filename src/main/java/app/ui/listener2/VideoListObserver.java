package app.ui.listener2;

import androidx.lifecycle.Observer;

import com.selviro.yinpage.ui.VideoListActivity;

/**
 * The video list observer under the name the video screen uses (a tap on a video reads activity
 * from it); app.ui.listeners.VideoListObserver does the list work.
 */
public final class VideoListObserver implements Observer {
    public final VideoListActivity activity;
    private final app.ui.listeners.VideoListObserver target;

    public VideoListObserver(VideoListActivity activity) {
        this.activity = activity;
        this.target = new app.ui.listeners.VideoListObserver(activity);
    }

    @Override
    public void onChanged(Object value) {
        target.onChanged(value);
    }
}
