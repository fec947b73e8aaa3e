package app.common;

import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

import app.digest.DigestHolder;
import app.factory.PoolFactory;
import app.widget.WheelProvider;

/**
 * A small holder picked by kind around its target: 17 makes the digests of the cache key pool;
 * as a wheel provider it stands for the wheel layout in target; as a font request callback it
 * passes the result to target (a ResourcesCompat.FontCallback).
 */
public final class TaggedHolder implements PoolFactory.Factory, WheelProvider {
    public final int kind;
    public final Object target;

    public TaggedHolder(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object create() {
        return new DigestHolder();
    }

    @Override
    public Object getWheelLayout() {
        return target;
    }

    public void onTypefaceRetrieved(Typeface typeface) {
        ((ResourcesCompat.FontCallback) target).onFontRetrieved(typeface);
    }

    public void onTypefaceRequestFailed(int reason) {
        ((ResourcesCompat.FontCallback) target).onFontRetrievalFailed(reason);
    }
}
