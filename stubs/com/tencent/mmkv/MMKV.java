/*
 * Stand-in for MMKV (its native library cannot load on the JVM): a key-value store kept in
 * SharedPreferences, one file per id. Like MMKV, a value is stored without its type, so a key
 * read as another type than it was written gives that type's reading of the stored text.
 */
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

public final class MMKV {
    private static Context appContext;
    private static final Map<String, MMKV> INSTANCES = new HashMap<>();
    private final SharedPreferences preferences;

    private MMKV(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static String initialize(Context context) {
        appContext = context.getApplicationContext();
        INSTANCES.clear();
        return context.getFilesDir().getAbsolutePath() + "/mmkv";
    }

    public static synchronized MMKV mmkvWithID(String id) {
        if (appContext == null) {
            throw new IllegalStateException("MMKV.initialize() has not been called");
        }
        MMKV kv = INSTANCES.get(id);
        if (kv == null) {
            kv = new MMKV(appContext.getSharedPreferences("mmkv_" + id, Context.MODE_PRIVATE));
            INSTANCES.put(id, kv);
        }
        return kv;
    }

    public boolean encode(String key, String value) {
        return put(key, value);
    }

    public boolean encode(String key, int value) {
        return put(key, String.valueOf(value));
    }

    public boolean encode(String key, long value) {
        return put(key, String.valueOf(value));
    }

    public boolean encode(String key, boolean value) {
        return put(key, String.valueOf(value));
    }

    public String decodeString(String key) {
        return preferences.getString(key, null);
    }

    public String decodeString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public int decodeInt(String key) {
        return decodeInt(key, 0);
    }

    public int decodeInt(String key, int defaultValue) {
        try {
            return Integer.parseInt(preferences.getString(key, String.valueOf(defaultValue)));
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public long decodeLong(String key, long defaultValue) {
        try {
            return Long.parseLong(preferences.getString(key, String.valueOf(defaultValue)));
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        String value = preferences.getString(key, null);
        return value == null ? defaultValue : Boolean.parseBoolean(value);
    }

    public MMKV putString(String key, String value) {
        put(key, value);
        return this;
    }

    public MMKV putInt(String key, int value) {
        return putString(key, String.valueOf(value));
    }

    public MMKV putLong(String key, long value) {
        return putString(key, String.valueOf(value));
    }

    public String getString(String key, String defaultValue) {
        return decodeString(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return decodeInt(key, defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        return decodeLong(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return decodeBool(key, defaultValue);
    }

    /**
     * The empty body drops nothing in this stub; in MMKV this call discards the instance's
     * in-memory copy of its values, so the next access loads them from the file again, while here
     * the values stay in the SharedPreferences cache.
     */
    public void clearMemoryCache() {
    }

    private boolean put(String key, String value) {
        return preferences.edit().putString(key, value).commit();
    }
}
