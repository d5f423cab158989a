/*
 * Presenter for a track-details screen that sends five kinds of server request and passes the
 * results to a HomeNewsDetailsView. Each request method builds the shared AccountRepository the
 * first time it is needed, makes one call, and receives the reply through an anonymous
 * DefaultSubscriber<String>. In those callbacks, onStart, onCompleted and onError show or hide the
 * loading indicator for some calls, and onNext parses a non-empty JSON string with the app's Gson
 * and hands the model to the view. Call setView before any request, because the callbacks read
 * mView when they fire.
 */
package com.ixvirio.app.presentation.home.presenter.impl;

import android.text.TextUtils;

import com.dorrotro.common.executor.net.DefaultSubscriber;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.common.tools.SPTools;
import com.dorrotro.feature.account.repository.AccountRepository;
import com.dorrotro.feature.account.repository.api.AccountApi;
import com.dorrotro.feature.account.repository.datasoure.LocalDatasource;
import com.dorrotro.feature.account.repository.datasoure.RemoteDatasource;
import com.dorrotro.lib.log.LogUtil;
import com.ixvirio.app.feature.forum.model.CollegeDataMusicModel;
import com.ixvirio.app.presentation.home.model.HomeDynamicModel;
import com.ixvirio.app.presentation.home.model.ReplyModel;
import com.ixvirio.app.presentation.home.presenter.HomeNewsDetailsPresenter;
import com.ixvirio.app.presentation.home.view.HomeNewsDetailsView;

import javax.inject.Inject;

public class HomeNewsDetailsPresenterImpl implements HomeNewsDetailsPresenter {
    /**
     * Set only by setView; callbacks read this field when they run, so results go to whichever
     * view is set at that moment.
     */
    private HomeNewsDetailsView mView;

    /**
     * Null until the first request, then reused by every later request from this presenter.
     */
    private AccountRepository accountRepository;


    /**
     * Builds nothing, so creating the presenter does no work until setView and a request method
     * are called.
     */
    @Inject
    public HomeNewsDetailsPresenterImpl() {

    }


    @Override
    public void setView(HomeNewsDetailsView mView) {
        this.mView = mView;
    }

    @Override
    public void getCoupleCollegeInfo(long collegeId) {
        // Each request method repeats this lazy setup, so any of them can be the first one called.
        if (accountRepository == null) {
            accountRepository = new AccountRepository(new RemoteDatasource(new AccountApi()), new LocalDatasource());
        }
        // Loading is shown on start and hidden on both completion and error, so the indicator is
        // cleared whether the call succeeds or fails.
        accountRepository.getCoupleCollegeInfo(collegeId, new DefaultSubscriber<String>() {
            @Override
            public void onStart() {
                super.onStart();
                LogUtil.e("getCoupleCollegeInfo onStart - ");
                mView.showLoading();
            }


            @Override
            public void onCompleted() {
                super.onCompleted();
                LogUtil.e("getCoupleCollegeInfo onCompleted - ");
                mView.hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtil.e("getCoupleCollegeInfo onError - {}", e.getMessage());
                mView.hideLoading();
            }

            @Override
            public void onNext(String json) {
                super.onNext(json);
                LogUtil.e("getCoupleCollegeInfo onNext - {}", json);
                // A null or empty body leaves the view unchanged, though onCompleted still hides
                // the loading indicator.
                if (!TextUtils.isEmpty(json)) {
                    CollegeDataMusicModel model = AppTools.getGson().fromJson(json, CollegeDataMusicModel.class);
                    mView.setLessonInfo(model);
                }
            }
        });
    }

    @Override
    public void deleteTrackReply(final long track_id, final long reply_id) {
        if (accountRepository == null) {
            accountRepository = new AccountRepository(new RemoteDatasource(new AccountApi()), new LocalDatasource());
        }
        // This request shows no loading indicator; its lifecycle callbacks only log.
        accountRepository.deleteTrackReply(track_id, reply_id, new DefaultSubscriber<String>() {
            @Override
            public void onStart() {
                super.onStart();
                LogUtil.e("deleteReply onStart - ");
            }


            @Override
            public void onCompleted() {
                super.onCompleted();
                LogUtil.e("delete onCompleted - ");
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtil.e("deleteReply onError - {}", e.getMessage());
            }

            @Override
            public void onNext(String json) {
                super.onNext(json);
                LogUtil.e("deleteReply onNext - {}", json);
                // The response content is not parsed; a non-empty body is the only signal of
                // success.
                if (!TextUtils.isEmpty(json)) {
                    // The view gets the ids captured from the method arguments, which is why they
                    // are final.
                    mView.deleteTrackReply(track_id, reply_id);
                }
            }
        });
    }

