package hb;

import com.selviro.lib.util.GsonUtil;

import java.lang.reflect.Type;

/**
 * JSON parsing under the name the AI screens use; com.selviro.lib.util.GsonUtil does the work.
 */
public final class JsonUtil {
    private JsonUtil() {
    }

    public static <T> T fromJson(String json, Type typeOfT) {
        return GsonUtil.fromJson(json, typeOfT);
    }
}
