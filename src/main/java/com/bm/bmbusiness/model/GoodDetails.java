/*
 * Holds one good's data as nine strings: name, imgurl, type with typeid, sort, price, stock, memo
 * and sale. Numeric values such as price and stock stay strings, so any arithmetic needs parsing
 * first. Nothing in the class sets them.
 */
package com.bm.bmbusiness.model;

public class GoodDetails {
    private String name;
    private String imgurl;
    private String type;
    private String typeid;
    private String sort;
    private String price;
    private String stock;
    private String memo;
    private String sale;

    public String getName() {
        return name;
    }

    public String getImgurl() {
        return imgurl;
    }

    public String getType() {
        return type;
    }

    public String getTypeid() {
        return typeid;
    }

    public String getSort() {
        return sort;
    }

    public String getPrice() {
        return price;
    }

    public String getStock() {
        return stock;
    }

    public String getMemo() {
        return memo;
    }

    public String getSale() {
        return sale;
    }
}
