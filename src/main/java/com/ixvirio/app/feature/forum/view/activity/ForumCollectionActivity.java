/*
 * onCreate reads the collection flag from the intent, wires the presenter and the adapter, picks
 * the title from that flag and asks for the first page. Presenter results come back through
 * renderList, which uses mOffset to decide whether to replace or append. Swipe refresh resets
 * mOffset and load-more requests from it. Item clicks route through Router to user, topic, event
 * or web pages. The presenter's lifecycle calls follow the activity's own resume, pause, start and
 * stop.
 */
package com.ixvirio.app.feature.forum.view.activity;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dorrotro.common.glide.listener.RecyclerViewPauseOnScrollListener;
import com.dorrotro.common.router.Router;
import com.dorrotro.lib.log.LogUtil;
import com.ixvirio.app.common.view.ClassicFaceFactory;
import com.ixvirio.app.data.net.forum.ForumApi;
import com.ixvirio.app.data.repository.AppSettingsRepository;
import com.ixvirio.app.domain.repository.ForumSettingRepository;
import com.ixvirio.app.feature.forum.R;
import com.ixvirio.app.feature.forum.internal.di.components.DaggerForumActivityComponent;
import com.ixvirio.app.feature.forum.internal.di.components.ForumActivityComponent;
import com.ixvirio.app.feature.forum.internal.di.modules.ForumActivityModule;
import com.ixvirio.app.feature.forum.model.ForumDataBaseModel;
import com.ixvirio.app.feature.forum.model.ForumDataEventModel;
import com.ixvirio.app.feature.forum.model.ForumDataKolArticleModel;
import com.ixvirio.app.feature.forum.model.ForumDataTopicModel;
import com.ixvirio.app.feature.forum.presenter.ForumCollectionPresenter;
import com.ixvirio.app.feature.forum.repository.AdRepository;
import com.ixvirio.app.feature.forum.repository.datasoure.RemoteDatasource;
import com.ixvirio.app.feature.forum.view.ForumListPageView;
import com.ixvirio.app.feature.forum.view.adapter.ForumListPageAdapter;
import com.ixvirio.app.feature.forum.view.decoration.ForumListOffsetDecoration;
import com.ixvirio.app.feature.forum.view.viewholder.ForumListItemBaseViewHolder;
import com.ixvirio.app.ui.component.view.recyclerview.RefreshRecyclerView;
import com.ixvirio.app.utils.extras.ScreenUtils;

import java.util.List;

import javax.inject.Inject;
import com.ixvirio.app.feature.forum.constant.ForumConstant;

/**
 * Lists the user's collected topics or own topics, depending on the collection flag.
 */
