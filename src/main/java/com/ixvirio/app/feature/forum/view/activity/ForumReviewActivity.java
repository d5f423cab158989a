/*
 * Shows one forum topic that is still under review, with its replies, the reviewer's rank figures,
 * a reply input and report, delete, collect, follow and packet actions, and serves as the view for
 * ForumReviewPresenter. onCreate reads a TopicStation from the intent, builds the views and list,
 * draws any topic model the station carries, then asks the presenter for the topic and the rank
 * info. Presenter callbacks such as refreshList, addReplyList and refreshReplyList rebuild
 * mTopicList, whose element 0 holds the topic model and whose later elements hold replies,
 * dividers and ad items, and pass it to ForumTopicAdapter. Adapter callbacks record the topic
 * header view and the top visible reply so the comment button can jump between them. backAction
 * gathers the action flag, follow state and packet flag into the result intent when the screen
 * closes.
 */
package com.ixvirio.app.feature.forum.view.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lzx.starrysky.StarrySky;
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
import com.dorrotro.lib.ui.floatwindow.FloatingView;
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
import com.ixvirio.app.feature.forum.model.mapper.ForumDataMapper;
import com.ixvirio.app.feature.forum.model.mapper.TopicModelMapper;
import com.ixvirio.app.feature.forum.presenter.ForumReviewPresenter;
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

public class ForumReviewActivity extends ForumBaseActivity implements ForumTopicView, ForumTopicAdapter.OnItemViewClick, RefreshRecyclerView.OnRefreshListener, MultiActionTextViewClickListener, PlatformShareActionListener, ForumCommentView.CommentInputListener, ResizeLayout.OnResizeListener, ForumTopicAdapter.ViewListener, IView {

    /**
     * Compared with mFrom. When they match, the reply banner stays hidden, the total count is set
     * to REPLY_INVISIABLE, a new divider is scrolled into view and the adapter gets the
     * notification flag. onRefresh clears mFrom, so a pull-to-refresh ends all of these effects.
     */
    private static final String FROM_NOTIFICATION = "ForumNotificationActivity";

    /**
     * The injected fields are filled by mForumActivityComponent.inject(this) in
     * initializeInjector. onCreate and initRecyclerView use them straight away, so they must be
     * set before those run.
     */
    @Inject
    protected TopicModelMapper mapper;
    @Inject
    protected ForumHelper mForumHelper;
    @Inject
    protected ForumShare mForumShare;
    @Inject
    protected ForumReviewPresenter mPresenter;
    @Inject
    protected ForumTopicAdapter mForumTopicAdapter;
    @Inject
    protected ForumSettingRepository mConfigRepository;
    @Inject
    protected ForumRepository forumRepository;
    /**
     * Created on the first delete request and then reused. Its click listener is replaced on every
     * showDeleteConfirmDialog call, so confirming acts on the reply passed most recently.
     */
    private ConfirmDialog mTipDialog;
    private ForumActivityComponent mForumActivityComponent;

    private ForumCommentView mCommentView;
    private ResizeLayout mRootView;

    private RefreshRecyclerView mRecyclerView;
    /**
     * Set by the adapter through onAttachContentItem. Once it scrolls away it can be detached,
     * with getParent() null, so every use first checks that it is attached.
     */
    private View mHeadView;//最顶端view
    /**
     * Recorded only while the topic header is off screen. Its tag_item_index tag holds the adapter
     * position that the comment button scrolls back to.
     */
    private View mCurrentRecordItem;//在当前显示范围内最上面一条回复item
    /**
     * Passed on every adapter refresh. initRecyclerView sets it to false when the profile limits
     * image loading to Wi-Fi.
     */
    private boolean mAutoLoad = true;
    /**
     * Created in initRecyclerView. Index 0 holds the topic, and refreshReplyList keeps that
     * element when it replaces the replies.
     */
    private List<ItemModel> mTopicList;

    private String mFrom;
    private ForumTopicModel mForumTopicModel;
    private int mGroupId;
    private String mGroupName;
    /**
     * Stays -1 until refreshList copies the id from a topic model. The request made in onCreate
     * sends whatever value it holds at that moment.
     */
    private int mTopicId = -1;

    /**
     * Read from the station and sent with each getTopic call. refreshNotificationReplyList resets
     * it to -1 once the notified replies have arrived.
     */
    private int mNotificationId = -1;

    private PopupWindow reportPopupWindow;
    private TopicStation topicStation;
    private ImageView mCollectIcon;
    private TextView mFollowBtn;
    private View mFollowProgressView;
    /**
     * Built in onCreate after initRecyclerView has already run, which is why onCreate passes it to
     * the presenter and adapter again. onDestroy releases it.
     */
    private ForumTopicRepository adRepository;

    private TextView mReplyCount, mCommentCountTv;
    private TextView mTvRankCount, mTvInfo;
    private LinearLayout mReplyOrder, mReplyBanner;
    private TextView mOrder;
    private ImageView mNarrow;
    /**
     * The header's Y offset, recorded by the scroll listener. It is used as the offset when the
     * comment button returns to the topic.
     */
    private int mHeadHeight;
    private LinearLayout mEmptyView;
    private FrameLayout mContentView;
    /**
     * The bottom Y of the reply item being answered. onInputPop uses it once, after the keyboard
     * opens, and then resets it to 0.
     */
    private int mScrollTargetHeight;
    private LinearLayout mMenuContainer;

    /**
     * The Y of mCurrentRecordItem at the last scroll, used as the scroll offset when jumping back
     * to that reply.
     */
    private int mCurrentRecordItemHeight;
    /**
     * Built on the first showMenuDialog call. Its single action, delete or report, and the reply
     * id that action uses are fixed at that moment.
     */
    private BottomSheet menuDialog;
    private BottomSheet reportDialog;
    /**
     * The reply id that reportDialog was built for. A different id causes the sheet to be rebuilt.
     */
    private int reportDialogReplyId;
    /**
     * Set to "action_update" after a reply is added or deleted and to "action_delete" after the
     * topic is deleted. Any non-empty value makes backAction put the topic into the result.
     */
    private String action;
    /**
     * Set once a packet has been opened. It stops refreshList from showing the packet again and
     * makes backAction return extra_topic_id.
     */
    private boolean hasOpenPacket = false;

