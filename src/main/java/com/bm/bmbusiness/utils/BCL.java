/*
 * Logs any value at error level under one fixed tag; a null value prints as "null".
 */
package com.bm.bmbusiness.utils;

import android.util.Log;

/**
 * 日志
 */
public class BCL {

    private static final String TAG = "BCL";

    public static void e(Object msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
