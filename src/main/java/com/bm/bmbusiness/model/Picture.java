/*
 * Read-only record of seven strings: id, name, imgurl, typeid, typename, price and specifications.
 * Numeric values such as price stay text, so any arithmetic needs parsing by the caller, with null
 * and non-numeric text handled there.
 */
package com.bm.bmbusiness.model;

public class Picture {
    private String id;
    private String name;
    private String imgurl;
    private String typeid;
    private String typename;
    private String price;
    private String specifications;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImgurl() {
        return imgurl;
    }

    public String getTypeid() {
        return typeid;
    }

    public String getTypename() {
        return typename;
    }

    public String getPrice() {
        return price;
    }

    public String getSpecifications() {
        return specifications;
    }
}
