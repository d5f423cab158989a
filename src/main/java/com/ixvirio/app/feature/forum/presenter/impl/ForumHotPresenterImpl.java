/*
 * Builds a forum feed page by fetching topics from the forum repository and mapping them to
 * display models. On a fresh list (mModelList null) it also fetches list ads and banners and
 * merges them into the page. getIndexList or getIndexListSdk sets mIsRequesting and combines the
 * topic, ad and banner observables with Observable.zip. IndexListSubscript receives the result,
 * appends it to mModelList, renders it and clears the flag. Later pages only get empty ad
 * placeholders at configured topic positions. setView and setAdRepository must run before loading,
 * because mView and, on the first-page path, mAdRepository are used without null checks.
 */
package com.ixvirio.app.feature.forum.presenter.impl;

import com.dorrotro.common.entity.ad.FeedSdkAdEntity;
import com.dorrotro.common.executor.net.DefaultSubscriber;
import com.dorrotro.common.manager.AdConfigManager;
import com.dorrotro.common.tools.SPTools;
import com.dorrotro.common.tools.TimeTools;
import com.dorrotro.lib.ads.entity.AdEntity;
import com.dorrotro.lib.log.LogUtil;
import com.ixvirio.app.domain.interactor.UseCase;
import com.ixvirio.app.domain.internal.di.PerActivity;
import com.ixvirio.app.domain.repository.ForumRepository;
import com.ixvirio.app.feature.forum.model.ForumDataAdModel;
import com.ixvirio.app.feature.forum.model.ForumDataBannerModel;
import com.ixvirio.app.feature.forum.model.ForumDataBannersModel;
import com.ixvirio.app.feature.forum.model.ForumDataBaseAdModel;
import com.ixvirio.app.feature.forum.model.ForumDataBaseModel;
import com.ixvirio.app.feature.forum.model.ForumDataTopicModel;
import com.ixvirio.app.feature.forum.model.mapper.ForumDataMapper;
import com.ixvirio.app.feature.forum.presenter.ForumHotPresenter;
import com.ixvirio.app.feature.forum.repository.AdRepository;
import com.ixvirio.app.feature.forum.view.ForumListPageView;
import com.ixvirio.redpoint.RedDotManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func2;

/**
 * Presenter state (mModelList, lastTopicPosition, catchAd, firstLoad, mIsRequesting) persists
 * across calls, so one instance serves a whole sequence of page loads.
 */
@PerActivity
public class ForumHotPresenterImpl implements ForumHotPresenter {

    /**
     * Run by addCheck; its Boolean result decides whether the view is told it can post.
     */
    private final UseCase addTopicCheckUseCase;
    private final ForumDataMapper mForumDataMapper;
    private final ForumRepository forumRepository;
    /**
     * Set by setView and called without a null check in addCheck, getIndexList and showTopicList.
     */
    private ForumListPageView mView;
    /**
     * Set true when a load starts and reset only by IndexListSubscript.hideLoading, which runs on
     * onNext, onError and onCompleted. While it is true, getIndexList starts nothing.
     */
    private boolean mIsRequesting = false;
    /**
     * Page size sent to the repository, and also the window getNeedSites uses to pick ad slots for
     * one page.
     */
    private final int LIMIT = 20;
    private String scene;
    /**
     * Every model delivered since the last reset, including ad and banner rows. Null means no page
     * has arrived yet, which selects the ad-merging first-page path. Its size is the position
     * argument of the next topic request.
     */
    private List<ForumDataBaseModel> mModelList = null;
    /**
     * Only real ads move it, never placeholders. getIndexList passes it as the exclusive lower
     * bound of the slots that get fetched ads, and a fresh load resets it to 0.
     */
    private int lastTopicPosition = 0;//最后插入广告处的话题位置
    /**
     * Passed as withIndexNews to the repository, so only the first request of this presenter's
     * life asks for it. It is cleared at the end of every getIndexList call.
     */
    private boolean firstLoad = true;
    private AdRepository mAdRepository;
    /**
     * Handed out by getAdFromCache; cleared on a fresh load and by onCacheAdAttached.
     */
    private ForumDataBaseModel catchAd = null;
    private boolean isAdRequesting = false;
    /**
     * Reset to 0 each time a page is delivered.
     */
    private int faildAdCount;
    private int feedCount;
    private int adCount;
    private int one;
    private int two;
    private int three;
    private List<FeedSdkAdEntity.ListBean> mOneList = new ArrayList<>();
    private List<FeedSdkAdEntity.ListBean> mTwoList = new ArrayList<>();
    private List<FeedSdkAdEntity.ListBean> mThreeList = new ArrayList<>();

