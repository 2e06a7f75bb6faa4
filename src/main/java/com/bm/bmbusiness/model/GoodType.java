/*
 * An id and name pair. TypeWheelAdapter shows the name on its wheel.
 */
package com.bm.bmbusiness.model;

public class GoodType {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
