/*
 * Gson-mapped record with a name, a numeric type, an int id and a url, each JSON key matching its
 * field.
 */
package com.ixvirio.app.data.entity.forum;

import com.google.gson.annotations.SerializedName;

public class ForumDataFromEntity {

    @SerializedName("name")
    private String name;
    /**
     * A plain int, so a missing key reads as 0, as it does for id.
     */
    @SerializedName("type")
    private int type;
    @SerializedName("id")
    private int id;
    @SerializedName("url")
    private String url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
