/*
 * Builds the college screen's list for a ForumCollegeView. getIndexList sends a red-dot request
 * whose flag goes out on the event bus. It then zips three repository calls (user info, banner,
 * and a first lessons request used only for its total) into one header list. When that list holds
 * a sort model, getMusicList fetches lesson pages one after another, appending mapped items to
 * mModelList and raw entries to mUniversityLessonEntityListBeanList. When paging stops, the view
 * gets both lists through IndexListSubscript. setView must be called before getIndexList, as the
 * callbacks use mView directly.
 */
package com.ixvirio.app.feature.forum.presenter.impl;

import com.dorrotro.common.constant.Constant;
import com.dorrotro.common.executor.net.DefaultSubscriber;
import com.dorrotro.common.tools.SPTools;
import com.dorrotro.lib.eventbus.EventBus;
import com.dorrotro.lib.log.LogUtil;
import com.ixvirio.app.data.entity.university.UniversityLessonBannerEntity;
import com.ixvirio.app.data.entity.university.UniversityLessonEntity;
import com.ixvirio.app.data.entity.university.UserInfoEntity;
import com.ixvirio.app.data.net.forum.ForumApi;
import com.ixvirio.app.domain.internal.di.PerActivity;
import com.ixvirio.app.feature.forum.event.CollegeEvent;
import com.ixvirio.app.feature.forum.model.CollegeDataSortModel;
import com.ixvirio.app.feature.forum.model.ForumCollegeDataBaseModel;
import com.ixvirio.app.feature.forum.model.mapper.ForumCollegeModelMapper;
import com.ixvirio.app.feature.forum.presenter.ForumCollegePresenter;
import com.ixvirio.app.feature.forum.repository.UniversityRepository;
import com.ixvirio.app.feature.forum.repository.datasoure.RemoteDatasource;
import com.ixvirio.app.feature.forum.view.ForumCollegeView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func3;

/**
 * 学堂presenter实现类
 */
@PerActivity

public class ForumCollegePresenterImpl implements ForumCollegePresenter {

    /**
     * Fallback for the SORT_TAG preference when it is unset; true maps to order type 1.
     */
    private final boolean  DEFAULT_SORT=true;
    private ForumCollegeView         mView;
    private UniversityRepository     mRepository;
    /**
     * Holds the header items followed by every fetched lesson page; it is cleared at the start of
     * each load and grown page by page.
     */
    private List<ForumCollegeDataBaseModel>         mModelList              = new ArrayList<ForumCollegeDataBaseModel>();
    /**
     * Raw lesson entries from every page, handed to the view through setSongList once paging ends.
     */
    private List<UniversityLessonEntity.ListBean> mUniversityLessonEntityListBeanList = new ArrayList<UniversityLessonEntity.ListBean>();
    /**
     * 1 when the SORT_TAG preference is true, otherwise 0; passed to getLessons as the order type.
     */
    private int                      mOrderType                 = 1;
    /**
     * Page number for the next getLessons call; reset to 1 for each load and raised by one per
     * further page.
     */
    private int                      mPageIndex                 = 1;
    private ForumCollegeModelMapper mModelMapper;
    private boolean                  mIsRequesting;
    /**
     * Set by getSortList from the first lessons response and again from the sort model; it is the
     * upper bound for paging.
     */
    private int musicTotal;//音频总数
    /**
     * Size of the zipped header list, subtracted from mModelList's size so that only lesson items
     * count against musicTotal.
     */
    private int mHeaderCount;

    @Inject
    public ForumCollegePresenterImpl(ForumCollegeModelMapper mModelMapper) {
        // The repository is created here over a remote ForumApi data source, so only the mapper
        // comes from injection.
        mRepository     = new UniversityRepository(new RemoteDatasource(new ForumApi()));
        this.mModelMapper       = mModelMapper;
        // A true or missing preference gives 1, false gives 0.
        mOrderType = SPTools.getAppSP().getBoolean(Constant.SORT_TAG, DEFAULT_SORT)?1:0;
    }

