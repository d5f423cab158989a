/*
 * Shows one forum topic with its replies in a refreshable list, plus a bottom menu for collecting,
 * jumping to the comments, writing a reply and sharing. onCreate reads a TopicStation from the
 * intent and draws any topic model it already carries at once, then asks the injected presenter to
 * load the topic. Presenter callbacks (refreshList, refreshReplyList, addReplyList, addDivider,
 * onReplySuccess and others) edit the shared mTopicList, which holds the topic at index 0 once
 * refreshList has run, and pass it to the adapter. Adapter callbacks report views and positions
 * that drive scrolling and ad filling, and item clicks all arrive at onClick(View, int) keyed by
 * ForumConstant click types. On leaving, backAction puts the topic, the follow state and the
 * packet flag into the result intent.
 */
package com.ixvirio.app.feature.forum.view.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrotro.common.app.dialog.ConfirmDialog;
import com.dorrotro.common.event.AdReportEvent;
import com.dorrotro.common.executor.net.DefaultSubscriber;
import com.dorrotro.common.framwork.IView;
import com.dorrotro.common.glide.listener.RecyclerViewPauseOnScrollListener;
import com.dorrotro.common.manager.AdConfigManager;
import com.dorrotro.common.router.Router;
import com.dorrotro.common.router.forum.TopicStation;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.common.tools.TipDialogTools;
import com.dorrotro.feature.packet.PacketDialog;
import com.dorrotro.feature.packet.PacketDialogBuilder;
import com.dorrotro.lib.eventbus.EventBus;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.ui.widget.dialog.BottomSheet;
import com.dorrotro.lib.utils.StringUtils;
import com.ixvirio.app.data.net.forum.ForumApi;
import com.ixvirio.app.data.net.forum.PacketCountEntity;
import com.ixvirio.app.data.net.forum.PacketEntity;
import com.ixvirio.app.domain.model.forum.ForumReviewRankEntity;
import com.ixvirio.app.domain.repository.ForumRepository;
import com.ixvirio.app.domain.repository.ForumSettingRepository;
import com.ixvirio.app.feature.forum.R;
import com.ixvirio.app.feature.forum.internal.di.components.DaggerForumActivityComponent;
import com.ixvirio.app.feature.forum.internal.di.components.ForumActivityComponent;
import com.ixvirio.app.feature.forum.internal.di.modules.ForumActivityModule;
import com.ixvirio.app.feature.forum.model.ForumDataTopicModel;
import com.ixvirio.app.feature.forum.model.ForumReplyModel;
import com.ixvirio.app.feature.forum.model.ForumTopicAdModel;
import com.ixvirio.app.feature.forum.model.ForumTopicModel;
import com.ixvirio.app.feature.forum.model.ForumTopicRecommendModel;
import com.ixvirio.app.feature.forum.model.ItemModel;
import com.ixvirio.app.feature.forum.model.TopicReplyAdModel;
import com.ixvirio.app.feature.forum.model.TopicReplyGDTAdModel;
import com.ixvirio.app.feature.forum.model.mapper.ForumDataMapper;
import com.ixvirio.app.feature.forum.model.mapper.TopicModelMapper;
import com.ixvirio.app.feature.forum.presenter.ForumTopicPresenter;
import com.ixvirio.app.feature.forum.repository.ForumTopicRepository;
import com.ixvirio.app.feature.forum.repository.datasoure.RemoteDatasource;
import com.ixvirio.app.feature.forum.utils.ForumHelper;
import com.ixvirio.app.feature.forum.utils.ForumShare;
import com.ixvirio.app.feature.forum.utils.ForumUtils;
import com.ixvirio.app.feature.forum.view.ForumTopicView;
import com.ixvirio.app.feature.forum.view.adapter.ForumTopicAdapter;
import com.ixvirio.app.feature.forum.view.viewholder.ForumListItemBaseViewHolder;
import com.ixvirio.app.feature.forum.view.widget.ForumCommentView;
import com.ixvirio.app.feature.skinlib.SkinManager;
import com.ixvirio.app.share.PlatformShareActionListener;
import com.ixvirio.app.ui.component.view.ResizeLayout;
import com.ixvirio.app.ui.component.view.recyclerview.RefreshRecyclerView;
import com.ixvirio.app.ui.component.view.textview.InputObject;
import com.ixvirio.app.ui.component.view.textview.MultiActionTextViewClickListener;
import com.ixvirio.app.utils.extras.AndroidUtils;
import com.ixvirio.app.utils.extras.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import com.ixvirio.app.feature.forum.constant.ForumConstant;

/**
 * 帖子详情
 */
public class ForumTopicActivity extends ForumBaseActivity implements ForumTopicView, ForumTopicAdapter.OnItemViewClick, RefreshRecyclerView.OnRefreshListener, MultiActionTextViewClickListener, PlatformShareActionListener, ForumCommentView.CommentInputListener, ResizeLayout.OnResizeListener, ForumTopicAdapter.ViewListener, IView {

    /**
     * Compared with mFrom. When they match, refreshList hides the reply banner, the scroll
     * listener never shows it, addDivider smooth-scrolls to the new item and the adapter gets its
     * notification flag. onRefresh clears mFrom, so the first pull-to-refresh ends this mode.
     */
    private static final String FROM_NOTIFICATION = "ForumNotificationActivity";//从对话列表进去的

    /**
     * Does all loading and posting. onCreate sets its view, and the lifecycle callbacks below
     * forward start, pause, stop and destroy to it.
     */
    @Inject
    protected ForumTopicPresenter mPresenter;
    /**
     * Read once, in initRecyclerView, to set mAutoLoad from the only-Wi-Fi image setting.
     */
    @Inject
    protected ForumSettingRepository mConfigRepository;
    /**
     * Configured in initRecyclerView and given mTopicList again after every change to that list.
     */
    @Inject
    protected ForumTopicAdapter mForumTopicAdapter;
    @Inject
    protected ForumShare mForumShare;
    @Inject
    protected ForumHelper mForumHelper;
    @Inject
    protected ForumRepository forumRepository;
    /**
     * Turns the ForumDataTopicModel carried by the intent into the ForumTopicModel the adapter
     * draws.
     */
    @Inject
    protected TopicModelMapper mapper;

    /**
     * Parsed from the intent in onCreate. refreshList reads it again for the packet flag, and the
     * packet click reads it for the PacketCountEntity.
     */
    private TopicStation topicStation;
    private ResizeLayout mRootView;//根布局
    private ForumCommentView mCommentView;
    private RefreshRecyclerView mRecyclerView;
    private ImageView mCollectIcon;
    private ForumActivityComponent mForumActivityComponent;

    private LinearLayout mMenuContainer;//固定的菜单布局

    /**
     * Rebuilt on every showReportPopupWindow call unless the previous popup is still showing.
     */
    private PopupWindow reportPopupWindow;
    /**
     * Built lazily on the first showMenuDialog call and reused afterwards, together with the
     * replyId captured at that first build.
     */
    private BottomSheet menuDialog;
    private BottomSheet reportDialog;
    /**
     * The replyId that reportDialog was built for. A different id forces a rebuild.
     */
    private int reportDialogReplyId;
    private LinearLayout mReplyOrder;
    private TextView mOrder;
    private ImageView mNarrow;
    /**
     * Adapter data. Index 0 is the topic model and the replies, dividers and ads follow it.
     */
    private List<ItemModel> mTopicList;
    /**
     * False when the forum profile allows image loading only on Wi-Fi. It is passed to every
     * adapter refresh.
     */
    private boolean mAutoLoad = true;
    /**
     * Bottom edge, in list coordinates, of the reply being answered. onInputPop uses it once and
     * then resets it to 0.
     */
    private int mScrollTargetHeight;
    private TextView mCommentCountTv;
    /**
     * Stays -1 until resolveToIntent takes the id from the intent's topic model or from the
     * station.
     */
    private int mTopicId = -1;//帖子id
    /**
     * Sent with getTopic. refreshNotificationReplyList sets it back to -1, so the targeted reply
     * page is served only once.
     */
    private int mNotificationId = -1;
    /**
     * Item view of the topic body, set by the adapter. Its Y plus its height gives how far the
     * body still reaches onto the screen.
     */
    private View mHeadView;
    /**
     * Y offset of the topic body, saved while scrolling when its bottom is more than a quarter of
     * the screen down, so the comment button can scroll back to it.
     */
    private int mHeadHeight;

