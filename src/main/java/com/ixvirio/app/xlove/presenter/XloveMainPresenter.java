/*
 * Backs the main screen and a friend-playing screen. It reads the coin balance, popup counts,
 * entrance data, friend lists and match settings, and forwards results to whichever of two views
 * was set. Two setView overloads fill xloveView and playView separately. Most callbacks use these
 * fields without a null check, so the matching setView must be called before a request's result
 * arrives. Two callbacks also write static fields in XLConstant. For paged friend lists it
 * finishes the SmartRefreshLayout refresh or load-more state, based on the page number and on
 * whether data came back.
 */
package com.ixvirio.app.xlove.presenter;

import com.dorrotro.common.executor.net.DefaultSubscriber;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.lib.log.LogUtil;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.ixvirio.app.presentation.home.model.CoinModel;
import com.ixvirio.app.presentation.home.repository.PayRepository;
import com.ixvirio.app.presentation.home.repository.api.PayApi;
import com.ixvirio.app.presentation.home.repository.datasource.PayRemoteDatasource;
import com.ixvirio.app.xlove.constant.XLConstant;
import com.ixvirio.app.xlove.repository.XloveMainRepository;
import com.ixvirio.app.xlove.repository.api.XloveMainApi;
import com.ixvirio.app.xlove.repository.datasource.XloveMainDataSource;
import com.ixvirio.app.xlove.repository.entity.HiFriendEntity;
import com.ixvirio.app.xlove.repository.entity.MainEntranceEntity;
import com.ixvirio.app.xlove.repository.entity.MainPopEntity;
import com.ixvirio.app.xlove.repository.entity.MatchSettingEntity;
import com.ixvirio.app.xlove.view.FriendPlayView;
import com.ixvirio.app.xlove.view.XloveMainView;

import org.json.JSONException;
import org.json.JSONObject;

public class XloveMainPresenter {

    private XloveMainView xloveView;
    private FriendPlayView playView;
    private XloveMainRepository xloveRepository = new XloveMainRepository(new XloveMainDataSource(new XloveMainApi()));
    /**
     * A separate payment repository, used here only for the coin balance.
     */
    private final PayRepository payRepository = new PayRepository(new PayRemoteDatasource(new PayApi()));//支付

    /**
     * The two overloads set independent fields, so setting one view never clears the other.
     */
    public void setView(XloveMainView view) {
        this.xloveView = view;
    }

    public void setView(FriendPlayView playView) {
        this.playView = playView;
    }

    public void getMyCoin() {
        // A null balance is skipped. onError is not overridden here, so a failed request makes no
        // view call.
        payRepository.getMyCoin(new DefaultSubscriber<CoinModel>() {
            @Override
            public void onNext(CoinModel coinModel) {
                super.onNext(coinModel);
                LogUtil.d("XloveMainPresenter getMyCoin:{}", AppTools.getGson().toJson(coinModel));
                if (null != coinModel) {
                    xloveView.showCoin(coinModel);
                }
            }
        });
    }

    public void checkNewPopup() {
        xloveRepository.checkNewPopup(new DefaultSubscriber<String>() {
            @Override
            public void onNext(String s) {
                super.onNext(s);
                try {
                    // Example: {"current_cnt":3,"new_cnt":1} stores 1 in XLConstant.activeBadgeCnt
                    // and calls updateActiveNum(3, 1), and a missing key reads as 0 through
                    // optInt. If parsing fails, the exception is printed and neither the static
                    // count nor the view changes.
                    JSONObject object = new JSONObject(s);
                    int cnt = object.optInt("current_cnt");
                    int newCnt = object.optInt("new_cnt");
                    XLConstant.activeBadgeCnt = newCnt;
                    xloveView.updateActiveNum(cnt, newCnt);
                }catch (JSONException e){
                    e.printStackTrace();
                }
            }
        });
    }

    public void getPopupList() {
        xloveRepository.getPopupList(new DefaultSubscriber<MainPopEntity>() {
            @Override
            public void onNext(MainPopEntity entity) {
                super.onNext(entity);
            }
        });
    }

