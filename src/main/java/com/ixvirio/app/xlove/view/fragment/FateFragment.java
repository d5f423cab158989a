/*
 * Builds a home tab with a collapsing header and a pager of tabs below it. The header holds a
 * horizontal banner strip, a red-packet button and a task tip bar; the server supplies the tabs,
 * and two fixed tabs are used if that request fails or returns none. onViewCreated binds the
 * views, starts the tab request through initData, wires listeners in initTitleBar and loads
 * banners and tips in getBannerData. Tapping a quick-match banner runs an asynchronous chain:
 * network check, server permission check (userPermissionTest), runtime camera and audio checks, an
 * optional first-time notice, a loading request and a join request, then the match screen opens.
 * typeOfQuickMatchAction and viewHolder carry state between these steps, and static ConsOfAudio
 * fields share match state with other screens.
 */
package com.ixvirio.app.xlove.view.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.dorrotro.common.app.dialog.ConfirmDialog;
import com.dorrotro.common.executor.net.DefaultSubscriber;
import com.dorrotro.common.router.Router;
import com.dorrotro.common.tools.CropHelper;
import com.dorrotro.common.tools.FileExplorerHelper;
import com.dorrotro.common.tools.SPTools;
import com.dorrotro.lib.http.BizException;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.ui.util.StatusBarHelper;
import com.dorrotro.lib.ui.widget.TopBarLayout;
import com.dorrotro.lib.utils.NetworkUtils;
import com.dorrotro.lib.utils.ScreenUtils;
import com.dorrotro.lib.utils.ServiceUtils;
import com.dorrotro.lib.utils.StringUtils;
import com.dorrotro.lib.utils.ToastUtils;
import com.dorrotro.lib.utils.Utils;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.umeng.analytics.MobclickAgent;
import com.ixvirio.app.R;
import com.ixvirio.app.common.utils.StatusBarUtil;
import com.ixvirio.app.common.view.fragment.BaseFragment;
import com.ixvirio.app.feature.forum.view.fragment.UniversityFragment;
import com.ixvirio.app.utils.extras.PermissionCheckUtils;
import com.ixvirio.app.xlove.party.PartyRoomService;
import com.ixvirio.app.xlove.presenter.XLProfilePresenter;
import com.ixvirio.app.xlove.repository.WCFateRepository;
import com.ixvirio.app.xlove.repository.WCMyHomePageRepository;
import com.ixvirio.app.xlove.repository.WCQuickMatchRepository;
import com.ixvirio.app.xlove.repository.XLProfileRepository;
import com.ixvirio.app.xlove.repository.api.WCFateApi;
import com.ixvirio.app.xlove.repository.api.WCMyHomePageApi;
import com.ixvirio.app.xlove.repository.api.WCQuickMatchApi;
import com.ixvirio.app.xlove.repository.api.XLProfileApi;
import com.ixvirio.app.xlove.repository.datasource.WCFateRemoteDataSource;
import com.ixvirio.app.xlove.repository.datasource.WCMyHomePageRemoteDataSource;
import com.ixvirio.app.xlove.repository.datasource.WCQuickMatchRemoteDataSource;
import com.ixvirio.app.xlove.repository.datasource.XLProfileRemoteDataSource;
import com.ixvirio.app.xlove.repository.entity.CoinListEntity;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Profile_GetInfo;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Profile_UpdateInfo_Resp;
import com.ixvirio.app.xlove.repository.entity.FateBannerEntity;
import com.ixvirio.app.xlove.repository.entity.FateTabEntity;
import com.ixvirio.app.xlove.repository.entity.FunctionSwitchEntity;
import com.ixvirio.app.xlove.supei.entity.V1_Vocal_Loading_Entity;
import com.ixvirio.app.xlove.supei.utils.ConsOfAudio;
import com.ixvirio.app.xlove.supei.utils.QuickMatchStatusU;
import com.ixvirio.app.xlove.utils.WCProfileDataHelper;
import com.ixvirio.app.xlove.view.MyProfileView;
import com.ixvirio.app.xlove.view.adapter.FateBannerAdapter;
import com.ixvirio.app.xlove.view.dialog.ApplyPermissionDialog;
import com.ixvirio.app.xlove.view.dialog.DatingAnnouncementDialog;
import com.ixvirio.app.xlove.view.dialog.DenyPermissionDialog;
import com.ixvirio.app.xlove.view.dialog.RechargeNewDialog;
import com.ixvirio.app.xlove.view.dialog.UploadHeaderTipSheetDialog;
import com.ixvirio.app.xlove.view.dialog.WomanPermissionDialog;
import com.ixvirio.app.xlove.view.model.NoticeBean;
import com.ixvirio.app.xlove.view.model.RecommendTips;
import com.ixvirio.app.xlove.view.model.UserPermissionBean;
import com.ixvirio.app.xlove.view.widget.RecyclerViewSpacesItemDecoration;
import com.ixvirio.app.xlove.view.widget.RedPacketView;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 说明：首页-缘分
 */
public class FateFragment extends BaseFragment {
    public static final String TAG = FateFragment.class.getName();
    private AppBarLayout mAppBarLayout;
    private TopBarLayout topBar;
    private ViewPager mViewPager;
    private SmartTabLayout mSmartTabLayout;
    /**
     * Both helpers are created lazily on first use by takePicFromPhoto and startCropImage, then
     * reused for later picks.
     */
    private CropHelper cropHelper;
    private FileExplorerHelper fileExplorerHelper;
    /**
     * Its visibility and animation follow the packet_button flag of each banner response; it is
     * hidden if the banner request fails.
     */
    private RedPacketView ivRedPacket;
    /**
     * Path of the most recently cropped image, sent to the presenter as the new avatar.
     */
    private String avatarFilePath;

    private RecyclerView mRvBanner;
    private FateBannerAdapter mBannerAdapter;
    /**
     * Replaced, not appended to, by each non-empty banner response. The click listener indexes it
     * by adapter position, so it must match the list given to the adapter.
     */
    private List<FateBannerEntity.ListBean> bannerEntityList = new ArrayList<>();
    /**
     * Index of the tab flagged is_default. If several tabs carry the flag, the last one wins: for
     * tabs [A, B(default), C(default)] the loop leaves 2. defalutTab resets it to 0.
     */
    private int selectPosition;
    //任务条
    private View rl_task;
    private TextView tv_task, btn_task;
    /**
     * Starts empty; clicks on the task bar or its button do nothing until a tip supplies a jump
     * URL.
     */
    private String tipsJumpUrl = "";
    /**
     * Kept so closeRechargeDialog can dismiss the popup that showRechargeDialog opened.
     */
    private BasePopupView xPopupRecharge;

