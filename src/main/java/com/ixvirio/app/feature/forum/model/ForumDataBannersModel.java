/*
 * Ordered list of ForumDataBannerModel shown as one forum row. refreshAds replaces every external
 * ad banner with a new batch at the front and caps the list at five entries.
 */
package com.ixvirio.app.feature.forum.model;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ForumDataBannersModel extends ForumDataBaseModel {
    private List<ForumDataBannerModel> mList;

    public ForumDataBannersModel() {
        mList = new ArrayList<>();
    }

    public List<ForumDataBannerModel> getList() {
        return mList;
    }


    public void refreshAds(List<ForumDataBannerModel> list) {
        // A null or empty batch returns early, so the existing ads stay in place.
        if (list == null || list.isEmpty()) return;

        // drop the previous external ad banners before inserting the new ones
        Iterator<ForumDataBannerModel> iterator = mList.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getBannerType() == 1) {
                iterator.remove();
            }
        }
        mList.addAll(0, list);

        // Example: three forum banners plus four new ads makes seven; only the four ads and the
        // first forum banner remain.
        if (mList.size() > 5) {
            mList = mList.subList(0, 5);
        }
    }

    public void add(ForumDataBannerModel model) {
        mList.add(model);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ForumDataBannersModel that = (ForumDataBannersModel) o;

        // Element-wise comparison that relies on ForumDataBannerModel.equals.
        return mList != null ? mList.equals(that.mList) : that.mList == null;
    }

    @Override
    public int hashCode() {
        return mList != null ? mList.hashCode() : 0;
    }

    @Override
    public int getDataType() {
        return 5;
    }
}
