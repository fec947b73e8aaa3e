package v;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of ai_dialog_choose_photo.xml: cancel, pick from the gallery, take a photo, and the
 * divider. kind names the layout it was built from.
 */
public final class DialogChoosePhotoBinding implements ViewBinding {
    public final ViewGroup root;
    public final View tvCancel;
    public final View tvChoosePhoto;
    public final View tvPhoto;
    public final View viewLine;
    public final int kind;

    public DialogChoosePhotoBinding(ViewGroup root, View tvCancel, View tvChoosePhoto, View tvPhoto, View viewLine, int kind) {
        this.root = root;
        this.tvCancel = tvCancel;
        this.tvChoosePhoto = tvChoosePhoto;
        this.tvPhoto = tvPhoto;
        this.viewLine = viewLine;
        this.kind = kind;
    }

    @Override
    public ViewGroup getRoot() {
        return root;
    }
}
