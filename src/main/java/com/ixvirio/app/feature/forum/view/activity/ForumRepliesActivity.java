/*
 * Lists forum replies, either an event's hot replies or a topic's replies, chosen by the event id
 * in the launching intent. onCreate binds the presenter and the list, then asks the presenter for
 * the first page. The presenter answers through addReplyList for later pages and refreshReplyList
 * for a fresh first page; both keep repliesList, the adapter and the load-more state in step.
 * Adapter clicks go through onClick(View, int) to report, favor or popup actions. Reply ids
 * collected in changedReplyIds are returned to the caller when leaving through backAction.
 */
package com.ixvirio.app.feature.forum.view.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dorrotro.common.app.dialog.ConfirmDialog;
import com.dorrotro.common.glide.listener.RecyclerViewPauseOnScrollListener;
import com.dorrotro.common.router.Router;
import com.dorrotro.common.router.forum.ForumRepliesStation;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.ui.widget.dialog.BottomSheet;
import com.ixvirio.app.domain.repository.ForumSettingRepository;
import com.ixvirio.app.feature.forum.R;
import com.ixvirio.app.feature.forum.internal.di.components.DaggerForumActivityComponent;
import com.ixvirio.app.feature.forum.internal.di.components.ForumActivityComponent;
import com.ixvirio.app.feature.forum.internal.di.modules.ForumActivityModule;
import com.ixvirio.app.feature.forum.model.DividerItemModel;
import com.ixvirio.app.feature.forum.model.ForumReplyModel;
import com.ixvirio.app.feature.forum.model.ItemModel;
import com.ixvirio.app.feature.forum.presenter.ForumRepliesPresenter;
import com.ixvirio.app.feature.forum.view.ForumReplyView;
import com.ixvirio.app.feature.forum.view.adapter.ForumTopicAdapter;
import com.ixvirio.app.feature.forum.view.viewholder.ForumListItemBaseViewHolder;
import com.ixvirio.app.ui.component.view.recyclerview.RefreshRecyclerView;
import com.ixvirio.app.utils.extras.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import com.ixvirio.app.feature.forum.constant.ForumConstant;

public class ForumRepliesActivity extends ForumBaseActivity implements ForumReplyView, ForumTopicAdapter.OnItemViewClick, RefreshRecyclerView.OnRefreshListener {

    private RefreshRecyclerView mRecyclerView;
    private BottomSheet reportDialog;
    /**
     * The reply being reported. It is set before the shared report sheet is shown, because the
     * sheet is built once and its actions read this field instead of capturing an id.
     */
    private int mReportReplyId;
    @Inject
    protected ForumSettingRepository mConfigRepository;
    /**
     * Whether images load automatically. It is false when the forum profile limits image loading
     * to Wi-Fi, and it is passed to every adapter refresh.
     */
    private boolean mAutoLoad;
    /**
     * The adapter's backing list: replies, plus a trailing no-more divider item once the end is
     * reached.
     */
    private List<ItemModel> repliesList;
    private int mTopicId;
    /**
     * -1 selects topic mode; any other value selects event hot-reply mode in onCreate, onLoadMore
     * and onRefresh.
     */
    private int mEventId = -1;
    /**
     * Hot reply ids touched on this screen; backAction sends them back to the caller.
     */
    private ArrayList<Integer> changedReplyIds = new ArrayList<Integer>();
    private List<Integer> mHotReplyIds;
    /**
     * mStartReplyId and mOrder are never assigned here, so topic requests pass 0 for both.
     */
    private int mStartReplyId;
    private int mOrder;
    private ForumActivityComponent mForumActivityComponent;

    @Inject
    protected ForumRepliesPresenter mPresenter;
    @Inject
    protected ForumTopicAdapter mForumTopicAdapter;