    /**
     * Stores the injected collaborators; the ad repository arrives separately through
     * setAdRepository.
     */
    @Inject
    public ForumHotPresenterImpl(
                                 ForumRepository forumRepository,
                                 ForumDataMapper mForumDataMapper,
                                 @Named("addTopicCheck") UseCase addTopicCheckUseCase) {
        this.mForumDataMapper = mForumDataMapper;
        this.forumRepository = forumRepository;
        this.addTopicCheckUseCase = addTopicCheckUseCase;
    }

    @Override
    public void pause() {

    }

    @Override
    public void setView(ForumListPageView mView) {
        this.mView = mView;
    }

    /**
     * Must be called before a first-page load, since getBannerAds uses mAdRepository directly;
     * only getListAds and destroy check it for null.
     */
    public void setAdRepository(AdRepository adRepository) {
        this.mAdRepository = adRepository;
    }

    /**
     * Records the current adjusted time, in seconds, under a user-preference key read elsewhere as
     * the last event scan time.
     */
    @Override
    public void updateEventLastUpdateTs() {
        long currentSeconds = TimeTools.getAdjustCurrentSeconds();
        SPTools.getUserSP().put("forum_long_has_event_last_scan_ts", currentSeconds);
    }

    private void setEventHasUnread(boolean hasUnread) {
        RedDotManager.getRedDotInstance(3).setHasNew(hasUnread);
    }

    @Override
    public void resume() {
    }

    @Override
    public void addCheck() {
        // the "+" menu's post (ForumHotFragment.goToPost): the server's check, then the post screen
        addTopicCheckUseCase.execute(new DefaultSubscriber<Boolean>() {
            @Override
            public void onNext(Boolean ok) {
                // Only a true result opens posting; false leaves the view as it is.
                if (ok) {
                    mView.canPost();
                }
            }
        });
    }

    /**
     * A null list is ignored, so the view keeps what it shows.
     */
    private void showTopicList(List<ForumDataBaseModel> modelList) {
        if (modelList != null) {
            mView.renderList(modelList);
        }
    }


    @Override
    public void stop() {

    }

    /**
     * The null check covers presenters whose ad repository was never set.
     */
    @Override
    public void destroy() {
        if (mAdRepository != null)
            mAdRepository.onDestroy();
    }

    @Override
    public void create() {

    }

    @Override
    public void deleteAd(AdEntity ad) {
        // The deletion result is discarded by the default subscriber.
        mAdRepository.deleteAd(ad, new DefaultSubscriber<>());
    }

    @Override
    public void deleteGdtAd(Object object) {
        // Forwards to the repository's SDK-ad deletion with fixed arguments, discarding the
        // result.
        mAdRepository.deleteSdkAd("", "", "", 0, 203, new DefaultSubscriber<>());
    }

    @Override
    public ForumDataBaseModel getAdFromCache() {
        return catchAd;
    }


    @Override
    public ForumDataBaseModel getAdFromRemote(int currentPosition, int forumType) {
        return null;
    }


    @Override
    public void onCacheAdAttached() {
        catchAd = null;
    }

    /**
     * Lets the view read back the topic count of the last placed real ad; setlastAdosition below
     * overwrites it.
     */
    @Override
    public int getlastAdosition() {
        return lastTopicPosition;
    }


    @Override
    public void setlastAdosition(int position) {
        this.lastTopicPosition = position;
    }

    @Override
    public void start() {

    }


