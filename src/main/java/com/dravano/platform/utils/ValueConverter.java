/*
 * Converts loosely typed values from Intents, Bundles, Gson JSON trees and Serializable maps into
 * Long, Integer, Boolean and String results. Each getX reader fetches the raw value for a key and
 * hands it to toLong, toInteger, toBoolean or toText. The OrDefault and primitive variants replace
 * a null result with the given default or with 0, false or an empty string. Parse failures in
 * toLong and toInteger are swallowed and come back as null, so callers see only the default.
 */
package com.dravano.platform.utils;

import android.content.Intent;
import android.os.Bundle;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 值转换器
 */
public class ValueConverter {
    private static final String LOG_TAG = "DataHelper";

    /**
     * Long and Integer are taken directly and Strings are parsed. Any other Number is parsed from
     * its toString, so Short 5 gives 5 but Double 3.0 gives null because "3.0" is not a long. JSON
     * numbers recurse on their Number value and JSON strings are parsed. Failures and unsupported
     * types, including null and booleans, return null.
     */
    public static Long toLong(Object value) {
        Long result = null;
        try {
            if (value instanceof Long) {
                result = (Long) value;
            } else if (value instanceof Integer) {
                result = ((Integer) value).longValue();
            } else if (value instanceof String) {
                result = Long.parseLong((String) value);
            } else if (value instanceof Number) {
                result = Long.parseLong(value.toString());
            } else if (value instanceof JsonPrimitive) {
                JsonPrimitive json = (JsonPrimitive) value;
                if (json.isNumber()) {
                    result = toLong(json.getAsNumber());
                } else if (json.isString()) {
                    result = Long.parseLong(json.getAsString());
                }
            }

        } catch (Throwable e) {
        }
        return result;
    }

    /**
     * Null becomes an empty string. A JsonPrimitive string is unwrapped, so "abc" stays abc
     * instead of keeping the quotes of its JSON form. Other values, including JsonObject and
     * JsonNull, go through String.valueOf.
     */
    public static String toText(Object value) {
        if (value == null) {
            return "";
        } else if (value instanceof JsonPrimitive) {
            // 处理json的时候不能采用"" + x的方式
            return ((JsonPrimitive) value).getAsString();
        } else {
            return String.valueOf(value);
        }
    }

    /**
     * The intent must not be null; missing extras give an empty map.
     */
    public static Map<String, String> intentToMap(Intent intent) {
        return bundleToMap(intent.getExtras());
    }

