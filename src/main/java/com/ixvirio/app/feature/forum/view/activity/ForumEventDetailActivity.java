/*
 * Shows one forum event on a screen: the event as the first list item, its replies below it, and a
 * bottom bar to join (reply to) the event or share it. onCreate injects the dependencies, builds
 * the list, reads the event and notification ids from the launch intent, then asks the presenter
 * for the event. The presenter answers through the ForumEventView callbacks, which all edit the
 * shared mEventList and hand it back to the adapter. Item taps come in through onClick(View, int)
 * and lead to popups, dialogs, favors or other screens, and their results return in
 * onActivityResult. Back navigation returns the updated event once a reply has been added or
 * deleted.
 */
package com.ixvirio.app.feature.forum.view.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dorrotro.common.app.dialog.ConfirmDialog;
import com.dorrotro.common.glide.listener.RecyclerViewPauseOnScrollListener;
import com.dorrotro.common.router.Router;
import com.dorrotro.common.router.forum.ForumEventDetailStation;
import com.dorrotro.common.tools.SPTools;
import com.dorrotro.common.tools.TimeTools;
import com.dorrotro.common.tools.TipDialogTools;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.ui.widget.dialog.BottomSheet;
import com.dorrotro.lib.utils.StringUtils;
import com.ixvirio.app.data.repository.AppSettingsRepository;
import com.ixvirio.app.domain.repository.ForumSettingRepository;
import com.ixvirio.app.feature.forum.R;
import com.ixvirio.app.feature.forum.internal.di.components.DaggerForumActivityComponent;
import com.ixvirio.app.feature.forum.internal.di.components.ForumActivityComponent;
import com.ixvirio.app.feature.forum.internal.di.modules.ForumActivityModule;
import com.ixvirio.app.feature.forum.model.DividerItemModel;
import com.ixvirio.app.feature.forum.model.ForumReplyModel;
import com.ixvirio.app.feature.forum.model.ForumTopicModel;
import com.ixvirio.app.feature.forum.model.ItemModel;
import com.ixvirio.app.feature.forum.model.mapper.ForumDataMapper;
import com.ixvirio.app.feature.forum.presenter.ForumEventDetailPresenter;
import com.ixvirio.app.feature.forum.utils.ForumHelper;
import com.ixvirio.app.feature.forum.utils.ForumShare;
import com.ixvirio.app.feature.forum.utils.ForumUtils;
import com.ixvirio.app.feature.forum.view.ForumEventView;
import com.ixvirio.app.feature.forum.view.adapter.ForumTopicAdapter;
import com.ixvirio.app.feature.forum.view.viewholder.ForumListItemBaseViewHolder;
import com.ixvirio.app.share.PlatformShareActionListener;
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
 * 圈子-活动详情页
 */
public class ForumEventDetailActivity extends ForumBaseActivity implements ForumEventView, ForumTopicAdapter.OnItemViewClick, RefreshRecyclerView.OnRefreshListener, MultiActionTextViewClickListener, PlatformShareActionListener, View.OnClickListener {

    /**
     * Compared with mFrom; on a match the adapter is refreshed in notification mode and addDivider
     * scrolls to the last item.
     */
    private static final String FROM_NOTIFICATION = "ForumNotificationActivity";

    /**
     * Loads the event and its replies and answers through the ForumEventView methods below; the
     * activity lifecycle calls are forwarded to it from onStart through onDestroy.
     */
    @Inject
    protected ForumEventDetailPresenter mPresenter;
    /**
     * Renders mEventList; this activity is registered as both its item-click and text-click
     * listener in initRecyclerView.
     */
    @Inject
    protected ForumTopicAdapter mForumEventAdapter;
    /**
     * Supplies the gate checks used by join and the current forum user id that the report popup
     * compares with each reply owner.
     */
    @Inject
    protected ForumHelper mForumHelper;
    @Inject
    protected AppSettingsRepository mAppSettingsRepository;
    @Inject
    protected ForumShare mForumShare;
    /**
     * Read only once, in initRecyclerView, to set mAutoLoad.
     */
    @Inject
    protected ForumSettingRepository mConfigRepository;

