/*
 * Holds one sticker pack as Gson reads it from JSON, filling each field straight from the key in
 * its @SerializedName. Renaming a field therefore leaves parsing unchanged, while editing an
 * annotation changes which key is read. Besides its listing data it carries the pack's zip and
 * image addresses, its prices as strings, and flags for new, downloaded and purchased state. The
 * class only stores values and checks nothing.
 */
package com.ixvirio.app.data.entity.store;

import com.google.gson.annotations.SerializedName;

public class StickerEntity {

    @SerializedName("sort")
    private int sort;
    /**
     * Boxed, so a reply without "id" leaves it null rather than 0, and unboxing getId() into an
     * int then throws a NullPointerException.
     */
    @SerializedName("id")
    private Integer id;
    /**
     * The JSON key "new" is a Java keyword, so the field is called newValue while the annotation
     * keeps the key, and the accessors are getNew and setNew.
     */
    @SerializedName("new")
    private boolean newValue;
    @SerializedName("update_ts")
    private long updateTs;
    @SerializedName("download")
    private boolean download;
    @SerializedName("zip_url")
    private String zipUrl;
    @SerializedName("name")
    private String name;
    @SerializedName("intro")
    private String intro;
    @SerializedName("thumb_url")
    private String thumbUrl;
    @SerializedName("count")
    private int count;
    @SerializedName("cover_url")
    private String coverUrl;
    @SerializedName("cover_bg_url")
    private String coverBgUrl;
    /**
     * price and vip_price keep the text the server sends, and no number parsing happens here.
     */
    @SerializedName("price")
    private String price;
    @SerializedName("vip_price")
    private String vipPrice;
    @SerializedName("purchased")
    private boolean purchased;
    /**
     * free is a String, not a boolean, and its value is kept exactly as sent.
     */
    @SerializedName("free")
    private String free;

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public boolean getNew() {
        return newValue;
    }

    public void setNew(boolean newValue) {
        this.newValue = newValue;
    }

    public long getUpdateTs() {
        return updateTs;
    }

    public void setUpdateTs(long updateTs) {
        this.updateTs = updateTs;
    }

    public boolean getDownload() {
        return download;
    }

    public void setDownload(boolean download) {
        this.download = download;
    }

    public String getZipUrl() {
        return zipUrl;
    }

    public void setZipUrl(String zipUrl) {
        this.zipUrl = zipUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getCoverBgUrl() {
        return coverBgUrl;
    }

    public void setCoverBgUrl(String coverBgUrl) {
        this.coverBgUrl = coverBgUrl;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getVipPrice() {
        return vipPrice;
    }

    public void setVipPrice(String vipPrice) {
        this.vipPrice = vipPrice;
    }

    public boolean isPurchased() {
        return purchased;
    }

    public void setPurchased(boolean purchased) {
        this.purchased = purchased;
    }

    public String getFree() {
        return free;
    }

    public void setFree(String free) {
        this.free = free;
    }
}
