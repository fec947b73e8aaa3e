package h4;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;

/** An image to decode: its orientation, its type and the bitmap itself. */
public interface ImageSource {
    int findMatchIndex() throws IOException;

    ImageHeaderParser.ImageType parseImageType() throws IOException;

    Bitmap decodeBitmap(BitmapFactory.Options options);

    /** Called once the source is no longer read from the start again. */
    void onReset();
}