    private View mCurrentRecordItem;//通知列表进来后，记录列表里评论的item
    /**
     * Latest Y of mCurrentRecordItem, refreshed on every scroll and used as the scroll offset when
     * jumping back to that comment.
     */
    private int mCurrentRecordItemHeight;
    /**
     * Group id and name taken from the intent's topic model. They feed the group bar and the group
     * detail screen.
     */
    private int mGroupId;
    private String mGroupName;
    /**
     * One confirm dialog, reused for deleting the topic and replies. Its listener is replaced on
     * every show.
     */
    private ConfirmDialog mTipDialog;
    private LinearLayout mReplyBanner;

    private ForumTopicModel mForumTopicModel;
    /**
     * Set by the adapter through onCreateFollowBtn, or by the follow click. It stays null until
     * then, so every use checks for null.
     */
    private TextView mFollowBtn;
    /**
     * Request codes for activities started for a result. onActivityResult handles
     * REQUEST_CODE_REPORT, REQUEST_CODE_REPORT_IMAGE and REQUEST_FORUM_USER_DETAIL.
     */
    private static final int REQUEST_CODE_REPORT = 19;
    private static final int REQUEST_FORUM_USER_DETAIL = 22;
    private static final int REQUEST_CODE_REPORT_IMAGE = 20;
    /**
     * Spinner shown in place of the follow text while a follow request is running, and hidden by
     * onFollowSucceed.
     */
    private View mFollowProgressView;
    private TextView mReplyCount;
    /**
     * Created in onCreate rather than injected, passed to the presenter, used for ad removal and
     * packet opening, and released in onDestroy.
     */
    private ForumTopicRepository adRepository;
    private String mFrom;
    /**
     * Null until the topic changes. "action_update" follows a reply added or deleted and
     * "action_delete" follows a topic deletion. When it is set, backAction returns the topic data.
     */
    private String action;
    /**
     * Set once a packet is opened. refreshList then stops offering the packet, and backAction
     * reports the topic id.
     */
    private boolean hasOpenPacket = false;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_forum_topic;
    }

    /**
     * Handles the title-bar back button and the four bottom-menu buttons.
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (v.getId() == R.id.ui_topbar_item_left_back) {
            backAction();
        } else if (viewId == R.id.btn_mark) {
            mPresenter.collectTopic();
        } else if (viewId == R.id.btn_comment) {
            // When the count bubble shows and the topic view is known, this button switches
            // between the topic and its comments. If the topic body has scrolled away, it scrolls
            // back to the saved offset. If the body ends inside the list, it jumps to the
            // remembered comment only when the body sits exactly at the top, and otherwise clears
            // the saved state and goes to the top. Example: list 1600 high, body Y -200 and height
            // 1000 gives bottom 800 < 1600, but Y is not 0, so it scrolls to the top.
            if (mCommentCountTv.getVisibility() == View.VISIBLE && null != mHeadView) {
                if (null == mHeadView.getParent() || mHeadView.getY() + mHeadView.getHeight() <= 0) {
                    mRecyclerView.scrollToPositionWithOffset(0, mHeadHeight);
                    return;
                }
                if (mHeadView.getY() + mHeadView.getHeight() < mRecyclerView.getHeight()) {
                    if (mHeadView.getHeight() <= mRecyclerView.getHeight()) {
                        if (mCurrentRecordItem != null && mHeadView.getY() == 0f) {
                            mRecyclerView.scrollToPositionWithOffset((Integer) mCurrentRecordItem.getTag(R.id.tag_item_index), mCurrentRecordItemHeight);
                            return;
                        }
                    }
                    mCurrentRecordItem = null;
                    mCurrentRecordItemHeight = 0;
                    mHeadHeight = 0;
                    mRecyclerView.scrollToPositionWithOffset(0, 0);
                    return;
                }
                // The topic body reaches past the list bottom, so jump to the comment area: the
                // remembered comment if there is one, otherwise the type 0 item found by the
                // adapter.
                if (mCurrentRecordItem == null) {
                    int titilePosition = mForumTopicAdapter.findPositionByType(0);
                    mRecyclerView.scrollToPositionWithOffset(titilePosition, mCurrentRecordItemHeight);
                    return;
                }
                mRecyclerView.scrollToPositionWithOffset((Integer) mCurrentRecordItem.getTag(R.id.tag_item_index), mCurrentRecordItemHeight);
            } else {
                // With no reply count shown, or no topic view yet, the button only returns to the
                // top.
                mRecyclerView.scrollToPositionWithOffset(0, 0);
            }
        } else if (viewId == R.id.btn_edit) {
            // isCanReply shows its own prompt when posting is not allowed, so the input opens only
            // on success.
            if(isCanReply()){
                mCommentView.pop();
                mCommentView.setHint(getString(R.string.hint_forum_comment_input));
            }
        } else if (viewId == R.id.btn_share) {
            // Debug builds ask the presenter's checkShare first, and the view callback canShare
            // opens the dialog. Other builds open it directly.
            if (AppTools.isDebug()) {
                mPresenter.checkShare();
            } else {
                showShareDialog();
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters. Views must be bound before the listeners are attached, and
        // initRecyclerView creates mTopicList before resolveToIntent may call refreshList, which
        // reads that list.
        super.onCreate(savedInstanceState);
        topicStation = Router.Forum.getTopicStation(getIntent());
        initView();
        mRootView.setOnResizeListener(this);
        mCommentView.setCommentListener(this);
        mPresenter.setView(this);
        initRecyclerView(mRecyclerView);
        // The spinner starts here. refreshList or refreshFail turns it off.
        mRecyclerView.setRefreshing(true);

        resolveToIntent(topicStation);

        // Built after initRecyclerView has run and handed to the presenter before the first load
        // request.
        adRepository = new ForumTopicRepository(new RemoteDatasource(new ForumApi()));
        mPresenter.setAdRepository(adRepository);

        // A station asking for a special comment loads the topic together with that user's
        // comment. Otherwise a normal load runs, with the notification id when there is one.
        if (topicStation.getShowSpecialComment()) {
            mPresenter.getTopicWithUserComment(mTopicId, topicStation.getSpecialUid());
        } else {
            mPresenter.getTopic(mTopicId, mNotificationId);
        }
    }

    /**
     * Binds the layout views used later and attaches the shared click listener to the four
     * bottom-menu buttons.
     */
    private void initView() {
        mRootView = findViewById(R.id.rl_root);
        mCommentView = findViewById(R.id.comment_view);
        mRecyclerView = findViewById(R.id.forum_list_swipeRefreshLayout);
        mCollectIcon = findViewById(R.id.btn_mark);
        mMenuContainer = findViewById(R.id.ll_fake_input);
        mReplyBanner = findViewById(R.id.ll_forum_detail_reply_banner);
        mReplyCount = findViewById(R.id.tv_item_detail_reply_empty_count);
        mCommentCountTv = findViewById(R.id.tv_comment_count);
        mReplyOrder = findViewById(R.id.ll_item_detail_reply_discuss_order);
        mOrder = findViewById(R.id.tv_item_detail_reply_empty_order);
        mNarrow = findViewById(R.id.im_item_detail_reply_empty_order);

        findViewById(R.id.btn_mark).setOnClickListener(customClickListener);
        findViewById(R.id.btn_comment).setOnClickListener(customClickListener);
        findViewById(R.id.btn_edit).setOnClickListener(customClickListener);
        findViewById(R.id.btn_share).setOnClickListener(customClickListener);
    }

    /**
     * When the station carries a full topic model, it is drawn at once and the id is taken from
     * it. Otherwise only the id comes from the station. The notification id and the source are
     * always read.
     */
    private void resolveToIntent(TopicStation topicStation) {
        ForumDataTopicModel topic = (ForumDataTopicModel) topicStation.getForumDataTopicModel();
        if (topic != null) {
            // The group the topic was listed under, shown on its group bar and opened from it.
            if (topic.getFrom() != null) {
                mGroupId = topic.getFrom().getId();
                mGroupName = topic.getFrom().getName();
            }
            mForumTopicModel = mapper.transform(topic);
            refreshList(mForumTopicModel);
            // mFollowBtn is usually still null here, because the adapter creates it later.
            // onCreateFollowBtn applies the same own-topic check then.
            if (mFollowBtn != null && mForumTopicModel != null) {
                if (mForumTopicModel.getOwnerId() == mForumHelper.getForumUserId()) {
                    mFollowBtn.setVisibility(View.GONE);
                } else {
                    mFollowBtn.setVisibility(View.VISIBLE);
                }
            }
            mTopicId = topic.getTopicId();
        } else {
            mTopicId = topicStation.getTopicId();
        }
        mNotificationId = topicStation.getNotifyId();
        mFrom = topicStation.getFrom();
        LogUtil.d("mGroupName:{},mGroupId:{},mFrom:{}", mGroupName, mGroupId, mFrom);
    }


    @Override
    protected void initializeInjector() {
        super.initializeInjector();
        mForumActivityComponent = DaggerForumActivityComponent
                .builder()
                .activityModule(getActivityModule())
                .applicationComponent(getApplicationComponent())
                .forumActivityModule(new ForumActivityModule())
                .build();
        mForumActivityComponent.inject(this);
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        topBarLayout.setTitle(R.string.forum_title_empty);
        topBarLayout.addLeftBackImageButton().setOnClickListener(customClickListener);
        // The icon varies with the skin. Both variants open the menu with replyId -1, which means
        // the topic itself.
        if (SkinManager.getInstance().isDefaultSkin()) {
            topBarLayout.addRightImageButton(R.drawable.forum_title_bar_icon_point_black, R.id.ui_topbar_item_rgiht).setOnClickListener(view -> showMenuDialog(ForumTopicActivity.this, -1));
        } else {
            topBarLayout.addRightImageButton(R.drawable.forum_title_bar_icon_point, R.id.ui_topbar_item_rgiht).setOnClickListener(view -> showMenuDialog(ForumTopicActivity.this, -1));
        }
    }

    private void initRecyclerView(ViewGroup viewGroup) {
        // The same instance is cast back to LinearLayoutManager in the scroll listeners, which
        // rely on that cast.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mTopicList = new ArrayList<>();
        mForumTopicAdapter.setOnItemViewClick(this);
        mForumTopicAdapter.setViewCreateListener(this);
        mForumTopicAdapter.setForumRepository(forumRepository);
        mForumTopicAdapter.setAdRepository(adRepository);
        mForumTopicAdapter.setmMultiActionTextviewClickListener(this);
        mForumTopicAdapter.setmMultiActionTextviewClickListener(this);

        mRecyclerView.setAdapter(mForumTopicAdapter);
        // The load-more footer is inflated against the list's parent. Paging stays off until
        // addReplyList or refreshReplyList gets a full page.
        View loadMoreView = LayoutInflater.from(getContext()).inflate(R.layout.view_forum_loadmore_progress, viewGroup, false);
        mForumTopicAdapter.setLoadMoreView(new ForumListItemBaseViewHolder(loadMoreView));
        mRecyclerView.disenableLoadmore();
        mRecyclerView.setOnRefreshListener(this);
        mRecyclerView.addOnScrollListener(new RecyclerViewPauseOnScrollListener(this, true, true, new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Scroll listener wrapped by RecyclerViewPauseOnScrollListener, which handles
                // image loading during scrolls. The inner code keeps the reply banner and the
                // saved positions in step with the scroll.
                int firstVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                // The type 0 item splits the topic from its replies. When there is none, position
                // 1 is used, the first item after the topic.
                int divider = mForumTopicAdapter.findPositionByType(0);
                if (divider == -1) {
                    divider = 1; //如果没有显示评论列表，则应该为1，因为此时数组中没有分割条
                }
                //不是从通知进来，且已滑过分割线时显示回复栏
                if (!FROM_NOTIFICATION.equals(mFrom) && divider <= firstVisibleItemPosition) {
                    renderReplyBanner(mForumTopicModel);
                    mReplyBanner.setVisibility(View.VISIBLE);
                } else {
                    mReplyBanner.setVisibility(View.GONE);
                }
                // The body Y is kept only while its bottom is more than a quarter of the screen
                // down. Example: screen 2000 gives a quarter of 500. Y -300 with height 1000 gives
                // bottom 700 > 500, so mHeadHeight is -300. Y -800 gives bottom 200, so
                // mHeadHeight is 0.
                if (mHeadView != null && mHeadView.getParent() != null && mHeadView.getHeight() + mHeadView.getY() >= 0) {
                    mHeadHeight = (int) (mHeadView.getY() + mHeadView.getHeight()) > (ScreenUtils.getScreenHeight(ForumTopicActivity.this) / 4) ? (int) mHeadView.getY() : 0;
                }
                if (mCurrentRecordItem != null && mCurrentRecordItem.getParent() != null) {
                    mCurrentRecordItemHeight = (int) mCurrentRecordItem.getY();
                }
            }
        }));
        //针对科大广告
        mRecyclerView.setOnScrollListener(new RefreshRecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // The two find calls below only compute positions. Their results are not used.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                layoutManager.findFirstVisibleItemPosition();
                layoutManager.findLastVisibleItemPosition();
                if (mForumTopicAdapter.getList() != null && mForumTopicAdapter.getList().size() > mForumTopicAdapter.adPosition) {
                    ItemModel topicReplyAdModel = (ItemModel) mForumTopicAdapter.getList().get(mForumTopicAdapter.adPosition);
                    LogUtil.d("科大广告位置={}", mForumTopicAdapter.adPosition);
                    LogUtil.d("科大广告数据={}", topicReplyAdModel);
                    if (topicReplyAdModel instanceof TopicReplyGDTAdModel) {
                        LogUtil.d("科大广告数据={}", ((TopicReplyGDTAdModel) topicReplyAdModel).getAdEntity());
                    }
                }
            }
        });
        // Tints the refresh spinner from a theme attribute, black by default. The TypedArray must
        // be recycled after reading.
        TypedArray typedArray = getContext().obtainStyledAttributes(new int[]{R.attr.forum_swiperefreshlayout_refrush});
        mRecyclerView.getSwipeRefreshLayout().setColorSchemeColors(
                typedArray.getColor(0, Color.BLACK)
        );
        typedArray.recycle();

        mAutoLoad = !mConfigRepository.getForumProfile().isOnlyWifiLoadImage();
    }

    /**
     * Order 0 shows the normal-order label with a down arrow, and any other value the reverse
     * label with an up arrow. Both are hidden when there are no replies.
     */
    public void updateOrderView(ForumTopicModel forumTopicModel) {
        if (forumTopicModel.getReplyCount() > 0) {
            mOrder.setVisibility(View.VISIBLE);
            mNarrow.setVisibility(View.VISIBLE);
            mOrder.setText(forumTopicModel.getOrder() == 0
                    ? R.string.forum_item_topic_reply_order
                    : R.string.forum_item_topic_reply_order_reverse);
            mNarrow.setImageResource(forumTopicModel.getOrder() == 0
                    ? R.drawable.forum_arrow_down
                    : R.drawable.forum_arrow_up);
        } else {
            mOrder.setVisibility(View.GONE);
            mNarrow.setVisibility(View.GONE);
        }
    }

    /**
     * Uses totalCount when it is 0 or more. When totalCount equals REPLY_INVISIABLE the banner is
     * hidden. Any other total below zero falls back to replyCount. Above 9999 the overflow strings
     * are shown, and 0 hides the bubble. Example: totalCount 12000 gives the overflow text.
     * totalCount below zero, not the marker, with replyCount 35 shows "35".
     */
    public void renderReplyBanner(ForumTopicModel mForumTopicModel) {
        if (mForumTopicModel.getTotalCount() >= 0) {
            if (mForumTopicModel.getTotalCount() > 9999) {
                mReplyCount.setText(R.string.forum_item_topic_reply_over_count);
                mCommentCountTv.setVisibility(View.VISIBLE);
                mCommentCountTv.setText(R.string.forum_item_topic_reply_over_count_2);
            } else {
                if (mForumTopicModel.getTotalCount() == 0) {
                    mCommentCountTv.setVisibility(View.GONE);
                } else {
                    mReplyCount.setText(getString(R.string.forum_item_topic_reply_empty_count,
                            mForumTopicModel.getTotalCount()));
                    mCommentCountTv.setVisibility(View.VISIBLE);
                    mCommentCountTv.setText(String.valueOf(mForumTopicModel.getTotalCount()));
                }
            }
            mReplyBanner.setVisibility(View.VISIBLE);

        } else if (mForumTopicModel.getTotalCount() == ForumConstant.REPLY_INVISIABLE) {
            mReplyBanner.setVisibility(View.GONE);
        } else {
            mReplyBanner.setVisibility(View.VISIBLE);
            if (mForumTopicModel.getReplyCount() > 9999) {
                mReplyCount.setText(R.string.forum_item_topic_reply_over_count);
                mCommentCountTv.setVisibility(View.VISIBLE);
                mCommentCountTv.setText(R.string.forum_item_topic_reply_over_count_2);
            } else {
                if (mForumTopicModel.getReplyCount() == 0) {
                    mCommentCountTv.setVisibility(View.GONE);
                } else {
                    mReplyCount.setText(getString(R.string.forum_item_topic_reply_empty_count,
                            mForumTopicModel.getReplyCount()));
                    mCommentCountTv.setVisibility(View.VISIBLE);
                    mCommentCountTv.setText(String.valueOf(mForumTopicModel.getReplyCount()));
                }
            }

        }
        if (mForumTopicModel.getReplyCount() > 0) {
            mOrder.setVisibility(View.VISIBLE);
            mNarrow.setVisibility(View.VISIBLE);
            mOrder.setText(mForumTopicModel.getOrder() == 0
                    ? R.string.forum_item_topic_reply_order
                    : R.string.forum_item_topic_reply_order_reverse);
            mNarrow.setImageResource(mForumTopicModel.getOrder() == 0
                    ? R.drawable.forum_arrow_down
                    : R.drawable.forum_arrow_up);
        } else {
            mOrder.setVisibility(View.GONE);
            mNarrow.setVisibility(View.GONE);
        }
        // Set again on every render. A tap goes through the item click path as
        // CLICK_TYPE_CHANGE_ORDER.
        mReplyOrder.setOnClickListener(v -> onClick(v, ForumConstant.CLICK_TYPE_CHANGE_ORDER));
    }

    /**
     * 跳转到注册页面
     */
    private void jump2ForumRegisterActivity() {
        Router.Forum.createForumRegisterStation()
                .start(this);
    }


    @Override
    public void collectTopic(boolean isFavor) {
        mCollectIcon.setSelected(isFavor);
        if (isFavor != mForumTopicModel.isFavor()) {
            showCollectionHintDialog(isFavor);
            mForumTopicModel.setFavor(isFavor);
        }
    }

    private void showCollectionHintDialog(boolean isFavor) {
        TipDialogTools.showTips(this, isFavor ? R.string.forum_topic_collected : R.string.forum_topic_collect_cancel);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Lifecycle forwarding to the presenter. onDestroy also releases adRepository, which this
        // activity created.
        mPresenter.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mPresenter.pause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mPresenter.stop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.destroy();
        if (adRepository != null) {
            adRepository.onDestroy();
        }
    }

    @Override
    public void reportSuccess() {
        ConfirmDialog confirmDialog = new ConfirmDialog(this);
        confirmDialog.setMessage(R.string.forum_report_topic_success);
        confirmDialog.setClickListener(new ConfirmDialog.OnConfirmDialogListener() {
            @Override
            public void onCancel(Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onConfirm(Dialog dialog) {
                dialog.dismiss();
            }
        });
        confirmDialog.show();
    }


    private void showShareDialog() {
        mForumShare.shareTopic(this, mForumTopicModel, this);
    }

    /**
     * @param replyId 跟帖id，-1表示没有跟帖id
     */
    public void showMenuDialog(Context context, int replyId) {
        if (mForumTopicModel == null) {
            return;
        }
        if (menuDialog == null) {
            BottomSheet.BottomActionSheetBuilder builder = new BottomSheet.BottomActionSheetBuilder(context);
            //自己帖子出现删除
            if (mForumTopicModel.getOwnerId() == mPresenter.getUserId()) {
                builder.addAction(R.string.forum_delete_topic, (dialog, index) -> {
                    dialog.dismiss();
                    showDeleteConfirmDialog(null);
                });
            } else {//非自己帖子出现举报
                builder.addAction(R.string.forum_report_topic, (dialog, index) -> {
                    dialog.dismiss();
                    showReportDialog(context, replyId);
                });
            }
            menuDialog = builder.build();
        }
        menuDialog.show();
    }

    /**
     * The three fixed reasons send the reason text to presenter.report. The "other" reason opens
     * the reply screen with reply type 3 for REQUEST_CODE_REPORT, and its OK result shows
     * reportSuccess.
     */
    public void showReportDialog(Context context, int replyId) {
        // The report sheet is rebuilt whenever the replyId differs from the one it was built for.
        if (reportDialog == null || reportDialogReplyId != replyId) {
            reportDialogReplyId = replyId;
            reportDialog = new BottomSheet.BottomActionSheetBuilder(this)
                    .setTitle(context.getString(R.string.forum_report_reason))
                    .addAction(R.string.forum_report_reason_1, (dialog, index) -> {
                        dialog.dismiss();
                        mPresenter.report(replyId, getResources().getString(R.string.forum_report_reason_1));
                    })
                    .addAction(R.string.forum_report_reason_2, (dialog, index) -> {
                        dialog.dismiss();
                        mPresenter.report(replyId, getResources().getString(R.string.forum_report_reason_2));
                    })
                    .addAction(R.string.forum_report_reason_3, (dialog, index) -> {
                        dialog.dismiss();
                        mPresenter.report(replyId, getResources().getString(R.string.forum_report_reason_3));
                    })
                    .addAction(R.string.forum_report_reason_other, (dialog, index) -> {
                        dialog.dismiss();
                        Router.Forum.createForumReplyStation()
                                .setId(mTopicId)
                                .setReplyId(replyId)
                                .setReplyType(3)
                                .startForResult(this, REQUEST_CODE_REPORT);
                    })
                    .build();
        }
        reportDialog.show();
    }


    @Override
    public void refreshList(ForumTopicModel forumTopicModel) {
        mRecyclerView.setRefreshing(false);
        if (forumTopicModel == null) {
            return;
        }
        mMenuContainer.setVisibility(View.VISIBLE);
        mForumTopicModel = forumTopicModel;

        // The packet shows only when the intent's topic asks for it, no packet has been opened on
        // this screen and the station holds a PacketCountEntity.
        boolean needShowPacket = topicStation.getForumDataTopicModel() instanceof ForumDataTopicModel && ((ForumDataTopicModel) topicStation.getForumDataTopicModel()).isNeedShowPacket();
        mForumTopicModel.setHasPacket(needShowPacket && !hasOpenPacket && topicStation.getPacketCountEntity() instanceof PacketCountEntity);
        if (mFollowBtn != null) {
            if (mForumTopicModel.getOwnerId() == mForumHelper.getForumUserId()) {
                mFollowBtn.setVisibility(View.GONE);
            } else {
                mFollowBtn.setVisibility(View.VISIBLE);
            }
        }
        if (FROM_NOTIFICATION.equals(mFrom)) {
            mForumTopicModel.setTotalCount(ForumConstant.REPLY_INVISIABLE);//不显示banner
        }
        // The reply order comes from the presenter, so the model always matches the order last
        // requested.
        mForumTopicModel.setOrder(mPresenter.getReplyOrder());
        collectTopic(forumTopicModel.isFavor());
        // Slot 0 is removed before the new model goes in, so the topic never appears twice.
        if (mTopicList.size() > 0) {
            mTopicList.remove(0);
        }
        mForumTopicModel.setGroupName(mGroupName);
        mTopicList.add(0, mForumTopicModel);
        mForumTopicAdapter.refresh(mTopicList, mAutoLoad, FROM_NOTIFICATION.equals(mFrom));

        // Same count rules as renderReplyBanner, but only the bottom-menu bubble is updated and
        // the banner is left alone.
        if (mForumTopicModel.getTotalCount() >= 0) {
            if (mForumTopicModel.getTotalCount() > 9999) {
                mCommentCountTv.setVisibility(View.VISIBLE);
                mCommentCountTv.setText(R.string.forum_item_topic_reply_over_count_2);
            } else {
                if (mForumTopicModel.getTotalCount() == 0) {
                    mCommentCountTv.setVisibility(View.GONE);
                } else {
                    mCommentCountTv.setVisibility(View.VISIBLE);
                    mCommentCountTv.setText(String.valueOf(mForumTopicModel.getTotalCount()));
                }
            }
        } else {
            if (mForumTopicModel.getReplyCount() > 9999) {
                mCommentCountTv.setVisibility(View.VISIBLE);
                mCommentCountTv.setText(R.string.forum_item_topic_reply_over_count_2);
            } else {
                if (mForumTopicModel.getReplyCount() == 0) {
                    mCommentCountTv.setVisibility(View.GONE);
                } else {
                    mCommentCountTv.setVisibility(View.VISIBLE);
                    mCommentCountTv.setText(String.valueOf(mForumTopicModel.getReplyCount()));
                }
            }
        }
        //更新一下排序的ui
        updateOrderView(mForumTopicModel);
    }

    @Override
    public void addReplyList(List<ItemModel> forumReplies) {
        if (forumReplies != null) {
            if (forumReplies.size() > 0) {
                mTopicList.addAll(forumReplies);
                mForumTopicAdapter.refresh(mTopicList, mAutoLoad, FROM_NOTIFICATION.equals(mFrom));
            }
            if (forumReplies.size() < ForumConstant.LIST_LIMIT) {
                mRecyclerView.disenableLoadmore();
            } else {
                mRecyclerView.enableLoadmore();
            }
        } else {
            mRecyclerView.hideLoadMoreView();
        }
        //更新一下排序的ui
        updateOrderView(mForumTopicModel);
    }

    @Override
    public void refreshReplyList(List<ItemModel> forumReplies, boolean isFirstPage) {
        refreshReplyList(forumReplies, isFirstPage, FROM_NOTIFICATION.equals(mFrom));
        //更新一下排序的ui
        updateOrderView(mForumTopicModel);
    }

    /**
     * Keeps slot 0 and replaces everything after it. With null replies, or before any topic is
     * present, the list stays as it is and only the load-more view is hidden, but the adapter is
     * still refreshed.
     */
    private void refreshReplyList(List<ItemModel> forumReplies, boolean isFirstPage, boolean isFromNotification) {
        if (forumReplies != null && mTopicList.size() > 0) {
            ItemModel topicModel = mTopicList.get(0);
            mTopicList.clear();
            mTopicList.add(topicModel);
            mTopicList.addAll(forumReplies);
            if (forumReplies.size() < ForumConstant.LIST_LIMIT) {
                mRecyclerView.disenableLoadmore();
            } else {
                mRecyclerView.enableLoadmore();
            }
        } else {
            mRecyclerView.hideLoadMoreView();
        }
        mForumTopicAdapter.refresh(mTopicList, mAutoLoad, isFromNotification);

        // After 100 ms, on a first page, the list jumps down to the type 0 item. It never scrolls
        // up: it moves only when that item lies below the first visible position.
        mRecyclerView.postDelayed(() -> {
            int position = mForumTopicAdapter.findPositionByType(0);
            if (isFirstPage && position > mRecyclerView.getFirstVisiblePosition()) {
                mRecyclerView.scrollToPosition(position);
            }
        }, 100);

    }

    @Override
    public void addDivider(ItemModel item) {
        LogUtil.d("addDivider", item.getType());
        ((ForumReplyModel) mTopicList.get(mTopicList.size() - 1)).setHasDivider(true);
        mTopicList.add(item);
        mForumTopicAdapter.refresh(mTopicList, mAutoLoad, FROM_NOTIFICATION.equals(mFrom));
        // From notifications, the view moves to the item just added.
        if (FROM_NOTIFICATION.equals(mFrom)) {
            mRecyclerView.smoothScrollToPosition(mTopicList.size() - 1);
        }
    }

    @Override
    public void deleteTopicAd(int position) {
        mForumTopicAdapter.deleteTopicAd(position);
    }

    /**
     * Called with position 1 by onReplySuccess, so the new reply sits right after the topic and is
     * scrolled into view.
     */
    private void addReply(ForumReplyModel reply, int position) {
        if (reply != null) {
            action = "action_update";
            mTopicList.add(position, reply);
            mForumTopicAdapter.refresh(mTopicList, mAutoLoad, FROM_NOTIFICATION.equals(mFrom));
            mRecyclerView.scrollToPosition(1);
        }
    }

    @Override
    public void deleteReply(ForumReplyModel replyModel) {
        if (mTopicList != null && mTopicList.contains(replyModel)) {
            mTopicList.remove(replyModel);
            mForumTopicModel.setReplyCount(mForumTopicModel.getReplyCount() - 1);
            mForumTopicAdapter.notifyDataChanged(mTopicList, false);
            action = "action_update";
            TipDialogTools.showOk(this, R.string.forum_delete_success, 1000);
        }
    }

    @Override
    public void refreshFail() {
        mRecyclerView.setRefreshing(false);
    }

    @Override
    public void deleteTopicSuccess() {
        action = "action_delete";
        TipDialogTools.showOk(this, R.string.forum_delete_success, 1500, dialog -> backAction());
    }

    @Override
    public void refreshNotificationReplyList(List<ForumReplyModel> replyList) {
        mNotificationId = -1;//只定向滚动一次
        refreshReplyList(new ArrayList<>(replyList), true);
    }

    //处理item的各种点击事件
    @Override
    public void onClick(View v, int clickType) {
        LogUtil.d("view:{} type:{}", v, clickType);
        switch (clickType) {
            case ForumConstant.CLICK_TYPE_ENTER_GROUP:
                //点进群组详情页
                Router.Forum.createForumGroupDetailStation().setGroupId(mGroupId).setGroupName(mGroupName).start(this);
                break;
            case ForumConstant.CLICK_TYPE_IMAGE_PREVIEW:
                LogUtil.d("CLICK_TYPE_IMAGE_PREVIEW");
                // The tag is assumed to hold the image index as an Integer.
                int position = (int) v.getTag();
                mPresenter.previewImage(position);
                break;
            case ForumConstant.CLICK_TYPE_ENTER_IN_AD:
                // Needs an ad entity with an effect. The landing URL is only logged, and the click
                // goes out as an AdReportEvent on the main thread.
                Object obj = v.getTag(R.id.id_data);
                if (obj instanceof TopicReplyAdModel) {
                    TopicReplyAdModel ad = ((TopicReplyAdModel) obj);
                    if (ad.getAdEntity() == null || ad.getAdEntity().getEffect() == null
                            || ad.getAdEntity().getEffect() == null) {
                        return;
                    }
                    String target = ad.getAdEntity().getEffect().getLandingUrl();
                    EventBus.postMain(AdReportEvent.class).onAdClickAction(this, ad.getAdEntity());
                    LogUtil.d("ad jump url = {} ", target);
                }
                break;
            case ForumConstant.CLICK_TYPE_CLOSE_AD:
                // Each ad type is removed from the adapter, by index tag or by model, and, except
                // for TopicReplyGDTAdModel, also reported to adRepository through deleteAd.
                Object data = v.getTag(R.id.id_data);
                if (data instanceof TopicReplyAdModel) {
                    TopicReplyAdModel ad = ((TopicReplyAdModel) data);
                    if (v.getTag(R.id.tag_item_index) instanceof Integer) {
                        int index = (Integer) v.getTag(R.id.tag_item_index);
                        deleteTopicAd(index);
                    }
                    adRepository.deleteAd(ad.getAdEntity(), new DefaultSubscriber<>());
                } else if (data instanceof ForumTopicAdModel) {
                    ForumTopicAdModel ad = ((ForumTopicAdModel) data);
                    if (v.getTag(R.id.tag_item_index) instanceof Integer) {
                        int index = (Integer) v.getTag(R.id.tag_item_index);
                        deleteTopicAd(index);
                    }
                    adRepository.deleteAd(ad.getAdInfo(), new DefaultSubscriber<>());
                } else if (data instanceof ForumTopicRecommendModel) {
                    ForumTopicRecommendModel ad = ((ForumTopicRecommendModel) data);
                    mForumTopicAdapter.removeTopicRecommendAd(ad);
                    adRepository.deleteAd(ad.getAdEntity(), new DefaultSubscriber<>());
                } else if (data instanceof TopicReplyGDTAdModel) {
                    TopicReplyGDTAdModel ad = ((TopicReplyGDTAdModel) data);
                    if (v.getTag(R.id.tag_item_index) instanceof Integer) {
                        int index = (Integer) v.getTag(R.id.tag_item_index);
                        deleteTopicAd(index);
                    }
                }
                break;
            case ForumConstant.CLICK_TYPE_ENTER_TO_DISCUSS:
                // Opens the replies screen for this topic.
                Router.Forum.createForumRepliesStation()
                        .setTopicId(mTopicId)
                        .start(this);
                break;
            case ForumConstant.CLICK_TYPE_REPORT_WINDOW://举报
                showReportPopupWindow(v);
                break;
            case ForumConstant.CLICK_TYPE_CHANGE_ORDER://排序
                // Both orders make the same call. getFeedSdkConfig gets true for both flags, while
                // onLoadMore passes false for both.
                if (mPresenter.getReplyOrder() != 0) {
                    mPresenter.getFeedSdkConfig(mTopicId, true, true);
                } else {
                    mPresenter.getFeedSdkConfig(mTopicId, true, true);
                }
                break;
            case ForumConstant.CLICK_TYPE_REPLY_EDIT:
                // The reply's item view is tagged on the popup row. Its bottom edge lets
                // onInputPop lift it above the input.
                View item = (View) v.getTag(R.id.tag_item_view);
                if (item != null) {
                    mScrollTargetHeight = (int) (item.getY() + item.getHeight());
                }
                comment((ForumReplyModel) v.getTag());
                break;
            case ForumConstant.CLICK_TYPE_REPORT:
                showReportDialog(this, ((ForumReplyModel) v.getTag()).getReplyId());
                break;
            case ForumConstant.CLICK_TYPE_DELETE_REPLY:
                showDeleteConfirmDialog(((ForumReplyModel) v.getTag()));
                break;
            case ForumConstant.CLICK_TYPE_SET_AUTOLOAD:
                // Passing null leaves the list unchanged, hides the load-more view and refreshes
                // the adapter with the current mAutoLoad.
                LogUtil.d("CLICK_TYPE_SET_AUTOLOAD");
                refreshReplyList(null, false);
                break;
            case ForumConstant.CLICK_TYPE_REPLY_ALL:
                // A full reload that also clears mFrom.
                onRefresh();
                break;
            case ForumConstant.CLICK_TYPE_AVATAR://进入用户详情
                // The reply owner when the tag holds a reply, otherwise the topic owner. The
                // returned follow state is applied in onActivityResult.
                int userId;
                if (v.getTag(R.id.id_data) instanceof ForumReplyModel) {
                    userId = ((ForumReplyModel) v.getTag(R.id.id_data)).getOwnerId();
                } else {
                    userId = mForumTopicModel.getOwnerId();
                }
                Router.Forum.createForumUserStation()
                        .setUserId(userId)
                        .startForResult(this, REQUEST_FORUM_USER_DETAIL);
                break;
            case ForumConstant.CLICK_TYPE_FOLLOW:
                // The tapped view becomes mFollowBtn. The selected state means "following", so the
                // opposite is requested. The button stays disabled until setFollowStatus.
                // mFollowProgressView must already be set by onCreateFollowBtn.
                if (v instanceof TextView) {
                    mFollowBtn = (TextView) v;
                    mFollowBtn.setClickable(false);
                    mFollowBtn.setText("");
                    mFollowProgressView.setVisibility(View.VISIBLE);
                    mPresenter.followUser(mForumTopicModel.getOwnerId(), !v.isSelected());
                }
                break;
            case ForumConstant.CLICK_TYPE_RECOMMEND_TOPIC:
                if (v.getTag() != null && v.getTag() instanceof ForumTopicRecommendModel) {
                    int topicId = ((ForumTopicRecommendModel) v.getTag()).getTopicRecommend().getId();
                    Router.Forum.createTopicStation()
                            .setTopicId(topicId)
                            .start(this);
                }
                break;
            case ForumConstant.CLICK_TYPE_PACKET:
                // The entity is read from the station again, not from the view.
                if (topicStation.getPacketCountEntity() instanceof PacketCountEntity) {
                    Parcelable tag = topicStation.getPacketCountEntity();
                    if (tag instanceof PacketCountEntity) {
                        showPacketDialog((PacketCountEntity) tag);
                    }
                }
                break;
        }

    }

    /**
     * On the dialog action, adRepository opens the packet. On success the result is shown,
     * hasOpenPacket is set, and on dismiss the topic's packet flag is cleared and row 0 redrawn
     * through the main handler. On error the dialog closes.
     */
    private void showPacketDialog(PacketCountEntity packetCountEntity) {
        new PacketDialog.CanOpenPacketBuilder(this)
                .setType(3)
                .explain(packetCountEntity.getExplain())
                .title(packetCountEntity.getSupplement())
                .setActionListener(new PacketDialogBuilder.ActionListener() {
                    @Override
                    public void onAction(PacketDialog dialog) {
                        adRepository.openPacket(new DefaultSubscriber<PacketEntity>() {
                            @Override
                            public void onNext(PacketEntity packetEntity) {
                                super.onNext(packetEntity);
                                hasOpenPacket = true;
                                dialog.openPacket(packetEntity.getResultTitle(), packetEntity.getAmount());
                                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialog) {
                                        if (mForumTopicAdapter != null) {
                                            mForumTopicModel.setHasPacket(false);
                                            AppTools.mainHandler().post(() -> mForumTopicAdapter.notifyItemChanged(0));
                                        }
                                    }
                                });
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                dialog.dismiss();
                            }
                        });
                    }
                })
                .create().show();
    }

    /**
     * The listener is replaced on every call, so confirm acts on the latest replyModel: null
     * deletes the whole topic, anything else deletes that reply. The message is always the
     * delete-topic string.
     */
    public void showDeleteConfirmDialog(ForumReplyModel replyModel) {
        if (mTipDialog == null) {
            mTipDialog = new ConfirmDialog(this);
            mTipDialog.hasCancelButton();
        }
        mTipDialog.setClickListener(new ConfirmDialog.OnConfirmDialogListener() {
            @Override
            public void onCancel(Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onConfirm(Dialog dialog) {
                dialog.dismiss();
                if (replyModel == null)
                    mPresenter.deleteTopic(mForumTopicModel.getTopicId());
                else mPresenter.deleteReply(replyModel);
            }
        });
        mTipDialog.setMessage(R.string.forum_confirm_dialog_title_delete_topic);
        mTipDialog.show();
    }

    /**
     * The tag on the comment view tells onSendClick which reply is answered. Null means the topic,
     * and the hint changes to match.
     */
    private void comment(ForumReplyModel reply) {
        if (isCanReply()) {
            mCommentView.setTag(reply);
            if (reply != null) {
                mCommentView.setHint(getString(R.string.hint_forum_comment_reply, reply.getName()));
            } else {
                mCommentView.setHint(getString(R.string.hint_forum_comment_input));
            }
            mCommentView.pop();
        }
    }

    /**
     * The checks run in order: a lover is bound, the user is registered, then the reply level
     * allows posting. The first failure shows its own prompt or opens registration, and the method
     * returns false.
     */
    private boolean isCanReply() {
        boolean isCanReply = false;
        if (!mForumHelper.isHasLover()) {
            TipDialogTools.showError(this, R.string.forum_profile_no_lover_tips, 1500);
        } else if (!mForumHelper.isRegister()) {
            jump2ForumRegisterActivity();
        } else if (!mForumHelper.isCan(mForumHelper.getReplyLevelSeconds())) {
            mForumHelper.showTipDialog(getContext(), mForumHelper.getReplyLevelSeconds(), 0);
        } else {
            isCanReply=true;
        }
        return isCanReply;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled. For the user-detail case data is read without a null
        // check.
        if (Activity.RESULT_OK == resultCode) {
            if (requestCode == REQUEST_CODE_REPORT_IMAGE || requestCode == REQUEST_CODE_REPORT) {
                reportSuccess();
            } else if (requestCode == REQUEST_FORUM_USER_DETAIL) {
                //帖子的作者，其它地方没关注了
                if (mForumTopicModel.getOwnerId() == data.getIntExtra("user_id", 0)) {
                    setFollowStatus(data.getBooleanExtra("is_followed", false));
                }
            }
        }
    }

    /**
     * Only one popup shows at a time. Own replies offer delete, other replies offer report, and
     * reply is always offered. Each action dismisses the popup and goes back through onClick(View,
     * int).
     */
    private void showReportPopupWindow(View anchor) {
        if (reportPopupWindow != null && reportPopupWindow.isShowing()) {
            return;
        }
        View contentView = LayoutInflater.from(this).inflate(R.layout.popupwindow_topic_report, null);
        reportPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        LogUtil.d("view location {} {} ", anchor.getTop(), anchor.getHeight());
        reportPopupWindow.setTouchable(true);
        reportPopupWindow.setOutsideTouchable(true);
        reportPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        ForumReplyModel item = (ForumReplyModel) anchor.getTag();
        LinearLayout reportContainer = contentView.findViewById(R.id.ll_forum_topic_report);

        LinearLayout deleteContainer = contentView.findViewById(R.id.ll_forum_topic_report_delete);
        if (item.getOwnerId() == mPresenter.getUserId()) {
            reportContainer.setVisibility(View.GONE);
            deleteContainer.setTag(item);
            deleteContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    reportPopupWindow.dismiss();
                    ForumTopicActivity.this.onClick(v, ForumConstant.CLICK_TYPE_DELETE_REPLY);

                }
            });
        } else {
            deleteContainer.setVisibility(View.GONE);
            reportContainer.setTag(item);
            reportContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    reportPopupWindow.dismiss();
                    ForumTopicActivity.this.onClick(v, ForumConstant.CLICK_TYPE_REPORT);

                }
            });
        }
        LinearLayout replyContainer = contentView.findViewById(R.id.ll_forum_topic_report_reply);
        replyContainer.setTag(item);
        replyContainer.setTag(R.id.tag_item_view, anchor);

        replyContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportPopupWindow.dismiss();
                ForumTopicActivity.this.onClick(v, ForumConstant.CLICK_TYPE_REPLY_EDIT);

            }
        });

        // y is roughly the anchor's middle in screen coordinates. Example: status bar 60, top bar
        // 150, banner 120 gives topLimit 330, and if 64 dp is 192 px, bottomLimit is 522. Anchor
        // top 100 and height 200 give y 410, inside the second band, so the popup points up and
        // sits 64 dp below the anchor's middle. A y exactly equal to either limit falls through to
        // the last placement.
        int y = anchor.getTop() + anchor.getHeight() / 2 + topBarLayout.getHeight() + getStatusBarHeight();
        int topLimit = getStatusBarHeight() + topBarLayout.getHeight() + mReplyBanner.getHeight();
        int bottomLimit = topLimit + ScreenUtils.dip2px(anchor.getContext(), 64);
        if (y < topLimit) {
            contentView.findViewById(R.id.iv_forum_topic_report_arrow_up).setVisibility(View.VISIBLE);
            contentView.findViewById(R.id.iv_forum_topic_report_arrow_down).setVisibility(View.GONE);
            reportPopupWindow.showAtLocation(anchor, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, topLimit + 10);
            LogUtil.d("showReportPopupWindow {} ,replyContainer.getHeight():{}", 1, replyContainer.getHeight());
        } else if (topLimit < y && y < bottomLimit) {
            contentView.findViewById(R.id.iv_forum_topic_report_arrow_up).setVisibility(View.VISIBLE);
            contentView.findViewById(R.id.iv_forum_topic_report_arrow_down).setVisibility(View.GONE);
            reportPopupWindow.showAtLocation(anchor, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, anchor.getTop() + anchor.getHeight() / 2 + ScreenUtils.dip2px(anchor.getContext(), 64));
            LogUtil.d("showReportPopupWindow {} ", 2);
        } else if (bottomLimit < y && y < ScreenUtils.getScreenHeight(anchor.getContext()) - mMenuContainer.getHeight()) {
            reportPopupWindow.showAtLocation(anchor, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, anchor.getTop() + anchor.getHeight() / 2);
            LogUtil.d("showReportPopupWindow {} ", 3);
        } else {
            // Too low on screen, or exactly on a limit: pinned near the bottom of the list.
            reportPopupWindow.showAtLocation(mRecyclerView, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, mRecyclerView.getHeight() - 10);
            LogUtil.d("showReportPopupWindow {} ", 4);
        }
    }

    /**
     * Looks up the platform's status_bar_height dimension by name and returns 0 when it is
     * missing.
     */
    public int getStatusBarHeight() {
        Resources resources = getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return resources.getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    @Override
    public void setFollowStatus(boolean isFollowing) {
        if (mFollowBtn != null) {
            mFollowBtn.setSelected(isFollowing);
            mFollowBtn.setText(isFollowing ? R.string.already_followed : R.string.follow);
            mFollowBtn.setClickable(true);
        }
    }

    @Override
    public void onLoadMore() {
        mPresenter.getFeedSdkConfig(mTopicId, false, false);
    }

    @Override
    public void onRefresh() {
        mFrom = "";
        mPresenter.getTopic(mTopicId, mNotificationId);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && mCommentView.getVisibility() == View.VISIBLE) {
            mCommentView.dismiss();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            backAction();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The topic goes into the result only when action is set. The owner id, the follow state and,
     * after a packet was opened, the topic id are added whenever the model exists. The result is
     * always RESULT_OK.
     */
    private void backAction() {
        Intent intent = new Intent();
        if (!StringUtils.isEmpty(action)) {
            intent.putExtra("extra_topic", new ForumDataMapper().transform(mForumTopicModel));
            if (mForumTopicModel != null) {
                intent.putExtra("user_id", mForumTopicModel.getOwnerId());
                if (mFollowBtn != null) {
                    intent.putExtra("is_followed", mFollowBtn.isSelected());
                }
            }
        }
        if (mForumTopicModel != null) {
            intent.putExtra("user_id", mForumTopicModel.getOwnerId());
            if (mFollowBtn != null) {
                intent.putExtra("is_followed", mFollowBtn.isSelected());
            }
        }
        if (hasOpenPacket && mForumTopicModel != null) {
            intent.putExtra("extra_topic_id", mForumTopicModel.getTopicId());
        }
        setResult(Activity.RESULT_OK, intent);
        back();
    }


    @Override
    public void onShareStart(String platform) {
        LogUtil.d("onShareStart:{}", platform);
        //分享sina的时候不加载
        if (!platform.equals("sinawb")) {
            showLoading(true);
        }
        int type = 0;
        switch (platform) {
            case "wxs": //微信朋友;
                type = 1;
                break;
            case "wxt"://微信朋友圈
                type = 2;
                break;
            case "qq"://qq
                type = 3;
                break;
            case "qzone"://qq空间
                type = 4;
                break;
            case "sinawb": //新浪微博
                type = 5;
                break;
        }
        mPresenter.shareStatics(type);
    }

    @Override
    public void onShareComplete(String platform) {
        LogUtil.d("onShareComplete platform:{}", platform);
        hideLoading();
        if (!StringUtils.isEmpty(platform)) {
            if ("copyURL".equals(platform)) {
                //复制url toast 提示复制成功
                AndroidUtils.showToast(ForumTopicActivity.this, R.string.copy_success);
            } else {
                AndroidUtils.showToast(ForumTopicActivity.this, R.string.share_success);
            }
        }
    }

    @Override
    public void onShareError(String platform) {
        hideLoading();
        if (!StringUtils.isEmpty(platform)) {
            AndroidUtils.showToast(ForumTopicActivity.this, R.string.share_failed);
        }
    }

    @Override
    public void onShareCancel(String platform) {
        hideLoading();
        if (!StringUtils.isEmpty(platform)) {
            AndroidUtils.showToast(ForumTopicActivity.this, R.string.share_cancel);
        }
    }

    /**
     * Overload that passes the dialog flag to the base blocking loader.
     */
    private void showLoading(boolean showDialog) {
        showBlockLoading(null, showDialog);
    }

    @Override
    public void showLoading() {
        showBlockLoading();
    }

    @Override
    public void hideLoading() {
        hideBlockLoading();
    }

    @Override
    public void showError(String error) {
        TipDialogTools.showError(this, error, 1500);
    }

    @Override
    public void onReplySuccess(ForumReplyModel replyModel) {
        mForumTopicModel.setReplyCount(mForumTopicModel.getReplyCount() + 1);
        if (mForumTopicModel.getTotalCount() >= 0) {
            mForumTopicModel.setTotalCount(mForumTopicModel.getTotalCount() + 1);
        }
        renderReplyBanner(mForumTopicModel);
        addReply(replyModel, 1);
        AppTools.mainHandler().postDelayed(() -> AndroidUtils.showToast(ForumTopicActivity.this, -1 != replyModel.getReplyToId() ? R.string.forum_reply_comment_success : R.string.forum_reply_topic_success), 500);
    }

    @Override
    public void onReplyFail(String msg) {
        showError(StringUtils.isEmpty(msg) ? getString(R.string.forum_post_error) : msg);
    }

    @Override
    public void onFollowSucceed(boolean followed) {
        if (null != mFollowBtn) {
            setFollowStatus(followed);
            mFollowProgressView.setVisibility(View.GONE);
            AndroidUtils.showToast(ForumTopicActivity.this, followed ? R.string.follow_succeed : R.string.unfollow_succeed);
        }
    }

    @Override
    public void insertTopicRecommend(List<ForumTopicRecommendModel> topicRecommend) {
        mForumTopicAdapter.insertOrUpdateTopicRecommend(topicRecommend);
    }

    @Override
    public void canShare() {
        showShareDialog();
    }

    @Override
    public void onTextClick(View view, InputObject inputObject) {
        String protocol = String.valueOf(inputObject.getInputObject());
        LogUtil.d("protocol = {}", protocol);
        ForumUtils.jumpToActivityByProtocol(ForumTopicActivity.this, protocol);
    }

    @Override
    public void onInputDismiss() {
        mCommentView.clearContent();
        mCommentView.setTag(null);
    }

    /**
     * @param content    回复内容
     * @param postOnLine 是否用恋爱号发布
     */
    @Override
    public void onSendClick(String content, boolean postOnLine) {
        // -1 targets the topic itself. The lover id is sent only when posting through the lover
        // account is chosen, and -1 otherwise.
        int replyId = -1;
        if (mCommentView.getTag() != null && mCommentView.getTag() instanceof ForumReplyModel) {
            replyId = ((ForumReplyModel) mCommentView.getTag()).getReplyId();
        }
        mPresenter.postReplyTopicOrUser(mTopicId, content, replyId, postOnLine ? mForumHelper.getForumLoverId() : -1);
    }

    @Override
    public void onInputPop(int inputHeight) {
        if (mScrollTargetHeight != 0) {
            // Scrolls so the reply's bottom sits above the input. Example: input 700, target 1500,
            // list 1800, menu 150 gives a scroll of 250 px down. A target of 0 means nothing is
            // pending.
            int scrollY = inputHeight + mScrollTargetHeight - mRecyclerView.getHeight() - mMenuContainer.getHeight();
            mRecyclerView.smoothScrollBy(0, scrollY);
            mScrollTargetHeight = 0;
        }
    }

    @Override
    public void onSoftPop(int softPopHeight) {
        mCommentView.adjustInputHeight(softPopHeight);
    }

    @Override
    public void onSoftClose(int softPopHeight) {
        mCommentView.onInputDismiss();
    }

    @Override
    public void onSoftChangeHeight(int softHeight) {
        mCommentView.adjustInputHeight(softHeight);
    }

    @Override
    public void onAttachContentItem(View view) {
        mHeadView = view;
    }

    @Override
    public void onCreateFollowBtn(TextView followBtn, View progressView) {
        mFollowBtn = followBtn;
        mFollowProgressView = progressView;
        if (mForumTopicModel != null) {
            if (mForumTopicModel.getOwnerId() == mForumHelper.getForumUserId()) {
                followBtn.setVisibility(View.GONE);
            } else {
                followBtn.setVisibility(View.VISIBLE);
                followBtn.setClickable(false);
            }
        }
    }

    @Override
    public void onAttachCommentItem(View view, int position) {
        if (null == mHeadView || mHeadView.getParent() == null || !(mHeadView.getY() + mHeadView.getHeight() > 0)) {
            view.setTag(R.id.tag_item_index, position);
            mCurrentRecordItem = view;
        }
    }

    @Override
    public void onViewAttachedToWindowPosition(ForumTopicAdapter adapter, List<ItemModel> list, int curr) {
        LogUtil.d("adapter:{} list:{} position:{}",adapter,list,curr);
        // Ad positions for forum replies come from the ad config. When the first one comes into
        // view, the empty reply ads within the preload range after it are requested. Example:
        // slots [5], preload 3 and curr 5 check positions 6 to 8.
        List<Integer> slot = AdConfigManager.getInstance().getConfig().getSite().getForumReply();
        TopicReplyAdModel usedAdModel = null;
        // 到达第一个广告位时，加载其后预加载范围内的广告
        if (slot != null && !slot.isEmpty() && slot.get(0) == curr) {
            // Each request replaces usedAdModel, so the last one found is the one used below.
            for (int i = slot.get(0) + 1; i <= slot.get(0) + AdConfigManager.getInstance().getConfig().getPreLoadPosition(); i++) {
                if (0 < i && adapter.getAdapterItemCount() > i) {
                    if (null != list && list.size() > i && list.get(i) instanceof TopicReplyAdModel) {
                        TopicReplyAdModel adModel = (TopicReplyAdModel) list.get(i);
                        if (adModel.getSite() != 0 && adModel.getAdEntity() == null) {
                            usedAdModel = mPresenter.getAdFromRemote(adModel.getSite());
                        }
                    }
                }
            }
        }
        // preload logic
        int preloadIndex = curr + AdConfigManager.getInstance().getConfig().getPreLoadPosition();
        // A single look-ahead at curr plus the preload distance, which may repeat a position
        // checked above.
        if (0 < preloadIndex && adapter.getAdapterItemCount() > preloadIndex) {
            if (null != list && list.size() > preloadIndex && list.get(preloadIndex) instanceof TopicReplyAdModel) {
                TopicReplyAdModel adModel = (TopicReplyAdModel) list.get(preloadIndex);
                if (adModel.getSite() != 0 && adModel.getAdEntity() == null) {
                    usedAdModel = mPresenter.getAdFromRemote(adModel.getSite());
                }
            }
        }

        // Falls back to a cached ad. Without an ad entity, nothing changes.
        if (null == usedAdModel) {
            usedAdModel = mPresenter.getAdFromCache();
        }

        if (usedAdModel == null || usedAdModel.getAdEntity() == null) {
            return;
        }

        // Only the first ForumTopicAdModel of type 8 with no ad info, from curr on, gets the ad.
        // The presenter is told that the cached ad was used, and the whole adapter is redrawn.
        if (null != list) {
            boolean hasUpdate = false;
            for (int i = curr; i < list.size(); i++) {
                ItemModel item = list.get(i);
                if (item.getType() == 8 && item instanceof ForumTopicAdModel) {
                    ForumTopicAdModel adModel = (ForumTopicAdModel) item;
                    if (adModel.getAdInfo() == null) {
                        adModel.setAdInfo(usedAdModel.getAdEntity());
                        hasUpdate = true;
                        mPresenter.onCacheAdAttached();
                        break;
                    }
                }
            }
            if (hasUpdate) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onShowRankCount(ForumReviewRankEntity entity) {

    }

    @Override
    public void onLongClick(View v, int clickType) {

    }
}
