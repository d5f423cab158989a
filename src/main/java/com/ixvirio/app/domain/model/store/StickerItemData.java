/*
 * Holds one image of a sticker pack: its own id, the owning pack's id, a rank and an image url.
 */
package com.ixvirio.app.domain.model.store;

public class StickerItemData {

    /**
     * Boxed, so null until set, while stickerId is a primitive long starting at 0; the pack id is
     * a long here but an Integer in StickerData.
     */
    private Integer id;
    private long stickerId;
    private int rank;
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