    @Override
    public void setView(ForumCollegeView forumView) {
       this.mView=forumView;
    }

    @Override
    public void getIndexList() {
        // Cleared only by IndexListSubscript.hideLoading, which runs once the final list is
        // emitted, after audio paging ends or when no sort model arrives.
        if (mIsRequesting) {
            return;
        }
        // Set before any request starts, so a second call during loading returns at once.
        mIsRequesting = true;
        //获取学堂红点
        getRed();

        // Each source already turns its own failures into a list in onNext; these fallbacks cover
        // errors raised outside those callbacks.
        Observable<List<ForumCollegeDataBaseModel>> userMoodModelObs = getUserInfoList().onErrorReturn((s) -> {
            return null;
        });

        Observable<List<ForumCollegeDataBaseModel>> sortModelObs = getSortList().onErrorReturn((e) -> {
            return null;
        });

        Observable<List<ForumCollegeDataBaseModel>> bannerModelObs = getBannerList().onErrorReturn((e) -> {
            return null;
        });

        // Results are concatenated in the order user info, banner, sort. This is not the order the
        // observables are declared in.
        Observable.zip(userMoodModelObs, bannerModelObs, sortModelObs, new Func3<List<ForumCollegeDataBaseModel>, List<ForumCollegeDataBaseModel>, List<ForumCollegeDataBaseModel>, List<ForumCollegeDataBaseModel>>() {
            @Override
            public List<ForumCollegeDataBaseModel> call(List<ForumCollegeDataBaseModel> forumCollegeDataBaseModels, List<ForumCollegeDataBaseModel> forumCollegeDataBaseModels2, List<ForumCollegeDataBaseModel> forumCollegeDataBaseModels3) {
                List<ForumCollegeDataBaseModel> resultList = new ArrayList<>();
                resultList.addAll(forumCollegeDataBaseModels);
                resultList.addAll(forumCollegeDataBaseModels2);
                resultList.addAll(forumCollegeDataBaseModels3);
                return resultList;
            }
        }).subscribe(mForumModelList -> {


            // Both lists are emptied before the new header items and lesson pages are appended, so
            // a reload does not keep the previous data.
            mModelList.clear();
            mUniversityLessonEntityListBeanList.clear();

            mModelList.addAll(mForumModelList);
            mHeaderCount = mForumModelList.size();

            CollegeDataSortModel sortModel=null;

            // The sort model is looked for anywhere in the merged list, whatever its size.
            for (ForumCollegeDataBaseModel model : mForumModelList) {
                if (model instanceof CollegeDataSortModel) {
                    // If several sort models were present, the last one found is used.
                    sortModel = (CollegeDataSortModel) model;
                }
            }


            if (sortModel!=null){
                musicTotal=sortModel.getTotal();
                // Paging restarts at page 1, and the preference is read again so that a sort
                // setting changed since construction applies to this load.
                mPageIndex = 1;
                mOrderType = SPTools.getAppSP().getBoolean(Constant.SORT_TAG, DEFAULT_SORT)?1:0;
                getMusicList(mOrderType, mPageIndex);//获取音频列表信息
            } else {
                // With no sort model no lessons are fetched, so the view gets an empty song list
                // and only the header items.
                mView.setSongList(mUniversityLessonEntityListBeanList);
                Observable.just(mModelList).subscribe(new IndexListSubscript(mView));
            }
        });

    }

    /**
     * Delivers the final combined list to the view, holding it through a weak reference; onNext,
     * onCompleted and onError each clear mIsRequesting.
     */
    private class IndexListSubscript extends DefaultSubscriber<List<ForumCollegeDataBaseModel>> {
        private final WeakReference<ForumCollegeView> mForumView;

        IndexListSubscript(ForumCollegeView view) {
            mForumView=new WeakReference<>(view);
        }

        @Override
        public void onCompleted() {
            super.onCompleted();
            hideLoading();

        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            LogUtil.d("karma data error={}", e.getMessage());
            hideLoading();

        }

