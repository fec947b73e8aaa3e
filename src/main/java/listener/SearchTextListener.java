package listener;

import androidx.appcompat.widget.SearchView;

import dialog.CountryCodePickerDialog;

/**
 * Search box listener of a list dialog: each change of the query filters the list. kind 4 is the
 * country code picker.
 */
public final class SearchTextListener implements SearchView.OnQueryTextListener {
    public final int kind;
    public final Object target;

    public SearchTextListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        if (kind == 4) {
            CountryCodePickerDialog.filterCountries((CountryCodePickerDialog) target, newText);
            return true;
        }
        return false;
    }
}
