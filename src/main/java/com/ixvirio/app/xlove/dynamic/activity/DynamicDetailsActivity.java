/*
 * Shows one post with a list beneath it that switches between the post's comments and the users
 * who liked it. From that screen the viewer can like, comment, follow, report, delete or change
 * visibility. The topic id and an optional reply id come from the intent; initData asks the
 * presenter for the post, the pinned reply and the first comment page, and results come back
 * through the DynamicDetailView callbacks in any order. Every visible change goes through
 * detailModels, which dealReplyAndLikeData rebuilds from the header entry, the pinned reply,
 * replyLists or likeUserList according to the static DynamicConstant.currentReplyLikeIndex tab.
 * Likes are applied to local data before the request is sent and are broadcast over EventBus,
 * which this activity also listens to.
 */
package com.ixvirio.app.xlove.dynamic.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.router.Router;
import com.dorrotro.common.router.xlove.DynamicDetailsActivityStation;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.common.tools.SPTools;
import com.dorrotro.lib.eventbus.EventBus;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.AppUtils;
import com.dorrotro.lib.utils.ServiceUtils;
import com.dorrotro.lib.utils.SizeUtils;
import com.dorrotro.lib.utils.ToastUtils;
import com.dorrotro.lib.utils.Utils;
import com.valletro.floatingview.PartyFloatingManager;
import com.umeng.analytics.MobclickAgent;
import com.ixvirio.app.R;
import com.ixvirio.app.common.view.activity.LoveTitleBarActivity;
import com.ixvirio.app.ui.component.view.ProgressView;
import com.ixvirio.app.utils.extras.AndroidUtils;
import com.ixvirio.app.xlove.dynamic.DynamicCommon;
import com.ixvirio.app.xlove.dynamic.DynamicConstant;
import com.ixvirio.app.xlove.dynamic.adapter.DynamicDetailListener;
import com.ixvirio.app.xlove.dynamic.adapter.DynamicDetailsAdapter;
import com.ixvirio.app.xlove.dynamic.dialog.DynamicDetailOwnerActionDialog;
import com.ixvirio.app.xlove.dynamic.dialog.DynamicReplyInputDialog;
import com.ixvirio.app.xlove.dynamic.entity.DynamicDetailEntity;
import com.ixvirio.app.xlove.dynamic.entity.DynamicDetailModel;
import com.ixvirio.app.xlove.dynamic.entity.ReplyInfoEntity;
import com.ixvirio.app.xlove.dynamic.entity.ReplyListEntity;
import com.ixvirio.app.xlove.dynamic.entity.SquareConfigEntity;
import com.ixvirio.app.xlove.dynamic.entity.TopicLikeUsersEntity;
import com.ixvirio.app.xlove.dynamic.event.AttentionEvent;
import com.ixvirio.app.xlove.dynamic.event.DoLikeEvent;
import com.ixvirio.app.xlove.dynamic.event.DynamicTrendsEvent;
import com.ixvirio.app.xlove.dynamic.presenter.DynamicDetailPresenter;
import com.ixvirio.app.xlove.dynamic.presenter.SquarePresenter;
import com.ixvirio.app.xlove.dynamic.view.DynamicDetailView;
import com.ixvirio.app.xlove.dynamic.widget.RvLikeItemDecoration;
import com.ixvirio.app.xlove.party.PartyRoomService;
import com.ixvirio.app.xlove.party.chat.SoftKeyBoardListener;
import com.ixvirio.app.xlove.party.dialog.CommonBottomDialog;
import com.ixvirio.app.xlove.party.dialog.CommonCenterDialog;
import com.ixvirio.app.xlove.party.view.PartyFloatingUtils;
import com.ixvirio.app.xlove.repository.WCFateRepository;
import com.ixvirio.app.xlove.repository.api.WCFateApi;
import com.ixvirio.app.xlove.repository.datasource.WCFateRemoteDataSource;
import com.ixvirio.app.xlove.utils.WCHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the presenter's view and implements the AttentionEvent and DoLikeEvent interfaces; it
 * is registered on EventBus in initView and unregistered in onDestroy.
 */
public class DynamicDetailsActivity extends LoveTitleBarActivity implements DynamicDetailView, AttentionEvent, DoLikeEvent {

