/*
 * Callback type held by CountryCodeDialog for passing on a selected phone code string.
 */
package app.assistant.dialog;

public interface PhoneCodeSelectListener {
    void onPhoneCodeSelected(String phoneCode);
}
