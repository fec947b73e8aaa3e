/*
 * Computes an HMAC-SHA1 signature of a text under a key, with both encoded as UTF-8, and returns
 * it as lower-case hex.
 */
package com.selviro.lib.util;

import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class SecretUtil {

    /** HMAC-SHA1 of data under key, as lower-case hex; "" if the platform lacks the algorithm. */
    public static String genHmacSha1(String data, String key) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            byte[] digest = mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
            // Lower-casing keeps the result the same whatever case bytesToHexString produces.
            return ByteUtil.bytesToHexString(digest).toLowerCase();
        } catch (Exception e) {
            // Every exception, including a null data or key, is logged and turned into "".
            LogUtil.error("SecretUtil", "genHmacSha1 error = " + e.getMessage());
            return "";
        }
    }
}
