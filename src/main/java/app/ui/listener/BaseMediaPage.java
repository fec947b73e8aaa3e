package app.ui.listener;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.photoview.PhotoView;
import com.luck.picture.lib.entity.LocalMedia;

import app.ui.preview.PreviewEventListener;
import gesture.LongPressListener;

/**
 * One page of the media preview pager: the zoomable photo, the picker settings (config), the
 * listener told about taps and long presses, and the long-press handler the pager dismisses with.
 * Subclasses attach their listeners to the photo and check the settings.
 */
public abstract class BaseMediaPage extends RecyclerView.ViewHolder {
    public PhotoView photoView;
    public Object config;
    public PreviewEventListener previewListener;
    public LongPressListener longPressListener;

    protected BaseMediaPage(View itemView) {
        super(itemView);
    }

    public abstract void attachLongPressListener(LocalMedia media);

    public abstract void attachTapListener();

    public abstract void checkConfig();

    public abstract void release();
}
