package app.ui.preview;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.luck.picture.lib.PictureSelectorPreviewFragment;
import com.luck.picture.lib.adapter.PicturePreviewAdapter;
import com.luck.picture.lib.config.SelectorConfig;

/**
 * The picture selector's media preview (the library's own preview fragment), with its state under
 * the public names the copied preview listeners in app/ui/listener read: the selector settings, the
 * album shown, whether the preview came from outside the album list, whether the camera tile is
 * counted, the pager and its adapter. They are taken from the library fragment once its view is
 * built.
 */
public class PreviewFragment extends PictureSelectorPreviewFragment {
    public static final int INITIAL_STATE = 0;

    public SelectorConfig config;
    public String currentAlbumName;
    public boolean isExternalPreview;
    public boolean isDisplayCamera;
    public ViewPager2 viewPager;
    public PicturePreviewAdapter previewAdapter;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.config = selectorConfig;
        this.currentAlbumName = currentAlbum;
        this.isExternalPreview = super.isExternalPreview;
        this.isDisplayCamera = isShowCamera;
        this.viewPager = super.viewPager;
        this.previewAdapter = viewPageAdapter;
    }
}
