/*
 * Wraps one private preferences file and picks the typed put or get from the runtime type of the
 * value or default; anything that is not an Integer, Long, Boolean or Float is stored as its
 * String.valueOf text.
 */
package com.ralmetor.fuyue.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's SharedPreferences: a value is read back as the type of the default that is given. */
public final class SharePreferenceUtil {
    private static final String FILE_NAME = "share_data";

    private SharePreferenceUtil() {
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = preferences(context).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // For example, a Double 1.5 is stored as the string "1.5" and a null value as "null";
            // either can only be read back with a String default.
            editor.putString(key, String.valueOf(value));
        }
        // apply writes to disk in the background, but the next get sees the new value at once.
        editor.apply();
    }

    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences sp = preferences(context);
        if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        }
        // A default that is not one of the four boxed types must be a String or null, or this cast
        // throws.
        return sp.getString(key, (String) defaultValue);
    }
}
