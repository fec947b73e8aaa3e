package transcode;

import engine.Resource;
import option.LoadOptions;

/** Turns a resource of one type into a resource of another. */
public interface Transcoder {
    Resource transcode(Resource resource, LoadOptions options);
}
