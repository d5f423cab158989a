/*
 * Lets the user pick the forum group for a topic from a paged, pull-to-refresh list and returns
 * that group's id and name to the caller. The list always begins with a header model holding a tip
 * text, followed by groups that the presenter delivers through renderGroupList; the id of the last
 * group received is the cursor for the next page. The presenter follows the activity lifecycle.
 * mGroupId holds the chosen id, which comes from the intent and then from taps; showSelector marks
 * the matching row and records it in mCurrentGroup. The confirm button calls backWithResult, which
 * sends the recorded group back.
 */
package com.ixvirio.app.feature.forum.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dorrotro.common.glide.listener.RecyclerViewPauseOnScrollListener;
import com.dorrotro.common.router.Router;
import com.dorrotro.lib.log.LogUtil;
import com.ixvirio.app.feature.forum.R;
import com.ixvirio.app.feature.forum.internal.di.components.DaggerForumActivityComponent;
import com.ixvirio.app.feature.forum.internal.di.components.ForumActivityComponent;
import com.ixvirio.app.feature.forum.internal.di.modules.ForumActivityModule;
import com.ixvirio.app.feature.forum.model.ForumGroupModel;
import com.ixvirio.app.feature.forum.presenter.ForumGroupPresenter;
import com.ixvirio.app.feature.forum.view.ForumGroupView;
import com.ixvirio.app.feature.forum.view.adapter.ForumGroupSelectorAdapter;
import com.ixvirio.app.feature.forum.view.decoration.ForumGroupItemDecoration;
import com.ixvirio.app.feature.forum.view.viewholder.ForumListItemBaseViewHolder;
import com.ixvirio.app.feature.forum.view.viewholder.ForumListSelectorItemViewHolder;
import com.ixvirio.app.ui.component.view.recyclerview.RefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * @Description: 话题的版块选择器
 */
public class ForumGroupSelectActivity extends ForumBaseActivity implements ForumListSelectorItemViewHolder.SelectListener, ForumGroupView, RefreshRecyclerView.OnRefreshListener {

    @Inject
    protected ForumGroupPresenter mPresenter;

    /**
     * -1 means no group chosen; showSelector enables the confirm button only when this is not -1.
     */
    private int mGroupId = -1;
    private RefreshRecyclerView mRecyclerView;
    private ForumGroupSelectorAdapter mAdapter;
    /**
     * Tip row at index 0 of the list; renderGroupList adds it back after every clear.
     */
    private ForumGroupModel mHeaderData;
    private List<ForumGroupModel> mForumGroupModelList;
    private ForumActivityComponent mForumActivityComponent;

    private Button btnRight;

    private ForumGroupModel mCurrentGroup;

    /**
     * Paging cursor: 0 asks for the first page and makes renderGroupList replace the list, while
     * any other value is the id of the last group loaded and makes it append.
     */
    private int mLastGroupId = 0;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_forum_group_selector;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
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

    /**
     * Builds the activity component and injects dependencies.
     */
    @Override
    protected void initializeInjector() {
        super.initializeInjector();
        this.mForumActivityComponent = DaggerForumActivityComponent.builder()
                .activityModule(getActivityModule())
                .applicationComponent(getApplicationComponent())
                .forumActivityModule(new ForumActivityModule())
                .build();
        mForumActivityComponent.inject(this);
    }

    /**
     * The intent is read before the first request so the first rendered page can already mark the
     * preselected group, and setView runs before reqGroupList so the presenter has a view to
     * deliver results to.
     */
    private void init() {
        mRecyclerView = findViewById(R.id.rlv_group);
        resolveToIntent(getIntent());
        initRecyclerView(mRecyclerView);
        mPresenter.setView(this);
        reqGroupList(mLastGroupId);
    }

