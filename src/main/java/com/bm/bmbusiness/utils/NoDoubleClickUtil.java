/*
 * One global timestamp is shared by every caller, so a click anywhere within 500 ms of the last
 * accepted click is rejected.
 */
package com.bm.bmbusiness.utils;

/**
 * 防止重复点击
 */
public class NoDoubleClickUtil {

    private static final long INTERVAL = 500;
    private static long lastClickTime = 0;

    public static synchronized boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < INTERVAL) {
            return true;
        }
        // Only accepted clicks move the timestamp: taps at 0, 300 and 600 ms are accepted,
        // rejected and accepted.
        lastClickTime = time;
        return false;
    }
}
