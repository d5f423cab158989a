/*
 * Displays one forum group's topic list in a pull-to-refresh list that pages by a last-updated
 * timestamp and requests ads alongside each page. A refresh or a first page selection resets the
 * cursor and ad offset through loadData. loadData asks the presenter for ads and then for topics,
 * and the presenter answers through renderList, which fills the adapter and advances the cursor.
 * mLastUpdateAt and mAdOffset are the state shared between these requests and replies. A
 * new-notification header is driven by a weakly held listener that owns the notification model,
 * and item clicks are routed to topic, user, ranking web or ad handlers.
 */
package com.ixvirio.app.feature.forum.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dorrotro.common.event.AdReportEvent;
import com.dorrotro.common.glide.listener.RecyclerViewPauseOnScrollListener;
import com.dorrotro.common.router.Router;
import com.dorrotro.lib.eventbus.EventBus;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.StringUtils;
import com.ixvirio.app.common.view.ClassicFaceFactory;
import com.ixvirio.app.common.view.fragment.BaseFragment;
import com.ixvirio.app.data.net.forum.ForumApi;
import com.ixvirio.app.data.repository.AppSettingsRepository;
import com.ixvirio.app.domain.repository.ForumSettingRepository;
import com.ixvirio.app.feature.forum.R;
import com.ixvirio.app.feature.forum.internal.di.components.DaggerForumFragmentComponent;
import com.ixvirio.app.feature.forum.internal.di.components.ForumFragmentComponent;
import com.ixvirio.app.feature.forum.internal.di.modules.ForumFragmentModule;
import com.ixvirio.app.feature.forum.model.ForumDataAdModel;
import com.ixvirio.app.feature.forum.model.ForumDataBaseModel;
import com.ixvirio.app.feature.forum.model.ForumDataGroupTitleModel;
import com.ixvirio.app.feature.forum.model.ForumDataNewNotificationModel;
import com.ixvirio.app.feature.forum.model.ForumDataTopTopicModel;
import com.ixvirio.app.feature.forum.model.ForumDataTopicModel;
import com.ixvirio.app.feature.forum.presenter.ForumGroupDetailPresenter;
import com.ixvirio.app.feature.forum.repository.AdRepository;
import com.ixvirio.app.feature.forum.repository.datasoure.RemoteDatasource;
import com.ixvirio.app.feature.forum.utils.ForumHelper;
import com.ixvirio.app.feature.forum.view.ForumListPageView;
import com.ixvirio.app.feature.forum.view.RefreshNotificationListener;
import com.ixvirio.app.feature.forum.view.activity.ForumGroupDetailActivity;
import com.ixvirio.app.feature.forum.view.adapter.ForumListPageAdapter;
import com.ixvirio.app.feature.forum.view.decoration.ForumListDividerDecoration;
import com.ixvirio.app.feature.forum.view.listener.PageSelectedListener;
import com.ixvirio.app.feature.forum.view.viewholder.ForumListItemBaseViewHolder;
import com.ixvirio.app.feature.forum.view.viewholder.ForumListNewNotificationViewHolder;
import com.ixvirio.app.feature.forum.view.viewholder.ForumViewHolderFactory;
import com.ixvirio.app.ui.component.view.recyclerview.ObservableScrollViewCallbacks;
import com.ixvirio.app.ui.component.view.recyclerview.RefreshRecyclerView;
import com.ixvirio.app.utils.extras.ScreenUtils;

import java.lang.ref.WeakReference;
import java.util.List;

import javax.inject.Inject;
import com.ixvirio.app.feature.forum.constant.ForumConstant;

