package imaging;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;

/** An image to decode: the bitmap, and its orientation and type read from the header. */
public interface ImageSource {
    Bitmap decodeBitmap(BitmapFactory.Options options);

    int findType() throws IOException;

    ImageHeaderParser.ImageType detectImageType() throws IOException;
}
