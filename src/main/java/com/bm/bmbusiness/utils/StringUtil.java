/*
 * Static string helpers for emptiness, mobile-number format and trimmed TextView text.
 */
package com.bm.bmbusiness.utils;

import android.widget.TextView;

import java.util.regex.Pattern;

public class StringUtil {

    /**
     * Eleven digits, starting with 1 and with a second digit from 3 to 9. For example, 13812345678
     * passes, while 12812345678 and any 10-digit number fail.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    //大陆11位手机号
    public static boolean isMobile(String phone) {
        return phone != null && MOBILE.matcher(phone).matches();
    }

    public static String getTextViewString(TextView textView) {
        // Leading and trailing whitespace is trimmed before returning.
        return textView.getText().toString().trim();
    }
}
