/*
 * Shows one tab of a paged feed of posts in a pull-to-refresh list, plays inline videos that sit
 * near mid-screen, and adds posts the user publishes. Refreshes and load-more requests go through
 * SquarePresenter with a (lastTs, lastId) cursor. Results come back in showDynamicList, which
 * rebuilds or extends dynamicAllList, the list the adapter renders. A publish arrives as a
 * PublishDynamic event call for this tab, runs through PublishPresenter and returns in
 * dealPublishResult. A just-published post waits in publishDynamic while a refresh is pending, so
 * it lands on top of the fresh page only once.
 */
package com.ixvirio.app.xlove.dynamic.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.dorrotro.common.router.Router;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.lib.eventbus.EventBus;
import com.dorrotro.lib.log.LogUtil;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.ixvirio.app.R;
import com.ixvirio.app.common.view.fragment.BaseFragment;
import com.ixvirio.app.widget.refresh.ClassicsHeader;
import com.ixvirio.app.xlove.constant.XLConstant;
import com.ixvirio.app.xlove.dynamic.DynamicCommon;
import com.ixvirio.app.xlove.dynamic.adapter.DynamicMultiListAdapter;
import com.ixvirio.app.xlove.dynamic.dialog.TipsLoadDialog;
import com.ixvirio.app.xlove.dynamic.entity.DynamicListEntity;
import com.ixvirio.app.xlove.dynamic.entity.DynamicTopicInfo;
import com.ixvirio.app.xlove.dynamic.entity.PublishBody;
import com.ixvirio.app.xlove.dynamic.entity.TabRedPointEntity;
import com.ixvirio.app.xlove.dynamic.event.DynamicTrendsEvent;
import com.ixvirio.app.xlove.dynamic.event.HideRedPointEvent;
import com.ixvirio.app.xlove.dynamic.event.PublishEvent;
import com.ixvirio.app.xlove.dynamic.presenter.PublishPresenter;
import com.ixvirio.app.xlove.dynamic.presenter.SquarePresenter;
import com.ixvirio.app.xlove.dynamic.view.DynamicListView;
import com.ixvirio.app.xlove.dynamic.view.PublishView;
import com.ixvirio.app.xlove.dynamic.widget.TipsToastTools;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the view for both presenters and as an event-bus subscriber, so the event methods run
 * when a PublishEvent or DynamicTrendsEvent is posted.
 */
public class DynamicFragment extends BaseFragment implements DynamicListView, PublishView, PublishEvent, DynamicTrendsEvent {
    /**
     * The adapter renders this same list, so each change here needs a notify call to show; items
     * are cast to DynamicTopicInfo wherever they are read.
     */
    private List<MultiItemEntity> dynamicAllList = new ArrayList<>();

    private RecyclerView rv_dynamic;
    private LinearLayoutManager layoutManager;
    private SmartRefreshLayout swRefresh;
    private ImageView iv_go_top;
    private DynamicMultiListAdapter dynamicAdapter;
    private SquarePresenter presenter;

