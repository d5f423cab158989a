/*
 * Shows photo albums in a sectioned RecyclerView (SuperSLIM LayoutManager) inside the app's
 * SwipeRefreshLayout, with an empty-state layout that can replace it. Paging is started from two
 * places: the scroll listener, when the list comes to rest at its bottom, and the layout's onLoad
 * callback. Both paths tag the last visible item's progress view and ask the activity's
 * AlbumPresenter to loadMore with the RecyclerView. The same presenter reports through onChange
 * whether there is data, and updatePhotoGridView redraws the list. The host activity must be a
 * PhotoAlbumActivity, since it is cast to one to reach the presenter and build the adapter.
 */
package com.ixvirio.app.feature.photoalbum.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrotro.common.glide.listener.RecyclerViewPauseOnScrollListener;
import com.dorrotro.lib.log.LogUtil;
import com.tonicartos.superslim.LayoutManager;
import com.ixvirio.app.common.view.fragment.BaseFragment;
import com.ixvirio.app.feature.photoalbum.R;
import com.ixvirio.app.feature.photoalbum.presenter.AlbumPresenter;
import com.ixvirio.app.feature.photoalbum.view.activity.PhotoAlbumActivity;
import com.ixvirio.app.feature.photoalbum.view.adapter.TableAdapter;
import com.ixvirio.app.ui.component.view.SwipeRefreshLayout;

public class TableFragment extends BaseFragment implements SwipeRefreshLayout.OnLoadListener, SwipeRefreshLayout.OnRefreshListener, AlbumPresenter.OnDataEmptyListener {

    /**
     * Bundle keys for the header mode and margin setting; onSaveInstanceState writes them and
     * onViewCreated reads them back.
     */
    private static final String KEY_HEADER_POSITIONING = "key_header_mode";
    private static final String KEY_MARGINS_FIXED = "key_margins_fixed";
    private RecyclerView mRecyclerView;

    private SwipeRefreshLayout mSwipeRefreshLayout;

    private TableAdapter mTableAdapter;

    private int mHeaderDisplay;
    private boolean mAreMarginsFixed;

    private View mEmptyView;



    @Override
    protected View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_album_table, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // On recreation the saved values win; each getter's second argument is the fallback for a
        // missing key, matching the fresh-start defaults below.
        if (savedInstanceState != null) {
            mHeaderDisplay = savedInstanceState.getInt(KEY_HEADER_POSITIONING, 17);
            mAreMarginsFixed = savedInstanceState.getBoolean(KEY_MARGINS_FIXED, getResources().getBoolean(R.bool.default_margins_fixed));
        } else {
            mHeaderDisplay = 17;
            mAreMarginsFixed = getResources().getBoolean(R.bool.default_margins_fixed);
        }
        // Overwrites the header mode chosen above on every path, so 0 is the value
        // onSaveInstanceState later stores.
        mHeaderDisplay = 0;
        mRecyclerView = (RecyclerView) view.findViewById(R.id.album_list_recyclerview);
        mEmptyView = (View) view.findViewById(R.id.emptyLayout);
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.album_list_SwipeRefreshLayout);
        mSwipeRefreshLayout.setTopColor(android.R.color.transparent, android.R.color.transparent, android.R.color.transparent, android.R.color.transparent);
        mSwipeRefreshLayout.setBottomColor(android.R.color.transparent, android.R.color.transparent, android.R.color.transparent, android.R.color.transparent);

        mSwipeRefreshLayout.setOnRefreshListener(TableFragment.this);
        mSwipeRefreshLayout.setOnLoadListener(TableFragment.this);
        mSwipeRefreshLayout.setMode(SwipeRefreshLayout.Mode.DISABLED);
        // Must run after mRecyclerView is looked up, because initRecyclerView uses it; the
        // presenter registration that follows lets onChange use the views assigned above.
        initRecyclerView();
        ((PhotoAlbumActivity) getActivity()).getAlbumPresenter().addOnDataEmptyListener(TableFragment.this);
    }

    @Override
    public void onSaveInstanceState(Bundle state) {
        super.onSaveInstanceState(state);
        state.putInt(KEY_HEADER_POSITIONING, mHeaderDisplay);
        state.putBoolean(KEY_MARGINS_FIXED, mAreMarginsFixed);
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LayoutManager(getActivity()));
        mTableAdapter = new TableAdapter((PhotoAlbumActivity) getActivity());
        mRecyclerView.addOnScrollListener(new RecyclerViewPauseOnScrollListener(getActivity(), true, true, new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads more only once scrolling has stopped and canScrollVertically in direction
                // 1 (downward) is false, meaning the list is at its bottom.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (!ViewCompat.canScrollVertically(recyclerView, 1)) {
                        View view = ((LayoutManager) mRecyclerView.getLayoutManager()).findLastVisibleItem().findViewById(R.id.item_album_progressView);
                        if (view != null) {
                            // The last visible item's progress view is kept as the RecyclerView's
                            // tag, and the RecyclerView is what loadMore receives; if that item
                            // has no such view, the previous tag stays.
                            mRecyclerView.setTag(view);
                        }
                        ((PhotoAlbumActivity) getActivity()).getAlbumPresenter().loadMore(mRecyclerView);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        }));

        mRecyclerView.setAdapter(mTableAdapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mRecyclerView != null) {
            mRecyclerView.clearOnScrollListeners();
        }
        if (mTableAdapter != null) {
            mTableAdapter.onDestroy();
        }
    }

    /**
     * Only -1 triggers a full notifyDataSetChanged; any other value, or a call made before the
     * adapter exists, does nothing.
     */
    public void updatePhotoGridView(int dataReload) {
        if (-1 == dataReload && mTableAdapter != null) {
            mTableAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoad() {
        LogUtil.v("onLoad()");
        View view = ((LayoutManager) mRecyclerView.getLayoutManager()).findLastVisibleItem().findViewById(R.id.item_album_progressView);
        if (view != null) {
            mSwipeRefreshLayout.setTag(view);
        }
        ((PhotoAlbumActivity) getActivity()).getAlbumPresenter().loadMore(mRecyclerView);
    }

    @Override
    public void onRefresh() {
        mSwipeRefreshLayout.setRefreshing(false);
    }


    @Override
    public void onChange(boolean isEmpty) {
        if (isEmpty){
            mSwipeRefreshLayout.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
        }else{
            mEmptyView.setVisibility(View.GONE);
            mSwipeRefreshLayout.setVisibility(View.VISIBLE);
        }
    }
}
