package listener;

import com.selviro.yinpage.data.CountryCodeAndPhoneCode;

import dialog.CountryCodePickerDialog;

/**
 * Told which row of a list dialog was tapped. kind 3 is the country code picker: it closes and
 * hands the phone code to its listenerState.
 */
public final class ListItemCallback {
    public final int kind;
    public final Object target;

    public ListItemCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public void onItemClick(CountryCodeAndPhoneCode item) {
        if (kind == 3) {
            CountryCodePickerDialog dialog = (CountryCodePickerDialog) target;
            dialog.dismiss();
            if (dialog.listenerState != null) {
                dialog.listenerState.onSuccess(item.getPhoneCode());
            }
        }
    }
}
