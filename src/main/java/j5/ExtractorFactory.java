package j5;

import android.net.Uri;

import java.util.Map;

/** Makes the extractors to try on a stream. */
public interface ExtractorFactory {
    StreamExtractor[] createExtractors(Uri uri, Map headers);
}
