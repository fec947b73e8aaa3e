package common;

import com.google.gson.Gson;

/** The Gson instance the app logs and caches its data with. */
public final class JsonHelper {
    public static final Gson serializer = new Gson();

    private JsonHelper() {
    }
}
