/*
 * Holds text for title, sub_title, btn_title and action, plus an empty flag.
 */
package com.ixvirio.app.xlove.repository.entity.chat;

public class DialogTipsEntity {
    private String action;
    private String btn_title;
    private boolean empty;
    private String sub_title;
    private String title;

    public String getAction() {
        return action;
    }

    public String getBtn_title() {
        return btn_title;
    }

    /**
     * Returns the stored flag; it does not look at whether the text fields are blank.
     */
    public boolean isEmpty() {
        return empty;
    }

    public String getSub_title() {
        return sub_title;
    }

    public String getTitle() {
        return title;
    }
}
