/*
 * Shows the signed-in user's forum notifications in a pull-to-refresh list, loaded page by page
 * through an injected presenter, and opens the matching topic, event or web page when one is
 * tapped. The presenter is asked for a page with getList(mLastPrivateId). Its answer comes back in
 * renderList: a cursor of 0 replaces the list, and any other value appends to it. Activity
 * lifecycle calls are forwarded to the presenter, and a confirm dialog behind the title-bar button
 * clears all notifications. Opening the screen also removes the stored notification count from the
 * user preferences.
 */
package com.ixvirio.app.feature.forum.view.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dorrotro.common.app.dialog.ConfirmDialog;
import com.dorrotro.common.glide.listener.RecyclerViewPauseOnScrollListener;
import com.dorrotro.common.router.Router;
import com.dorrotro.common.router.forum.ForumEventDetailStation;
import com.dorrotro.common.router.forum.TopicStation;
import com.dorrotro.common.tools.SPTools;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.StringUtils;
import com.ixvirio.app.common.view.ClassicFaceFactory;
import com.ixvirio.app.data.net.forum.ForumApi;
import com.ixvirio.app.data.repository.AppSettingsRepository;
import com.ixvirio.app.domain.repository.ForumSettingRepository;
import com.ixvirio.app.feature.forum.R;
import com.ixvirio.app.feature.forum.internal.di.components.DaggerForumActivityComponent;
import com.ixvirio.app.feature.forum.internal.di.components.ForumActivityComponent;
import com.ixvirio.app.feature.forum.internal.di.modules.ForumActivityModule;
import com.ixvirio.app.feature.forum.model.ForumDataAuthorModel;
import com.ixvirio.app.feature.forum.model.ForumDataBaseModel;
import com.ixvirio.app.feature.forum.model.ForumDataNotificationModel;
import com.ixvirio.app.feature.forum.presenter.ForumNotificationPresenter;
import com.ixvirio.app.feature.forum.repository.AdRepository;
import com.ixvirio.app.feature.forum.repository.datasoure.RemoteDatasource;
import com.ixvirio.app.feature.forum.utils.ForumHelper;
import com.ixvirio.app.feature.forum.view.ForumListPageView;
import com.ixvirio.app.feature.forum.view.adapter.ForumListPageAdapter;
import com.ixvirio.app.feature.forum.view.decoration.ForumListDividerDecoration;
import com.ixvirio.app.feature.forum.view.viewholder.ForumListItemBaseViewHolder;
import com.ixvirio.app.feature.skinlib.SkinManager;
import com.ixvirio.app.ui.component.view.recyclerview.RefreshRecyclerView;

import java.util.List;

import javax.inject.Inject;

public class ForumNotificationActivity extends ForumBaseActivity implements ForumListPageView, ForumListPageAdapter.OnItemClickListener, RefreshRecyclerView.OnRefreshListener {
    private View mViewEmpty;
    private ForumListPageAdapter mAdapter;
    @Inject
    protected ForumNotificationPresenter mPresenter;
    @Inject
    protected AppSettingsRepository mAppSettingsRepository;

    @Inject
    protected ForumHelper mForumHelper;

    @Inject
    protected ClassicFaceFactory mFaceFactory;

    @Inject
    protected ForumSettingRepository mForumSettingRepository;

    /**
     * Uid from ForumHelper; authors with this uid get gender 2 in transform. It stays 0 until
     * onCreate reads it.
     */
    protected int mLoverId = 0;
    private ForumActivityComponent mForumActivityComponent;

    private RefreshRecyclerView mRecyclerView;
    private Button mRigthBtn;
    private ConfirmDialog mTipDialog = null;

    /**
     * Paging cursor: 0 means the next result is a fresh first page, and a positive value is the id
     * of the last type-1 notification seen, sent to the presenter to fetch the next page.
     */
    private int mLastPrivateId;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_forum_notification;
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        topBarLayout.setTitle(R.string.forum_notification_title);

        mRigthBtn = topBarLayout.addRightTextButton(R.string.forum_notification_clear, R.id.ui_topbar_item_rgiht);
        // mAdapter and mTipDialog are created in initViews; the dialog is shown only when the list
        // has items, so an empty list cannot be cleared.
        mRigthBtn.setOnClickListener(view -> {
            if (mAdapter.getAdapterItemCount() > 0) {
                mTipDialog.show();
            }

        });

