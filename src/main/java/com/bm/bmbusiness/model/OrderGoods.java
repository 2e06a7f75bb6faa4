/*
 * Read-only holder for one ordered item's name, num and price, all kept as strings and with no
 * setters.
 */
package com.bm.bmbusiness.model;

public class OrderGoods {
    private String name;
    private String num;
    private String price;

    public String getName() {
        return name;
    }

    public String getNum() {
        return num;
    }

    public String getPrice() {
        return price;
    }
}
