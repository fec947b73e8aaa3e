package app.ui.listener;

import app.ui.preview.PreviewEventListener;

/**
 * One page of the media preview: its picker settings (config), the listener told about taps and
 * long presses, and what a tap on its play button does (audio and video pages play their media).
 */
public abstract class PagePresenter {
    public Object config;

    public PreviewEventListener previewListener;

    public abstract void onPlayClick();
}
