package com.ixvirio.app.xlove.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.dorrotro.common.router.Router;
import com.dorrotro.lib.eventbus.EventBus;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.ui.util.StatusBarHelper;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentStatePagerItemAdapter;
import com.ixvirio.app.R;
import com.ixvirio.app.common.utils.BadgeUtils;
import com.ixvirio.app.common.utils.StatusBarUtil;
import com.ixvirio.app.common.view.fragment.BaseFragment;
import com.ixvirio.app.xlove.constant.XLConstant;
import com.ixvirio.app.xlove.dynamic.entity.PublishBody;
import com.ixvirio.app.xlove.dynamic.entity.SquareTabsEntity;
import com.ixvirio.app.xlove.dynamic.entity.TabRedPointEntity;
import com.ixvirio.app.xlove.dynamic.event.HideRedPointEvent;
import com.ixvirio.app.xlove.dynamic.event.PublishEvent;
import com.ixvirio.app.xlove.dynamic.event.SquareRedDotEvent;
import com.ixvirio.app.xlove.dynamic.fragment.DynamicFragment;
import com.ixvirio.app.xlove.dynamic.presenter.HomeSquarePresenter;
import com.ixvirio.app.xlove.dynamic.view.HomeSquareView;
import com.ixvirio.app.xlove.event.BottomTabRedDotEvent;

import java.util.ArrayList;
import java.util.List;

public class SquareFragment extends BaseFragment implements HomeSquareView, HideRedPointEvent, SquareRedDotEvent, PublishEvent {
    public static final String TAG = SquareFragment.class.getName();

    private View ll_parent;
    private View statusBar;
    private SmartTabLayout mSmartTabLayout;
    private ViewPager mViewPager;
    private HomeSquarePresenter presenter;
    private List<Tabs> tabs = new ArrayList<>();
    private List<SquareTabsEntity.TabList> tabList;
    private FragmentStatePagerItemAdapter mAdapter;
    private int selectIndex = -1;
    private int defaultIndex = 0;
    private int defaultTabId = 0;
    private int currentIndex = 0;
    private RelativeLayout rlTrendsMsg;
    private ImageView ivTrendsMsg;
    private TextView tvTrendsUnread;
    private boolean pageIsShow = false;
    private boolean isFirstLoad = true;

    public class Tabs {
        public String id = "";
        public FragmentPagerItem fragmentPagerItem;

        public Tabs(String id, FragmentPagerItem fragmentPagerItem) {
            this.id = id;
            this.fragmentPagerItem = fragmentPagerItem;
        }
    }

