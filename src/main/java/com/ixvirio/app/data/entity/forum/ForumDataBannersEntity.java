/*
 * Groups banner items into one forum entry of type FORUM_ENTITY_TYPE_BANNERS. The list starts
 * empty and grows through add and addAll, and getList hands back that same list, not a copy.
 */
package com.ixvirio.app.data.entity.forum;

import java.util.ArrayList;
import java.util.List;

public class ForumDataBannersEntity extends ForumDataBaseEntity {

    private List<ForumDataBannerEntity> mList = new ArrayList<>();

    public ForumDataBannersEntity() {
    }

    public List<ForumDataBannerEntity> getList() {
        return mList;
    }

    public void add(ForumDataBannerEntity bannerEntity) {
        mList.add(bannerEntity);
    }

    public void addAll(List<ForumDataBannerEntity> list) {
        mList.addAll(list);
    }

    @Override
    public int getDataType() {
        return FORUM_ENTITY_TYPE_BANNERS;
    }
}
