/*
 * Lazy singleton with no state of its own. Every call goes to BaseApplication's SharedPreferences,
 * so all callers see the same values.
 */
package com.bm.bmbusiness.utils;

import com.bm.bmbusiness.base.BaseApplication;

/**
 * 本地保存，存于应用默认SharedPreferences
 */
public class SharedUtil {

    private static SharedUtil instance;

    public static synchronized SharedUtil getInstance() {
        if (instance == null) {
            instance = new SharedUtil();
        }
        return instance;
    }

    public String getTagSp(String tag) {
        // A missing key reads as "", never null; MessageService treats that as unset.
        return BaseApplication.getSharedPreferences().getString(tag, "");
    }

    public void saveJsonByTag(String tag, String json) {
        // commit() writes synchronously on the calling thread before returning.
        BaseApplication.getSharedPreferences().edit().putString(tag, json).commit();
    }
}
