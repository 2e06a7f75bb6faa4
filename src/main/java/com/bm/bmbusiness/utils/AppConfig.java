/*
 * Read-only holder of three strings: androidEdition, androidExplain and androidUrl. The values are
 * neither parsed nor checked here.
 */
package com.bm.bmbusiness.utils;

/**
 * 版本更新信息
 */
public class AppConfig {

    private String androidEdition;
    private String androidExplain;
    private String androidUrl;

    public String getAndroidEdition() {
        return androidEdition;
    }

    public String getAndroidExplain() {
        return androidExplain;
    }

    public String getAndroidUrl() {
        return androidUrl;
    }
}