    /**
     * lastImportTs 0 asks for a fresh list; any other value continues after the last loaded item.
     * The merged models reach the view through IndexListSubscript.onNext.
     */
    @Override
    public void getIndexList(long lastImportTs, int forumType) {
        LogUtil.d("lastImportTs = {} {}", lastImportTs, mIsRequesting);
        // A fresh request arriving while a load is running resets nothing, so the in-flight page
        // is not mixed with a new one.
        if (0 == lastImportTs && !mIsRequesting) {
            mView.showLoading();
            mModelList = null;
            lastTopicPosition = 0;
            catchAd = null;
        }
        if (!mIsRequesting) {
            mIsRequesting = true;
            // The position argument is the number of models already held: 0 on a fresh list,
            // otherwise mModelList.size().
            Observable<List<ForumDataBaseModel>> zip = getTopicList(firstLoad, forumType, LIMIT, lastImportTs, null == mModelList ? 0 : mModelList.size());

            //首次或没有数据的时候做广告拼接
            if (null == mModelList) {
                // Example with configured slots [3, 8, 15, 30], preload position 10 and
                // lastTopicPosition 0: needHasAdSites is [3, 8] (slots that get fetched ads),
                // needSiteList is [3, 8, 15, 0] (all slots in the first 20 topics plus the 0 end
                // marker).
                LogUtil.d("lastTopicPosition:{}", lastTopicPosition);
                // A banner failure becomes null, so the outer zip still emits and the banner step
                // skips it.
                Observable<List<ForumDataBannerModel>> adBannerListObservable = getBannerAds().onErrorReturn(e -> null);
                List<Integer> needHasAdSites = getNeedHasAdSites(lastTopicPosition, forumType, AdConfigManager.getInstance().getConfig().getPreLoadPosition());
                List<Integer> needSiteList = getNeedSites(0, forumType, LIMIT);

                // The inner zip waits for both topics and ads. Ad errors become null, so topics
                // still come through, but a topic error reaches IndexListSubscript.onError.
                Observable.zip(
                        Observable.zip(
                                zip,
                                getListAds(lastImportTs, forumType, needHasAdSites).onErrorReturn(e -> null),
                                (topics, ads) -> {
                                    LogUtil.d("adSiteList:{} ads:{}", needHasAdSites, ads);
                                    List<ForumDataBaseModel> datas = new ArrayList<>();
                                    // Merging runs only when at least one ad came back per real-ad
                                    // slot. Otherwise datas stays empty and the topics are
                                    // returned as they are, with no placeholders either.
                                    if (needHasAdSites != null && !needHasAdSites.isEmpty() && ads != null && needHasAdSites.size() <= ads.size()) {
                                        LogUtil.d("adSiteList:{} ads:{}", needHasAdSites.size(), ads.size());
                                        int adIndex = 0;
                                        int needSiteListSize = 0;
                                        // needSiteListSize counts topic rows only, so banners or
                                        // other rows do not shift slots. An ad goes in just before
                                        // the topic whose count equals the slot.
                                        for (ForumDataBaseModel topic : topics) {
                                            //添加列表类型广告，新增列表广告之外的信息流广告广告
                                            if (topic.getDataType() == ForumDataBaseModel.FORUM_MODEL_TYPE_TOPIC) {
                                                // For a ForumDataTopicModel, the ad gets one second
                                                // less than the topic's time. For forum type 5 that
                                                // is the created time; otherwise it is the
                                                // last-updated time divided by 1000, so 5,000,500
                                                // gives 4999. Other rows keep the current adjusted
                                                // seconds.
                                                long importTs = TimeTools.getAdjustCurrentSeconds();
                                                if (topic instanceof ForumDataTopicModel) {
                                                    //每一个广告取紧随其后的那一条话题数据的时间戳减一
                                                    importTs = forumType == 5 ?
                                                            ((ForumDataTopicModel) topic).getCreatedTs() :
                                                            ((ForumDataTopicModel) topic).getLastUpdatedTs() / 1000;
                                                    importTs -= 1;
                                                }
                                                needSiteListSize += 1;
                                                LogUtil.e("shero adIndex={},needSiteListSize={},topicIndex={},needSiteListSize={}", adIndex, needSiteList.size(), needSiteListSize, needSiteList.get(adIndex));
                                                // The topic count must equal the next needed slot.
                                                // The 0 end marker can never match, since counting
                                                // starts at 1, so the walk just stops adding ads
                                                // there.
                                                if (adIndex < needSiteList.size() && needSiteListSize == needSiteList.get(adIndex)) {
                                                    // ads.get(adIndex) pairs the k-th slot with the k-th
                                                    // ad, relying on getListAds concatenating per-slot
                                                    // results in slot order. Tracing [3, 8] with [3, 8,
                                                    // 15, 0]: fetched ads go before topics 3 and 8, and
                                                    // an empty placeholder with site 15 goes before
                                                    // topic 15.
                                                    if (adIndex < needHasAdSites.size() && needSiteListSize == needHasAdSites.get(adIndex)) {
                                                        ForumDataAdModel adEntity = (ForumDataAdModel) ads.get(adIndex);
                                                        adEntity.setImportTs(importTs);
                                                        datas.add(adEntity);
                                                        // Only fetched ads advance lastTopicPosition, so
                                                        // with the example above it ends at 8.
                                                        lastTopicPosition = needSiteListSize;
                                                    } else {
                                                        ForumDataAdModel adEntity = new ForumDataAdModel();
                                                        adEntity.setSite(needSiteList.get(adIndex));
                                                        adEntity.setImportTs(importTs);
                                                        datas.add(adEntity);
                                                    }
                                                    LogUtil.d("lastTopicPosition:{}", lastTopicPosition);
                                                    adIndex += 1;
                                                }

                                            }
                                            datas.add(topic);
                                        }
                                    }
                                    // An empty datas means no merge happened, so the mapper's list
                                    // passes through unchanged.
                                    return datas.isEmpty() ? topics : datas;
                                }),
                        adBannerListObservable, (topics, banners) -> {
                            // An existing banners model at the head is refreshed in place;
                            // otherwise a new one is put at index 0. Nothing changes when banners
                            // are null or empty, or when there are no topics.
                            if (banners != null && !banners.isEmpty() && topics != null && !topics.isEmpty()) {
                                if (topics.get(0).getDataType() == ForumDataBaseModel.FORUM_MODEL_TYPE_BANNERS && topics.get(0) instanceof ForumDataBannersModel) {
                                    ForumDataBannersModel banner = (ForumDataBannersModel) topics.get(0);
                                    banner.refreshAds(banners);
                                } else {
                                    ForumDataBannersModel newBanner = new ForumDataBannersModel();
                                    newBanner.refreshAds(banners);
                                    topics.add(0, newBanner);
                                }
                            }
                            return topics;
                        })
                        .subscribe(new IndexListSubscript(mView));
            } else {
                // Later pages get no fetched ads and no banners, only empty placeholders. Slots
                // are counted from 0 again within this page, using the same window as the first
                // page.
                LogUtil.d("lastTopicPosition:{}", lastTopicPosition);
                List<Integer> needSiteList = getNeedSites(0, forumType, LIMIT);
                // doOnNext cannot swap the emitted object, so the loop builds datas and then
                // rewrites the same list in place. The subscriber therefore receives the page with
                // placeholders inserted.
                zip.doOnNext(topics -> {
                    if (needSiteList == null || needSiteList.isEmpty()) {
                        return;
                    }
                    Iterator<ForumDataBaseModel> iterator = topics.iterator();
                    List<ForumDataBaseModel> datas = new ArrayList<>();
                    int adIndex = 0;
                    int needSiteListSize = 0;
                    while (iterator.hasNext()) {
                        ForumDataBaseModel topic = iterator.next();
                        if (topic.getDataType() == ForumDataBaseModel.FORUM_MODEL_TYPE_TOPIC) {
                            needSiteListSize += 1;
                            if (adIndex < needSiteList.size()) {
                                //为了将最后一条信息流广告位放到到最后一页数据展示，这里如果找到了最后一条插入的之后直接插入不做其他处理
                                int needSite = needSiteList.get(adIndex);
                                // The 0 end marker is turned into a real position: the last entry
                                // getSites returns plus the preload position. The placeholder
                                // still records site 0, because setSite reads needSiteList below.
                                if (needSite == 0) {
                                    List<Integer> sites = getSites(forumType);
                                    if (sites != null && !sites.isEmpty()) {
                                        needSite = sites.get(sites.size() - 1) + AdConfigManager.getInstance().getConfig().getPreLoadPosition();
                                    }
                                }
                                // Placeholders go before the matching topic, and their import time
                                // is derived the same way as on the first page.
                                if (needSiteListSize == needSite) {
                                    long importTs = TimeTools.getAdjustCurrentSeconds();
                                    if (topic instanceof ForumDataTopicModel) {
                                        importTs = forumType == 5 ?
                                                ((ForumDataTopicModel) topic).getCreatedTs() :
                                                ((ForumDataTopicModel) topic).getLastUpdatedTs() / 1000;
                                        importTs -= 1;
                                    }
                                    ForumDataAdModel adEntity = new ForumDataAdModel();
                                    adEntity.setSite(needSiteList.get(adIndex));
                                    adEntity.setImportTs(importTs);
                                    datas.add(adEntity);
                                    LogUtil.d("lastTopicPosition:{}", lastTopicPosition);
                                    adIndex += 1;
                                } else if (needSite == 0) {
                                    break;
                                }
                            }
                        }
                        datas.add(topic);
                    }
                    topics.clear();
                    topics.addAll(datas);
                }).subscribe(new IndexListSubscript(mView));
            }
        }
        // Cleared even when a request was already running and nothing was started.
        firstLoad = false;
    }

