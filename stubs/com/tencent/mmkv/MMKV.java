package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the MMKV key-value store (the real library needs Android's native code, which does not
 * load here). It keeps the values in SharedPreferences, under the short names that the app calls.
 */
public final class MMKV {

    private static Context appContext;
    private final SharedPreferences prefs;

    private MMKV(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    /** initialize */
    public static void j(Context context) {
        appContext = context.getApplicationContext();
    }

    /** defaultMMKV */
    public static MMKV f() {
        return new MMKV(appContext.getSharedPreferences("mmkv.default", Context.MODE_PRIVATE));
    }

    /** decodeString */
    public String e(String key) {
        return prefs.getString(key, null);
    }

    /** encode(String, String) */
    public boolean h(String key, String value) {
        return prefs.edit().putString(key, value).commit();
    }

    /** removeValueForKey */
    public void m(String key) {
        prefs.edit().remove(key).commit();
    }

    /** decodeInt */
    public int c(int defaultValue, String key) {
        return prefs.getInt(key, defaultValue);
    }

    /** encode(String, int) */
    public boolean g(int value, String key) {
        return prefs.edit().putInt(key, value).commit();
    }

    /** decodeBool */
    public boolean b(String key) {
        return prefs.getBoolean(key, false);
    }

    /** encode(String, boolean) */
    public boolean i(boolean value, String key) {
        return prefs.edit().putBoolean(key, value).commit();
    }
}