    public void getIndexEntrance() {
        xloveRepository.getIndexEntrance(new DefaultSubscriber<MainEntranceEntity>() {
            @Override
            public void onNext(MainEntranceEntity entity) {
                super.onNext(entity);
                LogUtil.d("XloveMainPresenter getIndexEntrance:{}", AppTools.getGson().toJson(entity));
                if (null != entity) {
                    // The red-hit list is stored statically only for a non-null entity. The view
                    // is still shown the entity when it is null, provided a view is set.
                    XLConstant.mainRedHitList = entity.getRedHitList();
                }
                if (null != xloveView) {
                    xloveView.showIndexEntrance(entity);
                }
            }
        });
    }

    /**
     * Page 1 finishes refreshLayout as a refresh and any other page as a load-more. refreshLayout
     * may be null, which skips that step entirely.
     */
    public void getHiFriendList(final int page, final RefreshLayout refreshLayout) {
        xloveRepository.getHiFriendList(page, new DefaultSubscriber<HiFriendEntity>() {
            @Override
            public void onNext(HiFriendEntity entity) {
                super.onNext(entity);
                LogUtil.d("XloveMainPresenter getHiFriendList:{}", AppTools.getGson().toJson(entity));
                // The view gets the entity first, even a null or empty one. Then a non-empty list
                // finishes the layout as successful, and an empty or missing list marks it as
                // having no more data; for example, page 3 with zero items calls
                // finishLoadMoreWithNoMoreData.
                xloveView.showHiFriendList(entity);
                if (entity != null && entity.getList() != null && entity.getList().size() > 0) {
                    completeRefresh(page, true, refreshLayout);
                } else {
                    noDataRefresh(page,refreshLayout);
                }
            }


            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Any failure finishes the layout as unsuccessful. Only a failed first page also
                // passes null to the view, so a failed page 2 makes no view call.
                completeRefresh(page, false, refreshLayout);
                if (page == 1) {
                    xloveView.showHiFriendList(null);
                }
            }
        });
    }

    private void completeRefresh(int page, boolean isSuccess, RefreshLayout refreshLayout) {
        if (null == refreshLayout) {
            return;
        }
        if (page == 1) {
            refreshLayout.finishRefresh(isSuccess);
        } else {
            refreshLayout.finishLoadMore(isSuccess);
        }
    }

    private void noDataRefresh(int page, RefreshLayout refreshLayout) {
        if (null == refreshLayout) {
            return;
        }
        // Any page at or below 1 counts as a refresh here.
        if (page <= 1) {
            refreshLayout.finishRefreshWithNoMoreData();
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    public void getMatchSetting() {
        xloveRepository.getMatchSetting(new DefaultSubscriber<MatchSettingEntity>() {
            @Override
            public void onNext(MatchSettingEntity entity) {
                super.onNext(entity);
                // Passes the entity, possibly null, to the view's dialog call; errors are not
                // handled here.
                xloveView.showMatchSettingDialog(entity);
            }
        });
    }

    /**
     * Sends the edited settings, and the reply string is not passed to any view.
     */
    public void updateMatchSetting(MatchSettingEntity entity) {
        xloveRepository.updateMatchSetting(entity, new DefaultSubscriber<String>() {
            @Override
            public void onNext(String s) {
                super.onNext(s);
            }
        });
    }

    public void getFriendPlayingList(long lastId) {
        xloveRepository.getFriendPlayingList(lastId, new DefaultSubscriber<HiFriendEntity>() {
            @Override
            public void onNext(HiFriendEntity entity) {
                super.onNext(entity);
                LogUtil.d("XloveMainPresenter getHiFriendList:{}", AppTools.getGson().toJson(entity));
                // Success reports the entity with true and failure reports null with false, so the
                // view can tell the two outcomes apart.
                playView.showFriendPlayingList(entity, true);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                playView.showFriendPlayingList(null, false);
            }
        });
    }

    /**
     * opType and bellOpen go to the repository as given, and only success notifies the view
     * through openBellSuc.
     */
    public void controlBellOpen(int opType, boolean bellOpen) {
        xloveRepository.controlBellOpen(opType, bellOpen, new DefaultSubscriber<String>() {
            @Override
            public void onNext(String s) {
                super.onNext(s);
                xloveView.openBellSuc();
            }
        });
    }
}
