/*
 * Shows a paged, pull-to-refresh list of heartbeat records in one of two modes, ME_DO or DO_ME,
 * chosen from the fragment arguments. onViewCreated wires the RecyclerView, adapter, refresh and
 * load-more listeners, then calls refresh. Both refresh and load more go through initData to the
 * presenter, which answers on SimpleMyHeartbeatView; that callback object fills the shared mData
 * list and switches between the list and the empty-state view. MyHeartbeatAdapter binds rows per
 * mode, and in DO_ME a greet tap sends a heart request whose result callback rebinds that row. The
 * presenter view is attached in createView and cleared in onDestroyView.
 */
package com.ixvirio.app.xlove.view.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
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
import com.dorrotro.common.executor.net.DefaultSubscriber;
import com.dorrotro.common.glide.GlideApp;
import com.dorrotro.common.router.Router;
import com.dorrotro.common.tools.SPTools;
import com.dorrotro.lib.log.LogUtil;
import com.ixvirio.app.R;
import com.ixvirio.app.common.view.fragment.BaseFragment;
import com.ixvirio.app.widget.PressLikeView;
import com.ixvirio.app.widget.ShopLoadMoreView;
import com.ixvirio.app.xlove.presenter.WCHeartbeatPresenter;
import com.ixvirio.app.xlove.repository.WCFateRepository;
import com.ixvirio.app.xlove.repository.api.WCFateApi;
import com.ixvirio.app.xlove.repository.datasource.WCFateRemoteDataSource;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Heart_Do_Resp;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Heart_List_Resp;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Profile_GetInfo;
import com.ixvirio.app.xlove.repository.entity.chat.GroupInfo;
import com.ixvirio.app.xlove.view.MyHeartbeatView;
import com.ixvirio.app.xlove.view.model.HowDo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import com.dorrotro.common.router.AnimalStation;

/**
 * 我打过招呼的人
 * 打过招呼我的人
 * 两界面数据核心功能一致，不同的是某些 UI 实现有变化
 */
