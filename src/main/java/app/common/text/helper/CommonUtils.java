/*
 * Thin static helpers: a StringBuilder factory, a three-string concatenation and single-value
 * SharedPreferences writers. Each put opens its own editor and calls apply, so the write is queued
 * to disk asynchronously and several calls make several separate edits.
 */
package app.common.text.helper;

import android.content.SharedPreferences;

/**
 * Small string and preference helpers shared by the whole app.
 */
public class CommonUtils {

    public static StringBuilder create(String text) {
        return new StringBuilder(text);
    }

    /**
     * A null argument is appended as the text "null".
     */
    public static String join(String first, String second, String third) {
        return first + second + third;
    }

    public static void putBoolean(SharedPreferences prefs, String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public static void putLong(SharedPreferences prefs, String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public static void putString(SharedPreferences prefs, String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}
