package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of dialog_country_code.xml: the back arrow, the country list and the search box.
 * kind names the layout it was built from.
 */
public final class DialogCountryCodeBinding implements ViewBinding {
    public final FrameLayout root;
    public final ImageView ivArrow;
    public final RecyclerView rvCode;
    public final SearchView svSearch;
    public final int kind;

    public DialogCountryCodeBinding(FrameLayout root, ImageView ivArrow, RecyclerView rvCode, SearchView svSearch, int kind) {
        this.root = root;
        this.ivArrow = ivArrow;
        this.rvCode = rvCode;
        this.svSearch = svSearch;
        this.kind = kind;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
