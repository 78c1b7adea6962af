/*
 * Reads and writes PrefKey entries in Android SharedPreferences and keeps one SharedPreferences
 * per file name in a shared cache. A read goes get, then getWithNull, then readValue, which picks
 * the getter from the default's type. getWithNull may then try the legacy source and decrypt, and
 * it stores the result back into the key's default. A write goes through put, which groups keys by
 * file and uses one editor per file with putValue for each key. It then applies each editor once,
 * so all of one call's writes to a file go out together.
 */
package com.dravano.platform.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.dravano.platform.base.BaseApplication;
import com.dravano.platform.utils.CryptoUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PrefsHelper {
    private static final String TAG = "Sp";
    /**
     * A ConcurrentHashMap lets threads share the cache. The get and put in getPreferences are
     * separate steps, so two threads that miss at the same time both fetch, and the later put
     * wins.
     */
    private static final Map<String, SharedPreferences> preferencesCache = new ConcurrentHashMap();

    /**
     * An empty or null file name gives no preferences, so nothing is cleared. apply() writes to
     * disk in the background.
     */
    public static void clearPreferences(String fileName) {
        SharedPreferences preferences = getPreferences(fileName);
        if (preferences != null) {
            preferences.edit().clear().apply();
        }
    }

    /**
     * Writes value under key using the setter for its runtime type. Null removes the key, and other
     * types such as Double are not written. Empty strings stay unencrypted, which matches the read
     * side, since it only decrypts non-empty strings. If encryption throws, the plain text is
     * stored.
     */
    private static <T> void putValue(SharedPreferences.Editor editor, String key, T value, boolean encrypted) {
        if (editor != null) {
            if (value == null) {
                editor.remove(key);
                return;
            }
            if (value instanceof Boolean) {
                editor.putBoolean(key, (Boolean) value);
            } else if (value instanceof String) {
                if (encrypted) {
                    try {
                        if (((String) value).length() > 0) {
                            // The same constant is the key for decryption in getWithNull. Values
                            // written under one key cannot be decrypted under another, and
                            // getWithNull then returns the stored ciphertext because it ignores
                            // decrypt failures.
                            value = (T) CryptoUtils.encrypt((String) value, SerialGen.serialVersionUID);
                        }
                    } catch (Exception e) {
                    }
                }
                editor.putString(key, (String) value);
            } else if (value instanceof Integer) {
                editor.putInt(key, (Integer) value);
            } else if (value instanceof Long) {
                editor.putLong(key, (Long) value);
            } else if (value instanceof Float) {
                editor.putFloat(key, (Float) value);
            }
        }
    }

    /**
     * The found value is copied into the key's default, so a later get on the same instance
     * returns that value even after the entry is removed.
     */
    public static <T> T get(PrefKey<T> prefKey) {
        T value = getWithNull(prefKey);
        return value != null ? value : prefKey.defaultValue;
    }

    /**
     * This returns null when there are no preferences, when the key is absent, when the default's
     * type is not one of the five handled types, such as Double, or when the stored type does not
     * match. A mismatch throws ClassCastException, which is caught here. The contains check means
     * the default passed to each getter is never the result.
     */
    private static <T> T readValue(SharedPreferences sharedPreferences, String key, T defaultValue) {
        if (sharedPreferences != null && sharedPreferences.contains(key)) {
            try {
                if (defaultValue instanceof Boolean) {
                    return (T) Boolean.valueOf(sharedPreferences.getBoolean(key, ((Boolean) defaultValue).booleanValue()));
                }
                if (defaultValue instanceof String) {
                    return (T) sharedPreferences.getString(key, (String) defaultValue);
                }
                if (defaultValue instanceof Integer) {
                    return (T) Integer.valueOf(sharedPreferences.getInt(key, ((Integer) defaultValue).intValue()));
                }
                if (defaultValue instanceof Long) {
                    return (T) Long.valueOf(sharedPreferences.getLong(key, ((Long) defaultValue).longValue()));
                }
                if (defaultValue instanceof Float) {
                    return (T) Float.valueOf(sharedPreferences.getFloat(key, ((Float) defaultValue).floatValue()));
                }
            } catch (Throwable unused) {
            }
        }
        return null;
    }

    /**
     * Returns null for an empty or null name. put then gets no editor for that key, and
     * clearPreferences does nothing.
     */
    private static SharedPreferences getPreferences(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return null;
        }
        SharedPreferences sharedPreferences = preferencesCache.get(fileName);
        if (sharedPreferences == null) {
            sharedPreferences = BaseApplication.getApplication().getSharedPreferences(fileName, Context.MODE_PRIVATE);
            preferencesCache.put(fileName, sharedPreferences);
        }
        return sharedPreferences;
    }

    /**
     * The primary file is read first, and the legacy source is tried only when that yields null
     * and useLegacy is set. Only non-empty strings are decrypted. If decryption throws, the raw
     * stored string is returned.
     */
    public static <T> T getWithNull(PrefKey<T> prefKey) {
        T value = readValue(getPreferences(prefKey.fileName), prefKey.key, prefKey.defaultValue);
        if (value == null && prefKey.useLegacy) {
            value = readValue(getLegacyPreferences(prefKey.fileName), prefKey.key, prefKey.defaultValue);
        }
        if (value != null) {
            if (prefKey.encrypted && (value instanceof String) && ((String) value).length() > 0) {
                try {
                    value = (T) CryptoUtils.decrypt((String) value, SerialGen.serialVersionUID);
                } catch (Exception e) {
                }
            }
            // This side effect is what lets preload work: after preload, the key's default holds
            // the stored value.
            prefKey.setDefaultValue(value);
            return value;
        }
        return null;
    }

    /**
     * Reads each key once so that its default holds the stored value. This also fills the file
     * cache. A null or empty array does nothing.
     */
    public static void preload(PrefKey<?>... keyArr) {
        if (keyArr == null || keyArr.length <= 0) {
            return;
        }
        for (PrefKey<?> prefKey : keyArr) {
            get(prefKey);
        }
    }

    /**
     * Opens the file through the application context and returns null when there is no
     * application.
     */
    private static SharedPreferences getLegacyPreferences(String fileName) {
        Context application = BaseApplication.getApplication();
        if (application != null) {
            application.getSharedPreferences(fileName, Context.MODE_MULTI_PROCESS);
            return application.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        }
        return null;
    }

    /**
     * Writes each key's current defaultValue. If keys a and b share a file, put(a, b) uses one
     * editor and one apply. A key whose file name is empty gets a null editor, which putValue
     * ignores. If one call holds the same key twice, the later one wins.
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
            // apply() updates the in-memory values at once and writes to disk in the background,
            // so a read right after put already sees the new value.
            editor.apply();
        }
    }

    /**
     * Moves oldPrefKey's value to prefKey, but only when prefKey is unset. The copy is written
     * before the old entry is removed. Both keys' defaults are changed as a side effect.
     */
    private static <T> void migrate(PrefKey<T> prefKey, PrefKey<T> oldPrefKey) {
        if (getWithNull(prefKey) == null) {
            T value = getWithNull(oldPrefKey);
            if (value != null) {
                put(prefKey.setDefaultValue(value));
                put(oldPrefKey.setDefaultValue(null));
            }
        }
    }
}
