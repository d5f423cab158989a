/*
 * Groups banner entries into one forum item that reports the banners code, 5, backed by a mutable
 * list created empty at construction.
 */
package com.ixvirio.app.domain.model.forum;

import java.util.ArrayList;
import java.util.List;

public class ForumDataBanners extends ForumDataBase {
    private List<ForumDataBanner> mList;

    public ForumDataBanners() {
        mList = new ArrayList<>();
    }

    /**
     * Returns the live list, not a copy, so changes made through it alter this object.
     */
    public List<ForumDataBanner> getList() {
        return mList;
    }

    /**
     * Appends in the given order; a null argument throws from ArrayList.addAll.
     */
    public void addAll(List<ForumDataBanner> banners) {
        mList.addAll(banners);
    }

    public void add(ForumDataBanner banner) {
        mList.add(banner);
    }

    @Override
    public int getDataType() {
        return ForumDataBase.FORUM_DATA_TYPE_BANNERS;
    }
}
