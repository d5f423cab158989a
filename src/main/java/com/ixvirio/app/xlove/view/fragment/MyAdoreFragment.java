/*
 * Shows a paged vertical list of follow relations in one of two directions, chosen by the "me_do"
 * argument through HowDo. Requests go through WCAdorePresenter, whose results arrive on the
 * SimpleMyAdoreView attached in createView and detached in onDestroyView. That callback replaces
 * or extends mData, the adapter's backing list, and switches to a no-data panel when the list ends
 * up empty. Paging uses a timestamp cursor: load-more sends the ts of the last loaded entry, and a
 * refresh sends 0. Rows offer follow-back in DO_ME mode and removal by long press, both through
 * get_V1_Adore_Do, and a success() callback reloads from the start.
 */
package com.ixvirio.app.xlove.view.fragment;

import android.graphics.Color;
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
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.dorrotro.common.glide.GlideApp;
import com.dorrotro.common.router.Router;
import com.dorrotro.common.widget.OnCustomClickListener;
import com.dorrotro.lib.utils.ToastUtils;
import com.ixvirio.app.R;
import com.ixvirio.app.common.view.fragment.BaseFragment;
import com.ixvirio.app.widget.ShopLoadMoreView;
import com.ixvirio.app.xlove.presenter.WCAdorePresenter;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Adore_List_Resp;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Adore_List_Resp._Adore;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Profile_GetInfo;
import com.ixvirio.app.xlove.view.MyAdoreView;
import com.ixvirio.app.xlove.view.model.HowDo;

import java.util.ArrayList;
import java.util.List;

public class MyAdoreFragment extends BaseFragment {

