/*
 * Every public method reparses the whole response text and reads one top-level field: code, msg or
 * data. Parsing goes through root and then field. Between them they turn malformed text, a
 * non-object root, a missing key or a JSON null into a null result. Callers therefore test for
 * null rather than catching exceptions.
 */
package com.bm.bmbusiness.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * 解析返回数据 {"code":"1","msg":"...","data":...}，code为"1"表示成功
 */
public class JsonUtil {

    private static final Gson gson = new Gson();

    private static JsonObject root(String json) {
        try {
            JsonElement element = JsonParser.parseString(json);
            // A top-level array or primitive, such as [1], gives null just like unparseable text.
            return element.isJsonObject() ? element.getAsJsonObject() : null;
        } catch (Exception e) {
            BCL.e(e);
            return null;
        }
    }

    private static JsonElement field(String json, String name) {
        JsonObject object = root(json);
        if (object == null) {
            return null;
        }
        JsonElement element = object.get(name);
        return element == null || element.isJsonNull() ? null : element;
    }

    public static boolean parseStateCode(String json) {
        JsonElement code = field(json, "code");
        // Only a code equal to "1" counts as success. Numeric 1 also passes because getAsString
        // renders it as "1", while "01" or 1.0 does not.
        return code != null && "1".equals(code.getAsString());
    }

    public static String ShowMessage(String json) {
        JsonElement msg = field(json, "msg");
        return msg == null ? null : msg.getAsString();
    }

    public static <T> T parseDataObject(String json, Class<T> cls) {
        JsonElement data = field(json, "data");
        // data of the wrong shape, e.g. an array where an object is wanted, returns null just like
        // missing data.
        if (data == null || !data.isJsonObject()) {
            return null;
        }
        return gson.fromJson(data, cls);
    }

    public static <T> List<T> parseDataList(String json, Class<T> cls) {
        JsonElement data = field(json, "data");
        if (data == null || !data.isJsonArray()) {
            return null;
        }
        List<T> list = new ArrayList<T>();
        // Elements are converted one by one, so the list keeps the array's order and length. An
        // empty array gives an empty list, not null.
        for (JsonElement item : data.getAsJsonArray()) {
            list.add(gson.fromJson(item, cls));
        }
        return list;
    }

    public static String parseDataString(String json) {
        JsonElement data = field(json, "data");
        if (data == null) {
            return null;
        }
        // Primitives come back unquoted, e.g. "ok" as ok and 5 as 5. Objects and arrays come back
        // as compact JSON text.
        return data.isJsonPrimitive() ? data.getAsString() : data.toString();
    }
}
