package k4;

import a4.ResourceHandle;
import y3.DecodeOptions;

/** Turns one loaded resource into another (for instance a drawable into bytes). */
public interface Transcoder {
    ResourceHandle transform(ResourceHandle input, DecodeOptions options);
}
