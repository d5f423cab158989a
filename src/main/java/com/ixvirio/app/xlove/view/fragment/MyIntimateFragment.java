/*
 * Shows a paged list of users from WCIntimatePresenter with pull-to-refresh, load-more, tap to
 * open a profile and long-press removal. refresh() and loadMore() both go through initData, which
 * asks the presenter for page mCurPage. Responses reach SimpleMyIntimateView.on_V1_Index_GetList,
 * which advances the page, replaces or extends mData, ends the refresh or load-more state and
 * toggles the empty-state layout. Load-more is switched on only after a layout pass shows the
 * content overflows one screen, and each refresh switches it off again. A removal request goes to
 * the presenter, and the matching row is dropped only when it reports success.
 */
package com.ixvirio.app.xlove.view.fragment;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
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
import com.dorrotro.common.tools.SPTools;
import com.dorrotro.lib.log.LogUtil;
import com.ixvirio.app.R;
import com.ixvirio.app.common.view.fragment.BaseFragment;
import com.ixvirio.app.widget.ShopLoadMoreView;
import com.ixvirio.app.xlove.presenter.WCIntimatePresenter;
import com.ixvirio.app.xlove.repository.entity.Entity_Intimate_V1_Index_GetList_Resp;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Profile_GetInfo;
import com.ixvirio.app.xlove.view.MyIntimateView;
import com.ixvirio.app.xlove.view.dialog.CommonActionSheetDialog;

import java.util.ArrayList;
import java.util.List;
import com.dorrotro.common.router.AnimalStation;

public class MyIntimateFragment extends BaseFragment {

    /**
     * One presenter per fragment instance; its view is attached in createView and cleared in
     * onDestroyView.
     */
    private WCIntimatePresenter wcIntimatePresenter = new WCIntimatePresenter();

    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private MyIntimateAdapter mAdapter;

    private TextView tv_no_data_tip;
    private View ll_no_data;