    /**
     * The parent is used only to inflate the load-more row. Load-more starts off, and
     * renderGroupList turns it on once a full page arrives.
     */
    private void initRecyclerView(ViewGroup parent) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new ForumGroupItemDecoration(this, DividerItemDecoration.VERTICAL));

        mHeaderData = new ForumGroupModel();
        mHeaderData.setDescription(getResources().getString(R.string.forum_group_selector_tip));
        mForumGroupModelList = new ArrayList<>();
        mForumGroupModelList.add(mHeaderData);

        mAdapter = new ForumGroupSelectorAdapter(ForumGroupSelectActivity.this, mForumGroupModelList);
        mAdapter.setItemSelectListener(this);
        mRecyclerView.setAdapter(mAdapter);

        View loadMoreView = LayoutInflater.from(this).inflate(R.layout.view_forum_loadmore_progress, parent, false);
        mAdapter.setLoadMoreView(new ForumListItemBaseViewHolder(loadMoreView));
        mRecyclerView.disenableLoadmore();
        mRecyclerView.setOnRefreshListener(this);
        mRecyclerView.addOnScrollListener(new RecyclerViewPauseOnScrollListener(this, true, true, null));

        // Takes the spinner color from the theme attribute, falling back to black; the TypedArray
        // is recycled because it is no longer needed after that read.
        TypedArray a = obtainStyledAttributes(new int[]{R.attr.forum_swiperefreshlayout_refrush});
        mRecyclerView.getSwipeRefreshLayout().setColorSchemeColors(a.getColor(0, Color.BLACK));
        a.recycle();
    }

    private void resolveToIntent(Intent intent) {
        mGroupId = Router.Forum.getForumGroupSelectStation(intent).getGroupId();
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        btnRight = topBarLayout.addRightTextButton(R.string.confirm, R.id.ui_topbar_item_rgiht);
        btnRight.setOnClickListener(v ->
            backWithResult()
        );
    }

    @Override
    public void onSelected(int groupId) {
        mGroupId = groupId;
        showSelector();
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public Context context() {
        return this;
    }

    @Override
    public void renderGroupList(List<ForumGroupModel> forumGroupModelList) {
        LogUtil.d("renderGroupList mLastGroupId {} ",mLastGroupId);
        if (forumGroupModelList != null) {
            LogUtil.d("renderGroupList size = {}",forumGroupModelList.size());
            // First page or refresh: the list is rebuilt as header plus results. A page of fewer
            // than 20 groups is taken as the last one, so load-more is turned off; with exactly 20
            // it stays on.
            if (mLastGroupId == 0) {
                mForumGroupModelList.clear();
                mForumGroupModelList.add(mHeaderData);
                mForumGroupModelList.addAll(forumGroupModelList);
                if (forumGroupModelList.size() < 20) {
                    mRecyclerView.disenableLoadmore();
                } else {
                    mRecyclerView.enableLoadmore();
                }
            } else {
                // A later page: the same size rule runs, then the groups are appended after the
                // ones already shown.
                if (forumGroupModelList.size() < 20) {
                    mRecyclerView.disenableLoadmore();
                } else {
                    mRecyclerView.enableLoadmore();
                }
                mForumGroupModelList.addAll(forumGroupModelList);
            }
            // Example: if a page ends with a group of id 57, the next onLoadMore calls
            // getGroupList(57); an empty page leaves the cursor unchanged.
            if (!forumGroupModelList.isEmpty()) {
                mLastGroupId = forumGroupModelList.get(forumGroupModelList.size() - 1).getId();
            }
            showSelector();
            mAdapter.notifyDataSetChanged();
        } else {
            // A null result while paging hides the load-more row; a null first page leaves the
            // list as it was.
            if (mLastGroupId != 0) {
                mRecyclerView.hideLoadMoreView();
            }
        }
    }

    /**
     * Does nothing until some row has matched mGroupId, so the button cannot return an empty
     * choice.
     */
    private void backWithResult() {
        if (mCurrentGroup != null) {
            final Intent intent = new Intent();
            intent.putExtra("extra_group_id", mCurrentGroup.getId());
            intent.putExtra("extra_group_name", mCurrentGroup.getName());
            setResult(RESULT_OK, intent);
            back();
        }
    }

    private void showSelector() {
        // Marks exactly the rows whose id equals mGroupId; mCurrentGroup keeps the last match, or
        // its old value if no row matches.
        for (ForumGroupModel groupModel : mForumGroupModelList) {
            if (groupModel.getId() == mGroupId) {
                mCurrentGroup = groupModel;
                groupModel.setSelected(true);
            } else {
                groupModel.setSelected(false);
            }
        }
        if (mGroupId != -1) {
            btnRight.setEnabled(true);
        }
    }

    @Override
    public void showError(String message) {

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
    public void onLoadMore() {
        reqGroupList(mLastGroupId);
    }

    @Override
    public void onRefresh() {
        // Setting the cursor back to 0 makes the next renderGroupList clear and rebuild the list
        // instead of appending.
        mLastGroupId = 0;
        reqGroupList(mLastGroupId);
    }

    private void reqGroupList(int lastId) {
        LogUtil.d("lastGroupId = {}",lastId);
        if (mPresenter != null) {
            // The refresh spinner is shown only for first-page requests; later pages rely on the
            // load-more row.
            if (lastId == 0) {
                showLoading();
            }
            mPresenter.getGroupList(lastId);
        }
    }
}
