/*
 * Read-only pair of phone and code strings, with no setters.
 */
package com.bm.bmbusiness.model;

public class SendMessage {
    private String phone;
    private String code;

    public String getPhone() {
        return phone;
    }

    public String getCode() {
        return code;
    }
}
