/*
 * A Glide bitmap transformation that center-crops to the requested size, then rounds the corners
 * of the cropped bitmap. equals, hashCode and the disk cache key all depend on radius alone, so
 * two instances with the same radius share cached results.
 */
package transform;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/** Crops a picture to fill its view and rounds its corners by the given radius (pixels). */
public final class ImageTransformation extends BitmapTransformation {
    /**
     * Prefix of both the hash and the cache key; changing it makes earlier disk cache entries
     * unreachable.
     */
    private static final String ID = "transform.ImageTransformation";
    public final int radius;

    public ImageTransformation(int radius) {
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        // Rounding comes after the crop, so the radius applies to the output: a 400x300 picture
        // cropped to 200x200 gets its corners rounded on the 200x200 bitmap.
        return TransformationUtils.roundedCorners(pool, cropped, radius);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ImageTransformation && ((ImageTransformation) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return (ID + radius).hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key is the ID text followed by the radius digits, so radius 8 and radius 80 give
        // different keys.
        messageDigest.update((ID + radius).getBytes(StandardCharsets.UTF_8));
    }
}
