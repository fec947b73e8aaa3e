package engine;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.ModelLoader;

/**
 * The source step of an image load (the loader's source generator, whose own class the image
 * library keeps to itself): the load in flight, where its data goes, and data parked for the disk
 * cache. app.bus.ActionDispatcher is the callback of loadData's fetcher and drops answers of a load
 * that was replaced.
 */
public class SourceGenerator {

    /** Hears the data, or the failure, of the load. */
    public interface FetcherReadyCallback {
        /** Run the load again, so the parked data is written to the disk cache first. */
        void reschedule();

        void onDataFetcherReady(Key sourceKey, Object data, DataFetcher<?> fetcher, DataSource dataSource, Key attemptedKey);

        void onDataFetcherFailed(Key attemptedKey, Exception e, DataFetcher<?> fetcher, DataSource dataSource);
    }

    /** What the load was asked with: which data may go to the disk cache. */
    public static final class DecodeHelper {
        public final DiskCacheStrategy diskCacheStrategy;

        public DecodeHelper(DiskCacheStrategy diskCacheStrategy) {
            this.diskCacheStrategy = diskCacheStrategy;
        }
    }

    public final DecodeHelper helper;
    public final FetcherReadyCallback callback;
    /** The load in flight; replaced by the next one. */
    public volatile ModelLoader.LoadData<?> loadData;
    public Key originalKey;
    /** Fetched data waiting to be written to the disk cache. */
    public Object dataToCache;

    public SourceGenerator(DecodeHelper helper, FetcherReadyCallback callback) {
        this.helper = helper;
        this.callback = callback;
    }
}
