package app.decoder;

import android.graphics.ImageDecoder;

import app.load.DecodeOptions;

/** Sets the target size of an image once its header is decoded (sizes of 0 or less keep the original). */
public final class HeaderDecodedListener implements ImageDecoder.OnHeaderDecodedListener {
    public final int width;
    public final int height;
    public final DecodeOptions options;

    public HeaderDecodedListener(int width, int height, DecodeOptions options) {
        this.width = width;
        this.height = height;
        this.options = options;
    }

    @Override
    public void onHeaderDecoded(ImageDecoder decoder, ImageDecoder.ImageInfo info, ImageDecoder.Source source) {
        if (width > 0 && height > 0) {
            decoder.setTargetSize(width, height);
        }
    }
}