    /**
     * Variant of getIndexList that merges ads from mAdDatas, matched by each ad's own index rather
     * than by order. In the shown code it is called from getListAds when there is no slot list or
     * no ad repository. Unlike getIndexList, lastImportTs 0 resets state even while a load is
     * running.
     */
    public void getIndexListSdk(long lastImportTs, int forumType) {

        LogUtil.d("lastImportTs请求SDK广告 = {} {}", lastImportTs, mIsRequesting);
        if (0 == lastImportTs) {
            mView.showLoading();
            mModelList = null;
            lastTopicPosition = 0;
            catchAd = null;
        }
        if (!mIsRequesting) {
            mIsRequesting = true;
             Observable<List<ForumDataBaseModel>> zip = getTopicList(firstLoad, forumType, LIMIT, lastImportTs, null == mModelList ? 0 : mModelList.size());

            //首次或没有数据的时候做广告拼接
            if (null == mModelList) {
                LogUtil.d("lastTopicPosition:{}", lastTopicPosition);
                Observable<List<ForumDataBannerModel>> adBannerListObservable = getBannerAds().onErrorReturn(e -> null);
                // Every configured slot after lastTopicPosition counts as a real-ad slot, with no
                // upper bound. With [3, 8, 15, 30] this gives four slots, so at least four SDK ads
                // are needed before merging runs.
                List<Integer> hasList = getNeedHasAdSitesSdk(lastTopicPosition, forumType, AdConfigManager.getInstance().getConfig().getPreLoadPosition());
                List<Integer> adSiteList = getNeedSites(0, forumType, LIMIT);
                Observable<List<ForumDataBaseModel>> listAds = null;
                // getListSdkAds is called twice, once to test and once to use; it returns null
                // when mAdDatas is empty.
                if (getListSdkAds() != null)
                    listAds = getListSdkAds().onErrorReturn(e -> null);

                LogUtil.d("情侣说 ads_size={}", listAds);

                Observable.zip(
                        Observable.zip(
                                zip,
                                listAds,
                                (topics, ads) -> {
                                    LogUtil.d("情侣说 adSiteList:{} ads:{}", hasList, ads);
                                    List<ForumDataBaseModel> datas = new ArrayList<>();
                                    if (hasList != null && !hasList.isEmpty() && ads != null && hasList.size() <= ads.size()) {
                                        LogUtil.d("情侣说 adSiteList:{} ads:{}", hasList.size(), ads.size());
                                        int adIndex = 0;
                                        int needSiteListSize = 0;
                                        for (ForumDataBaseModel topic : topics) {
                                            LogUtil.e("情侣说 进入----》");
                                            //添加列表类型广告，新增列表广告之外的信息流广告广告
                                            if (topic.getDataType() == ForumDataBaseModel.FORUM_MODEL_TYPE_TOPIC) {
                                                LogUtil.e("情侣说 进入广告----》");
                                                long importTs = TimeTools.getAdjustCurrentSeconds();
                                                if (topic instanceof ForumDataTopicModel) {
                                                    //每一个广告取紧随其后的那一条话题数据的时间戳减一
                                                    importTs = forumType == 5 ?
                                                            ((ForumDataTopicModel) topic).getCreatedTs() :
                                                            ((ForumDataTopicModel) topic).getLastUpdatedTs() / 1000;
                                                    importTs -= 1;
                                                }
                                                needSiteListSize += 1;
                                                LogUtil.e("情侣说 up----》adIndex={},needSiteList={},topicIndex={},needSiteListSize={}", adIndex, adSiteList.size(), needSiteListSize, adSiteList.get(adIndex));
                                                if (adIndex < adSiteList.size() && needSiteListSize == adSiteList.get(adIndex)) {
                                                    LogUtil.e("情侣说 down----》adIndex={},hasAdSiteList={},topicIndex={},hasAdSiteListSize={}", adIndex, hasList.size(), needSiteListSize, hasList.get(adIndex));
                                                    // Every ad whose getIndex equals the current topic
                                                    // count is inserted, and each one advances adIndex.
                                                    // If no ad carries that index, adIndex stays put and
                                                    // later slots are compared against the same entry.
                                                    // No empty placeholders are added on this path.
                                                    if (adIndex < hasList.size() && needSiteListSize == hasList.get(adIndex)) {
                                                            for (int i = 0; i < ads.size(); i++) {
                                                                ForumDataBaseAdModel item = (ForumDataBaseAdModel) ads.get(i);
                                                                if(item.getIndex()==needSiteListSize){
                                                                    LogUtil.d("情侣说 广告下标：{} {}",item.getIndex(),needSiteListSize);
                                                                    item.setImportTs(importTs);
                                                                    datas.add(item);
                                                                    lastTopicPosition = needSiteListSize;
                                                                    adIndex += 1;
                                                                }
                                                            }
                                                    }
                                                    LogUtil.d("lastTopicPosition:{}", lastTopicPosition);
                                                }
                                            }
                                            datas.add(topic);
                                        }
                                    }
                                    // As in getIndexList, an empty datas returns the topics
                                    // unchanged.
                                    return datas.isEmpty() ? topics : datas;
                                }),
                        adBannerListObservable, (topics, banners) -> {
                            // Same banner merge as the fresh path of getIndexList: refresh the
                            // head banners model or insert a new one.
                            if (banners != null && !banners.isEmpty() && topics != null && !topics.isEmpty()) {
                                if (topics.get(0).getDataType() == ForumDataBaseModel.FORUM_MODEL_TYPE_BANNERS && topics.get(0) instanceof ForumDataBannersModel) {
                                    ForumDataBannersModel banner = (ForumDataBannersModel) topics.get(0);
                                    banner.refreshAds(banners);
                                } else {
                                    ForumDataBannersModel newBanner = new ForumDataBannersModel();
                                    newBanner.refreshAds(banners);
                                    topics.add(0, newBanner);
                                }
                            }
                            return topics;
                        })
                        .subscribe(new IndexListSubscript(mView));
            } else {
                LogUtil.d("lastTopicPosition:{}", lastTopicPosition);
                // Later pages use the same placeholder-only walk as getIndexList.
                List<Integer> needSiteList = getNeedSites(0, forumType, LIMIT);
                zip.doOnNext(topics -> {
                    if (needSiteList == null || needSiteList.isEmpty()) {
                        return;
                    }
                    Iterator<ForumDataBaseModel> iterator = topics.iterator();
                    List<ForumDataBaseModel> datas = new ArrayList<>();
                    int adIndex = 0;
                    int needSiteListSize = 0;
                    while (iterator.hasNext()) {
                        ForumDataBaseModel topic = iterator.next();
                        if (topic.getDataType() == ForumDataBaseModel.FORUM_MODEL_TYPE_TOPIC) {
                            needSiteListSize += 1;
                            if (adIndex < needSiteList.size()) {
                                //为了将最后一条信息流广告位放到到最后一页数据展示，这里如果找到了最后一条插入的之后直接插入不做其他处理
                                int needSite = needSiteList.get(adIndex);
                                if (needSite == 0) {
                                    List<Integer> sites = getSites(forumType);
                                    if (sites != null && !sites.isEmpty()) {
                                        needSite = sites.get(sites.size() - 1) + AdConfigManager.getInstance().getConfig().getPreLoadPosition();
                                    }
                                }
                                if (needSiteListSize == needSite) {
                                    long importTs = TimeTools.getAdjustCurrentSeconds();
                                    if (topic instanceof ForumDataTopicModel) {
                                        importTs = forumType == 5 ?
                                                ((ForumDataTopicModel) topic).getCreatedTs() :
                                                ((ForumDataTopicModel) topic).getLastUpdatedTs() / 1000;
                                        importTs -= 1;
                                    }
                                    ForumDataAdModel adEntity = new ForumDataAdModel();
                                    adEntity.setSite(needSiteList.get(adIndex));
                                    adEntity.setImportTs(importTs);
                                    datas.add(adEntity);
                                    LogUtil.d("lastTopicPosition:{}", lastTopicPosition);
                                    adIndex += 1;
                                } else if (needSite == 0) {
                                    break;
                                }
                            }
                        }
                        datas.add(topic);
                    }
                    topics.clear();
                    topics.addAll(datas);
                }).subscribe(new IndexListSubscript(mView));
            }
        }
        firstLoad = false;
    }

