/*
 * Preview page for one media item. Long presses are sent through LongPressListener kind 1 and taps
 * through CallbackDispatcher kind 3, and release has nothing to free.
 */
package app.ui.listener;

import app.graphics.CallbackDispatcher;

import com.luck.picture.lib.entity.LocalMedia;

public final class PreviewItemHolder extends BaseMediaPage {
    protected PreviewItemHolder() {
        super(null);
    }

    @Override
    public final void attachLongPressListener(LocalMedia localMedia) {
        this.photoView.setOnLongClickListener(new LongPressListener(this, 1, localMedia));
    }

    @Override
    public final void attachTapListener() {
        this.photoView.setOnViewTapListener(new CallbackDispatcher(3, this));
    }

    @Override
    public final void checkConfig() {
        // Throws a NullPointerException if config is null.
        config.getClass();
    }

    @Override
    public final void release() {
    }
}
