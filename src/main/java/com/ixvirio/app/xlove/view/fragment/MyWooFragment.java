/*
 * Shows a paged, pull-to-refresh list of chase entries in one direction: people the user chases,
 * or people chasing the user. The direction comes from the "me_do" fragment argument. The
 * presenter gets an inner view callback when the view is created and loses it when the view is
 * destroyed. Refresh and load-more both go through initData, which picks a type code and page
 * number for the request. Replies arrive in SimpleMyWooView, which updates the shared mData list,
 * advances mCurPage, ends the spinner or load-more state and switches the empty-state panel.
 * Tapping a row opens that entry's home page.
 */
package com.ixvirio.app.xlove.view.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrotro.common.glide.GlideApp;
import com.dorrotro.common.router.Router;
import com.ixvirio.app.R;
import com.ixvirio.app.common.view.fragment.BaseFragment;
import com.ixvirio.app.widget.ShopLoadMoreView;
import com.ixvirio.app.xlove.presenter.WCWooPresenter;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Chase_List_Resp;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Profile_GetInfo;
import com.ixvirio.app.xlove.view.MyWooView;
import com.ixvirio.app.xlove.view.model.HowDo;

import java.util.ArrayList;
import java.util.List;

public class MyWooFragment extends BaseFragment {

    // 我追求的人，追求我的人
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private TextView tv_no_data_tip;
    private View ll_no_data;
    /**
     * The presenter lives as long as the fragment, but it only holds a view between createView and
     * onDestroyView.
     */
    private WCWooPresenter wcWooPresenter = new WCWooPresenter();
    private MyWooAdapter mAdapter;
    /**
     * The adapter is built on this same list instance, so the callback changes mData directly and
     * then notifies the adapter.
     */
    private ArrayList<Entity_V1_Chase_List_Resp._Chase> mData = new ArrayList<>();

    /**
     * Stays ME_DO when the fragment has no arguments.
     */
    private HowDo howDo = HowDo.ME_DO;