    public static Map<String, String> bundleToMap(Bundle bundle) {
        Map<String, String> map = new HashMap<>();
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                // Every value is flattened through toText, so a null value becomes an empty string
                // and numbers become their decimal text.
                map.put(key, getBundleString(bundle, key));
            }
        }
        return map;
    }

    public static Map<String, String> jsonToMap(JsonElement data) {
        Map<String, String> map = new HashMap<>();
        if (data instanceof JsonObject) {
            JsonObject jsonObject = data.getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : jsonObject.entrySet()) {
                // Only primitive members are copied; nested objects, arrays and JSON null are
                // dropped.
                if (entry.getValue() instanceof JsonPrimitive) {
                    map.put(entry.getKey(), entry.getValue().getAsString());
                }
            }
        }
        return map;
    }

    public static Boolean getBoolean(Bundle bundle, String key) {
        Boolean result = null;
        try {
            // A null bundle throws inside the try and, like any other failure, yields null.
            result = toBoolean(bundle.getSerializable(key), null);
        } catch (Throwable e) {
        }
        return result;
    }

    /*
     * 从map中取bool,兼容java的泛型方法
     */
    public static Boolean getMapBoolean(Map<String, ? extends Serializable> map, String key) {
        Boolean result = null;
        if (map == null) {
            return null;
        }
        try {
            result = toBoolean(map.get(key), null);
        } catch (Throwable e) {
        }
        return result;
    }

    /**
     * Null or empty data returns the intent untouched. Otherwise each entry is added with
     * putExtra, and the same intent is returned for chaining.
     */
    public static Intent putAllExtras(Intent intent, Map<String, Serializable> data) {
        if (data == null || data.isEmpty()) {
            return intent;
        }

        for (Map.Entry<String, Serializable> entry : data.entrySet()) {
            intent.putExtra(entry.getKey(), entry.getValue());
        }

        return intent;
    }

    public static boolean getIntentBoolean(Intent intent, String key) {
        if (intent == null) {
            return false;
        }
        return getBundleBoolean(intent.getExtras(), key);
    }

    public static boolean getBundleBoolean(Bundle bundle, String key) {
        Boolean b = getBoolean(bundle, key);
        return b != null ? b.booleanValue() : false;
    }

    public static boolean getJsonBoolean(JsonElement data, String key) {
        if (data instanceof JsonObject) {
            JsonObject jsonObject = data.getAsJsonObject();
            // A missing key gives null and therefore the FALSE default. A JSON string or number is
            // read with Gson's getAsBoolean, so only text equal to true, ignoring case, yields
            // true, and the number 1 yields false.
            return toBoolean(jsonObject.get(key), Boolean.FALSE);
        }
        return false;
    }

    public static boolean getMapBooleanPrimitive(Map<String, ? extends Serializable> map, String key) {
        Boolean b = getMapBoolean(map, key);
        return b != null ? b.booleanValue() : false;
    }

    public static int getBundleInt(Bundle bundle, String key) {
        return getBundleIntOrDefault(bundle, key, 0);
    }

    public static int getBundleIntOrDefault(Bundle bundle, String key, int def) {
        // Unlike getBundleString, this reader needs a non-null bundle, because getSerializable is
        // called outside any try; getBundleLongOrDefault has the same requirement.
        Object value = bundle.getSerializable(key);
        Integer number = toInteger(value);
        return number != null ? number.intValue() : def;
    }

    public static int getJsonInt(JsonElement data, String key) {
        return getJsonIntOrDefault(data, key, 0);
    }

    public static int getJsonIntOrDefault(JsonElement data, String key, int def) {
        if (data instanceof JsonObject) {
            JsonObject jsonObject = data.getAsJsonObject();
            Integer number = toInteger(jsonObject.get(key));
            return number != null ? number.intValue() : def;
        }
        return def;
    }

    public static int getMapInt(Map<String, ? extends Serializable> map, String key) {
        return getMapIntOrDefault(map, key, 0);
    }

    public static int getMapIntOrDefault(Map<String, ? extends Serializable> map, String key, int def) {
        if (map == null) {
            return def;
        }
        Object value = map.get(key);
        Integer number = toInteger(value);
        return number != null ? number.intValue() : def;
    }

    public static long getBundleLong(Bundle bundle, String key) {
        return getBundleLongOrDefault(bundle, key, 0);
    }

    public static long getBundleLongOrDefault(Bundle bundle, String key, long def) {
        Long number = toLong(bundle.getSerializable(key));
        return number != null ? number.longValue() : def;
    }

    public static long getJsonLong(JsonElement data, String key) {
        return getJsonLongOrDefault(data, key, 0);
    }

    public static long getJsonLongOrDefault(JsonElement data, String key, long def) {
        if (data instanceof JsonObject) {
            JsonObject jsonObject = data.getAsJsonObject();
            Long number = toLong(jsonObject.get(key));
            return number != null ? number.longValue() : def;
        }
        return def;
    }

    /**
     * Null and values that cannot be converted give 0.
     */
    public static long toPrimitiveLong(Object value) {
        Long number = toLong(value);
        return number != null ? number.longValue() : 0;
    }

    public static long getMapLong(Map<String, ? extends Serializable> map, String key) {
        return getMapLongOrDefault(map, key, 0);
    }

    public static long getMapLongOrDefault(Map<String, ? extends Serializable> map, String key, long def) {
        if (map == null) {
            return def;
        }
        Long number = toLong(map.get(key));
        return number != null ? number.longValue() : def;
    }

    public static String getIntentString(Intent intent, String key) {
        Bundle bundle = (intent != null) ? intent.getExtras() : null;
        return getBundleString(bundle, key);
    }

    public static String getBundleString(Bundle bundle, String key) {
        // bundle.get accepts any stored type, not only Serializable ones, and a null bundle or
        // missing key ends as an empty string.
        Object value = (bundle != null) ? bundle.get(key) : null;
        return toText(value);
    }

    public static String getJsonString(JsonElement data, String key) {
        if (data instanceof JsonObject) {
            JsonObject jsonObject = data.getAsJsonObject();
            return toText(jsonObject.get(key));
        }
        return "";
    }

    public static String getMapString(Map<String, ? extends Serializable> map, String key) {
        Object value = (map != null) ? map.get(key) : null;
        return toText(value);
    }

    /**
     * Strings count only when equal to true or false, ignoring case, so "yes" or "1" return def.
     * Other types, such as Integer 1, also return def.
     */
    public static Boolean toBoolean(Object value, Boolean def) {
        if (value instanceof Boolean) {
            return ((Boolean) value).booleanValue();
        } else if (value instanceof String) {
            String text = (String) value;
            if ("true".equalsIgnoreCase(text)) {
                return Boolean.TRUE;
            } else if ("false".equalsIgnoreCase(text)) {
                return Boolean.FALSE;
            }
        } else if (value instanceof JsonPrimitive) {
            // Any JsonPrimitive goes through getAsBoolean and never reaches def, so a JSON "yes"
            // gives false rather than def.
            return ((JsonPrimitive) value).getAsBoolean();
        }
        return def;
    }

    /**
     * Mirrors toLong but narrows a Long only when it fits. For example, 3000000000L casts to
     * -1294967296, the mismatch throws, and the catch turns it into null. Other Number types are
     * parsed from toString, so Short 7 gives 7 while Double 2.0 gives null.
     */
    public static Integer toInteger(Object value) {
        Integer result = null;
        try {
            if (value instanceof Integer) {
                result = (Integer) value;
            } else if (value instanceof String) {
                result = Integer.parseInt((String) value);
            } else if (value instanceof Long) {
                int il = (int) ((Long) value).longValue();
                if (il != ((Long) value).longValue()) {
                    throw new Exception(value + " is overflow");
                }
                result = il;
            } else if (value instanceof Number) {
                result = Integer.parseInt(value.toString());
            } else if (value instanceof JsonPrimitive) {
                JsonPrimitive json = (JsonPrimitive) value;
                if (json.isNumber()) {
                    // For JSON parsed from text, the Number is Gson's lazily parsed type, so the
                    // recursion lands in the Number branch and parses the literal: 12 works, but
                    // 12.0 gives null.
                    result = toInteger(json.getAsNumber());
                } else if (json.isString()) {
                    String st = json.getAsString();
                    result = Integer.parseInt(st);
                }
            }

        } catch (Throwable e) {
        }
        return result;
    }
}
