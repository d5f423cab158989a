/*
 * Hosts a ViewPager2 of party rooms, with the room named in the launch intent as page 0. onCreate
 * reads that room from the router station, adds it to list and builds PartyRoomViewPagerAdapter
 * over list, from and password. When a page calls getRoomListByLabel, the presenter fetches rooms
 * once, and ShowRoomList appends each listed room that is neither the launch room nor
 * password-protected. The page-change callback tracks selections, posts leaveRoom to a running
 * PartyRoomService, toasts at either end of the pager, and drops a password-protected launch page
 * once scrolling settles elsewhere.
 */
package com.ixvirio.app.xlove.party.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;

import com.dorrotro.common.router.Router;
import com.dorrotro.common.router.party.PartyRoomActivityStation;
import com.dorrotro.common.tools.SPTools;
import com.dorrotro.lib.eventbus.EventBus;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.ServiceUtils;
import com.dorrotro.lib.utils.ToastUtils;
import com.ixvirio.app.R;
import com.ixvirio.app.classes.common.DividerItemDecoration;
import com.ixvirio.app.common.view.activity.LoveBaseActivity;
import com.ixvirio.app.xlove.party.PartyConstant;
import com.ixvirio.app.xlove.party.PartyRoomService;
import com.ixvirio.app.xlove.party.adapter.PartyRoomViewPagerAdapter;
import com.ixvirio.app.xlove.party.entity.RoomInfoEntity;
import com.ixvirio.app.xlove.party.entity.RoomListInfoEntity;
import com.ixvirio.app.xlove.party.event.PartyRoomActivityEvent;
import com.ixvirio.app.xlove.party.event.PartyRoomEvent;
import com.ixvirio.app.xlove.party.event.PartyRoomServiceEvent;
import com.ixvirio.app.xlove.party.presenter.PartyRoomActivityPresenter;
import com.ixvirio.app.xlove.party.view.PartyFloatingUtils;
import com.ixvirio.app.xlove.party.view.PartyRoomActivityView;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.List;

public class PartyRoomActivity extends LoveBaseActivity implements PartyRoomActivityView,PartyRoomActivityEvent {

    private ViewPager2 vp_party_room;
    /**
     * Rooms backing the pages: index 0 is the launch room, and later entries come from
     * ShowRoomList.
     */
    private List<RoomInfoEntity.RoomInfo> list = new ArrayList<>();
    private PartyRoomViewPagerAdapter adapter;
    private int selectIndex = 0;
    /**
     * Set false before the first request, so the room list is fetched at most once per activity,
     * even if that request fails.
     */
    private boolean isFirstGetList = true;
    private PartyRoomActivityPresenter activityPresenter;

