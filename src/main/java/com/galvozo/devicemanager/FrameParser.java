package com.galvozo.devicemanager;

import android.os.Handler;

/**
 * Parsing state for the frames of one link: the frame sequence number expected next and the
 * packets of the message being merged. DispatchRunnable (any type above 3) does the parsing and
 * reports errors as what 2 on the handler.
 */
public final class FrameParser {
    /** Number of parsers created, for log lines. */
    public static int frameCount;

    public final Handler handler;
    public final DeviceViewModel viewModel;
    public byte expectedSeq;

    public FrameParser(Handler handler, DeviceViewModel viewModel) {
        this.handler = handler;
        this.viewModel = viewModel;
        frameCount++;
    }

    public void reset() {
        expectedSeq = 0;
        viewModel.reset();
    }
}
