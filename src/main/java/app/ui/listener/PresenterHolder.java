/*
 * Holds one page presenter reference that never changes after construction.
 */
package app.ui.listener;

public final class PresenterHolder {

    public final PagePresenter presenter;

    public PresenterHolder(PagePresenter pagePresenter) {
        this.presenter = pagePresenter;
    }
}
