/*
 * Holds one image of a sticker pack as Gson reads it from JSON: its own id, the id of its pack,
 * its rank and its image url.
 */
package com.ixvirio.app.data.entity.store;

import com.google.gson.annotations.SerializedName;

public class StickerItemEntity {

    /**
     * Boxed, so a missing "id" stays null, while the primitive stickerId and rank read as 0 when
     * their keys are absent.
     */
    @SerializedName("id")
    private Integer id;
    @SerializedName("sticker_id")
    private long stickerId;
    @SerializedName("rank")
    private int rank;
    @SerializedName("url")
    private String url;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public long getStickerId() {
        return stickerId;
    }

    public void setStickerId(long stickerId) {
        this.stickerId = stickerId;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
