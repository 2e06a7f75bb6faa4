package com.bm.bmbusiness.base;

/**
 * 接口地址
 */
public class URLConfig {
    //服务器地址，以"/"结尾
    public static String BASEADDRESS = System.getProperty("bm.baseaddress", "http://127.0.0.1:8080/");
    //请求时间（秒），参与签名
    public static String CurrentTime = String.valueOf(System.currentTimeMillis() / 1000);
}