    /**
     * Created with the fragment; its view callback is attached in createView and set to null in
     * onDestroyView, so the presenter no longer holds the callback for destroyed views.
     */
    private WCAdorePresenter wcAdorePresenter = new WCAdorePresenter();
    private List<_Adore> mData = new ArrayList<>();
    /**
     * Default mode when no arguments are passed; onViewCreated overrides it from the "me_do" int.
     */
    private HowDo howDo = HowDo.ME_DO;
    private MyAdoreAdapter mAdapter;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private View ll_no_data;
    private TextView tv_no_data_tip;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        wcAdorePresenter.setView(null);
    }

    @Override
    protected View createView(@NonNull LayoutInflater inflater,
                              @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Attached before the layout is inflated, so the callback is in place before onViewCreated
        // calls refresh().
        wcAdorePresenter.setView(new SimpleMyAdoreView());
        return inflater.inflate(R.layout.wc_fragment_my_friend, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            howDo = HowDo.findBy(bundle.getInt("me_do"));
        }

        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeLayout);
        ll_no_data = view.findViewById(R.id.ll_no_data);
        tv_no_data_tip = (TextView) view.findViewById(R.id.tv_no_data_tip);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new MyAdoreAdapter(mData);
        View footView = getActivity().getLayoutInflater().inflate(R.layout.item_wc_foot_view, mRecyclerView, false);
        mAdapter.addFooterView(footView, 0);
        // Replaces the adapter's default load-more footer with the custom ShopLoadMoreView.
        mAdapter.setLoadMoreView(new ShopLoadMoreView());
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Indexes mData directly; the adapter shares this list, and setNewData later
                // passes the same list back, so positions match.
                Router.Wucai.createMyHomePageStation()
                        .setTargetId(mData.get(position).user_id)
                        .setBannerImgUrl(mData.get(position).avatar)
                        .start(MyAdoreFragment.this);
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        // Runs after each layout pass and enables load-more only when the last adapter item,
        // footer included, is not completely visible. Example: with 10 adapter items and position
        // 6 the last completely visible, 6 < 9 enables it; when everything fits, position 9 fails
        // the test, so a short list does not trigger load-more this way.
        mRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                boolean isLastItemVisible = lastVisibleItemPosition < mAdapter.getItemCount() - 1;
                if (isLastItemVisible) {
                    mAdapter.setEnableLoadMore(true);
                }
            }
        });
        initRefreshLayout();
        initLoadMore();
        refresh();
    }

    private void initData(final boolean isRefresh) {
        // The request tag is 1 for DO_ME and 0 for ME_DO or any other value.
        int tag = 0;
        switch (howDo) {
            case DO_ME:
                tag = 1;
                break;
            default:
                break;
        }

        // Cursor choice: a refresh sends 0, and load-more sends the ts of the last entry; with an
        // empty list load-more also sends 0 but stays flagged as not a refresh, so its results are
        // appended.
        if (isRefresh) {
            wcAdorePresenter.get_V1_Adore_List(isRefresh, tag, 0);
        } else {
            if (mData != null && mData.size() > 0) {
                _Adore adore = mData.get(mData.size() - 1);
                wcAdorePresenter.get_V1_Adore_List(isRefresh, tag, adore.ts);
            } else {
                wcAdorePresenter.get_V1_Adore_List(isRefresh, tag, 0);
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
     * Shows the spinner and turns load-more off while the first page loads; the layout listener
     * can turn it back on.
     */
    public void refresh() {
        mSwipeRefreshLayout.setRefreshing(true);
        mAdapter.setEnableLoadMore(false);
        initData(true);
    }
    private void loadMore() {
        initData(false);
    }


    /**
     * Both item types map to the same row layout, so rows look the same whatever type an _Adore
     * reports.
     */
    private class MyAdoreAdapter extends BaseMultiItemQuickAdapter<_Adore, BaseViewHolder> {

        public MyAdoreAdapter(List<_Adore> data) {
            super(data);
            addItemType(TEXT_TYPE, R.layout.wc_fragment_my_woo_item);
            addItemType(IMG_TYPE, R.layout.wc_fragment_my_woo_item);
        }

        public static final int TEXT_TYPE = 0;
        public static final int IMG_TYPE = 1;


        @Override
        protected void convert(BaseViewHolder helper, final _Adore item) {
            helper.setText(R.id.tv_name, item.nickname);
            ImageView imageView = (ImageView) helper.getView(R.id.imageView);
            ImageView iv_sex = (ImageView) helper.getView(R.id.iv_sex);
            GlideApp.with(imageView.getContext()).load(item.avatar)
                    .placeholder(R.drawable.avatar_loading)
                    .error(R.drawable.avatar_loading)
                    .into(imageView);

            TextView tv_play = (TextView) helper.getView(R.id.tv_play);
            TextView tv_person = (TextView) helper.getView(R.id.tv_person);
            TextView tv_friend = (TextView) helper.getView(R.id.tv_friend);
            TextView tv_adore = (TextView) helper.getView(R.id.tv_adore);

            // Duration appears only when there is a voice value and voice_ts > 0; for example
            // voice_ts 12 shows 12 followed by two apostrophes.
            if (!TextUtils.isEmpty(item.voice) && item.voice_ts > 0) {
                tv_play.setVisibility(View.VISIBLE);
                tv_play.setText(item.voice_ts + "''");
            } else {
                tv_play.setVisibility(View.GONE);
            }
            // Only the GIRL value gets the pink styling; every other sex value, unknown ones
            // included, gets the blue styling.
            if (item.sex == Entity_V1_Profile_GetInfo._SEX.GIRL.value) {
                tv_person.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.wc_ic_my_heartbeat_me_do_girl), null, null, null);
                tv_person.setBackgroundResource(R.drawable.wc_shape_rectangle_7dp_fe79b8);
                iv_sex.setImageResource(R.drawable.ic_xlove_friend_list_woman);
            } else {
                tv_person.setBackgroundResource(R.drawable.wc_shape_rectangle_7dp_4cd3ea);
                tv_person.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.wc_ic_my_heartbeat_me_do_boy), null, null, null);
                iv_sex.setImageResource(R.drawable.ic_xlove_friend_list_man);
            }

            tv_person.setText(String.valueOf(item.age));
            // The text is cleared as well as hidden so a recycled row keeps no earlier label.
            if (item.is_friend) {
                tv_friend.setVisibility(View.VISIBLE);
                tv_friend.setText("好友");
            } else {
                tv_friend.setVisibility(View.GONE);
                tv_friend.setText("");
            }

            // Follow-back appears only in DO_ME mode for entries that are not yet friends; a click
            // sends get_V1_Adore_Do with 1 and shows the toast at once, without waiting for the
            // result.
            if (howDo == HowDo.DO_ME) {
                tv_adore.setVisibility(item.is_friend ? View.GONE : View.VISIBLE);
                tv_adore.setOnClickListener(new OnCustomClickListener() {
                    @Override
                    public void onCustomClick(View v) {
                        wcAdorePresenter.get_V1_Adore_Do(item.user_id, 1);
                        ToastUtils.showShort("关注成功，你们已经互相关注成为了好友");
                    }
                });
            } else {
                tv_adore.setVisibility(View.GONE);
            }

            // A long press opens a dark centred list with one option whose label depends on the
            // mode; choosing it (position 0) sends get_V1_Adore_Do with 2. Returning true consumes
            // the long press, so the item click does not also fire.
            helper.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {

                    new XPopup.Builder(MyAdoreFragment.this.getContext())
                            .maxHeight(800)
                            .isDarkTheme(true)
                            .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                            .asCenterList("请选择一项", new String[]{howDo == HowDo.DO_ME ? "移除关注" : "取消关注"},
                                    new OnSelectListener() {
                                        @Override
                                        public void onSelect(int position, String text) {
                                            //移除关注
                                            if (position == 0) {
                                                wcAdorePresenter.get_V1_Adore_Do(item.user_id, 2);
                                            }
                                        }
                                    })
                            .show();
                    return true;
                }
            });
        }
    }


    private class SimpleMyAdoreView extends MyAdoreView.AbsMyAdoreView {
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
            // Any success callback reloads the list from the first page, which shows the effect of
            // a follow or removal.
            initData(true);
        }

        @Override
        public void fail() {
            super.fail();
        }

        @Override
        public void on_get_V1_Adore_List(Entity_V1_Adore_List_Resp resp, boolean isRefresh) {
            super.on_get_V1_Adore_List(resp, isRefresh);
            // Non-empty result: a refresh clears mData first and stops the spinner, load-more
            // completes the page, then the new entries are appended. Empty result: a refresh
            // clears the rows and header views and stops the spinner, and in both cases
            // loadMoreEnd stops further paging.
            if (resp != null && resp.list != null && resp.list.size() > 0) {

                if (isRefresh) {
                    mData.clear();
                    mSwipeRefreshLayout.setRefreshing(false);
                } else {
                    mAdapter.loadMoreComplete();
                }
                mData.addAll(resp.list);
                mAdapter.notifyDataSetChanged();
            } else {
                if (isRefresh) {
                    mAdapter.removeAllHeaderView();
                    mData.clear();
                    mAdapter.setNewData(mData);
                    mAdapter.notifyDataSetChanged();
                    mSwipeRefreshLayout.setRefreshing(false);

                }
                mAdapter.loadMoreEnd();
            }

            // Checked after both branches, so an empty refresh shows the no-data panel, while an
            // empty load-more with earlier rows keeps the list; a HowDo value other than the two
            // cases leaves the tip text unchanged.
            if (mData.size() == 0) {
                ll_no_data.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
                switch (howDo) {
                    case ME_DO:
                        tv_no_data_tip.setText("你还没有关注的人哦");
                        break;
                    case DO_ME:
                        tv_no_data_tip.setText("你的粉丝还没有出现哦");
                        break;
                    default:
                        break;
                }
            } else {
                ll_no_data.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
            }
        }
    }
}