    @Override
    public void addReply(final long track_id, int sourceType, int dataType, String content) {
        if (accountRepository == null) {
            accountRepository = new AccountRepository(new RemoteDatasource(new AccountApi()), new LocalDatasource());
        }
        // sourceType, dataType and content are passed to the repository unchanged; loading shows
        // on start and hides on either terminal callback.
        accountRepository.addReply(track_id, sourceType, dataType, content, new DefaultSubscriber<String>() {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading();
                LogUtil.e("addReply onStart - ");
            }


            @Override
            public void onCompleted() {
                super.onCompleted();
                mView.hideLoading();
                LogUtil.e("addReply onCompleted - ");
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.hideLoading();
                LogUtil.e("addReply onError - {}", e.getMessage());
            }

            @Override
            public void onNext(String json) {
                super.onNext(json);
                LogUtil.e("addReply onNext - {}", json);
                if (!TextUtils.isEmpty(json)) {
                    ReplyModel model = AppTools.getGson().fromJson(json, ReplyModel.class);
                    // The track id comes from the method argument, not the parsed reply, so the
                    // view can match the new reply to its track.
                    mView.setAddReply(track_id, model);
                }
            }
        });

    }


    @Override
    public void deleteTrackDetails(final long id, long parentId, long childId) {
        if (accountRepository == null) {
            accountRepository = new AccountRepository(new RemoteDatasource(new AccountApi()), new LocalDatasource());
        }
        // onStart shows no indicator here, but onCompleted and onError both call hideLoading.
        accountRepository.deleteTrackDetails(id, parentId, childId, new DefaultSubscriber<String>() {
            @Override
            public void onStart() {
                super.onStart();
                LogUtil.e("deleteTrackDetails onStart - ");
            }


            @Override
            public void onCompleted() {
                super.onCompleted();
                LogUtil.e("deleteTrackDetails onCompleted - ");
                mView.hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtil.e("deleteTrackDetails onError - {}", e.toString());
                mView.hideLoading();
            }

            @Override
            public void onNext(String json) {
                super.onNext(json);
                LogUtil.e("deleteTrackDetails onNext - {}", json);
                if (!TextUtils.isEmpty(json)) {
                    HomeDynamicModel model = AppTools.getGson().fromJson(json, HomeDynamicModel.class);
                    if (model != null) {
                        HomeDynamicModel.OptInfo opt_info = model.getOpt_info();
                        if (opt_info != null) {
                            // Stores the operation id under the same preference key that
                            // HomeNewsPresenterImpl.getNewsList writes with the newest operation
                            // id.
                            SPTools.getUserSP().put("home_news_opt_id", opt_info.getOpt_id());
                        }
                    }
                }
                // Runs on every onNext, even when the body is empty or has no opt_info, so the
                // view drops the track whenever the server replies.
                mView.deleteTrackUpdateView(id);
            }
        });
    }


    @Override
    public void getTrackDetails(long trackId, final boolean isShowLoading) {
        if (accountRepository == null) {
            accountRepository = new AccountRepository(new RemoteDatasource(new AccountApi()), new LocalDatasource());
        }
        accountRepository.getTrackDetails(trackId, new DefaultSubscriber<String>() {
            @Override
            public void onStart() {
                super.onStart();
                LogUtil.e("getTrackDetails onStart - ");
                if (isShowLoading) {
                    mView.showLoading();
                }
            }


            @Override
            public void onCompleted() {
                super.onCompleted();
                LogUtil.e("getTrackDetails onCompleted - ");
                if (isShowLoading) {
                    mView.hideLoading();
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtil.e("getTrackDetails onError - {}", e.toString());
                if (isShowLoading) {
                    mView.hideLoading();
                }
            }

            @Override
            public void onNext(String json) {
                super.onNext(json);
                LogUtil.e("getTrackDetails onNext - {}", json);
                if (!TextUtils.isEmpty(json)) {
                    HomeDynamicModel model = AppTools.getGson().fromJson(json, HomeDynamicModel.class);
                    // Only the track_info part of the parsed model is used; it replaces the shown
                    // track through setNewsList.
                    HomeDynamicModel.TrackList info = model.getTrack_info();
                    mView.setNewsList(info);
                }
            }
        });
    }


    /**
     * The lifecycle hooks do no work; requests already started keep running and still call the
     * view.
     */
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

    @Override
    public void start() {

    }
}