public class ForumCollectionActivity extends ForumBaseActivity implements
        ForumListPageView, ForumListPageAdapter.OnItemClickListener, RefreshRecyclerView.OnRefreshListener {

    /**
     * Number of items loaded so far. It is the offset sent with each load-more request, and it
     * decides how renderList applies a page: 0 replaces the list and anything higher appends.
     * onRefresh sets it back to 0.
     */
    private int mOffset = 0;
    /**
     * Stays -1 until onCreate reads it from the intent. Every getList call passes it unchanged,
     * and the title shows the collection string only when it equals COLLECTION_FLAG_COLLECTION.
     */
    private int collectionFlag = -1;

    @Inject
    ForumCollectionPresenter mPresenter;
    @Inject
    protected ClassicFaceFactory mFaceFactory;
    @Inject
    protected AppSettingsRepository mAppSettingsRepository;
    /**
     * mConfigRepository and mForumSettingRepository share a type and are filled from one provider.
     * The first supplies the Wi-Fi-only image setting, and the second supplies the night theme
     * flag for web pages.
     */
    @Inject
    protected ForumSettingRepository mConfigRepository;
    @Inject
    protected ForumSettingRepository mForumSettingRepository;

    protected RefreshRecyclerView mRecyclerView;
    private ForumListPageAdapter mAdapter;

    private ForumActivityComponent mForumActivityComponent;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_forum_notification;
    }


    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        collectionFlag = Router.Forum.getForumCollectionStation(getIntent()).getCollectionFlag();
        // The list must be found before initViews, which configures it without a null check.
        mRecyclerView = (RefreshRecyclerView) findViewById(R.id.refresh_recycler_view);
        // mPresenter is used right after super.onCreate, so injection must have run by then. The
        // view is set before create.
        this.mPresenter.setView(this);
        this.mPresenter.create();
        this.initViews();
        topBarLayout.setTitle((collectionFlag == ForumConstant.COLLECTION_FLAG_COLLECTION) ? R.string.forum_profile_mine_collection :
                R.string.forum_profile_mine_topic);
        // First page: mOffset is still 0, so the response replaces the adapter contents.
        mPresenter.getList(collectionFlag, 0);
    }

    private void initViews() {
        // The adapter gets a new ad repository over a new RemoteDatasource and ForumApi rather
        // than an injected one.
        mAdapter = new ForumListPageAdapter(ForumCollectionActivity.this, mFaceFactory, new AdRepository(new RemoteDatasource(new ForumApi())));
        // Images load automatically unless the forum profile limits image loading to Wi-Fi.
        mAdapter.setAutoLoad(!this.mConfigRepository.getForumProfile().isOnlyWifiLoadImage());

        // Reads the refresh colour from a theme attribute and falls back to black when the theme
        // does not define it. The TypedArray is recycled once the colour is read.
        int[] attrs = new int[]{R.attr.forum_swiperefreshlayout_refrush};
        TypedArray a = obtainStyledAttributes(attrs);
        mRecyclerView.getSwipeRefreshLayout().setColorSchemeColors(a.getColor(0, android.graphics.Color.BLACK));
        a.recycle();
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setOnRefreshListener(this);
        // Load-more starts off, and renderList turns it on only after a page of 20 or more items
        // arrives.
        mRecyclerView.disenableLoadmore();

        mRecyclerView.addItemDecoration(new ForumListOffsetDecoration(0, ScreenUtils.dip2px(this, 10), 0, 0));
        // Inflated with the list as parent but not attached, so its layout params fit the
        // RecyclerView while the adapter stays in charge of placing it.
        final View loadMore = LayoutInflater.from(this).inflate(R.layout.view_forum_loadmore_progress, mRecyclerView, false);
        mAdapter.setLoadMoreView(new ForumListItemBaseViewHolder(loadMore));

        mRecyclerView.addOnScrollListener(new RecyclerViewPauseOnScrollListener(this, true, true, null));

        this.mAdapter.setOnItemClickListener(this);
    }

    /**
     * Resumes the presenter.
     */
    @Override
    protected void onResume() {
        super.onResume();
        this.mPresenter.resume();
    }

    /**
     * Pauses the presenter
     */
    @Override
    protected void onPause() {
        super.onPause();
        this.mPresenter.pause();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Start and stop reach the presenter after the activity's own calls, in the same way as
        // resume and pause.
        this.mPresenter.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        this.mPresenter.stop();
    }

    /**
     * Initializes the injector (Dagger management system).
     */
    @SuppressWarnings("unchecked")
    @Override
    protected void initializeInjector() {
        super.initializeInjector();
        // Builds the forum activity component from the application component, the activity module
        // and a new ForumActivityModule, then injects this activity's @Inject fields.
        this.mForumActivityComponent = DaggerForumActivityComponent.builder()
                .applicationComponent(this.getApplicationComponent())
                .activityModule(this.getActivityModule())
                .forumActivityModule(new ForumActivityModule())
                .build();
        mForumActivityComponent.inject(this);
    }

    @Override
    public void renderList(List<ForumDataBaseModel> list) {
        if (null != list) {
            final int size = list.size();
            LogUtil.d("list count = {}", size);
            // A page under 20 items is taken as the last one. An empty first page disables
            // load-more and refreshes the adapter with nothing, leaving mOffset at 0.
            if (size < 20) {
                mRecyclerView.disenableLoadmore();
            } else {
                mRecyclerView.enableLoadmore();
            }
            // Items already loaded mean this page continues the list.
            if (mOffset > 0) {
                mAdapter.refreshMore(list);
            } else {
                mAdapter.refresh(list);
            }
            // Only a nonempty page advances the offset, so an empty load-more leaves it where it
            // was.
            if (size > 0 && !list.isEmpty()) {
                mOffset += list.size();
            }
        } else {
            mRecyclerView.hideLoadMoreView();
        }
        LogUtil.d("mOffset = {}", mOffset);
    }

    @Override
    public void hideLoading() {
        // Stops the swipe refresh spinner.
        this.mRecyclerView.setRefreshing(false);
    }

    /**
     * Loading, retry and error callbacks do nothing on this screen.
     */
    @Override
    public void showLoading() {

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
    public Context context() {
        return this;
    }

    @Override
    public void onLoadMore() {
        // Requests the page that starts right after the items already shown.
        mPresenter.getList(collectionFlag, mOffset);
    }

    @Override
    public void onRefresh() {
        // Resetting first makes renderList replace the list instead of appending to stale content.
        mOffset = 0;
        mPresenter.getList(collectionFlag, mOffset);
    }

    @Override
    public void onItemClick(int action, ForumDataBaseModel forumDataBaseModel) {
        // Dispatches on the model's data type, and each cast holds only if the type constant
        // matches its subclass. Only topics look at the action: CLICK_TYPE_AVATAR opens the
        // author's user page and any other action opens the topic. Unknown types are ignored.
        switch (forumDataBaseModel.getDataType()) {
            case ForumDataBaseModel.FORUM_MODEL_TYPE_TOPIC: // topic
                final ForumDataTopicModel forumDataTopicModel = (ForumDataTopicModel) forumDataBaseModel;
                if (ForumConstant.CLICK_TYPE_AVATAR == action) { // avatar clicked
                    enterUserActivity(forumDataTopicModel.getAuthor().getUid());
                } else {
                    showTopicPage(forumDataTopicModel);
                }
                break;
            case ForumDataBaseModel.FORUM_MODEL_TYPE_KOL_ARTICLE: // KOL article
                showKOLArticlePage((ForumDataKolArticleModel) forumDataBaseModel);
                break;
            case ForumDataBaseModel.FORUM_MODEL_TYPE_EVENT: // event
                showEventPage((ForumDataEventModel) forumDataBaseModel);
                break;
            default:
                break;
        }
    }

    private void enterUserActivity(final int userId) {
        Router.Forum.createForumUserStation()
                .setUserId(userId)
                .start(this);
    }

    private void showTopicPage(final ForumDataTopicModel forumDataBaseModel) {
        // Passes the model itself along with its id, and this class's simple name as the source.
        Router.Forum.createTopicStation()
                .setTopicId(forumDataBaseModel.getTopicId())
                .setForumDataTopicModel(forumDataBaseModel)
                .setFrom(ForumCollectionActivity.this.getClass().getSimpleName())
                .start(this);
    }

    private void showEventPage(final ForumDataEventModel forumDataBaseModel) {
        // The event page receives the event id together with its start and end timestamps.
        Router.Forum.createForumEventDetailStation()
                .setEventId(forumDataBaseModel.getId())
                .setEventStartTs(forumDataBaseModel.getStartTs())
                .setEventEndTs(forumDataBaseModel.getEndTs())
                .start(this);
    }

    private void showKOLArticlePage(final ForumDataKolArticleModel model) {
        showWebPage(model.getTitle(), model.getUrl());
    }

    private void showWebPage(final String title, final String url) {
        // Night mode follows the forum profile as read at click time.
        Router.Common.createWebViewStation()
                .setTitle(title)
                .setUrl(url)
                .setIsNight(mForumSettingRepository.getForumProfile().isNightTheme())
                .start(this);
    }

    @Override
    public Context getViewContext() {
        return this;
    }

    @Override
    public void canPost() {

    }
}
