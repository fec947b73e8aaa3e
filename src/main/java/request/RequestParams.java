package request;

import java.util.List;

/**
 * Form parameters of a request to the vendor's web endpoints: the i-th key goes with the i-th
 * value. Keys without a value (a shorter value list) are sent empty.
 */
public final class RequestParams {

    public final List<String> keys;

    public final List<String> values;

    public RequestParams(List<String> keys, List<String> values) {
        this.keys = keys;
        this.values = values;
    }

    public int size() {
        return keys == null ? 0 : keys.size();
    }

    public String key(int index) {
        return keys.get(index);
    }

    public String value(int index) {
        if (values == null || index >= values.size() || values.get(index) == null) {
            return "";
        }
        return values.get(index);
    }
}