    /**
     * Created on the first delete request and reused after that.
     */
    private ConfirmDialog mTipDialog;
    /**
     * Rebuilt on each report request, so it is replaced rather than reused.
     */
    private BottomSheet reportDialog;
    private TextView mJoin;
    private ImageView mJoinIcon;
    private RelativeLayout mJoinContainer;

    /**
     * The event currently on screen, set by refreshList; it is null until the first successful
     * load and is used for sharing, the reply total and the back result.
     */
    private ForumTopicModel mForumEventModel;
    private ForumActivityComponent mForumActivityComponent;
    private RefreshRecyclerView mRecyclerView;
    /**
     * After the first refreshList, index 0 holds the event; replies and divider items follow it.
     * Several callbacks rebuild this list in place before refreshing the adapter.
     */
    private List<ItemModel> mEventList;
    /**
     * Local request code for the replies screen, whose result carries hot reply ids.
     */
    private final static int REPLIESACTIVITY = 2;
    /**
     * Keeps 1 until resolveToIntent overwrites it from the launch intent.
     */
    private int mEventId = 1;
    /**
     * -1 means no notification. The id is sent only with the first load; onRefresh passes -1
     * instead, and refreshReply resets this field.
     */
    private int mNotificationId = -1;
    /**
     * Non-empty once a reply is added or deleted; backAction then returns the event as the screen
     * result.
     */
    private String action;
    /**
     * Launch source; onRefresh clears it, so later adapter refreshes leave notification mode.
     */
    private String mFrom;
    /**
     * Set by the presenter and forwarded unchanged to the replies screen.
     */
    private ArrayList<Integer> mHotReplyIds;
    /**
     * False when the profile limits image loading to Wi-Fi; passed to every adapter refresh.
     */
    private boolean mAutoLoad = true;
    /**
     * Bottom menu bar; it stays hidden until an event loads, and its height limits the report
     * popup placement.
     */
    private LinearLayout mMenuContainer;

    @Override
    public void onClick(View v) {
        // Only the join and share containers registered in initView reach this method.
        int id = v.getId();
        if (id == R.id.rl_forum_event_join) {
            join();
        } else if (id == R.id.rl_forum_event_share) {
            showShareDialog();
        }
    }

    /**
     * Runs three gates in order: the user must have a lover, must be registered, and must meet the
     * reply level time. The first gate that fails shows its tip or opens registration, and the
     * method returns.
     */
    private void join() {
        if (!mForumHelper.isHasLover()) {
            TipDialogTools.showError(this, R.string.forum_profile_no_lover_tips, 1500);
            return;
        }
        if (!mForumHelper.isRegister()) {
            jump2ForumRegisterActivity();
            return;
        }
        // The same level seconds value drives both the check and the tip dialog, so they stay
        // consistent.
        if (!mForumHelper.isCan(mForumHelper.getEventReplyLevelSeconds())) {
            mForumHelper.showTipDialog(getContext(), mForumHelper.getEventReplyLevelSeconds(), 1);
            return;
        }
        jump2ReplyActivity();
    }

    private void showShareDialog() {
        // Passing this as the listener routes the share outcome to the onShare callbacks below.
        mForumShare.shareEvent(this, mForumEventModel, this);
    }

    private void jump2ReplyActivity() {
        // Reply type 1 targets the event itself; the new reply comes back under
        // ACTIVITY_REQUEST_REPLY_CODE and is inserted in onActivityResult.
        Router.Forum.createForumReplyStation().setReplyType(1).setId(mEventId).startForResult(this, ForumConstant.ACTIVITY_REQUEST_REPLY_CODE);
    }

