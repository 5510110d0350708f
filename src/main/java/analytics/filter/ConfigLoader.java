/*
 * Fetches settings for the application id from DeviceInfo and rebuilds the static configs map,
 * which pairs each setting key with a set of strings. On a non-null response, loadConfig first
 * swaps in a fresh empty map, then walks the parameter schema array and stores each entry's
 * "value" array, converted by ConfigParser.toStringSet, under its "key". An exception while
 * parsing stops the loop, but entries stored before it stay in the map. Throwables from the fetch
 * go to ClassLoadGuard.
 */
package analytics.filter;

import java.util.HashMap;
import java.util.HashSet;

import core.DeviceInfo;

import settings.ConfigParser;
import settings.ConfigResponse;
import settings.ConfigRequest;

import org.json.JSONArray;
import org.json.JSONObject;

import crashguard.ClassLoadGuard;

public final class ConfigLoader {
    /**
     * Each non-null response replaces this map rather than clearing it, so code still holding the
     * old reference keeps seeing the old entries.
     */
    public static HashMap<String, HashSet<String>> configs = new HashMap<>();
    public static boolean loaded;
    public static final ConfigLoader INSTANCE = new ConfigLoader();
    private static final String APP_SETTINGS_KEY = "key";
    private static final String APP_SETTINGS_VALUE = "value";

    public final void loadConfig() {
        // When ClassLoadGuard has disabled this instance, the call does nothing and configs keeps
        // its previous contents.
        if (!ClassLoadGuard.isObjectDisabled(this)) {
            try {
                ConfigResponse response = ConfigRequest.fetchSettings(DeviceInfo.getApplicationId(), false);
                // A null response leaves the previous map untouched.
                if (response != null) {
                    try {
                        configs = new HashMap<>();
                        JSONArray schema = response.parameterSchema;
                        // A null or empty schema leaves configs as the new empty map.
                        if (!(schema == null || schema.length() == 0)) {
                            int schemaCount = schema.length();
                            for (int i = 0; i < schemaCount; i++) {
                                JSONObject schemaObject = schema.getJSONObject(i);
                                boolean hasKey = schemaObject.has(APP_SETTINGS_KEY);
                                boolean hasValue = schemaObject.has(APP_SETTINGS_VALUE);
                                // An object missing either field is skipped; for example,
                                // {"key":"a"} alone adds nothing.
                                if (hasKey && hasValue) {
                                    String key = schemaObject.getString(APP_SETTINGS_KEY);
                                    JSONArray value = schemaObject.getJSONArray(APP_SETTINGS_VALUE);
                                    if (key != null) {
                                        HashSet paramSet = ConfigParser.toStringSet(value);
                                        // A null set from the parser drops that key. A repeated
                                        // key later in the array overwrites the earlier set.
                                        if (paramSet != null) {
                                            configs.put(key, paramSet);
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            } catch (Throwable throwable) {
                ClassLoadGuard.handleThrowable(this, throwable);
            }
        }
    }
}
