/*
 * Read-only holder of six strings: id, name, memo, stock, imgurl and state. stock and state stay
 * text, so callers must parse them before using them as numbers.
 */
package com.bm.bmbusiness.model;

public class CommodityTypeList {
    private String id;
    private String name;
    private String memo;
    private String stock;
    private String imgurl;
    private String state;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getMemo() {
        return memo;
    }

    public String getStock() {
        return stock;
    }

    public String getImgurl() {
        return imgurl;
    }

    public String getState() {
        return state;
    }
}