    private RecyclerView rvTopicDetails;
    private LinearLayoutManager layoutManager;
    private DynamicDetailsAdapter detailsAdapter;
    /**
     * Topic id from the intent, used for every request and for the deletion broadcast.
     */
    private int topicId;
    /**
     * A value above zero makes the screen fetch that reply, pin it above the other comments and
     * scroll to the comment area.
     */
    private long replyId;
    private DynamicDetailPresenter detailPresenter;
    private DynamicDetailEntity detailEntity;
    /**
     * Row list handed to the adapter: once the post has loaded, index 0 is the post header and
     * later entries are either comment rows or like-user rows, never both.
     */
    private List<DynamicDetailModel> detailModels;
    /**
     * Comment pages in the order they were received, appended page by page; source of the comment
     * tab.
     */
    private List<ReplyListEntity.ReplyList> replyLists;
    private List<TopicLikeUsersEntity.LikeUserList> likeUserList;
    /**
     * Pinned reply fetched by replyId; it is shown right after the header, skipped when the same
     * id reappears in replyLists, and cleared when deleted or after the viewer posts a new
     * comment.
     */
    private ReplyListEntity.ReplyList replyInfo;
    private WCFateRepository wcFateRepository;
    private SquarePresenter squarePresenter;
    private TextView topTvAction;
    private ImageView topIvMore;
    private RelativeLayout rlReplyEdit;
    private TextView tvReplyEdit;
    private ImageView ivReplyEditEmoji;
    private ProgressView pvLoadMore;
    private LinearLayout llDynamicGone;
    /**
     * Comment paging cursor: 0 means the next result replaces replyLists, otherwise it holds the
     * id of the last loaded comment.
     */
    private int lastReplyId;
    /**
     * Like-user paging cursor: 0 means the next result replaces likeUserList, otherwise it holds
     * the like timestamp of the last loaded user.
     */
    private int lastLikeUserTs;
    private DynamicReplyInputDialog inputDialog;
    /**
     * Running sum of vertical scroll deltas, compared with targetHeight to decide which title bar
     * is shown.
     */
    private int scrollY;
    private RvLikeItemDecoration rvLikeItemDecoration;
    /**
     * True while the poster bar from scrollTopBar is shown; it stops repeated inflation and lets
     * topBarInit(false) act only when there is something to revert.
     */
    private boolean showTopBar = false;
    /**
     * 51dp in pixels; at density 3 this is 153 px of scrolling before the poster bar appears.
     */
    private int targetHeight = SizeUtils.dp2px(51);
    /**
     * Set while a comment request is in flight, so that load-more and refresh do not overlap.
     */
    private boolean replyLoading;
    /**
     * Set when a later comment page comes back empty; nothing in this class clears it, so comment
     * load-more stays off for the rest of the screen.
     */
    private boolean isNoReplyData;
    /**
     * Like-user counterpart of replyLoading.
     */
    private boolean likeUserLoading;
    /**
     * Like-user counterpart of isNoReplyData, also never cleared here.
     */
    private boolean isNoLikeUserData;
    private DynamicDetailOwnerActionDialog ownerActionDialog;
    /**
     * Set when the screen was opened with from equal to "dynamic_comment"; the first comment
     * result then scrolls to the comments and opens the input, and the flag is cleared.
     */
    private boolean isScrollComment = false;
    /**
     * Set when replyId is positive; scrollTopComment clears it only once at least two rows exist,
     * so it retries on later results.
     */
    private boolean isTopScrollComment = false;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_dynamic_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The station is the typed view of the intent extras; topicId and replyId must be read
        // before initData sends any request.
        final DynamicDetailsActivityStation station = Router.Xlove.getDynamicDetailsActivityStation(getIntent());
        topicId = station.getTopicId();
        replyId = station.getReplyId();
        // The tab index is static, so it is reset here to make every new screen open on the
        // comment tab, whatever an earlier screen left in it.
        DynamicConstant.currentReplyLikeIndex = 0;
        // initView runs first because the results of the requests made in initData write into the
        // lists, adapter and dialog that initView creates.
        initView();
        initData();
        bindListen();
        // Reports an analytics event each time the screen is created.
        MobclickAgent.onEvent(Utils.getApp(), "com.xiaoenailove.square.details");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The floating view is re-added and attached on every resume, and is visible only while
        // PartyRoomService is running.
        PartyFloatingUtils.addFloatingView(false);
        PartyFloatingManager.get().attach(this);
        if (ServiceUtils.isServiceRunning(PartyRoomService.class)) {
            PartyFloatingUtils.showFloatingView();
        } else {
            PartyFloatingUtils.hideFloatingView();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //解绑EventBus
        EventBus.unregister(this);
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        // force is true because showTopBar starts false, and the default bar would otherwise never
        // be built.
        topBarInit(true);
    }

