/*
 * Shows a pull-to-refresh, paged list of single users, with an optional rounded image banner above
 * it, and sends taps into party rooms. onAttach reads the category id, tag and banners from the
 * arguments, and onCreate builds the presenter. onViewCreated wires the views and requests an
 * automatic refresh, whose listener asks the presenter for page 1, while load-more asks for the
 * next page. Results come back through showSingleUserList, which replaces or extends singleList,
 * the list the adapter also holds. A room tap runs enterRoom, then userCheckStatus, then
 * userCheckPast, then roomEnterCheck, and finally showEnterCheckResult, which opens a password
 * dialog or posts GetRoomDataEvent.
 */
package com.ixvirio.app.xlove.party.fragment;

import android.content.Context;
import android.graphics.Outline;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.event.EnterRoomCheckEvent;
import com.dorrotro.common.glide.GlideApp;
import com.dorrotro.common.router.Router;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.common.util.IxvirioUriParamsParserFactory;
import com.dorrotro.lib.eventbus.EventBus;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.ServiceUtils;
import com.dorrotro.lib.utils.SizeUtils;
import com.dorrotro.lib.utils.Utils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.ixvirio.app.R;
import com.ixvirio.app.common.view.fragment.BaseFragment;
import com.ixvirio.app.utils.extras.PermissionJumpManagement;
import com.ixvirio.app.widget.refresh.ClassicsFooter;
import com.ixvirio.app.widget.refresh.ClassicsHeader;
import com.ixvirio.app.xlove.party.PartyCommon;
import com.ixvirio.app.xlove.party.PartyConstant;
import com.ixvirio.app.xlove.party.PartyRoomService;
import com.ixvirio.app.xlove.party.adapter.PartySingleListAdapter;
import com.ixvirio.app.xlove.party.dialog.CommonCenterDialog;
import com.ixvirio.app.xlove.party.dialog.PartyRoomPasswordDialog;
import com.ixvirio.app.xlove.party.entity.PartyRoomTabsEntity;
import com.ixvirio.app.xlove.party.entity.PartySingleListEntity;
import com.ixvirio.app.xlove.party.entity.RoomListInfoEntity;
import com.ixvirio.app.xlove.party.event.GetRoomDataEvent;
import com.ixvirio.app.xlove.party.presenter.PartyRoomListPresenter;
import com.ixvirio.app.xlove.party.view.FansLoadMoreView;
import com.ixvirio.app.xlove.party.view.PartyRoomListView;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class PartySingleListFragment extends BaseFragment implements PartyRoomListView {
    private View mRootView;
    private SmartRefreshLayout swRefresh;
    private RecyclerView recyclerViewList;
    private Banner banner;
    private TextView tv_location_tips;
    private int roomType;
    private int background;
    private PartySingleListAdapter adapter;
    private PartyRoomListPresenter presenter;
    /**
     * The adapter is built with this same list instance, so pages reach the screen by changing
     * this list and calling notifyDataSetChanged; replacing the list with a new object would leave
     * the adapter showing the old one.
     */
    private List<PartySingleListEntity.ListBean> singleList = new ArrayList<>();
    /**
     * 1-based page index: onRefresh resets it to 1 and onLoadMore increments it.
     * showSingleUserList reads it to choose between replacing and appending.
     */
    private int pageNo = 1;
    /**
     * Lets the first visible transition skip the interval check, since initRefresh already started
     * an automatic refresh.
     */
    private boolean isFirstLoad = true;
    private boolean visibleToUser;
    //点击的房间号
    private int rid;
    /**
     * Time in milliseconds of the last pull refresh, compared against the configured interval when
     * the fragment becomes visible again.
     */
    private long lastRefreshTime = 0;
    private int mCategoryId;
    private String mCategoryTag;
    private ArrayList<PartyRoomTabsEntity.TabList.Banners> bannerList;
    private BasePopupView loadingPopupView;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without these keys the id stays -1 and the tag empty; without any arguments the
            // fields keep their Java defaults and bannerList stays null.
            mCategoryId = bundle.getInt("extra_category_id", -1);
            mCategoryTag = bundle.getString("extra_category_tag", "");
            // May be null; initView checks for null or empty before building the banner.
            bannerList = bundle.getParcelableArrayList("extra_category_banner");
        }
    }

    @Override
    protected View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_party_single_list, container, false);
        return mRootView;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initRefresh();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate, before onViewCreated, so the refresh listeners set in initRefresh
        // already have a presenter to call.
        presenter = new PartyRoomListPresenter();
        presenter.setView(this);
    }

    @Override
    protected void onVisibleToUserChanged(boolean isVisibleToUser) {
        super.onVisibleToUserChanged(isVisibleToUser);
        visibleToUser = isVisibleToUser;
        // A refresh on becoming visible happens only after the first visible transition and only
        // once the interval has passed. With an interval of 30 s (30000 ms) and a last refresh at
        // 100000 ms, becoming visible at 125000 does nothing; at 131000 it auto-refreshes.
        if (isVisibleToUser) {
            if (!isFirstLoad) {
                long currentTime = System.currentTimeMillis();
                // The config value is multiplied by 1000 to turn seconds into milliseconds. It is
                // stored in the shared static on PartyConstant, so other readers of that field see
                // the updated value.
                PartyConstant.list_refresh_interval = PartyCommon.getRoomConfig().getListRefreshInterval() * 1000L;
                if ((currentTime - lastRefreshTime) >= PartyConstant.list_refresh_interval) {
                    swRefresh.autoRefresh();
                }
            }
            // Cleared only on a visible transition, so hidden transitions before the first show
            // keep the skip in place.
            isFirstLoad = false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rechecks location permission each time the fragment resumes, so the tip hides after the
        // user grants it in the settings screen that tapping the tip opens.
        updateLocationTipsView();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        swRefresh = mRootView.findViewById(R.id.party_list_SwipeRefreshLayout);
        recyclerViewList = mRootView.findViewById(R.id.rlv_party_list);
        banner = mRootView.findViewById(R.id.banner);

        // The banner is shown only for a non-null, non-empty banner list; otherwise it is removed
        // from layout with GONE.
        if (null != bannerList && bannerList.size() != 0) {
            banner.setVisibility(View.VISIBLE);
            initBanner();
        } else {
            banner.setVisibility(View.GONE);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        recyclerViewList.setLayoutManager(layoutManager);
        adapter = new PartySingleListAdapter(singleList, getActivity());
        adapter.setLoadMoreView(new FansLoadMoreView());

        adapter.setClickListener(new PartySingleListAdapter.OnItemClickListener() {
            @Override
            public void onAvatarClick(PartySingleListEntity.ListBean entity) {
                // Opens the tapped user's home page by uid.
                Router.Wucai.createMyHomePageStation().setTargetId(entity.getUid()).start(getActivity());
            }

            @Override
            public void onPartyClick(PartySingleListEntity.ListBean entity) {
                // Entries with rid 0 or below have no room to enter, so the tap is ignored.
                if (entity.getRid() <= 0) {
                    return;
                }
                enterRoom(entity);
            }
        });
        // Only the "tab_single" category gets the custom empty view; other tags keep the adapter's
        // default.
        if (!TextUtils.isEmpty(mCategoryTag) &&
                "tab_single".equals(mCategoryTag)) {
            View view = View.inflate(getActivity(), R.layout.item_party_room_list_single_empty_view, null);
            adapter.setEmptyView(view);
        }

        recyclerViewList.setAdapter(adapter);
        // Called after the adapter is attached to the RecyclerView it measures.
        adapter.disableLoadMoreIfNotFullPage(recyclerViewList);
        tv_location_tips = mRootView.findViewById(R.id.tv_location_tips);

        // tv_location_tips must be assigned before this call; onResume relies on initView having
        // already run.
        updateLocationTipsView();

        tv_location_tips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PermissionJumpManagement.goToSetting(getActivity());
            }
        });

    }

    /**
     * 检查地理位置权限,设定tips提示
     */
    private void updateLocationTipsView() {
        // The tip is hidden while checkPermissionLocation returns true and shown otherwise.
        if (checkPermissionLocation()) {
            tv_location_tips.setVisibility(View.GONE);
        } else {
            tv_location_tips.setVisibility(View.VISIBLE);
        }
    }

    private void initBanner() {
        BannerImageAdapter imageAdapter = new BannerImageAdapter<PartyRoomTabsEntity.TabList.Banners>(bannerList) {
            @Override
            public void onBindView(BannerImageHolder holder, PartyRoomTabsEntity.TabList.Banners data, int position, int size) {
                ImageView imageView = holder.imageView;
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                // Glide rounds the loaded image's corners by 12 dp, and the outline below clips
                // the banner view itself to the same 12 dp radius.
                RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCornersTransformation(SizeUtils.dp2px(12), 0, RoundedCornersTransformation.CornerType.ALL));
                GlideApp.with(getActivity())
                        .load(data.getImg())
                        .apply(requestOptions)
                        .into(imageView);
            }
        };
        banner.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), SizeUtils.dp2px(12));
            }
        });
        banner.setClipToOutline(true);
        banner.setIndicator(new CircleIndicator(getActivity()));
        banner.setAdapter(imageAdapter);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                // The click position indexes bannerList directly, the same list the image adapter
                // was built from.
                PartyRoomTabsEntity.TabList.Banners bannerData = bannerList.get(position);
                String jump = bannerData.getJump();
                // Jumps containing "wucai.party.enter" go through room entry. Any other jump is
                // handed to the router, and an exception from it is printed and ignored.
                if (jump.contains("wucai.party.enter")) {
                    // 去进入房间,发送数据
                    enterPartyRoom(jump);
                } else {
                    try {
                        Router.createStationWithUri(jump).start(getActivity());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * banner点击进入房间
     *
     * @param jump
     */
    private static void enterPartyRoom(String jump) {
        // rid stays 0 if parsing throws or the "rid" parameter is absent, and no enter event is
        // posted unless rid is greater than 0.
        int rid = 0;
        try {
            rid = new IxvirioUriParamsParserFactory()
                    .createUriParamsParser(Uri.parse(jump))
                    .optInt("rid", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (rid > 0) {
            // 开始进入房间
            EventBus.postMain(EnterRoomCheckEvent.class).enterRoomCheckEvent(true, rid);
        }
    }

    /**
     * 初始化刷新以及下拉加载更多
     */
    private void initRefresh() {
        swRefresh.setRefreshHeader(new ClassicsHeader(getContext()));
        swRefresh.setRefreshFooter(new ClassicsFooter(getContext()));
        // Requests an automatic refresh so the first page is loaded without a user pull.
        swRefresh.autoRefresh();
        swRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNo = 1;
                // Recorded here so onVisibleToUserChanged can measure the time since the last
                // refresh.
                lastRefreshTime = System.currentTimeMillis();
                //请求单身用户列表
                presenter.getSingleUserList(refreshLayout, pageNo);
            }
        });
        swRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page number is incremented before the request, so showSingleUserList sees
                // the new page and appends.
                pageNo++;
                //拉取更多
                presenter.getSingleUserList(refreshLayout, pageNo);
            }
        });
    }

    /**
     * 进入房间
     */
    private void enterRoom(PartySingleListEntity.ListBean item) {
        // 判断是否能跳转到房间
        if (!PartyCommon.isCanJoinParty()) {
            return;
        }
        // Stored in fields because the later callbacks userCheckPast and showEnterCheckResult use
        // this.rid, not the tapped item.
        this.rid = item.getRid();
        this.roomType = item.getRoom_type();
        this.background = item.getBackground();
        String roomInfoJson;
        String roomSettingsJson;
        String seatsJson;
        // If the room service is running for the same rid, the room is reopened directly from
        // cached state. All three cached entities must be non-null to serialize them; otherwise
        // GetRoomDataEvent(rid, false, false) is posted. Either way the method returns here.
        if (ServiceUtils.isServiceRunning(PartyRoomService.class)) {
            LogUtil.d("PartyRoomService clicking:{} {}", PartyConstant.running_rid, rid);
            //判断点击的房间号,是否与正在保活的房间一致. 一致执行直接进入,否则提示
            if (PartyConstant.running_rid == rid) {
                if (null != PartyConstant.roomInfoEntity && null != PartyConstant.roomSettingsInfoEntity && null != PartyConstant.seatsEntity) {
                    roomInfoJson = AppTools.getGson().toJson(PartyConstant.roomInfoEntity);
                    roomSettingsJson = AppTools.getGson().toJson(PartyConstant.roomSettingsInfoEntity);
                    seatsJson = AppTools.getGson().toJson(PartyConstant.seatsEntity);
                    // Room id, type and background come from PartyConstant's cached room, not from
                    // the tapped item, and setIsFirstIn(false) marks a re-entry.
                    Router.Party.createPartyRoomActivityStation()
                            .setRid(PartyConstant.getRoomRid())
                            .setRoomType(PartyConstant.getRoomType())
                            .setBackground(PartyConstant.getBackgroundId())
                            .setIsFirstIn(false)
                            .setRoomInfo(roomInfoJson)
                            .setRoomSettingInfo(roomSettingsJson)
                            .setSeatInfo(seatsJson)
                            .start(Utils.getApp());

                } else {
                    EventBus.postMain(GetRoomDataEvent.class).GetRoomDataEvent(rid, false, false);
                }
                return;
            }
        }
        // Reached only when no service is running or it holds a different room. If the current
        // user owns the running room, a confirm dialog gates the switch: ensure continues to
        // userCheckStatus, and cancel only dismisses.
        if (ServiceUtils.isServiceRunning(PartyRoomService.class)) {
            // 判断是否在自己的房间
            if (PartyConstant.ROOM_OWN_UID == AccountManager.getAccount().getUid()) {
                PartyCommon.showChangeRoomByOwner(getContext(), new CommonCenterDialog.OnClickListener() {
                    @Override
                    public void cancelClick(CommonCenterDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void ensureClick(CommonCenterDialog dialog) {
                        dialog.dismiss();
                        presenter.userCheckStatus();
                    }
                });
                return;
            }
        }
        // Without a running room owned by the current user, the status check starts immediately.
        presenter.userCheckStatus();
    }

    /**
     * 显示房间检查结果
     *
     * @param needPassword
     * @param isRoomManager
     */
    @Override
    public void showEnterCheckResult(boolean needPassword, boolean isRoomManager) {
        // A password-protected room shows a password dialog built with the stored rid and the
        // manager flag. Otherwise GetRoomDataEvent is posted with true as its last argument,
        // unlike the cached-room path.
        if (needPassword) {
            new XPopup.Builder(getContext())
                    .dismissOnBackPressed(true)
                    .dismissOnTouchOutside(true)
                    .autoOpenSoftInput(true)
                    .hasShadowBg(true)
                    .asCustom(new PartyRoomPasswordDialog(PartySingleListFragment.this.getActivity(), rid, isRoomManager))
                    .show();
        } else {
            EventBus.postMain(GetRoomDataEvent.class).GetRoomDataEvent(rid, false, true);
        }
    }

    /**
     * 检测完成 调用房间拉起接口
     */
    @Override
    public void userCheckPast() {
        // Second step of entry: once the user check passes, the room check runs for the stored
        // rid, and its result returns through showEnterCheckResult.
        presenter.roomEnterCheck(rid);
    }

    /*
     * 显示单身用户列表
     * */
    @Override
    public void showSingleUserList(PartySingleListEntity entity) {
        // A null or empty result clears the list only on page 1, so a refresh that returns nothing
        // removes stale rows. For example, an empty page 3 leaves the rows from pages 1 and 2 in
        // place.
        if (entity == null || entity.getList() == null || entity.getList().size() <= 0) {
            if (pageNo <= 1) {
                singleList.clear();
                adapter.notifyDataSetChanged();
            }
            return;
        }
        // Page 1 replaces the list contents; later pages are appended to it.
        if (pageNo <= 1) {
            singleList.clear();
        }
        singleList.addAll(entity.getList());
        adapter.notifyDataSetChanged();
    }

    /**
     * Required by PartyRoomListView; this fragment takes no action on room lists.
     */
    @Override
    public void showRoomList(RoomListInfoEntity entity) {

    }
}