    /**
     * Handles the back button and the bottom bar clicks, which initView and initTitleBar register
     * through customClickListener.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (v.getId() == R.id.ui_topbar_item_left_back) {
             backAction();
        } else if (id == R.id.btn_mark) {
            mPresenter.collectTopic();
        } else if (id == R.id.btn_comment) {
            // Jumps between the topic and the replies only when the count badge is showing and the
            // header view has been attached. Otherwise it goes to the top of the list.
            if (mCommentCountTv.getVisibility() == View.VISIBLE && mHeadView != null) {
                // The header is detached or its bottom is at or above 0, so the topic is off
                // screen. The list returns to position 0 using mHeadHeight, the header offset
                // recorded while scrolling.
                if (mHeadView.getParent() == null ||
                    mHeadView.getY() + mHeadView.getHeight() <= 0) {
                    //帖子内容已经在屏幕上方，需要滚动到顶端
                    mRecyclerView.scrollToPositionWithOffset(0, mHeadHeight);
                } else {
                    //帖子内容还在屏幕内，滚动到当前回帖条所在位置
                    if (mHeadView.getY() + mHeadView.getHeight() >= mRecyclerView.getHeight()) {
                        // The header reaches the bottom of the list, so the replies are out of
                        // view. The list jumps to the recorded reply or, when none is recorded, to
                        // the first item of type 0, using mCurrentRecordItemHeight as the offset.
                        if (mCurrentRecordItem == null) {
                            int firstTopicPosition = mForumTopicAdapter.findPositionByType(0);
                            mRecyclerView.scrollToPositionWithOffset(firstTopicPosition, mCurrentRecordItemHeight);
                        } else {
                            mRecyclerView.scrollToPositionWithOffset((int) mCurrentRecordItem.getTag(R.id.tag_item_index), mCurrentRecordItemHeight);
                        }
                    } else if (mHeadView.getHeight() > mRecyclerView.getHeight() || mCurrentRecordItem == null || mHeadView.getY() != 0) {
                        // A header taller than the list, no recorded reply, or a header not at Y 0
                        // makes the list reset its saved positions and go to the very top.
                        mCurrentRecordItem = null;
                        mCurrentRecordItemHeight = 0;
                        mHeadHeight = 0;
                        mRecyclerView.scrollToPositionWithOffset(0, 0);
                    } else {
                        // The header is fully visible at Y 0 and a reply is recorded, so the list
                        // jumps back to that reply at its saved offset.
                        mRecyclerView.scrollToPositionWithOffset((int) mCurrentRecordItem.getTag(R.id.tag_item_index), mCurrentRecordItemHeight);
                    }
                }
            } else {
                mRecyclerView.scrollToPositionWithOffset(0, 0);
            }
        } else if (id == R.id.btn_edit) {
            // isCanReply shows its own tip or opens registration when replying is not allowed, so
            // the input stays closed.
            if (isCanReply()) {
                mCommentView.pop();
                mCommentView.setHint(getString(R.string.hint_forum_comment_input));
            }
        } else if (id == R.id.btn_share) {
            // Reviewed topics cannot be shared, so this branch only shows a toast.
            Toast.makeText(ForumReviewActivity.this, "审核中的帖子无法分享", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_forum_review;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read first because resolveToIntent and refreshList both read the topicStation field.
        topicStation = Router.Forum.getTopicStation(getIntent());

        // initView must run before the listeners are attached and before initRecyclerView, which
        // uses mRecyclerView.
        initView();

        mRootView.setOnResizeListener(this);
        mCommentView.setCommentListener(this);

        mPresenter.setView(this);

        // Must come before resolveToIntent, since refreshList writes into mTopicList and the
        // adapter set up here.
        initRecyclerView(mRecyclerView);
        // The spinner keeps running until refreshList or refreshFail calls setRefreshing(false).
        mRecyclerView.setRefreshing(true);

        resolveToIntent(topicStation);
        adRepository = new ForumTopicRepository(new RemoteDatasource(new ForumApi()));
        mPresenter.setAdRepository(adRepository);
        mForumTopicAdapter.setAdRepository(adRepository);
        // The station flag chooses between loading the topic together with one user's comment and
        // a plain topic load that carries the notification id.
        if (topicStation.getShowSpecialComment()) {
            mPresenter.getTopicWithUserComment(mTopicId, topicStation.getSpecialUid());
        } else {
            mPresenter.getTopic(mTopicId, mNotificationId);
        }

        // Loads the rank data that comes back through onShowRankCount.
        mPresenter.getInfo();
    }

    /**
     * Hides the floating window and pauses music playback while this screen is in the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        FloatingView.get().hide();
        StarrySky.with().pauseMusic();
    }

    /**
     * Binds the views used across the class. The four bottom buttons share customClickListener,
     * which leads to onClick(View).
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
        mTvInfo = findViewById(R.id.tv_info);
        mTvRankCount = findViewById(R.id.tv_rank_count);
        mContentView = findViewById(R.id.fr_content);
        mEmptyView = findViewById(R.id.ll_empty_view);

        findViewById(R.id.btn_mark).setOnClickListener(customClickListener);
        findViewById(R.id.btn_comment).setOnClickListener(customClickListener);
        findViewById(R.id.btn_edit).setOnClickListener(customClickListener);
        findViewById(R.id.btn_share).setOnClickListener(customClickListener);
    }

    /**
     * When the station carries a ForumDataTopicModel, the topic is mapped with transformReview and
     * drawn before any network reply arrives. mNotificationId and mFrom are read only after that
     * first render, so the render runs with mFrom still null and is not treated as coming from a
     * notification.
     */
    private void resolveToIntent(TopicStation topicStation) {
        ForumDataTopicModel forumDataTopicModel = (ForumDataTopicModel) topicStation.getForumDataTopicModel();
        if (forumDataTopicModel != null) {
            mForumTopicModel = mapper.transformReview(forumDataTopicModel);
            refreshList(mForumTopicModel);
            // The follow button is hidden for the user's own topic. It is null until the adapter
            // reports it through onCreateFollowBtn.
            if (mFollowBtn != null && mForumTopicModel != null) {
                if (mForumTopicModel.getOwnerId() == mForumHelper.getForumUserId()) {
                    mFollowBtn.setVisibility(View.GONE);
                } else {
                    mFollowBtn.setVisibility(View.VISIBLE);
                }
            }
        }
        mNotificationId = topicStation.getNotifyId();
        mFrom = topicStation.getFrom();
        LogUtil.d("mGroupName:{},mGroupId:{},mFrom:{}", mGroupName, mGroupId, mFrom);
    }

    @Override
    protected void initializeInjector() {
        super.initializeInjector();
        mForumActivityComponent = DaggerForumActivityComponent.builder()
                .activityModule(getActivityModule())
                .applicationComponent(getApplicationComponent())
                .forumActivityModule(new ForumActivityModule())
                .build();
        mForumActivityComponent.inject(this);
    }

    /**
     * The default skin gets black title text and black icons, and other skins get white ones. The
     * right button opens the topic menu with replyId -1.
     */
    @Override
    protected void initTitleBar() {
        super.initTitleBar();

        if (SkinManager.getInstance().isDefaultSkin()) {
            topBarLayout.setTitleTextColor(Color.BLACK);
            topBarLayout.addLeftImageButton(com.ixvirio.app.common.R.drawable.black_back, com.ixvirio.app.common.R.id.ui_topbar_item_left_back).setOnClickListener(customClickListener);
            topBarLayout.addRightImageButton(R.drawable.forum_title_bar_icon_point_black, R.id.ui_topbar_item_rgiht).setOnClickListener(v -> showMenuDialog(ForumReviewActivity.this, -1));
        } else {
            topBarLayout.setTitleTextColor(Color.WHITE);
            topBarLayout.addLeftBackImageButton().setOnClickListener(customClickListener);
            topBarLayout.addRightImageButton(R.drawable.forum_title_bar_icon_point, R.id.ui_topbar_item_rgiht).setOnClickListener(v -> showMenuDialog(ForumReviewActivity.this, -1));
        }
        topBarLayout.setTitle(R.string.forum_review_title);
    }

