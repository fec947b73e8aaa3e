/*
 * Holds the four views of the country code dialog in public final fields, copied as-is from the
 * constructor. Nothing is looked up or checked here, so each view passed in must already be
 * inflated.
 */
package ab;

import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of ai_dialog_country_code.xml: the back button, the country list and the search
 * box.
 */
public final class DialogCountryCodeBinding implements ViewBinding {
    public final FrameLayout root;
    public final ImageView backButton;
    public final RecyclerView recyclerView;
    public final SearchView searchView;

    public DialogCountryCodeBinding(FrameLayout root, ImageView backButton, RecyclerView recyclerView, SearchView searchView) {
        this.root = root;
        this.backButton = backButton;
        this.recyclerView = recyclerView;
        this.searchView = searchView;
    }

    /**
     * getRoot answers the same FrameLayout that the public root field exposes, so both reach one
     * view.
     */
    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
