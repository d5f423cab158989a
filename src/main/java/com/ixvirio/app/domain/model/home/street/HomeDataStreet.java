/*
 * Mutable node of a tree of home entries. Each node holds an ImageInfo icon, two ids, a title and
 * subtitle, a coupleOnly flag, an xeaUrl string, an item type and a subList of further
 * HomeDataStreet nodes. This class places no limit on depth and stores and returns the same list
 * object. Code walking the tree must therefore recurse and handle a null subList, which is the
 * unset value.
 */
package com.ixvirio.app.domain.model.home.street;

import com.ixvirio.app.domain.ImageInfo;
import java.util.List;

public class HomeDataStreet {

    private ImageInfo icon;
    /**
     * id is a long while moduleId is a String. They are separate keys, and neither is derived from
     * the other.
     */
    private long id;
    private String moduleId;
    private String title;
    private String subTitle;
    private boolean coupleOnly;
    private String xeaUrl;
    private int itemType;
    private List<HomeDataStreet> subList;

    public ImageInfo getIcon() {
        return icon;
    }

    public void setIcon(ImageInfo icon) {
        this.icon = icon;
    }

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

    public boolean isCoupleOnly() {
        return coupleOnly;
    }

    public void setCoupleOnly(boolean coupleOnly) {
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

    public List<HomeDataStreet> getSubList() {
        return subList;
    }

    public void setSubList(List<HomeDataStreet> subList) {
        this.subList = subList;
    }
}
