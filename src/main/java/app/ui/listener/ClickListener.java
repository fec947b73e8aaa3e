/*
 * Click handler for a page presenter: kind 0 starts play, and any other kind forwards the click as
 * a tap to the preview listener when one is set.
 */
package app.ui.listener;

import android.view.View;

import app.ui.preview.PreviewEventListener;

public final class ClickListener implements View.OnClickListener {

    public final int type;

    public final PagePresenter presenter;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                // getClass on config throws a NullPointerException if config is null, before any
                // action runs.
                this.presenter.config.getClass();
                this.presenter.onPlayClick();
                return;
            default:
                this.presenter.config.getClass();
                PreviewEventListener previewListener = this.presenter.previewListener;
                if (previewListener != null) {
                    previewListener.onTap();
                }
                return;
        }
    }

    public ClickListener(PagePresenter pagePresenter, int i) {
        this.type = i;
        this.presenter = pagePresenter;
    }
}
