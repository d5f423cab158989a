/*
 * Shows one category's party rooms in a paged pull-to-refresh list, with an optional rounded image
 * banner above it. onAttach reads the category id, tag and banner items from the arguments, and
 * onCreate creates a presenter with this fragment as its view. Refresh sets pageNo to 1 and
 * load-more increments it; both call presenter.getRoomList, and the answer arrives in
 * showRoomList, which replaces or extends roomAllList, the list the adapter shows. Tapping a room
 * stores its rid and calls presenter.userCheckStatus; userCheckPast then runs the enter check for
 * that rid, and showEnterCheckResult either opens a password dialog or posts a room-data event.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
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
import com.ixvirio.app.widget.refresh.ClassicsFooter;
import com.ixvirio.app.widget.refresh.ClassicsHeader;
import com.ixvirio.app.xlove.party.PartyCommon;
import com.ixvirio.app.xlove.party.PartyConstant;
import com.ixvirio.app.xlove.party.PartyRoomService;
import com.ixvirio.app.xlove.party.adapter.PartyRoomListAdapter;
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

public class PartyListFragment extends BaseFragment implements PartyRoomListView {
    private View mRootView;
    private SmartRefreshLayout swRefresh;
    private RecyclerView recyclerViewList;
    private Banner banner;
    /**
     * Given to the adapter at construction; showRoomList changes it in place and then notifies the
     * adapter, so the field is never reassigned.
     */
    private List<RoomListInfoEntity.RoomList> roomAllList = new ArrayList<>();
    private PartyRoomListAdapter adapter;
    /**
     * Page index starting at 1: refresh resets it, load-more increments it before the request, and
     * showRoomList reads it to choose between replacing and appending.
     */
    private int pageNo = 1;
    //首个频道id
    private int mCategoryId;
    //频道标志
    private String mCategoryTag;
    private PartyRoomListPresenter presenter;
    /**
     * Set on each room tap and read later by userCheckPast, the password dialog and the room-data
     * event, so it always refers to the most recently tapped room.
     */
    private int rid;
    private int roomType;
    private int background;
    private boolean visibleToUser;
    /**
     * Stays true until the fragment first becomes visible, so that first visibility never adds a
     * refresh on top of the autoRefresh in initRefresh.
     */
    private boolean isFirstLoad = true;
    /**
     * Milliseconds of the last showRoomList call; 0 means no list has arrived yet.
     */
    private long lastRefreshTime = 0;
    private ArrayList<PartyRoomTabsEntity.TabList.Banners> bannerList;
    private BasePopupView loadingPopupView;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Without arguments, mCategoryId stays 0, the tag null and bannerList null; with a bundle
        // that lacks the keys, the id is -1 and the tag is empty.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mCategoryId = bundle.getInt("extra_category_id", -1);
            mCategoryTag = bundle.getString("extra_category_tag", "");
            bannerList = bundle.getParcelableArrayList("extra_category_banner");
        }
    }

    @Nullable
    @Override
    protected View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_party_list, container, false);
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must run first, because initRefresh uses swRefresh, which initView looks up.
        initView();
        initRefresh();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate, which runs before onViewCreated, so the presenter already exists
        // when the view setup starts loading data.
        presenter = new PartyRoomListPresenter();
        presenter.setView(this);
    }

    @Override
    protected void onVisibleToUserChanged(boolean visibleToUser) {
        super.onVisibleToUserChanged(visibleToUser);
        this.visibleToUser = visibleToUser;
        if (visibleToUser) {
            // Refreshes only on a later visibility and only once the interval has passed since the
            // last list; if the list never arrived, lastRefreshTime is still 0 and any positive
            // interval counts as passed.
            if (!isFirstLoad && System.currentTimeMillis() - lastRefreshTime >= PartyConstant.list_refresh_interval) {
                //重新进入到列表后刷新数据
                swRefresh.autoRefresh();
            }
            // Cleared after the check, so the first visible call never refreshes here.
            isFirstLoad = false;

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initView() {
        swRefresh = mRootView.findViewById(R.id.party_list_SwipeRefreshLayout);
        recyclerViewList = mRootView.findViewById(R.id.rlv_party_list);
        banner = mRootView.findViewById(R.id.banner);

        // The banner is shown only when there is at least one item; otherwise GONE gives it no
        // layout space.
        if (bannerList != null && bannerList.size() != 0) {
            banner.setVisibility(View.VISIBLE);
            initBanner();
        } else {
            banner.setVisibility(View.GONE);
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerViewList.setLayoutManager(layoutManager);
        adapter = new PartyRoomListAdapter(roomAllList, getActivity());
        adapter.setLoadMoreView(new FansLoadMoreView());
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // When joining is not allowed, the tap is ignored and no fields change.
                if (!PartyCommon.isCanJoinParty()) {
                    return;
                }
                // The adapter position indexes roomAllList directly, because the adapter shows
                // that same list.
                rid = roomAllList.get(position).getRoomInfo().getRid();
                roomType = roomAllList.get(position).getRoomInfo().getRoomType();
                background = roomAllList.get(position).getRoomInfo().getBackground();
                // If the room service is running and the tapped room is the one already running,
                // the app re-enters that room instead of joining again.
                if (ServiceUtils.isServiceRunning(PartyRoomService.class)) {
                    LogUtil.d("PartyRoomService clicking:{} {}", PartyConstant.running_rid, rid);
                    // With all three cached entities present, they are sent as JSON to the room
                    // screen with isFirstIn false. If any one is null, GetRoomDataEvent(rid,
                    // false, false) asks for the room data again.
                    if (PartyConstant.running_rid == rid) {
                        //点击的当前房间
                        if (PartyConstant.roomInfoEntity != null && PartyConstant.roomSettingsInfoEntity != null && PartyConstant.seatsEntity != null) {
                            //当前房间缓存数据。直接进行页面跳转
                            String roomInfo = AppTools.getGson().toJson(PartyConstant.roomInfoEntity);
                            String roomSettingInfo = AppTools.getGson().toJson(PartyConstant.roomSettingsInfoEntity);
                            String seatInfo = AppTools.getGson().toJson(PartyConstant.seatsEntity);
                            // The rid, type and background come from PartyConstant getters, not
                            // from this tap's fields, and the start uses the application context.
                            Router.Party.createPartyRoomActivityStation()
                                    .setRid(PartyConstant.getRoomRid())
                                    .setRoomType(PartyConstant.getRoomType())
                                    .setBackground(PartyConstant.getBackgroundId())
                                    .setIsFirstIn(false)
                                    .setRoomInfo(roomInfo)
                                    .setRoomSettingInfo(roomSettingInfo)
                                    .setSeatInfo(seatInfo)
                                    .start(Utils.getApp());
                        } else {
                            //重新获取当前房间数据
                            EventBus.postMain(GetRoomDataEvent.class).GetRoomDataEvent(rid, false, false);
                        }
                        // A tap on the current room never reaches the user status check below.
                        return;
                    }
                }
                // A different room was tapped while the service runs, and the signed-in user owns
                // the running room, so a confirmation dialog appears first; only ensureClick goes
                // on to the status check.
                if (ServiceUtils.isServiceRunning(PartyRoomService.class) && PartyConstant.ROOM_OWN_UID == AccountManager.getAccount().getUid()) {
                    PartyCommon.showChangeRoomByOwner(getContext(), new CommonCenterDialog.OnClickListener() {
                        @Override
                        public void cancelClick(CommonCenterDialog dialog) {
                            dialog.dismiss();
                        }

                        @Override
                        public void ensureClick(CommonCenterDialog dialog) {
                            dialog.dismiss();
                            // Dismisses the dialog, then runs the same check as a normal tap.
                            presenter.userCheckStatus();
                        }
                    });
                    return;
                }
                LogUtil.d("PartyRoomService click start:{}", ServiceUtils.isServiceRunning(PartyRoomService.class));
                // Normal path; the chain continues when the presenter calls this view's
                // userCheckPast.
                presenter.userCheckStatus();

            }
        });
        // Only the "tab_follow" category gets a custom empty view; the other tabs show an empty
        // list.
        if (!TextUtils.isEmpty(mCategoryTag) && "tab_follow".equals(mCategoryTag)) {
            View emptyView = View.inflate(getActivity(), R.layout.item_party_room_list_follow_empty_view, null);
            adapter.setEmptyView(emptyView);
        }

        recyclerViewList.setAdapter(adapter);
        // Turns off the adapter's own load-more when the loaded items do not fill the
        // RecyclerView.
        adapter.disableLoadMoreIfNotFullPage(recyclerViewList);
    }

    private void initBanner() {
        BannerImageAdapter<PartyRoomTabsEntity.TabList.Banners> bannerAdapter = new BannerImageAdapter<PartyRoomTabsEntity.TabList.Banners>(bannerList) {
            @Override
            public void onBindView(BannerImageHolder holder, PartyRoomTabsEntity.TabList.Banners data, int position, int size) {
                ImageView imageView = holder.imageView;
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                // 12 dp radius on all four corners with no margin; FIT_XY stretches the image to
                // the holder first.
                RequestOptions requestOptions = RequestOptions.bitmapTransform(
                        new RoundedCornersTransformation(SizeUtils.dp2px(12), 0, RoundedCornersTransformation.CornerType.ALL));
                GlideApp.with(getActivity()).load(data.getImg()).apply(requestOptions).into(imageView);
            }
        };
        // Clips the banner view to the same 12 dp rounded rectangle, so its edges and indicator
        // line up with the rounded images.
        banner.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), SizeUtils.dp2px(12));
            }
        });
        banner.setClipToOutline(true);
        banner.setIndicator(new CircleIndicator(getActivity()));
        banner.setAdapter(bannerAdapter);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                // Links that contain the party-enter marker go to enterPartyRoom. Other links go
                // through Router, and any exception is caught and printed, so a bad link does not
                // stop the click handler.
                String jumpUrl = bannerList.get(position).getJump();
                // 判断是否是跳转到派队Url
                if (jumpUrl.contains("wucai.party.enter")) {
                    enterPartyRoom(jumpUrl);
                } else {
                    try {
                        Router.createStationWithUri(jumpUrl).start(getActivity());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        });
    }

    private static void enterPartyRoom(String jumpUrl) {
        // rid stays 0 if parsing throws or the "rid" parameter is missing, and only a positive rid
        // posts the check event.
        int rid = 0;
        try {
            rid = new IxvirioUriParamsParserFactory().createUriParamsParser(Uri.parse(jumpUrl)).optInt("rid", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (rid > 0) {
            //检查该班车是否关闭
            EventBus.postMain(EnterRoomCheckEvent.class).enterRoomCheckEvent(true, rid);
        }
    }

    private void initRefresh() {
        swRefresh.setRefreshHeader(new ClassicsHeader(getContext()));
        swRefresh.setRefreshFooter(new ClassicsFooter(getContext()));
        // Starts the first load for this category; both listeners below pass mCategoryId and the
        // current pageNo to the presenter.
        swRefresh.autoRefresh();
        swRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //刷新
                pageNo = 1;
                // Requests page 1, so showRoomList replaces the list rather than appending to it.
                presenter.getRoomList(refreshLayout, mCategoryId, pageNo);
            }
        });
        swRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                //加载更多
                pageNo = pageNo + 1;
                // After pages 1 and 2 have loaded, this requests page 3, and its rooms are
                // appended.
                presenter.getRoomList(refreshLayout, mCategoryId, pageNo);
            }
        });
    }

    @Override
    public void showRoomList(RoomListInfoEntity data) {
        // Updated on every response, including empty ones, so onVisibleToUserChanged counts the
        // interval from the last answer.
        lastRefreshTime = System.currentTimeMillis();
        if (data != null && data.getList() != null && data.getList().size() > 0) {
            // For example, page 1 with 20 rooms clears the list and adds 20; page 2 with 20 more
            // then gives 40. An empty page 1 clears the list, which shows the empty view; an empty
            // later page leaves the list unchanged.
            if (pageNo <= 1) {
                roomAllList.clear();
            }
            roomAllList.addAll(data.getList());
            adapter.notifyDataSetChanged();
        } else {
            if (pageNo <= 1) {
                roomAllList.clear();
                adapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    public void showSingleUserList(PartySingleListEntity data) {
        //单人房
    }

    @Override
    public void showEnterCheckResult(boolean isPwd, boolean isMine) {
        // A password room opens a dialog for the stored rid that closes on back or an outside tap
        // and opens the soft keyboard. Otherwise screenMsgList is cleared and GetRoomDataEvent is
        // posted with a final flag of true.
        if (isPwd) {
            //是密码房
            new XPopup.Builder(getContext())
                    .dismissOnBackPressed(true)
                    .dismissOnTouchOutside(true)
                    .autoOpenSoftInput(true)
                    .hasShadowBg(true)
                    .asCustom(new PartyRoomPasswordDialog(getActivity(), rid, isMine))
                    .show();
        } else {
            //直接进入
            PartyConstant.screenMsgList.clear();
            EventBus.postMain(GetRoomDataEvent.class).GetRoomDataEvent(rid, false, true);
        }
    }

    @Override
    public void userCheckPast() {
        // Uses the rid stored by the most recent room tap.
        presenter.roomEnterCheck(rid);
    }
}
