package holder;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of a list item with a clickable area, an image and a name (item_product,
 * item_device_small). kind names the layout it was built from.
 */
public final class ImageTextBinding implements ViewBinding {
    public final ViewGroup root;
    public final View itemLayout;
    public final View imageView;
    public final View textView;
    public final int kind;

    public ImageTextBinding(ViewGroup root, View itemLayout, View imageView, View textView, int kind) {
        this.root = root;
        this.itemLayout = itemLayout;
        this.imageView = imageView;
        this.textView = textView;
        this.kind = kind;
    }

    @Override
    public ViewGroup getRoot() {
        return root;
    }
}
