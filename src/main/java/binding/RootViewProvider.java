package binding;

import android.view.View;

/**
 * A list item's view holder binding: the root view of the item.
 */
public interface RootViewProvider {
    View getView();
}
