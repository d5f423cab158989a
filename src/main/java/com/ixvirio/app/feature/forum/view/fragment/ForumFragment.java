/*
 * Runs the forum home screen: a ViewPager of tab pages, a SmartTabLayout strip over it, and a
 * drop-down popup menu of actions. The tab order comes from the presenter's tab array, and init
 * records where the event and follow tabs landed. The presenter answers through the view callbacks
 * here, carrying notification counts, tab red-dot state and post permission. Those counts and any
 * activity results are passed on to each child page through the adapter. Tab clicks and page
 * selections record last-seen timestamps for the event and follow tabs. A red-dot group registered
 * in createView, and dropped in onDestroyView, re-queries the notification count when it fires.
 */
package com.ixvirio.app.feature.forum.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dorrotro.common.framwork.IView;
import com.dorrotro.common.router.Router;
import com.dorrotro.common.tools.SPTools;
import com.dorrotro.common.tools.TipDialogTools;
import com.dorrotro.lib.log.LogUtil;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.ixvirio.app.common.internal.di.modules.ActivityModule;
import com.ixvirio.app.common.view.fragment.BaseFragment;
import com.ixvirio.app.feature.forum.R;
import com.ixvirio.app.feature.forum.internal.di.components.DaggerForumActivityComponent;
import com.ixvirio.app.feature.forum.internal.di.components.ForumActivityComponent;
import com.ixvirio.app.feature.forum.internal.di.modules.ForumActivityModule;
import com.ixvirio.app.feature.forum.model.ForumDataNewNotificationModel;
import com.ixvirio.app.feature.forum.presenter.ForumHomePresenter;
import com.ixvirio.app.feature.forum.utils.ForumHelper;
import com.ixvirio.app.feature.forum.view.ForumHasNewNotificationView;
import com.ixvirio.app.feature.forum.view.ForumHomeView;
import com.ixvirio.app.feature.forum.view.RefreshNotificationListener;
import com.ixvirio.app.feature.forum.view.activity.ForumEventActivity;
import com.ixvirio.redpoint.RedDotGroup;
import com.ixvirio.redpoint.RedDotManager;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import com.ixvirio.app.feature.forum.constant.ForumConstant;
import com.ixvirio.app.feature.forum.model.ForumDataBaseModel;

/**
 * Acts as the presenter's view and as a notification listener, so the presenter, the child pages
 * and the host activity all call back into this one instance.
 */
public class ForumFragment extends BaseFragment implements View.OnClickListener, ForumHomeView, RefreshNotificationListener, ForumHasNewNotificationView, IView {

    private static final int FORUM_TAB_HOT = 0;
    private static final int FORUM_TAB_GROUP = 1;
    /**
     * 活动
     */
    public static final int FORUM_TAB_EVENT = 2;
    private static final String FORUM_NIGHT_THEME = "forum_night_theme";

    @Inject
    protected ForumHomePresenter mPresenter;

    @Inject
    protected ForumHelper mForumHelper;

    private PopupWindow mPwMenu;
    private FragmentPagerItemAdapter mAdapter;
    private ViewPager mViewPager;
    private SmartTabLayout mSmartTabLayout;
    /**
     * Page index selected when init builds the pager; setCurrentIndex only has an effect if it is
     * called before createView runs.
     */
    private int mCurrentPosition = 0;
    /**
     * Held weakly, so get() can return null once the listener is gone; onActivityResult checks for
     * that before using it.
     */
    private WeakReference<RefreshNotificationListener> mRefreshNotificationListenerWeak;
    private View mRootView = null;
    private FrameLayout mFlMessage;
    private FrameLayout mFlSetting;
    /**
     * The first model received is kept; later calls only copy their count into it, so
     * getNotificationModel keeps returning the same object.
     */
    private ForumDataNewNotificationModel mForumDataNewNotificationModel;
    private ForumActivityComponent mForumActivityComponent;
    /**
     * Both indexes stay -1 when the tab array lacks the tab; showNewEvent and showNewFollow then
     * do nothing, and hideTabRed never matches, because pager positions start at 0.
     */
    private int eventTabIndex = -1;
    private int followTabIndex = -1;
    /**
     * Non-null only between createView and onDestroyView.
     */
    private RedDotGroup forumRedDotGroup;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initializeInjector() {
        super.initializeInjector();
        // Combines the application component, an activity module for the host activity and the
        // forum module; inject then fills mPresenter and mForumHelper, which onAttach and
        // createView both call.
        mForumActivityComponent = DaggerForumActivityComponent.builder()
                .applicationComponent(getActivityComponent().application().getComponent())
                .activityModule(new ActivityModule(getActivity()))
                .forumActivityModule(new ForumActivityModule())
                .build();
        mForumActivityComponent.inject(this);
    }

