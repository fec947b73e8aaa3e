/*
 * Handles long presses for three owners chosen by kind: a preview gallery adapter, a preview item
 * page or a page presenter. Kind 0 gives a short vibration and returns true, so the event is
 * consumed. The other kinds forward onLongPress to a preview listener and return false, so the
 * view's normal long-click handling still runs.
 */
package app.ui.listener;

import android.os.Vibrator;
import android.view.View;

import app.data2.MixedCallbackHolder;
import app.ui.adapter.PreviewGalleryAdapter;
import app.ui.preview.PreviewEventListener;
import app.ui.preview.PreviewFragment;

public final class LongPressListener implements View.OnLongClickListener {

    public final int type;

    public final Object owner;

    public final Object argument;

    public LongPressListener(Object obj, int i, Object obj2) {
        this.type = i;
        this.owner = obj;
        this.argument = obj2;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        switch (this.type) {
            case 0:
                PreviewGalleryAdapter galleryAdapter = (PreviewGalleryAdapter) this.owner;
                // Without a registered callback the press is still consumed, but nothing else
                // happens.
                if (((MixedCallbackHolder) galleryAdapter.longClickCallback) == null) {
                    return true;
                }
                ((MediaViewHolder) this.argument).getAbsoluteAdapterPosition();
                MixedCallbackHolder mixedCallbackHolder = (MixedCallbackHolder) galleryAdapter.longClickCallback;
                ((Vibrator) ((PreviewFragment) mixedCallbackHolder.target).getActivity().getSystemService("vibrator")).vibrate(50L);
                return true;
            case 1:
                PreviewEventListener itemListener = ((PreviewItemHolder) this.owner).previewListener;
                if (itemListener != null) {
                    itemListener.onLongPress();
                }
                return false;
            default:
                PreviewEventListener presenterListener = ((PagePresenter) this.owner).previewListener;
                if (presenterListener != null) {
                    presenterListener.onLongPress();
                }
                return false;
        }
    }
}
