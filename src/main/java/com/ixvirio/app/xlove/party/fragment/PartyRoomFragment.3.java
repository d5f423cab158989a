package com.ixvirio.app.xlove.party.fragment;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.dorrotro.common.event.BanEvent;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.ui.util.DisplayHelper;
import com.dorrotro.lib.utils.SizeUtils;
import com.ixvirio.app.common.utils.StatusBarUtil;
import com.ixvirio.app.common.view.fragment.BaseFragment;
import com.ixvirio.app.xlove.party.adapter.PublicScreenMsgAdapter;
import com.ixvirio.app.xlove.party.adapter.RoomTopGuardAdapter;
import com.ixvirio.app.xlove.party.dialog.GuardDialog;
import com.ixvirio.app.xlove.party.entity.GetSeatsEntity;
import com.ixvirio.app.xlove.party.entity.RoomInfoEntity;
import com.ixvirio.app.xlove.party.event.PartyChatBottomFragmentEvent;
import com.ixvirio.app.xlove.party.event.PartyChatSendExpressionEvent;
import com.ixvirio.app.xlove.party.event.PartyRoomEvent;
import com.ixvirio.app.xlove.party.event.PartyRoomInviteStickyEvent;
import com.ixvirio.app.xlove.party.game.PartyGameFragment;
import com.ixvirio.app.xlove.party.music.event.PartyMusicSongDialogEvent;
import com.ixvirio.app.xlove.party.music.event.PartyMusicSongEvent;
import com.ixvirio.app.xlove.party.music.view.custom.MoveFrameLayout;
import com.ixvirio.app.xlove.party.presenter.PartyRoomGuardRankPresenter;
import com.ixvirio.app.xlove.party.presenter.PartyRoomPresenter;
import com.ixvirio.app.xlove.party.presenter.chat.PartyChatPresenter;
import com.ixvirio.app.xlove.party.view.PartyRoomGuardRankView;
import com.ixvirio.app.xlove.party.view.PartyRoomListView;
import com.ixvirio.app.xlove.party.view.PartyRoomView;
import com.ixvirio.app.xlove.party.view.chat.PartyChatView;
import com.ixvirio.app.xlove.party.view.game.PartyGameView;
import java.util.ArrayList;
import java.util.List;

public class PartyRoomFragment extends BaseFragment implements PartyRoomView, PartyRoomGuardRankView,PartyRoomEvent, PartyRoomInviteStickyEvent, PartyChatBottomFragmentEvent, PartyChatView, PartyChatSendExpressionEvent, PartyGameView, PartyMusicSongEvent, PartyMusicSongDialogEvent, PartyRoomListView, BanEvent {

    private int rid;
    private String password;
    private boolean isFirstIn;
    private int roomType = -1;
    private boolean isPageScroll;
    private RelativeLayout rlMusicFloating;
    private MoveFrameLayout moveFrameLayoutMusic;
    private PartyRoomPresenter roomPresenter;
    private PartyChatPresenter chatPresenter;
    private PartyRoomGuardRankPresenter guardRankPresenter;
    private PublicScreenMsgAdapter msgAdapter;
    //当前房间
    private String roomInfoStr;
    private String roomSettingInfoStr;
    private String seatInfoStr;
    private Handler handler;
    private List<GetSeatsEntity.MainList> mainList;
    private List<GetSeatsEntity.NormalList> normalList;

    //房间顶部
    private View ll_online;
    private RecyclerView rv_online;
    private TextView tv_onlineNum_left, tv_onlineNum_right;
    private View ll_title;
    private TextView tv_roomName;
    private TextView tv_room_label;

    private ImageView iv_wait;
    private BasePopupView basePopupViewGuard;
    private RoomTopGuardAdapter roomTopGuardAdapter;
    private RoomInfoEntity.RoomInfo roomInfo;
    private GuardDialog guardDialog;

    //小游戏
    private View ll_game_operate, cl_game_mic, empty_game;
    private boolean isGameUpdate;
    private PartyGameFragment gameFragment;
    private FrameLayout fl_game;

    private void dealHeightRoomTitle() {
        //高
        tv_roomName.setMaxWidth(SizeUtils.dp2px(84));
        tv_room_label.setMaxWidth(SizeUtils.dp2px(32));
        tv_onlineNum_left.setVisibility(View.GONE);
        tv_onlineNum_right.setVisibility(View.VISIBLE);
        iv_wait.setVisibility(View.VISIBLE);
        iv_wait.setOnClickListener(this);
        ll_online.setVisibility(View.GONE);
        rv_online.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        roomTopGuardAdapter = new RoomTopGuardAdapter(getActivity(), new ArrayList<>());
        roomTopGuardAdapter.setOnItemClickListener(new RoomTopGuardAdapter.OnItemClickListener() {
            @Override
            public void click(int position) {
                // The dialog is created once, and the latest room info is pushed on every click
                // below.
                if (guardDialog == null) {
                    guardDialog = new GuardDialog(getActivity(),roomInfo);
                }

                // The popup wrapper is built once and reused for later clicks.
                if(basePopupViewGuard==null){
                    basePopupViewGuard=new XPopup.Builder(getActivity())
                            .enableDrag(false)
                            .popupAnimation(PopupAnimation.TranslateFromBottom)
                            .asCustom(guardDialog);
                }

                //基础页面展示-刷新数据
                guardDialog.updateRoomInfo(roomInfo);
                basePopupViewGuard.show();
            }

        });
        rv_online.setAdapter(roomTopGuardAdapter);
    }

