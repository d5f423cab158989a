/*
 * Shows a two-column staggered grid of lover entries fetched page by page through
 * WCFateRepository. onViewCreated first fills mData from JSON cached under "loverdata" in the user
 * cache store. It then builds the adapter over that same list and calls refresh() to request page
 * 1. Pull-to-refresh restarts at page 1, and the adapter's load-more callback moves page_no
 * forward. The subscriber in initData replaces or extends mData and switches between the grid and
 * the empty view. When the fragment is created with the save flag, saveRestoreData writes the last
 * refreshed first page back to the cache.
 */
package com.ixvirio.app.xlove.view.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrotro.common.executor.net.DefaultSubscriber;
import com.dorrotro.common.glide.GlideApp;
import com.dorrotro.common.glide.GlideUriBuilder;
import com.dorrotro.common.router.Router;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.common.tools.ImageTools;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.SizeUtils;
import com.dorrotro.lib.utils.StringUtils;
import com.dorrotro.lib.utils.Utils;
import com.ixvirio.app.R;
import com.ixvirio.app.common.view.fragment.BaseFragment;
import com.ixvirio.app.utils.cachestore.CacheManager;
import com.ixvirio.app.utils.voice.VoicePlayer;
import com.ixvirio.app.widget.decoration.StaggeredDividerItemDecoration;
import com.ixvirio.app.xlove.repository.WCFateRepository;
import com.ixvirio.app.xlove.repository.api.WCFateApi;
import com.ixvirio.app.xlove.repository.datasource.WCFateRemoteDataSource;
import com.ixvirio.app.xlove.repository.entity.LoverEntity;
import com.ixvirio.app.xlove.utils.WCHelper;

import java.util.ArrayList;
import java.util.List;

public class LoverFragment extends BaseFragment {

    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private View emptyView;
    private TextView mTvEmpty;
    private BaseQuickAdapter<LoverEntity.ListBean, BaseViewHolder> mAdapter;
    /**
     * Backing list of the adapter, which is constructed with it, so clear/addAll followed by
     * notifyDataSetChanged changes what is shown; the field must keep pointing at this same list.
     */
    private List<LoverEntity.ListBean> mData = new ArrayList<>();

    private WCFateRepository mRepository;

    /**
     * Last first-page response from a successful refresh; stays null until then, and while null
     * saveRestoreData writes nothing.
     */
    private LoverEntity mRestoreLoverListEntity;

    /**
     * Read from the "extra_category_save" argument; gates both save points, onSaveInstanceState
     * and onDestroyView.
     */
    private boolean isSaveData;

    /**
     * Time of the last accepted item click, used for the 800 ms click debounce.
     */
    private long mLastClickTime;

    private String TAG = "LoverFragment";
    /**
     * One-based number of the last page requested: refresh resets it to 1, loadMore increments it
     * before the request, and a failed load-more steps it back.
     */
    private int page_no = 1;

