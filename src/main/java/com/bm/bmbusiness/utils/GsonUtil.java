/*
 * Shared Gson instance that turns JSON text into an object of the given class. Null or empty text
 * returns null instead of reaching Gson.
 */
package com.bm.bmbusiness.utils;

import android.text.TextUtils;

import com.google.gson.Gson;

public class GsonUtil {

    private static final Gson gson = new Gson();

    public static <T> T getObject(String json, Class<T> cls) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return gson.fromJson(json, cls);
    }
}
