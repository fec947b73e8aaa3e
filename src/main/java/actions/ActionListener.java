package actions;

import androidx.appcompat.widget.SearchView;

import app.dialog.CountryCodeDialog;

/**
 * Search box listener of the country code dialog: every change of the query filters the list;
 * submitting does nothing more. kind 11 is the country code dialog.
 */
public final class ActionListener implements SearchView.OnQueryTextListener {
    public final int kind;
    public final Object target;

    public ActionListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        if (kind == 11) {
            CountryCodeDialog.filterCountries((CountryCodeDialog) target, newText);
            return true;
        }
        return false;
    }
}