    /**
     * The repository chain is built in the constructor, so it exists before any lifecycle callback
     * runs.
     */
    public LoverFragment() {
        mRepository = new WCFateRepository(
                new WCFateRemoteDataSource(new WCFateApi()));

    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing key yields false, so caching stays off unless the caller passes true.
            isSaveData = bundle.getBoolean("extra_category_save");
        }

    }


    @Override
    protected View createView(@NonNull LayoutInflater inflater,
                              @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_lover, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView_lover);
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeLayout_lover);
        emptyView = view.findViewById(R.id.empty_view);
        mTvEmpty = view.findViewById(R.id.tv_empty);

        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager
                .VERTICAL));
        mRecyclerView.addItemDecoration(new StaggeredDividerItemDecoration(getActivity(), 8, false));
        initRefreshLayout();

        // The cached first page is shown at once so the grid is not blank while refresh runs; an
        // empty cached list or no cache at all shows the empty view until the network answers.
        LoverEntity mRestoreLoverListEntity = obtainRestoreData();
        if (mRestoreLoverListEntity != null) {
            if (mRestoreLoverListEntity.getList().size() > 0) {
                Log.e("YYYYYY", mRestoreLoverListEntity.toString());
                emptyView.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
                mData.addAll(mRestoreLoverListEntity.getList());
            } else {
                mData.clear();
                emptyView.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
            }
        } else {
            mData.clear();
            emptyView.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        }

        // Binds one entry: the avatar loads through Glide from a URL built from the avatar value
        // and the view's measured size, the name is red for VIP entries and black otherwise, and
        // the status text takes its colour from the entry; Color.parseColor throws
        // IllegalArgumentException for a colour string it cannot parse.
        mAdapter = new BaseQuickAdapter<LoverEntity.ListBean, BaseViewHolder>(R.layout.item_lover, mData) {
            @Override
            protected void convert(BaseViewHolder holder, LoverEntity.ListBean listBean) {
                ImageView imageView = holder.getView(R.id.iv_avatar);
                GlideApp.with(imageView.getContext()).load(new GlideUriBuilder(ImageTools.getImageUrl(listBean.getAvatar(), SizeUtils.getMeasuredWidth(imageView), SizeUtils.getMeasuredHeight(imageView)), false).build())
                        .placeholder(R.drawable.avatar_loading)
                        .error(R.drawable.avatar_loading)
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(imageView);

                holder.setText(R.id.tv_name, listBean.getNickname());
                holder.setTextColor(R.id.tv_name, listBean.isIs_vip() ? getResources().getColor(R.color.red) : getResources().getColor(R.color.black));
                holder.setText(R.id.tv_age, listBean.getDesc());
                holder.setText(R.id.tv_status, listBean.getActive().getStatus());
                holder.setTextColor(R.id.tv_status, Color.parseColor(listBean.getActive().getColor()));
            }
        };

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Example: accepted click at t=1000 ms, next click at t=1500 ms gives 500 < 800,
                // so it is ignored; ignored clicks leave mLastClickTime unchanged, so the window
                // counts from the last accepted click.
                if (System.currentTimeMillis() - mLastClickTime < 800) {
                    return;
                }
                mLastClickTime = System.currentTimeMillis();
                // The adapter's data is mData itself, so the position indexes the list currently
                // shown.
                LoverEntity.ListBean user = (LoverEntity.ListBean) mAdapter.getData().get(position);
                Router.Wucai.createMyHomePageStation()
                        .setTargetId(user.getUser_id())
                        .setBannerImgUrl(user.getAvatar())
                        .setItemPosition(position)
                        .start(LoverFragment.this);



            }
        });
        // The footer is inflated against the RecyclerView without attaching it and is placed at
        // index 0 among footers, after all data rows.
        View footView = getActivity().getLayoutInflater().inflate(R.layout.item_wc_foot_view, mRecyclerView, false);
        mAdapter.addFooterView(footView, 0);
        mRecyclerView.setAdapter(mAdapter);


        initRefreshLayout();
        initLoadMore();
        // The network load runs even when cached data is already shown; refresh keeps load-more
        // off until the first page arrives.
        refresh();


    }

    private void initRefreshLayout() {
        mSwipeRefreshLayout.setColorSchemeColors(Color.parseColor("#FD5068"));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }
    /**
     * isRefresh chooses between replacing and appending; the page_no parameter shadows the field,
     * so the error path works from the page that was actually requested.
     */
    private void initData(final boolean isRefresh, int page_no) {
        mRepository.obtainLoverList(page_no, new DefaultSubscriber<LoverEntity>() {
            @Override
            public void onNext(LoverEntity loverListEntity) {
                super.onNext(loverListEntity);
                VoicePlayer.getInstance().stop();
                // Null or empty response: a refresh stops the spinner and shows the empty view,
                // and both kinds of request call loadMoreEnd so the adapter stops asking for
                // pages; after an empty refresh, load-more stays disabled.
                if (loverListEntity == null || loverListEntity.getList() == null || loverListEntity.getList().size() <= 0) {
                    LogUtil.d("dev 加载数据为空");
                    if (isRefresh) {
                        mSwipeRefreshLayout.setRefreshing(false);
                        showEmptyView();
                    }
                    mAdapter.loadMoreEnd();
                } else {
                    emptyView.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                    if (isRefresh) {
                        // Only the first page is kept for caching, so the next restore shows page
                        // 1 alone.
                        mRestoreLoverListEntity = loverListEntity;
                        mData.clear();
                        mSwipeRefreshLayout.setRefreshing(false);
                        // Load-more is re-enabled only after page 1 has replaced the data, so
                        // scrolling cannot request page 2 against stale content.
                        mAdapter.setEnableLoadMore(true);
                        mData.addAll(loverListEntity.getList());

                    } else {
                        // 数据追加
                        mData.addAll(loverListEntity.getList());
                        mAdapter.loadMoreComplete();
                    }
                    mAdapter.notifyDataSetChanged();

                }


            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                VoicePlayer.getInstance().stop();
                if (isRefresh) {
                    mSwipeRefreshLayout.setRefreshing(false);
                    mAdapter.setEnableLoadMore(true);
                    showEmptyView();
                } else {
                    // Rolls the counter back: for example, loadMore raised page_no from 2 to 3 and
                    // that request failed, so page_no becomes 2 again and the next load-more asks
                    // for page 3 once more.
                    LoverFragment.this.page_no = page_no - 1;
                    mAdapter.loadMoreComplete();
                }
            }
        });
    }

    private void showEmptyView() {
        mRecyclerView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);

        // The empty text is an HTML string resource, and tapping it opens the invite-friend flow
        // through WCHelper.
        mTvEmpty.setText(Html.fromHtml(Utils.getApp().getResources().getString(R.string.fate_empty_text)));
        mTvEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WCHelper.jumpToInviteFriend(getActivity());
            }
        });
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (isSaveData) {
            saveRestoreData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (isSaveData) {
            saveRestoreData();
        }
    }

    private void saveRestoreData() {
        if (mRestoreLoverListEntity != null) {
            // Serialised with the shared Gson instance under "loverdata", replacing whatever was
            // stored there before.
            CacheManager.getUserCacheStore().save("loverdata", AppTools.getGson().toJson(mRestoreLoverListEntity));
        }
    }

    /**
     * Returns null when nothing is stored or the stored string is empty; malformed JSON makes Gson
     * throw instead.
     */
    private LoverEntity obtainRestoreData() {
        String json = CacheManager.getUserCacheStore().getString("loverdata");
        LogUtil.d("保存的数据：{}", json);
        if (!StringUtils.isEmpty(json)) {
            return AppTools.getGson().fromJson(json, LoverEntity.class);
        } else {
            return null;
        }
    }


    private void initLoadMore() {
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        });
    }
    /**
     * Resets to page 1, shows the spinner and disables load-more so no later-page request runs
     * during the reload; any playing voice is stopped before the request.
     */
    public void refresh() {
        page_no = 1;
        mSwipeRefreshLayout.setRefreshing(true);
        mAdapter.setEnableLoadMore(false);
        VoicePlayer.getInstance().stop();
        initData(true, page_no);
    }

    /**
     * The counter advances before the request; initData's error path undoes this if the load
     * fails.
     */
    private void loadMore() {
        page_no++;
        initData(false, page_no);
    }
}
