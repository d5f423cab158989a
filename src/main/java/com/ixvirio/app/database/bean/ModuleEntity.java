/*
 * A plain mutable holder for one module record, with a getter and setter per field and no checks
 * or logic. Boxed fields (id, iconHeight, iconWidth) can be null. The primitive int and long
 * fields start at 0 when never set. Setters store the given reference or value directly, so a
 * caller can clear a String or boxed field by passing null.
 */
package com.ixvirio.app.database.bean;

public class ModuleEntity {

    /**
     * Boxed Long, null until assigned. It is separate from pkId, and setting one does not change
     * the other.
     */
    private Long id;
    private String moduleId;
    /**
     * Primitive int, so it reads 0 until set.
     */
    private int coupleOnly;
    private String title;
    private String xeaUrl;
    private String subTitle;
    private String parentId;
    private String subIds;
    private int type;
    private String iconUrl;
    /**
     * Boxed, unlike the other int fields, so a missing height stays null instead of becoming 0.
     * Callers unboxing it must handle null. The same applies to iconWidth.
     */
    private Integer iconHeight;
    private Integer iconWidth;
    /**
     * Primitive long, 0 until set, and independent of id.
     */
    private long pkId;
    /**
     * Primitive int, 0 until set, and separate from the type field.
     */
    private int itemType;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getModuleId() {
        return moduleId;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public int getCoupleOnly() {
        return coupleOnly;
    }

    public void setCoupleOnly(int coupleOnly) {
        this.coupleOnly = coupleOnly;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getXeaUrl() {
        return xeaUrl;
    }

    public void setXeaUrl(String xeaUrl) {
        this.xeaUrl = xeaUrl;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getSubIds() {
        return subIds;
    }

    public void setSubIds(String subIds) {
        this.subIds = subIds;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public Integer getIconHeight() {
        return iconHeight;
    }

    public void setIconHeight(Integer iconHeight) {
        this.iconHeight = iconHeight;
    }

    public Integer getIconWidth() {
        return iconWidth;
    }

    public void setIconWidth(Integer iconWidth) {
        this.iconWidth = iconWidth;
    }

    public long getPkId() {
        return pkId;
    }

    public void setPkId(long pkId) {
        this.pkId = pkId;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