    /**
     * The repository result is mapped to display models; position is how many models the list
     * already holds.
     */
    private Observable<List<ForumDataBaseModel>> getTopicList(boolean withIndexNews,
                                                              int forumType,
                                                              int limit,
                                                              long lastTs, final int position) {
        return forumRepository.getGroupTopicList(withIndexNews, forumType, limit, lastTs, position)
                .map(mForumDataMapper::transformList);
    }

    /**
     * Fetches banner ads and maps them to banner models; mAdRepository must already be set.
     */
    private Observable<List<ForumDataBannerModel>> getBannerAds() {
        return mAdRepository.requestForumBanner()
                .map(mForumDataMapper::transformForumBannerAds);
    }

    /**
     * Configured ad slots for forum types 1, 2 and 5. Any other type gives null, which leaves
     * every slot list empty, so no ads are placed.
     */
    private List<Integer> getSites(final int forumType) {
        List<Integer> needSiteList = null;
        if (1 == forumType) {
            needSiteList = AdConfigManager.getInstance().getConfig().getSite().getForumRecommend();
        } else if (2 == forumType) {
            needSiteList = AdConfigManager.getInstance().getConfig().getSite().getForumNew();
        } else if (5 == forumType) {
            needSiteList = AdConfigManager.getInstance().getConfig().getSite().getForumFollow();
        }
        return needSiteList;
    }