    /**
     * Stays null until the tab request returns and initAdapter runs; scrollUnreadPosition checks
     * for null before using it.
     */
    private FragmentPagerItemAdapter mAdapter;
    /**
     * Cached profile loaded in initData; its basic.sex is passed to the avatar upload tip sheet.
     */
    private Entity_V1_Profile_GetInfo mEntity;
    /**
     * Created in initData. onViewCreated calls initData before getBannerData, which depends on
     * this field being set.
     */
    private WCFateRepository mRepository;
    private String avatarUrl;
    /**
     * Used only to load the coin list for the recharge popup; mWCMyHomePageRepository is a
     * separate instance of the same type that loads the function switch.
     */
    private WCMyHomePageRepository rechargeRepository = new WCMyHomePageRepository(new WCMyHomePageRemoteDataSource(new WCMyHomePageApi()));
    /**
     * Cleared and refilled from the coin list just before showRechargeDialog, so repeated failures
     * don't pile up entries.
     */
    private List<CoinListEntity.ListBean> mCoinsData = new ArrayList<>();
    /**
     * Its view is set in initTitleBar and reports avatar upload progress and success.
     */
    private XLProfilePresenter mXLProfilePresenter = new XLProfilePresenter();
    private WCMyHomePageRepository mWCMyHomePageRepository = new WCMyHomePageRepository(new WCMyHomePageRemoteDataSource(new WCMyHomePageApi()));
    /**
     * Stays 0 until the first non-empty banner load adds the spacing decoration; then it becomes
     * 1, so later loads don't add another.
     */
    private int SPACE_TAG = 0;
    /**
     * Set to false by netWorkIsNone whenever it finds no network.
     */
    private boolean past_sp_permission_check = true;
    /**
     * The field has the same name as its type. Java prefers the variable when a simple name could
     * be either, so XLProfileRepository.get_v1_profile_getinfo below calls this instance.
     */
    private XLProfileRepository XLProfileRepository = new XLProfileRepository(new XLProfileRemoteDataSource(new XLProfileApi()));

    @Override
    protected View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                              @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_fate, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reapplied in onResume and when the fragment is unhidden, so the light status bar returns
        // whenever this page comes back into view.
        StatusBarHelper.setStatusBarLightMode(getActivity());

        mRvBanner = view.findViewById(R.id.rv_fateBanner);
        mAppBarLayout = view.findViewById(R.id.abl_head);
        mSmartTabLayout = view.findViewById(R.id.stl_forum_tab);
        ivRedPacket = view.findViewById(R.id.iv_redpacket);
        topBar = view.findViewById(R.id.tl_topbar);
        mViewPager = view.findViewById(R.id.vp_forum);
        rl_task = view.findViewById(R.id.rl_task);
        tv_task = view.findViewById(R.id.tv_task);
        btn_task = view.findViewById(R.id.btn_task);

