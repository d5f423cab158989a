/*
 * Describes one sticker pack in a store listing: id, name, intro, thumbnail, cover and cover
 * background urls, item count, two prices, purchase, free and download state, sort order, update
 * time and a zip url. It is a mutable bean whose accessors store and return values unchanged.
 * Prices and the free value are Strings, so no parsing or arithmetic happens here.
 */
package com.ixvirio.app.domain.model.store;

public class StickerData {

    /**
     * Boxed Integer, so it is null until assigned, unlike the primitive fields, which start at 0
     * or false; unboxing a null id into an int throws NullPointerException.
     */
    private Integer id;
    private String name;
    private String intro;
    private String thumbUrl;
    private int count;
    private String coverUrl;
    private String coverBgUrl;
    /**
     * Kept as text, like vipPrice, so callers that compare or add prices must parse them first.
     */
    private String price;
    private String vipPrice;
    private boolean purchased;
    /**
     * A String rather than a boolean, and the class gives no meaning to its values.
     */
    private String free;
    private int sort;
    /**
     * Named newValue because new is a Java keyword; its accessors are getNew and setNew.
     */
    private boolean newValue;
    private boolean download;
    /**
     * 0 until set, and the class fixes no unit for it.
     */
    private long updateTs;
    private String zipUrl;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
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

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    /**
     * Returns the newValue field; this pair and the download pair use the get prefix rather than
     * is for a boolean.
     */
    public boolean getNew() {
        return newValue;
    }

    public void setNew(boolean newValue) {
        this.newValue = newValue;
    }

    public boolean getDownload() {
        return download;
    }

    public void setDownload(boolean download) {
        this.download = download;
    }

    public long getUpdateTs() {
        return updateTs;
    }

    public void setUpdateTs(long updateTs) {
        this.updateTs = updateTs;
    }

    public String getZipUrl() {
        return zipUrl;
    }

    public void setZipUrl(String zipUrl) {
        this.zipUrl = zipUrl;
    }
}
