package sdk.utils.wd.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * Key-value storage in the app's shared preferences. Objects are kept as JSON.
 */
public class SharedPreferenceManager {

    private static final String PREFERENCES_NAME = "utils_sdk_preferences";
    private final SharedPreferences mPreferences;
    private final Gson mGson = new Gson();

    private SharedPreferenceManager(Context context) {
        mPreferences = context.getApplicationContext()
                .getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * A light wrapper over the preferences that Android itself keeps once per process.
     */
    public static SharedPreferenceManager getInstance(Context context) {
        return new SharedPreferenceManager(context);
    }

    public String getString(String key, String defaultValue) {
        return mPreferences.getString(key, defaultValue);
    }

    public void saveString(String key, String value) {
        mPreferences.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return mPreferences.getBoolean(key, defaultValue);
    }

    public void saveBoolean(String key, boolean value) {
        mPreferences.edit().putBoolean(key, value).apply();
    }

    public boolean contains(String key) {
        return mPreferences.contains(key);
    }

    public void putObject(String key, Object object) {
        saveString(key, mGson.toJson(object));
    }

    /**
     * Null when nothing is stored under the key.
     */
    public <T> T getObject(String key, Class<T> type) {
        String json = getString(key, null);
        return json == null ? null : mGson.fromJson(json, type);
    }
}