    private void showFragment(long gameId, boolean isAuto, float ratio, int type) {
        LogUtil.d("showFragment game ratio:{}", ratio);
        //设置显示游戏上面部分的占位高度
        ViewGroup.LayoutParams layoutParams = empty_game.getLayoutParams();
        // The placeholder height follows the game's aspect ratio against screen width, e.g. 1080
        // px wide at ratio 0.5 gives 540 px.
        layoutParams.height = (int) (DisplayHelper.getScreenWidth(getActivity()) * ratio);
        empty_game.setLayoutParams(layoutParams);
        //动态获取游戏的区域得出的距离top和bottom
        int microPhoneHeight = SizeUtils.getMeasuredHeight(cl_game_mic);
        int topHeight = SizeUtils.getMeasuredHeight(ll_title);
        int bottomHeight = SizeUtils.getMeasuredHeight(ll_game_operate);
        int top = StatusBarUtil.getStatusBarHeight(getActivity()) + topHeight + bottomHeight + microPhoneHeight;
        int screenHeight = DisplayHelper.getRealScreenSize(getActivity())[1];
        int emptyGameHeight = SizeUtils.getMeasuredHeight(empty_game);
        // Space left below the game area, e.g. 2340 screen, 540 game and 800 top gives 1000; it
        // goes negative if the measured parts exceed the screen.
        int bottom = screenHeight - emptyGameHeight - top;
        LogUtil.d("empty_game marginTop:{} marginBottom:{} screenHeight:{} ScreenWidth:{} statusBarHeight:{} emptyGameHeight:{}",
                top, bottom, screenHeight, DisplayHelper.getScreenWidth(getActivity()),
                StatusBarUtil.getStatusBarHeight(getActivity()), emptyGameHeight);
        if (gameFragment == null) {
            LogUtil.d("isAuto gameFragment == null:{}", isAuto);
            gameFragment = PartyGameFragment.newInstance(String.valueOf(rid), gameId, type, top, bottom, isAuto);
        } else {
            LogUtil.d("isAuto gameFragment != null:{}", isAuto);
            // An existing fragment only reloads when the flag is set, and the flag is cleared so a
            // repeated show does not reload the same game.
            if (isGameUpdate) {
                isGameUpdate = false;
                //游戏有变化
                gameFragment.changeGame(String.valueOf(rid), gameId, isAuto, type, top, bottom);
            }
        }
        gameFragment.setSeatList(mainList, normalList);
        FragmentTransaction mFragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        // The container takes the room id as its view id, and the add below targets that id, so it
        // must be set before the transaction commits.
        fl_game.setId(rid);
        // A fragment that is already added is only shown, since adding the same instance a second
        // time throws.
        if (!gameFragment.isAdded()) {
            //addFragment
            mFragmentTransaction.add(fl_game.getId(), gameFragment).commit();
            LogUtil.d("frag add(R.id.game_frag_container, fragment)");
        } else {
            //显示fragment
            mFragmentTransaction.show(gameFragment).commit();
            LogUtil.d("frag hide ------");
        }

        // The public screen messages are refreshed 500 ms after the game is shown; the handler
        // must exist by now.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                LogUtil.d("isAuto msgAdapter.notifyData");
                msgAdapter.notifyData(true);
            }
        }, 500);

    }


    private void removeFragment() {
        if (gameFragment == null) {
            return;
        }
        FragmentTransaction mFragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        // This commit does not throw if the activity state was already saved, and clearing the
        // field makes the next show build a new instance.
        mFragmentTransaction.remove(gameFragment).commitAllowingStateLoss();
        gameFragment = null;
    }

    private void initData() {
        LogUtil.d("initDate PartyRoomService isFirstIn:{} isPageScroll:{}", isFirstIn, isPageScroll);
        // Seats are refreshed on every call except the first entry.
        if (!isFirstIn) {
            roomPresenter.getSeats(rid);
        }
        //检查是否在房间状态
        if (!isFirstIn && !isPageScroll) {
            roomPresenter.checkUserIsInParty();
        }
        // Entering the room and creating presenters happen only on the page-scroll path.
        if (!isPageScroll) {
            return;
        }
        // Cached room, setting and seat data are used once and then cleared; with all three
        // present, the room is entered only on first entry, with false.
        if (!TextUtils.isEmpty(roomInfoStr) && !TextUtils.isEmpty(roomSettingInfoStr) && !TextUtils.isEmpty(seatInfoStr)) {
            LogUtil.d("initDate roomInfoStr NotEmpty");
            roomInfoStr = "";
            roomSettingInfoStr = "";
            seatInfoStr = "";
            if (isFirstIn) {
                roomPresenter.enterRoom(rid, password, false);
                isFirstIn = false;
            }
        } else {
            LogUtil.d("initDate roomInfoStr Empty");
            // Without cached data the music views are hidden and the room is entered with true.
            rlMusicFloating.setVisibility(View.GONE);
            moveFrameLayoutMusic.setVisibility(View.GONE);
            roomPresenter.enterRoom(rid, password, true);
        }
        // Reset so later calls skip entering the room until the next page scroll.
        isPageScroll = false;
        // Only room type 1 loads the guard rank; the default -1 never does.
        if(roomType==1){
            guardRankPresenter=new PartyRoomGuardRankPresenter(getActivity());
            guardRankPresenter.setView(this);
            guardRankPresenter.getGuardRankList(rid,0,true);
        }
        //聊天相关
        chatPresenter = new PartyChatPresenter();
        chatPresenter.setView(this);
        chatPresenter.getChatEffectSounds();
    }


}