    private void jump2ForumRegisterActivity() {
        Router.Forum.createForumRegisterStation().start(this);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_forum_event_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The injected fields are used immediately after super.onCreate, so injection must be
        // complete by this point.
        mPresenter.setView(this);
        initView();
        // The list and mEventList must exist before any presenter callback arrives, so this step
        // runs before the load.
        initRecyclerView(mRecyclerView);
        // The spinner stays on until refreshList or refreshFail turns it off.
        mRecyclerView.setRefreshing(true);
        // The intent has to be read before getEvent so that the real event and notification ids
        // are used.
        resolveToIntent(getIntent());
        LogUtil.d("mEventId {} ", mEventId);
        mPresenter.getEvent(mEventId, mNotificationId);
    }

    private void initView() {
        mMenuContainer = this.findViewById(R.id.ll_forum_event_menu_container);
        mRecyclerView = (RefreshRecyclerView) findViewById(R.id.forum_list_swipeRefreshLayout);
        mJoin = findViewById(R.id.tv_forum_event_join);
        mJoinIcon = findViewById(R.id.iv_forum_event_join);
        mJoinContainer = findViewById(R.id.rl_forum_event_join);
        mJoinContainer.setOnClickListener(this);
        findViewById(R.id.rl_forum_event_share).setOnClickListener(this);
    }

    private void resolveToIntent(Intent intent) {
        final ForumEventDetailStation forumEventDetailStation = Router.Forum.getForumEventDetailStation(intent);
        // When the screen is opened from a uri, only the event id is read: mNotificationId stays
        // -1, mFrom stays null, and the scan time is not touched.
        if (forumEventDetailStation.getUri() != null) {
            mEventId = forumEventDetailStation.getEventId();
        } else {
            mEventId = forumEventDetailStation.getEventId();
            mNotificationId = forumEventDetailStation.getNotificationId();
            mFrom = forumEventDetailStation.getFrom();
            // The stored last-scan value is passed as the end bound; when nothing is stored it is
            // -1, so the endTs > 0 check fails and nothing is written.
            dealWithRedScanTime(forumEventDetailStation.getEventStartTs(), SPTools.getUserSP().getLong("forum_long_has_event_last_scan_ts", -1));
        }

    }

    @Override
    protected void initializeInjector() {
        super.initializeInjector();
        // Builds the component from the base activity's module and application component; inject
        // then fills every @Inject field above.
        mForumActivityComponent = DaggerForumActivityComponent.builder()
                .activityModule(getActivityModule())
                .applicationComponent(getApplicationComponent())
                .forumActivityModule(new ForumActivityModule()).build();
        mForumActivityComponent.inject(this);

    }

