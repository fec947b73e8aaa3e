/*
 * Callback for player metadata, delivered through a single onMetadata method.
 */
package app.player;

import com.google.android.exoplayer2.metadata.Metadata;

public interface MetadataListener {
    void onMetadata(Metadata metadata);
}
