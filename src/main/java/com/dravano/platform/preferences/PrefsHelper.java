package com.dravano.platform.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.dravano.platform.base.BaseApplication;
import com.dravano.platform.utils.CryptoUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Typed get and put over SharedPreferences, driven by PrefKey. Handles are cached per file name.
 */
public class PrefsHelper {
    private static final String TAG = "Sp";
    /**
     * Concurrent map so callers on any thread can share it. A racing first lookup just stores the
     * handle the platform returns for that name.
     */
    private static final Map<String, SharedPreferences> preferencesCache = new ConcurrentHashMap();

    public static void clearPreferences(String str) {
        SharedPreferences preferences = getPreferences(str);
        if (preferences != null) {
            preferences.edit().clear().apply();
        }
    }

    /**
     * Writes t under str using the setter for its runtime type. Null removes the key, and other
     * types such as Double are not written. Empty strings stay unencrypted, which matches the read
     * side, since it only decrypts non-empty strings. If encryption throws, the plain text is
     * stored.
     */
    private static <T> void putValue(SharedPreferences.Editor editor, String str, T t, boolean encrypted) {
        if (editor != null) {
            if (t == null) {
                editor.remove(str);
                return;
            }
            if (t instanceof Boolean) {
                editor.putBoolean(str, (Boolean) t);
            } else if (t instanceof String) {
                if (encrypted) {
                    try {
                        if (((String) t).length() > 0) {
                            t = (T) CryptoUtils.encrypt((String) t, SerialGen.serialVersionUID);
                        }
                    } catch (Exception e) {
                    }
                }
                editor.putString(str, (String) t);
            } else if (t instanceof Integer) {
                editor.putInt(str, (Integer) t);
            } else if (t instanceof Long) {
                editor.putLong(str, (Long) t);
            } else if (t instanceof Float) {
                editor.putFloat(str, (Float) t);
            }
        }
    }

    /**
     * Falls back to the key's default only when nothing is stored.
     */
    public static <T> T get(PrefKey<T> prefKey) {
        T t = getWithNull(prefKey);
        return t != null ? t : prefKey.defaultValue;
    }

    private static <T> T readValue(SharedPreferences sharedPreferences, String str, T t) {
        // The contains() check makes an absent key read as null rather than the default, so
        // callers can tell "unset" from "set to the default". A stored value whose type differs
        // from the default's throws ClassCastException, which is caught below, so it also reads as
        // null.
        if (sharedPreferences != null && sharedPreferences.contains(str)) {
            try {
                if (t instanceof Boolean) {
                    return (T) Boolean.valueOf(sharedPreferences.getBoolean(str, ((Boolean) t).booleanValue()));
                }
                if (t instanceof String) {
                    return (T) sharedPreferences.getString(str, (String) t);
                }
                if (t instanceof Integer) {
                    return (T) Integer.valueOf(sharedPreferences.getInt(str, ((Integer) t).intValue()));
                }
                if (t instanceof Long) {
                    return (T) Long.valueOf(sharedPreferences.getLong(str, ((Long) t).longValue()));
                }
                if (t instanceof Float) {
                    return (T) Float.valueOf(sharedPreferences.getFloat(str, ((Float) t).floatValue()));
                }
            } catch (Throwable unused) {
            }
        }
        return null;
    }

    /**
     * A null or empty file name yields null, and callers then read or write nothing.
     */
    private static SharedPreferences getPreferences(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        SharedPreferences sharedPreferences = preferencesCache.get(str);
        if (sharedPreferences == null) {
            sharedPreferences = BaseApplication.getApplication().getSharedPreferences(str, Context.MODE_PRIVATE);
            preferencesCache.put(str, sharedPreferences);
        }
        return sharedPreferences;
    }

    /**
     * Returns null if the key is absent from the main file, and from the legacy file when fallback
     * is enabled. A found value is stored into the caller's PrefKey default. If decryption fails,
     * the stored text is returned unchanged.
     */
    public static <T> T getWithNull(PrefKey<T> prefKey) {
        T t = readValue(getPreferences(prefKey.fileName), prefKey.key, prefKey.defaultValue);
        if (t == null && prefKey.useLegacy) {
            t = readValue(getLegacyPreferences(prefKey.fileName), prefKey.key, prefKey.defaultValue);
        }
        if (t != null) {
            if (prefKey.encrypted && (t instanceof String) && ((String) t).length() > 0) {
                try {
                    t = (T) CryptoUtils.decrypt((String) t, SerialGen.serialVersionUID);
                } catch (Exception e) {
                }
            }
            prefKey.setDefaultValue(t);
            return t;
        }
        return null;
    }

    /**
     * Reads each key once so that its default holds the stored value. A null or empty array does
     * nothing.
     */
    public static void preload(PrefKey<?>... keyArr) {
        if (keyArr == null || keyArr.length <= 0) {
            return;
        }
        for (PrefKey<?> prefKey : keyArr) {
            get(prefKey);
        }
    }

    private static SharedPreferences getLegacyPreferences(String str) {
        Context application = BaseApplication.getApplication();
        if (application != null) {
            // Mode 4 is MODE_MULTI_PROCESS, which makes the platform recheck the file for changes
            // by other processes. The mode-0 call then returns that same cached instance.
            application.getSharedPreferences(str, Context.MODE_MULTI_PROCESS);
            return application.getSharedPreferences(str, Context.MODE_PRIVATE);
        }
        return null;
    }

    /**
     * Writes each key's default as its value. Keys in the same file share one editor, and every
     * editor is applied once at the end. A key with an empty file name gets a null editor and is
     * skipped.
     */
    public static void put(PrefKey<?>... keyArr) {
        if (keyArr == null || keyArr.length <= 0) {
            return;
        }
        Map<String, SharedPreferences.Editor> editors = new HashMap<>();
        for (PrefKey<?> prefKey : keyArr) {
            SharedPreferences.Editor editor = editors.get(prefKey.fileName);
            if (editor == null) {
                SharedPreferences preferences = getPreferences(prefKey.fileName);
                if (preferences != null) {
                    editor = preferences.edit();
                    editors.put(prefKey.fileName, editor);
                }
            }
            putValue(editor, prefKey.key, prefKey.defaultValue, prefKey.encrypted);
        }
        for (SharedPreferences.Editor editor : editors.values()) {
            editor.apply();
        }
    }

    /**
     * Moves oldPrefKey's value to prefKey, but only when prefKey is unset. The copy is written
     * before the old entry is removed. Both keys' defaults are changed as a side effect.
     */
    private static <T> void migrate(PrefKey<T> prefKey, PrefKey<T> oldPrefKey) {
        if (getWithNull(prefKey) == null) {
            T t = getWithNull(oldPrefKey);
            if (t != null) {
                put(prefKey.setDefaultValue(t));
                put(oldPrefKey.setDefaultValue(null));
            }
        }
    }
}
