/*
 * Holds an id, a name and an isExists value kept as a string, each read through a getter.
 */
package com.bm.bmbusiness.model;

public class ClassList {
    private String id;
    private String name;
    private String isExists;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIsExists() {
        return isExists;
    }
}
