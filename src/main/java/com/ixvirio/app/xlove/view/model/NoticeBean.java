/*
 * Holds one text string, read through getText.
 */
package com.ixvirio.app.xlove.view.model;

public class NoticeBean {
    private String text;

    public String getText() {
        return text;
    }
}
