/*
 * Stores and reads values in one private preferences file, picking the typed put or get from the
 * runtime type of the value or default passed in. A key must be saved and read with matching
 * types: a key saved as a String and read with an Integer default makes getInt throw
 * ClassCastException.
 */
package com.apps.qunfang.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * @描述: 本地存储，取值类型由默认值决定
 */
public class SharedPreferencesUtil {
    /**
     * Every method here uses this one file name, so all keys share a single namespace.
     */
    private static final String FILE_NAME = "qunfang";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void saveData(Context context, String key, Object data) {
        SharedPreferences.Editor editor = sp(context).edit();
        if (data instanceof Integer) {
            editor.putInt(key, (Integer) data);
        } else if (data instanceof Boolean) {
            editor.putBoolean(key, (Boolean) data);
        } else if (data instanceof Float) {
            editor.putFloat(key, (Float) data);
        } else if (data instanceof Long) {
            editor.putLong(key, (Long) data);
        } else {
            // Any other type, such as Double, is stored through toString. A null value stores
            // null, which the preferences editor treats as removing the key.
            editor.putString(key, data == null ? null : data.toString());
        }
        // apply updates the in-memory copy at once and writes to disk in the background, so a
        // getData straight after already sees the new value.
        editor.apply();
    }

    public static Object getData(Context context, String key, Object defValue) {
        SharedPreferences sp = sp(context);
        if (defValue instanceof Integer) {
            return sp.getInt(key, (Integer) defValue);
        } else if (defValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defValue);
        } else if (defValue instanceof Float) {
            return sp.getFloat(key, (Float) defValue);
        } else if (defValue instanceof Long) {
            return sp.getLong(key, (Long) defValue);
        }
        // Any default that is not an Integer, Boolean, Float or Long falls back to getString. For
        // example, getData(context, key, 5.0) returns the String "5.0" when the key is absent.
        return sp.getString(key, defValue == null ? null : defValue.toString());
    }

    public static void putBoolean(Context context, String key, boolean value) {
        // Writes directly, bypassing saveData's type dispatch; remove below does the same.
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static void remove(Context context, String key) {
        sp(context).edit().remove(key).apply();
    }
}