    /**
     * 拿到需要的位置
     */
    private List<Integer> getNeedSites(final int position, final int forumType, final int limit) {
        List<Integer> needSiteList = getSites(forumType);
        if (needSiteList != null && !needSiteList.isEmpty()) {
            needSiteList.add(0);
        }

        List<Integer> adSiteList = new ArrayList<>();
        if (needSiteList != null && !needSiteList.isEmpty()) {
            for (Integer needSite : needSiteList) {
                if (needSite > position && needSite <= position + limit) {
                    adSiteList.add(needSite);
                } else if (needSite == 0) {//最后一个广告位
                    adSiteList.add(needSite);
                }
            }
        }
        return adSiteList;
    }
    /**
     * Same as getNeedSites but without the upper bound: every slot after position is kept, plus
     * the 0 marker.
     */
    private List<Integer> getNeedSitesSdk(final int position, final int forumType, final int limit) {
        List<Integer> needSiteList = getSites(forumType);
        if (needSiteList != null && !needSiteList.isEmpty()) {
            needSiteList.add(0);
        }

        List<Integer> adSiteList = new ArrayList<>();
        if (needSiteList != null && !needSiteList.isEmpty()) {
            for (Integer needSite : needSiteList) {
                if (needSite > position) {
                    adSiteList.add(needSite);
                } else if (needSite == 0) {//最后一个广告位
                    adSiteList.add(needSite);
                }
            }
        }
        return adSiteList;
    }