public class ForumGroupDetailFragment extends BaseFragment implements ForumListPageView, RefreshRecyclerView.OnRefreshListener, ForumListPageAdapter.OnItemClickListener, PageSelectedListener, RefreshNotificationListener {
    private int mCategoryId;
    private int mGroupId;
    /**
     * Paging cursor: 0 means the next response is a first page, and renderList then sets it from
     * the last topic of each page.
     */
    private long mLastUpdateAt = 0;
    /**
     * Number of ads requested so far for the current list. It is reset on refresh and advanced by
     * getAdList before any ads arrive.
     */
    private int mAdOffset = 0;
    private int mScrollStartY = 0;
    private int mScreenHeight = 0;
    /**
     * Page size, used both to estimate how many ads the next page needs and to detect the last
     * page in renderList.
     */
    private final int mLimit = 20;
    private WeakReference<RefreshNotificationListener> mRefreshNotificationListener;
    /**
     * False when the forum profile allows images only on Wi-Fi. It is passed to the adapter and to
     * header rendering.
     */
    private boolean mAutoLoad = true;
    private RefreshRecyclerView mRecyclerView;
    private ImageView mFloadingView;
    private ForumListPageAdapter mAdapter;
    private AdRepository adRepository;
    private ForumListNewNotificationViewHolder mNewNotificationView;
    @Inject
    protected ForumSettingRepository mConfigRepository;
    @Inject
    protected ClassicFaceFactory mFaceFactory;
    @Inject
    protected ForumGroupDetailPresenter mPresenter;
    @Inject
    protected ForumSettingRepository mForumSettingRepository;
    @Inject
    protected ForumHelper mForumHelper;
    @Inject
    protected AppSettingsRepository mAppSettingsRepository;

    private ForumFragmentComponent mForumFragmentComponent;
    private Bundle mArguments;