    @Override
    protected int getContentLayout() {
        return R.layout.activity_forum_replies;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRecyclerView = (RefreshRecyclerView) findViewById(R.id.recycler_replies_detial_recyclerview);
        mPresenter.setView(this);
        initRecyclerView(mRecyclerView);
        final ForumRepliesStation repliesStation = Router.Forum.getForumRepliesStation(getIntent());
        mHotReplyIds = repliesStation.getHotReplyIds();
        // An event id of -1 selects topic mode, and only in that case is mTopicId read from the
        // station.
        if (-1 != repliesStation.getEventId()) {
            mEventId = repliesStation.getEventId();
            mPresenter.getEventHotReplies(mEventId, true);
        } else {
            mTopicId = repliesStation.getTopicId();

            mPresenter.getReplies(mTopicId, mStartReplyId, mOrder);
        }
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

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        topBarLayout.setTitle(R.string.forum_item_event_all_hot_reply);
        topBarLayout.removeAllLeftViews();
        topBarLayout.addLeftBackImageButton().setOnClickListener(customClickListener);

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ui_topbar_item_left_back) {
            backAction();
        }
    }

    private void initRecyclerView(ViewGroup parent) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        repliesList = new ArrayList<>();
        mForumTopicAdapter.setOnItemViewClick(this);
        mRecyclerView.setAdapter(mForumTopicAdapter);
        // Load more stays off until a page comes back with a full ForumConstant.LIST_LIMIT items.
        mRecyclerView.disenableLoadmore();
        View loadMoreView = LayoutInflater.from(this).inflate(R.layout.view_forum_loadmore_progress, parent, false);
        mForumTopicAdapter.setLoadMoreView(new ForumListItemBaseViewHolder(loadMoreView));
        mRecyclerView.setOnRefreshListener(this);
        mRecyclerView.addOnScrollListener(new RecyclerViewPauseOnScrollListener(this, true, true, null));
        // The refresh spinner colour comes from a theme attribute, with black if the attribute is
        // missing. The TypedArray is recycled after it is read.
        TypedArray typedArray = obtainStyledAttributes(new int[]{R.attr.forum_swiperefreshlayout_refrush});
        mRecyclerView.disenableLoadmore();
        mRecyclerView.getSwipeRefreshLayout().setColorSchemeColors(typedArray.getColor(0, Color.BLACK));
        typedArray.recycle();

        // Reads the stored forum profile once; later changes to it are not picked up by this
        // screen.
        mAutoLoad = !mConfigRepository.getForumProfile().isOnlyWifiLoadImage();

    }

    @Override
    public void addReplyList(List<ForumReplyModel> replyList) {
        // A null page only hides the load-more view. A short page, including an empty one, marks
        // the end: it turns load more off and appends the divider. A full page keeps load more on.
        // For example, with a limit of 20, a page of 7 adds 7 replies and then the divider.
        if (replyList != null) {
            if (replyList.size() > 0) {
                repliesList.addAll(replyList);
                mForumTopicAdapter.refresh(repliesList, mAutoLoad, false);
            }
            if (replyList.size() < ForumConstant.LIST_LIMIT) {
                mRecyclerView.disenableLoadmore();
                addDivider();
            } else {
                mRecyclerView.enableLoadmore();
            }
        } else {
            mRecyclerView.hideLoadMoreView();
        }
    }

    /**
     * Appends a no-more divider and redraws. Callers reach it only when a page is shorter than the
     * limit.
     */
    public void addDivider() {
        DividerItemModel dividerItemModel = new DividerItemModel(DividerItemModel.ITEM_TYPE_NO_MORE_REPLY_DIVIDER);
        repliesList.add(dividerItemModel);
        mForumTopicAdapter.refresh(repliesList, mAutoLoad, false);
    }

    @Override
    public void refreshFail() {
        mRecyclerView.setRefreshing(false);
    }

    @Override
    public void reportSuccess(){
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

    @Override
    public void refreshReplyList(List<ForumReplyModel> replyList) {
        mRecyclerView.setRefreshing(false);
        // A non-empty page replaces the whole list, which also drops any earlier divider before a
        // new one may be added. A null or empty page keeps the old items and only hides load more.
        if (replyList != null && replyList.size() > 0) {
            repliesList.clear();
            repliesList.addAll(replyList);
            if (replyList.size() < ForumConstant.LIST_LIMIT) {
                mRecyclerView.disenableLoadmore();
                addDivider();
            } else {
                mRecyclerView.enableLoadmore();
            }
        } else {
            mRecyclerView.hideLoadMoreView();
        }
        // Runs in every case so the adapter redraws even when the list is unchanged.
        // CLICK_TYPE_SET_AUTOLOAD relies on this by passing null.
        mForumTopicAdapter.refresh(repliesList, mAutoLoad, false);
    }

    @Override
    public void refreshReplyList(int replyId) {
        // Without the list of hot ids from the intent, changes are not tracked at all.
        if (null == mHotReplyIds) {
            LogUtil.d("mHotReplyIds is null");
            return;
        }

        // A hot reply id is appended on every call; a non-hot id is removed once if present.
        if (mHotReplyIds.contains(replyId)) {
            changedReplyIds.add(replyId);
        } else {
            // indexOf followed by remove(int) removes by position, because remove with an int
            // argument would treat replyId as an index.
            if (changedReplyIds.contains(replyId)) changedReplyIds.remove(changedReplyIds.indexOf(replyId));
        }
        mForumTopicAdapter.refresh(repliesList, mAutoLoad, false);
    }

    /**
     * Builds a popup for the reply stored as the tag of v. The reply's owner sees only the delete
     * row, anyone else sees only the report row, and the reply row is always hidden.
     */
    private void showReportPopipWindow(View v) {
        final View contentView = LayoutInflater.from(this).inflate(R.layout.popupwindow_topic_report, null);
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        ForumReplyModel forumReplyModel = (ForumReplyModel) v.getTag();
        LinearLayout ll_forum_topic_report = (LinearLayout) contentView.findViewById(R.id.ll_forum_topic_report);
        LinearLayout ll_forum_topic_report_delete = (LinearLayout) contentView.findViewById(R.id.ll_forum_topic_report_delete);
        // Ownership is decided by comparing the reply's owner id with the presenter's current user
        // id.
        if (forumReplyModel.getOwnerId() == mPresenter.getUserId()) {
            ll_forum_topic_report.setVisibility(View.GONE);
            ll_forum_topic_report_delete.setTag(forumReplyModel);
            ll_forum_topic_report_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ForumRepliesActivity.this.onClick(view, ForumConstant.CLICK_TYPE_DELETE_REPLY);
                    popupWindow.dismiss();
                }
            });
        } else {
            ll_forum_topic_report_delete.setVisibility(View.GONE);
            ll_forum_topic_report.setTag(forumReplyModel);
            ll_forum_topic_report.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ForumRepliesActivity.this.onClick(v, ForumConstant.CLICK_TYPE_REPORT);
                    popupWindow.dismiss();

                }
            });
        }

        LinearLayout ll_forum_topic_report_reply = (LinearLayout) contentView.findViewById(R.id.ll_forum_topic_report_reply);
        ll_forum_topic_report_reply.setVisibility(View.GONE);

        // A 7 dp gap converted to pixels for the arrow indicator.
        int indicatorMargin = ScreenUtils.dip2px(v.getContext(), 7.0F);

        // Uses the vertical middle of v, getTop plus half its height, for placement. Between the
        // top gap and the bottom limit (screen height minus top bar and status bar), the popup
        // opens at that middle. At or past the bottom limit, it is pinned 10 px above the limit.
        // Near the top but below the top bar, it opens below the view with the up arrow. Otherwise
        // it is pinned 10 px under the bars. Example: top 300 and height 100 give 350.
        if (v.getTop() + v.getHeight() / 2 > indicatorMargin + ll_forum_topic_report_reply.getHeight() && (v.getTop() + v.getHeight() / 2) < ScreenUtils.getScreenHeight(v.getContext()) - topBarLayout.getHeight() - getStatusBarHeight()) {
            popupWindow.showAtLocation(v, Gravity.TOP| Gravity.CENTER, 0, v.getTop() + v.getHeight() / 2);
        } else if (v.getTop() + v.getHeight() / 2 >= ScreenUtils.getScreenHeight(v.getContext()) - topBarLayout.getHeight() - getStatusBarHeight()) {
            popupWindow.showAtLocation(v, Gravity.TOP| Gravity.CENTER, 0, ScreenUtils.getScreenHeight(v.getContext()) - 10 - topBarLayout.getHeight() - getStatusBarHeight());
        } else if (v.getTop() + v.getHeight() / 2 <= indicatorMargin + ll_forum_topic_report_reply.getHeight() && (v.getTop() + v.getHeight() / 2) > topBarLayout.getHeight()) {
            contentView.findViewById(R.id.iv_forum_topic_report_arrow_up).setVisibility(View.VISIBLE);
            contentView.findViewById(R.id.iv_forum_topic_report_arrow_down).setVisibility(View.GONE);
            popupWindow.showAtLocation(v, Gravity.TOP| Gravity.CENTER, 0, v.getTop() + v.getHeight() + indicatorMargin + ll_forum_topic_report_reply.getHeight());
        } else {
            contentView.findViewById(R.id.iv_forum_topic_report_arrow_up).setVisibility(View.VISIBLE);
            contentView.findViewById(R.id.iv_forum_topic_report_arrow_down).setVisibility(View.GONE);
            popupWindow.showAtLocation(v, Gravity.TOP| Gravity.CENTER, 0, topBarLayout.getHeight() + getStatusBarHeight() + 10);
        }

    }

    public int getStatusBarHeight() {
        int result = 0;
        // Looks up the platform's status_bar_height dimension by name. getIdentifier returns 0
        // when it is absent, so the result stays 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @Override
    public void onLongClick(View v, int action) {


    }

    public void showReportDialog(Context context, int replyId) {
        mReportReplyId = replyId;
        // The sheet is built on the first call and reused. The first three reasons report through
        // the presenter with the reason text. The other reason opens the reply screen for mEventId
        // and the reply with type 4 and request code 19, and onActivityResult turns RESULT_OK from
        // it into reportSuccess.
        if (reportDialog == null) {
            reportDialog = new BottomSheet.BottomActionSheetBuilder(this)
                    .setTitle(context.getString(R.string.forum_report_reason))
                    .addAction(R.string.forum_report_reason_1, (dialog, index) -> {
                        dialog.dismiss();
                        mPresenter.report(mReportReplyId, getResources().getString(R.string.forum_report_reason_1));
                    })
                    .addAction(R.string.forum_report_reason_2, (dialog, index) -> {
                        dialog.dismiss();
                        mPresenter.report(mReportReplyId, getResources().getString(R.string.forum_report_reason_2));
                    })
                    .addAction(R.string.forum_report_reason_3, (dialog, index) -> {
                        dialog.dismiss();
                        mPresenter.report(mReportReplyId, getResources().getString(R.string.forum_report_reason_3));
                    })
                    .addAction(R.string.forum_report_reason_other, (dialog, index) -> {
                        dialog.dismiss();
                        Router.Forum.createForumReplyStation()
                                .setId(mEventId)
                                .setReplyId(mReportReplyId)
                                .setReplyType(4)
                                .startForResult(this, 19);
                    })
                    .build();
        }
        reportDialog.show();
    }

    @Override
    public void onClick(View v, int action) {
        switch (action) {
            case ForumConstant.CLICK_TYPE_REPORT:
                // The reply model is read from the R.id.id_data tag first and from the plain tag
                // as a fallback. If neither is a ForumReplyModel, the click does nothing.
                Object data = v.getTag(R.id.id_data);
                if (data instanceof ForumReplyModel) {
                    showReportDialog(ForumRepliesActivity.this, ((ForumReplyModel) data).getReplyId());
                } else {
                    final Object obj = v.getTag();
                    if (obj instanceof ForumReplyModel) {
                        showReportDialog(ForumRepliesActivity.this, ((ForumReplyModel) obj).getReplyId());
                    }
                }
                break;
            case ForumConstant.CLICK_TYPE_SET_AUTOLOAD:
                // The cast picks the list overload. With null, the list is kept, the spinner stops
                // and the adapter redraws with the current mAutoLoad.
                refreshReplyList((List<ForumReplyModel>)null);
                break;

            case ForumConstant.CLICK_TYPE_REPORT_WINDOW:
                showReportPopipWindow(v);
                break;

            case ForumConstant.CLICK_TYPE_SET_FAVOR:
                // Uses the same tag lookup order as the report case before passing the reply to
                // the presenter.
                Object object = v.getTag(R.id.id_data);
                if (object instanceof ForumReplyModel) {
                    mPresenter.favor((ForumReplyModel)object);
                } else {
                    final Object obj = v.getTag();
                    if (obj instanceof ForumReplyModel) {
                        mPresenter.favor((ForumReplyModel)obj);
                    }
                }
                break;
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Each lifecycle callback is forwarded to the matching presenter method.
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
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed so that leaving always goes through backAction and sets the
        // result intent.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backAction();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void backAction() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The changed ids are returned under this key with RESULT_OK, even when the list is empty.
        bundle.putIntegerArrayList("extra_event_hot_reply_ids", changedReplyIds);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onLoadMore() {
        // Event mode asks for the next hot-reply page with false, while onRefresh passes true for
        // a fresh first page.
        if (-1 != mEventId) {
            mPresenter.getEventHotReplies(mEventId, false);
        } else {
            // the topic's replies after the last one listed
            int lastId = 0;
            // Scans the whole list so lastId ends as the id of the last ForumReplyModel, skipping
            // the trailing divider. An empty list gives 0, the same start as the first page.
            for (ItemModel item : repliesList) {
                lastId = item instanceof ForumReplyModel ? ((ForumReplyModel) item).getReplyId() : lastId;
            }
            mPresenter.getReplies(mTopicId, lastId, mOrder);
        }
    }

    @Override
    public void onRefresh() {

        // Asks for the first page again; the answer comes back through refreshReplyList, which
        // replaces the list.
        if (-1 != mEventId) {
            mPresenter.getEventHotReplies(mEventId, true);
        } else {
            mPresenter.getReplies(mTopicId, mStartReplyId, mOrder);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 19 or 20 with RESULT_OK shows the report success dialog.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case 19:
                case 20:
                    reportSuccess();
                    break;
            }
        }
    }
}