    /**
     * Keeps slots strictly between position and position + limit; callers pass the preload
     * position as limit. With position 0 and limit 10, slot 10 is excluded here but is still kept
     * by getNeedSites, so it gets a placeholder instead of a fetched ad.
     */
    private List<Integer> getNeedHasAdSites(final int position, final int forumType, final int limit) {
        List<Integer> siteList = null;
        if (1 == forumType) {
            siteList = AdConfigManager.getInstance().getConfig().getSite().getForumRecommend();
        } else if (2 == forumType) {
            siteList = AdConfigManager.getInstance().getConfig().getSite().getForumNew();
        } else if (5 == forumType) {
            siteList = AdConfigManager.getInstance().getConfig().getSite().getForumFollow();
        }

        List<Integer> needList = new ArrayList<>();
        if (siteList != null && !siteList.isEmpty()) {
            for (Integer site : siteList) {
                if (site > position && site < position + limit) {
                    needList.add(site);
                }
            }
        }
        return needList;
    }
    /**
     * Keeps every configured slot greater than position; limit is only logged.
     */
    private List<Integer> getNeedHasAdSitesSdk(final int position, final int forumType, final int limit) {
        List<Integer> siteList = getSites(forumType);
        List<Integer> needList = new ArrayList<>();
        if (siteList != null && !siteList.isEmpty()) {
            for (Integer site : siteList) {
                LogUtil.e("karma i={},topicPosition={},limit={},topicPosition + limit={}", site, position, position + limit);
                if (site > position) {
                    needList.add(site);
                }
            }
        }
        return needList;
    }