    @Override
    protected View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_forum_group_detail, container, false);
        initViews(rootView);
        // Both ids default to -1 when missing, which makes reqGroupTopicList skip the request. If
        // there are no arguments at all, both keep the field default 0 instead.
        mArguments = getArguments();
        if (null != mArguments) {
            mGroupId = mArguments.getInt("extra_group_id", -1);
            mCategoryId = mArguments.getInt("extra_category_id", -1);
        }
        adRepository = new AdRepository(new RemoteDatasource(new ForumApi()));
        LogUtil.d("mCategoryId = {} mGroupId = {} mLastUpdateAt = {}", mCategoryId, mGroupId, mLastUpdateAt);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mPresenter.create();
        // Only category 0 loads as soon as the view exists. For other ids the first load comes
        // from onPageSelected or a pull-to-refresh.
        if (mCategoryId == 0) {
            onPageSelected(mCategoryId);
        }
    }

    private void initViews(ViewGroup rootView) {
        mRecyclerView = rootView.findViewById(R.id.refresh_recycler_view);
        mFloadingView = rootView.findViewById(R.id.image_floading);
        mScreenHeight = ScreenUtils.getScreenHeight(getActivity());
        mAdapter = new ForumListPageAdapter(getContext(), mFaceFactory, new AdRepository(new RemoteDatasource(new ForumApi())));
        // Reads the refresh spinner colour from the current theme, falling back to black. The
        // TypedArray must be recycled once the colour is read.
        TypedArray ta = getContext().obtainStyledAttributes(new int[]{R.attr.forum_swiperefreshlayout_refrush});
        mRecyclerView.getSwipeRefreshLayout().setColorSchemeColors(ta.getColor(0, Color.BLACK));
        ta.recycle();
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setOnRefreshListener(this);
        mRecyclerView.addItemDecoration(new ForumListDividerDecoration(ScreenUtils.dip2px(getContext(), 10)));
        // The load-more row is handed to the adapter, which shows it at the list end while the
        // next page is fetched.
        View mLoadMoreView = LayoutInflater.from(getContext()).inflate(R.layout.view_forum_loadmore_progress, rootView, false);
        mAdapter.setLoadMoreView(new ForumListItemBaseViewHolder(mLoadMoreView));
        mRecyclerView.addOnScrollListener(new RecyclerViewPauseOnScrollListener(getActivity(), true, true, null));
        mAdapter.setOnItemClickListener(this);

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setScrollViewCallbacks(new ObservableScrollViewCallbacks() {
            @Override
            public void onScrollChanged(int scrollY, boolean firstScroll) {
                LogUtil.d("onScrollChanged = {} firstScroll = {}", scrollY, firstScroll);
                if (firstScroll) {
                    // Show the back-to-top button only when scrolling up beyond two screens
                    if (scrollY > mScreenHeight * 2 && mScrollStartY > scrollY) {
                        mFloadingView.setVisibility(View.VISIBLE);
                    } else {
                        mFloadingView.setVisibility(View.INVISIBLE);
                    }
                }
                // Updated on every callback so the next call compares against the previous
                // position. For example, with a 1920 px screen, going from 5000 to 4800 shows the
                // button, since 4800 > 3840 and 5000 > 4800.
                mScrollStartY = scrollY;
            }
        });
        mFloadingView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Jumping to the top leaves the user within two screens of it, so the button is
                // hidden right away rather than waiting for a scroll event.
                mRecyclerView.scrollToPosition(0);
                mFloadingView.setVisibility(View.INVISIBLE);
            }
        });

        // The cast requires the factory to return ForumListNewNotificationViewHolder for this view
        // type.
        mNewNotificationView = (ForumListNewNotificationViewHolder) ForumViewHolderFactory.createViewHolder(mRecyclerView, 11);
        mAdapter.setHeadView(mNewNotificationView);
        mNewNotificationView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showForumNotificationPage();
                // Opening the notification page also hides the header, since
                // showForumNotificationPage has just zeroed the count.
                mAdapter.hideHeadView(true);
            }
        });

        // Read once when the views are built, so a later change to the setting takes effect only
        // when the view is recreated.
        mAutoLoad = !mConfigRepository.getForumProfile().isOnlyWifiLoadImage();
        mAdapter.setAutoLoad(mAutoLoad);
    }

    private void showForumNotificationPage() {
        Router.Forum.createForumNotificationStation().start(this);
        if (getNotificationModel() != null) {
            // The model belongs to the notification listener, so zeroing its count here is seen by
            // other screens sharing that listener.
            getNotificationModel().setCount(0);
        }
    }

    private void reqGroupTopicList(long lastUpdateAt) {
        LogUtil.d("category_id = {} group_id = {} LastUpateAt = {} mPresenter = {}", mCategoryId, mGroupId, lastUpdateAt, mPresenter);
        if (null != mPresenter) {
            // Negative ids come from missing arguments; no request is sent for them.
            if (mCategoryId >= 0 && mGroupId >= 0) {
                // The spinner is shown only for a first page; a load-more request relies on the
                // adapter's load-more row instead.
                if (0 == lastUpdateAt) {
                    showLoading();
                }
                LogUtil.d("getGroupTopicList");
                mPresenter.getGroupTopicList(mCategoryId, mGroupId, lastUpdateAt);
            }
        }
    }

    @Override
    protected void initializeInjector() {
        super.initializeInjector();
        // The host activity must be ForumGroupDetailActivity, otherwise the cast throws. Its
        // activity component is the parent of this fragment component.
        mForumFragmentComponent = DaggerForumFragmentComponent.builder()
                .forumActivityComponent(((ForumGroupDetailActivity) getActivity()).getForumActivityComponent())
                .fragmentModule(getFragmentModule())
                .forumFragmentModule(new ForumFragmentModule())
                .build();
        mForumFragmentComponent.inject(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        mPresenter.start();
    }

    @Override
    public void onResume() {
        super.onResume();
        mPresenter.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mPresenter.pause();
    }

    @Override
    public void onStop() {
        super.onStop();
        mPresenter.stop();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Needs mPresenter to be injected before onAttach runs, otherwise this call fails.
        mPresenter.setView(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.destroy();
        mRefreshNotificationListener = null;
        // After this, reqGroupTopicList sends nothing, because it checks for a null presenter.
        mPresenter = null;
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
    public void showError(String s) {

    }

    @Override
    public Context context() {
        return getContext();
    }

    @Override
    public void onLoadMore() {
        // Load-more keeps mLastUpdateAt and mAdOffset, so the next page continues from the last
        // topic shown.
        LogUtil.d("mLastUpdateAt = {} mAdOffset = {}", mLastUpdateAt, mAdOffset);
        loadData(true);
    }

    @Override
    public void onRefresh() {
        LogUtil.d("onRefresh");
        loadData(false);
    }

    /**
     * Number of ads to request for the next page, limited by the remaining ad slots.
     */
    private int getNeedAdCount() {
        int adOffset = mAppSettingsRepository.getInt("forum_topic_list_ad_offset_mmu", 3);
        int adSpace = mAppSettingsRepository.getInt("forum_topic_list_ad_space_mmu", 8);
        int count = 0;
        int itemCount = mAdapter.getAdapterItemCount();
        LogUtil.d("itemCount = {} mAdOffset = {}", itemCount, mAdOffset);
        // A zero offset means a first load, so the current adapter items are ignored and only one
        // page is counted.
        if (mAdOffset != 0) {
            itemCount += mLimit;
        } else {
            itemCount = mLimit;
        }
        itemCount -= adOffset;
        LogUtil.d("nextItemCount = {} adOffset = {}", itemCount, adOffset);

        count = itemCount / adSpace + (itemCount % adSpace > 0 ? 1 : 0);
        LogUtil.d("需要总数 count = {}", count);
        LogUtil.d("offset = {} count = {} nextItemCount = {} mAdOffset = {}", mAdOffset, count, itemCount, mAdOffset);
        count = count - mAdOffset;
        LogUtil.d("实际需要总数 count = {}", count);
        // Caps the result so the total never exceeds the presenter's slot count. For example, with
        // 4 slots and mAdOffset 3, at most 1 more ad is requested.
        if (count > mPresenter.getAdSlotCount() - mAdOffset) {
            count = mPresenter.getAdSlotCount() - mAdOffset;
        }
        LogUtil.d("实际能获取总数 count = {}", count);
        return count;
    }

    @Override
    public void renderList(List<ForumDataBaseModel> list) {
        LogUtil.d("renderList mLastUpdateAt {} ", mLastUpdateAt);
        if (null != list) {
            LogUtil.d("renderList size = {}", list.size());
            // A zero cursor means this reply answers a refresh or a first load, so the adapter
            // content is replaced rather than extended.
            if (0 == mLastUpdateAt) {
                int count = mLimit;
                if (!list.isEmpty() && list.get(0).getDataType() == ForumDataBaseModel.FORUM_MODEL_TYPE_GROUP_TITLE) {
                    count += 1;
                }
                LogUtil.d("renderList size = {} count = {}", list.size(), count);
                // An empty first page disables load-more. A non-empty one enables it even if it
                // holds fewer than mLimit items.
                if (list.isEmpty()) {
                    mRecyclerView.disenableLoadmore();
                } else {
                    mRecyclerView.enableLoadmore();
                }
                // The header is shown without animation only when the shared notification model
                // reports a positive count.
                if (null != getNotificationModel() && getNotificationModel().getCount() > 0) {
                    mNewNotificationView.render(getNotificationModel(), mAutoLoad);
                    mAdapter.showHeadView(false);
                } else {
                    mAdapter.hideHeadView(false);
                }
                mAdapter.refresh(list);
            } else {
                // The group title is only shown on the first page
                if (!list.isEmpty() && list.get(0).getDataType() == ForumDataBaseModel.FORUM_MODEL_TYPE_GROUP_TITLE) {
                    list.remove(0);
                }
                LogUtil.d("renderList size = {}", list.size());
                // A short later page is taken as the end of the list. The group title has already
                // been removed so that it is not counted.
                if (list.size() < mLimit) {
                    mRecyclerView.disenableLoadmore();
                } else {
                    mRecyclerView.enableLoadmore();
                }
                mAdapter.refreshMore(list);
            }
            if (!list.isEmpty()) {
                // The cursor comes from the last item only when it is a topic or top topic. If the
                // page ends with an ad or a title, the cursor keeps its old value.
                ForumDataBaseModel model = list.get(list.size() - 1);
                if (model.getDataType() == ForumDataBaseModel.FORUM_MODEL_TYPE_GROUP_TOPTOPIC) {
                    mLastUpdateAt = ((ForumDataTopTopicModel) model).getLastUpdatedTs();
                } else if (model.getDataType() == ForumDataBaseModel.FORUM_MODEL_TYPE_TOPIC) {
                    mLastUpdateAt = ((ForumDataTopicModel) model).getLastUpdatedTs();
                }
            }
        } else {
            // A null reply during load-more only removes the load-more row. A null first page
            // leaves the list as it was.
            if (0 != mLastUpdateAt) {
                mRecyclerView.hideLoadMoreView();
            }
        }
    }

    @Override
    public Context getViewContext() {
        return getActivity();
    }

    @Override
    public void onItemClick(int action, ForumDataBaseModel model) {
        // Data types: 0 group title, 1 top topic, 2 topic, 32 ad. For topics and ads the action
        // argument also selects what the click does.
        switch (model.getDataType()) {
            case ForumDataBaseModel.FORUM_MODEL_TYPE_GROUP_TITLE:
                showRankings((ForumDataGroupTitleModel) model);
                break;
            case ForumDataBaseModel.FORUM_MODEL_TYPE_GROUP_TOPTOPIC:
                // A top topic is converted first, because the topic page takes a
                // ForumDataTopicModel.
                showTopic(transform((ForumDataTopTopicModel) model));
                break;
            case ForumDataBaseModel.FORUM_MODEL_TYPE_TOPIC:
                if (ForumConstant.CLICK_TYPE_AVATAR == action) {
                    // An avatar click on a topic opens its author's profile; any other action
                    // opens the topic.
                    enterUserActivity(((ForumDataTopicModel) model).getAuthor().getUid());
                } else {
                    showTopic((ForumDataTopicModel) model);
                }
                break;
            case ForumDataBaseModel.FORUM_MODEL_TYPE_AD:
                LogUtil.d("type = FORUM_MODEL_TYPE_AD");
                if (action == ForumConstant.CLICK_ACTION_TYPE_OPEN) {
                    showAd((ForumDataAdModel) model);
                } else if (ForumConstant.CLICK_ACTION_TYPE_CLOSE == action) {
                    closeAd((ForumDataAdModel) model);
                }
                break;
            default:
                break;
        }
    }

    private void enterUserActivity(int uid) {
        Router.Forum.createForumUserStation()
                .setUserId(uid)
                .start(this);
    }

    private void showAd(ForumDataAdModel model) {
        // The ad click is reported on the main thread through the event bus together with the ad
        // entity.
        EventBus.postMain(AdReportEvent.class).onAdClickAction(getActivity(), model.getAdEntity());
    }

    private void closeAd(ForumDataAdModel model) {
        // Closing an ad only removes it from the adapter; mAdOffset is not lowered, so no extra ad
        // is requested for the gap.
        mAdapter.removeData(model);
    }

    /**
     * 显示帖子详情页
     */
    private void showTopic(ForumDataTopicModel model) {
        // Started for a result from the activity, so the result is delivered to the activity with
        // ACTIVITY_REQUEST_TOPIC_CODE. This fragment's onActivityResult only passes it on to
        // super.
        Router.Forum.createTopicStation()
                .setTopicId(model.getTopicId())
                .setForumDataTopicModel(model)
                .setFrom(getClass().getSimpleName())
                .startForResult(getActivity(), ForumConstant.ACTIVITY_REQUEST_TOPIC_CODE);
    }

    /**
     * Copies the listed fields into a new topic model. Any field not set here keeps the new
     * model's default value.
     */
    private ForumDataTopicModel transform(ForumDataTopTopicModel model) {
        ForumDataTopicModel topicModel = new ForumDataTopicModel();
        topicModel.setAuthor(model.getAuthor());
        topicModel.setContent(model.getContent());
        topicModel.setCreatedTs(model.getCreatedTs());
        topicModel.setExcerpt(model.getExcerpt());
        topicModel.setImages(model.getImages());
        topicModel.setLastUpdatedTs(model.getLastUpdatedTs());
        topicModel.setRepliesCount(model.getRepliesCount());
        topicModel.setTopicId(model.getTopicId());
        topicModel.setTitle(model.getTitle());
        topicModel.setType(model.getType());
        return topicModel;
    }

    private void showRankings(ForumDataGroupTitleModel model) {
        String url = model.getRankJumpUrl();
        // Groups with no ranking URL ignore the title click.
        if (StringUtils.isEmpty(url)) {
            return;
        }
        // Picks the separator so the added parameters join an existing query. For example,
        // "rank?a=1" becomes "rank?a=1&isNeedPerfectInformation=...", while "rank" becomes
        // "rank?isNeedPerfectInformation=...".
        if (url.contains("?")) {
            url += "&";
        } else {
            url += "?";
        }

        // Only the group name is URL-encoded; the other appended values are booleans and an int.
        url += "isNeedPerfectInformation=" + !mForumHelper.isRegister() + "&isSingle=" + !mForumHelper.isHasLover() + "&groupId=" + mGroupId + "&title=" + Uri.encode(model.getName());
        LogUtil.d("url = {}", url);
        Router.Common.createWebViewStation()
                .setTitle(model.getName())
                .setUrl(url)
                .setIsNight(mForumSettingRepository.getForumProfile().isNightTheme())
                .start(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void canPost() {

    }

    @Override
    public void onPageSelected(int position) {
        LogUtil.d("category_id = {} group_id = {} LastUpateAt = {} mPresenter = {}", mCategoryId, mGroupId, mLastUpdateAt, mPresenter);
        // A zero cursor means this page has not loaded yet or was reset, so selecting it again
        // does not reload a list that already has data.
        if (0 == mLastUpdateAt) {
            loadData(false);
        }
        // The header is refreshed on every selection, because the count may have changed while
        // another page was shown.
        updateNotificationCount(false);
    }

    private void loadData(boolean loadMore) {
        // A refresh restarts both the cursor and the ad count, so ads are requested again from
        // slot 0.
        if (!loadMore) {
            mLastUpdateAt = 0;
            mAdOffset = 0;
        }
        // Ads are requested only while slots remain; topics are requested in every case, after the
        // ad request has been sent.
        if (mAdOffset < mPresenter.getAdSlotCount()) {
            getAdList();
        }
        reqGroupTopicList(mLastUpdateAt);
    }

    private void getAdList() {
        int offset = getNeedAdCount();
        LogUtil.d("1 offset = {} adOffset = {}", offset, mAdOffset);
        mPresenter.getAdList(mAdOffset, offset);
        // The offset moves forward by the count asked for, before the presenter delivers anything,
        // so the next estimate treats these ads as placed.
        mAdOffset += offset;
        LogUtil.d("2 offset = {} adOffset = {}", offset, mAdOffset);
    }

    @Override
    public void setRefreshNotificationListener(WeakReference<RefreshNotificationListener> refreshNotificationListener) {
        // Held weakly, so the listener can be collected; the methods below then act as if no
        // listener were set.
        this.mRefreshNotificationListener = refreshNotificationListener;
    }

    @Override
    public void onRefreshNotification() {
        if (null != mRefreshNotificationListener) {
            RefreshNotificationListener listener = mRefreshNotificationListener.get();
            if (null != listener) {
                // Passes the refresh on to the outer listener; nothing happens when none is set or
                // it was collected.
                listener.onRefreshNotification();
            }
        }
    }

    @Override
    public ForumDataNewNotificationModel getNotificationModel() {
        if (null != mRefreshNotificationListener) {
            RefreshNotificationListener listener = mRefreshNotificationListener.get();
            if (null != listener) {
                // Returns null when no listener is set or it was collected; callers check for null
                // before using the count.
                return listener.getNotificationModel();
            }
        }
        return null;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hidden state also covers show and hide transactions, which do not trigger onResume.
        updateNotificationCount(hidden);
    }

    private void updateNotificationCount(boolean hidden) {
        // When hidden, the header is left as it is; it is updated the next time the fragment is
        // shown.
        if (!hidden) {
            if (null != getNotificationModel() && getNotificationModel().getCount() > 0) {
                // With an empty list the header is not shown, even if there are new notifications;
                // the next first page sets it in renderList.
                if (mAdapter.getAdapterItemCount() > 0) {
                    mNewNotificationView.render(getNotificationModel(), mAutoLoad);
                    mAdapter.showHeadView(true);
                }
            } else {
                mAdapter.hideHeadView(true);
            }
        }
    }

}
