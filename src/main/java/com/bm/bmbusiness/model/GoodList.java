/*
 * Holds one goods-list row as seven strings read through getters. typename carries the class name
 * as text. Unlike GoodDetails, it has no type id.
 */
package com.bm.bmbusiness.model;

public class GoodList {
    private String id;
    private String name;
    private String imgurl;
    private String number;
    private String price;
    private String stock;
    private String typename;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImgurl() {
        return imgurl;
    }

    public String getNumber() {
        return number;
    }

    public String getPrice() {
        return price;
    }

    public String getStock() {
        return stock;
    }

    public String getTypename() {
        return typename;
    }
}
