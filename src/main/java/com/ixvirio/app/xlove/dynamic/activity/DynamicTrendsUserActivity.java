/*
 * Shows one user's posts in a paged list with pull-to-refresh and load-more, and lets the owner
 * change a post's visibility or delete it. The uid comes from the launch intent and falls back to
 * the signed-in account. Refresh zeroes the lastId/lastTs cursor, load-more sends the last loaded
 * item's values, and the presenter answers through showTrendsUser, which appends to topicLists.
 * Owner actions go out through modifyStatus and come back in modifyStatusSuccess. Like and delete
 * events arriving from EventBus edit the same list in place. When scrolling stops, video items on
 * screen are started or paused.
 */
package com.ixvirio.app.xlove.dynamic.activity;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.router.Router;
import com.dorrotro.lib.eventbus.EventBus;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.AppUtils;
import com.dorrotro.lib.utils.ServiceUtils;
import com.dorrotro.lib.utils.SizeUtils;
import com.dorrotro.lib.utils.ToastUtils;
import com.dorrotro.lib.utils.Utils;
import com.valletro.floatingview.PartyFloatingManager;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;
import com.ixvirio.app.R;
import com.ixvirio.app.common.view.activity.LoveTitleBarActivity;
import com.ixvirio.app.widget.refresh.ClassicsFooter;
import com.ixvirio.app.widget.refresh.ClassicsHeader;
import com.ixvirio.app.xlove.dynamic.DynamicCommon;
import com.ixvirio.app.xlove.dynamic.adapter.DynamicTrendsUserAdapter;
import com.ixvirio.app.xlove.dynamic.dialog.DynamicDetailOwnerActionDialog;
import com.ixvirio.app.xlove.dynamic.entity.DynamicPicture;
import com.ixvirio.app.xlove.dynamic.entity.DynamicTopicInfo;
import com.ixvirio.app.xlove.dynamic.entity.DynamicTrendsUserEntity;
import com.ixvirio.app.xlove.dynamic.entity.SquareConfigEntity;
import com.ixvirio.app.xlove.dynamic.event.DoLikeEvent;
import com.ixvirio.app.xlove.dynamic.event.DynamicTrendsEvent;
import com.ixvirio.app.xlove.dynamic.event.PublishEvent;
import com.ixvirio.app.xlove.dynamic.presenter.DynamicTrendsUserPresenter;
import com.ixvirio.app.xlove.dynamic.presenter.SquarePresenter;
import com.ixvirio.app.xlove.dynamic.view.DynamicTrendsUserView;
import com.ixvirio.app.xlove.party.PartyRoomService;
import com.ixvirio.app.xlove.party.dialog.CommonCenterDialog;
import com.ixvirio.app.xlove.party.view.PartyFloatingUtils;
import com.ixvirio.app.xlove.view.activity.XLoveMainActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the presenter's view callbacks plus the like and delete event interfaces, so
 * presenter results and bus events all land here and edit topicLists.
 */
public class DynamicTrendsUserActivity extends LoveTitleBarActivity implements DynamicTrendsUserView, DoLikeEvent, DynamicTrendsEvent {
    private RecyclerView rv_trends_user;
    private LinearLayout ll_dynamic_trends_gone;
    private SmartRefreshLayout srv_trends_refresh;
    private DynamicTrendsUserAdapter trendsUserAdapter;
    private SquarePresenter squarePresenter;
    private DynamicTrendsUserPresenter trendsUserPresenter;
    /**
     * The same instance is handed to the adapter in initRecyclerView, so every add, remove or
     * setter here followed by notifyDataSetChanged updates the screen; reassigning the field would
     * detach it from the adapter.
     */
    private List<DynamicTopicInfo> topicLists;
    /**
     * Topic id of the last loaded item; lastId and lastTs both being zero means the next result is
     * a first page.
     */
    private long lastId;//列表分页所需
    /**
     * Timestamp of the last loaded item, sent with lastId on load-more and zeroed together with it
     * on refresh.
     */
    private long lastTs;//上拉刷新
    private Button top_rightBtn;
    /**
     * Whose posts are shown; comparing it with the account uid decides the title, the publish
     * button and the adapter's viewer flag.
     */
    private long uid;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_dynamic_trends_user;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A uid of zero or less means the intent named no user, so the page falls back to the
        // signed-in user's own posts.
        uid = Router.Xlove.getDynamicTrendsUserActivityStation(getIntent()).getUid();
        if (uid <= 0) {
            uid = AccountManager.getAccount().getUid();
        }