        @Override
        public void onNext(List<ForumCollegeDataBaseModel> mForumModelList) {
            super.onNext(mForumModelList);
            hideLoading();
            showTopicList(mForumModelList);
            // The list passed in is mModelList itself, because Observable.just emits that same
            // reference, so this empties the presenter's list after renderList has been given it.
            mForumModelList.clear();
        }
        private void hideLoading() {
            LogUtil.d("hideLoading");
            ForumCollegeView view = mForumView.get();
            if (view != null) {
                view.hideLoading();
            }
            // Lets the next getIndexList call proceed.
            mIsRequesting = false;
        }
    }

    /**
     * The lifecycle hooks hold no logic; any in-flight request keeps running through them.
     */
    @Override
    public void start() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void stop() {

    }

    @Override
    public void destroy() {

    }

    /**
     * 展示学堂列表数据
     */
    private void showTopicList(List<ForumCollegeDataBaseModel> mForumModelList) {
        if (mForumModelList != null) {
            mView.renderList(mForumModelList);
        }
    }


    /**
     * 获取用户信息列表
     */
    private Observable<List<ForumCollegeDataBaseModel>> getUserInfoList() {
        return Observable.create(new Observable.OnSubscribe<List<ForumCollegeDataBaseModel>>() {
            @Override
            public void call(Subscriber<? super List<ForumCollegeDataBaseModel>> subscriber) {
                // A failed user-info request still yields transformInfoList(null), so the zip
                // always gets a list from this source when the repository reports.
                mRepository.getUserInfo(new DefaultSubscriber<UserInfoEntity>() {
                    @Override
                    public void onNext(UserInfoEntity userInfoEntity) {
                        super.onNext(userInfoEntity);
                        subscriber.onNext(mModelMapper.transformInfoList(userInfoEntity));
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        subscriber.onNext(mModelMapper.transformInfoList(null));
                        subscriber.onCompleted();
                    }
                });
            }
        });
    }



    /**
     * 获取音频列表
     * @param order_type 排序类型
     * @param page 页码
     */
    private void getMusicList(int order_type, final int page) {
        // Requests one page; its subscriber calls this method again for the next page, so pages
        // load strictly one after another and never in parallel.
        Observable.create(new Observable.OnSubscribe<List<ForumCollegeDataBaseModel>>() {
            @Override
            public void call(Subscriber<? super List<ForumCollegeDataBaseModel>> subscriber) {
                   mRepository.getLessons(new DefaultSubscriber<UniversityLessonEntity>() {
                       @Override
                       public void onNext(UniversityLessonEntity universityLessonEntity) {
                           super.onNext(universityLessonEntity);
                           if (universityLessonEntity!=null) {
                               if (universityLessonEntity.getList()!=null&&universityLessonEntity.getList().size()>0) {
                                   // Raw entries are added only for a non-empty page, while the
                                   // mapped list is emitted even when getList() is null or empty.
                                   mUniversityLessonEntityListBeanList.addAll(universityLessonEntity.getList());
                               }
                               subscriber.onNext(mModelMapper.transformList(universityLessonEntity.getList()));
                               subscriber.onCompleted();
                           }

                       }

                       @Override
                       public void onError(Throwable e) {
                           super.onError(e);
                           // A failed page emits the mapper's empty-list result in place of a
                           // page; if that list has no items, paging stops.
                           subscriber.onNext(mModelMapper.transformEmptyList());
                           subscriber.onCompleted();
                       }
                   }, order_type, page);
            }
        }).subscribe(new Action1<List<ForumCollegeDataBaseModel>>() {
            @Override
            public void call(List<ForumCollegeDataBaseModel> mForumCollegeSongsModels) {
                mModelList.addAll(mForumCollegeSongsModels);
                // Paging continues only while the last page mapped to a non-empty list and the
                // list size minus the header items is below the total. With musicTotal 10 and two
                // header items, requests go on while mModelList holds fewer than 12 items.
                if (mForumCollegeSongsModels != null && mForumCollegeSongsModels.size() > 0 && mModelList!=null&&mModelList.size()-mHeaderCount < musicTotal) {//接口默认是分页规则
                    mPageIndex += 1;
                    getMusicList(mOrderType, mPageIndex);
                } else {
                    // Reached when a page maps to no items or the lesson count reaches musicTotal;
                    // the song list is set before the combined list is rendered.
                    mView.setSongList(mUniversityLessonEntityListBeanList);
                    Observable.just(mModelList).subscribe(new IndexListSubscript(mView));
                }
            }
        });
    }


