package app.fontload;

import android.graphics.Typeface;

/** Result of a font request: status 0 with the typeface, or the failure status. */
public final class TypefaceResult {
    public final Typeface typeface;
    public final int status;

    public TypefaceResult(Typeface typeface) {
        this.typeface = typeface;
        this.status = 0;
    }

    public TypefaceResult(int status) {
        this.typeface = null;
        this.status = status;
    }
}
