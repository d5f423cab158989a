/*
 * Holds one link's colour, tag, title and url as strings, with getters only, so its values come
 * from whatever fills the fields directly, such as a JSON parser.
 */
package com.ixvirio.app.xlove.dynamic.entity;

public class DynamicContentLinks {
    private String color;
    private String tag;
    private String title;
    private String url;

    public String getColor() {
        return color;
    }

    public String getTag() {
        return tag;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
