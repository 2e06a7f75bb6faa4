/*
 * Hashes UTF-8 text with MD5 into lowercase hex. The signature hashes the map's values in key
 * order followed by URLConfig.CurrentTime.
 */
package com.bm.bmbusiness.utils;

import com.bm.bmbusiness.base.URLConfig;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.TreeMap;

/**
 * MD5与请求签名
 */
public class Md5Encrypt {

    //小写十六进制MD5
    public static String stringMD5(String input) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(input.getBytes(Charset.forName("UTF-8")));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff maps negative bytes into 0..255 and %02x pads to two digits. Each of
                // the 16 digest bytes therefore gives two characters, so the result is always 32
                // long.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    //签名：按key排序拼接各值，再拼上请求时间
    public static String result(TreeMap<String, String> maps) {
        StringBuilder sb = new StringBuilder();
        // Only the values are hashed, never the keys; a null value appends the text "null".
        for (String value : maps.values()) {
            sb.append(value);
        }
        // The signature depends on whatever URLConfig.CurrentTime holds at this moment, so it
        // changes whenever that field changes.
        sb.append(URLConfig.CurrentTime);
        return stringMD5(sb.toString());
    }
}
