/*
 * Shows photo albums as a timeline in a sectioned RecyclerView (SuperSLIM LayoutManager) inside
 * the app's SwipeRefreshLayout, with a divider and an empty-state layout. initializeInjector
 * builds a Dagger component and injects this fragment. onViewCreated restores the header mode and
 * margin setting and passes them to TimeAlxeAdapter, along with the account's couple love time.
 * TimeAlxeOnScrollListener has two jobs: it asks the activity's AlbumPresenter to load more when
 * the list rests at its bottom, and it highlights the header of the section at the top of the
 * screen. The presenter reports emptiness through onChange, and updatePhotoGridView triggers
 * redraws.
 */
package com.ixvirio.app.feature.photoalbum.view.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.glide.listener.RecyclerViewPauseOnScrollListener;
import com.dorrotro.lib.log.LogUtil;
import com.tonicartos.superslim.LayoutManager;
import com.ixvirio.app.common.view.fragment.BaseFragment;
import com.ixvirio.app.feature.photoalbum.R;
import com.ixvirio.app.feature.photoalbum.internal.di.components.DaggerPhotoAlbumFragmentComponent;
import com.ixvirio.app.feature.photoalbum.internal.di.components.PhotoAlbumFragmentComponent;
import com.ixvirio.app.feature.photoalbum.presenter.AlbumPresenter;
import com.ixvirio.app.feature.photoalbum.view.activity.PhotoAlbumActivity;
import com.ixvirio.app.feature.photoalbum.view.adapter.TimeAlxeAdapter;
import com.ixvirio.app.ui.component.view.SwipeRefreshLayout;

public class TimeAlxeFragment extends BaseFragment implements SwipeRefreshLayout.OnLoadListener, SwipeRefreshLayout.OnRefreshListener, AlbumPresenter.OnDataEmptyListener {
    private static final String KEY_HEADER_POSITIONING = "key_header_mode";
    private static final String KEY_MARGINS_FIXED = "key_margins_fixed";

    private RecyclerView mRecyclerView;

    private SwipeRefreshLayout mSwipeRefreshLayout;

    private TimeAlxeAdapter mAdapter;

    private int mHeaderDisplay;
    private boolean mAreMarginsFixed;
    private PhotoAlbumFragmentComponent mPhotoAlbumFragmentComponent;
    private View mEmptyView;
    /**
     * Divider that is shown together with the list; the adapter also receives it, and onChange
     * hides it whenever the list is hidden.
     */
    private View mDivier;