    @Override
    protected View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // On restore this only logs how many fragments the activity's manager already holds; the
        // pager is rebuilt below regardless.
        if (savedInstanceState != null) {
            List<Fragment> list = getActivity().getSupportFragmentManager().getFragments();
            if (list != null) {
                LogUtil.d("savedInstanceState list {}", list.size());
            }

        }
        LogUtil.d("mRootView = {} savedInstanceState = {}", mRootView, savedInstanceState);

        // Inflated anew on every call, replacing any earlier root view.
        mRootView = inflater.inflate(R.layout.fragment_home_forum, container, false);
        mViewPager = (ViewPager) mRootView.findViewById(R.id.vp_forum);
        mSmartTabLayout = (SmartTabLayout) mRootView.findViewById(R.id.stl_forum_tab);
        initTitleBar();
        init();
        initMenu();
        // Relies on onAttach having already handed the presenter this view.
        mPresenter.getUserInfo();

        // The group's callback re-queries the notification count through getUpdate; ids 3 and 4
        // are the same red dots that showNewEvent and showNewFollow set.
        forumRedDotGroup = RedDotManager.registerGroup(redDotGroup -> getUpdate(), new int[]{3, 5, 4});

        return mRootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        mPresenter.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        mPresenter.stop();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        // Tab clicks and page changes both end in hideTabRed, so either way of reaching a tab
        // records its timestamp.
        mSmartTabLayout.setOnTabClickListener(onTabClickListener);
        mViewPager.addOnPageChangeListener(onPageChangeListener);
    }

    private Bundle createFragmentArgs(int categoryId) {
        final Bundle args = new Bundle();
        // Child pages read their category from the "extra_category_id" key.
        args.putInt("extra_category_id", categoryId);
        return args;
    }

    private void init() {
        // Maps tab keys to pages; only keys from the presenter's tab array are used, in that
        // array's order, and unknown keys are skipped. Example: ["hot","event","follow"] gives
        // pages 0 hot, 1 event, 2 follow, so eventTabIndex = 1 and followTabIndex = 2.
        Map<String, FragmentPagerItem> fragmentPagerItemMap = new HashMap<>();
        fragmentPagerItemMap.put("hot", FragmentPagerItem.of(getString(R.string.forum_tab_hot), ForumHotFragment.class, createFragmentArgs(ForumDataBaseModel.CATEGORY_ID_HOT)));
        fragmentPagerItemMap.put("follow", FragmentPagerItem.of(getString(R.string.forum_tab_attention), ForumHotFragment.class, createFragmentArgs(ForumDataBaseModel.CATEGORY_ID_FOLLOW)));
        fragmentPagerItemMap.put("refresh", FragmentPagerItem.of(getString(R.string.forum_tab_fresh), ForumHotFragment.class, createFragmentArgs(ForumDataBaseModel.CATEGORY_ID_FRESH)));
        // The event page is built without arguments, unlike the category pages.
        fragmentPagerItemMap.put("event", FragmentPagerItem.of(getString(R.string.forum_event_list_title), ForumEventListFragment.class));
        fragmentPagerItemMap.put("digest", FragmentPagerItem.of(getString(R.string.forum_tab_digest), ForumHotFragment.class, createFragmentArgs(ForumDataBaseModel.CATEGORY_ID_DIGEST)));
        final FragmentPagerItems pages = new FragmentPagerItems(getContext());
        for (String tab : mPresenter.getTabArray()) {
            FragmentPagerItem item = fragmentPagerItemMap.get(tab);
            if (item != null) {
                pages.add(item);
            }
            // pages.size() - 1 is the index of the item just added.
            if ("event".equals(tab)) {
                eventTabIndex = pages.size() - 1;
            }

            if ("follow".equals(tab)) {
                followTabIndex = pages.size() - 1;
            }
        }

        // Every page that is a RefreshNotificationListener gets a weak reference to this fragment
        // when it is instantiated, so it can call onRefreshNotification here.
        mAdapter = new FragmentPagerItemAdapter(getChildFragmentManager(), pages) {
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                Object object = super.instantiateItem(container, position);
                if (object instanceof RefreshNotificationListener) {
                    ((RefreshNotificationListener) object).setRefreshNotificationListener(new WeakReference<>(ForumFragment.this));
                }
                return object;
            }
        };
        mViewPager.setAdapter(mAdapter);
        // Keeps every page created while offscreen, so the loops over getPage reach each one; with
        // zero pages the limit falls back to 4.
        mViewPager.setOffscreenPageLimit(mAdapter.getCount() > 0 ? mAdapter.getCount() : 4);
        mSmartTabLayout.setViewPager(mViewPager);
        mViewPager.setCurrentItem(mCurrentPosition);

        // Runs the selection handler once after layout, so the starting page's timestamp is
        // recorded even when no page change occurs.
        mViewPager.post(() -> onPageChangeListener.onPageSelected(mCurrentPosition));
    }

    private void initMenu() {
        View view = View.inflate(getContext(), R.layout.popuwindow_forum_home_menu, null);
        mFlMessage = (FrameLayout) view.findViewById(R.id.fl_message);
        mFlSetting = (FrameLayout) view.findViewById(R.id.fl_setting);
        // Passing true makes the popup focusable. Together with outside touch and a background
        // drawable, a tap outside the popup dismisses it.
        mPwMenu = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPwMenu.setOutsideTouchable(true);
        mPwMenu.setBackgroundDrawable(getResources().getDrawable(R.drawable.transparent));
        //设置监听、事件

        view.findViewById(R.id.ll_post).setOnClickListener(this);

        view.findViewById(R.id.ll_message).setOnClickListener(this);

        view.findViewById(R.id.ll_setting).setOnClickListener(this);

        view.findViewById(R.id.ll_event).setOnClickListener(this);

        //发布中心
        view.findViewById(R.id.ll_post_center).setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are acted on; other result codes are neither handled here nor
        // passed on to pages.
        if (Activity.RESULT_OK == resultCode) {
            if (requestCode == ForumConstant.ACTIVITY_REQUEST_GROUP_CODE) {
                //请求码21：清零通知数量
                if (mRefreshNotificationListenerWeak != null && mRefreshNotificationListenerWeak.get() != null) {
                    // The listener is either the host activity or whatever
                    // setRefreshNotificationListener last stored.
                    ForumDataNewNotificationModel forumDataNewNotificationModel = mRefreshNotificationListenerWeak.get().getNotificationModel();
                    if (forumDataNewNotificationModel != null) {
                        forumDataNewNotificationModel.setCount(0);
                    }
                }
            }

            // Forwards the result to every created page, so child fragments also see results
            // delivered to this fragment.
            if (mAdapter != null) {
                for (int i = 0; i < mAdapter.getCount(); i++) {
                    Fragment fragment = mAdapter.getPage(i);
                    if (fragment != null) {
                        fragment.onActivityResult(requestCode, resultCode, data);
                    }

                }
            }
        }

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The same fallback appears in onAttach and onHiddenChanged; it only fills an empty
        // reference, so a listener set earlier is kept.
        if (mRefreshNotificationListenerWeak == null) {
            Activity activity = getActivity();
            if (activity != null && !activity.isFinishing()) {
                if (activity instanceof RefreshNotificationListener) {
                    setRefreshNotificationListener(new WeakReference<>(((RefreshNotificationListener) activity)));
                }
            }
        }
    }

    public void setCurrentIndex(int sortIndex) {
        mCurrentPosition = sortIndex;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Hands the presenter its view before createView's presenter calls.
        mPresenter.setView(this);
        if (mRefreshNotificationListenerWeak == null) {
            Activity activity = getActivity();
            if (activity != null && !activity.isFinishing()) {
                if (activity instanceof RefreshNotificationListener) {
                    setRefreshNotificationListener(new WeakReference<>(((RefreshNotificationListener) activity)));
                }
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.destroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the group callback from querying counts after the view is gone.
        RedDotManager.unRegisterGroup(forumRedDotGroup);
        forumRedDotGroup = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        mPresenter.resume();
        // The top-bar red check runs only while the fragment is shown; checkUserInfo runs on every
        // resume.
        if (!isHidden()) {
            mPresenter.checkTopBarMenuRed();
        }
        mPresenter.checkUserInfo();
    }

    @Override
    public void onPause() {
        super.onPause();
        mPresenter.pause();
    }

    /**
     * Works as a toggle: calling it while the popup is shown closes it instead of reopening it.
     */
    public void showMenu(View v) {
        if (mPwMenu != null) {
            if (mPwMenu.isShowing()) {
                mPwMenu.dismiss();
                return;
            }
            // 在下面弹出
            mPwMenu.showAsDropDown(v);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only on becoming visible again does this re-query the notification count and user info.
        if (!hidden) {
            if (mRefreshNotificationListenerWeak == null) {
                Activity activity = getActivity();
                if (activity != null && !activity.isFinishing()) {
                    if (activity instanceof RefreshNotificationListener) {
                        setRefreshNotificationListener(new WeakReference<>(((RefreshNotificationListener) activity)));
                    }
                }
            }
            //查询数量-红点
            mPresenter.getNotificationCount();
            mPresenter.checkUserInfo();
        }
    }

    @Override
    protected void onVisibleToUserChanged(boolean isVisibleToUser) {
        super.onVisibleToUserChanged(isVisibleToUser);
    }

    @Override
    protected void onWindowFirstShow() {
        super.onWindowFirstShow();
    }

    @Override
    public void onClick(View v) {
        // Each menu item starts its own screen, and the popup is dismissed after any click.
        int id = v.getId();
        if (R.id.ll_post == id) {
            goToPost();
        } else if (R.id.ll_message == id) {
            Router.Forum.createForumNotificationStation().start(this);
        } else if (R.id.ll_setting == id) {
            Router.Forum.createForumSettingStation().start(this);
        } else if (R.id.ll_event == id) {
            startActivity(new Intent(v.getContext(), ForumEventActivity.class));
        } else if (R.id.ll_post_center == id) {
            // The review page address is read from app preferences, with a built-in default when
            // the key is absent.
            String checkUrl = SPTools.getAppSP().getString("config_url_snapper_check", "https://review.example/h5_lovertalk_check/#/");
            LogUtil.d("审贴地址={}", checkUrl);
            Router.Common.createWebViewStation().setUrl(checkUrl).start(this);
        }
        mPwMenu.dismiss();
    }

    /**
     * 发布的地方
     */
    private void goToPost() {
        // Checks run in order: has a lover, then registered, then the level time gate. Only when
        // all pass does presenter.addCheck run; canPost is the view callback that opens the post
        // editor.
        if (!mForumHelper.isHasLover()) {
            TipDialogTools.showError(getContext(), R.string.forum_profile_no_lover, 1500L);
            return;
        }
        if (!mForumHelper.isRegister()) {
            //未注册
            Router.Forum.createForumRegisterStation().start(this);
            return;
        }
        if (!mForumHelper.isCan(mForumHelper.getTopicAddLevelSeconds())) {
            //不可以发帖
            mForumHelper.showTipDialog(getContext(), mForumHelper.getTopicAddLevelSeconds(), 3);
        } else {
            //可以发帖
            mPresenter.addCheck();
        }


    }

    /**
     * Clicking the tab already shown refreshes its page if it is Refreshable; every click also
     * records the tab's timestamp.
     */
    final private SmartTabLayout.OnTabClickListener onTabClickListener = new SmartTabLayout.OnTabClickListener() {
        @Override
        public void onTabClicked(int position) {
            if (position == mViewPager.getCurrentItem()) {
                final Fragment fragment = mAdapter.getPage(position);
                if (fragment instanceof Refreshable) {
                    ((Refreshable) fragment).refresh();
                }
            }
            hideTabRed(position);
        }
    };

    /**
     * viewpager回调
     */
    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            hideTabRed(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Each page is passed the incoming model, not the stored one.
     */
    @Override
    public void showNewNotificationCount(ForumDataNewNotificationModel forumDataNewNotificationModel) {
        //保存
        if (mForumDataNewNotificationModel == null) {
            mForumDataNewNotificationModel = forumDataNewNotificationModel;
        } else {
            mForumDataNewNotificationModel.setCount(forumDataNewNotificationModel.getCount());
        }
        LogUtil.d("count {}", forumDataNewNotificationModel.getCount());
        if (mAdapter != null) {
            for (int i = 0; i < mAdapter.getCount(); i++) {
                Fragment fragment = mAdapter.getPage(i);
                if (fragment instanceof ForumHasNewNotificationView) {
                    ((ForumHasNewNotificationView) fragment).updateCount(forumDataNewNotificationModel);
                }

            }

        }
    }

    @Override
    public void showNewEvent(boolean hasRed) {
        // Sets red dot 3 only when the event tab exists.
        if (eventTabIndex >= 0) {
            RedDotManager.getRedDotInstance(3).setHasNew(hasRed);
        }
    }

    @Override
    public void showNewFollow(boolean hasRed) {
        // Sets red dot 4 only when the follow tab exists.
        if (followTabIndex >= 0) {
            RedDotManager.getRedDotInstance(4).setHasNew(hasRed);
        }
    }

    @Override
    public Context getViewContext() {
        return getActivity();
    }

    @Override
    public void setRefreshNotificationListener(WeakReference<RefreshNotificationListener> listener) {
        mRefreshNotificationListenerWeak = listener;

    }

    /**
     * Skipped while hidden or detached; onHiddenChanged fetches the count when the fragment is
     * shown again.
     */
    @Override
    public void onRefreshNotification() {
        //可见并且是被add过，才允许加载
        if (!isHidden() && isAdded()) {
            mPresenter.getNotificationCount();
        }
    }

    @Override
    public ForumDataNewNotificationModel getNotificationModel() {
        return mForumDataNewNotificationModel;
    }

    @Override
    public void updateCount(ForumDataNewNotificationModel forumDataNewNotificationModel) {
        LogUtil.d("count {}", forumDataNewNotificationModel.getCount());
        if (mAdapter != null) {
            for (int i = 0; i < mAdapter.getCount(); i++) {
                Fragment fragment = mAdapter.getPage(i);
                if (fragment instanceof ForumHasNewNotificationView) {
                    ((ForumHasNewNotificationView) fragment).updateCount(forumDataNewNotificationModel);
                }

            }

        }
    }

    /**
     * Positions other than the event and follow indexes do nothing.
     */
    public void hideTabRed(int pos) {
        //如果是该tab位置，就更新时间戳
        if (pos == eventTabIndex) {
            mPresenter.updateEventLastUpdateTs();
        } else if (pos == followTabIndex) {
            mPresenter.updateFollowLastUpdateTs();
        }
    }

    @Override
    public void showHideTabRedViewByTab(int tab, boolean isShow) {
        // Tab code 10 maps to the event tab and 11 to the follow tab; other codes are ignored.
        if (tab == 10) {
            showHideTabRedViewByPos(eventTabIndex, isShow);
        } else if (tab == 11) {
            showHideTabRedViewByPos(followTabIndex, isShow);
        }
    }

    /**
     * 社区未读回调，空实现
     *
     * @param hasUnread
     * @param unreadCont
     */
    @Override
    public void setCommunityUnread(boolean hasUnread, int unreadCont) {

    }

    @Override
    public void canPost() {
        Router.Forum.createForumPostStation().start(this);
    }

    @Override
    public void showLoading() {
        showBlockLoading();
    }

    @Override
    public void hideLoading() {
        hideBlockLoading();
    }

    private void showHideTabRedViewByPos(int pos, boolean isShow) {
        // Returns when the strip is not built or has no tab at pos, which covers a -1 index.
        if (mSmartTabLayout == null || mSmartTabLayout.getTabAt(pos) == null) {
            return;
        }
        // Each tab view is expected to contain tab_red_iv; hiding uses GONE, so the hidden dot
        // takes no space.
        View redViewHolder = mSmartTabLayout.getTabAt(pos).findViewById(R.id.tab_red_iv);
        if (isShow) {
            redViewHolder.setVisibility(View.VISIBLE);
        } else {
            redViewHolder.setVisibility(View.GONE);
        }
    }

    /**
     * Pages implement this to reload when their tab is clicked again while already shown.
     */
    public interface Refreshable {
        void refresh();
    }

    /**
     * 刷新数据
     */
    public void getUpdate() {
        mPresenter.getNotificationCount();
    }
}