    private int roomType;
    private int rid;
    private int background;
    private String from;
    private String password;
    private String roomInfoStr;
    private String roomSettingInfoStr;
    private String seatInfoStr;
    private boolean isFirstIn;
    /**
     * Number of onPageSelected calls so far; the count <= 1 guards make the callbacks skip their
     * work until at least two selections have been seen.
     */
    private int count = 0;
    /**
     * Previous and current selected page, updated together in onPageSelected and read by
     * scrolledException.
     */
    private int lastPosition = 0;
    private int currentPosition = 0 ;
    /**
     * End-of-list flags: the first settle on an end page only arms its flag, the next one shows
     * the toast and re-arms both.
     */
    private boolean isFirstTop = true;
    private boolean isFirstBottom = true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_party_room);
        // Stays false until onPageScrolled runs, so onPageSelected does not post leaveRoom before
        // any scroll event.
        PartyConstant.isInActivity = false;
        EventBus.register(this);
        activityPresenter = new PartyRoomActivityPresenter();
        activityPresenter.setView(this);
        SPTools.getAppSP().put("sp_first_apply_in_activity",true);
        PartyRoomActivityStation stationIn =  Router.Party.getPartyRoomActivityStation(getIntent());
        roomType  = stationIn.getRoomType();
        rid = stationIn.getRid();
        background = stationIn.getBackground();
        from = stationIn.getFrom();
        password = stationIn.getPassword();
        isFirstIn = stationIn.getIsFirstIn();
        roomInfoStr = stationIn.getRoomInfo();
        roomSettingInfoStr = stationIn.getRoomSettingInfo();
        seatInfoStr =stationIn.getSeatInfo();
        LogUtil.d("mingParty PartyRoomService onPageSelected hasPassword:{}",!TextUtils.isEmpty(password));
        //退出房间
        if (isFirstIn && ServiceUtils.isServiceRunning(PartyRoomService.class) && !PartyConstant.isFromMinimize) {
            LogUtil.d("PartyRoomServiceEvent leaveRoom1");
            EventBus.postMain(PartyRoomServiceEvent.class).leaveRoom();
        } else {
            PartyConstant.isFromMinimize = false;
        }
        vp_party_room = findViewById(R.id.vp_party_room);
        // Added before the adapter is built, so the launch room is page 0.
        addNewRoom(roomType, rid, background,isFirstIn,roomInfoStr,roomSettingInfoStr,seatInfoStr);
        adapter = new PartyRoomViewPagerAdapter(this, list,from,password);
        LogUtil.d("selectIndex:{}", selectIndex);
        // Transparent divider of size 0.
        vp_party_room.addItemDecoration(new DividerItemDecoration(Color.parseColor("#00000000"), 0));
        vp_party_room.setAdapter(adapter);
        vp_party_room.setCurrentItem(0);
        vp_party_room.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                LogUtil.d("mingParty onPageScrolled position:{} positionOffset:{} positionOffsetPixels:{}",position,positionOffset,positionOffsetPixels);
                PartyConstant.isInActivity = true;


                if (count <=1) {
                    return;
                }

                // Settled on the first page: for example, a first drag past the top only sets
                // isFirstTop to false, and a second one shows the toast and resets both flags.
                if (position == 0 && positionOffset == 0 && positionOffsetPixels == 0){
                    if (isFirstTop) {
                        isFirstTop = false;
                    } else {
                        ToastUtils.showShort("没有更多房间了");
                        isFirstTop = true;
                        isFirstBottom = true;
                    }
                }

                // position != 0 keeps a single-page pager, whose first page is also its last, out
                // of this branch.
                if (position != 0  && position == adapter.getItemCount() - 1 && positionOffsetPixels == 0) {

                    if (PartyConstant.isInActivity) {
                        if (isFirstBottom) {
                            isFirstBottom = false;
                        } else {
                            ToastUtils.showShort("没有更多房间了");
                            isFirstBottom = true;
                            isFirstTop = true;
                        }
                    }

                }

                // Any non-zero offset tells the room pages that a swipe is in progress.
                if (positionOffset != 0) {
                    EventBus.postMain(PartyRoomEvent.class).isPageScroll(true);
                }


            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // The old current page must be saved before currentPosition is overwritten, or
                // scrolledException loses the page to return to.
                lastPosition = currentPosition;
                currentPosition = position;
                LogUtil.d("mingParty PartyRoomService onPageSelected:{} isInActivity:{} isFirstIn:{}",position, PartyConstant.isInActivity,isFirstIn);
                count++;
                LogUtil.d("mingParty PartyRoomService onPageSelected:{} count:{} isInActivity:{} isFirstIn:{}",position,count, PartyConstant.isInActivity,isFirstIn);




                // Each selection while the service runs and a scroll has been seen makes the
                // service leave its current room.
                if (ServiceUtils.isServiceRunning(PartyRoomService.class) && PartyConstant.isInActivity) {
                    LogUtil.d("PartyRoomServiceEvent leaveRoom2");
                    EventBus.postMain(PartyRoomServiceEvent.class).leaveRoom();
                }

                if (count <= 1) {
                    return;
                }

                LogUtil.d("mingParty PartyRoomService onPageSelected isPassword:{} , {}",!TextUtils.isEmpty(password),lastPosition);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                if (count <= 1) {
                    return;
                }
                // State 0 is ViewPager2's idle state. Clearing password before removing page 0
                // makes this happen once, so a password-protected launch room is dropped after the
                // user has moved off it.
                if (state == 0) {
                    //移动停止
                    if (!TextUtils.isEmpty(password)) {
                        password = "";
                        adapter.removeItem(0);
                    }
                }

            }
        });
    }

    /**
     * Only appends to list and does not notify the adapter, so a call made after onCreate must be
     * followed by adapter.addItem(), as in ShowRoomList.
     */
    public void addNewRoom(int roomType, int rid, int background, boolean isFirstIn, String roomInfoStr, String roomSettingInfoStr, String seatInfoStr) {
        RoomInfoEntity.RoomInfo roomInfo = new RoomInfoEntity.RoomInfo();
        roomInfo.setRoomType(roomType);
        roomInfo.setRid(rid);
        roomInfo.setBackGround(background);
        roomInfo.setFirstIn(isFirstIn);
        roomInfo.setRoomInfoStr(roomInfoStr);
        roomInfo.setRoomSettingInfoStr(roomSettingInfoStr);
        roomInfo.setSeatInfoStr(seatInfoStr);
        list.add(roomInfo);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        PartyFloatingUtils.hideFloatingView();
    }


    @Override
    public void getRoomListByLabel(String label) {
        if (isFirstGetList) {
            isFirstGetList = false;
            activityPresenter.getRoomListByLabel(label);
        }
    }

    @Override
    public void scrolledException() {
        LogUtil.d("mingParty PartyRoomService onPageSelected before:{} currentPosition:{} lastPosition:{}",list.size(),currentPosition, lastPosition);
        // Removes the page that failed and jumps back without animation. If the previous page came
        // after it, removal shifted it down one: lastPosition 3 and currentPosition 2 go to index
        // 2, while lastPosition 1 and currentPosition 2 stay at 1.
        adapter.removeItem(currentPosition);
        vp_party_room.setCurrentItem(lastPosition > currentPosition ? lastPosition - 1 : lastPosition,false);
        LogUtil.d("mingParty PartyRoomService onPageSelected after:{} currentPosition:{} lastPosition:{}",list.size(),currentPosition, lastPosition);
    }

    @Override
    public void Scroll(boolean isCanScroll) {
        LogUtil.d("enabled before: {} isCanScroll:{}" ,vp_party_room.isUserInputEnabled(),isCanScroll);
        // Turns swiping between rooms on or off.
        vp_party_room.setUserInputEnabled(isCanScroll);
        LogUtil.d("enabled after: {} ",vp_party_room.isUserInputEnabled());
    }

    @Override
    public void ShowRoomList(RoomListInfoEntity entity) {
        List<RoomListInfoEntity.RoomList> firstList = entity.getList();
        for (int i = 0; i < firstList.size(); i++) {
            RoomListInfoEntity.RoomList.RoomInfo roomInfo = firstList.get(i).getRoomInfo();
            boolean isPassword = roomInfo.isIsPassword();
            int listedRid = roomInfo.getRid();
            // The launch room is already page 0, so it is not added again. Password rooms are left
            // out. Each added room is marked first-in and has empty info strings.
            if (rid != listedRid) {
                if (isPassword) {
                    continue;
                }

                addNewRoom(roomInfo.getRoomType(),listedRid,roomInfo.getBackground(),true,"","","");
                adapter.addItem();
            }


        }
    }
}