    @Nullable
    @Override
    protected View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_time_alxe, container, false);
    }

    @Override
    protected void initializeInjector() {
        super.initializeInjector();
        mPhotoAlbumFragmentComponent = DaggerPhotoAlbumFragmentComponent
                .builder()
                .activityComponent(getActivityComponent())
                .fragmentModule(getFragmentModule())
                .build();
        mPhotoAlbumFragmentComponent.inject(TimeAlxeFragment.this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Saved values win on recreation; each getter's second argument is the fallback for a
        // missing key, matching the fresh-start defaults of 18 and the boolean resource.
        if (savedInstanceState != null) {
            mHeaderDisplay = savedInstanceState.getInt(KEY_HEADER_POSITIONING, 18);
            mAreMarginsFixed = savedInstanceState.getBoolean(KEY_MARGINS_FIXED, getResources().getBoolean(R.bool.default_margins_fixed));
        } else {
            mHeaderDisplay = 18;
            mAreMarginsFixed = getResources().getBoolean(R.bool.default_margins_fixed);
        }
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.album_alxe_SwipeRefreshLayout);
        mDivier = (View) view.findViewById(R.id.divider);
        mEmptyView = (View) view.findViewById(R.id.emptyLayout);
        mRecyclerView.setLayoutManager(new LayoutManager(getActivity()));
        mRecyclerView.addOnScrollListener(new RecyclerViewPauseOnScrollListener(getActivity(), true, true, new TimeAlxeOnScrollListener()));
        // The adapter receives the header mode in its constructor and again through
        // setHeaderDisplay below, plus the couple's love time from the current account, whose
        // couple info must exist at this point.
        mAdapter = new TimeAlxeAdapter((PhotoAlbumActivity) getActivity(), mDivier, mHeaderDisplay, AccountManager.getAccount().getCoupleInfo().getLoveTime());
        mAdapter.setMarginsFixed(mAreMarginsFixed);
        mAdapter.setHeaderDisplay(mHeaderDisplay);
        mRecyclerView.setAdapter(mAdapter);

        mSwipeRefreshLayout.setTopColor(android.R.color.transparent, android.R.color.transparent, android.R.color.transparent, android.R.color.transparent);
        mSwipeRefreshLayout.setBottomColor(android.R.color.transparent, android.R.color.transparent, android.R.color.transparent, android.R.color.transparent);

        mSwipeRefreshLayout.setOnRefreshListener(TimeAlxeFragment.this);
        mSwipeRefreshLayout.setOnLoadListener(TimeAlxeFragment.this);

        mSwipeRefreshLayout.setMode(SwipeRefreshLayout.Mode.DISABLED);

        ((PhotoAlbumActivity) getActivity()).getAlbumPresenter().addOnDataEmptyListener(TimeAlxeFragment.this);
    }

    @Override
    public void onSaveInstanceState(Bundle state) {
        super.onSaveInstanceState(state);
        state.putInt(KEY_HEADER_POSITIONING, mHeaderDisplay);
        state.putBoolean(KEY_MARGINS_FIXED, mAreMarginsFixed);
    }

    /**
     * Only -1 triggers a full notifyDataSetChanged; other values, or a call made before
     * onViewCreated created the adapter, are ignored.
     */
    public void updatePhotoGridView(int dataReload) {
        if (mAdapter != null) {
            if (-1 == dataReload) {
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Scroll listener with per-list state: lastSectionPostion remembers which header was last
     * highlighted, so that header can be reset when another section reaches the top.
     */
    class TimeAlxeOnScrollListener extends RecyclerView.OnScrollListener {
        /**
         * -1 means no header is highlighted yet; findViewByPosition finds no view for it, so the
         * first pass skips the reset.
         */
        private int lastSectionPostion = -1;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // Direction 1 is downward, so more is loaded only when scrolling has settled and
                // the list cannot move any further down.
                if (!ViewCompat.canScrollVertically(recyclerView, 1)) {
                    View view = ((LayoutManager) mRecyclerView.getLayoutManager()).findLastVisibleItem().findViewById(R.id.item_album_progressView);
                    if (view != null) {
                        // The last item's progress view is carried on the RecyclerView's tag,
                        // which loadMore receives; if no such view exists, the old tag is kept.
                        mRecyclerView.setTag(view);
                    }
                    // Skips loading when the fragment is no longer attached, because getActivity
                    // then returns null.
                    if (getActivity() != null) {
                        ((PhotoAlbumActivity) getActivity()).getAlbumPresenter().loadMore(mRecyclerView);
                    }
                }
            }
        }

        @Override
        public void onScrolled(final RecyclerView view, int dx, int dy) {
            super.onScrolled(view, dx, dy);
            // With no child laid out there is no first visible item to read a tag from, so nothing
            // is highlighted.
            if(view.getLayoutManager().getChildAt(0) == null){ return;}
            // Each item's tag is expected to be a TimeAlxeAdapter.LineItem; its
            // sectionFirstPosition is the adapter position of the header of that item's section.
            TimeAlxeAdapter.LineItem item = (TimeAlxeAdapter.LineItem) ((LayoutManager) view.getLayoutManager()).findFirstVisibleItem().getTag();

            if (item != null) {
                // Resets the previous header's texts and circle to the normal look first, so that
                // when the section has not changed, the same header is highlighted again below in
                // the same pass.
                View lastSectionView = view.getLayoutManager().findViewByPosition(lastSectionPostion);
                if (lastSectionView != null) {
                    TextView tv_date = lastSectionView.findViewById(R.id.tv_date);
                    if (tv_date != null) {
                        tv_date.setTextColor(Color.rgb(0x33, 0x33, 0x33));
                    }
                    TextView tv_month = lastSectionView.findViewById(R.id.tv_month);
                    if (tv_month != null) {
                        tv_month.setTextColor(Color.rgb(0xaf, 0xaf, 0xaf));
                    }
                    TextView tv_year = lastSectionView.findViewById(R.id.tv_year);
                    if (tv_year != null) {
                        tv_year.setTextColor(Color.rgb(0xaf, 0xaf, 0xaf));
                    }
                    ImageView im_circle = lastSectionView.findViewById(R.id.im_circle);
                    if (im_circle != null) {
                        im_circle.setImageResource(R.drawable.icon_circle_white);
                    }
                }
                // Example: with sections starting at 0 and 12, once an item of the second section
                // is first visible, sectionFirstPosition is 12; the header at 0 is reset above,
                // and the header at 12 gets the highlight colour and the pink circle.
                View curSectionview = view.getLayoutManager().findViewByPosition(item.sectionFirstPosition);
                if (curSectionview != null) {
                    TextView tv_date = curSectionview.findViewById(R.id.tv_date);
                    if (tv_date != null) {
                        tv_date.setTextColor(Color.rgb(0xf4, 0x55, 0x93));
                    }
                    TextView tv_month = curSectionview.findViewById(R.id.tv_month);
                    if (tv_month != null) {
                        tv_month.setTextColor(Color.rgb(0xf4, 0x55, 0x93));
                    }
                    TextView tv_year = curSectionview.findViewById(R.id.tv_year);
                    if (tv_year != null) {
                        tv_year.setTextColor(Color.rgb(0xf4, 0x55, 0x93));
                    }
                    ImageView im_circle = curSectionview.findViewById(R.id.im_circle);
                    if (im_circle != null) {
                        im_circle.setImageResource(R.drawable.icon_circle_pink);
                    }
                    // Recorded only when the header view was found, so a header that is off screen
                    // is never remembered as highlighted.
                    lastSectionPostion = item.sectionFirstPosition;
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mRecyclerView != null) {
            mRecyclerView.clearOnScrollListeners();
        }
    }

    @Override
    public void onLoad() {
        LogUtil.d("TimeAlxeFragment.onLoad");
        View view = ((LayoutManager) mRecyclerView.getLayoutManager()).findLastVisibleItem().findViewById(R.id.item_album_progressView);
        if (view != null) {
            mSwipeRefreshLayout.setTag(view);
        }
        if (getActivity() != null) {
            ((PhotoAlbumActivity) getActivity()).getAlbumPresenter().loadMore(mRecyclerView);
        }
    }

    @Override
    public void onRefresh() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onChange(boolean isEmpty) {
        if (isEmpty) {
            mDivier.setVisibility(View.GONE);
            mSwipeRefreshLayout.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
        } else {
            mEmptyView.setVisibility(View.GONE);
            mSwipeRefreshLayout.setVisibility(View.VISIBLE);
            mDivier.setVisibility(View.VISIBLE);
        }
    }

}