    /**
     * Builds the default title bar: a bold black title and one "more" button. With force false it
     * only acts while the poster bar is shown, so scrolling upward does not rebuild the bar on
     * every frame.
     */
    private void topBarInit(boolean force) {
        if (!showTopBar && !force) {
            return;
        }
        showTopBar = false;
        final TextView titleTextView = topBarLayout.setTitle("详情");
        titleTextView.setTextColor(Color.BLACK);
        titleTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // Right views are cleared before adding, so repeated switches between the two bars never
        // stack buttons.
        topBarLayout.removeAllRightViews();
        topBarLayout.addRightImageButton(com.ixvirio.app.feature.forum.R.drawable.forum_title_bar_icon_point_black,
                com.ixvirio.app.feature.forum.R.id.ui_topbar_item_rgiht)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showRightMoreDialog();
                    }
                });
    }

    /**
     * Swaps the title bar for the poster's name plus an action label, "私聊" when already following
     * and "关注" otherwise. It returns early while the post is unloaded and leaves showTopBar false,
     * so a later scroll tries again.
     */
    private void scrollTopBar() {
        if (showTopBar) {
            return;
        }
        if (detailEntity == null || detailEntity.getTopicInfo() == null) {
            return;
        }
        showTopBar = true;
        final View rightView = getLayoutInflater().inflate(R.layout.activity_dynamic_details_toolbar_right, null);
        topTvAction = rightView.findViewById(R.id.tv_action);
        if (detailEntity.getTopicInfo().isIsFollow()){
            topTvAction.setText("私聊");
        }else {
            topTvAction.setText("关注");
        }
        // The action is hidden by default and only shown when the post's publisher is not the
        // logged-in account, so the viewer cannot follow or chat with themselves.
        topTvAction.setVisibility(View.GONE);
        if (detailEntity != null && detailEntity.getTopicInfo() != null) {
            if (detailEntity.getTopicInfo().getPublicUid() != AccountManager.getAccount().getUid()) {
                topTvAction.setVisibility(View.VISIBLE);
            }
        }
        topTvAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Follow state is read again at click time, because the label set at inflation may
                // have been replaced by attentionSuccess.
                if (detailEntity.getTopicInfo().isIsFollow()){
                    DynamicCommon.goToChat(DynamicDetailsActivity.this,detailEntity.getTopicInfo().getPublicUid());
                }else {
                    // Sends a follow request with type 1; the new state is applied only in
                    // attentionSuccess, which also updates this label.
                    squarePresenter.get_V1_Adore_Do(detailEntity.getTopicInfo().getPublicUid(), 1);
                }
            }
        });
        topIvMore = rightView.findViewById(R.id.iv_more);
        topIvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRightMoreDialog();
            }
        });
        topBarLayout.removeAllRightViews();
        topBarLayout.addRightView(rightView, R.id.activity_dynamic_details_toolbar_right, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        topBarLayout.setTitle(detailEntity.getTopicInfo().getPublicName());
    }

    private void initView() {
        llDynamicGone = findViewById(R.id.ll_dynamic_gone);
        rlReplyEdit = findViewById(R.id.rl_reply_edit);
        tvReplyEdit = findViewById(R.id.tv_reply_edit);
        ivReplyEditEmoji = findViewById(R.id.iv_reply_edit_emoji);
        rvTopicDetails = findViewById(R.id.rv_topic_details);
        pvLoadMore = findViewById(R.id.pv_load_more);
        rvLikeItemDecoration = new RvLikeItemDecoration();
        initMsgBottomDialog();
        setListenerFotEditText();
        initDetailRecyclerView();
        //注册EventBus
        EventBus.register(this);
    }

    /**
     * Builds the reply input dialog once. Its callback sends the text to the presenter for the
     * current topic, and success comes back through replyTopicSuccess.
     */
    private void initMsgBottomDialog() {
        if (inputDialog != null) {
            return;
        }
        inputDialog = new DynamicReplyInputDialog(this, new DynamicReplyInputDialog.ReplyInputListener() {
            @Override
            public void reply(int type, long toId, String content) {
                detailPresenter.reply(topicId, type, toId, content);
            }
        });
        final Window window = inputDialog.getWindow();
        window.setDimAmount(0.0f);
        // ADJUST_NOTHING keeps the window from resizing under the keyboard; the keyboard height is
        // instead passed to the dialog by the listener in setListenerFotEditText.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        window.setGravity(Gravity.BOTTOM);
        // Zero padding, bottom gravity and MATCH_PARENT width make the dialog a full-width strip
        // at the bottom with no dimmed background.
        window.getDecorView().setPadding(0, 0, 0, 0);
        final WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }


    /**
     * Creates the three lists before the adapter. detailModels is handed to the adapter, and every
     * later change mutates that same list and then calls a notify method.
     */
    private void initDetailRecyclerView() {
        layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        detailModels = new ArrayList<>();
        replyLists = new ArrayList<>();
        likeUserList = new ArrayList<>();
        rvTopicDetails.setLayoutManager(layoutManager);
        detailsAdapter = new DynamicDetailsAdapter(this, new DynamicDetailListener() {
            @Override
            public void gotoHomePage(long uId, String bgImg) {
                Router.Wucai.createMyHomePageStation().setTargetId(uId).setBannerImgUrl(bgImg).start(DynamicDetailsActivity.this);
            }

            @Override
            public void gotoChat(long uId) {
                DynamicCommon.goToChat(DynamicDetailsActivity.this,uId);
            }

            @Override
            public void doLike(int likeId, int type, int topicId, int replyId) {
                // A topicId of zero or less from a row falls back to the loaded post's id.
                if (topicId <= 0) {
                    topicId = detailEntity.getTopicInfo().getTopicId();
                }
                // The local state and count change first, then the request goes out; doLikeLogic
                // reads the pre-click isLike value passed in as type.
                doLikeLogic(likeId, type, topicId, replyId);
                detailPresenter.doLike(likeId, type, topicId, replyId);
            }

            @Override
            public void doFollow(long uId, int type) {
                squarePresenter.get_V1_Adore_Do(uId, type);
            }

            @Override
            public void closeTipsBanner() {
                // Saves in user preferences that the tips banner was closed.
                SPTools.getUserSP().put("sp_dynamic_tips_banner",true);
            }

            @Override
            public void clickReplyTag() {
                replyTagSelect();
            }

            @Override
            public void replyContentOnLongClick(ReplyListEntity.ReplyList replyList) {
                showLongClickReplyDialog(replyList);
            }

            @Override
            public void inputClick(int proto, long to_id, String placeholder) {
                inputBtnClick(proto, to_id, placeholder);
            }

            @Override
            public void photoVideoClick(boolean isphoto, int index) {
                // Both previews get the whole post serialized with Gson, the source
                // "dynamic_details" and request code 0; their result is handled in
                // onActivityResult.
                if (isphoto){
                    Router.Xlove.createDynamicImagePreviewActivityStation().setDetailsStr(AppTools.getGson().toJson(detailEntity)).setIndex(index).setFrom("dynamic_details").startForResult(DynamicDetailsActivity.this,0);
                }else {
                    Router.Xlove.createDynamicVideoPreviewActivityStation().setDetailsStr(AppTools.getGson().toJson(detailEntity)).setFrom("dynamic_details").startForResult(DynamicDetailsActivity.this,0);
                }
            }
        }, detailModels);
        rvTopicDetails.addOnScrollListener(
                new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                        // Loads the next page of the current tab only when scrolling has stopped
                        // and the list cannot move further down.
                        if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                                !ViewCompat.canScrollVertically(recyclerView, 1)) {
                            onLoadData();
                        }
                    }

                    @Override
                    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        // Example at density 3: deltas of 100 then 60 give 160, which reaches 153,
                        // so scrollTopBar runs; an upward delta that brings the sum below 153
                        // restores the default bar.
                        scrollY = scrollY + dy;
                        if (dy >= 0) {
                            if (scrollY >= targetHeight) {
                                scrollTopBar();
                            }
                        } else {
                            if (scrollY < targetHeight) {
                                topBarInit(false);
                            }
                        }
                    }
                });
        rvTopicDetails.addItemDecoration(rvLikeItemDecoration);
        rvTopicDetails.setAdapter(detailsAdapter);
    }

    /**
     * Sets the two one-time scroll flags, binds the presenter, then requests the post, the pinned
     * reply if there is one, and the first comment page. If comments arrive before the post,
     * dealReplyAndLikeData returns early on the empty row list, and renderData rebuilds everything
     * later.
     */
    private void initData() {
        final String from = Router.Xlove.getDynamicDetailsActivityStation(getIntent()).getFrom();
        if (!TextUtils.isEmpty(from) && from.equals("dynamic_comment")) {
            isScrollComment = true;
        }
        if (replyId > 0) {
            isTopScrollComment = true;
        }
        wcFateRepository = new WCFateRepository(new WCFateRemoteDataSource(new WCFateApi()));
        squarePresenter = new SquarePresenter();
        detailPresenter = new DynamicDetailPresenter();
        detailPresenter.setView(this);
        detailPresenter.getDynamicDetail(topicId);
        if (replyId > 0) {
            detailPresenter.getReplyInfo(replyId);
        }
        onReplyRefresh();
    }

    private void bindListen() {
        // Both the bottom text and the emoji icon open the input with zero ids and an empty hint.
        tvReplyEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputBtnClick(0, 0, "");
            }
        });
        ivReplyEditEmoji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputBtnClick(0, 0, "");
            }
        });
    }

    /**
     * 评论和点赞切换
     */
    private void replyTagSelect() {
        // The accumulated offset is zeroed and the default bar restored because the list content
        // below the header changes.
        scrollY = 0;
        topBarInit(false);
        if (DynamicConstant.currentReplyLikeIndex == 0) {
            dealReplyAndLikeData();
            detailsAdapter.notifyDataSetChanged();
        }
        if (DynamicConstant.currentReplyLikeIndex == 1) {
            // On the likes tab, the first fetch starts only if nothing is loaded and the end has
            // not been reached; the rows are still rebuilt at once from whatever is already
            // loaded.
            if (likeUserList == null || likeUserList.size() <= 0) {
                if (!isNoLikeUserData()) {
                    onLikeUserRefresh();
                }
            }
            dealReplyAndLikeData();
            detailsAdapter.notifyDataSetChanged();
        }
    }

    private void setListenerFotEditText() {
        // Passes keyboard open and close heights to the input dialog only while it is showing.
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                LogUtil.d("setListenerFotEditText open height {}", height);
                if (inputDialog != null && inputDialog.isShowing()) {
                    inputDialog.onKeyboardChangeDialogOuter(true, height);
                }

            }

            @Override
            public void keyBoardHide(int height) {
                LogUtil.d("setListenerFotEditText close height {}", height);
                if (inputDialog != null && inputDialog.isShowing()) {
                    inputDialog.onKeyboardChangeDialogOuter(false, height);
                }

            }
        });
    }

    /**
     * A dialog that is already showing is dismissed and shown again, so the new target ids and
     * hint take effect.
     */
    private void inputBtnClick(int proto, long to_id, String placeholder) {
        if (inputDialog != null && inputDialog.isShowing()) {
            inputDialog.dismiss();
        }
        if (inputDialog != null) {
            inputDialog.setReplyToId(proto, to_id);
            inputDialog.setEditTextHint(placeholder);
            inputDialog.show();
        }
    }

    /**
     * Stores the entity even when it is null. A valid post rebuilds index 0 as the header, tells
     * the adapter who published it and then re-appends the rows for the current tab.
     */
    private void renderData(DynamicDetailEntity detailEntity) {
        this.detailEntity = detailEntity;
        if (detailEntity != null && detailEntity.getTopicInfo() != null) {
            topicHasData();
            detailModels.clear();
            detailModels.add(new DynamicDetailModel(this.detailEntity, null, null));
            detailsAdapter.setTopicPublishUid(this.detailEntity.getTopicInfo().getPublicUid());
            dealReplyAndLikeData();
            detailsAdapter.notifyDataSetChanged();
        } else {
            topicIsNil();
        }
    }

    /**
     * Hides the list, shows the gone view and a toast, then after 2000 ms broadcasts the deletion
     * with topicId and closes the screen.
     */
    private void topicIsNil() {
        rvTopicDetails.setVisibility(View.GONE);
        llDynamicGone.setVisibility(View.VISIBLE);
        ToastUtils.showShort("该动态已被隐藏或删除啦");
        llDynamicGone.postDelayed(new Runnable() {
            @Override
            public void run() {
                //通知其他页面该动态已删除
                EventBus.postMain(DynamicTrendsEvent.class).dynamicDeleteDo(topicId);
                finish();
            }
        }, 2000);
    }

    private void topicHasData() {
        rvTopicDetails.setVisibility(View.VISIBLE);
        llDynamicGone.setVisibility(View.GONE);
        rlReplyEdit.setVisibility(View.VISIBLE);
    }

    /**
     * 点赞逻辑
     */
    private void doLikeLogic(int likeId, int isLike, int topicId, int replyId) {
        // isLike holds the state before the click: 0 means not yet liked. For example, a count of
        // 4 with isLike 0 becomes liked with a count of 5. The broadcast uses this.topicId, not
        // the parameter.
        if (likeId == 1) {
            //话题点赞
            if (isLike == 0) {
                detailEntity.getTopicInfo().setIsLike(true);
                detailEntity.getTopicInfo().setLikeCnt(detailEntity.getTopicInfo().getLikeCnt() + 1);
                EventBus.postMain(DoLikeEvent.class).doLike(this.topicId, true);
            } else {
                detailEntity.getTopicInfo().setIsLike(false);
                detailEntity.getTopicInfo().setLikeCnt(detailEntity.getTopicInfo().getLikeCnt() - 1);
                EventBus.postMain(DoLikeEvent.class).doLike(this.topicId, false);
            }
            detailsAdapter.notifyDataSetChanged();
            return;
        }
        //评论点赞
        likeReplyLogic(replyId, isLike == 0);

    }

    /**
     * 评论点赞
     */
    private void likeReplyLogic(int replyId, boolean isLike) {
        // Updates both the matching entry in replyLists and the pinned replyInfo, because they can
        // be separate objects for the same id; each loop keeps the last match.
        int replyListIndex = -1;
        int detailModelsIndex = -1;
        for (int i = 0; i < replyLists.size(); i++) {
            if (replyLists.get(i).getId() == replyId) {
                replyListIndex = i;
            }
        }
        if (replyListIndex >= 0) {
            if (isLike) {
                replyLists.get(replyListIndex).setLikeCnt(replyLists.get(replyListIndex).getLikeCnt() + 1);
            } else {
                replyLists.get(replyListIndex).setLikeCnt(replyLists.get(replyListIndex).getLikeCnt() - 1);
            }
            replyLists.get(replyListIndex).setIsLike(isLike);
        }

        if (replyInfo != null) {
            if (replyId == replyInfo.getId()) {
                if (isLike) {
                    replyInfo.setLikeCnt(replyInfo.getLikeCnt() + 1);
                } else {
                    replyInfo.setLikeCnt(replyInfo.getLikeCnt() - 1);
                }
                replyInfo.setIsLike(isLike);
            }
        }

        for (int i = 0; i < detailModels.size(); i++) {
            if (detailModels.get(i).getReplyInfo() != null && detailModels.get(i).getReplyInfo().getId() == replyId) {
                detailModelsIndex = i;
            }
        }
        // Index 0 is the header, so only later rows are replaced; the new row wraps the list entry
        // when there is one and otherwise the pinned reply.
        if (detailModelsIndex > 0) {
            // 置顶的评论可能不在已加载的评论列表中
            detailModels.set(detailModelsIndex, new DynamicDetailModel(null,
                    replyListIndex >= 0 ? replyLists.get(replyListIndex) : replyInfo, null));
            detailsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 处理评论和点赞数据
     */
    private void dealReplyAndLikeData() {
        // Does nothing until renderData has added the header. Example on the comment tab: a pinned
        // id 7 with replyLists ids 9, 7, 5 gives the rows header, 7, 9, 5.
        if (detailModels.isEmpty()) {
            return;
        }
        if (DynamicConstant.currentReplyLikeIndex == 0) {
            detailModels.subList(1, detailModels.size()).clear();
            if (replyInfo != null) {
                detailModels.add(new DynamicDetailModel(null, replyInfo, null));
            }
        }
        if (DynamicConstant.currentReplyLikeIndex == 0) {
            //评论列表
            if (replyInfo != null) {
                //replyInfo固定在评论区顶部
                if (detailModels.size() >= 2 && detailModels.get(1).getReplyInfo() != null && detailModels.get(1).getReplyInfo().getId() == replyInfo.getId()) {
                    detailModels.subList(2, detailModels.size()).clear();
                } else {
                    detailModels.subList(1, detailModels.size()).clear();
                }
            } else {
                detailModels.subList(1, detailModels.size()).clear();
            }
            if (replyLists != null) {
                for (int i = 0; i < replyLists.size(); i++) {
                    if (replyInfo == null || replyLists.get(i).getId() != replyInfo.getId()) {
                        detailModels.add(new DynamicDetailModel(null, replyLists.get(i), null));
                    }
                }
            }
        }
        if (DynamicConstant.currentReplyLikeIndex == 1) {
            //点赞列表
            detailModels.subList(1, detailModels.size()).clear();
            if (likeUserList != null) {
                for (int i = 0; i < likeUserList.size(); i++) {
                    detailModels.add(new DynamicDetailModel(null, null, likeUserList.get(i)));
                }
            }
        }
    }

    /**
     * Removes the reply from the list and unpins it if it was pinned, then rebuilds the rows and
     * lowers the post's reply count by one.
     */
    private void deleteReplyRefresh(int replyId) {
        int replyListIndex = -1;
        for (int i = 0; i < replyLists.size(); i++) {
            if (replyLists.get(i).getId() == replyId) {
                replyListIndex = i;
            }
        }
        if (replyListIndex >= 0) {
            replyLists.remove(replyListIndex);
        }
        if (replyInfo != null) {
            if (replyId == replyInfo.getId()) {
                replyInfo = null;
            }
        }
        dealReplyAndLikeData();
        detailEntity.getTopicInfo().setReplyCnt(detailEntity.getTopicInfo().getReplyCnt() - 1);
        detailsAdapter.notifyDataSetChanged();
    }

    /**
     * 评论加载更多
     */
    public void onReplyLoadMore() {
        // Skipped while a request is running or after the end was reached; otherwise shows the
        // spinner and requests the page after lastReplyId.
        LogUtil.d("onReplyLoadMore replyLoading:{}  --- isNoReplyData:{}", replyLoading(), isNoReplyData());
        if (replyLoading() || isNoReplyData()) {
            return;
        }
        LogUtil.d("onReplyLoadMore: onLoadMore topicId: {}, lastId: {}", topicId, lastReplyId);
        startLoadReply(false);
        detailPresenter.getReplyList(topicId, lastReplyId);
    }

    /**
     * 评论刷新
     */
    public void onReplyRefresh() {
        // Only an in-flight request blocks a refresh. The cursor is set to 0 so that
        // showDynamicReplies replaces the list rather than appending to it.
        if (replyLoading()) {
            return;
        }
        LogUtil.d("onReplyLoadMore: onRefresh topicId: {}, lastId: {}", topicId, lastReplyId);
        startLoadReply(true);
        lastReplyId = 0;
        detailPresenter.getReplyList(topicId, lastReplyId);
    }

    private boolean replyLoading() {
        return replyLoading;
    }

    /**
     * The bottom spinner is shown only for load-more; a refresh just sets the flag.
     */
    private void startLoadReply(boolean isRefresh) {
        if (!isRefresh) {
            pvLoadMore.setVisibility(View.VISIBLE);
        }
        replyLoading = true;
    }

    private void replyLoadEnd() {
        // Called first in every result callback, so the flag and spinner are cleared even when the
        // page is empty.
        pvLoadMore.setVisibility(View.GONE);
        replyLoading = false;
    }

    private void noReplyData() {
        isNoReplyData = true;
    }

    private boolean isNoReplyData() {
        return isNoReplyData;
    }

    /**
     * 点赞用户列表加载更多
     */
    public void onLikeUserLoadMore() {
        // Same guards as comment load-more, paging by the last like timestamp.
        if (likeUserLoading() || isNoLikeUserData()) {
            return;
        }
        LogUtil.d("onLikeUserLoadMore: onLoadMore topicId: {}, lastTs: {}", topicId, lastLikeUserTs);
        startLoadLikeUser(false);
        detailPresenter.getTopicLikeUsers(topicId, lastLikeUserTs);
    }

    /**
     * 点赞用户列表刷新
     */
    public void onLikeUserRefresh() {
        // Restarts like-user paging from timestamp 0; skipped while a like-user request is
        // running.
        if (likeUserLoading()) {
            return;
        }
        LogUtil.d("onLikeUserLoadMore: onRefresh topicId: {}, lastTs: {}", topicId, lastLikeUserTs);
        startLoadLikeUser(true);
        lastLikeUserTs = 0;
        detailPresenter.getTopicLikeUsers(topicId, lastLikeUserTs);
    }

    private boolean likeUserLoading() {
        return likeUserLoading;
    }

    private void startLoadLikeUser(boolean isRefresh) {
        if (!isRefresh) {
            pvLoadMore.setVisibility(View.VISIBLE);
        }
        likeUserLoading = true;
    }

    private void likeUserLoadEnd() {
        pvLoadMore.setVisibility(View.GONE);
        likeUserLoading = false;
    }

    private void noLikeUserData() {
        isNoLikeUserData = true;
    }

    private boolean isNoLikeUserData() {
        return isNoLikeUserData;
    }

    private void showLongClickReplyDialog(ReplyListEntity.ReplyList replyInfo) {
        // Builds the long-press menu: "回复" only for someone else's reply, "复制" and "举报" always,
        // and "删除" when the viewer is the post's publisher or the reply's author.
        int isTopicPublishUser = 0;
        int isReplyUser = 0;
        if (detailEntity.getTopicInfo().getPublicUid() == AccountManager.getAccount().getUid()) {
            isTopicPublishUser = 1;
        }
        if (replyInfo.getUid() == AccountManager.getAccount().getUid()) {
            isReplyUser = 1;
        }
        List<CommonBottomDialog.TextBean> bottomTextList = new ArrayList<>();
        if (isReplyUser == 0) {
            bottomTextList.add(new CommonBottomDialog.TextBean("回复"));
        }
        bottomTextList.add(new CommonBottomDialog.TextBean("复制"));
        bottomTextList.add(new CommonBottomDialog.TextBean("举报"));
        if (isTopicPublishUser != 0 || isReplyUser != 0) {
            bottomTextList.add(new CommonBottomDialog.TextBean("删除", "#fff95051"));
        }
        final CommonBottomDialog commonBottomDialog = new CommonBottomDialog(bottomTextList, DynamicDetailsActivity.this);
        commonBottomDialog.setItemClickListener(new CommonBottomDialog.ItemClickListener() {
            @Override
            public void itemClick(CommonBottomDialog dialog, List<CommonBottomDialog.TextBean> list, int position) {
                final String s = list.get(position).getText();
                int type = -1;
                // Options are matched by their label text, so these cases must keep the same
                // strings as the list above.
                switch (s) {
                    case "回复":
                        type = 0;
                        break;
                    case "复制":
                        type = 1;
                        break;
                    case "举报":
                        type = 2;
                        break;
                    case "删除":
                        type = 3;
                        break;
                    default:
                        break;
                }
                switch (type) {
                    case 0:
                        dialog.dismiss();
                        // Passes the reply's id and author uid as the reply target; the hint names
                        // the author when the reply was written by the post's publisher and the
                        // nickname otherwise.
                        if (replyInfo.getUid() == detailEntity.getTopicInfo().getPublicUid()) {
                            //话题发布者
                            inputBtnClick(replyInfo.getId(), replyInfo.getUid(), "回复:作者");
                        } else {
                            //用户评论
                            inputBtnClick(replyInfo.getId(), replyInfo.getUid(), "回复:" + replyInfo.getNickname());
                        }
                        break;
                    case 1:
                        dialog.dismiss();
                        // Copies getOriginContent rather than a displayed form.
                        AndroidUtils.copyToClipBoard(DynamicDetailsActivity.this, replyInfo.getOriginContent());
                        ToastUtils.showShort("复制成功");
                        break;
                    case 2:
                        dialog.dismiss();
                        WCHelper.jumpToReport(DynamicDetailsActivity.this, detailEntity.getTopicInfo().getPublicUid(), 4, detailEntity.getTopicInfo().getTopicId(), replyInfo.getId());
                        break;
                    case 3:
                        dialog.dismiss();
                        // Asks for the reply to be deleted; a success with eventType 2 reaches
                        // modifyStatusSuccess, which removes it locally through
                        // deleteReplyRefresh.
                        detailPresenter.modifyStatus(2, replyInfo.getId(), 0, true);
                        break;
                    default:
                        dialog.dismiss();
                        break;
                }
            }
        });
        new XPopup.Builder(DynamicDetailsActivity.this)
                .asCustom(commonBottomDialog)
                .show();
    }

    /**
     * 右上角圆点 -- 不同用户
     */
    private void showRightMoreDialog() {
        // Does nothing until the post has loaded, because every option reads its publisher uid and
        // topic id.
        if (detailEntity == null) {
            return;
        }
        if (detailEntity.getTopicInfo() == null) {
            return;
        }
        int isTopicPublishUser = 0;
        if (detailEntity.getTopicInfo().getPublicUid() == AccountManager.getAccount().getUid()) {
            isTopicPublishUser = 1;
        }
        // A non-owner sees "关注" only while not following, plus "举报"; the owner gets the visibility
        // and delete sheet instead.
        if (isTopicPublishUser == 0) {
            final List<String> list = new ArrayList<>();
            if (!detailEntity.getTopicInfo().isIsFollow()){
                list.add("关注");
            }
            list.add("举报");
            final CommonBottomDialog dialog = new CommonBottomDialog(this, list);
            dialog.setItemClickListener(new CommonBottomDialog.ItemClickListener() {
                @Override
                public void itemClick(CommonBottomDialog dialog1, List<CommonBottomDialog.TextBean> list, int position) {
                    int type = -1;
                    final String s = list.get(position).getText();
                    switch (s) {
                        case "关注":
                            type = 0;
                            break;
                        case "举报":
                            type = 1;
                            break;
                        default:
                            break;
                    }
                    switch (type) {
                        case 0:
                            dialog1.dismiss();
                            squarePresenter.get_V1_Adore_Do(detailEntity.getTopicInfo().getPublicUid(), 1);
                            break;
                        case 1:
                            dialog1.dismiss();
                            WCHelper.jumpToReport(DynamicDetailsActivity.this, detailEntity.getTopicInfo().getPublicUid(), 3, detailEntity.getTopicInfo().getTopicId(), -1);
                            break;
                        default:
                            dialog1.dismiss();
                            break;
                    }
                }
            });
            new XPopup.Builder(DynamicDetailsActivity.this)
                    .asCustom(dialog)
                    .show();
        } else {
            ownerActionDialog = new DynamicDetailOwnerActionDialog(DynamicDetailsActivity.this, new DynamicDetailOwnerActionDialog.DetailOwnerActionListener() {
                @Override
                public void onClick(SquareConfigEntity.VisibleList visibleList) {
                    // A non-negative type changes visibility, and its success reloads the post; -1
                    // opens a delete confirmation; any other negative type does nothing.
                    if (visibleList.getType() >= 0) {
                        detailPresenter.modifyStatus(1, detailEntity.getTopicInfo().getTopicId(), visibleList.getType(), false);
                    } else if (visibleList.getType() == -1) {
                        deleteTopicDialog();
                    }
                }
            }, 1);
            new XPopup.Builder(DynamicDetailsActivity.this)
                    .dismissOnBackPressed(true)
                    .dismissOnTouchOutside(true)
                    .hasShadowBg(true)
                    .hasStatusBarShadow(false)
                    .popupAnimation(PopupAnimation.TranslateAlphaFromBottom)
                    .asCustom(ownerActionDialog)
                    .show();
        }
    }

    /**
     * The confirm button sends a topic delete request without dismissing the dialog; on success
     * modifyStatusSuccess broadcasts the deletion and finishes the screen.
     */
    private void deleteTopicDialog() {
        final CommonCenterDialog commonCenterDialog = new CommonCenterDialog(DynamicDetailsActivity.this);
        commonCenterDialog.setContent("确认删除？");
        commonCenterDialog.hasCancel(true);
        commonCenterDialog.setOnClickListener(new CommonCenterDialog.OnClickListener() {
            @Override
            public void cancelClick(CommonCenterDialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void ensureClick(CommonCenterDialog dialog) {
                detailPresenter.modifyStatus(1, detailEntity.getTopicInfo().getTopicId(), 0, true);
            }
        });
        new XPopup.Builder(DynamicDetailsActivity.this)
                .asCustom(commonCenterDialog)
                .show();
    }

    @Override
    public void showLikeResult(long topicId, int likeState) {
        // Reloads the like-user list from the first page only when likeState is 1.
        if (likeState == 1) {
            onLikeUserRefresh();
        }
    }

    @Override
    public void showDynamicDetail(DynamicDetailEntity detailEntity) {
        renderData(detailEntity);
    }

    @Override
    public void showDynamicGone() {
        topicIsNil();
    }

    @Override
    public void showDynamicReplies(ReplyListEntity replies) {
        // A non-empty page replaces the list when the cursor is 0 and is appended otherwise, then
        // the cursor moves to the last id. For example, ids 30, 29, 28 set lastReplyId to 28 for
        // the next request.
        replyLoadEnd();
        if (replies != null && replies.getList() != null && replies.getList().size() > 0) {
            if (lastReplyId == 0) {
                replyLists.clear();
            }
            LogUtil.d("showDynamicReplies: size {}", replies.getList().size());
            replyLists.addAll(replies.getList());
            dealReplyAndLikeData();
            detailsAdapter.notifyDataSetChanged();
            if (isScrollComment) {
                scrollComment();
                isScrollComment = false;
            }
            if (isTopScrollComment) {
                scrollTopComment();
            }
            lastReplyId = replyLists.get(replyLists.size() - 1).getId();
        } else {
            // An empty first page still runs the one-time scrolls and empties the list; an empty
            // later page marks the end.
            if (lastReplyId == 0) {
                if (isScrollComment) {
                    scrollComment();
                    isScrollComment = false;
                }
                if (isTopScrollComment) {
                    scrollTopComment();
                }
                replyLists.clear();
            } else {
                noReplyData();
            }
        }
    }

    @Override
    public void showDynamicLikeUsers(TopicLikeUsersEntity users) {
        likeUserLoadEnd();
        // Same paging rules as comments, with the last user's like timestamp as the cursor.
        if (users != null && users.getList() != null && users.getList().size() > 0) {
            if (lastLikeUserTs == 0) {
                likeUserList.clear();
            }
            LogUtil.d("showDynamicLikeUsers: size {}", users.getList().size());
            likeUserList.addAll(users.getList());
            dealReplyAndLikeData();
            detailsAdapter.notifyDataSetChanged();
            lastLikeUserTs = likeUserList.get(likeUserList.size() - 1).getLikeTs();
        } else {
            if (lastLikeUserTs == 0) {
                likeUserList.clear();
            } else {
                noLikeUserData();
            }
        }
    }

    @Override
    public void replyTopicSuccess() {
        ToastUtils.showShort("评论成功");
        // Unpins the pinned reply and reloads comments from the first page; the refresh is skipped
        // if a comment load is already running, but the count still goes up by one.
        replyInfo = null;
        onReplyRefresh();
        detailEntity.getTopicInfo().setReplyCnt(detailEntity.getTopicInfo().getReplyCnt() + 1);
        detailsAdapter.notifyDataSetChanged();
    }

    @Override
    public void adoreResult(int result) {
    }

    @Override
    public void modifyStatusSuccess(int eventType, int targetId, int visible, boolean isDelete) {
        // eventType 2 with delete removes a reply; eventType 1 without delete reloads the post
        // after a visibility change; eventType 1 with delete broadcasts the removal and closes the
        // screen.
        if (eventType == 2 && isDelete) {
            ToastUtils.showShort("删除成功");
            deleteReplyRefresh(targetId);
        } else if (eventType == 1 && !isDelete) {
            ToastUtils.showShort("修改权限成功");
            detailPresenter.getDynamicDetail(topicId);
        } else if (eventType == 1 && isDelete) {
            ToastUtils.showShort("删除成功");
            //通知其他页面该动态已删除
            EventBus.postMain(DynamicTrendsEvent.class).dynamicDeleteDo(topicId);
            finish();
        }
    }

    @Override
    public void showDynamicReplyInfo(ReplyInfoEntity info) {
        // With a valid reply it pins it and rebuilds; otherwise it only scrolls to the first row
        // after the header if one exists.
        if (info != null && info.getReplyInfo() != null) {
            replyInfo = info.getReplyInfo();
            dealReplyAndLikeData();
            detailsAdapter.notifyDataSetChanged();
        } else {
            if (detailModels.size() >= 2) {
                layoutManager.scrollToPositionWithOffset(1, 0);
            }
        }
    }

    @Override
    public void attentionSuccess(long uId, int type) {
        LogUtil.d("attentionSuccess user_id {}", uId);
        // Ignores follow results for anyone but the post's publisher, then updates the follow
        // state, the rows and, if the poster bar is shown, its label.
        if (uId != detailEntity.getTopicInfo().getPublicUid()) {
            return;
        }
        detailEntity.getTopicInfo().setIsFollow(type == 1);
        detailsAdapter.notifyDataSetChanged();
        if (showTopBar) {
            if (topTvAction != null) {
                if (detailEntity.getTopicInfo().isIsFollow()) {
                    topTvAction.setText("私聊");
                } else {
                    topTvAction.setText("关注");
                }
            }
        }
    }

    /**
     * Loads more for whichever tab the static index selects.
     */
    public void onLoadData() {
        if (DynamicConstant.currentReplyLikeIndex == 0) {
            //评论列表加载更多
            onReplyLoadMore();
        }
        if (DynamicConstant.currentReplyLikeIndex == 1) {
            //点赞列表加载更多
            onLikeUserLoadMore();
        }
    }

    /**
     * The flag is only cleared once a row after the header exists, so later results retry the
     * scroll.
     */
    private void scrollTopComment() {
        if (detailModels.size() >= 2) {
            layoutManager.scrollToPositionWithOffset(1, 0);
            isTopScrollComment = false;
        }
    }

    /**
     * Scrolls the first comment to the top and opens the input; after 50 ms, if the header is no
     * longer the first visible row, the poster bar is shown, because a programmatic scroll may not
     * move scrollY past the threshold.
     */
    private void scrollComment() {
        if (detailModels.size() >= 2) {
            layoutManager.scrollToPositionWithOffset(1, 0);
        }
        inputBtnClick(0, 0, "");
        rvTopicDetails.postDelayed(new Runnable() {
            @Override
            public void run() {
                final int firstItemPosition = layoutManager.findFirstVisibleItemPosition();
                LogUtil.d("firstItemPosition:{}", firstItemPosition);
                if (firstItemPosition != 0) {
                    scrollTopBar();
                }
            }
        }, 50);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code returning result code 111 scrolls to the comments and opens the input.
        if (resultCode == 111) {
            scrollComment();
        }
    }

    @Override
    public void doLike(int topicId, boolean like) {
        // Bus handler for likes broadcast by other screens; it does nothing while a details screen
        // is in the foreground, because doLikeLogic there has already updated its own data.
        // Otherwise it flips the state and count of a matching post and redraws only the header
        // row.
        if (AppUtils.currentActivity() instanceof DynamicDetailsActivity) {
            return;
        }
        if (detailEntity.getTopicInfo().getTopicId() == topicId) {
            detailEntity.getTopicInfo().setIsLike(like);
            detailEntity.getTopicInfo().setLikeCnt(like?detailEntity.getTopicInfo().getLikeCnt()+1:detailEntity.getTopicInfo().getLikeCnt()-1);
            detailsAdapter.notifyItemChanged(0);
        }
    }
}
