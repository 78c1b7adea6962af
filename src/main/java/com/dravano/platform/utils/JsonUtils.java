/*
 * Gson-based conversion helpers that share one static Gson instance. They turn objects into JSON
 * text and back, and turn JSON arrays or objects into typed lists and string-keyed maps. Several
 * readers round-trip an arbitrary object through toJson first, so any value Gson can serialize can
 * be re-read as another class. The list readers handle errors differently: two of them catch and
 * print every exception and return what was parsed so far, while listFromStringUnchecked lets
 * exceptions propagate.
 */
package com.dravano.platform.utils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class JsonUtils {
    private static Gson gson = new Gson();

    private JsonUtils() {
    }

    /**
     * Tries the JSON form of data first, then data.toString() as JSON text. For a String holding
     * {"a":1}, toJson yields a quoted string literal that fails to parse into an object class, so
     * the second attempt parses the raw text. Only IllegalStateException and JsonSyntaxException
     * are caught, and data must not be null because toString is called on it.
     */
    @SuppressWarnings("unchecked")
    public static <T> T fromAnyWithFallback(Object data, Class<T> clazz) {
        Object result = null;
        try{
            if(gson != null) {
                result = gson.fromJson(toJson(data), clazz);
                if (result == null) {
                    result = gson.fromJson(data.toString(), clazz);
                }
            }
        }catch(IllegalStateException | JsonSyntaxException e){
            e.printStackTrace();
        }
        if (result == null){
            try{
                if(gson != null) {
                    result = gson.fromJson(data.toString(), clazz);
                }
            }catch(IllegalStateException | JsonSyntaxException e){
                e.printStackTrace();
            }
        }
        return (T)result;
    }

    public static <T> T fromJson(String str, Class<T> clazz) {
        return gson != null?gson.fromJson(str, clazz):null;
    }

    public static <T> List<T> listFromObject(Object json, Class<T> clazz) {
        List<T> list = new ArrayList<T>();
        try {
            Gson gson = new Gson();
            // Serializing first lets callers pass a List, an array or a JsonArray alike. Anything
            // that is not a JSON array makes getAsJsonArray throw and leaves the list empty.
            JsonArray array = new JsonParser().parse(toJson(json)).getAsJsonArray();
            for(final JsonElement elem : array){
                list.add(gson.fromJson(elem, clazz));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    public static <T> List<T> listFromString(String json, Class<T> clazz) {
        List<T> list = new ArrayList<T>();
        try {
            Gson gson = new Gson();
            JsonArray array = new JsonParser().parse(json).getAsJsonArray();
            for(final JsonElement elem : array){
                list.add(gson.fromJson(elem, clazz));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    public static <T> List<Map<String, T>> mapListFromJson(String json) {
        return gson != null?gson.fromJson(json, new TypeToken<List<Map<String, T>>>() {
        }.getType()):null;
    }

    public static <T> Map<String, T> mapFromJson(String json) {
        return gson != null?gson.fromJson(json, new TypeToken<Map<String, T>>() {
        }.getType()):null;
    }

    public static String toJson(Object data) {
        return gson != null?gson.toJson(data):null;
    }

    public static <T> List<T> listFromStringUnchecked(String data, Class<T> clazz) {
        Gson gson = new Gson();
        List list = new ArrayList<T>();
        JsonArray arr = (new JsonParser()).parse(data).getAsJsonArray();

        JsonElement elem;
        for(Iterator iterator = arr.iterator(); iterator.hasNext(); list.add(gson.fromJson(elem, clazz))) {
            elem = (JsonElement)iterator.next();
        }
        return list;
    }

    public static <T> String mapToJson(Map<String, T> data) {
        return gson != null?gson.toJson(data, (new TypeToken<Map<String, T>>() {
        }).getType()):null;
    }
}
