package app.viewmodel;

import androidx.lifecycle.ViewModel;

/** A firmware upgrade view model: whether an upgrade is running. */
public abstract class UpgradeViewModel extends ViewModel {
    public boolean upgrading = false;
}
