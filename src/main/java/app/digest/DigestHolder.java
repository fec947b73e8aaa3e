package app.digest;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** A pooled SHA-256 digest for the cache keys. */
public final class DigestHolder {
    public final MessageDigest digest;

    public DigestHolder() {
        try {
            digest = MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }
}
