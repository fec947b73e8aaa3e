/*
 * Creates the summary API's service and the query parameters that sign each request.
 * getIflyService keeps one shared service and rebuilds it only when baseUrl has changed.
 * buildSignedParams picks the account from the settings, then signs appId plus the current time in
 * seconds.
 */
package ai.client;

import android.util.Base64;

import app.audio.SettingsProvider;

import com.selviro.ai.constant.Key;
import com.selviro.lib.util.LogUtil;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * The client of the speech cloud's summary API; baseUrl is the setting that points at it. Each
 * request is signed: signa = Base64(HmacSHA1(MD5(appId + ts), apiSecret)), ts in seconds.
 */
public final class IflyAiSolClient {
    public static String baseUrl = System.getProperty("ai.ifly.url", "http://127.0.0.1:8090/ifly/");
    private static IflyAiSolService service;
    private static String serviceUrl;

    private IflyAiSolClient() {
    }

    public static synchronized IflyAiSolService getIflyService() {
        // baseUrl is public and mutable, so the cached service is rebuilt whenever it differs from
        // the URL the service was last built with.
        if (service == null || !baseUrl.equals(serviceUrl)) {
            service = ApiClients.create(baseUrl, IflyAiSolService.class);
            serviceUrl = baseUrl;
        }
        return service;
    }

    /** appId, ts and signa for one request, made with the account the settings select. */
    public static Map<String, String> buildSignedParams() {
        boolean oversea = SettingsProvider.settings.useTraditional;
        String appId = Key.getIflyAppId(oversea);
        // The value is whole seconds, truncated: 12345 ms becomes "12".
        String ts = String.valueOf(System.currentTimeMillis() / 1000L);
        Map<String, String> params = new HashMap<>();
        params.put("appId", appId);
        params.put("ts", ts);
        params.put("signa", sign(appId + ts, Key.getIflyApiSecret(oversea)));
        return params;
    }

    private static String sign(String base, String secret) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] digest = md5.digest(base.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // %02x prints each byte as two lowercase hex digits, so the 16-byte MD5 becomes 32
                // characters. A negative byte such as -1 prints as "ff".
                hex.append(String.format("%02x", b));
            }
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            // The HMAC runs over the hex text of the digest, not over its raw bytes.
            byte[] signed = mac.doFinal(hex.toString().getBytes(StandardCharsets.UTF_8));
            // NO_WRAP keeps line breaks out of the signature, which is sent as a query parameter.
            return Base64.encodeToString(signed, Base64.NO_WRAP);
        } catch (Exception e) {
            LogUtil.error("IflyAiSolClient", "sign error = " + e.getMessage());
            return "";
        }
    }
}