    /**
     * Issues one ad request per slot and zips them in slot order, so the combined list lists each
     * slot's ads in sequence. An empty slot list yields one empty list, and any request error
     * fails the whole chain, which callers map to null.
     */
    private Observable<List<ForumDataBaseModel>> getListAds(long lastTs, int forumType, List<Integer> adSiteList) {
        if (adSiteList != null && mAdRepository != null) {
            Observable<List<ForumDataBaseModel>> listObservable = null;
            for (Integer site : adSiteList) {
                if (listObservable == null) {
                    listObservable = mAdRepository
                            .requestForumTopicAds(forumType, site)
                            .map(mForumDataMapper::transformForumAdList);
                } else {
                    listObservable = Observable.zip(listObservable,
                            mAdRepository.requestForumTopicAds(forumType, site)
                                    .map(mForumDataMapper::transformForumAdList), new Func2<List<ForumDataBaseModel>, List<ForumDataBaseModel>, List<ForumDataBaseModel>>() {
                                @Override
                                public List<ForumDataBaseModel> call(List<ForumDataBaseModel> forumEntities, List<ForumDataBaseModel> forumEntities2) {
                                    // The first list is extended in place and returned, preserving
                                    // slot order across the chain.
                                    forumEntities.addAll(forumEntities2);
                                    return forumEntities;
                                }
                            });
                }
            }
            if (listObservable == null) {
                listObservable = Observable.just(new ArrayList<ForumDataBaseModel>());
            }
            return listObservable;
        } else {
            // With no slot list or no ad repository, the SDK path is triggered instead. The
            // returned empty observable makes any zip built on it complete without emitting.
            getIndexListSdk(lastTs, forumType);
        }
        return Observable.empty();
    }

    /**
     * Ads for the SDK path; each one is placed by its own getIndex value.
     */
    private List<ForumDataBaseModel> mAdDatas = new ArrayList<>();

    /**
     * Callback pair reporting whether an ad load succeeded or failed.
     */
    public interface AdRequestInterface {

        void onAdSuccess();

        void onAdFaild();
    }

    /**
     * Emits the mAdDatas list instance itself once per subscription, then completes. It returns
     * null instead of an observable when that list is empty.
     */
    private Observable<List<ForumDataBaseModel>> getListSdkAds() {
        LogUtil.d("karma load sdk ad={}", mAdDatas);
        if (mAdDatas != null && mAdDatas.size() > 0) {
            return Observable.create(new Observable.OnSubscribe<List<ForumDataBaseModel>>() {
                @Override
                public void call(Subscriber<? super List<ForumDataBaseModel>> subscriber) {
                    subscriber.onStart();
                    subscriber.onNext(mAdDatas);
                    subscriber.onCompleted();
                }
            });
        }
        return null;
    }

    @Override
    public void getFeedSdkConfig(long lastImportTs, int forumType, boolean loadAdConfig) {
        // the page's only load (ForumHotFragment.loadData): the list with its ads
        getIndexList(lastImportTs, forumType);
    }

    /**
     * Terminal subscriber of every load. The view is held weakly for hiding the loading state,
     * while rendering in showTopicList goes through the mView field.
     */
    private class IndexListSubscript extends DefaultSubscriber<List<ForumDataBaseModel>> {
        private final WeakReference<ForumListPageView> mForumView;

        IndexListSubscript(ForumListPageView forumView) {
            this.mForumView = new WeakReference<>(forumView);
        }

        @Override
        public void onCompleted() {
            super.onCompleted();
            // Each terminal path ends in hideLoading, which clears mIsRequesting so the next
            // getIndexList can start.
            hideLoading();
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            LogUtil.d("karma data error={}", e.getMessage());
            // After an error mModelList is left as it was, so a failed fresh load keeps it null
            // and the next call takes the first-page path again.
            hideLoading();
        }

        @Override
        public void onNext(List<ForumDataBaseModel> topics) {
            super.onNext(topics);
            // The loading state and the request flag are cleared as soon as the page arrives,
            // before completion.
            hideLoading();
            faildAdCount = 0;
            // Creating the list here is what switches later calls to the later-page path.
            if (null == mModelList) {
                mModelList = new ArrayList<>();
            }
            LogUtil.d("karma data count={}", topics.size());
            // Ad and banner rows are counted too, so they enlarge the position sent with the next
            // topic request.
            mModelList.addAll(topics);
            showTopicList(topics);
        }

        private void hideLoading() {
            LogUtil.d("hideLoading");
            ForumListPageView view = mForumView.get();
            if (view != null) {
                view.hideLoading();
            }
            // Reset even when the view has been collected, so the presenter is never left blocked.
            mIsRequesting = false;
        }
    }
}