    /**
     * Passed to the adapter's constructor, so changes made here followed by notifyDataSetChanged
     * are what the list displays.
     */
    private List<Entity_Intimate_V1_Index_GetList_Resp._Intimate> mData = new ArrayList<>();
    /**
     * Next page to request, starting at 1; it is advanced only when a response brings a non-empty
     * page and reset to 1 by refresh.
     */
    private int mCurPage = 1;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the presenter's reference to the callback object that touches views of the
        // destroyed layout.
        wcIntimatePresenter.setView(null);
    }

    @Override
    protected View createView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        wcIntimatePresenter.setView(new SimpleMyIntimateView());
        return layoutInflater.inflate(R.layout.wc_fragment_my_friend, viewGroup, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mSwipeRefreshLayout = view.findViewById(R.id.swipeLayout);
        ll_no_data = view.findViewById(R.id.ll_no_data);
        tv_no_data_tip = view.findViewById(R.id.tv_no_data_tip);
        TextView tv_go = view.findViewById(R.id.tv_go);
        tv_go.setVisibility(View.VISIBLE);

        tv_go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The empty-state button writes 0 to two user preferences before opening the home
                // screen with fade animations in both directions.
                SPTools.getUserSP().put("fate_current_index", 0);
                SPTools.getUserSP().put("key_wc_home_last_visit", 0);
                Router.Home.createHomeStation().setAnimal(AnimalStation.ANIMAL_FADE, AnimalStation.ANIMAL_FADE).start(getActivity());
            }
        });
        mRecyclerView = view.findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManagerManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(linearLayoutManagerManager);
        mAdapter = new MyIntimateAdapter(mData);
        View footerView = getActivity().getLayoutInflater().inflate(R.layout.item_wc_foot_view, mRecyclerView, false);
        // The footer is added at index 0, ahead of any other footer views.
        mAdapter.addFooterView(footerView, 0);
        mAdapter.setLoadMoreView(new ShopLoadMoreView());
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes mData directly, so the profile opened is that of the tapped
                // row's user.
                Router.Wucai.createMyHomePageStation()
                        .setTargetId(mData.get(position).user_id)
                        .setBannerImgUrl(mData.get(position).avatar)
                        .start(MyIntimateFragment.this);
            }
        });
        mAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                ArrayList<CommonActionSheetDialog.ActionItem> itemList = new ArrayList<>();
                // The action captures the long-pressed position and only sends a hide request; the
                // row stays in the list until the presenter calls
                // on_V1_Index_HideUser_Result_Success.
                CommonActionSheetDialog.ActionItem item = new CommonActionSheetDialog.ActionItem("把TA移出亲密的人", (s, position1) -> {
                    wcIntimatePresenter.get_V1_Index_HideUser(mData.get(position).user_id);
                    s.dismiss();
                });
                itemList.add(item);
                CommonActionSheetDialog.showDialog(getActivity(), itemList);
                return true;
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        //内容超过一屏时，开启加载更多。
        mRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener
                (new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Runs on every layout pass and only ever enables load-more. Example: with
                        // 12 adapter items and the last completely visible at position 7, 7 < 11
                        // holds and load-more is enabled; if every item fits on screen it stays
                        // off, so a short list never requests another page.
                        int lastVisibilityPosition = linearLayoutManagerManager.findLastCompletelyVisibleItemPosition();
                        //overToOneScreen 超过一屏
                        boolean overToOneScreen = lastVisibilityPosition < mAdapter.getItemCount() - 1;
                        if (overToOneScreen) {
                            LogUtil.d("karma 超过一屏幕");
                            mAdapter.setEnableLoadMore(true);
                        }
                    }
                });
        initRefreshLayout();
        initLoadMore();

        refresh();
    }

    /**
     * A refresh always restarts from page 1. A load-more continues from mCurPage when rows exist;
     * with no rows it also requests page 1, but keeps isRefresh false so the response appends
     * instead of clearing. Example: after two non-empty pages mCurPage is 3, and load-more asks
     * for page 3.
     */
    private void initData(boolean isRefresh) {
        if (isRefresh) {
            mCurPage = 1;
            wcIntimatePresenter.get_V1_Index_GetList(isRefresh, mCurPage);
        } else {
            if (mData != null && mData.size() > 0) {
                wcIntimatePresenter.get_V1_Index_GetList(isRefresh, mCurPage);
            } else {
                mCurPage = 1;
                wcIntimatePresenter.get_V1_Index_GetList(isRefresh, mCurPage);
            }
        }
    }

    private void initRefreshLayout() {
        // Sets the colour of the pull-to-refresh spinner.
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
                LogUtil.d("karma 加载更多亲密数据");
                loadMore();
            }
        });
    }

    /**
     * Shows the spinner and disables load-more before the request, so a load-more cannot fire
     * while the refresh is pending; the layout listener enables it again once the new content
     * overflows the screen.
     */
    public void refresh() {
        mSwipeRefreshLayout.setRefreshing(true);
        mAdapter.setEnableLoadMore(false);
        initData(true);
    }

    private void loadMore() {
        // Continues from the current page through initData's non-refresh branch.
        initData(false);
    }

    private class SimpleMyIntimateView extends MyIntimateView.AbsMyIntimateView {
        public SimpleMyIntimateView() {

        }

        @Override
        public void on_V1_Index_HideUser_Result_Success(long user_id) {
            super.on_V1_Index_HideUser_Result_Success(user_id);
            // Only the first row whose user_id matches is removed, and the loop stops there.
            for (int i = 0; i < mData.size(); i++) {
                if (mData.get(i).user_id == user_id) {
                    mData.remove(i);
                    mAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }

        @Override
        public void on_V1_Index_GetList(Entity_Intimate_V1_Index_GetList_Resp response, boolean isRefresh) {
            super.on_V1_Index_GetList(response, isRefresh);
            // On a non-empty page the page counter advances first. A refresh clears the old rows
            // before the new ones are appended, so refresh replaces and load-more extends.
            // Example: a refresh returning 20 users moves mCurPage from 1 to 2 and leaves exactly
            // those 20 rows.
            if (response != null && response.list != null && response.list.size() > 0) {
                mCurPage++;
                if (isRefresh) {
                    mData.clear();
                    mSwipeRefreshLayout.setRefreshing(false);
                } else {
                    mAdapter.loadMoreComplete();
                }
                mData.addAll(response.list);
                mAdapter.notifyDataSetChanged();
            } else {
                // A null or empty response on refresh clears the rows and header views and stops
                // the spinner; on either path loadMoreEnd then marks that no further pages will be
                // requested.
                if (isRefresh) {
                    mAdapter.removeAllHeaderView();
                    mData.clear();
                    mAdapter.setNewData(mData);
                    mAdapter.notifyDataSetChanged();
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                mAdapter.loadMoreEnd();
            }
            // The empty-state layout replaces the list whenever no rows remain, after a refresh, a
            // load-more or a response with nothing in it.
            if (mData.size() == 0) {
                ll_no_data.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
            } else {
                ll_no_data.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
            }
        }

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

    private class MyIntimateAdapter extends BaseMultiItemQuickAdapter<Entity_Intimate_V1_Index_GetList_Resp._Intimate, BaseViewHolder> {

        /**
         * Both item types map to the same row layout, and convert does not branch on the type.
         */
        public static final int TEXT_TYPE = 0;
        public static final int IMG_TYPE = 1;

        public MyIntimateAdapter(List<Entity_Intimate_V1_Index_GetList_Resp._Intimate> data) {
            super(data);
            addItemType(TEXT_TYPE, R.layout.wc_fragment_my_woo_item);
            addItemType(IMG_TYPE, R.layout.wc_fragment_my_woo_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, Entity_Intimate_V1_Index_GetList_Resp._Intimate item) {
            // Rows share the layout used by MyFriendFragment, and the avatar falls back to the
            // loading drawable on error.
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
            // The voice label appears only with a non-empty voice and a positive length; e.g.
            // voice_ts 8 shows 8''.
            if (!TextUtils.isEmpty(item.voice) && item.voice_ts > 0) {
                tv_play.setVisibility(View.VISIBLE);
                tv_play.setText(item.voice_ts + "''");
            } else {
                tv_play.setVisibility(View.GONE);
            }
            // Only the GIRL value selects the girl icon and background; every other sex value gets
            // the boy set.
            if (item.sex == Entity_V1_Profile_GetInfo._SEX.GIRL.value) {
                Drawable drawable = getResources().getDrawable(R.drawable.wc_ic_my_heartbeat_me_do_girl);
                tv_person.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                tv_person.setBackgroundResource(R.drawable.wc_shape_rectangle_7dp_fe79b8);
            } else {
                tv_person.setBackgroundResource(R.drawable.wc_shape_rectangle_7dp_4cd3ea);
                Drawable drawable = getResources().getDrawable(R.drawable.wc_ic_my_heartbeat_me_do_boy);
                tv_person.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            }
            tv_person.setText(String.valueOf(item.age));

            // Only relation_type values 0 to 4 are handled here: 0 hides and blanks the label, and
            // 1 to 4 show a fixed label text.
            if (item.relation_type == 0) {
                tv_friend.setVisibility(View.GONE);
                tv_friend.setText("");
            } else if (item.relation_type == 1) {
                tv_friend.setVisibility(View.VISIBLE);
                tv_friend.setText("追求者");
            } else if (item.relation_type == 2) {
                tv_friend.setVisibility(View.VISIBLE);
                tv_friend.setText("好友");
            } else if (item.relation_type == 3) {
                tv_friend.setVisibility(View.VISIBLE);
                tv_friend.setText("关注");
            } else if (item.relation_type == 4) {
                tv_friend.setVisibility(View.VISIBLE);
                tv_friend.setText("粉丝");
            }
            // A non-empty intimate value is shown with a ℃ suffix, e.g. 36 becomes 36℃; an empty
            // or null value hides and blanks the label.
            if (!TextUtils.isEmpty(item.intimate)) {
                tv_heat.setVisibility(View.VISIBLE);
                tv_heat.setText(item.intimate + "℃");
            } else {
                tv_heat.setVisibility(View.GONE);
                tv_heat.setText("");
            }
        }
    }
}
