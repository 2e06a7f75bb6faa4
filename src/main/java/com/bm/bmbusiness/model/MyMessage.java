/*
 * Holds one message as three strings, title, content and addtime, read through getters only.
 */
package com.bm.bmbusiness.model;

public class MyMessage {
    private String title;
    private String content;
    private String addtime;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getAddtime() {
        return addtime;
    }
}
