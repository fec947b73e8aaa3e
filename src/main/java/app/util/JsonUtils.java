package app.util;

import com.google.gson.Gson;

/**
 * The AI module's one Gson, used to log and send objects as JSON.
 */
public final class JsonUtils {
    public static final Gson serializer = new Gson();

    private JsonUtils() {
    }
}
