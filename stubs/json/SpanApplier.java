// Stand-in for Huawei push's JSON helper: a value of a JSON object, or the default when absent.
package json;

import org.json.JSONObject;

public final class SpanApplier {
    public static String getString(JSONObject json, String key, String defaultValue) {
        return json != null && json.has(key) ? json.optString(key, defaultValue) : defaultValue;
    }

    public static int getInt(int defaultValue, String key, JSONObject json) {
        return json != null && json.has(key) ? json.optInt(key, defaultValue) : defaultValue;
    }
}