        // initData must run before getBannerData because it creates mRepository. Both requests are
        // asynchronous, so tabs and banners may arrive in either order.
        initData();
        initTitleBar();
        getBannerData();
        StatusBarUtil.setTransparentForImageViewInFragment(getActivity(), view.findViewById(R.id.co_head));
        // Its response only updates a static flag in ConsOfAudio and touches no views here.
        hideFunctionRequest();
    }

    /**
     * Loads the feature switch and copies hide_aspire into the static ConsOfAudio.hide_aspire. A
     * null response or an error leaves the flag at its previous value.
     */
    private void hideFunctionRequest() {
        mWCMyHomePageRepository.obtainFunctionSwitch(new DefaultSubscriber<FunctionSwitchEntity>() {
            @Override
            public void onNext(FunctionSwitchEntity functionSwitchEntity) {
                super.onNext(functionSwitchEntity);
                if (functionSwitchEntity != null) {
                    ConsOfAudio.hide_aspire = functionSwitchEntity.isHide_aspire();
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
            }
        });

    }

    /**
     * Called once from onViewCreated. Wires the tab and page listeners, the red packet, the task
     * bar, the header collapse state and the presenter view.
     */
    private void initTitleBar() {
        // Tab clicks and page selections both write the index under fate_current_index in user
        // preferences, so the key holds the last tab shown either way.
        mSmartTabLayout.setOnTabClickListener(onTabClickListener);
        mViewPager.addOnPageChangeListener(onPageChangeListener);

        ivRedPacket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The red packet opens the task center route.
                Router.Wucai.createMyTaskCenterStation().start(FateFragment.this);
            }
        });

        rl_task.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any exception from building or starting the route is caught and printed, so on
                // failure the click simply does nothing.
                try {
                    if (!TextUtils.isEmpty(tipsJumpUrl)) {
                        // Records in app preferences that the navigation started here, before
                        // leaving for the tip's URL.
                        SPTools.getAppSP().put("is_from_fatefrag", true);
                        Router.createStationWithUri(tipsJumpUrl).setFrom(tipsJumpUrl).start(FateFragment.this);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Same behaviour as the task bar click: it navigates to tipsJumpUrl only when that is
        // non-empty.
        btn_task.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (!TextUtils.isEmpty(tipsJumpUrl)) {
                        SPTools.getAppSP().put("is_from_fatefrag", true);
                        Router.createStationWithUri(tipsJumpUrl)
                                .setFrom(tipsJumpUrl)
                                .start(FateFragment.this);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // The listener reports the header as EXPANDED, COLLAPSED or in between; only the first two
        // change the task bar.
        mAppBarLayout.addOnOffsetChangedListener(new UniversityFragment.AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, UniversityFragment.AppBarStateChangeListener.State state) {
                // The bar is hidden when expanded and shown when collapsed, but only if a tip has
                // set text; the middle state leaves it as it was.
                if (state == UniversityFragment.AppBarStateChangeListener.State.EXPANDED) {
                    LogUtil.e("展开状态");
                    rl_task.setVisibility(View.GONE);
                } else if (state == UniversityFragment.AppBarStateChangeListener.State.COLLAPSED) {
                    LogUtil.e("折叠状态");
                    if (!TextUtils.isEmpty(tv_task.getText().toString()))
                        rl_task.setVisibility(View.VISIBLE);
                } else {
                    LogUtil.e("中间状态");
                }
            }
        });

        // Only avatar uploads from startCropImage go through this presenter. showModifyLoading
        // blocks the screen, and a successful update hides the loader and toasts success.
        mXLProfilePresenter.setView(new MyProfileView.AbsMyProfileView() {
            @Override
            public void showModifyLoading() {
                showBlockLoading("上传中...");
            }

            @Override
            public void hideLoading() {
                hideBlockLoading();
            }

            @Override
            public void updateFieldInfo(String fieldStr, Object fieldValue, Entity_V1_Profile_UpdateInfo_Resp response) {
                hideBlockLoading();
                ToastUtils.showShort("头像上传成功");
            }
        });
    }

    /**
     * Refreshes whichever page is current: RecommendFragment and NearFragment are called with
     * true, LoverFragment with no argument, and other page types are ignored. If getPage yields
     * null, every instanceof test fails and nothing happens.
     */
    public void scrollUnreadPosition() {
        if (mAdapter != null && mViewPager != null) {
            if (mAdapter.getPage(mViewPager.getCurrentItem()) instanceof RecommendFragment) {
                ((RecommendFragment) mAdapter.getPage(mViewPager.getCurrentItem())).refresh(true);
            } else if (mAdapter.getPage(mViewPager.getCurrentItem()) instanceof NearFragment) {
                ((NearFragment) mAdapter.getPage(mViewPager.getCurrentItem())).refreshNearby(true);
            } else if (mAdapter.getPage(mViewPager.getCurrentItem()) instanceof LoverFragment) {
                ((LoverFragment) mAdapter.getPage(mViewPager.getCurrentItem())).refresh();
            }
        }
    }


    /**
     * Builds the tab list from the server's tab config. Both onNext and onError end in
     * initAdapter, directly or through defalutTab, so the pager is always set up once the request
     * finishes.
     */
    private void initData() {
        // Captured by the callbacks and filled only when the response arrives.
        final FragmentPagerItems fragmentPagerItems = new FragmentPagerItems(getContext());

        mRepository = new WCFateRepository(new WCFateRemoteDataSource(new WCFateApi()));
        mRepository.obtainFateTab(new DefaultSubscriber<FateTabEntity>() {
            @Override
            public void onNext(FateTabEntity fateTabEntity) {
                super.onNext(fateTabEntity);
                // A null entity, a null list or an empty list falls back to the default tabs.
                if (fateTabEntity != null && fateTabEntity.getList() != null && fateTabEntity.getList().size() > 0) {
                    for (int i = 0; i < fateTabEntity.getList().size(); i++) {
                        FateTabEntity.ListBean listBean = fateTabEntity.getList().get(i);
                        if (listBean.isIs_default()) {
                            selectPosition = i;
                        }
                        LogUtil.d("ming title:"+listBean.getTitle()+" --- module:"+listBean.getModule());
                        // Module tab_lover maps to LoverFragment, tab_nearby to NearFragment, and
                        // any other value to RecommendFragment with the module as category id.
                        // Example: modules [tab_lover, tab_x] give Lover and Recommend(category
                        // tab_x, save flag from is_default).
                        if ("tab_lover".equals(listBean.getModule())) {
                            fragmentPagerItems.add(
                                    FragmentPagerItem.of(listBean.getTitle(), LoverFragment.class)
                            );
                        } else if ("tab_nearby".equals(listBean.getModule())) {
                            fragmentPagerItems.add(
                                    FragmentPagerItem.of(listBean.getTitle(), NearFragment.class)
                            );
                        } else  {
                            fragmentPagerItems.add(
                                FragmentPagerItem.of(listBean.getTitle(), RecommendFragment.class, createFragmentArgs(listBean.getModule(), listBean.isIs_default()))
                            );
                        }
                    }
                    initAdapter(fragmentPagerItems);
                } else {
                    defalutTab(fragmentPagerItems);
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                defalutTab(fragmentPagerItems);
            }
        });

        // If reading the cached profile throws, the trace is printed and mEntity keeps its
        // previous value.
        try {
            mEntity = WCProfileDataHelper.getProfileData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Fallback setup: the selection is reset to 0, and two fixed tabs are added: a LoverFragment
     * titled 恋人 and a RecommendFragment for category tab_native with the save flag false.
     */
    private void defalutTab(FragmentPagerItems fragmentPagerItems) {
        selectPosition = 0;
        fragmentPagerItems.add(
                FragmentPagerItem.of("恋人", LoverFragment.class)
        );
        fragmentPagerItems.add(
                FragmentPagerItem.of("素人", RecommendFragment.class, createFragmentArgs("tab_native", false))
        );
        initAdapter(fragmentPagerItems);
    }

    /**
     * The response can arrive after the fragment has detached; getChildFragmentManager requires an
     * attached fragment, so nothing is built in that case.
     */
    private void initAdapter(FragmentPagerItems fragmentPagerItems) {
        if (isAdded()) {
            mAdapter = new FragmentPagerItemAdapter(getChildFragmentManager(),
                    fragmentPagerItems);

            mViewPager.setAdapter(mAdapter);
            // The offscreen limit equals the tab count, so every page stays alive. With zero items
            // it uses 2. Example: 3 tabs give a limit of 3.
            mViewPager.setOffscreenPageLimit(mAdapter.getCount() > 0 ? mAdapter.getCount() : 2);
            // Attached after setAdapter so the tab strip can read the adapter's titles.
            mSmartTabLayout.setViewPager(mViewPager);
            mViewPager.setCurrentItem(selectPosition);

            // ViewPager reports no selection when the requested item is already current, as with
            // position 0 on a fresh adapter. The listener is therefore invoked directly, posted so
            // it runs after queued layout work; this saves the index and sends the analytics
            // event.
            mViewPager.post(() -> onPageChangeListener.onPageSelected(selectPosition));
        }

    }


    /**
     * Saves the clicked tab index under the same key that onPageSelected writes.
     */
    private SmartTabLayout.OnTabClickListener onTabClickListener = new SmartTabLayout.OnTabClickListener() {
        @Override
        public void onTabClicked(int position) {
            SPTools.getUserSP().put("fate_current_index", position);
        }
    };


    /**
     * Only onPageSelected has a body; scroll and state callbacks are ignored.
     */
    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            SPTools.getUserSP().put("fate_current_index", position);
            LogUtil.d("当前tab位置={}", position);
            //友盟上报
            if (position == 0) {
                MobclickAgent.onEvent(Utils.getApp(), "C0102_Lot_Recommend_Click");
            } else {
                MobclickAgent.onEvent(Utils.getApp(), "C0103_Lot_Nearby_Click");
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };


    /**
     * Builds the argument bundle for a RecommendFragment tab, with the module as extra_category_id
     * and the default flag as extra_category_save.
     */
    private Bundle createFragmentArgs(String category_id, boolean is_default) {
        Bundle args = new Bundle();
        args.putString("extra_category_id", category_id);
        args.putBoolean("extra_category_save", is_default);
        return args;
    }

    /**
     * Loads the profile and stores it in the static ConsOfAudio.mUserInfoEntity; a null response
     * or an error leaves the old value. The video banner path calls it without waiting, so the
     * result may arrive after later match steps have started.
     */
    public void get_v1_profile_getinfo_with_avatar() {
        LogUtil.d("get_v1_profile_getinfo_with_avatar()");
        XLProfileRepository.get_v1_profile_getinfo(new DefaultSubscriber<Entity_V1_Profile_GetInfo>() {
            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
            }

            @Override
            public void onNext(Entity_V1_Profile_GetInfo mUserInfoEntity) {
                super.onNext(mUserInfoEntity);
                if (mUserInfoEntity != null) {
                    ConsOfAudio.mUserInfoEntity = mUserInfoEntity;
                }

            }
        });
    }

    /**
     * When the page becomes visible during a background voice or video match (static ConsOfAudio
     * flags), the clicked banner shows 速配中. Otherwise banners and tips reload and the banner
     * status is hidden. Becoming invisible does nothing here.
     */
    @Override
    protected void onVisibleToUserChanged(boolean isVisibleToUser) {
        super.onVisibleToUserChanged(isVisibleToUser);
        LogUtil.d("mingV visibleToUser:" + isVisibleToUser + " --- isFemaleBackGround:" + ConsOfAudio.isFemaleBackGround);
        if (isVisibleToUser) {
            if (ConsOfAudio.isFemaleBackGround || ConsOfAudio.isFemaleVideoBackGround) {
                if (mBannerAdapter != null) {
                    setBannerStatusTest("速配中");
                }
            } else {
                getBannerData();
                invisibleBannerStatus();
            }

        }
    }

    /**
     * Hiding clears the clicked banner's status text; showing restores the light status bar.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            invisibleBannerStatus();
            Log.e("onHiddenChanged", "if" + String.valueOf(hidden));
        } else {
            StatusBarHelper.setStatusBarLightMode(getActivity());
            Log.e("onHiddenChanged", "else" + String.valueOf(hidden));
        }
    }

    @Override
    public boolean getUserVisibleHint() {
        return super.getUserVisibleHint();
    }

    /**
     * Restores the light status bar each time the fragment resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.e("FateFtResume", "FateFtResume");
        StatusBarHelper.setStatusBarLightMode(getActivity());
    }

    /**
     * Sends two independent requests: the banner list with the red-packet flag, and the task tips.
     * Either can finish first.
     */
    private void getBannerData() {
        mRepository.obtainFateBanner(new DefaultSubscriber<FateBannerEntity>() {
            @Override
            public void onNext(FateBannerEntity fateBannerEntity) {
                super.onNext(fateBannerEntity);
                LogUtil.d("ming FateBanner --- " + fateBannerEntity.toString());

                if (fateBannerEntity != null) {
                    boolean isShowPacket = fateBannerEntity.isPacket_button();
                    LogUtil.d("ming isShowPacket:" + isShowPacket);

                    ivRedPacket.setVisibility(isShowPacket ? View.VISIBLE : View.GONE);
                    // Hiding stops and removes the animation. Showing starts it only if isStart is
                    // false, so repeated refreshes don't restart a running animation.
                    if (!isShowPacket) {
                        ivRedPacket.setStart(false);
                        ivRedPacket.removeAnimation();
                    } else if (!ivRedPacket.isStart()) {
                        ivRedPacket.setStart(true);
                        ivRedPacket.start();
                    }

                }

                if (fateBannerEntity != null && fateBannerEntity.getList() != null && fateBannerEntity.getList().size() > 0) {
                    mRvBanner.setVisibility(View.VISIBLE);
                    // The field now points at the server's list, which the click listener indexes.
                    bannerEntityList = fateBannerEntity.getList();

                    LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                    mRvBanner.setLayoutManager(manager);

                    // RecyclerView keeps decorations across setAdapter, so the decoration is added
                    // only on the first non-empty load. It takes that load's item count.
                    if (SPACE_TAG == 0 && bannerEntityList.size() > 0) {
                        mRvBanner.addItemDecoration(new RecyclerViewSpacesItemDecoration(getActivity(), bannerEntityList.size(), 14, 5));
                        SPACE_TAG++;
                    }

                    // Each refresh builds a new adapter. viewHolder still refers to a holder that
                    // the click listener captured earlier.
                    mBannerAdapter = new FateBannerAdapter(getActivity(), bannerEntityList, bannerClickListener);
                    mRvBanner.setAdapter(mBannerAdapter);
                } else {
                    mRvBanner.setVisibility(View.GONE);
                }

            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                LogUtil.d("onError obtainFateBanner");
                // On failure the banner strip is hidden, and the red packet is stopped and hidden.
                mRvBanner.setVisibility(View.GONE);
                ivRedPacket.setStart(false);
                ivRedPacket.clearAnimation();
                ivRedPacket.setVisibility(View.GONE);
            }
        });

        //任务提示文本
        mRepository.obtainFateTips(new DefaultSubscriber<RecommendTips>() {
            // Only the first tip is used. With no tips the text is cleared and the bar hidden.
            // With tips, the text and URL are set, but the bar stays as it is until the header
            // next collapses.
            @Override
            public void onNext(RecommendTips recommendTips) {
                super.onNext(recommendTips);
                LogUtil.d("recommendTips:" + recommendTips.toString());
                if (recommendTips.getList() == null || recommendTips.getList().size() == 0) {
                    tv_task.setText("");
                    rl_task.setVisibility(View.GONE);
                } else {
                    tv_task.setText(recommendTips.getList().get(0).getText());
                    tipsJumpUrl = recommendTips.getList().get(0).getJump_url();
                }
            }
        });
    }


    @Override
    public void onPause() {
        super.onPause();
        Log.e("FateFtOnPause", "FateFtOnPause");
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Full-screen transparent dialog shown while a match is being set up. As a modal dialog it
     * takes input, so the page below can't be tapped. Every failure path and each successful join
     * close it.
     */
    private Dialog dialog;

    /**
     * Creates a new dialog on each call and stores it in the field. Its window gets a transparent
     * background and the full screen width and height, so only the empty layout covers the page.
     */
    private void showTransparentDiaLog() {
        dialog = new Dialog(getActivity());
        final View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_empty_view, null);

        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ScreenUtils.getScreenWidth();
        params.height = ScreenUtils.getScreenHeight();
        window.setAttributes(params);
        dialog.show();
    }

    /**
     * Dismisses only a dialog that is currently showing, so it is harmless to call on paths where
     * none was opened.
     */
    private void closeTransparentDiaLog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Back press and outside touch don't dismiss the popup. It lists mCoinsData, so that list must
     * be filled first, as the 760403 branch of userPermissionTest does.
     */
    private void showRechargeDialog() {
        xPopupRecharge = new XPopup.Builder(getActivity())
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(new RechargeNewDialog(getActivity(), mCoinsData, new RechargeNewDialog.OnRechargeClickListener() {
                    @Override
                    public void onConfirm(boolean isSelected, int giftId) {
                    }

                })).show();
    }

    /**
     * Dismisses the recharge popup only if one exists and is showing.
     */
    private void closeRechargeDialog() {
        if (xPopupRecharge != null && xPopupRecharge.isShow()) {
            xPopupRecharge.dismiss();
        }
    }

    /**
     * Lets the user pick one file. The first path of a non-empty result goes to cropping; an empty
     * or null selection is ignored.
     */
    private void takePicFromPhoto() {
        if (fileExplorerHelper == null) {
            fileExplorerHelper = new FileExplorerHelper();
        }
        fileExplorerHelper.start(this, 1, list -> {
            if (list != null && !list.isEmpty()) {
                String filePath = list.get(0).getPath();
                if (!StringUtils.isEmpty(filePath)) {
                    startCropImage(filePath);
                }
            }
        });
    }

    /**
     * A non-empty crop result is stored and sent to the presenter as the avatar field. Its view
     * then shows the upload loader and the success toast.
     */
    private void startCropImage(String filePath) {
        if (cropHelper == null) {
            cropHelper = new CropHelper();
        }
        cropHelper.start(this, filePath, true, filePath1 -> {
            if (!StringUtils.isEmpty(filePath1)) {
                avatarFilePath = filePath1;
                mXLProfilePresenter.update_v1_profile_updateinfo_with_avatar(
                        "avatar",
                        avatarFilePath
                );
            }
        });
    }

    /**
     * VIDEO shows a rationale dialog whose confirm requests the camera permission, and AUDIO one
     * that requests the microphone; any other string shows nothing. type must not be null because
     * equals is called on it.
     */
    private void showCustomPerssionDialog(String type) {
        ApplyPermissionDialog dialog = null;
        if (type.equals("VIDEO")) {
            dialog = new ApplyPermissionDialog(getActivity(), type);
            dialog.setCallback(o -> {
                requestPermissionCamera();
            });
        } else if (type.equals("AUDIO")) {
            dialog = new ApplyPermissionDialog(getActivity(), type);
            dialog.setCallback(o -> {
                requestPermissionAudio();
            });
        }

        if (dialog != null) dialog.show();
    }


    //如果有一个权限没有开启，就弹出对应的权限申请框
    private void checkSpVedioPermission() {
        // With both permissions granted, the match starts at once; if the device check then finds
        // the camera or audio unusable, only a toast is shown. Otherwise the camera is asked for
        // first, and onPermissionAllowWithCamera continues to audio.
        if (checkPermissionCamera() && checkPermissionAudio()) {
            afterQuickMatchPermissionAllow();
            if (!PermissionCheckUtils.isCameraCanUse() || !PermissionCheckUtils.isAudioCanUse())
                ToastUtils.showShort("此设备不支持拍照或录音");
        } else {
            LogUtil.e("-------else--------");
            if (checkPermissionCamera() && checkPermissionAudio()) {
                afterQuickMatchPermissionAllow();
            } else if (!checkPermissionCamera()) {
                showCustomPerssionDialog("VIDEO");
            } else if (!checkPermissionAudio()) {
                showCustomPerssionDialog("AUDIO");
            }
        }

    }

    /**
     * Entry point for voice matches once the server allows them. If audio is granted but the
     * device check fails, the method returns with no further step. Without the permission, the
     * banner status and overlay are cleared and a rationale dialog requests it.
     */
    private void checkAudioPermission() {
        if (checkPermissionAudio()) {
            if (!PermissionCheckUtils.isAudioCanUse()) {
                return;
            }

            // The flag in app preferences defaults to true, so the first voice match shows the
            // notice, whose button starts the match. The flag is cleared at once, so later matches
            // skip the notice.
            if (SPTools.getAppSP().getBoolean("notice_show_first_audio", true)) {
                showNotice("wucai.router.fast.audio");
                SPTools.getAppSP().put("notice_show_first_audio", false);
            } else {
                afterQuickMatchPermissionAllow();
            }
        } else {
            invisibleBannerStatus();
            closeTransparentDiaLog();
            ApplyPermissionDialog dialog = new ApplyPermissionDialog(getActivity(), "AUDIO");
            dialog.setCallback(o -> {
                requestPermissionAudio();
            });
            dialog.show();
        }
    }


    /**
     * Common start of a match: the overlay blocks the screen, the banner shows 速配中, and the
     * loading request begins.
     */
    private void afterQuickMatchPermissionAllow(){
       showTransparentDiaLog();
       setBannerStatusTest("速配中");
       getLoading();
    }

    /**
     * 1 runs the voice loading request and 2 the video one; any other value, including the initial
     * -1, does nothing.
     */
    private void getLoading() {
        if (typeOfQuickMatchAction == 1) {
            get_V1_Vocal_Loading();
        } else if (typeOfQuickMatchAction == 2) {
            get_V1_Video_Loading();
        }

    }


    /**
     * Called from a successful loading response; it uses the same 1 (voice) and 2 (video) mapping
     * as getLoading.
     */
    private void joinMatch(){
        if (typeOfQuickMatchAction == 1) {
            get_V1_Vocal_JoinPair();
        } else if (typeOfQuickMatchAction == 2) {
            get_V1_Video_JoinPair();
        }
    }




    WCQuickMatchRepository wcQuickMatchRepository = new WCQuickMatchRepository(new WCQuickMatchRemoteDataSource(new WCQuickMatchApi()));

    // 1语音速配  2视频速配
    private int typeOfQuickMatchAction = -1;

    /**
     * On success the response is stored as JSON in the static ConsOfAudio.quick_match_voice_tips,
     * and then the join request runs. On failure a toast is shown and the banner status and
     * overlay are cleared.
     */
    private void get_V1_Vocal_Loading() {
        wcQuickMatchRepository.get_V1_Vocal_Loading(new DefaultSubscriber<V1_Vocal_Loading_Entity>() {
            @Override
            public void onNext(V1_Vocal_Loading_Entity v1_vocal_loading_entity) {
                super.onNext(v1_vocal_loading_entity);
                ConsOfAudio.quick_match_voice_tips = new Gson().toJson(v1_vocal_loading_entity);
                joinMatch();
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                ToastUtils.showShort("启动失败，请稍后再试～");
                invisibleBannerStatus();
                closeTransparentDiaLog();
            }
        });
    }

    /**
     * Video counterpart of the voice loading request. It parses the same entity type and writes
     * the same static field before joining.
     */
    private void get_V1_Video_Loading() {
        wcQuickMatchRepository.get_V1_Video_Loading(new DefaultSubscriber<V1_Vocal_Loading_Entity>() {
            @Override
            public void onNext(V1_Vocal_Loading_Entity v1_vocal_loading_entity) {
                super.onNext(v1_vocal_loading_entity);
                ConsOfAudio.quick_match_voice_tips = new Gson().toJson(v1_vocal_loading_entity);
                joinMatch();
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                ToastUtils.showShort("启动失败，请稍后再试～");
                invisibleBannerStatus();
                closeTransparentDiaLog();
            }
        });
    }

    /**
     * A successful join marks the static match status as PAIRING, opens the voice match screen and
     * closes the overlay.
     */
    private void get_V1_Vocal_JoinPair() {
        wcQuickMatchRepository.get_V1_Vocal_JoinPair(new DefaultSubscriber() {
            @Override
            public void onNext(Object o) {
                super.onNext(o);
                ConsOfAudio.QUICKMATCHSTATUS = QuickMatchStatusU.PAIRING;
                LogUtil.e("加入语音速配序列");
                Router.Wucai.createWCVoiceQuickMatchActivityStation().start(getActivity());
                closeTransparentDiaLog();
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                LogUtil.d("onError:" + t.getMessage());
                // An error that is not a BizException becomes -1 and gets the generic toast.
                // 760901 shows a modal dialog saying today's matches are used up, closable only by
                // its button. 760403 toasts the server's message; any other code gets the generic
                // toast.
                int errorCode = t instanceof BizException ? ((BizException) t).getErrorBean().getCode() : -1;
                LogUtil.d("ming errorCode:" + errorCode);
                if (errorCode == 760901) {
                    ConfirmDialog dialog = new ConfirmDialog(getActivity());
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setCancelable(false);
                    dialog.setTitle("温馨提示");
                    dialog.setMessage("今天您的速配机会已用完，明天再来吧");
                    dialog.setConfirmText("好");
                    dialog.setClickListener(new ConfirmDialog.OnConfirmDialogListener() {
                        @Override
                        public void onConfirm(Dialog dialog) {
                            dialog.dismiss();
                        }

                        @Override
                        public void onCancel(Dialog dialog) {
                        }
                    });
                    dialog.show();
                } else if (errorCode == 760403) {
                    ToastUtils.showShort(t.getMessage());
                } else {
                    ToastUtils.showShort("启动失败，请稍后再试～");
                }

                // Every error path ends here, clearing the banner status and the overlay so the
                // page can be used again.
                invisibleBannerStatus();
                closeTransparentDiaLog();

            }
        });
    }

    /**
     * Video counterpart of the voice join. On success it closes the overlay before opening the
     * video loading screen; errors are handled the same way as for voice.
     */
    private void get_V1_Video_JoinPair() {
        wcQuickMatchRepository.get_V1_Video_JoinPair(new DefaultSubscriber() {
            @Override
            public void onNext(Object o) {
                super.onNext(o);
                ConsOfAudio.QUICKMATCHSTATUS = QuickMatchStatusU.PAIRING;
                LogUtil.e("加入视频速配序列");
                closeTransparentDiaLog();

                Router.Wucai.createWCVideoQuickMatchLoadingActivityStation().start(getActivity());


            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                LogUtil.d("onError:" + t.getMessage());
                int errorCode = t instanceof BizException ? ((BizException) t).getErrorBean().getCode() : -1;
                LogUtil.d("ming errorCode:" + errorCode);
                if (errorCode == 760901) {
                    ConfirmDialog dialog = new ConfirmDialog(getActivity());
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setCancelable(false);
                    dialog.setTitle("温馨提示");
                    dialog.setMessage("今天您的速配机会已用完，明天再来吧");
                    dialog.setConfirmText("好");
                    dialog.setClickListener(new ConfirmDialog.OnConfirmDialogListener() {
                        @Override
                        public void onConfirm(Dialog dialog) {
                            dialog.dismiss();
                        }

                        @Override
                        public void onCancel(Dialog dialog) {
                        }
                    });
                    dialog.show();
                } else if (errorCode == 760403) {
                    ToastUtils.showShort(t.getMessage());
                } else {
                    ToastUtils.showShort("启动失败，请稍后再试～");
                }

                invisibleBannerStatus();
                closeTransparentDiaLog();

            }
        });
    }


    /**
     * Continues a match once audio is granted. 1 (voice) and 2 (video) each show their own
     * first-time notice once, then start. In the video flow audio is requested only after camera
     * is granted, so both are available by then.
     */
    @Override
    public void onPermissionAllowWithAudio() {
        LogUtil.d("onPermissionAllowWithAudio");
        if (typeOfQuickMatchAction == 1) {
            if (SPTools.getAppSP().getBoolean("notice_show_first_audio", true)) {
                showNotice("wucai.router.fast.audio");
                SPTools.getAppSP().put("notice_show_first_audio", false);
            } else {
                showTransparentDiaLog();
                setBannerStatusTest("速配中");
                getLoading();
            }
        } else if (typeOfQuickMatchAction == 2) {
            if (SPTools.getAppSP().getBoolean("notice_show_first_video", true)) {
                showNotice("wucai.router.fast.video");
                SPTools.getAppSP().put("notice_show_first_video", false);
            } else {
                afterQuickMatchPermissionAllow();
            }
        }
    }

    /**
     * Camera granted: if audio is still missing, its rationale dialog is shown next; otherwise the
     * match starts.
     */
    @Override
    public void onPermissionAllowWithCamera() {
        super.onPermissionAllowWithCamera();
        if (!checkPermissionAudio()) {
            showCustomPerssionDialog("AUDIO");
        } else
            afterQuickMatchPermissionAllow();

    }

    /**
     * Camera denied: a VIDEO deny dialog is shown. typeOfQuickMatchAction stays set, so a later
     * grant resumes the same match type.
     */
    @Override
    public void onPermissionDeniedWithCamera() {
        super.onPermissionDeniedWithCamera();
        DenyPermissionDialog dialog = new DenyPermissionDialog(getActivity(), "VIDEO");
        dialog.show();
    }

    /**
     * Audio denied: an AUDIO deny dialog is shown, the same dialog as the never-ask case.
     */
    @Override
    public void onPermissionDeniedWithAudio() {
        LogUtil.d("onPermissionDeniedWithAudio");
        DenyPermissionDialog dialog = new DenyPermissionDialog(getActivity(), "AUDIO");
        dialog.show();
    }

    /**
     * Audio denied with never ask again: shows the same AUDIO deny dialog.
     */
    @Override
    public void onPermissionDeniedAndNeverAskWithAudio() {
        LogUtil.d("onPermissionDeniedAndNeverAskWithAudio");
        DenyPermissionDialog dialog = new DenyPermissionDialog(getActivity(), "AUDIO");
        dialog.show();
    }

    /**
     * Camera denied with never ask again: shows the same VIDEO deny dialog.
     */
    @Override
    public void onPermissionDeniedAndNeverAskWithCamera() {
        super.onPermissionDeniedAndNeverAskWithCamera();
        DenyPermissionDialog dialog = new DenyPermissionDialog(getActivity(), "VIDEO");
        dialog.show();
    }


    /**
     * Handles a banner click. A running party service stops it with a toast. Otherwise the holder
     * is saved, the network is checked, and the module decides the path; modules are matched with
     * contains, so a module that merely includes one of these names is handled the same way.
     */
    private FateBannerAdapter.OnItemClickListener bannerClickListener = new FateBannerAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(int position, @NotNull FateBannerAdapter.MyViewHolder myViewHolder) {
            if (ServiceUtils.isServiceRunning(PartyRoomService.class)) {
                ToastUtils.showShort("正在派对中...");
                return;
            }

            // Saved before any further checks, so every later status update targets the clicked
            // banner.
            viewHolder = myViewHolder;
            if (bannerEntityList != null) {
                String module = bannerEntityList.get(position).getModule();
                String jump_url = bannerEntityList.get(position).getJump_url();
                LogUtil.d("ming toast:" + jump_url);

                // When there is no network, netWorkIsNone shows its dialog and returns true,
                // ending the click.
                if (netWorkIsNone()) return;

                LogUtil.e("module:" + module);

                // Video path: a background voice match only gets a toast, and a background video
                // match reopens its loading screen. Otherwise a jump_url containing toast shows
                // text; any other URL refreshes the profile, sets 准备中 and runs the server
                // permission check.
                if (module.contains("wucai.router.fast.video")) {
                    if (ConsOfAudio.isFemaleBackGround) {
                        ToastUtils.showShort("正在进行语音速配!");
                    } else {
                        if (ConsOfAudio.isFemaleVideoBackGround) {
                            Router.Wucai.createWCVideoQuickMatchLoadingActivityStation().start(getActivity());
                            return;
                        }else{
                            if (jump_url.contains("toast")) {
                                // The toast is the text after the first '=', up to the first quote
                                // if that comes later, else to the end. Example: toast=Busy'x has
                                // '=' at 5 and the quote at 10, giving substring(6, 10) = Busy.
                                // Without '=' the start is 0, so the whole URL shows.
                                String toastCut = jump_url.substring(jump_url.indexOf("=") + 1, jump_url.indexOf("'") > jump_url.indexOf("=") ? jump_url.indexOf("'") : jump_url.length());
                                LogUtil.d("ming toastCut:" + toastCut);
                                ToastUtils.showShort(toastCut);
                            } else {
                                get_v1_profile_getinfo_with_avatar();
                                setBannerStatusTest("准备中");
                                userPermissionTest("wucai.router.fast.video");
                            }
                        }
                    }
                } else if (module.contains("wucai.router.fast.audio")) {
                    // Audio path: the toast check comes before the background-match checks. A
                    // running video match gets a toast, and a running voice match reopens its
                    // screen. Otherwise it sets 准备中 and runs the server permission check without
                    // refreshing the profile.
                    if (jump_url.contains("toast")) {
                        String toastCut = jump_url.substring(jump_url.indexOf("=") + 1, jump_url.indexOf("'") > jump_url.indexOf("=") ? jump_url.indexOf("'") : jump_url.length());
                        LogUtil.d("ming toastCut:" + toastCut);
                        ToastUtils.showShort(toastCut);
                    } else {
                        if (ConsOfAudio.isFemaleVideoBackGround) {
                            ToastUtils.showShort("正在进行视频速配!");
                        } else if (ConsOfAudio.isFemaleBackGround) {
                            Router.Wucai.createWCVoiceQuickMatchActivityStation().start(getActivity());
                        } else {
                            setBannerStatusTest("准备中");
                            userPermissionTest("wucai.router.fast.audio");
                        }

                    }
                } else if (module.contains("wucai.ranking")) {
                    // Ranking shows only a toast: everything after the first '='. Example:
                    // toast=Hi shows Hi.
                    if (jump_url.contains("toast")) {
                        String toastCut = jump_url.substring(jump_url.indexOf("=") + 1);
                        LogUtil.d("ming toastCut:" + toastCut);
                        ToastUtils.showShort(toastCut);
                    }

                }


            }
        }
    };


    /**
     * Maps audio to notice type 0 and video to 1; any other module keeps 0. Once the notice text
     * loads, it shows a popup that can't be dismissed by back or outside touch. Its button shows
     * the overlay, sets 速配中 and calls getLoading, which relies on typeOfQuickMatchAction set
     * earlier.
     */
    private void showNotice(String module) {
        //0语音 1视频
        int type = 0;
        if (module.equals("wucai.router.fast.audio")) {
            type = 0;
        } else if (module.equals("wucai.router.fast.video")) {
            type = 1;
        }
        mRepository.obtainNotice(type, new DefaultSubscriber<NoticeBean>() {
            @Override
            public void onNext(NoticeBean noticeBean) {
                super.onNext(noticeBean);
                LogUtil.d("ming notice:" + noticeBean.getText());
                new XPopup.Builder(getActivity())
                        .dismissOnBackPressed(false) //点击返回键dismiss掉，默认为true
                        .dismissOnTouchOutside(false) //点击外部dismiss掉，默认为true
                        .asCustom(new DatingAnnouncementDialog(getActivity(), noticeBean.getText(), new DatingAnnouncementDialog.BtnClickListener() {
                            @Override
                            public void onClick() {
                                showTransparentDiaLog();

                                int typeOfAction = -1;
                                // This local code maps video to 1 and audio to 0. It only decides
                                // whether to start, not which match type runs; ranking (2) starts
                                // nothing.
                                switch (module) {
                                    case "wucai.router.fast.video":
                                        typeOfAction = 1;
                                        break;
                                    case "wucai.router.fast.audio":
                                        typeOfAction = 0;
                                        break;
                                    case "wucai.ranking":
                                        typeOfAction = 2;
                                        break;
                                }

                                switch (typeOfAction) {
                                    case 0://语音速配
                                    case 1://视频速配
                                        setBannerStatusTest("速配中");
                                        getLoading();
                                        break;
                                    case 2://排行榜

                                        break;

                                }

                            }
                        })).show();
            }
        });

    }

    /**
     * Asks the server whether the user may use a quick match of this type: audio is 0 and video is
     * 1. If allowed, typeOfQuickMatchAction is set and the runtime permission checks begin. If
     * not, typePermission and status choose which popup to show.
     */
    private void userPermissionTest(String module) {
        //0语音 1视频
        int type = 0;
        if (module.equals("wucai.router.fast.audio")) {
            type = 0;
        } else if (module.equals("wucai.router.fast.video")) {
            type = 1;
        }
        mRepository.obtainUserPermission(type, new DefaultSubscriber<UserPermissionBean>() {
            @Override
            public void onNext(UserPermissionBean userPermissionBean) {
                super.onNext(userPermissionBean);
                LogUtil.d("ming userPermission:" + userPermissionBean.toString());
                String typePermission = userPermissionBean.getType();
                String status = userPermissionBean.getStatus();
                if (userPermissionBean.isIs_pass()) {

                    int typeOfAction = -1;
                    switch (module) {
                        case "wucai.router.fast.video":
                            typeOfAction = 1;
                            break;
                        case "wucai.router.fast.audio":
                            typeOfAction = 0;
                            break;
                        case "wucai.ranking":
                            typeOfAction = 2;
                            break;
                    }

                    switch (typeOfAction) {
                        case 0://语音速配
                            // Later steps read this value: getLoading, joinMatch and the
                            // permission callbacks all branch on 1 for voice and 2 for video.
                            typeOfQuickMatchAction = 1;
                            checkAudioPermission();
                            break;
                        case 1://视频速配
                            typeOfQuickMatchAction = 2;
                            checkSpVedioPermission();
                            break;
                        case 2://排行榜

                            break;

                    }

                } else {
                    // A refused request clears the banner status first. A typePermission other
                    // than 0, 1 or 2 leaves type at -1, and no popup is shown.
                    invisibleBannerStatus();
                    int type = -1;
                    switch (typePermission) {
                        //0跳网页  1引导弹窗  2给出提示
                        case "0":
                            type = 0;
                            break;
                        case "1":
                            type = 1;
                            break;
                        case "2":
                            type = 2;
                            break;
                    }

                    switch (type) {
                        case 0:
                            // With status 1, a type-0 popup offers a button that sets the
                            // is_from_fatefrag flag and opens jump_url. Any other status shows a
                            // modal notice with sub_title.
                            if ("1".equals(status)) {

                                new XPopup.Builder(getActivity())
                                        .dismissOnBackPressed(false) //点击返回键dismiss掉，默认为true
                                        .dismissOnTouchOutside(false) //点击外部dismiss掉，默认为true
                                        .asCustom(new WomanPermissionDialog(getActivity(), "0",
                                                userPermissionBean.getTitle(), userPermissionBean.getSub_title(),
                                                new WomanPermissionDialog.OnDialogClickListener() {
                                                    @Override
                                                    public void onClick() {
                                                        //跳网页
                                                        SPTools.getAppSP().put("is_from_fatefrag", true);
                                                        try {
                                                            Router.createStationWithUri(userPermissionBean.getJump_url()).start(FateFragment.this);
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }
                                                    }
                                                })
                                ).show();
                            } else {
                                ConfirmDialog confirmDialog = new ConfirmDialog(getActivity());
                                confirmDialog.setCanceledOnTouchOutside(false);
                                confirmDialog.setCancelable(false);
                                confirmDialog.setTitle("温馨提示");
                                confirmDialog.setMessage(userPermissionBean.getSub_title());
                                confirmDialog.setConfirmText("好");
                                confirmDialog.setClickListener(new ConfirmDialog.OnConfirmDialogListener() {
                                    @Override
                                    public void onConfirm(Dialog dialog) {
                                        dialog.dismiss();
                                    }

                                    @Override
                                    public void onCancel(Dialog dialog) {
                                    }
                                });
                                confirmDialog.show();
                            }
                            break;
                        case 1:
                            // Guide type: with status 1, the button opens the avatar upload tip
                            // sheet with the cached sex, then runs gallery pick, crop and avatar
                            // upload. Other statuses show nothing.
                            if ("1".equals(status)) {
                                if (!userPermissionBean.isIs_pass()) {
                                    new XPopup.Builder(getActivity())
                                            .dismissOnBackPressed(false) //点击返回键dismiss掉，默认为true
                                            .dismissOnTouchOutside(false) //点击外部dismiss掉，默认为true
                                            .asCustom(new WomanPermissionDialog(getActivity(), "1",
                                                    userPermissionBean.getTitle(), userPermissionBean.getSub_title(),
                                                    new WomanPermissionDialog.OnDialogClickListener() {
                                                        @Override
                                                        public void onClick() {
                                                            //上传头像提示后打开相册
                                                            UploadHeaderTipSheetDialog.showDialog(getActivity(), mEntity.basic.sex,
                                                                    o -> takePicFromPhoto());
                                                        }
                                                    })
                                    ).show();
                                }
                            }
                            break;
                        case 2:
                            // Prompt type: with status 1, the button opens jump_url without
                            // setting the is_from_fatefrag flag. Otherwise a modal notice shows
                            // sub_title.
                            if ("1".equals(status)) {
                                new XPopup.Builder(getActivity())
                                        .dismissOnBackPressed(false) //点击返回键dismiss掉，默认为true
                                        .dismissOnTouchOutside(false) //点击外部dismiss掉，默认为true
                                        .asCustom(new WomanPermissionDialog(getActivity(), "2",
                                                userPermissionBean.getTitle(), userPermissionBean.getSub_title(),
                                                new WomanPermissionDialog.OnDialogClickListener() {
                                                    @Override
                                                    public void onClick() {
                                                        try {
                                                            Router.createStationWithUri(userPermissionBean.getJump_url()).start(FateFragment.this);
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }
                                                    }
                                                })
                                ).show();
                            } else {
                                ConfirmDialog confirmDialog = new ConfirmDialog(getActivity());
                                confirmDialog.setCanceledOnTouchOutside(false);
                                confirmDialog.setCancelable(false);
                                confirmDialog.setTitle("温馨提示");
                                confirmDialog.setMessage(userPermissionBean.getSub_title());
                                confirmDialog.setConfirmText("好");
                                confirmDialog.setClickListener(new ConfirmDialog.OnConfirmDialogListener() {
                                    @Override
                                    public void onConfirm(Dialog dialog) {
                                        dialog.dismiss();
                                    }

                                    @Override
                                    public void onCancel(Dialog dialog) {
                                    }
                                });
                                confirmDialog.show();
                            }

                            break;
                    }

                }

            }

            // Any error clears the banner status. For a BizException, 760901 shows the same
            // used-up dialog as the join requests. 760403 loads the coin list and opens the
            // recharge popup. Other errors and codes show nothing.
            @Override
            public void onError(Throwable t) {
                super.onError(t);
                LogUtil.d("ming onError:" + t.toString());

                invisibleBannerStatus();

                if (t instanceof BizException) {
                    int errorCode = ((BizException) t).getErrorBean().getCode();
                    LogUtil.d("ming errorCode:" + errorCode);
                    if (errorCode == 760901) {
                        ConfirmDialog dialog = new ConfirmDialog(getActivity());
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.setCancelable(false);
                        dialog.setTitle("温馨提示");
                        dialog.setMessage("今天您的速配机会已用完，明天再来吧");
                        dialog.setConfirmText("好");
                        dialog.setClickListener(new ConfirmDialog.OnConfirmDialogListener() {
                            @Override
                            public void onConfirm(Dialog dialog) {
                                dialog.dismiss();
                            }

                            @Override
                            public void onCancel(Dialog dialog) {
                            }
                        });
                        dialog.show();
                    } else if (errorCode == 760403) {
                        rechargeRepository.obtainCoinList(new DefaultSubscriber<CoinListEntity>() {
                            @Override
                            public void onNext(CoinListEntity coinListEntity) {
                                super.onNext(coinListEntity);
                                // A null entity skips the popup. Otherwise the coin data is
                                // replaced, not merged, before the popup is built from it.
                                if (coinListEntity != null) {
                                    mCoinsData.clear();
                                    mCoinsData.addAll(coinListEntity.getList());
                                    showRechargeDialog();
                                }
                            }

                        });
                    }
                }
            }
        });
    }




    /**
     * Returns true when the network type is NETWORK_NO. It also clears past_sp_permission_check
     * and shows a modal dialog whose confirm clears the banner status. Otherwise it returns false
     * and changes nothing.
     */
    private boolean netWorkIsNone() {
        if (NetworkUtils.getNetworkType().equals(NetworkUtils.NetworkType.NETWORK_NO)) {
            past_sp_permission_check = false;
            ConfirmDialog confirmDialog = new ConfirmDialog(getActivity());
            confirmDialog.setCanceledOnTouchOutside(false);
            confirmDialog.setCancelable(false);
            confirmDialog.setTitle("当前网络不可用，无法通话，请检查你的网络设置");
            confirmDialog.setConfirmText("确定");
            confirmDialog.setClickListener(new ConfirmDialog.OnConfirmDialogListener() {
                @Override
                public void onConfirm(Dialog dialog) {
                    invisibleBannerStatus();
                    dialog.dismiss();
                }

                @Override
                public void onCancel(Dialog dialog) {
                }
            });
            confirmDialog.show();
            return true;
        }

        return false;

    }

    /**
     * Holder of the last clicked banner. It stays null until the first click, so status updates
     * before that are ignored.
     */
    private FateBannerAdapter.MyViewHolder viewHolder;

    /**
     * Writes a status label onto the clicked banner: 准备中 while checks run, 速配中 once matching
     * starts. Does nothing without an adapter or a clicked holder.
     */
    private void setBannerStatusTest(String status) {
        if (mBannerAdapter != null && viewHolder != null) {
            mBannerAdapter.setStatus(viewHolder, status);
        }

    }

    /**
     * Hides the clicked banner's status label; it is called on every path that abandons a match.
     */
    private void invisibleBannerStatus() {
        if (mBannerAdapter != null && viewHolder != null) {
            mBannerAdapter.invisibleStatus(viewHolder);
        }

    }


}