        // Must run after uid is resolved, because it compares uid with the account to pick the
        // owner layout.
        dealTopBar();

        // initView must come before bindListen, since bindListen attaches listeners to
        // trendsUserAdapter and rv_trends_user, which only exist once initView has run.
        initView();
        bindListen();

        // Analytics event sent each time the screen is created.
        MobclickAgent.onEvent(Utils.getApp(), "com.xiaoenailove.square.mine");
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Re-attaches the party floating view to this activity on every resume and shows it only
        // while PartyRoomService is running, hiding it otherwise.
        PartyFloatingUtils.addFloatingView(false);
        PartyFloatingManager.get().attach(this);

        if (ServiceUtils.isServiceRunning(PartyRoomService.class))
            PartyFloatingUtils.showFloatingView();
        else PartyFloatingUtils.hideFloatingView();
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
    }

    /**
     * Own posts get the "我的动态" title and a "发布" button on the right; anyone else's get the plain
     * "动态" title.
     */
    private void dealTopBar() {
        if (uid == AccountManager.getAccount().getUid()) {//自己是文字加右边发布按钮
            TextView title = topBarLayout.setTitle("我的动态");
            title.setTextColor(Color.BLACK);
            title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

            top_rightBtn = topBarLayout.addRightTextButton("发布", R.id.ui_topbar_item_rgiht);
            top_rightBtn.setPadding(0, 0, SizeUtils.dp2px(16), 0);
            top_rightBtn.setTextColor(Color.parseColor("#000000"));
            top_rightBtn.setTextSize(17);
            top_rightBtn.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            top_rightBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //发布到主页去
                    AppUtils.finishOtherActivities(XLoveMainActivity.class);
                    // The button does not publish here: it hands the request to the home screen by
                    // calling jumpToHomePublishDynamic(false) on the PublishEvent obtained from
                    // EventBus.postMain.
                    PublishEvent publishEvent = EventBus.postMain(PublishEvent.class);
                    publishEvent.jumpToHomePublishDynamic(false);
                }
            });
        } else {
            TextView title = topBarLayout.setTitle("动态");
            title.setTextColor(Color.BLACK);
            title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initView() {
        srv_trends_refresh = findViewById(R.id.srv_trends_refresh);
        rv_trends_user = findViewById(R.id.rv_trends_user);
        ll_dynamic_trends_gone = findViewById(R.id.ll_dynamic_trends_gone);
        initRecyclerView();

        //注册点赞事件结果接收
        EventBus.register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        // Undoes the EventBus.register done in initView, so like and delete events stop reaching
        // this screen once its window detaches, before onDestroy.
        super.onDetachedFromWindow();

        //取消点赞事件
        EventBus.unregister(this);
    }

    /**
     * Creates the shared list, both presenters and the adapter, then sets up refreshing; initView
     * calls it before registering for events.
     */
    private void initRecyclerView() {
        topicLists = new ArrayList<>();
        squarePresenter = new SquarePresenter();

        trendsUserPresenter = new DynamicTrendsUserPresenter();
        trendsUserPresenter.setView(this);
        // The second argument is true when viewing someone else's posts, telling the adapter it is
        // not the owner's view.
        trendsUserAdapter = new DynamicTrendsUserAdapter(topicLists, uid != AccountManager.getAccount().getUid(), this, squarePresenter);

        trendsUserAdapter.setListener(new DynamicTrendsUserAdapter.TrendsUserClickListener() {
            @Override
            public void onOwnerClick(DynamicTopicInfo topicInfo) {
                showOwnerActionDialog(topicInfo);
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        rv_trends_user.setLayoutManager(manager);
        rv_trends_user.setAdapter(trendsUserAdapter);

        //刷新数据
        initRefresh();
    }

    //刷新数据
    private void initRefresh() {
        // Header and footer are installed before autoRefresh so that the first load shows the
        // refresh header.
        srv_trends_refresh.setRefreshHeader(new ClassicsHeader(this));
        srv_trends_refresh.setRefreshFooter(new ClassicsFooter(this));
        srv_trends_refresh.autoRefresh();

        srv_trends_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Zeroing both cursors asks the presenter for the first page and makes
                // showTrendsUser clear the old items before appending.
                lastId = 0;
                lastTs = 0;
                trendsUserPresenter.getUserTrends(uid, lastId, lastTs, true, srv_trends_refresh);
            }
        });

        srv_trends_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Sends the cursors of the last loaded item; if the previous page came back empty
                // they are unchanged, so the same page is asked for again.
                trendsUserPresenter.getUserTrends(uid, lastId, lastTs, false, srv_trends_refresh);
            }
        });
    }

    private void bindListen() {
        trendsUserAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes topicLists directly, which is correct only because the
                // adapter holds this same list.
                Router.Xlove.createDynamicDetailsActivityStation()
                        .setTopicId(topicLists.get(position).getTopicId())
                        .start(DynamicTrendsUserActivity.this);
            }
        });

        //滚动监听事件
        rv_trends_user.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Video play and pause decisions happen only once scrolling settles to idle;
                // dragging and fling do nothing.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:    //完成
                        RecyclerView.LayoutManager layoutManager = rv_trends_user.getLayoutManager();
                        if (layoutManager instanceof LinearLayoutManager) {
                            LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;

                            //是否滚动到顶部或底部
                            boolean isScrollTop = !ViewCompat.canScrollVertically(recyclerView, -1);
                            // canScrollVertically returning false for -1 means the list is at its
                            // top, and for 1 that it is at its bottom.
                            boolean isScrollBottom = !ViewCompat.canScrollVertically(recyclerView, 1);
                            LogUtil.d("isScrollTop:{} isScrollBottom:{}",isScrollTop,isScrollBottom);

                            //动态第一条是视频则播放第一条，最后一条为视频则播放最后一条
                            boolean isFirstPlay = false;
                            boolean isLastPlay = false;
                            // At the top, an empty list or a first item without a video returns
                            // from the listener without touching any video view.
                            if (isScrollTop) {
                                if (topicLists == null || topicLists.size() == 0) return;
                                DynamicPicture video = topicLists.get(0).getVideo();
                                if (video == null) return;
                                // The first item counts as playable only if its video has a
                                // non-empty URL.
                                isFirstPlay = !TextUtils.isEmpty(video.getUrl());
                            }
                            // Same check at the bottom for the last item; when both ends are
                            // reached, as with a short list, both flags can be set.
                            if (isScrollBottom) {
                                if (topicLists == null || topicLists.size() == 0) return;
                                DynamicPicture video = topicLists.get(topicLists.size() - 1).getVideo();
                                if (video == null) return;
                                isLastPlay = !TextUtils.isEmpty(video.getUrl());
                            }

                            //循环可见item来判定播放范围
                            int mFirstVisiblePosition = linearManager.findFirstVisibleItemPosition();
                            int mLastVisiblePosition = linearManager.findLastVisibleItemPosition();
                            Log.d("rvVideo", "onScrollStateChanged " + "mFirstVisiblePosition:" + mFirstVisiblePosition + " --- mLastVisiblePosition:" + mLastVisiblePosition);

                            // Span of visible adapter positions; for example first 3 and last 5
                            // give 2, so children 0 to 2 are visited, counted from the first
                            // attached child view.
                            int invokeNum = mLastVisiblePosition - mFirstVisiblePosition;

                            boolean isAutoPlayVideo = DynamicCommon.checkIsAutoPlayVideo();

                            for (int i = 0; i <= invokeNum; i++) {
                                Log.i("rvVideo", "输出当前获取的Item:" + i);
                                // A child index with no attached view is skipped rather than
                                // ending the pass.
                                if (rv_trends_user.getChildAt(i) == null) continue;

                                View childAt = rv_trends_user.getChildAt(i);
                                PLVideoTextureView mVideoView = childAt.findViewById(R.id.plVideoView);
                                View viewCover = childAt.findViewById(R.id.fl_cover);
                                View viewLoading = childAt.findViewById(R.id.ll_loading);
                                // The first child without a player view ends the whole listener,
                                // so children after it keep their current play state.
                                if (mVideoView == null) return;

                                LogUtil.d("isScrollTop isFirstPlay:{}", isFirstPlay);
                                // Child 0 starts playing if it is idle and autoplay is allowed;
                                // otherwise its cover shows and loading hides; any other child
                                // gets its cover back and is paused.
                                if (isFirstPlay) {
                                    if (i==0){
                                    if (mVideoView.isPlaying() == false && isAutoPlayVideo) {
                                        mVideoView.start();
                                        viewCover.setVisibility(View.GONE);
                                    } else {
                                        viewCover.setVisibility(View.VISIBLE);
                                        viewLoading.setVisibility(View.GONE);
                                    }
                                    }else{
                                    viewCover.setVisibility(View.VISIBLE);
                                    mVideoView.pause();
                                    }
                                    // The break ends the loop after the first child handled in
                                    // this branch.
                                    break;
                                }

                                // Same rule for the last visible child, which is matched when i
                                // equals invokeNum; the break again stops after one handled child.
                                if (isLastPlay) {
                                    if (i==invokeNum){
                                    if (mVideoView.isPlaying() == false&& isAutoPlayVideo) {
                                        mVideoView.start();
                                        viewCover.setVisibility(View.GONE);
                                    } else {
                                        viewCover.setVisibility(View.VISIBLE);
                                        viewLoading.setVisibility(View.GONE);
                                    }
                                    }else{
                                    viewCover.setVisibility(View.VISIBLE);
                                    mVideoView.pause();
                                    }
                                    break;
                                }

                                // Raw on-screen pixel position of the child's top edge, used in
                                // place of visibility percentages.
                                int[] outLocation = new int[2];
                                childAt.getLocationOnScreen(outLocation);
                                Log.d("rvVideo", "outLocation: " + outLocation[1]);

                                // A child whose top edge lies strictly between 300 and 700 pixels
                                // plays, subject to the autoplay setting; for example 450 plays,
                                // while 250 or 800 is covered and paused. The bounds are pixels,
                                // not dp.
                                if (outLocation[1] < 700 && outLocation[1] > 300) {
                                    if (mVideoView.isPlaying() == false&& isAutoPlayVideo) {
                                        mVideoView.start();
                                        viewCover.setVisibility(View.GONE);
                                    } else {
                                        viewLoading.setVisibility(View.GONE);
                                        viewCover.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    viewCover.setVisibility(View.VISIBLE);
                                    mVideoView.pause();
                                }
                            }
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING://拖动
                    case RecyclerView.SCROLL_STATE_SETTLING://惯性

                        break;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });
    }

    //展示点击更多弹出框
    private void showOwnerActionDialog(DynamicTopicInfo topicInfo) {
        DynamicDetailOwnerActionDialog.DetailOwnerActionListener actionListener = new DynamicDetailOwnerActionDialog.DetailOwnerActionListener() {
            @Override
            public void onClick(SquareConfigEntity.VisibleList visibleList) {
                if (visibleList.getType() >= 0) {
                    trendsUserPresenter.modifyStatus(1, topicInfo.getTopicId(), visibleList.getType(),
                            false);
                } else if (visibleList.getType() == -1) {
                    deleteTopicDialog(topicInfo.getTopicId());
                }
            }
        };
        // The dialog is built with mode 1, the same topic type passed to modifyStatus.
        DynamicDetailOwnerActionDialog dialog = new DynamicDetailOwnerActionDialog(this, actionListener, 1);
        new XPopup.Builder(this)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(true)
                .hasShadowBg(true)
                .hasStatusBarShadow(false)
                .popupAnimation(PopupAnimation.TranslateAlphaFromBottom)
                .asCustom(dialog)
                .show();
    }

    //再次确认是否删除
    private void deleteTopicDialog(int topicId) {
        // Deletion goes through modifyStatus with topic type 1, visibility 0 and the delete flag
        // true; cancel only closes the dialog.
        CommonCenterDialog centerContentDialog = new CommonCenterDialog(this);
        centerContentDialog.setContent("确认删除？");
        centerContentDialog.hasCancel(true);
        centerContentDialog.setOnClickListener(new CommonCenterDialog.OnClickListener() {
            @Override
            public void cancelClick(CommonCenterDialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void ensureClick(CommonCenterDialog dialog) {
                dialog.dismiss();
                trendsUserPresenter.modifyStatus(1, topicId, 0, true);
            }
        });
        new XPopup.Builder(DynamicTrendsUserActivity.this)
                .asCustom(centerContentDialog)
                .show();
    }

    @Override
    public void showTrendsUser(DynamicTrendsUserEntity trendsUserEntity) {
        // Only a non-empty page changes the list, and it also hides the empty-state view.
        if (trendsUserEntity != null && trendsUserEntity.getList() != null && trendsUserEntity.getList().size()>0) {
            ll_dynamic_trends_gone.setVisibility(View.GONE);
            // Both cursors at zero mean a refresh or the first load, so the old items are cleared
            // and the new page replaces them instead of being appended.
            if (lastTs <= 0 && lastId <= 0) {
                topicLists.clear();//清空数据
            }
            topicLists.addAll(trendsUserEntity.getList());
            trendsUserAdapter.notifyDataSetChanged();
            // The next cursor comes from the page's last item; for example a page ending with
            // topic 512 at ts 1700 makes the next load-more send 512 and 1700.
            lastId = trendsUserEntity.getList().get(trendsUserEntity.getList().size() - 1).getTopicId();
            lastTs = trendsUserEntity.getList().get(trendsUserEntity.getList().size() - 1).getTs();
        } else {
            // An empty first page switches to the empty state; an empty later page leaves the
            // existing list as it is.
            if (lastId <= 0 && lastTs <= 0) {
               visibleEmpty();
            }
        }
    }

    @Override
    public void modifyStatusSuccess(int topicType, int topicId, int visibleType, boolean isDelete) {
        // Linear search by topic id; the index stays -1 when the post is not in the loaded list.
        int topicIndex = -1;
        for (int i = 0; i < topicLists.size(); i++) {
            if (topicLists.get(i).getTopicId() == topicId) {
                topicIndex = i;
                break;
            }
        }
        // The visibility label is looked up from the square config; if no title matches or the
        // post is not loaded, only the toast appears.
        if (topicType == 1 && !isDelete) {//修改权限成功
            ToastUtils.showShort("修改权限成功");
            String visibleName = getVisibleName(visibleType);
            if (!visibleName.isEmpty() && topicIndex >= 0) {
                topicLists.get(topicIndex).setVisible(visibleName);
                trendsUserAdapter.notifyDataSetChanged();
            }
        } else if (topicType == 1 && isDelete) {//删除成功
            ToastUtils.showShort("删除成功");
            if (topicIndex >= 0) {
                topicLists.remove(topicIndex);
                trendsUserAdapter.notifyDataSetChanged();
            }

            // Deleting the last remaining post switches to the empty state.
            if ((topicLists==null)||(topicLists!=null&&topicLists.size()<=0)){
                visibleEmpty();
            }
        }
    }

    //无数据状态
    private void visibleEmpty(){
        // Also disables refresh and load-more; nothing in this class re-enables them or shows the
        // list again, so the empty state lasts as long as the activity.
        ll_dynamic_trends_gone.setVisibility(View.VISIBLE);
        rv_trends_user.setVisibility(View.GONE);
        srv_trends_refresh.setEnableRefresh(false);
        srv_trends_refresh.setEnableLoadMore(false);
    }

    //获取权限类型
    private String getVisibleName(int visibleType) {
        // Returns the title of the first config entry whose type matches, or an empty string when
        // the config is null, its list is empty, or no entry matches.
        SquareConfigEntity configEntity = DynamicCommon.getSquareConfig();
        String strVisible = "";
        if (configEntity != null) {
            if (configEntity.getVisible_list() != null && configEntity.getVisible_list().size() > 0) {
                for (int i = 0; i < configEntity.getVisible_list().size(); i++) {
                    if (visibleType == configEntity.getVisible_list().get(i).getType()) {
                        strVisible = configEntity.getVisible_list().get(i).getTitle();
                        return strVisible;
                    }
                }

                return strVisible;
            } else {
                return strVisible;
            }
        } else {
            return strVisible;
        }
    }

    @Override
    public void doLike(int topicId, boolean doLike) {
        int topicIndex = -1;
        for (int i = 0; i < topicLists.size(); i++) {
            if (topicLists.get(i).getTopicId() == topicId) {
                topicIndex = i;
                break;
            }
        }
        if (topicIndex >= 0) {
            topicLists.get(topicIndex).setIsLike(doLike);
            topicLists.get(topicIndex).setLikeCnt(doLike ? topicLists.get(topicIndex).getLikeCnt() + 1
                    : topicLists.get(topicIndex).getLikeCnt() - 1);
            trendsUserAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void dynamicDeleteDo(int topicId) {
        // Removes a post deleted elsewhere from the list; unlike modifyStatusSuccess, it does not
        // switch to the empty state when the list becomes empty.
        if (topicLists == null || (topicLists != null && topicLists.size() <= 0)) return;

        int index = -1;
        for (int i = 0; i < topicLists.size(); i++) {
            if (topicLists.get(i).getTopicId() == topicId) {
                index = i;
                break;
            }
        }

        if (index >= 0) {
            topicLists.remove(index);
            trendsUserAdapter.notifyDataSetChanged();
        }
    }
}
