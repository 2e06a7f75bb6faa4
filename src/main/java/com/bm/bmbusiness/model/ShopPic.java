/*
 * Mutable holder of one picture string that can be replaced after creation; the setter does not
 * check the value.
 */
package com.bm.bmbusiness.model;

/** 入驻/认证照片：本地文件路径 */
public class ShopPic {
    private String picture;

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }
}