    /**
     * Swaps between the empty view and the content, hiding the bottom input bar while the empty
     * view is shown.
     */
    private void showView(boolean isEmpty) {
        if (isEmpty) {
            mEmptyView.setVisibility(View.VISIBLE);
            mContentView.setVisibility(View.GONE);
            mMenuContainer.setVisibility(View.GONE);
        } else {
            mEmptyView.setVisibility(View.GONE);
            mContentView.setVisibility(View.VISIBLE);
            mMenuContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets up the list, the adapter callbacks, the load-more footer, the scroll tracking and the
     * refresh colour.
     */
    private void initRecyclerView(ViewGroup rootView) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        mTopicList = new ArrayList<>();

        mForumTopicAdapter.setOnItemViewClick(this);
        mForumTopicAdapter.setViewCreateListener(this);
        mForumTopicAdapter.setForumRepository(forumRepository);
        mForumTopicAdapter.setAdRepository(adRepository);
        mForumTopicAdapter.setmMultiActionTextviewClickListener(this);
        mForumTopicAdapter.setmMultiActionTextviewClickListener(this);
        mRecyclerView.setAdapter(mForumTopicAdapter);

        // Inflated with rootView only for its layout params and not attached, because the adapter
        // owns the footer.
        View loadMoreView = LayoutInflater.from(getContext()).inflate(R.layout.view_forum_loadmore_progress, rootView, false);
        mForumTopicAdapter.setLoadMoreView(new ForumListItemBaseViewHolder(loadMoreView));
        // Load-more starts disabled. addReplyList and refreshReplyList turn it on only when a full
        // page arrives.
        mRecyclerView.disenableLoadmore();

        mRecyclerView.setOnRefreshListener(this);

        mRecyclerView.addOnScrollListener(new RecyclerViewPauseOnScrollListener(this, true, true, new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Runs on every scroll to decide whether the reply banner shows and to record the
                // offsets used by the comment button.
                int firstTopicPosition = mForumTopicAdapter.findPositionByType(0);
                // findPositionByType returns -1 when no item of type 0 exists, so position 1, the
                // first slot after the topic, is used instead.
                if (firstTopicPosition == -1) {
                    firstTopicPosition = 1;
                }
                // 收到通知的话总是显示帖子 + 通知回帖
                if (FROM_NOTIFICATION.equals(mFrom) || firstTopicPosition > ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition()) {
                    // The banner stays hidden in notification mode or while the first reply
                    // position is still below the first visible item. For example, with the first
                    // reply at 1, a first visible item of 0 hides the banner and 1 shows it.
                    mReplyBanner.setVisibility(View.GONE);
                } else {
                    renderReplyBanner(mForumTopicModel);
                    mReplyBanner.setVisibility(View.VISIBLE);
                }

                // Example: on a 2000 px screen the limit is 500. A header at Y -100 with height
                // 800 ends at 700, which is over 500, so mHeadHeight becomes -100. A header at Y
                // -600 ends at 200, so it becomes 0.
                if (mHeadView != null && mHeadView.getParent() != null && mHeadView.getHeight() + mHeadView.getY() >= 0) {
                    mHeadHeight = (int) (mHeadView.getY() + mHeadView.getHeight()) > ScreenUtils.getScreenHeight(ForumReviewActivity.this) / 4 ? (int) mHeadView.getY() : 0;
                }
                if (mCurrentRecordItem != null && mCurrentRecordItem.getParent() != null) {
                    mCurrentRecordItemHeight = (int) mCurrentRecordItem.getY();
                }
            }
        }));
        // Reads the theme colour for the refresh spinner and falls back to black. The TypedArray
        // is recycled after use.
        TypedArray themeTypedArray = getContext().obtainStyledAttributes(new int[]{R.attr.forum_swiperefreshlayout_refrush});
        mRecyclerView.getSwipeRefreshLayout().setColorSchemeColors(themeTypedArray.getColor(0, Color.BLACK));
        themeTypedArray.recycle();
        mAutoLoad = !mConfigRepository.getForumProfile().isOnlyWifiLoadImage();

    }

    /**
     * With no replies the order label and arrow are hidden. Order 0 shows the normal-order string
     * with a down arrow, and any other order shows the reverse string with an up arrow.
     */
    public void updateOrderView(ForumTopicModel model) {
        LogUtil.e("review reply count={}", model.getReplyCount());
        if (model.getReplyCount() <= 0) {
            mOrder.setVisibility(View.GONE);
            mNarrow.setVisibility(View.GONE);
        } else {
            mOrder.setVisibility(View.VISIBLE);
            mNarrow.setVisibility(View.VISIBLE);
            mOrder.setText(model.getOrder() == 0 ? R.string.forum_item_topic_reply_order : R.string.forum_item_topic_reply_order_reverse);
            mNarrow.setImageResource(model.getOrder() == 0 ? R.drawable.forum_arrow_down : R.drawable.forum_arrow_up);
        }
    }

    public void renderReplyBanner(ForumTopicModel model) {
        // A non-negative total count takes precedence. Over 9999 shows the overflow strings, 0
        // hides the badge and leaves mReplyCount unchanged, and any other value shows the number,
        // so 37 shows "37".
        if (model.getTotalCount() >= 0) {
            if (model.getTotalCount() > 9999) {
                mReplyCount.setText(R.string.forum_item_topic_reply_over_count);
                mCommentCountTv.setVisibility(View.VISIBLE);
                mCommentCountTv.setText(R.string.forum_item_topic_reply_over_count_2);
            } else if (model.getTotalCount() == 0) {
                mCommentCountTv.setVisibility(View.GONE);
            } else {
                mReplyCount.setText(getString(R.string.forum_item_topic_reply_empty_count, model.getTotalCount()));
                mCommentCountTv.setVisibility(View.VISIBLE);
                mCommentCountTv.setText(String.valueOf(model.getTotalCount()));
            }
            mReplyBanner.setVisibility(View.VISIBLE);
        } else if (model.getTotalCount() == ForumConstant.REPLY_INVISIABLE) {
            // REPLY_INVISIABLE, which refreshList sets in notification mode, hides the whole
            // banner.
            mReplyBanner.setVisibility(View.GONE);
        } else {
            // Any other total falls back to the reply count, using the same overflow and zero
            // rules.
            mReplyBanner.setVisibility(View.VISIBLE);
            if (model.getReplyCount() > 9999) {
                mReplyCount.setText(R.string.forum_item_topic_reply_over_count);
                mCommentCountTv.setVisibility(View.VISIBLE);
                mCommentCountTv.setText(R.string.forum_item_topic_reply_over_count_2);
            } else if (model.getReplyCount() == 0) {
                mCommentCountTv.setVisibility(View.GONE);
            } else {
                mReplyCount.setText(getString(R.string.forum_item_topic_reply_empty_count, model.getReplyCount()));
                mCommentCountTv.setVisibility(View.VISIBLE);
                mCommentCountTv.setText(String.valueOf(model.getReplyCount()));
            }
        }
        if (model.getReplyCount() <= 0) {
            mOrder.setVisibility(View.GONE);
            mNarrow.setVisibility(View.GONE);
        } else {
            mOrder.setVisibility(View.VISIBLE);
            mNarrow.setVisibility(View.VISIBLE);
            mOrder.setText(model.getOrder() == 0 ? R.string.forum_item_topic_reply_order : R.string.forum_item_topic_reply_order_reverse);
            mNarrow.setImageResource(model.getOrder() == 0 ? R.drawable.forum_arrow_down : R.drawable.forum_arrow_up);
        }
        // The listener is set again on every render and sends the tap to onClick(View, int) as an
        // order change.
        mReplyOrder.setOnClickListener(v -> onClick(v, ForumConstant.CLICK_TYPE_CHANGE_ORDER));
    }

    private void jump2ForumRegisterActivity() {
        Router.Forum.createForumRegisterStation().start(this);
    }

    /**
     * The icon is always updated. The tip and the model change happen only when the state differs
     * from the model, so refreshList, which passes the model's own value, shows no tip.
     */
    @Override
    public void collectTopic(boolean isCollected) {
        mCollectIcon.setSelected(isCollected);
        if (isCollected != mForumTopicModel.isFavor()) {
            showCollectionHintDialog(isCollected);
            mForumTopicModel.setFavor(isCollected);
        }
    }

    private void showCollectionHintDialog(boolean isCollected) {
        TipDialogTools.showTips(this, isCollected ? R.string.forum_topic_collected : R.string.forum_topic_collect_cancel);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The lifecycle calls below pass each stage on to the presenter, and onDestroy also
        // releases the ad repository.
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

    /**
     * Shown after a report succeeds. Both buttons only close the dialog.
     */
    @Override
    public void reportSuccess() {
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setMessage(R.string.forum_report_topic_success);
        dialog.setClickListener(new ConfirmDialog.OnConfirmDialogListener() {
            @Override
            public void onCancel(Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onConfirm(Dialog dialog) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Reached through the canShare presenter callback.
     */
    private void showShareDialog() {
        mForumShare.shareTopic(ForumReviewActivity.this, mForumTopicModel, this);
    }

    /**
     * Returns early until a topic has loaded. The sheet is built once, so the owner check and the
     * replyId captured by its actions come from the first call.
     */
    public void showMenuDialog(Context context, int replyId) {
        if (mForumTopicModel == null) {
            return;
        }
        if (menuDialog == null) {
            BottomSheet.BottomActionSheetBuilder builder = new BottomSheet.BottomActionSheetBuilder(context);
            // The owner gets a delete action, which passes null to mean the topic itself, and
            // anyone else gets a report action for replyId.
            if (mForumTopicModel.getOwnerId() == mPresenter.getUserId()) {
                builder.addAction(R.string.forum_delete_topic,
                        (dialog, which) -> {
                            dialog.dismiss();
                            showDeleteConfirmDialog(null);
                        });
            } else {
                builder.addAction(R.string.forum_report_topic,
                        (dialog, which) -> {
                            dialog.dismiss();
                            showReportDialog(context, replyId);
                        });
            }
            menuDialog = builder.build();
        }
        menuDialog.show();
    }

    public void showReportDialog(Context context, int replyId) {
        // This sheet is built once per reply id and then reused. The last action opens the reply screen
        // with reply type 3.
        if (reportDialog == null || reportDialogReplyId != replyId) {
            // The three fixed reasons send replyId together with the reason text, read from
            // resources when tapped, to the presenter.
            reportDialogReplyId = replyId;
            reportDialog = new BottomSheet.BottomActionSheetBuilder(ForumReviewActivity.this)
                    .setTitle(context.getString(R.string.forum_report_reason))
                    .addAction(R.string.forum_report_reason_1,
                            (dialog, which) -> {
                                dialog.dismiss();
                                mPresenter.report(replyId, getResources().getString(R.string.forum_report_reason_1));
                            })
                    .addAction(R.string.forum_report_reason_2,
                            (dialog, which) -> {
                                dialog.dismiss();
                                mPresenter.report(replyId, getResources().getString(R.string.forum_report_reason_2));
                            })
                    .addAction(R.string.forum_report_reason_3,
                            (dialog, which) -> {
                                dialog.dismiss();
                                mPresenter.report(replyId, getResources().getString(R.string.forum_report_reason_3));
                            })
                    .addAction(R.string.forum_report_reason_other,
                            (dialog, which) -> {
                                dialog.dismiss();
                                // Request code 19 is matched in onActivityResult, which calls
                                // reportSuccess when the reply screen returns RESULT_OK.
                                Router.Forum.createForumReplyStation().setId(mTopicId).setReplyId(replyId).setReplyType(3).startForResult(ForumReviewActivity.this, 19);
                            }).build();
        }
        reportDialog.show();
    }

    @Override
    public void refreshList(ForumTopicModel forumTopicModel) {
        // Stops the spinner even when the model is null, so a null result leaves the current
        // content as it was.
        mRecyclerView.setRefreshing(false);
        if (forumTopicModel == null) {
            return;
        }
        showView(false);
        mMenuContainer.setVisibility(View.VISIBLE);
        mForumTopicModel = forumTopicModel;
        // mTopicId follows the loaded model, so later reply, refresh and report calls use the
        // loaded id.
        mTopicId = mForumTopicModel.getTopicId();
        boolean page = topicStation.getForumDataTopicModel() instanceof ForumDataTopicModel ? ((ForumDataTopicModel) topicStation.getForumDataTopicModel()).isNeedShowPacket() : false;
        // The packet is shown only when the station's model asks for it, none has been opened on
        // this screen yet, and the station carries a PacketCountEntity.
        mForumTopicModel.setHasPacket(page && !hasOpenPacket && topicStation.getPacketCountEntity() instanceof PacketCountEntity);
        if (mFollowBtn != null && mForumTopicModel != null) {
            if (mForumTopicModel.getOwnerId() == mForumHelper.getForumUserId()) {
                mFollowBtn.setVisibility(View.GONE);
            } else {
                mFollowBtn.setVisibility(View.VISIBLE);
            }
        }
        // In notification mode the total is replaced by REPLY_INVISIABLE, which makes
        // renderReplyBanner hide the banner.
        if (FROM_NOTIFICATION.equals(mFrom)) {
            mForumTopicModel.setTotalCount(ForumConstant.REPLY_INVISIABLE);
        }
        mForumTopicModel.setOrder(mPresenter.getReplyOrder());
        // The model already holds this value, so this only syncs the icon and shows no tip.
        collectTopic(forumTopicModel.isFavor());

        // Leaves the topic as the only element. Replies arrive later through refreshReplyList or
        // addReplyList.
        if (mTopicList != null)
            mTopicList.clear();
        if (mTopicList.size() > 0)
            mTopicList.remove(0);
        forumTopicModel.setGroupName(mGroupName);
        mTopicList.add(0, forumTopicModel);
        mForumTopicAdapter.refresh(mTopicList, mAutoLoad, FROM_NOTIFICATION.equals(mFrom));
        mRecyclerView.scrollToPosition(0);
        // Applies the badge rules of renderReplyBanner: a non-negative total is shown, otherwise
        // the reply count, with over 9999 shown as the overflow string and 0 hiding the badge.
        if (mForumTopicModel.getTotalCount() >= 0) {
            if (mForumTopicModel.getTotalCount() > 9999) {
                mCommentCountTv.setVisibility(View.VISIBLE);
                mCommentCountTv.setText(R.string.forum_item_topic_reply_over_count_2);
            } else if (mForumTopicModel.getTotalCount() == 0) {
                mCommentCountTv.setVisibility(View.GONE);
            } else {
                mCommentCountTv.setVisibility(View.VISIBLE);
                mCommentCountTv.setText(String.valueOf(mForumTopicModel.getTotalCount()));
            }
        } else {
            if (mForumTopicModel.getReplyCount() > 9999) {
                mCommentCountTv.setVisibility(View.VISIBLE);
                mCommentCountTv.setText(R.string.forum_item_topic_reply_over_count_2);
            } else if (mForumTopicModel.getReplyCount() == 0) {
                mCommentCountTv.setVisibility(View.GONE);
            } else {
                mCommentCountTv.setVisibility(View.VISIBLE);
                mCommentCountTv.setText(String.valueOf(mForumTopicModel.getReplyCount()));
            }
        }

        updateOrderView(mForumTopicModel);
    }

    /**
     * The percent signs are passed as format arguments, so the resource string does not need to
     * escape them. The rank index is shown even when checker data is null.
     */
    @Override
    public void onShowRankCount(ForumReviewRankEntity rankEntity) {
        if (rankEntity.getChecker_data() != null) {
            mTvInfo.setText(String.format(getResources().getString(R.string.review_result),
                    rankEntity.getChecker_data().getChecked(),
                    rankEntity.getChecker_data().getNeed_check(),
                    rankEntity.getChecker_data().getChecked_rate(), "%",
                    rankEntity.getChecker_data().getChecked_count(),
                    rankEntity.getChecker_data().getChecked_count_rate(), "%"));
        }
        mTvRankCount.setText(String.valueOf(rankEntity.getRank_index()));
    }

    /**
     * Appends one page of replies. A page shorter than LIST_LIMIT disables load-more, and a full
     * page keeps it on. A null page only hides the footer.
     */
    @Override
    public void addReplyList(List<ItemModel> modelList) {
        if (modelList != null) {
            if (modelList.size() > 0) {
                mTopicList.addAll(modelList);
                mForumTopicAdapter.refresh(mTopicList, mAutoLoad, FROM_NOTIFICATION.equals(mFrom));
            }
            if (modelList.size() < ForumConstant.LIST_LIMIT) {
                mRecyclerView.disenableLoadmore();
            } else {
                mRecyclerView.enableLoadmore();
            }
        } else {
            mRecyclerView.hideLoadMoreView();
        }
        updateOrderView(mForumTopicModel);
    }

    @Override
    public void refreshReplyList(List<ItemModel> replyList, boolean scrollToTop) {
        refreshReplyList(replyList, scrollToTop, FROM_NOTIFICATION.equals(mFrom));
        updateOrderView(mForumTopicModel);
    }

    /**
     * Keeps element 0, the topic, and replaces everything after it. A null list or an empty
     * mTopicList only hides the footer, and the adapter is redrawn in every case.
     */
    private void refreshReplyList(List<ItemModel> modelList, boolean scrollToTop, boolean isFromNotifyClick) {
        if (modelList != null && mTopicList.size() > 0) {
            ItemModel topicModel = mTopicList.get(0);
            mTopicList.clear();
            mTopicList.add(topicModel);
            mTopicList.addAll(modelList);
            if (modelList.size() < ForumConstant.LIST_LIMIT) {
                mRecyclerView.disenableLoadmore();
            } else {
                mRecyclerView.enableLoadmore();
            }
        } else {
            mRecyclerView.hideLoadMoreView();
        }
        mForumTopicAdapter.refresh(mTopicList, mAutoLoad, isFromNotifyClick);
        // Waits 100 ms so the adapter has laid out the new items, then scrolls to the first item
        // of type 0 only when scrollToTop is set and that item is below the first visible
        // position.
        mRecyclerView.postDelayed(() -> {
            int firstTopicPosition = mForumTopicAdapter.findPositionByType(0);
            if (scrollToTop && firstTopicPosition > mRecyclerView.getFirstVisiblePosition()) {
                mRecyclerView.scrollToPosition(firstTopicPosition);
            }
        }, 100);
    }

    @Override
    public void addDivider(ItemModel divideModel) {
        // Requires the current last item to be a ForumReplyModel, which is marked as having a
        // divider before the divider model is appended. In notification mode the list scrolls
        // smoothly to it.
        LogUtil.d("addDivider", divideModel.getType());
        ((ForumReplyModel) mTopicList.get(mTopicList.size() - 1)).setHasDivider(true);
        mTopicList.add(divideModel);
        mForumTopicAdapter.refresh(mTopicList, mAutoLoad, FROM_NOTIFICATION.equals(mFrom));
        if (FROM_NOTIFICATION.equals(mFrom)) {
            mRecyclerView.smoothScrollToPosition(mTopicList.size() - 1);
        }

    }

    @Override
    public void deleteTopicAd(int position) {
        mForumTopicAdapter.deleteTopicAd(position);
    }

    /**
     * onReplySuccess passes position 1, so a new reply appears directly under the topic. A null
     * reply changes nothing.
     */
    private void addReply(ForumReplyModel replyModel, int gotoPosition) {
        if (replyModel != null) {
            action = "action_update";
            mTopicList.add(gotoPosition, replyModel);
            mForumTopicAdapter.refresh(mTopicList, mAutoLoad, FROM_NOTIFICATION.equals(mFrom));
        }
    }

    /**
     * Removes the first item equal to replyModel and lowers the reply count by one. A reply that
     * is not in the list is ignored, so no count change or tip happens.
     */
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

    /**
     * A failed load swaps to the empty view and hides the input bar.
     */
    @Override
    public void refreshFail() {
        mRecyclerView.setRefreshing(false);
        showView(true);
    }

    /**
     * Closes the screen through backAction when the 1.5 s tip is dismissed, and the
     * "action_delete" flag puts the topic into the result.
     */
    @Override
    public void deleteTopicSuccess() {
        action = "action_delete";
        TipDialogTools.showOk(this, R.string.forum_delete_success, 1500, d -> backAction());

    }

    /**
     * Resets the notification id so later getTopic calls do not request these replies again. The
     * list is copied into an ArrayList typed for ItemModel.
     */
    @Override
    public void refreshNotificationReplyList(List<ForumReplyModel> modelList) {
        mNotificationId = -1;
        refreshReplyList(new ArrayList<>(modelList), true);
    }

    /**
     * Single dispatcher for clicks from the adapter, the report popup and the order toggle, keyed
     * by the ForumConstant click type.
     */
    @Override
    public void onClick(View v, int type) {

        LogUtil.d("view:{} type:{}", v, type);

        switch (type) {
            case ForumConstant.CLICK_TYPE_ENTER_GROUP:
                Router.Forum.createForumGroupDetailStation().setGroupId(mGroupId).start(this);
                break;
            case ForumConstant.CLICK_TYPE_IMAGE_PREVIEW:
                LogUtil.d("CLICK_TYPE_IMAGE_PREVIEW");
                // The view tag holds the image position as an Integer, which the presenter uses to
                // open the preview.
                int position = (int) v.getTag();
                mPresenter.previewImage(position);
                break;
            case ForumConstant.CLICK_TYPE_ENTER_IN_AD:
                // Only reply ads that have an effect posting are reported. The landing URL is
                // logged, and the click is handled by the AdReportEvent receiver on the main
                // thread.
                if (v.getTag(R.id.id_data) instanceof TopicReplyAdModel) {
                    TopicReplyAdModel adModel = (TopicReplyAdModel) v.getTag(R.id.id_data);
                    if (adModel.getAdEntity() != null && adModel.getAdEntity().getEffect() != null) {
                        String url = adModel.getAdEntity().getEffect().getLandingUrl();
                        EventBus.postMain(AdReportEvent.class).onAdClickAction(this, adModel.getAdEntity());
                        LogUtil.d("ad jump url = {} ", url);
                    }
                }
                break;
            case ForumConstant.CLICK_TYPE_CLOSE_AD:
                // Reply ads and topic ads are removed by the index in tag_item_index, and
                // recommend items are removed by model. Each is then reported to
                // adRepository.deleteAd.
                Object data = v.getTag(R.id.id_data);
                if (data instanceof TopicReplyAdModel) {
                    TopicReplyAdModel adModel = ((TopicReplyAdModel) data);
                    if (v.getTag(R.id.tag_item_index) instanceof Integer) {
                        deleteTopicAd((Integer) v.getTag(R.id.tag_item_index));
                    }
                    adRepository.deleteAd(adModel.getAdEntity(), new DefaultSubscriber<>());

                } else if (data instanceof ForumTopicAdModel) {
                    ForumTopicAdModel adModel = ((ForumTopicAdModel) data);
                    if (v.getTag(R.id.tag_item_index) instanceof Integer) {
                        deleteTopicAd((Integer) v.getTag(R.id.tag_item_index));
                    }
                    adRepository.deleteAd(adModel.getAdInfo(), new DefaultSubscriber<>());

                } else if (data instanceof ForumTopicRecommendModel) {
                    ForumTopicRecommendModel adModel = ((ForumTopicRecommendModel) data);
                    mForumTopicAdapter.removeTopicRecommendAd(adModel);
                    adRepository.deleteAd(adModel.getAdEntity(), new DefaultSubscriber<>());
                }
                break;
            case ForumConstant.CLICK_TYPE_ENTER_TO_DISCUSS:
                Router.Forum.createForumRepliesStation().setTopicId(mTopicId).start(this);
                break;
            case ForumConstant.CLICK_TYPE_REPORT_WINDOW:
                showReportPopupWindow(v);
                break;
            case ForumConstant.CLICK_TYPE_CHANGE_ORDER:
                // Reloads the replies with getReply(mTopicId, true, true). The label shown
                // afterwards comes from the model's order in updateOrderView.
                if (mPresenter.getReplyOrder() == 0) {
                    mPresenter.getReply(mTopicId, true, true);
                } else {
                    mPresenter.getReply(mTopicId, true, true);
                }
                break;
            case ForumConstant.CLICK_TYPE_REPLY_EDIT:
                // Records the bottom of the tapped reply item so onInputPop can scroll it above
                // the keyboard, then opens the input addressed to the tag's reply.
                View itemContainer = (View) v.getTag(R.id.tag_item_view);
                if (itemContainer != null) {
                    mScrollTargetHeight = (int) (itemContainer.getY() + itemContainer.getHeight());
                }
                comment((ForumReplyModel) v.getTag());
                break;
            case ForumConstant.CLICK_TYPE_REPORT:
                showReportDialog(this, ((ForumReplyModel) v.getTag()).getReplyId());
                break;
            case ForumConstant.CLICK_TYPE_DELETE_REPLY:
                showDeleteConfirmDialog((ForumReplyModel) v.getTag());
                break;
            case ForumConstant.CLICK_TYPE_SET_AUTOLOAD:
                // Passing null only hides the load-more footer and redraws the adapter with the
                // current mAutoLoad value.
                LogUtil.d("CLICK_TYPE_SET_AUTOLOAD");
                refreshReplyList(null, false);
                break;
            case ForumConstant.CLICK_TYPE_REPLY_ALL:
                onRefresh();
                break;
            case ForumConstant.CLICK_TYPE_AVATAR:

                // Uses the reply owner when the id_data tag holds a reply, otherwise the topic
                // owner. The user screen result updates the follow button in onActivityResult.
                int userId = -1;
                if ((v.getTag(R.id.id_data) instanceof ForumReplyModel)) {
                    userId = ((ForumReplyModel) v.getTag(R.id.id_data)).getOwnerId();
                } else {
                    userId = mForumTopicModel.getOwnerId();
                }
                Router.Forum.createForumUserStation()
                        .setUserId(userId)
                        .startForResult(this, ForumConstant.ACTIVITY_REQUEST_FOLLOW_CODE);
                break;
            case ForumConstant.CLICK_TYPE_FOLLOW:
                if (v instanceof TextView) {
                    // Keeps a reference to the tapped button, then disables and blanks it and
                    // shows progress until onFollowSucceed runs. It requests the opposite of the
                    // current selected state.
                    mFollowBtn = (TextView) v;
                    mFollowBtn.setClickable(false);
                    mFollowBtn.setText("");
                    mFollowProgressView.setVisibility(View.VISIBLE);
                    mPresenter.followUser(mForumTopicModel.getOwnerId(), !v.isSelected());
                }
                break;
            case ForumConstant.CLICK_TYPE_RECOMMEND_TOPIC:

                if (v.getTag() != null && v.getTag() instanceof ForumTopicRecommendModel) {
                    int topicID = ((ForumTopicRecommendModel) v.getTag()).getTopicRecommend().getId();
                    Router.Forum.createTopicStation().setTopicId(topicID).start(this);
                }
                break;
            case ForumConstant.CLICK_TYPE_PACKET:
                // Opens the packet dialog only when the station carries a PacketCountEntity.
                if (topicStation.getPacketCountEntity() instanceof PacketCountEntity) {
                    Parcelable packetCountEntity = topicStation.getPacketCountEntity();
                    if (packetCountEntity instanceof PacketCountEntity) {
                        showPacketDialog((PacketCountEntity) packetCountEntity);
                    }
                }
                break;
            case ForumConstant.CLICK_TYPE_NO_RECOMMEND:
                // Both recommend choices call postLike on the current topic, with 1 for
                // no-recommend and 2 for recommend.
                mPresenter.postLike(mTopicId, 1);
                break;
            case ForumConstant.CLICK_TYPE_RECOMMEND:
                mPresenter.postLike(mTopicId, 2);
                break;
            default:
                break;
        }

    }

    /**
     * On the dialog action the packet is opened remotely. Success sets hasOpenPacket, shows the
     * result, and on dismissal clears the topic's packet flag and redraws item 0 on the main
     * thread. An error closes the dialog.
     */
    private void showPacketDialog(PacketCountEntity packetCountEntity) {
        new PacketDialog.CanOpenPacketBuilder(this)
                .setType(3)
                .explain(packetCountEntity.getExplain())
                .title(packetCountEntity.getSupplement())
                .setActionListener(new PacketDialogBuilder.ActionListener() {
                    @Override
                    public void onAction(final PacketDialog dialog) {
                        adRepository.openPacket(new DefaultSubscriber<PacketEntity>() {
                            @Override
                            public void onNext(PacketEntity packetEntity) {
                                super.onNext(packetEntity);
                                hasOpenPacket = true;
                                dialog.openPacket(packetEntity.getResultTitle(), packetEntity.getAmount());
                                dialog.setOnDismissListener((DialogInterface dialog1) -> {
                                    if (mForumTopicAdapter != null) {
                                        mForumTopicModel.setHasPacket(false);
                                        AppTools.mainHandler().post(() -> mForumTopicAdapter.notifyItemChanged(0));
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
                .create()
                .show();
    }

    /**
     * A null reply means deleting the topic, as sent by the menu sheet, and any other value
     * deletes that reply. Both cases use the same message text.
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
                if (replyModel == null) {//删除话题
                    mPresenter.deleteTopic(mForumTopicModel.getTopicId());
                } else {//删除回帖
                    mPresenter.deleteReply(replyModel);
                }
            }
        });
        mTipDialog.setMessage(R.string.forum_confirm_dialog_title_delete_topic);
        mTipDialog.show();
    }


    /**
     * Stores the target reply in the input's tag, where onSendClick reads it. Null means a reply
     * to the topic and selects the plain hint.
     */
    private void comment(ForumReplyModel replyModel) {
        if (isCanReply()) {
            mCommentView.setTag(replyModel);
            if (replyModel != null) {
                mCommentView.setHint(getString(R.string.hint_forum_comment_reply, replyModel.getName()));
            } else {
                mCommentView.setHint(getString(R.string.hint_forum_comment_input));
            }
            mCommentView.pop();
        }
    }

    /**
     * Checks in order for a lover profile, registration and the reply level time. The first failed
     * check shows its tip or opens registration and returns false.
     */
    private boolean isCanReply() {
        //是否需要判断回复权限
        if (!mForumHelper.isHasLover()) {
            TipDialogTools.showError(this, R.string.forum_profile_no_lover_tips, 1500);
            return false;
        } else if (!mForumHelper.isRegister()) {
            jump2ForumRegisterActivity();
            return false;
        } else if (!mForumHelper.isCan(mForumHelper.getReplyLevelSeconds())) {
            mForumHelper.showTipDialog(getContext(), mForumHelper.getReplyLevelSeconds(), 0);
            return false;
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled. Request 19 comes from the report sheet and the
        // follow code from the avatar tap.
        if (Activity.RESULT_OK == resultCode) {
            if (requestCode == 19) {
                reportSuccess();
            } else if (requestCode == ForumConstant.ACTIVITY_REQUEST_FOLLOW_CODE && mForumTopicModel.getOwnerId() == (data.getIntExtra("user_id", 0))) {
                // The returned follow state is applied only when the user on that screen is the
                // topic owner.
                setFollowStatus(data.getBooleanExtra("is_followed", false));
            }
        }

    }

    /**
     * Ignores the tap while a popup is already showing. The view tag must be a ForumReplyModel.
     * The owner sees delete, others see report, and everyone sees reply.
     */
    private void showReportPopupWindow(View v) {
        if (reportPopupWindow != null && reportPopupWindow.isShowing()) {
            return;
        }
        View popupWindowView = LayoutInflater.from(ForumReviewActivity.this).inflate(R.layout.popupwindow_topic_report, null);
        reportPopupWindow = new PopupWindow(popupWindowView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        LogUtil.d("view location {} {} ", v.getTop(), v.getHeight());
        reportPopupWindow.setTouchable(true);
        reportPopupWindow.setOutsideTouchable(true);
        reportPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        ForumReplyModel replyModel = (ForumReplyModel) v.getTag();
        LinearLayout reportContaner = popupWindowView.findViewById(R.id.ll_forum_topic_report);
        LinearLayout replyContainer = popupWindowView.findViewById(R.id.ll_forum_topic_report_reply);
        LinearLayout deleteContainer = popupWindowView.findViewById(R.id.ll_forum_topic_report_delete);
        if (replyModel.getOwnerId() == mPresenter.getUserId()) {
            reportContaner.setVisibility(View.GONE);
            deleteContainer.setTag(replyModel);
            deleteContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    reportPopupWindow.dismiss();
                    ForumReviewActivity.this.onClick(v, ForumConstant.CLICK_TYPE_DELETE_REPLY);
                }
            });
        } else {
            deleteContainer.setVisibility(View.GONE);
            reportContaner.setTag(replyModel);
            reportContaner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    reportPopupWindow.dismiss();
                    ForumReviewActivity.this.onClick(v, ForumConstant.CLICK_TYPE_REPORT);
                }
            });
        }

        replyContainer.setTag(replyModel);
        // Passes the reply item view along so CLICK_TYPE_REPLY_EDIT can compute the scroll target.
        replyContainer.setTag(R.id.tag_item_view, v);
        replyContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportPopupWindow.dismiss();
                ForumReviewActivity.this.onClick(v, ForumConstant.CLICK_TYPE_REPLY_EDIT);
            }
        });
        // viewY is the item's centre measured from the top of the screen. topicTopY is where the
        // list area below the banner starts. bubbleTop is 64 dp converted to pixels.
        int viewY = v.getTop() + v.getHeight() / 2 + topBarLayout.getHeight() + getStatusBarHeight();
        int topicTopY = getStatusBarHeight() + topBarLayout.getHeight() + mReplyBanner.getHeight();
        int bubbleTop = ScreenUtils.dip2px(v.getContext(), 64);
        // Example with a 60 px status bar, 150 px top bar, 120 px banner and 192 px bubbleTop:
        // topicTopY is 330, and an item at top 50 with height 100 gives viewY 310, so the popup
        // goes under the banner at 340.
        if (viewY < topicTopY) {
            popupWindowView.findViewById(R.id.iv_forum_topic_report_arrow_up).setVisibility(View.VISIBLE);
            popupWindowView.findViewById(R.id.iv_forum_topic_report_arrow_down).setVisibility(View.GONE);
            reportPopupWindow.showAtLocation(v, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, topicTopY + 10);
            LogUtil.d("showReportPopupWindow {} ,replyContainer.getHeight():{}", 1, replyContainer.getHeight());
        } else if (viewY < topicTopY + bubbleTop && viewY > topicTopY) {
            // Example: an item at top 200 gives viewY 460, which lies between 330 and 522, so the
            // up-arrow popup is placed at 200 + 50 + 192 = 442.
            popupWindowView.findViewById(R.id.iv_forum_topic_report_arrow_up).setVisibility(View.VISIBLE);
            popupWindowView.findViewById(R.id.iv_forum_topic_report_arrow_down).setVisibility(View.GONE);
            reportPopupWindow.showAtLocation(v, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, v.getTop() + v.getHeight() / 2 + bubbleTop);
            LogUtil.d("showReportPopupWindow {} ", 2);
        } else if (ScreenUtils.getScreenHeight(v.getContext()) - mMenuContainer.getHeight() > viewY && viewY > topicTopY + bubbleTop) {
            // Example: an item at top 400 gives viewY 660. On a 2000 px screen with a 150 px input
            // bar, 1850 is above 660, so the popup sits at the item's centre, 450.
            reportPopupWindow.showAtLocation(v, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, v.getTop() + v.getHeight() / 2);
            LogUtil.d("showReportPopupWindow {} ", 3);
        } else {
            // Every remaining case, such as an item behind the input bar, is anchored to the list
            // near its bottom edge.
            reportPopupWindow.showAtLocation(mRecyclerView, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, mRecyclerView.getHeight() - 10);
            LogUtil.d("showReportPopupWindow {} ", 4);
        }
    }

    /**
     * Looks up the platform status_bar_height dimension by name and returns 0 when it does not
     * exist.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Does nothing until the adapter has provided the button, and turns clicks back on after a
     * follow request.
     */
    @Override
    public void setFollowStatus(boolean isFollow) {
        if (mFollowBtn != null) {
            mFollowBtn.setSelected(isFollow);
            mFollowBtn.setText(isFollow ? R.string.already_followed : R.string.follow);
            mFollowBtn.setClickable(true);
        }
    }

    @Override
    public void onLoadMore() {
        // Asks for the next page, which arrives through addReplyList.
        mPresenter.getReply(mTopicId, false, false);
    }

    @Override
    public void onRefresh() {
        // Clearing mFrom ends notification mode, so the reload shows the normal banner and counts.
        mFrom = "";
        mPresenter.getTopic(mTopicId, mNotificationId);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes an open comment input. Otherwise it goes through backAction so the
        // result intent is set, and the key is consumed in both cases.
        if (keyCode == KeyEvent.KEYCODE_BACK && mCommentView.getVisibility() == View.VISIBLE) {
            mCommentView.dismiss();
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backAction();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Always finishes with RESULT_OK. The topic is added only after a change recorded in action,
     * user_id and is_followed are added whenever a model is loaded, and extra_topic_id is added
     * after a packet was opened.
     */
    private void backAction() {
        Intent intent = new Intent();
        if (!StringUtils.isEmpty(action)) {
            intent.putExtra("extra_topic", new ForumDataMapper().transform(mForumTopicModel));
            if (mForumTopicModel != null) {
                intent.putExtra("user_id", mForumTopicModel.getOwnerId());
                if (mFollowBtn != null)
                    intent.putExtra("is_followed", mFollowBtn.isSelected());
            }
        }
        if (mForumTopicModel != null) {
            intent.putExtra("user_id", mForumTopicModel.getOwnerId());
            if (mFollowBtn != null)
                intent.putExtra("is_followed", mFollowBtn.isSelected());
        }
        if (hasOpenPacket && mForumTopicModel != null) {
            intent.putExtra("extra_topic_id", mForumTopicModel.getTopicId());
        }
        setResult(Activity.RESULT_OK, intent);
        back();
    }


    /**
     * Shows the loading block for every platform except "sinawb" and maps the known platform
     * strings to statistic types 1 to 5, with any other value sending 0.
     */
    @Override
    public void onShareStart(String platform) {
        LogUtil.d("onShareStart:{}", platform);
        if (!platform.equals("sinawb")) {
            showLoading(true);
        }
        int type = 0;
        if (platform.equals("wxs")) {
            type = 1;
        } else if (platform.equals("wxt")) {
            type = 2;
        } else if (platform.equals("qq")) {
            type = 3;
        } else if (platform.equals("qzone")) {
            type = 4;
        } else if (platform.equals("sinawb")) {
            type = 5;
        }
        mPresenter.shareStatics(type);
    }

    @Override
    public void onShareComplete(String platform) {
        // "copyURL" gets the copy toast and any other non-empty platform gets the share toast. An
        // empty platform only hides the loading block.
        LogUtil.d("onShareComplete platform:{}", platform);
        hideLoading();
        if (!StringUtils.isEmpty(platform)) {
            if ("copyURL".equals(platform)) {
                AndroidUtils.showToast(this, R.string.copy_success);
            } else {
                AndroidUtils.showToast(this, R.string.share_success);
            }

        }
    }

    @Override
    public void onShareError(String platform) {
        hideLoading();
        if (!StringUtils.isEmpty(platform)) {
            AndroidUtils.showToast(this, R.string.share_failed);
        }
    }

    @Override
    public void onShareCancel(String platform) {
        hideLoading();
        if (!StringUtils.isEmpty(platform)) {
            AndroidUtils.showToast(this, R.string.share_cancel);
        }
    }

    /**
     * Allows the caller to choose whether the block loading can be cancelled, using no message.
     */
    private void showLoading(boolean cancelable) {
        showBlockLoading(null, cancelable);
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
    public void showError(String message) {
        TipDialogTools.showError(this, message, 1500);
    }

    /**
     * The total is raised only when it is non-negative, so a negative marker keeps its value. The
     * banner is redrawn before the reply is inserted under the topic.
     */
    @Override
    public void onReplySuccess(ForumReplyModel forumReplyModel) {
        mForumTopicModel.setReplyCount(mForumTopicModel.getReplyCount() + 1);
        if (mForumTopicModel.getTotalCount() >= 0) {
            mForumTopicModel.setTotalCount(mForumTopicModel.getTotalCount() + 1);
        }
        renderReplyBanner(mForumTopicModel);
        addReply(forumReplyModel, 1);
        // The toast waits 500 ms. A reply-to id of -1 means the reply was to the topic rather than
        // to a comment.
        AppTools.mainHandler().postDelayed(() -> {
            AndroidUtils.showToast(ForumReviewActivity.this,
                    -1 != forumReplyModel.getReplyToId() ? R.string.forum_reply_comment_success : R.string.forum_reply_topic_success);
        }, 500);
    }

    @Override
    public void onReplyFail(String errMsg) {
        // Falls back to the generic post error when the presenter gives no message.
        showError(StringUtils.isEmpty(errMsg) ? getString(R.string.forum_post_error) : errMsg);
    }

    @Override
    public void onFollowSucceed(boolean isFollowed) {
        // Ignored until the adapter has created the button, so the progress view it hides is
        // always the one from the same callback.
        if (mFollowBtn != null) {
            setFollowStatus(isFollowed);
            mFollowProgressView.setVisibility(View.GONE);
            AndroidUtils.showToast(this, isFollowed ? R.string.follow_succeed : R.string.unfollow_succeed);
        }
    }

    @Override
    public void insertTopicRecommend(List<ForumTopicRecommendModel> topicRecommendModels) {
        // The adapter inserts or updates the recommended topics itself.
        mForumTopicAdapter.insertOrUpdateTopicRecommend(topicRecommendModels);
    }

    @Override
    public void canShare() {
        showShareDialog();
    }

    @Override
    public void onTextClick(View v, InputObject inputObject) {
        // The input object's string form is treated as a protocol and routed by ForumUtils.
        String protocol = String.valueOf(inputObject.getInputObject());
        LogUtil.d("protocol = {}", protocol);
        ForumUtils.jumpToActivityByProtocol(this, protocol);
    }

    @Override
    public void onInputDismiss() {
        // Clearing the tag makes the next send go to the topic instead of the last reply.
        mCommentView.clearContent();
        mCommentView.setTag(null);
    }

    @Override
    public void onSendClick(String content, boolean isSyncLover) {
        // -1 targets the topic. The lover id is sent only when syncing is chosen, and -1
        // otherwise.
        int rptId = -1;
        if (mCommentView.getTag() != null && (mCommentView.getTag() instanceof ForumReplyModel)) {
            rptId = ((ForumReplyModel) mCommentView.getTag()).getReplyId();
        }
        mPresenter.postReplyTopicOrUser(mTopicId, content, rptId, isSyncLover ? mForumHelper.getForumLoverId() : -1);
    }

    @Override
    public void onInputPop(int softInputHeight) {
        //输入框弹出后滚动到最底层
        if (mScrollTargetHeight != 0) {
            // Example: a 800 px keyboard, 1500 px target, 1600 px list and 150 px bar give 800 +
            // 1500 - 1600 - 150 = 550 px of scrolling. The target is then reset, so this happens
            // once per reply tap.
            int heightToEdittext = softInputHeight + mScrollTargetHeight - mRecyclerView.getHeight() - mMenuContainer.getHeight();
            mRecyclerView.smoothScrollBy(0, heightToEdittext);
            mScrollTargetHeight = 0;
        }
    }

    @Override
    public void onSoftPop(int softInputHeight) {
        // The keyboard resize events from ResizeLayout are passed on to the comment view so the
        // input follows the keyboard height.
        mCommentView.adjustInputHeight(softInputHeight);
    }

    @Override
    public void onSoftClose(int softInputHeight) {
        mCommentView.onInputDismiss();
    }

    @Override
    public void onSoftChangeHeight(int softInputHeight) {
        mCommentView.adjustInputHeight(softInputHeight);
    }

    @Override
    public void onAttachContentItem(View headView) {
        // Called by the adapter when the topic header binds. The scroll listener and the comment
        // button read its position.
        mHeadView = headView;
    }

    @Override
    public void onCreateFollowBtn(TextView btnFollow, View followProgressView) {
        // Stores the button and progress view from the adapter. The button is hidden for the
        // user's own topic and otherwise shown but not clickable until setFollowStatus turns
        // clicks on.
        mFollowBtn = btnFollow;
        mFollowProgressView = followProgressView;
        if (mForumTopicModel != null) {
            if (mForumTopicModel.getOwnerId() == mForumHelper.getForumUserId()) {
                mFollowBtn.setVisibility(View.GONE);
            } else {
                mFollowBtn.setVisibility(View.VISIBLE);
                mFollowBtn.setClickable(false);
            }
        }
    }

    @Override
    public void onAttachCommentItem(View attachedView, int position) {
        // Records the reply only while the header is detached or scrolled off the top, tagging it
        // with its adapter position for the comment button.
        if (mHeadView == null || mHeadView.getParent() == null || mHeadView.getY() + mHeadView.getHeight() <= 0) {
            attachedView.setTag(R.id.tag_item_index, position);
            mCurrentRecordItem = attachedView;
        }
    }

    @Override
    public void onViewAttachedToWindowPosition(ForumTopicAdapter adapter, List<ItemModel> list, int position) {
        LogUtil.d("adapter:{} list:{} position:{}", adapter, list, position);
        // The ad config lists reply positions. The first entry triggers a batch preload and
        // getPreLoadPosition sets how far ahead to look.
        List<Integer> adsList = AdConfigManager.getInstance().getConfig().getSite().getForumReply();
        TopicReplyAdModel preLoadReplyAdModel = null;

        // When the first configured position attaches, the next preload-count slots are scanned.
        // For example, position 5 with a preload of 3 checks indexes 6, 7 and 8. A reply ad with a
        // site and no entity is fetched remotely, and the last fetch wins.
        if (adsList != null && !adsList.isEmpty() && adsList.get(0) == position) {
            for (int i = adsList.get(0); i < (adsList.get(0) + AdConfigManager.getInstance().getConfig().getPreLoadPosition()); i++) {
                int checkKey = i + 1;
                if (checkKey > 0 && adapter.getAdapterItemCount() > checkKey && list != null && list.size() > checkKey && (list.get(checkKey) instanceof TopicReplyAdModel)) {
                    TopicReplyAdModel adModel = (TopicReplyAdModel) list.get(checkKey);
                    if (adModel.getSite() != 0 && adModel.getAdEntity() == null) {
                        preLoadReplyAdModel = mPresenter.getAdFromRemote(adModel.getSite());
                    }
                }
            }
        }

        // Also checks the single slot that lies preload-count items ahead of the attached
        // position.
        int checkKey = position + AdConfigManager.getInstance().getConfig().getPreLoadPosition();
        if (checkKey > 0 && adapter.getAdapterItemCount() > checkKey && list != null && list.size() > checkKey && (list.get(checkKey) instanceof TopicReplyAdModel)) {
            TopicReplyAdModel adModel = (TopicReplyAdModel) list.get(checkKey);
            if (adModel.getSite() != 0 && adModel.getAdEntity() == null) {
                preLoadReplyAdModel = mPresenter.getAdFromRemote(adModel.getSite());
            }
        }
        if (preLoadReplyAdModel == null) {
            // Without a remote result, a cached ad is used instead.
            preLoadReplyAdModel = mPresenter.getAdFromCache();
        }
        if (preLoadReplyAdModel != null && preLoadReplyAdModel.getAdEntity() != null) {
            boolean adInserted = false;
            if (list != null)
                for (int i = position; i < list.size(); i++) {
                    // The entity is placed into the first empty ForumTopicAdModel of type 8 at or
                    // after position. The presenter is told that the cached ad was used, and the
                    // list is redrawn only when an ad was placed.
                    if (list.get(i).getType() == 8 && (list.get(i) instanceof ForumTopicAdModel)) {
                        ForumTopicAdModel adItemModel = (ForumTopicAdModel) list.get(i);
                        if (adItemModel.getAdInfo() == null) {
                            adItemModel.setAdInfo(preLoadReplyAdModel.getAdEntity());
                            mPresenter.onCacheAdAttached();
                            adInserted = true;
                            break;
                        }
                    }
                }
            if (adInserted)
                adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLongClick(View view, int position) {

    }

    @Override
    public Context getContext() {
        return this;
    }

}
