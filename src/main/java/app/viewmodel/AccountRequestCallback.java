package app.viewmodel;

/** A profile edit answer: EditUserCallback under another name (same kinds: 1 email, anything past 2 avatar). */
public final class AccountRequestCallback extends EditUserCallback {
    public AccountRequestCallback(ResultCallback2 callback, String value, int kind) {
        super(callback, value, kind);
    }
}
