/*
 * Party home screen: a tab strip over a pager of room-list pages, plus buttons to create or search
 * for a room. HomePartyPresenter fetches the tab list and calls back into showTabs, which rebuilds
 * the Tabs list and hands it to initData to create the pager adapter. The create button runs a
 * chain of guards: fast click, join eligibility, an already running PartyRoomService, and the
 * senior room id from the room config. Depending on the result it shows an info dialog, a popup
 * menu, or the presenter's user check, whose userCheckPast callback leads to createRoom. Search
 * goes through a dialog that queries mixerRepository and follows the found room id.
 */
package com.ixvirio.app.xlove.party.fragment;

import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.lxj.xpopup.XPopup;
import com.dorrotro.common.event.ApplicationEvent;
import com.dorrotro.common.event.EnterRoomCheckEvent;
import com.dorrotro.common.executor.net.DefaultSubscriber;
import com.dorrotro.common.router.Router;
import com.dorrotro.common.tools.SPTools;
import com.dorrotro.lib.eventbus.EventBus;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.ui.util.StatusBarHelper;
import com.dorrotro.lib.utils.AppUtils;
import com.dorrotro.lib.utils.ServiceUtils;
import com.dorrotro.lib.utils.SizeUtils;
import com.dorrotro.lib.utils.ToastUtils;
import com.dorrotro.lib.utils.Utils;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentStatePagerItemAdapter;
import com.ixvirio.app.R;
import com.ixvirio.app.common.utils.StatusBarUtil;
import com.ixvirio.app.common.view.fragment.BaseFragment;
import com.ixvirio.app.xlove.party.PartyCommon;
import com.ixvirio.app.xlove.party.PartyRoomService;
import com.ixvirio.app.xlove.party.dialog.CommonCenterDialog;
import com.ixvirio.app.xlove.party.dialog.PartyRoomSearchDialog;
import com.ixvirio.app.xlove.party.entity.PartyRoomTabsEntity;
import com.ixvirio.app.xlove.party.entity.RoomConfigEntity;
import com.ixvirio.app.xlove.party.entity.RoomInfoEntity;
import com.ixvirio.app.xlove.party.event.RealNameCheckEvent;
import com.ixvirio.app.xlove.party.presenter.HomePartyPresenter;
import com.ixvirio.app.xlove.party.repository.PartyMixerApi;
import com.ixvirio.app.xlove.party.repository.PartyMixerRemoteDataSource;
import com.ixvirio.app.xlove.party.repository.PartyMixerRepository;
import com.ixvirio.app.xlove.party.view.HomePartyView;
import com.ixvirio.app.xlove.utils.WCAuthHelper;
import com.ixvirio.app.xlove.view.activity.XLoveMainActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 我的派对首页
 */
public class HomePartyFragment extends BaseFragment implements HomePartyView {
    public static final String TAG = "com.ixvirio.app.xlove.party.fragment.HomePartyFragment";

    private ImageView imageViewCreate;
    private ImageView imageViewSearch;
    private ImageView imageViewMsg;
    private TextView tvUnReadMsg;
    private SmartTabLayout mSmartTabLayout;
    private ViewPager mViewPager;
    private View mRootView;
    private FragmentStatePagerItemAdapter mAdapter;
    private ImageView ivBack;
    private View re_action;
    private View viewStatusBar;
    private TextView tvEnterHighRoom;
    private TextView tvCreateNormalRoom;