    private void initRecyclerView(ViewGroup container) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager
                (this));
        mEventList = new ArrayList<>();
        mForumEventAdapter.setOnItemViewClick(this);
        mForumEventAdapter.setmMultiActionTextviewClickListener(this);
        mRecyclerView.setAdapter(mForumEventAdapter);
        // Inflated against the container only for layout params, without attaching; the adapter
        // shows it as the load-more row.
        View loadMoreView = LayoutInflater.from(getContext()).inflate(R.layout.view_forum_loadmore_progress, container, false);
        mForumEventAdapter.setLoadMoreView(new ForumListItemBaseViewHolder(loadMoreView));
        // Load-more starts off; addReplyList turns it on only when a full page arrives.
        mRecyclerView.disenableLoadmore();
        mRecyclerView.setOnRefreshListener(this);
        mRecyclerView.addOnScrollListener(new RecyclerViewPauseOnScrollListener(this, true, true, null)); //在滑动的时候不加载图片    在停止的时候加载图
        // Takes the refresh color from a theme attribute, falling back to black, and recycles the
        // TypedArray after reading it.
        TypedArray typedArray = getContext().obtainStyledAttributes(new int[]{R.attr.forum_swiperefreshlayout_refrush});
        mRecyclerView.getSwipeRefreshLayout().setColorSchemeColors(typedArray.getColor(0, Color.BLACK));
        typedArray.recycle();
        // Computed once, so a setting changed while this screen is open takes effect only when the
        // screen is created again.
        mAutoLoad = !mConfigRepository.getForumProfile().isOnlyWifiLoadImage();
    }


    @Override
    public void onClick(View itemView, int action) {
        switch (action) {
            case ForumConstant.CLICK_TYPE_REPORT_WINDOW:
                showReportPopupWindow(itemView);
                break;
            case ForumConstant.CLICK_TYPE_REPORT:
                showReportDialog(this, ((ForumReplyModel) itemView.getTag()).getReplyId());
                break;
            case ForumConstant.CLICK_TYPE_DELETE_REPLY:
                showDeleteConfirmDialog(((ForumReplyModel) itemView.getTag()));
                break;
            case ForumConstant.CLICK_TYPE_REPLY_ALL:
                // Showing all replies reloads the event from scratch, the same way a
                // pull-to-refresh does.
                onRefresh();
                break;
            case ForumConstant.CLICK_TYPE_SET_AUTOLOAD:
                // Passing null leaves mEventList as it is, hides the load-more row and re-renders
                // with the current mAutoLoad.
                refreshReplyList(null);
                break;
            case ForumConstant.CLICK_TYPE_SET_FAVOR:
                ForumReplyModel forumReplyModel = ((ForumReplyModel) itemView.getTag());
                mPresenter.favor(forumReplyModel);
                break;
            case ForumConstant.CLICK_TYPE_HOT_REPLY:
                // The result comes back under REPLIESACTIVITY with updated hot reply ids.
                Router.Forum.createForumRepliesStation().setEventId(mEventId).setHotReplyIds(mHotReplyIds)
                        .startForResult(this, REPLIESACTIVITY);
                break;
        }
    }


    public void showDeleteConfirmDialog(final ForumReplyModel model) {
        if (mTipDialog == null) {
            mTipDialog = new ConfirmDialog(this);
            mTipDialog.hasCancelButton();
            mTipDialog.setCancelText(getString(R.string.cancel));
            mTipDialog.setConfirmText(getString(R.string.confirm));
        }
        // The listener is replaced on every call, so confirming deletes the model passed this
        // time, not the one from when the dialog was created.
        mTipDialog.setClickListener(new ConfirmDialog.OnConfirmDialogListener() {
            @Override
            public void onCancel(Dialog confirmDialog) {
                confirmDialog.dismiss();
            }

            @Override
            public void onConfirm(Dialog confirmDialog) {
                confirmDialog.dismiss();
                mPresenter.deleteReply(model);
            }
        });
        mTipDialog.setMessage(R.string.forum_confirm_dialog_title_delete_topic);
        mTipDialog.show();
    }

    @Override
    protected void onStart() {
        super.onStart();
        mPresenter.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.resume();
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
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored for every request code.
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                // Request code 19 comes back from the reply screen with the new reply. The "other"
                // report route returns with request code 20.
                case ForumConstant.ACTIVITY_REQUEST_REPLY_CODE:
                    ForumReplyModel forumReplyModel = data.getParcelableExtra("extra_reply");
                    // Index 0 is the event, so the new reply goes one past the hot replies: with 3
                    // hot replies it is inserted at index 4.
                    int hotcount = mPresenter.getHotReplyCount();
                    LogUtil.d("forumReplyModel.getAvatar: {},hotReplyCount{} ", forumReplyModel.getAvatar(), hotcount);
                    // The total is raised locally so that the event returned by backAction carries
                    // the new count.
                    mForumEventModel.setTotalCount(mForumEventModel.getTotalCount() + 1);
                    this.addReply(forumReplyModel, hotcount + 1);
                    break;
                case ForumConstant.ACTIVITY_REQUEST_REPORT_CODE:
                    reportSuccess();
                    break;
                case REPLIESACTIVITY:
                    final ArrayList<Integer> hotReplyIds = data.getExtras().getIntegerArrayList("extra_event_hot_reply_ids");
                    LogUtil.d("hotReplyIds.size() {} ", hotReplyIds.size());
                    // Refreshes the items that match the hot reply ids returned by the replies
                    // screen.
                    mForumEventAdapter.refresh(hotReplyIds);
                    break;
            }
        }
    }

    @Override
    public void onLoadMore() {
        // Fetches the next page of replies, which arrives through addReplyList.
        mPresenter.getReply(false, false);
    }

    @Override
    public void onRefresh() {
        // Clearing mFrom leaves notification mode, and -1 loads the event without a notification
        // target.
        mFrom = "";
        mPresenter.getEvent(mEventId, -1);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here so that the result can be set before the screen closes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backAction();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void backAction() {
        // The event is returned only after a reply was added or deleted; otherwise the screen
        // closes without setting a result.
        if (!StringUtils.isEmpty(action)) {
            Intent intent = new Intent();
            intent.putExtra("extra_topic", new ForumDataMapper().transform(mForumEventModel));
            setResult(Activity.RESULT_OK, intent);
        }
        back();
    }


    private void showReportPopupWindow(final View itemView) {
        View popupView = LayoutInflater.from(this).inflate(R.layout.popupwindow_topic_report, null);
        // The window is focusable, and with outside touch and a background drawable set, a tap
        // outside it dismisses it.
        final PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        LogUtil.d("view location {} {} ", itemView.getTop(), itemView.getHeight());
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        final ForumReplyModel model = (ForumReplyModel) itemView.getTag();
        LinearLayout replyContainer = (LinearLayout) popupView.findViewById(R.id.ll_forum_topic_report_delete);
        LinearLayout reportContainer = (LinearLayout) popupView.findViewById(R.id.ll_forum_topic_report);
        // The owner of a reply sees only the delete option, everyone else sees only report; either
        // choice returns to onClick(View, int) with the model as the container's tag and then
        // closes the popup.
        if (model.getOwnerId() == mForumHelper.getForumUserId()) {
            reportContainer.setVisibility(View.GONE);
            replyContainer.setTag(model);
            replyContainer.setOnClickListener(v -> {
                onClick(v, ForumConstant.CLICK_TYPE_DELETE_REPLY);
                popupWindow.dismiss();
            });
        } else {
            replyContainer.setVisibility(View.GONE);
            reportContainer.setTag(model);
            reportContainer.setOnClickListener(v -> {
                onClick(v, ForumConstant.CLICK_TYPE_REPORT);
                popupWindow.dismiss();
            });
        }
        LinearLayout deleteContainer = (LinearLayout) popupView.findViewById(R.id.ll_forum_topic_report_reply);
        // The third option is always hidden on this screen.
        deleteContainer.setVisibility(View.GONE);
        // y is the item's vertical center in screen terms (its top in the list plus half its
        // height, plus the title bar and status bar); top is where the list content starts, and
        // height is a 64dp band. Example with top = 240 and height = 192: an item at -300 with
        // height 200 gives y = 40, so the first branch shows the popup at 250.
        int y = itemView.getTop() + itemView.getHeight() / 2 + topBarLayout.getHeight() + getStatusBarHeight();
        int top = getStatusBarHeight() + topBarLayout.getHeight();
        int height = ScreenUtils.dip2px(itemView.getContext(), 64);
        if (y < top) {
            popupView.findViewById(R.id.iv_forum_topic_report_arrow_up).setVisibility(View.VISIBLE);
            popupView.findViewById(R.id.iv_forum_topic_report_arrow_down).setVisibility(View.GONE);
            popupWindow.showAtLocation(itemView, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, top + 10);
            LogUtil.d("showReportPopupWindow {} ,replyContainer.getHeight():{}", 1, deleteContainer.getHeight());
        } else if (y < top + height && y > top) {
            popupView.findViewById(R.id.iv_forum_topic_report_arrow_up).setVisibility(View.VISIBLE);
            popupView.findViewById(R.id.iv_forum_topic_report_arrow_down).setVisibility(View.GONE);
            popupWindow.showAtLocation(itemView, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, itemView.getTop() + itemView.getHeight() / 2 + height);
            LogUtil.d("showReportPopupWindow {} ", 2);
        } else {
            // Anchors at the item's center when it sits below the band and above the bottom menu;
            // otherwise the popup is pinned just above the bottom of the list.
            if (ScreenUtils.getScreenHeight(itemView.getContext()) - mMenuContainer.getHeight() > y && y > top + height) {
                popupWindow.showAtLocation(itemView, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, itemView.getTop() + itemView.getHeight() / 2);
                LogUtil.d("showReportPopupWindow {} ", 3);
            } else {
                popupWindow.showAtLocation(mRecyclerView, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, (int) mRecyclerView.getHeight() - 10);
                LogUtil.d("showReportPopupWindow {} ", 4);
            }
        }
    }

    /**
     * Returns 0 when the platform has no status_bar_height dimension.
     */
    public int getStatusBarHeight() {
        Resources resources = getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = 0;
        if (resourceId > 0) {
            statusBarHeight = resources.getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    @Override
    public void refreshList(ForumTopicModel model) {
        // The spinner stops even when the model is null, and the list is then left unchanged.
        mRecyclerView.setRefreshing(false);
        if (model == null) {
            return;
        }
        dealWithRedScanTime(model.getStartTs(), model.getEndTs());

        mMenuContainer.setVisibility(View.VISIBLE);
        mForumEventModel = model;
        // Only the old event at index 0 is swapped out, so the replies already loaded stay in
        // place.
        if (mEventList.size() > 0) {
            mEventList.remove(0);
        }
        mEventList.add(0, mForumEventModel);
        mForumEventAdapter.refresh(mEventList, mAutoLoad, FROM_NOTIFICATION.equals(mFrom));

        // Once the end time has passed, the bar shows "finished" with a themed background and
        // clicks disabled; nothing shown here enables it again.
        if (TimeTools.getAdjustCurrentSeconds() > mForumEventModel.getEndTs()) {
            mJoin.setText(R.string.forum_event_finished);
            topBarLayout.setTitle(R.string.forum_event_title_past);
            mJoinIcon.setVisibility(View.GONE);
            TypedArray typedArray = obtainStyledAttributes(new int[]{R.attr.forum_event_join_bg});
            // Context.getColor needs API 23, so older versions use Resources.getColor.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mJoinContainer.setBackgroundColor(typedArray.getColor(0, getColor(R.color.color_bg_ad)));
            } else {
                mJoinContainer.setBackgroundColor(typedArray.getColor(0, getResources().getColor(R.color.color_bg_ad)));
            }
            mJoinContainer.setClickable(false);
            typedArray.recycle();
        }
    }

    private void dealWithRedScanTime(long startTs, long endTs) {
        long localSeconds = TimeTools.getAdjustCurrentSeconds();
        // Writes the current time only for an event that is still running and that started after
        // the stored scan time. Example: stored 1000, start 1500, end 5000, now 3000 gives a write
        // of 3000; a start of 900 writes nothing.
        if (endTs > 0 && localSeconds < endTs && startTs > 0 && startTs > SPTools.getUserSP().getLong("forum_long_has_event_last_scan_ts", 0l)) {
            SPTools.getUserSP().put("forum_long_has_event_last_scan_ts", localSeconds, true);
        }
    }

    @Override
    public void addReplyList(List<ForumReplyModel> list) {
        // A null list only hides the load-more row; a page shorter than LIST_LIMIT, including an
        // empty one, means there are no more pages.
        if (list != null) {
            if (list.size() > 0) {
                mEventList.addAll(list);
                mForumEventAdapter.refresh(mEventList, mAutoLoad, FROM_NOTIFICATION.equals(mFrom));
            }
            if (list.size() < ForumConstant.LIST_LIMIT) {
                mRecyclerView.disenableLoadmore();
            } else {
                mRecyclerView.enableLoadmore();
            }
        } else {
            mRecyclerView.hideLoadMoreView();
        }
    }

    @Override
    public void refreshReplyList(List<ForumReplyModel> list) {
        // Keeps the event at index 0 and replaces every reply after it; with a null list or no
        // event loaded yet, the list is only re-rendered.
        if (list != null && mEventList.size() > 0) {
            ItemModel itemModel = mEventList.get(0);
            mEventList.clear();
            mEventList.add(itemModel);
            mEventList.addAll(list);
        } else {
            mRecyclerView.hideLoadMoreView();
        }
        mForumEventAdapter.refresh(mEventList, mAutoLoad, FROM_NOTIFICATION.equals(mFrom));
    }

    private void addReply(ForumReplyModel forumReplyModel, int position) {
        if (forumReplyModel != null) {
            action = "action_update";
            // position must be no greater than the list size, or add throws
            // IndexOutOfBoundsException.
            mEventList.add(position, forumReplyModel);
            mForumEventAdapter.refresh(mEventList, mAutoLoad, FROM_NOTIFICATION.equals(mFrom));
        }
    }

    @Override
    public void setFavorSuccess(int pos) {
        // Refreshes only the favored item's position instead of the whole list.
        ArrayList<Integer> positions = new ArrayList<>();
        positions.add(pos);
        mForumEventAdapter.refresh(positions);
    }

    public void showReportDialog(Context context, final int replyId) {
        // Rebuilt on every call so the actions report the reply that was tapped
        reportDialog = new BottomSheet.BottomActionSheetBuilder(this)
                .setTitle(context.getString(R.string.forum_report_reason))
                .addAction(R.string.forum_report_reason_1, (dialog, position) -> {
                    dialog.dismiss();
                    // The three preset reasons are sent straight to the presenter as localized
                    // text; the "other" reason instead opens the reply screen with type 4, and its
                    // result shows reportSuccess.
                    mPresenter.report(replyId, getResources().getString(R.string.forum_report_reason_1));
                })
                .addAction(R.string.forum_report_reason_2, (dialog, position) -> {
                    dialog.dismiss();
                    mPresenter.report(replyId, getResources().getString(R.string.forum_report_reason_2));
                })
                .addAction(R.string.forum_report_reason_3, (dialog, position) -> {
                    dialog.dismiss();
                    mPresenter.report(replyId, getResources().getString(R.string.forum_report_reason_3));
                })
                .addAction(R.string.forum_report_reason_other, (dialog, position) -> {
                    dialog.dismiss();
                    Router.Forum.createForumReplyStation().setId(mEventId).setReplyId(replyId).setReplyType(4)
                            .startForResult(this, ForumConstant.ACTIVITY_REQUEST_REPORT_CODE);
                })
                .build();
        reportDialog.show();
    }

    @Override
    public void reportSuccess() {
        // A new dialog is created each time, and both of its buttons only dismiss it.
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setMessage(R.string.forum_report_topic_success);
        dialog.setClickListener(new ConfirmDialog.OnConfirmDialogListener() {
            @Override
            public void onCancel(Dialog confirmDialog) {
                confirmDialog.dismiss();
            }

            @Override
            public void onConfirm(Dialog confirmDialog) {
                confirmDialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void addDivider(ItemModel model) {
        LogUtil.d("addDivider", model.getType());
        // The last item is cast to ForumReplyModel, so a divider must follow a reply; that reply's
        // divider flag is set only when the divider text equals the "reply all" string.
        ForumReplyModel preModel = (ForumReplyModel) mEventList.get(mEventList.size() - 1);
        if (((DividerItemModel) model).getmText().equals(getString(R.string.forum_item_event_reply_all))) {
            preModel.setHasDivider(true);
        } else {
            preModel.setHasDivider(false);
        }
        mEventList.add(model);
        mForumEventAdapter.refresh(mEventList, mAutoLoad, FROM_NOTIFICATION.equals(mFrom));
        // When opened from a notification, the list scrolls to the newly added divider.
        if (FROM_NOTIFICATION.equals(mFrom)) {
            mRecyclerView.smoothScrollToPosition(mEventList.size() - 1);
        }
    }

    @Override
    public void refreshFail() {
        // Only stops the spinner; the current list stays on screen.
        mRecyclerView.setRefreshing(false);
    }

    @Override
    public void setHotReplyIds(ArrayList<Integer> hotReplyIds) {
        this.mHotReplyIds = hotReplyIds;
    }

    @Override
    public void refreshReply(ForumReplyModel model) {
        // Shows the event plus the single reply and turns load-more off; the adapter gets
        // notification mode whatever mFrom holds, and the notification id is reset to -1.
        if (model != null) {
            ItemModel itemModel = mEventList.get(0);
            mEventList.clear();
            mEventList.add(itemModel);
            mEventList.add(model);
            mRecyclerView.disenableLoadmore();
        } else {
            mRecyclerView.hideLoadMoreView();
        }
        mForumEventAdapter.refresh(mEventList, mAutoLoad, true);
        mNotificationId = -1;
    }

    @Override
    public Context getContext() {
        return this;
    }


    @Override
    public void deleteReply(ForumReplyModel model) {
        // contains and remove use equals, so only the first matching reply is removed, and the
        // success tip appears only when a match was found.
        if (mEventList != null && mEventList.contains(model)) {
            mEventList.remove(model);
            mForumEventAdapter.notifyDataChanged(mEventList, false);
            action = "action_update";
            TipDialogTools.showOk(this, R.string.forum_delete_success, 1000);
        }
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        // Default title; refreshList replaces it with the "past" title for events that have ended.
        topBarLayout.setTitle(R.string.forum_event_title);
    }

    //分享监听
    @Override
    public void onShareStart(String name) {
        LogUtil.d("onShareStart:{}", name);
        // Names not listed below keep type 0; every name except "sinawb" also shows a blocking
        // loader.
        int shareTypeId = 0;
        if (!name.equals("sinawb")) {
            showBlockLoading(null, true);
        }

        if (name.equals("wxs")) {
            shareTypeId = 1;
        } else if (name.equals("wxt")) {
            shareTypeId = 2;
        } else if (name.equals("qq")) {
            shareTypeId = 3;
        } else if (name.equals("qzone")) {
            shareTypeId = 4;
        } else if (name.equals("sinawb")) {
            shareTypeId = 5;
        }

        mPresenter.shareStatics(shareTypeId);
    }

    @Override
    public void onShareComplete(String name) {
        // Every outcome hides the loader; a toast appears only when a name was given.
        hideBlockLoading();
        if (!StringUtils.isEmpty(name)) {
            if (name.equals("copyURL")) {
                AndroidUtils.showToast(this, R.string.copy_success);
            } else {
                AndroidUtils.showToast(this, R.string.share_success);
            }

        }
    }

    @Override
    public void onShareError(String name) {
        hideBlockLoading();
        if (!StringUtils.isEmpty(name)) {
            AndroidUtils.showToast(this, R.string.share_failed);
        }
    }

    @Override
    public void onShareCancel(String name) {
        hideBlockLoading();
        if (!StringUtils.isEmpty(name)) {
            AndroidUtils.showToast(this, R.string.share_cancel);
        }
    }

    @Override
    public void onTextClick(View view, InputObject object) {
        // The clicked text's input object is turned into a protocol string, and ForumUtils opens
        // the matching screen.
        final String protocol = String.valueOf(object.getInputObject());
        LogUtil.d("protocol = {}", protocol);
        ForumUtils.jumpToActivityByProtocol(this, protocol);
    }

    /**
     * Long clicks on list items are ignored on this screen.
     */
    @Override
    public void onLongClick(View view, int position) {

    }
}
