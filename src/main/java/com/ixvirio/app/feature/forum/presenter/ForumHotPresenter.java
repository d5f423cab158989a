/*
 * Presenter contract for the hot list page, which pages an index list by user id and offset and
 * mixes in ads. An ad model is read either from cache or from a remote fetch by start and count,
 * and onCacheAdAttached is the hook that follows. The last ad position is saved and read back
 * through a setter and getter pair.
 */
package com.ixvirio.app.feature.forum.presenter;

import com.dorrotro.lib.ads.entity.AdEntity;
import com.ixvirio.app.common.presenter.HasView;
import com.ixvirio.app.common.presenter.Presenter;
import com.ixvirio.app.feature.forum.model.ForumDataBaseModel;
import com.ixvirio.app.feature.forum.view.ForumListPageView;

public interface ForumHotPresenter extends Presenter, HasView<ForumListPageView> {
    void addCheck();

    void create();

    void deleteAd(AdEntity entity);
    /**
     * Takes a plain Object, so the interface does not fix the ad type for this variant.
     */
    void deleteGdtAd(Object ad);//删除广点通广告

    /**
     * Unlike deleteAd, which takes an AdEntity, this paging call carries the user id together with
     * the offset.
     */
    void getIndexList(long sebzUserId, final int offset);

    /**
     * @param count            返回数量
     * @param uniform          是否是统一请求，false 表示不需要统一请求
     */
    void getFeedSdkConfig(long currentTimeMills, int count, boolean uniform);

    /**
     * 从本地获取广告数据
     */
    ForumDataBaseModel getAdFromCache();

    /**
     * 从远端拉取广告数据
     * @param count 要请求的广告数量
     */
    ForumDataBaseModel getAdFromRemote(int start,int count);

    /**
     * 缓存拉取之后进行拉取新的数据用于缓存
     */
    void onCacheAdAttached();

    void updateEventLastUpdateTs();

    /**
     * 设置位置
     */
    void setlastAdosition(int position);

    /**
     * 获取缓存的位置
     */
    int getlastAdosition();
}
