/*
 * Models one home-street item and, through subList, a tree of them: each node carries an id,
 * module id, title and subtitle, a couple_only value, an xea_url link, an item type and an icon,
 * and may hold child nodes of the same class. Gson builds the nesting recursively from the JSON,
 * stopping where sub_list is absent or empty.
 */
package com.ixvirio.app.data.entity.home.street;

import com.google.gson.annotations.SerializedName;
import com.ixvirio.app.data.entity.ImageInfoEntity;
import java.util.List;

public class HomeStreetDataEntity {

    @SerializedName("id")
    private long id;
    @SerializedName("module_id")
    private String moduleId;
    @SerializedName("title")
    private String title;
    @SerializedName("sub_title")
    private String subTitle;
    /**
     * couple_only is parsed as an int, and isCoupleOnly returns that int unchanged rather than a
     * boolean.
     */
    @SerializedName("couple_only")
    private int coupleOnly;
    @SerializedName("xea_url")
    private String xeaUrl;
    @SerializedName("item_type")
    private int itemType;
    @SerializedName("icon")
    private ImageInfoEntity icon;
    /**
     * A leaf has subList null when the key is missing or an empty list when the JSON sends an
     * empty array, so walk the tree with a null check at each level.
     */
    @SerializedName("sub_list")
    private List<HomeStreetDataEntity> subList;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getModuleId() {
        return moduleId;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public int isCoupleOnly() {
        return coupleOnly;
    }

    public void setCoupleOnly(int coupleOnly) {
        this.coupleOnly = coupleOnly;
    }

    public String getXeaUrl() {
        return xeaUrl;
    }

    public void setXeaUrl(String xeaUrl) {
        this.xeaUrl = xeaUrl;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public ImageInfoEntity getIcon() {
        return icon;
    }

    public void setIcon(ImageInfoEntity icon) {
        this.icon = icon;
    }

    public List<HomeStreetDataEntity> getSubList() {
        return subList;
    }

    public void setSubList(List<HomeStreetDataEntity> subList) {
        this.subList = subList;
    }
}