    /**
     * The next page to ask for; refresh resets it to 1 and each non-empty reply adds one.
     */
    private int mCurPage = 1;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching here means a reply that arrives after the view is gone reaches no view
        // callback.
        wcWooPresenter.setView(null);
    }

    @Override
    protected View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Attached before onViewCreated fires the first refresh, so that request already has a
        // callback target.
        wcWooPresenter.setView(new SimpleMyWooView());
        return inflater.inflate(R.layout.wc_fragment_my_woo, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();

        if (bundle != null) {
            // getInt yields 0 when the key is missing, and that value is passed to HowDo.findBy.
            int me_do = bundle.getInt("me_do");
            howDo = HowDo.findBy(me_do);
        }

        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeLayout);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        ll_no_data = view.findViewById(R.id.ll_no_data);
        tv_no_data_tip = (TextView) view.findViewById(R.id.tv_no_data_tip);


        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new MyWooAdapter(mData);
        View footView = getActivity().getLayoutInflater().inflate(R.layout.item_wc_foot_view, mRecyclerView, false);
        mAdapter.addFooterView(footView, 0);
        mAdapter.setLoadMoreView(new ShopLoadMoreView());
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped position indexes mData directly to get the user id and avatar for the
                // home page.
                Router.Wucai.createMyHomePageStation()
                        .setTargetId(mData.get(position).user_id)
                        .setBannerImgUrl(mData.get(position).avatar)
                        .start(MyWooFragment.this);
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        // Both listeners are set up before refresh(), which uses the swipe layout and the adapter.
        initRefreshLayout();
        initLoadMore();

        refresh();
    }

    private void initData(boolean isRefresh) {

        int type;

        // Only DO_ME maps to type 1; ME_DO and any other HowDo value map to type 0.
        switch (howDo) {

            case DO_ME:
                type = 1;
                break;
            default:
                type = 0;
                break;

        }

        // A refresh always passes page 0, whatever mCurPage holds. After a non-empty refresh,
        // mCurPage goes from 1 to 2, so the next load-more passes 2.
        if (isRefresh) {
            wcWooPresenter.get_V1_Chase_List(isRefresh, type, 0);
        } else {
            // A load-more on an empty list is sent as a first load with page 0.
            if (mData == null || mData.size() <= 0) {
                wcWooPresenter.get_V1_Chase_List(isRefresh, type, 0);
            } else {
                wcWooPresenter.get_V1_Chase_List(isRefresh, type, mCurPage);
            }
        }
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

    private void initLoadMore() {
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        });
    }

    /**
     * Shows the spinner and turns off load-more so paging can't start while a refresh is pending;
     * the reply callback turns load-more back on.
     */
    public void refresh() {
        mCurPage = 1;
        mSwipeRefreshLayout.setRefreshing(true);
        mAdapter.setEnableLoadMore(false);
        initData(true);
    }

    private void loadMore() {
        initData(false);
    }


    /**
     * Both item types point to the same layout, so the type chosen for an entry doesn't change how
     * its row looks.
     */
    private class MyWooAdapter extends BaseMultiItemQuickAdapter<Entity_V1_Chase_List_Resp._Chase, BaseViewHolder> {

        //textview类型
        public static final int TEXT_TYPE = 0;
        //图片类型
        public static final int IMG_TYPE = 1;

        public MyWooAdapter(List<Entity_V1_Chase_List_Resp._Chase> data) {
            super(data);
            addItemType(TEXT_TYPE, R.layout.wc_fragment_my_woo_item);
            addItemType(IMG_TYPE, R.layout.wc_fragment_my_woo_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, Entity_V1_Chase_List_Resp._Chase item) {

            helper.setText(R.id.tv_name, item.nickname);

            ImageView imageView = helper.getView(R.id.imageView);

            GlideApp.with(imageView.getContext())
                    .load(item.avatar)
                    .placeholder(R.drawable.avatar_loading)
                    .error(R.drawable.avatar_loading)
                    .into(imageView);

            TextView tv_play = helper.getView(R.id.tv_play);
            TextView tv_person = helper.getView(R.id.tv_person);
            TextView tv_friend = helper.getView(R.id.tv_friend);
            TextView tv_heat = helper.getView(R.id.tv_heat);

            // The play label appears only when a voice value exists, showing voice_ts with a ''
            // suffix, for example 12 gives 12''.
            if (!TextUtils.isEmpty(item.voice)) {
                tv_play.setVisibility(View.VISIBLE);
                tv_play.setText(item.voice_ts + "''");
            } else {
                tv_play.setVisibility(View.GONE);
            }

            // Only the GIRL value gets the pink style; any other sex value, unknown ones included,
            // gets the boy style.
            if (item.sex == Entity_V1_Profile_GetInfo._SEX.GIRL.value) {
                tv_person.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.wc_ic_my_heartbeat_me_do_girl), null, null, null);
                tv_person.setBackgroundResource(R.drawable.wc_shape_rectangle_7dp_fe79b8);
            } else {
                tv_person.setBackgroundResource(R.drawable.wc_shape_rectangle_7dp_4cd3ea);
                tv_person.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.wc_ic_my_heartbeat_me_do_boy), null, null, null);
            }

            // String.valueOf is needed because setText with a bare int would be taken as a
            // resource id.
            tv_person.setText(String.valueOf(item.age));

            if (item.is_friend) {
                tv_friend.setVisibility(View.VISIBLE);
                tv_friend.setText("好友");
            } else {
                // Views are recycled, so hidden labels are also cleared to drop text left from an
                // earlier row.
                tv_friend.setVisibility(View.GONE);
                tv_friend.setText("");
            }

            // The intimate value is shown with a ℃ suffix, for example "36" gives 36℃.
            if (!TextUtils.isEmpty(item.intimate)) {
                tv_heat.setVisibility(View.VISIBLE);
                tv_heat.setText(item.intimate + "℃");
            } else {
                tv_heat.setVisibility(View.GONE);
                tv_heat.setText("");
            }
        }
    }

    private class SimpleMyWooView extends MyWooView.AbsMyWooView {
        @Override
        public void on_get_V1_Chase_List(Entity_V1_Chase_List_Resp rsp, boolean isRefresh) {
            super.on_get_V1_Chase_List(rsp, isRefresh);

            // Re-enabled on every reply, which undoes the switch-off done by refresh.
            mAdapter.setEnableLoadMore(true);
            if (rsp != null && rsp.list != null && rsp.list.size() > 0) {
                // On a refresh, the old entries are cleared first so the new page replaces them
                // instead of being appended.
                if (isRefresh) {
                    mData.clear();
                    mAdapter.notifyDataSetChanged();
                }
                mData.addAll(rsp.list);
                mAdapter.notifyDataSetChanged();
                // The page number only advances when a reply brings entries.
                mCurPage++;

                if (isRefresh) {
                    mSwipeRefreshLayout.setRefreshing(false);
                } else {
                    mAdapter.loadMoreComplete();
                }
            } else {
                // An empty refresh empties the list and hands the same mData back to the adapter.
                if (isRefresh) {
                    mAdapter.removeAllHeaderView();
                    mData.clear();
                    mAdapter.setNewData(mData);
                    mAdapter.notifyDataSetChanged();
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                // Runs for every empty or null reply, whether from a refresh or a load-more, and
                // marks that there are no more pages.
                mAdapter.loadMoreEnd();
            }

            // Decided from mData after merging, so an empty load-more on a list that already has
            // entries keeps the list visible.
            if (mData.size() == 0) {
                ll_no_data.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
                // The tip text depends on the direction: chasing others (ME_DO) or being chased.
                if (howDo == HowDo.ME_DO) {
                    tv_no_data_tip.setText("你还没有追求任何人\n" + "（目前只支持男生追求女生）");
                } else {
                    tv_no_data_tip.setText("你还没有追求者哦\n（目前只有女生可以被追求）");
                }
            } else {
                ll_no_data.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
            }
        }

        /**
         * This override and the three after it only pass through to the base class.
         */
        @Override
        public void showLoading() {
            super.showLoading();
        }

        @Override
        public void hideLoading() {
            super.hideLoading();
        }

        @Override
        public void success() {
            super.success();
        }

        @Override
        public void fail() {
            super.fail();
        }
    }

}