    @Override
    protected View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_square, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.register(this);
        initView(view);
        bindListen();
        presenter = new HomeSquarePresenter();
        presenter.setView(this);
    }

    private void initView(View view) {
        ll_parent = view.findViewById(R.id.ll_parent);
        statusBar = view.findViewById(R.id.statusBar);
        StatusBarUtil.setTransparentForImageViewInFragment(getActivity(), statusBar);
        mSmartTabLayout = view.findViewById(R.id.stl_square_home_tab);
        mViewPager = view.findViewById(R.id.vp_square);
        rlTrendsMsg = view.findViewById(R.id.rl_trends_msg);
        ivTrendsMsg = view.findViewById(R.id.iv_trends_msg);
        tvTrendsUnread = view.findViewById(R.id.tv_trends_unread);
    }

    private void bindListen() {
        ll_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAdapter != null && mAdapter.getPage(mViewPager.getCurrentItem()) instanceof DynamicFragment) {
                    ((DynamicFragment) mAdapter.getPage(mViewPager.getCurrentItem())).scrollTop();
                }
            }
        });
        mSmartTabLayout.setOnTabClickListener(onTabClickListener);
        mViewPager.addOnPageChangeListener(onPageChangeListener);
        rlTrendsMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.Xlove.createDynamicTrendsNoticeActivityStation().start(getContext());
            }
        });
    }

    private void updateMsgCountView() {
        if (XLConstant.trendsNoticeCnt <= 0) {
            tvTrendsUnread.setVisibility(View.GONE);
        } else {
            tvTrendsUnread.setVisibility(View.VISIBLE);
            BadgeUtils.show(tvTrendsUnread, XLConstant.trendsNoticeCnt);
        }
        showTabRedPoint(XLConstant.squareRedPointEntity);
    }


    @Override
    public void onResume() {
        super.onResume();
        StatusBarHelper.setStatusBarLightMode(getActivity());
    }

    @Override
    protected void onVisibleToUserChanged(boolean visibleToUser) {
        super.onVisibleToUserChanged(visibleToUser);
        if (visibleToUser) {
            pageIsShow = true;
            StatusBarHelper.setStatusBarLightMode(getActivity());
            presenter.getSquareTabs();
            isFirstLoad = false;
            updateMsgCountView();
        } else {
            pageIsShow = false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.unregister(this);
    }

    private void initData() {
        FragmentPagerItems pages = new FragmentPagerItems(getContext());
        for (Tabs tab : tabs) {
            pages.add(tab.fragmentPagerItem);
        }
        mAdapter = new FragmentStatePagerItemAdapter(getChildFragmentManager(), pages);
        mViewPager.setAdapter(mAdapter);
        mViewPager.setOffscreenPageLimit(mAdapter.getCount() > 0 ? mAdapter.getCount() : 2);
        mSmartTabLayout.setViewPager(mViewPager);
        mViewPager.setCurrentItem(selectIndex);
    }

    @NonNull
    private Bundle createFragmentArgs(int id) {
        Bundle args = new Bundle();
        args.putInt("tab_id", id);
        return args;
    }


    @Override
    public void updateTrendNoticeCount() {
        updateMsgCountView();
    }

    @Override
    public void showTabs(SquareTabsEntity squareTabsEntity) {
        tabs.clear();
        tabList = squareTabsEntity.getList();
        for (int i = 0; i < tabList.size(); i++) {
            if (tabList.get(i).isIsDefault()) {
                if (selectIndex == -1) {
                    selectIndex = i;
                    defaultIndex = selectIndex;
                    defaultTabId = tabList.get(selectIndex).getTabId();
                } else {
                    selectIndex = currentIndex;
                }
                LogUtil.d("selectIndex:{}", selectIndex);
            }
            String tabName = tabList.get(i).getTabName();
            int tabId = tabList.get(i).getTabId();
            tabs.add(new Tabs(String.valueOf(tabId), FragmentPagerItem.of(tabName, DynamicFragment.class, createFragmentArgs(tabId))));
        }
        initData();
    }

    @Override
    public void jumpDynamicList(PublishBody postBody, int sendStatus, List<String> fullPathImageList) {
        LogUtil.d("publishDynamic index:{}", sendStatus);
        if (sendStatus == 2) {
            mViewPager.setCurrentItem(defaultIndex);
            //动态列表发布成功，需要发送事件更新
            EventBus.postMain(PublishEvent.class).PublishDynamic(postBody, defaultTabId, fullPathImageList);
        }
    }

    @Override
    public void jumpToHomePublishDynamic(boolean result) {

    }

    @Override
    public void hideRedPoint(int tabId, boolean reportClick) {
        for (int i = 0; i < tabList.size(); i++) {
            if (tabId == tabList.get(i).getTabId()) {
                hideTabPoint(i);
            }
        }
        int index = -1;
        if (XLConstant.showSquareViewCountBadge()) {
            for (int i = 0; i < XLConstant.squareRedPointEntity.getList().size(); i++) {
                if (tabId == XLConstant.squareRedPointEntity.getList().get(i).getTab_id()) {
                    index = i;
                }
            }
        }
        if (index >= 0) {
            XLConstant.squareRedPointEntity.getList().remove(index);
            EventBus.postMain(BottomTabRedDotEvent.class).updateSquareRedDotEvent(false);
        }

        if (reportClick) {
            presenter.reportSquareUpload(tabId, 1);
        }
    }

    /**
     * 显示红点
     */
    @Override
    public void showTabRedPoint(TabRedPointEntity entity) {
        if (entity == null) {
            return;
        }
        List<TabRedPointEntity.RedPointList> list = entity.getList();
        if (list == null || list.size() == 0 ) {
            return;
        }
        list = new ArrayList<>(list);
        if (tabList == null || tabList != null && tabList.size() <= 0) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            int redTabId = list.get(i).getTab_id();

            for (int j = 0; j < tabList.size(); j++) {
                if (redTabId == tabList.get(j).getTabId()) {
                    // 红点的tab_id为当前可见页且是关注tab时：距上次请求超过2秒则显示红点并刷新列表，否则隐藏红点
                    if (redTabId == getCurrentTabId() && pageIsShow && redTabId == 2) {

                        if (XLConstant.squareFollowListRequestLastTs + 2000 < System.currentTimeMillis()) {
                            showTabPoint(j, true, list.get(i).getStyle(), list.get(i).getValue());
                            if (mAdapter.getPage(mViewPager.getCurrentItem()) instanceof DynamicFragment) {
                                ((DynamicFragment) mAdapter.getPage(mViewPager.getCurrentItem())).autoRefresh();
                            }
                        } else {
                            hideRedPoint(redTabId, false);
                        }
                    } else {
                        showTabPoint(j, true, list.get(i).getStyle(), list.get(i).getValue());
                    }
                }
            }
        }
    }

    private int getCurrentTabId() {
        if (tabList == null || tabList != null && tabList.size() <= 0) {
            return -1;
        }
        if (tabList.size() >= (currentIndex + 1)) {
            return tabList.get(currentIndex).getTabId();
        } else {
            return -1;
        }
    }

    /**
     * 隐藏红点
     */
    public void hideTabPoint(int position) {
        showTabPoint(position, false, -1, "");
    }

    public void showTabPoint(int position, boolean show, int redCountStyle, String redCountValue) {
        if (isAdded()) {
            if (position > tabList.size()) {
                return;
            }

            if (mSmartTabLayout != null) {
                if (mSmartTabLayout.getTabAt(position) != null) {
                    TextView unreadView = (TextView) mSmartTabLayout.getTabAt(position).findViewById(R.id.square_red_count);
                    LogUtil.d("更新红点个数={}",show);
                    if (show) {
                        unreadView.setVisibility(View.VISIBLE);
                        if (redCountStyle == 0 || TextUtils.isEmpty(redCountValue)) {
                            
                        } else {
                            unreadView.setText(redCountValue);
                        }
                    } else {
                        unreadView.setVisibility(View.GONE);
                        unreadView.setText(redCountValue);
                    }
                }
            }
        }
    }

    /**
     * 根据位置显示或隐藏新消息提示
     */
    private void showHideTabRedViewByPos(int position, boolean show) {
        if (mSmartTabLayout != null) {
            if (mSmartTabLayout.getTabAt(position) != null) {
                View tabView = mSmartTabLayout.getTabAt(position);
                View tvUnread = tabView.findViewById(R.id.square_red_count);
                tvUnread.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_forum_new_red_text));
                if (show) {
                    tvUnread.setVisibility(View.VISIBLE);
                } else {
                    tvUnread.setVisibility(View.GONE);
                }
            }
        }
    }

    private SmartTabLayout.OnTabClickListener onTabClickListener = new SmartTabLayout.OnTabClickListener() {
        @Override
        public void onTabClicked(int position) {
            LogUtil.d("onTabClicked:{}", position);
            mViewPager.setCurrentItem(position, false);
        }
    };

    @Override
    public void PublishDynamic(PublishBody postBody, int tabId, List<String> fullPathImageList) {

    }

    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            currentIndex = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };
}