    private HomePartyPresenter presenter;
    private PopupWindow menuPopWindow;
    private List<PartyRoomTabsEntity.TabList> tabList;
    private List<Tabs> tabs = new ArrayList<>();
    /**
     * Index of the page to show after the tabs are built; -1 means no default tab has been seen
     * yet.
     */
    private int selectIndex = -1;
    /**
     * Last page reported by onPageSelected; later tab reloads use it to stay on the user's page.
     */
    private int currentIndex = 0;
    /**
     * Senior room id copied from the room config on the last create click; the menu's high-room
     * option sends it.
     */
    private int seniorRid = 0;
    private SoundPool soundPool;
    private int load;
    private PartyMixerRepository mixerRepository = new PartyMixerRepository(new PartyMixerRemoteDataSource(new PartyMixerApi()));
    private PartyMixerRepository roomRepository = new PartyMixerRepository(new PartyMixerRemoteDataSource(new PartyMixerApi()));

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the SoundPool built in onViewCreated, together with the sample loaded into it.
        soundPool.release();
    }

    @Override
    public void onResume() {
        super.onResume();
        StatusBarHelper.setStatusBarLightMode(getActivity());
    }

    @Override
    protected void initializeInjector() {
        super.initializeInjector();
    }

    @Override
    protected View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_home_party, container, false);
        StatusBarHelper.setStatusBarLightMode(getActivity());
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must run before bindListen, because bindListen attaches listeners to the views
        // that initView looks up.
        initView();
        bindListen();
        presenter = new HomePartyPresenter();
        presenter.setView(this);
        // First tab load; the resulting showTabs callback builds the pager pages.
        presenter.getRoomTabs();
        // onViewCreated can run again on the same fragment instance when its view is recreated, so
        // any pool from an earlier view is released before a new one is built.
        if (soundPool != null) {
            soundPool.release();
        }
        // One stream at a time, routed through the legacy alarm stream type.
        soundPool = new SoundPool.Builder()
                .setMaxStreams(1)
                .setAudioAttributes(
                        new AudioAttributes.Builder()
                                .setLegacyStreamType(AudioManager.STREAM_ALARM)
                                .build()
                ).build();
        // SoundPool.load returns the sample id; 1 is the priority argument.
        load = soundPool.load(getActivity(),
                R.raw.voice_chat_list, 1);
    }

    @Override
    protected void onVisibleToUserChanged(boolean isVisibleToUser) {
        super.onVisibleToUserChanged(isVisibleToUser);
        // Every time the page becomes visible again, the tabs and room config are fetched anew,
        // which rebuilds the pager through showTabs.
        if (isVisibleToUser) {
            StatusBarHelper.setStatusBarLightMode(getActivity());
            presenter.getRoomTabs();
            presenter.getRoomConfig();
            EventBus.postMain(ApplicationEvent.class).onGlobalNoticeCheck(getActivity());
        }
    }

    private void initView() {
        StatusBarUtil.setTransparentForImageViewInFragment(getActivity(), mRootView.findViewById(R.id.statusBar));
        ivBack = mRootView.findViewById(R.id.iv_back);
        re_action = mRootView.findViewById(R.id.re_action);
        imageViewCreate = mRootView.findViewById(R.id.iv_createRoom);
        imageViewSearch = mRootView.findViewById(R.id.iv_searchRoom);
        tvUnReadMsg = mRootView.findViewById(R.id.tv_unread);
        mSmartTabLayout = mRootView.findViewById(R.id.stl_party_home_tab);
        mViewPager = mRootView.findViewById(R.id.vp_party);
    }

    private void initData() {
        FragmentPagerItems pages = new FragmentPagerItems(getContext());
        // The iterable is the field tabs; the loop variable of the same name only shadows it
        // inside the body.
        for (Tabs tabs : tabs) {
            pages.add(tabs.fragmentPagerItem);
        }
        mAdapter = new FragmentStatePagerItemAdapter(getChildFragmentManager(), pages);
        mViewPager.setAdapter(mAdapter);
        // Keeps every tab page alive off screen, and falls back to 2 when there are no pages. For
        // example, with 5 tabs the limit is 5.
        int limit = 2;
        if (mAdapter.getCount() > 0) {
            limit = mAdapter.getCount();
        }
        mViewPager.setOffscreenPageLimit(limit);
        mSmartTabLayout.setViewPager(mViewPager);
        // If no tab was ever marked default, selectIndex is still -1, which ViewPager clamps to
        // the first page.
        mViewPager.setCurrentItem(selectIndex);
    }

    private void bindListen() {
        mSmartTabLayout.setOnTabClickListener(onTabClickListener);
        mViewPager.addOnPageChangeListener(onPageChangeListener);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back closes every activity except XLoveMainActivity.
                AppUtils.finishOtherActivities(XLoveMainActivity.class);
            }
        });
        imageViewCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The guards run in order, and each one ends the click on failure: first the
                // fast-click check, then the join eligibility check.
                if (PartyCommon.isFastClick()) {
                    return;
                }
                if (!PartyCommon.isCanJoinParty()) {
                    return;
                }
                // While a PartyRoomService is running the user is already in a room, so an
                // acknowledge-only dialog is shown instead of a create flow.
                if (ServiceUtils.isServiceRunning(PartyRoomService.class)) {
                    CommonCenterDialog centerDialog = new CommonCenterDialog(getContext());
                    centerDialog.setContent("你正处于派对房间，不能创建房间哦~");
                    centerDialog.hasCancel(false);
                    centerDialog.setEnsureText("我知道了");
                    centerDialog.setOnClickListener(new CommonCenterDialog.OnClickListener() {
                        @Override
                        public void ensureClick(CommonCenterDialog dialog) {
                            dialog.dismiss();
                        }

                        // The dialog has no cancel button (hasCancel(false)), so this stays empty.
                        @Override
                        public void cancelClick(CommonCenterDialog dialog) {
                        }
                    });
                    new XPopup.Builder(getContext()).asCustom(centerDialog).show();
                } else {
                    // A zero senior room id skips the menu and goes straight to the create check.
                    // Any other id, or a missing config, opens the menu. When the config is
                    // missing, seniorRid keeps the value from an earlier click, or 0.
                    RoomConfigEntity entity = PartyCommon.getRoomConfig();
                    if (entity != null) {
                        seniorRid = entity.getSeniorRid();
                        if (seniorRid == 0) {
                            presenter.userCheckStatus(true, false);
                        } else {
                            showRoomCreateMenu();
                        }
                    } else {
                        showRoomCreateMenu();
                    }
                }
            }
        });

        imageViewSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRoomSearchDialog();
            }
        });
    }

    // 房间搜索
    private void showRoomSearchDialog() {
        PartyRoomSearchDialog searchDialog = new PartyRoomSearchDialog(getActivity());
        searchDialog.setClickListener(new PartyRoomSearchDialog.EnsureClickListener() {
            @Override
            public void enterDismiss(RoomInfoEntity info) {
                if (info == null) {
                    return;
                }
                searchRoomEnterLogic(info);
            }

            @Override
            public void ensureClick(PartyRoomSearchDialog dialog, String roomNum) {
                // An empty room number stops here with a prompt and sends no request.
                if (roomNum.isEmpty()) {
                    ToastUtils.showShort("请输入房间号");
                    return;
                }
                mixerRepository.searchRoom(new DefaultSubscriber<RoomInfoEntity>() {
                    @Override
                    public void onNext(RoomInfoEntity roomInfoEntity) {
                        // A null result, a missing room info, or a rid of 0 or below all count as
                        // not found, and the dialog stays open.
                        if (roomInfoEntity == null || roomInfoEntity.getRoomInfo() == null || roomInfoEntity.getRoomInfo().getRid() <= 0) {
                            ToastUtils.showShort("房间不存在");
                            return;
                        }
                        // Hands the found room to the dialog's dismiss logic; enterDismiss below
                        // is the callback that receives a room entity.
                        searchDialog.logicDismiss(true, roomInfoEntity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Toasts only when PartyCommon.commonRequestErr returns a non-empty
                        // message.
                        String errTips = PartyCommon.commonRequestErr(getContext(), true, 663903, e);
                        if (!errTips.isEmpty()) {
                            ToastUtils.showShort(errTips);
                        }
                    }
                }, roomNum);
            }
        });
        new XPopup.Builder(getContext())
                .isDestroyOnDismiss(true) //设置dialog销毁
                .autoOpenSoftInput(true)
                .moveUpToKeyboard(true) //设置dialog移动到软键盘
                .hasShadowBg(true) //设置dialog阴影背景
                .asCustom(searchDialog).show();
    }

    private void searchRoomEnterLogic(RoomInfoEntity info) {
        // Joins by the rid of the room returned from the search.
        PartyCommon.followToRoom(info.getRoomInfo().getRid());
    }

    private SmartTabLayout.OnTabClickListener onTabClickListener = new SmartTabLayout.OnTabClickListener() {
        @Override
        public void onTabClicked(int position) {
            LogUtil.d("onTabClicked:{}", position);
            // false switches the page without a smooth scroll animation.
            mViewPager.setCurrentItem(position, false);
        }
    };

    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            currentIndex = position;
            // tabList and tabs are filled in the same loop in showTabs, so a pager position
            // indexes both lists.
            presenter.doStat("tab", tabList.get(position).getId());
            // Only the last tab removes the background behind the action bar area; every other tab
            // restores party_entrance_bg.
            if (position == (tabs.size() - 1)) {
                re_action.setBackground(null);
            } else {
                re_action.setBackgroundResource(R.drawable.party_entrance_bg);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    // 房间创建选项菜单
    private void showRoomCreateMenu() {
        // The popup and its two option views are built on the first call and reused after that.
        if (menuPopWindow == null) {
            View view = LayoutInflater.from(Utils.getApp()).inflate(R.layout.dialog_party_create_menu, null);
            tvEnterHighRoom = view.findViewById(R.id.tv_enterHighRoom);
            tvEnterHighRoom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each option dismisses the popup before acting. The high-room option posts
                    // EnterRoomCheckEvent with the stored seniorRid.
                    menuPopWindow.dismiss();
                    EventBus.postMain(EnterRoomCheckEvent.class).enterRoomCheckEvent(true, seniorRid);
                }
            });
            tvCreateNormalRoom = view.findViewById(R.id.tv_createNormalRoom);
            tvCreateNormalRoom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    menuPopWindow.dismiss();
                    // The normal-room option runs the same user check as a config with no senior
                    // room.
                    presenter.userCheckStatus(true, false);
                }
            });
            menuPopWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            menuPopWindow.setFocusable(false);
            menuPopWindow.setOutsideTouchable(true);
        }
        // A second tap on the create button while the menu is open closes it.
        if (menuPopWindow.isShowing()) {
            menuPopWindow.dismiss();
        } else {
            // Shown just below the create button, offset 5dp down.
            menuPopWindow.showAsDropDown(imageViewCreate, 0, SizeUtils.dp2px(5));
        }
    }

    private void createRoom() {
        // When the stored cert_config_party flag is set, creating a room needs a successful
        // real-name auth. Without it, a RealNameCheckEvent is posted and the create screen is not
        // opened.
        boolean isLock = SPTools.getAppSP().getBoolean("cert_config_party");
        if (isLock) {
            // 需要安全认证
            boolean isCertSuccess = WCAuthHelper.isSuccessRealNameAuth();
            if (!isCertSuccess) {
                EventBus.postMain(RealNameCheckEvent.class).realName();
                return;
            }
        }
        // Reached when the flag is off or the auth has passed; opens the create-room screen
        // through the router.
        Router.Party.createPartyCreateRoomActivityStation().start(getContext());
    }

    private Bundle createFragmentArgs(int categoryId, String categoryTag, ArrayList<PartyRoomTabsEntity.TabList.Banners> banners) {
        // Packs the category id, module tag and banner list under the extra_category_* keys as the
        // arguments of each tab's page fragment.
        Bundle args = new Bundle();
        args.putInt("extra_category_id", categoryId);
        args.putString("extra_category_tag", categoryTag);
        args.putParcelableArrayList("extra_category_banner", banners);
        return args;
    }

    @Override
    public void showTabs(PartyRoomTabsEntity entity) {
        // The list is cleared before the loop, so each call replaces every page instead of
        // appending duplicates.
        tabs.clear();
        tabList = entity.getList();
        for (int i = 0; i < tabList.size(); i++) {
            // On the first load, the first tab marked default sets selectIndex. After that, a
            // default tab makes selectIndex follow currentIndex. For example, if the default is at
            // 2 and the user then swipes to 4, the next reload selects 4. A list with no default
            // tab leaves selectIndex unchanged.
            if (tabList.get(i).isIsDefault()) {
                if (selectIndex == -1) {
                    selectIndex = i;
                } else {
                    selectIndex = currentIndex;
                }
                LogUtil.d("selectIndex:{}", selectIndex);
            }
            String name = tabList.get(i).getTitle();
            int categoryID = tabList.get(i).getId();
            String tag = tabList.get(i).getModule();
            ArrayList<PartyRoomTabsEntity.TabList.Banners> banners = tabList.get(i).getBanners();
            // This local shadows the field tabs, which is why the add below goes through
            // this.tabs.
            Tabs tabs = null;
            // Tabs whose module is tab_single get a PartySingleListFragment page, and every other
            // module gets a PartyListFragment page.
            if (tag.equals("tab_single")) {
                tabs = new Tabs(tag, FragmentPagerItem.of(name, PartySingleListFragment.class, createFragmentArgs(categoryID, tag, banners)));
            } else {
                tabs = new Tabs(tag, FragmentPagerItem.of(name, PartyListFragment.class, createFragmentArgs(categoryID, tag, banners)));
            }

            this.tabs.add(tabs);
        }
        initData();
    }

    @Override
    public void userCheckPast(boolean isCreate) {
        // Only a check made for creating a room (isCreate true) continues to createRoom; other
        // results do nothing here.
        if (isCreate) {
            createRoom();
        }
    }

    /**
     * Pairs a tab's module tag with the pager item that builds its page.
     */
    public class Tabs {
        public String id = "";
        public FragmentPagerItem fragmentPagerItem;

        public Tabs(String id, FragmentPagerItem fragmentPagerItem) {
            this.id = id;
            this.fragmentPagerItem = fragmentPagerItem;
        }
    }
}