public class MyHeartbeatFragment extends BaseFragment {
    /**
     * Formats the row timestamp as month-day and 24-hour time; SimpleDateFormat is not
     * thread-safe, and here it is only used from convert while rows are bound on the UI thread.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd HH:mm:ss");
    /**
     * Shared by the list request and the heart request; its view follows the fragment view's
     * lifecycle, a SimpleMyHeartbeatView while the layout exists and null afterwards.
     */
    private WCHeartbeatPresenter wcHeartbeatPresenter = new WCHeartbeatPresenter();
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private View ll_no_data;
    private TextView tv_no_data_tip;
    private RecyclerView mRecyclerView;
    private MyHeartbeatAdapter mAdapter;
    AnimatorSet set;
    AnimatorSet set1;
    /**
     * Backing list handed to the adapter; the adapter and the callbacks work on this same
     * instance, so it is cleared and appended but never replaced, and its last element's ts is the
     * load-more cursor.
     */
    private ArrayList<Entity_V1_Heart_List_Resp._Heartbeat> mData = new ArrayList<>();
    /**
     * Default mode when no arguments are given; it decides the request flag, the row button and
     * the empty-state text.
     */
    private HowDo howDo = HowDo.ME_DO;
    /**
     * Used only by the row message buttons, to fetch group info before opening a chat.
     */
    private WCFateRepository mRepository = new WCFateRepository(new WCFateRemoteDataSource(new WCFateApi()));
    /**
     * Reused by every convert call to build the info line; setLength(0) resets it per row so one
     * row never shows text left over from the previous bind.
     */
    private StringBuilder stringBuilder = new StringBuilder();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view set in createView, so the presenter stops holding this fragment's
        // callback object once the layout is gone.
        wcHeartbeatPresenter.setView(null);
    }

    @Override
    protected View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The callback object is attached before inflation, so it is in place before onViewCreated
        // fires the first refresh.
        wcHeartbeatPresenter.setView(new SimpleMyHeartbeatView());
        return inflater.inflate(R.layout.wc_fragment_my_heartbeat, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The int stored under "me_do" is mapped to a mode by HowDo.findBy; without arguments
            // the ME_DO default stays.
            howDo = HowDo.findBy(bundle.getInt("me_do"));
        }
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeLayout);
        ll_no_data = view.findViewById(R.id.ll_no_data);
        tv_no_data_tip = (TextView) view.findViewById(R.id.tv_no_data_tip);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter wraps mData itself, so notifyDataSetChanged after changing mData is enough
        // to redraw.
        mAdapter = new MyHeartbeatAdapter(mData);

        View footView = getActivity().getLayoutInflater().inflate(R.layout.
                        item_wc_foot_view,
                mRecyclerView, false);
        // The footer goes at index 0 of the footer area; ShopLoadMoreView draws the load-more row.
        mAdapter.addFooterView(footView, 0);
        mAdapter.setLoadMoreView(new ShopLoadMoreView());

        //设置item Click 事件
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the tapped user's home page, passing the user id and avatar URL of the
                // record at the tapped position in mData.
                Router.Wucai.createMyHomePageStation()
                        .setTargetId(mData.get(position).base_info.user_id)
                        .setBannerImgUrl(mData.get(position).base_info.avatar)
                        .start(MyHeartbeatFragment.this);
            }
        });

        mRecyclerView.setAdapter(mAdapter);

        initRefreshLayout();
        initLoadMore();
        refresh();
    }

    /**
     * Builds one list request: flag 0 for ME_DO, 1 for DO_ME. A refresh sends cursor 0, while a
     * load more sends the ts of the last loaded row, e.g. with 20 rows loaded the ts of
     * mData.get(19); with no rows loaded a load more sends the same cursor 0 as a refresh.
     */
    private void initData(boolean refresh) {
        int otherDo = 0;
        switch (howDo) {
            case ME_DO:
                otherDo = 0;
                break;
            case DO_ME:
                otherDo = 1;
                break;
        }
        if (refresh) {
            // A refresh reply replaces mData in on_V1_Heart_List, so it always starts from cursor
            // 0.
            wcHeartbeatPresenter.get_V1_Heart_List(refresh, otherDo, 0L);
        } else {
            if (mData != null && mData.size() > 0) {
                wcHeartbeatPresenter.get_V1_Heart_List(refresh, otherDo, mData.get(mData.size() - 1).ts);
            } else {
                wcHeartbeatPresenter.get_V1_Heart_List(refresh, otherDo, 0L);
            }
        }
    }

    private void initRefreshLayout() {

        // Tints the spinner; pulling calls refresh, the same entry used on first display.
        mSwipeRefreshLayout.setColorSchemeColors(Color.parseColor("#FD5068"));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    private void initLoadMore() {
        // The adapter calls this when its load-more row is reached; loadMore then asks for the
        // page after the last row's ts.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        });
    }

    /**
     * Public so a host can reload the list. It shows the spinner and turns load more off so no
     * page request runs during the refresh; on_V1_Heart_List turns it back on only when the
     * refresh brings rows.
     */
    public void refresh() {
        mSwipeRefreshLayout.setRefreshing(true);
        mAdapter.setEnableLoadMore(false);
        initData(true);
    }

    /**
     * Never resets mData; on_V1_Heart_List appends the reply.
     */
    private void loadMore() {
        initData(false);
    }

    /**
     * 显示爱心动画
     *
     * @param view
     */
    private void showHeartAnimation(final View view, final long target_user_id) {
        wcHeartbeatPresenter.get_V1_Heart_Do(getActivity(), false, target_user_id);
        set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 0.8f),
                ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 0.8f)
        );
        set.setDuration(500).start();
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                set1 = new AnimatorSet();
                set1.playTogether(
                        ObjectAnimator.ofFloat(view, "scaleX", 0.8f, 1.0f),
                        ObjectAnimator.ofFloat(view, "scaleY", 0.8f, 1.0f)
                );
                set1.setDuration(1000).start();
                set1.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                    }
                });
            }
        });
    }

    /**
     * Binds each heartbeat record to a row; both item types map to the same layout, so the type
     * only matters to the base adapter.
     */
    class MyHeartbeatAdapter extends BaseMultiItemQuickAdapter<Entity_V1_Heart_List_Resp._Heartbeat, BaseViewHolder> {
        public final static int TEXT_TYPE = 0;
        public final static int IMG_TYPE = 1;

        public MyHeartbeatAdapter(List<Entity_V1_Heart_List_Resp._Heartbeat> data) {
            super(data);
            addItemType(TEXT_TYPE, R.layout.wc_fragment_my_heartbeat_item);
            addItemType(IMG_TYPE, R.layout.wc_fragment_my_heartbeat_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, Entity_V1_Heart_List_Resp._Heartbeat item) {
            // convert first restores the default background and dark text color, because a
            // recycled row may still carry the pressed look set by a greet click.
            final View reHeart = helper.getView(R.id.re_heart);
            reHeart.setBackgroundResource(R.drawable.bg_recommend_btn);
            final ImageView imgHeart = (ImageView) helper.getView(R.id.img_heart);
            final TextView tvHeart = (TextView) helper.getView(R.id.tv_heart);
            tvHeart.setTextColor(Color.parseColor("#333333"));
            final PressLikeView love_view = (PressLikeView) helper.getView(R.id.love_view);
            // ME_DO rows always offer a message button; DO_ME rows offer it only when item.heart
            // is true, otherwise a greet button.
            switch (howDo) {
                case ME_DO:
                    tvHeart.setText("私信");
                    imgHeart.setBackgroundResource(R.drawable.wc_ic_my_heartbeat_me_do_message);
                    reHeart.setOnClickListener(v -> {
                        // Fetches the chat group for this user, with an empty second argument,
                        // then opens the chat screen with the group's id, avatar, name and the
                        // full group info.
                        mRepository.obtainGroupInfo(item.base_info.user_id, "",
                                new DefaultSubscriber<GroupInfo>() {
                                    @Override
                                    public void onNext(GroupInfo groupInfo) {
                                        super.onNext(groupInfo);
                                        Router.Wucai.createWCChatActivityStation().setUserId(item.base_info.user_id)
                                                .setGroupId(groupInfo.getGroup().getGroup_id())
                                                .setUserAvatar(groupInfo.getGroup().getAvatar())
                                                .setUserName(groupInfo.getGroup().getName())
                                                .setGroup(groupInfo)
                                                .start(getActivity());
                                    }
                                });
                    });
                    break;
                case DO_ME:
                    // item.heart comes with the list and is also set to true by
                    // on_V1_Heart_Do_Result_Success, which rebinds the row into this branch so it
                    // shows the same message action as ME_DO.
                    if (item.heart) {
                        LogUtil.d("私信 item.heart:{}", item.heart);
                        ((TextView) helper.getView(R.id.tv_heart)).setText("私信");
                        LogUtil.d("私信2 item.heart:{}", item.heart);
                        reHeart.setBackgroundResource(R.drawable.bg_recommend_btn);
                        imgHeart.setBackgroundResource(R.drawable.wc_ic_my_heartbeat_me_do_message);
                        reHeart.setOnClickListener(v -> {
                            mRepository.obtainGroupInfo(item.base_info.user_id, "",
                                    new DefaultSubscriber<GroupInfo>() {
                                        @Override
                                        public void onNext(GroupInfo groupInfo) {
                                            super.onNext(groupInfo);
                                            Router.Wucai.createWCChatActivityStation().setUserId(item.base_info.user_id)
                                                    .setGroupId(groupInfo.getGroup().getGroup_id())
                                                    .setUserAvatar(groupInfo.getGroup().getAvatar())
                                                    .setUserName(groupInfo.getGroup().getName())
                                                    .setGroup(groupInfo)
                                                    .start(getActivity());
                                        }
                                    });
                        });
                    } else {
                        LogUtil.d("打招呼 item.heart:{}", item.heart);
                        ((TextView) helper.getView(R.id.tv_heart)).setText("打招呼");
                        LogUtil.d("打招呼2 item.heart:{}", item.heart);
                        reHeart.setBackgroundResource(R.drawable.bg_recommend_btn);
                        imgHeart.setBackgroundResource(R.drawable.icon_app);

                        // A greet tap starts a background thread that posts love_view.show to the
                        // UI thread six times, 150 ms apart, so the hearts play over about 900 ms;
                        // the view call goes through post because this thread is not the UI
                        // thread.
                        reHeart.setOnClickListener(v -> {
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    // Counts the posts; i runs from 1 to 6 and the loop stops once
                                    // it reaches 6.
                                    int i = 0;
                                    while (i != 6) {
                                        i++;
                                        if (love_view.getContext() != null) {
                                            love_view.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    love_view.show();
                                                }
                                            });
                                        }
                                        try {
                                            // An interrupt only prints the trace; the loop keeps
                                            // going until all six posts are done.
                                            Thread.sleep(150);
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }, "heartbeat_animation_th").start();
                            // The pressed look is set here at click time. Binding the row again
                            // resets the background to bg_recommend_btn and the text color to its
                            // original color.
                            tvHeart.setTextColor(Color.WHITE);
                            reHeart.setBackgroundResource(R.drawable.wc_shape_button);
                            // Resolves to the adapter's own showHeartAnimation, which sends the
                            // heart request and plays the press bounce.
                            showHeartAnimation(reHeart, item.base_info.user_id);
                        });
                    }
                    break;
            }
            // The fields below are filled the same way in both modes.
            helper.setText(R.id.tv_name, item.base_info.nickname);
            final ImageView imageView = (ImageView) helper.getView(R.id.imageView);
            // The avatar shows avatar_loading both while loading and when the load fails.
            GlideApp.with(imageView.getContext())
                    .load(item.base_info.avatar)
                    .placeholder(R.drawable.avatar_loading)
                    .error(R.drawable.avatar_loading)
                    .into(imageView);
            TextView tv_person = (TextView) helper.getView(R.id.tv_person);
            ImageView iv_wc_icon_women = (ImageView) helper.getView(R.id.iv_wc_icon_women);
            tv_person.setText(item.base_info.age);
            // Sex picks the badge color, the age icon and the icon shown in iv_wc_icon_women; any
            // value other than GIRL gets the male styling.
            if (item.base_info.sex == Entity_V1_Profile_GetInfo._SEX.GIRL.value) {
                tv_person.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.wc_ic_my_heartbeat_me_do_girl), null, null, null);
                tv_person.setBackgroundResource(R.drawable.wc_shape_rectangle_7dp_fe79b8);
                iv_wc_icon_women.setImageResource(R.drawable.wc_icon_women);
            } else {
                tv_person.setBackgroundResource(R.drawable.wc_shape_rectangle_7dp_4cd3ea);
                tv_person.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.wc_ic_my_heartbeat_me_do_boy), null, null, null);
                iv_wc_icon_women.setImageResource(R.drawable.wc_icon_man);
            }
            ImageView iv_wc_true_person = (ImageView) helper.getView(R.id.iv_wc_true_person);
            ImageView iv_wc_true_heart = (ImageView) helper.getView(R.id.iv_wc_true_heart);
            // Each verification flag shows or hides one badge; the sex icon set above is hidden
            // when certify is false.
            iv_wc_icon_women.setVisibility(item.auth_info.certify ? View.VISIBLE : View.GONE);
            iv_wc_true_person.setVisibility(item.auth_info.real ? View.VISIBLE : View.GONE);
            iv_wc_true_heart.setVisibility(item.auth_info.faith ? View.VISIBLE : View.GONE);
            TextView tv_info = (TextView) helper.getView(R.id.tv_info);
            stringBuilder.setLength(0);
            // GIRL rows show city, height and occupation; other rows show city, occupation and
            // income, and empty fields are skipped. Example: for a GIRL row with city "A", an
            // empty height and occupation "B", the builder gets "A | " and then "B", giving "A |
            // B".
            if (item.base_info.sex == Entity_V1_Profile_GetInfo._SEX.GIRL.value) {
                if (!TextUtils.isEmpty(item.base_info.city)) {
                    stringBuilder.append(item.base_info.city).append(" | ");
                }
                if (!TextUtils.isEmpty(item.base_info.height)) {
                    stringBuilder.append(item.base_info.height).append(" | ");
                }
                if (!TextUtils.isEmpty(item.base_info.occupation)) {
                    stringBuilder.append(item.base_info.occupation);
                }
                tv_info.setText(stringBuilder.toString());
            } else {
                if (!TextUtils.isEmpty(item.base_info.city)) {
                    stringBuilder.append(item.base_info.city).append(" | ");
                }
                if (!TextUtils.isEmpty(item.base_info.occupation)) {
                    stringBuilder.append(item.base_info.occupation).append(" | ");
                }
                if (!TextUtils.isEmpty(item.base_info.income)) {
                    stringBuilder.append(item.base_info.income);
                }
                tv_info.setText(stringBuilder.toString());
            }
            // ts is treated as seconds; multiplying by the long literal 1000L gives milliseconds
            // in long arithmetic before building the Date, e.g. ts 90 becomes 90000 ms.
            helper.<TextView>getView(R.id.tv_introduce).setText(simpleDateFormat.format(new Date(item.ts * 1000L)));
        }

        /**
         * 显示爱心动画
         *
         * @param view
         */
        private void showHeartAnimation(final View view, final long target_user_id) {
            // Sends the heart request first, then shrinks the button to 80% and back in one 500 ms
            // run; the success or fail callback later rebinds the row and sets its final look.
            wcHeartbeatPresenter.get_V1_Heart_Do(getActivity(), false, target_user_id);
            AnimatorSet set = new AnimatorSet();
            set.playTogether(
                    ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 0.8f, 1.0f),
                    ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 0.8f, 1.0f)
            );
            set.setDuration(500).start();
            set.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                }
            });
        }
    }

    /**
     * Receives presenter results and applies them to mData, the adapter, the refresh spinner and
     * the empty-state view.
     */
    private class SimpleMyHeartbeatView extends MyHeartbeatView.AbsMyHeartbeatView {

        @Override
        public void on_V1_Heart_List(Entity_V1_Heart_List_Resp data, boolean refresh) {
            super.on_V1_Heart_List(data, refresh);
            // A missing or empty reply on refresh clears every row and stops the spinner; on load
            // more it leaves the rows untouched. In both cases loadMoreEnd marks that no further
            // page follows.
            if (data == null || data.list == null || data.list.size() <= 0) {

                if (refresh) {
                    mAdapter.removeAllHeaderView();
                    mData.clear();
                    mAdapter.setNewData(mData);
                    mAdapter.notifyDataSetChanged();
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                mAdapter.loadMoreEnd();
            } else {
                // A refresh replaces the rows and re-enables load more, while a load more appends
                // and reports completion. Example: with 20 rows loaded, a load-more page of 20
                // leaves 40 rows.
                if (refresh) {
                    mData.clear();
                }
                mData.addAll(data.list);
                mAdapter.notifyDataSetChanged();
                if (refresh) {
                    mSwipeRefreshLayout.setRefreshing(false);
                    mAdapter.setEnableLoadMore(true);
                } else {
                    mAdapter.loadMoreComplete();
                }
            }
            // The empty state is decided from mData after the update, so an empty load-more reply
            // on a non-empty list never shows it.
            if (mData.size() == 0) {
                ll_no_data.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
                switch (howDo) {
                    case ME_DO:
                        SpannableString ssb = new SpannableString("还没有你心动过的人哦~\n主动出击，立即寻找心动的TA");
                        // Colors the characters at offsets 11 to 15 of the tip and makes them
                        // clickable; both modes use the same offsets.
                        ssb.setSpan(new ForegroundColorSpan(Color.rgb(255, 104, 154)), 11, 16, Spannable.SPAN_INCLUSIVE_INCLUSIVE); //需要更改颜色的文字内容;
                        ClickableSpan clickableSpan = new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View widget) {
                                // Resets two stored user preferences to 0, then opens the home
                                // screen with fade transitions.
                                SPTools.getUserSP().put("fate_current_index", 0);
                                SPTools.getUserSP().put("key_wc_home_last_visit", 0);
                                Router.Home.createHomeStation().
                                        setAnimal(AnimalStation.ANIMAL_FADE, AnimalStation.ANIMAL_FADE)
                                        .start(getActivity());
                            }

                            @Override
                            public void updateDrawState(@NonNull TextPaint ds) {
                                super.updateDrawState(ds);
                                // Keeps the link color but drops the underline that ClickableSpan
                                // draws by default.
                                ds.setUnderlineText(false);
                            }
                        };
                        ssb.setSpan(clickableSpan, 11, 16, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        // Without LinkMovementMethod the TextView would not pass taps to the
                        // ClickableSpan.
                        tv_no_data_tip.setMovementMethod(LinkMovementMethod.getInstance());
                        tv_no_data_tip.setText(ssb);
                        break;
                    case DO_ME:
                        // Same construction as the ME_DO case, with a different tip text.
                        ssb = new SpannableString("暂时没有人心动你哦~\n主动出击，立即寻找心动的TA");
                        ssb.setSpan(new ForegroundColorSpan(Color.rgb(255, 104, 154)), 11, 16, Spannable.SPAN_INCLUSIVE_INCLUSIVE); //需要更改颜色的文字内容;
                        clickableSpan = new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View widget) {
                                SPTools.getUserSP().put("fate_current_index", 0);
                                SPTools.getUserSP().put("key_wc_home_last_visit", 0);
                                Router.Home.createHomeStation().setAnimal(AnimalStation.ANIMAL_FADE, AnimalStation.ANIMAL_FADE).start(getActivity());
                            }

                            @Override
                            public void updateDrawState(@NonNull TextPaint ds) {
                                super.updateDrawState(ds);
                                ds.setUnderlineText(false);
                            }
                        };
                        ssb.setSpan(clickableSpan, 11, 16, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        tv_no_data_tip.setMovementMethod(LinkMovementMethod.getInstance());
                        tv_no_data_tip.setText(ssb);
                        break;
                }
            } else {
                ll_no_data.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void on_V1_Heart_Do_Result_Success(Activity activity, Entity_V1_Heart_Do_Resp data, long target_user_id) {
            super.on_V1_Heart_Do_Result_Success(activity, data, target_user_id);
            // Marks the first row whose user id matches as hearted and rebinds it, which turns its
            // greet button into the message button; rows for other users are untouched.
            for (int i = 0; i < mData.size(); i++) {
                Entity_V1_Heart_List_Resp._Heartbeat heartbeat = mData.get(i);
                if (heartbeat != null) {
                    if (target_user_id == heartbeat.base_info.user_id) {
                        heartbeat.heart = true;
                        mAdapter.notifyItemChanged(i);
                        break;
                    }
                }
            }
        }

        @Override
        public void on_V1_Heart_Do_Result_Fail(long target_user_id) {
            super.on_V1_Heart_Do_Result_Fail(target_user_id);
            // Leaves the record unchanged but rebinds the matching row, so convert drops the white
            // pressed look from the greet click and the greet button returns.
            for (int i = 0; i < mData.size(); i++) {
                Entity_V1_Heart_List_Resp._Heartbeat heartbeat = mData.get(i);
                if (heartbeat != null) {
                    if (target_user_id == heartbeat.base_info.user_id) {
                        mAdapter.notifyItemChanged(i);
                        break;
                    }
                }
            }
        }

        @Override
        public void updateHeartError() {

        }

        @Override
        public void showLoading() {
            super.showLoading();
            // Shows a blocking loading indicator while the presenter works; hideLoading removes
            // it.
            showBlockLoading("加载中...");
        }

        @Override
        public void hideLoading() {
            super.hideLoading();
            hideBlockLoading();
        }
    }
}
