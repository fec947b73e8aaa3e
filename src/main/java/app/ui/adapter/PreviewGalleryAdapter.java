package app.ui.adapter;

import com.luck.picture.lib.config.SelectorConfig;

/**
 * The strip of selected media under the picture selector's preview pager (the library's own
 * gallery adapter), with the two answers the copied listeners in app/ui/listener read: the item
 * click answer (an app.ui.preview.PreviewClickCallback, read by MediaClickListener) and the item
 * long-press answer (an app.data2.MixedCallbackHolder whose target is the preview fragment, read
 * by LongPressListener kind 0). While they are unset a click is ignored and a long press is only
 * consumed.
 */
public class PreviewGalleryAdapter extends com.luck.picture.lib.adapter.holder.PreviewGalleryAdapter {
    public Object clickCallback;
    public Object longClickCallback;

    public PreviewGalleryAdapter(SelectorConfig config, boolean isBottomPreview) {
        super(config, isBottomPreview);
    }
}