    private boolean isRefresh = false;
    /**
     * Paging cursor taken from the last item shown; both zero means the next response is a first
     * page and replaces the list rather than extending it.
     */
    private long lastTs = 0;
    private long lastId = 0;
    /**
     * Post returned by the last publish, held until dealPublishDynamic puts it at the top of the
     * list.
     */
    private DynamicTopicInfo publishDynamic;
    private BasePopupView loadPop;
    private PublishPresenter publishPresenter;
    /**
     * Tab this instance shows, read from the "tab_id" argument (-1 if the key is absent, 0 if
     * there are no arguments); it filters publish events and selects the red-point entry.
     */
    private int tabId;
    /**
     * Time of the last list response, used to throttle refreshes; it starts at 0, so a check
     * before any response finds the interval long past.
     */
    private long lastRefreshTime;
    /**
     * Skips the throttle check the first time the tab becomes visible. The isNeedWaitRefresh flag
     * below is true while a started refresh has not yet delivered.
     */
    private boolean isFirstLoad = true;
    //需要等待刷新
    private boolean isNeedWaitRefresh = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle bundle = getArguments();
        if (bundle != null) {
            tabId = bundle.getInt("tab_id", -1);
        }
    }

    @Override
    protected View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dynamic, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.register(this);

        // Both presenters must exist before initView, because the adapter is built with the
        // presenter.
        presenter = new SquarePresenter();
        presenter.setView(this);

        publishPresenter = new PublishPresenter();
        publishPresenter.setView(this);

        // initView runs first because bindListen attaches listeners to the adapter and views that
        // it creates.
        initView(view);
        bindListen();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.unregister(this);
        if (dynamicAdapter != null) {
            dynamicAdapter.unregister();
        }
    }

    private void initView(View rootView) {
        iv_go_top = rootView.findViewById(R.id.iv_go_top);
        swRefresh = rootView.findViewById(R.id.dynamic_refreshLayout);

        rv_dynamic = rootView.findViewById(R.id.rv_dynamic);
        layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        rv_dynamic.setLayoutManager(layoutManager);

        dynamicAdapter = new DynamicMultiListAdapter(dynamicAllList, getActivity(), presenter);
        // Calls the load-more listener set in initRefresh once the user scrolls within three items
        // of the end.
        dynamicAdapter.setPreLoadNumber(3);
        rv_dynamic.setAdapter(dynamicAdapter);

        // initRefresh uses dynamicAdapter, so it runs after the adapter is set.
        initRefresh();
    }


    private void bindListen() {
        iv_go_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rv_dynamic.scrollToPosition(0);
            }
        });

        dynamicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked item opens its detail screen by topic id; every item is assumed to
                // be a DynamicTopicInfo.
                DynamicTopicInfo dynamicInfo = (DynamicTopicInfo) dynamicAllList.get(position);
                Router.Xlove.createDynamicDetailsActivityStation()
                        .setTopicId(dynamicInfo.getTopicId())
                        .start(getContext());
            }
        });

        dynamicAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });

        rv_dynamic.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // The video play/pause pass runs only when scrolling settles, not on every scroll
                // frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 停止滚动 1.5秒后自动隐藏一键回顶组件
                    if (iv_go_top.getVisibility() == View.VISIBLE) {
                        iv_go_top.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                iv_go_top.setVisibility(View.GONE);
                            }
                        }, 1500);
                    }
                    RecyclerView.LayoutManager layoutManager = rv_dynamic.getLayoutManager();

                    int mFirstVisiblePosition = 0;
                    int mLastVisiblePosition = 0;
                    if (layoutManager instanceof LinearLayoutManager) {
                        LinearLayoutManager linearLayoutManager = ((LinearLayoutManager) layoutManager);
                        mFirstVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition();
                        mLastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition();

                        Log.d("rvVideo", "onScrollStateChanged mFirstVisiblePosition:" + mFirstVisiblePosition
                                + " --- mLastVisiblePosition:" + mLastVisiblePosition);

                        // The loop reads child views 0 to scount by child index; for example,
                        // first visible 4 and last visible 7 give scount 3, so children 0 to 3 are
                        // checked.
                        int scount = mLastVisiblePosition - mFirstVisiblePosition;

                        boolean isAutoPlay = DynamicCommon.checkIsAutoPlayVideo();

                        List<View> plList = new ArrayList<>();
                        for (int i = 0; i <= scount; i++) {
                            Log.i("rvVideo", "输出当前获取的Item:" + i);
                            if (rv_dynamic.getChildAt(i) != null) {
                                View textureView = rv_dynamic.getChildAt(i);
                                int iItemViewType = linearLayoutManager.getItemViewType(textureView);
                                // View type 3 marks a video row; only those rows are collected.
                                if (iItemViewType == 3) {
                                    PLVideoTextureView pl = textureView.findViewById(R.id.plVideoView);
                                    plList.add(textureView);
                                }
                            }

                        }

                        // With no video row in view nothing changes and the passes below never
                        // run.
                        if (plList.size() == 0) {
                            return;
                        } else {
                            LogUtil.d("rvVideo plList size:{}", plList.size());
                        }

                        // 在两个以下播放
                        if (plList.size() <= 1) {
                            // Reached only with exactly one video row, since an empty list
                            // returned above; that video starts wherever it sits on screen, but
                            // only with autoplay on.
                            View singleView = plList.get(0);
                            PLVideoTextureView pl = singleView.findViewById(R.id.plVideoView);
                            View flCover = singleView.findViewById(R.id.fl_cover);
                            if (isAutoPlay) {
                                pl.start();
                                flCover.setVisibility(View.GONE);
                            }
                            return;
                        }

                        // With two or more video rows, each row is played or paused by where its
                        // top edge sits on screen.
                        for (int i = 0; i < plList.size(); i++) {
                            View singleView = plList.get(i);
                            PLVideoTextureView pl = singleView.findViewById(R.id.plVideoView);
                            View flCover = singleView.findViewById(R.id.fl_cover);
                            View loadingView = singleView.findViewById(R.id.ll_loading);
                            int[] outLocation = new int[2];
                            singleView.getLocationOnScreen(outLocation); // 获取在当前窗口内的绝对坐标，含通知栏高度
                            Log.d("rvVideo", "outLocation: " + outLocation[1]);
                            // The band is fixed in pixels, 300 to 700 exclusive, for the row's top
                            // edge; for example, a row at y 450 is inside, and one at y 720 is
                            // paused with its cover shown.
                            if (outLocation[1] < 700 && outLocation[1] > 300) {
                                // If autoplay is off, this branch pauses the video and shows the
                                // cover. A video that is already playing keeps playing.
                                if (!pl.isPlaying() && isAutoPlay) {
                                    pl.start();
                                    flCover.setVisibility(View.GONE);
                                } else if (!isAutoPlay) {
                                    loadingView.setVisibility(View.GONE);
                                    flCover.setVisibility(View.VISIBLE);
                                    pl.pause();
                                }

                            } else {
                                // Rows outside the band are paused with their cover shown,
                                // whatever the autoplay setting.
                                flCover.setVisibility(View.VISIBLE);
                                pl.pause();
                            }

                        }

                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LogUtil.d("onScrolled dy:{}", dy);
                // Upward scrolls (negative dy) show the back-to-top button unless the list is
                // already at its top; any other scroll, including dy 0, hides it.
                if (dy < 0) {
                    // 未到顶部时显示回顶按钮
                    if (ViewCompat.canScrollVertically(recyclerView, -1)) {
                        iv_go_top.setVisibility(View.VISIBLE);
                    }
                } else {
                    iv_go_top.setVisibility(View.GONE);
                }
            }
        });

    }

    @Override
    protected void onVisibleToUserChanged(boolean visible) {
        super.onVisibleToUserChanged(visible);
        if (visible) {
            // On the first visibility the load started by initRefresh is already under way, so the
            // throttle check is skipped.
            if (!isFirstLoad) {
                long lastRefreshDiffTime = System.currentTimeMillis() - lastRefreshTime;
                // Reloads only if the configured interval (in seconds, times 1000 for ms) has
                // passed since the last response or this tab has a red point; for example, with an
                // interval of 60, a response 45 s ago and no red point, nothing reloads.
                if (lastRefreshDiffTime >= DynamicCommon.getSquareConfig().getList_refresh_interval() * 1000L
                        || tabHasRedHit()) {
                    // Marks a reload as pending, so a post published meanwhile waits to be merged
                    // into the new first page.
                    isNeedWaitRefresh = true;
                    rv_dynamic.scrollToPosition(0);
                    swRefresh.autoRefresh();
                    if (tabId == 2) {
                        // The follow tab (id 2) records the time of its last list request in
                        // shared state.
                        XLConstant.squareFollowListRequestLastTs = System.currentTimeMillis();
                    }
                } else {
                    isNeedWaitRefresh = false;
                }
                LogUtil.d("onVisibleToUserChanged isNeedWaitRefresh:{}", isNeedWaitRefresh);
            }
            // The red point for this tab is hidden each time it becomes visible, whether or not a
            // reload ran.
            EventBus.postMain(HideRedPointEvent.class).hideRedPoint(tabId, true);
            isFirstLoad = false;
        }
    }

    /**
     * Returns true only when badges are enabled and the shared red-point list holds an entry whose
     * tab_id equals this tab.
     */
    private boolean tabHasRedHit() {
        boolean isHasReadHit = false;
        if (XLConstant.showSquareViewCountBadge()) {
            for (int i = 0; i < XLConstant.squareRedPointEntity.getList().size(); i++) {
                if (tabId == ((TabRedPointEntity.RedPointList) XLConstant.squareRedPointEntity.getList().get(i)).getTab_id()) {
                    isHasReadHit = true;
                    break;
                }
            }
        }
        return isHasReadHit;
    }

    public void scrollTop() {
        rv_dynamic.smoothScrollToPosition(0);
    }

    /**
     * Applies the same throttle as onVisibleToUserChanged, but without the first-load skip.
     */
    public void autoRefresh() {
        long lastRefreshDiffTime = System.currentTimeMillis() - lastRefreshTime;
        if (lastRefreshDiffTime >= DynamicCommon.getSquareConfig().getList_refresh_interval() * 1000L
                || tabHasRedHit()) {
            isNeedWaitRefresh = true;
            rv_dynamic.scrollToPosition(0);
            swRefresh.autoRefresh();
            if (tabId == 2) {
                XLConstant.squareFollowListRequestLastTs = System.currentTimeMillis();
            }
        } else {
            isNeedWaitRefresh = false;
        }
        EventBus.postMain(HideRedPointEvent.class).hideRedPoint(tabId, true);
    }

    private void initRefresh() {
        ClassicsHeader classicsHeader = new ClassicsHeader(getContext());
        swRefresh.setRefreshHeader(classicsHeader);

        // Starts the first load as soon as the view is set up.
        swRefresh.autoRefresh();
        swRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                isRefresh = true;

                // Load-more stays off while the first page loads; it is turned back on two seconds
                // after a successful first page, or at once on failure.
                dynamicAdapter.setEnableLoadMore(false);
                // Resetting the cursor to 0/0 is what makes showDynamicList treat the reply as a
                // fresh first page.
                lastTs = 0;
                lastId = 0;
                presenter.getDynamicList(tabId, -1, lastTs, lastId);

                if (tabId == 2) {
                    XLConstant.squareFollowListRequestLastTs = System.currentTimeMillis();
                }
            }
        });

        dynamicAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                LogUtil.d("dynamicAdapter.onLoadMoreRequested();");
                // Continues from the cursor left by the last page.
                presenter.getDynamicList(tabId, -1, lastTs, lastId);
            }
        });
    }


    /**
     * 刷新结束后，还原状态
     *
     * @param isSuccess 调用成功标识
     */
    private void completeRefresh(boolean isSuccess) {
        swRefresh.finishRefresh(isSuccess);
        swRefresh.finishLoadMore(true);
    }

    private void noDataRefresh() {
        // An empty first page marks the layout as having no more data.
        swRefresh.finishRefreshWithNoMoreData();
        swRefresh.finishLoadMore(true);
    }

    @Override
    public void showDynamicList(DynamicListEntity dynamicListEntity) {
        LogUtil.d("dynamicListEntity:{}", AppTools.getGson().toJson(dynamicListEntity));
        LogUtil.d("dynamicListEntity lastTs:{}", lastTs);
        LogUtil.d("dynamicAdapter lastTs:{} dynamicListEntity:{}", lastTs, AppTools.getGson().toJson(dynamicListEntity));
        // Stamped on every reply, empty or not, which restarts the refresh throttle.
        lastRefreshTime = System.currentTimeMillis();
        if (dynamicListEntity == null || dynamicListEntity.getList() == null || dynamicListEntity.getList().size() <= 0) {
            // An empty first page clears the list but still shows a post waiting from a publish;
            // an empty later page only ends load-more.
            if (lastTs == 0 && lastId == 0) {
                dynamicAllList.clear();
                noDataRefresh();
                dealPublishDynamic();
                dynamicAdapter.notifyDataSetChanged();
            }
            dynamicAdapter.loadMoreEnd();
            return;
        }
        if (lastTs == 0 && lastId == 0) {
            completeRefresh(true);
            dynamicAllList.clear();
            // After two seconds load-more is turned back on, and a one-pixel smooth scroll ends in
            // the idle scroll state, so the video pass runs on the new rows.
            rv_dynamic.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dynamicAdapter.setEnableLoadMore(true);
                    rv_dynamic.smoothScrollBy(0, 1);
                }
            }, 2000);
        } else {
            dynamicAdapter.loadMoreComplete();
        }

        List<DynamicTopicInfo> list = dynamicListEntity.getList();
        // The server page may already contain the just-published post; its first copy in this page
        // is dropped so the local copy appears once, at the top.
        if (publishDynamic != null) {
            LogUtil.d("isNeedWaitRefresh1:{}", isNeedWaitRefresh);
            int udTopicId = publishDynamic.getTopicId();
            for (int i = 0; i < list.size(); i++) {
                LogUtil.d("isNeedWaitRefresh2:{}", isNeedWaitRefresh);
                if (list.get(i).getTopicId() == udTopicId) {
                    list.remove(i);
                    LogUtil.d("isNeedWaitRefresh3:{}", isNeedWaitRefresh);
                    break;
                }
            }
        }
        LogUtil.d("isNeedWaitRefresh4:{}", isNeedWaitRefresh);
        // Runs before addAll, so on a first page the published post sits at index 0 above the
        // page; on a later page it goes to the top of the existing list.
        dealPublishDynamic();
        dynamicAllList.addAll(list);
        dynamicAdapter.notifyDataSetChanged();

        // The list is non-empty here, and the next cursor comes from its last item; for example, a
        // last post with ts 5000 and id 42 makes the next call getDynamicList(tabId, -1, 5000,
        // 42).
        DynamicTopicInfo dynamicTopicInfo = (DynamicTopicInfo) dynamicAllList.get(dynamicAllList.size() - 1);
        lastTs = dynamicTopicInfo.getTs();
        lastId = dynamicTopicInfo.getTopicId();
    }


    @Override
    public void showGetDynamicError(Throwable e) {
        // A failed first page ends the refresh as failed and turns load-more back on; a failed
        // later page keeps the cursor, so the next load-more asks for the same page.
        if (lastTs == 0 && lastId == 0) {
            completeRefresh(false);
            dynamicAdapter.setEnableLoadMore(true);
        } else {
            dynamicAdapter.loadMoreComplete();
        }
    }

    @Override
    public void dealPublishResult(boolean publishFlag, DynamicTopicInfo publishDynamics) {
        // Stored before the checks, so each result replaces the one before it.
        publishDynamic = publishDynamics;
        if (loadPop != null) {
            loadPop.dismiss();
        }
        if (publishDynamic == null) {
            return;
        }
        // On success the draft for that post type is cleared: the text draft for type 1, the typed
        // draft otherwise.
        if (publishFlag) {
            if (publishDynamic.getType() == 1) {
                DynamicCommon.saveDraftText("");
            } else {
                DynamicCommon.saveDraft(null, publishDynamic.getType());
            }
            LogUtil.d("dealPublishResult isNeedWaitRefresh:{}", isNeedWaitRefresh);
            // While a refresh is pending, the post stays in publishDynamic, and showDynamicList
            // inserts it after dropping the server copy.
            if (isNeedWaitRefresh) {
                return;
            }
            dealPublishDynamic();
            dynamicAdapter.notifyDataSetChanged();
        }
    }

    private void dealPublishDynamic() {
        // Clearing the flag here means a later publish result is inserted at once.
        isNeedWaitRefresh = false;
        if (publishDynamic == null) {
            return;
        }
        // Only edits the list; callers notify the adapter afterwards.
        dynamicAllList.add(0, publishDynamic);
        publishDynamic = null;
        TipsToastTools.showOKToastShort(getActivity(), "发表成功");
    }


    @Override
    public void jumpToHomePublishDynamic(boolean isNewPerson) {
    }

    @Override
    public void jumpDynamicList(PublishBody publishBody, int defaultTabId, List<String> photos) {
    }

    @Override
    public void PublishDynamic(PublishBody publishBody, int tabId, List<String> photos) {
        LogUtil.d("publishDynamic defaultTabId:{}", tabId);
        // Each publish event names a tab, and only the fragment showing that tab handles it.
        if (tabId != this.tabId) {
            return;
        }
        // The user cannot dismiss this popup; it stays until dealPublishResult dismisses it.
        loadPop = new XPopup.Builder(getActivity())
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .isLightStatusBar(true)
                .asCustom(new TipsLoadDialog(getActivity(), "瞬间正在发表中…"))
                .show();
        // Type 1 posts the text directly, type 2 uploads the photos first, and type 3 uploads the
        // video; any other type starts no request.
        if (publishBody.getType() == 1) {
            publishPresenter.publishDynamic(publishBody);
        } else if (publishBody.getType() == 2) {
            publishPresenter.getTokenAndUpload(photos, true, publishBody);
        } else if (publishBody.getType() == 3) {
            publishPresenter.uploadVideoPhoto(publishBody);
        }
    }

    @Override
    public void dynamicDeleteDo(int topicId) {
        // Removes the first item whose topic id matches; an id not in the list changes nothing.
        if (dynamicAllList != null && dynamicAllList.size() > 0) {
            boolean isHave = false;
            int index = -1;
            for (int i = 0; i < dynamicAllList.size(); i++) {
                DynamicTopicInfo entity = (DynamicTopicInfo) dynamicAllList.get(i);
                if (entity.getTopicId() == topicId) {
                    index = i;
                    isHave = true;
                    break;
                }
            }
            if (isHave && index >= 0) {
                dynamicAllList.remove(index);
                dynamicAdapter.notifyDataSetChanged();
            }
        }
    }

}