    /**
     * 获取排序model
     */
    private Observable<List<ForumCollegeDataBaseModel>> getSortList() {
        return Observable.create(new Observable.OnSubscribe<List<ForumCollegeDataBaseModel>>() {
            @Override
            public void call(Subscriber<? super List<ForumCollegeDataBaseModel>> subscriber) {
                // onStart is called by hand, as Observable.create does not call it on the inner
                // subscriber here.
                subscriber.onStart();
                // Makes a lessons request with the current order and page but keeps only its total
                // count, turned into a sort model; the items themselves are fetched again by
                // getMusicList.
                mRepository.getLessons(new DefaultSubscriber<UniversityLessonEntity>() {
                    @Override
                    public void onNext(UniversityLessonEntity universityLessonEntity) {
                        super.onNext(universityLessonEntity);
                        if (universityLessonEntity!=null) {
                            // The total is stored here so paging has a bound even before the sort
                            // model is read back.
                            musicTotal=universityLessonEntity.getTotal();
                            subscriber.onNext(mModelMapper.transformSortList(musicTotal));
                        }else {
                            subscriber.onNext(mModelMapper.transformEmptyList());
                        }
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        subscriber.onNext(mModelMapper.transformEmptyList());
                        subscriber.onCompleted();
                    }
                }, mOrderType, mPageIndex);
            }
        });
    }


    /**
     * 获取banner model
     */
    private Observable<List<ForumCollegeDataBaseModel>> getBannerList() {
        return Observable.create(new Observable.OnSubscribe<List<ForumCollegeDataBaseModel>>() {
            @Override
            public void call(Subscriber<? super List<ForumCollegeDataBaseModel>> subscriber) {
                subscriber.onStart();
                mRepository.getBanner(new DefaultSubscriber<UniversityLessonBannerEntity>() {
                    @Override
                    public void onNext(UniversityLessonBannerEntity universityLessonBannerEntity) {
                        super.onNext(universityLessonBannerEntity);
                        LogUtil.d("banner is_show={},url={}",universityLessonBannerEntity.isIs_show(),universityLessonBannerEntity.getUrl());
                        // A banner item is added only when is_show is true; otherwise an empty
                        // list keeps the zip going with no banner.
                        if ( universityLessonBannerEntity!=null&&universityLessonBannerEntity.isIs_show()){
                            subscriber.onNext(mModelMapper.transformBannerList( universityLessonBannerEntity));
                        }else {
                            subscriber.onNext(new ArrayList<ForumCollegeDataBaseModel>());
                        }
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On failure the banner source still emits an empty list, so the zip is
                        // not held up.
                        subscriber.onNext(new ArrayList<ForumCollegeDataBaseModel>());
                        subscriber.onCompleted();
                    }
                });
            }
        });
    }

    /**
     * Parses the response as JSON and posts its boolean "has_new" to CollegeEvent on the main
     * thread; malformed JSON or a missing key throws JSONException, which is printed, and then no
     * event is posted.
     */
    private void getRed() {
        mRepository.getRed(new DefaultSubscriber<String>() {
            @Override
            public void onNext(String s) {
                super.onNext(s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    boolean has_red = jsonObject.getBoolean("has_new");
                    EventBus.postMain(CollegeEvent.class).updateCollegeRed(has_red);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
