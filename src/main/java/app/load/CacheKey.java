package app.load;

import java.security.MessageDigest;

/** A key of the disk cache: adds what identifies it to the digest. */
public interface CacheKey {
    void updateDigest(MessageDigest digest);
}
