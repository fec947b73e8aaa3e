package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.b0_2;

/**
 * Holds only the loading state, created eagerly so it is never null.
 */
public final class LoadingViewModel extends ViewModel {

    public final b0_2 loading = new b0_2();
}