        topBarLayout.removeAllLeftViews();
        // The default skin uses black title text, a black clear button and a black back icon;
        // other skins use white text and the standard back button, and both route back clicks
        // through customClickListener.
        if (SkinManager.getInstance().isDefaultSkin()){
            topBarLayout.setTitleTextColor(Color.BLACK);
            mRigthBtn.setTextColor(Color.BLACK);
            topBarLayout.addLeftImageButton(com.ixvirio.app.common.R.drawable.black_back,com.ixvirio.app.common.R.id.ui_topbar_item_left_back).setOnClickListener(customClickListener);

        }else {
            topBarLayout.setTitleTextColor(Color.WHITE);
            mRigthBtn.setTextColor(Color.WHITE);
            topBarLayout.addLeftBackImageButton().setOnClickListener(customClickListener);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Views and the adapter are built before the presenter gets this view and is created, so
        // they exist when the presenter calls renderList, showLoading or hideLoading.
        initViews();

        mPresenter.setView(this);
        mPresenter.create();

        mLoverId = mForumHelper.getForumLoverId();

        // Opening this screen treats the notifications as seen by dropping the stored count.
        SPTools.getUserSP().remove("key_forum_notification_count", true);
    }

    private void initViews(){
        mRecyclerView = (RefreshRecyclerView) findViewById(R.id.refresh_recycler_view);
        mViewEmpty = (View) findViewById(R.id.view_empty);

        mAdapter = new ForumListPageAdapter(this, mFaceFactory, new AdRepository(new RemoteDatasource(new ForumApi())));
        // Reads the refresh spinner colour from the theme attribute, falling back to black, and
        // recycles the TypedArray as soon as the colour is read.
        TypedArray a = obtainStyledAttributes(new int[]{R.attr.forum_swiperefreshlayout_refrush});
        mRecyclerView.getSwipeRefreshLayout().setColorSchemeColors(a.getColor(0, Color.BLACK));
        a.recycle();

        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setOnRefreshListener(this);

        mRecyclerView.addItemDecoration(new ForumListDividerDecoration(1));
        View loadMoreView = LayoutInflater.from(this).inflate(R.layout.view_forum_loadmore_progress, mRecyclerView, false);
        ForumListItemBaseViewHolder loadMoreViewHolder = new ForumListItemBaseViewHolder(loadMoreView);
        mAdapter.setLoadMoreView(loadMoreViewHolder);

        mRecyclerView.addOnScrollListener(new RecyclerViewPauseOnScrollListener(this, true, true, null));

        mAdapter.setOnItemClickListener(this);

        // Load-more stays off until renderList receives a full page of 20 or more real items.
        mRecyclerView.disenableLoadmore();

        // Built once and reused for every clear. On confirm, the presenter clears the
        // notifications and the adapter is emptied right away, without waiting for a reload.
        mTipDialog = new ConfirmDialog(this);
        mTipDialog.hasCancelButton();
        mTipDialog.setMessage(R.string.forum_notification_clear_confirm);
        mTipDialog.setClickListener(new ConfirmDialog.OnConfirmDialogListener() {
            @Override
            public void onCancel(Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onConfirm(Dialog dialog) {
                dialog.dismiss();

                mPresenter.clear();

                mAdapter.refresh(null);
            }
        });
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
    protected void onStart() {
        super.onStart();

        mPresenter.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mPresenter.stop();
    }
    @Override
    protected void initializeInjector() {
        super.initializeInjector();
        mForumActivityComponent =
                DaggerForumActivityComponent.builder()
                        .applicationComponent(getApplicationComponent())
                        .activityModule(getActivityModule())
                        .forumActivityModule(new ForumActivityModule())
                        .build();
        mForumActivityComponent.inject(this);
    }

    @Override
    public void renderList(List<ForumDataBaseModel> list) {
        LogUtil.d("mLastPrivateId = {}", mLastPrivateId);
        if (list != null) {
            List<ForumDataBaseModel> modelList = transform(list);
            LogUtil.d("list size = {}", modelList.size());
            int listSize = modelList.size();
            // Leading items of data type 0 are not counted
            for (ForumDataBaseModel model : modelList) {
                if (model.getDataType() == ForumDataBaseModel.FORUM_MODEL_TYPE_GROUP_TITLE) {
                    --listSize;
                } else {
                    break;
                }
            }
            LogUtil.d("list count = {}", listSize);

            // A page of fewer than 20 real items is taken as the last page, so load-more is turned
            // off; 20 or more keeps it on.
            if (listSize < 20) {
                mRecyclerView.disenableLoadmore();
            } else {
                mRecyclerView.enableLoadmore();
            }

            // A positive cursor means this result answers a load-more request and is appended;
            // otherwise it replaces the list.
            if (mLastPrivateId > 0) {
                mAdapter.refreshMore(modelList);
            } else {
                mAdapter.refresh(modelList);
            }

            if (listSize > 0 && !modelList.isEmpty()) {
                // Scans from the end of the page for the last type-1 notification with an id below
                // the current cursor (or any, when the cursor is 0). For ids 50 (type 1), 40 (type
                // 2), 30 (type 1), the cursor becomes 30. If none matches, the cursor is left
                // unchanged.
                for (int i = modelList.size() - 1; i >= 0; --i) {
                    ForumDataNotificationModel notificationModel = (ForumDataNotificationModel) modelList.get(i);
                    LogUtil.d("notificationModel id = {}, notiType = {}", notificationModel.getId(), notificationModel.getNotiType());
                    if ((mLastPrivateId == 0 || mLastPrivateId > notificationModel.getId()) && notificationModel.getNotiType() == 1) {
                        mLastPrivateId = notificationModel.getId();
                        break;
                    }
                }
            }
        } else {
            // A null result clears the list and hides the load-more footer.
            mAdapter.refresh(null);
            mRecyclerView.hideLoadMoreView();
        }

        LogUtil.d("count = {}", mAdapter.getAdapterItemCount());

        // The empty placeholder follows the adapter's item count after every render, including
        // after an append.
        if (mAdapter.getAdapterItemCount() == 0) {
            mViewEmpty.setVisibility(View.VISIBLE);
        } else {
            mViewEmpty.setVisibility(View.GONE);
        }

        LogUtil.d("mLastPrivateId = {}", mLastPrivateId);
    }

    /**
     * Edits the authors in place and returns the same list. Any author whose uid equals mLoverId
     * gets gender 2, so cards for that user are rendered with that gender value.
     */
    private List<ForumDataBaseModel> transform(List<ForumDataBaseModel> modelList) {
        for (ForumDataBaseModel forumDataBaseModel : modelList) {
            ForumDataNotificationModel notificationModel = (ForumDataNotificationModel) forumDataBaseModel;
            ForumDataAuthorModel authorModel = notificationModel.getAuthor();
            if (authorModel != null && mLoverId == authorModel.getUid()) {
                authorModel.setGender(2);
            }
        }
        return modelList;
    }

    @Override
    public void showLoading() {
        mRecyclerView.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        mRecyclerView.setRefreshing(false);
    }

    @Override
    public void showRetry() {

    }

    @Override
    public void hideRetry() {

    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void canPost() {

    }

    @Override
    public Context context() {
        return this;
    }

    @Override
    public Context getViewContext() {
        return this;
    }

    @Override
    public void onLoadMore() {
        // Continues from the cursor kept by renderList.
        mPresenter.getList(mLastPrivateId);
    }

    @Override
    public void onRefresh() {
        // Resetting the cursor makes renderList replace the list instead of appending.
        mLastPrivateId = 0;
        mPresenter.getList(mLastPrivateId);
    }

    @Override
    public void onItemClick(int itemType, ForumDataBaseModel dataModel) {
        ForumDataNotificationModel notificationModel = (ForumDataNotificationModel) dataModel;
        // Outer types 1–5 open a topic, 11–13 an event, and 21–23 a web page; any other type does
        // nothing.
        switch (notificationModel.getOuterType()) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                showTopicPage(notificationModel);
                break;
            case 11:
            case 12:
            case 13:
                showEventPage(notificationModel);
                break;
            case 21:
            case 22:
            case 23:
                showKOLPage(notificationModel);
                break;
            default:
                break;
        }
    }

    private void showTopicPage(ForumDataNotificationModel notificationModel) {
        TopicStation topicStation = Router.Forum.createTopicStation();
        // For outer type 2, the topic opens with the special comment view for the notification's
        // author, so that author must be present.
        if (2 == notificationModel.getOuterType()) {
            topicStation.setShowSpecialComment(true)
                    .setSpecialUid(notificationModel.getAuthor().getUid());
        }
        topicStation.setTopicId(notificationModel.getOuterId())
                .setNotifyId(notificationModel.getId())
                .setFrom(this.getClass().getSimpleName())
                .start(this);
    }

    private void showEventPage(ForumDataNotificationModel notificationModel) {
        ForumEventDetailStation eventDetailStation = Router.Forum.createForumEventDetailStation();
        eventDetailStation.setEventId(notificationModel.getOuterId());
        // The notification id is passed for outer types 11 and 12 but not for 13. The "from" value
        // here is the full class name, whereas showTopicPage uses the simple name.
        if (13 != notificationModel.getOuterType()) {
            eventDetailStation.setNotificationId(notificationModel.getId());
        }
        eventDetailStation.setFrom(this.getClass().getName());
        eventDetailStation.start(this);
    }

    private void showKOLPage(ForumDataNotificationModel notificationModel) {
        String url = notificationModel.getUrl();
        // Adds isNeedTitle=true with "&" when the URL already has a query and "?" otherwise:
        // "a/b?c=1" becomes "a/b?c=1&isNeedTitle=true" and "a/b" becomes "a/b?isNeedTitle=true". A
        // null or empty URL is passed on unchanged.
        if (!StringUtils.isEmpty(url)) {
            if (url.contains("?")) {
                url += "&";
            } else {
                url += "?";
            }
            url += "isNeedTitle=true";
        }
        LogUtil.d("url = {}", url);
        Router.Common.createWebViewStation()
                .setUrl(url)
                .setIsNight(mForumSettingRepository.getForumProfile().isNightTheme())
                .start(this);
    }
}
