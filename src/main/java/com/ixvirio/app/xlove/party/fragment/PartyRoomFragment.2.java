package com.ixvirio.app.xlove.party.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.dorrotro.common.event.BanEvent;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.lib.log.LogUtil;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;
import com.ixvirio.app.R;
import com.ixvirio.app.common.view.fragment.BaseFragment;
import com.ixvirio.app.presentation.home.view.widget.ShapedImageView;
import com.ixvirio.app.xlove.party.adapter.PartyRoomOwnerOfflineAdapter;
import com.ixvirio.app.xlove.party.adapter.PartySoundEffectAdapter;
import com.ixvirio.app.xlove.party.adapter.PublicScreenMsgAdapter;
import com.ixvirio.app.xlove.party.chat.PartyChatBottomFragment;
import com.ixvirio.app.xlove.party.entity.EnterSvgaBean;
import com.ixvirio.app.xlove.party.entity.GetSeatsEntity;
import com.ixvirio.app.xlove.party.entity.PartyRoomSettingsInfoEntity;
import com.ixvirio.app.xlove.party.entity.RoomInfoEntity;
import com.ixvirio.app.xlove.party.entity.chat.PartyChatSoundEffectEntity;
import com.ixvirio.app.xlove.party.event.PartyChatBottomFragmentEvent;
import com.ixvirio.app.xlove.party.event.PartyChatSendExpressionEvent;
import com.ixvirio.app.xlove.party.event.PartyRoomEvent;
import com.ixvirio.app.xlove.party.event.PartyRoomInviteStickyEvent;
import com.ixvirio.app.xlove.party.gift.GiftView;
import com.ixvirio.app.xlove.party.music.event.PartyMusicSongDialogEvent;
import com.ixvirio.app.xlove.party.music.event.PartyMusicSongEvent;
import com.ixvirio.app.xlove.party.music.view.custom.MarqueeTextView;
import com.ixvirio.app.xlove.party.music.view.custom.MoveFrameLayout;
import com.ixvirio.app.xlove.party.music.view.custom.PartyMusicPlayerMenu;
import com.ixvirio.app.xlove.party.presenter.PartyRoomPresenter;
import com.ixvirio.app.xlove.party.presenter.game.PartyGamePresenter;
import com.ixvirio.app.xlove.party.view.PartyRoomGuardRankView;
import com.ixvirio.app.xlove.party.view.PartyRoomListView;
import com.ixvirio.app.xlove.party.view.PartyRoomView;
import com.ixvirio.app.xlove.party.view.chat.PartyChatView;
import com.ixvirio.app.xlove.party.view.customview.MicrophoneLayout;
import com.ixvirio.app.xlove.party.view.game.PartyGameView;
import java.util.ArrayList;
import java.util.List;

/**
 * Screen for one party room. It binds two seat layouts: an intimate room with an owner seat plus
 * one intimate seat, and a general room with eight seats. Each layout has a second copy used while
 * a game is running. The fragment is also the view for both presenters and receives the room,
 * chat, game, music and ban callbacks it implements.
 */
public class PartyRoomFragment extends BaseFragment implements PartyRoomView, PartyRoomGuardRankView,
        PartyRoomEvent, PartyRoomInviteStickyEvent,
        PartyChatBottomFragmentEvent, PartyChatView, PartyChatSendExpressionEvent, PartyGameView,
        PartyMusicSongEvent, PartyMusicSongDialogEvent, PartyRoomListView, BanEvent {


    private PartyChatBottomFragment chatFragment;   // 聊天区域的Fragment
    private PartyRoomPresenter roomPresenter;
    private PartyGamePresenter gamePresenter;
    private GiftView giftView;

    private View ll_title;
    private ImageView iv_back;
    private View rl_roomInfo;
    private TextView tv_roomName;
    private TextView tv_room_label;
    private TextView tv_roomNum;
    private View ll_online;
    private TextView tv_onlineNum_left;
    private TextView tv_attention;
    private ImageView iv_more;
    private TextView tv_onlineNum_right;
    private ImageView iv_wait;
    private RecyclerView rv_online;
    private View ll_announcement;

    /**
     * 麦位相关
     */
    // 亲密房（亲密亲友房）
    private View cl_microphone;
    private Group group_intimate_seat;
    private ImageView iv_heart_rate_owner;              //房主心率线
    private ImageView iv_seat_owner, iv_seat_intimate;
    private MicrophoneLayout microphone_owner, microphone_intimate;
    /**
     * Seat views for the room layout. Each list keeps a fixed index order that the matching image
     * list follows.
     */
    private List<MicrophoneLayout> microPhoneOwnerList = new ArrayList<>();
    private List<MicrophoneLayout> microPhoneNormalList = new ArrayList<>();
    /**
     * Game-mode counterparts of the two lists above, in the same index order.
     */
    private List<MicrophoneLayout> gameMicroPhoneOwnerList = new ArrayList<>();
    private List<MicrophoneLayout> gameMicroPhoneNormalList = new ArrayList<>();
    // 普通房（普通朋友房）普通熟人房
    private Group group_heart_rate_general;
    private ImageView iv_heart_rate_general_one, iv_heart_rate_general_two, iv_heart_rate_general_three, iv_heart_rate_general_four;//心率线
    private MicrophoneLayout microphone_general_one, microphone_general_two, microphone_general_three, microphone_general_four,
            microphone_general_five, microphone_general_six, microphone_general_seven, microphone_general_eight;
    private ImageView iv_seat_general_one, iv_seat_general_two, iv_seat_general_three, iv_seat_general_four,
            iv_seat_general_five, iv_seat_general_six, iv_seat_general_seven, iv_seat_general_eight;    // 麦位图片
    private List<ImageView> heartLineNormalList = new ArrayList<>();
    /**
     * Heart-rate lines for the game seats, one per seat pair.
     */
    private List<ImageView> gameHeartLineNormalList = new ArrayList<>();
    private List<ImageView> imgOwnerList = new ArrayList<>();
    private List<ImageView> imgGeneralList = new ArrayList<>();
    private List<ImageView> imgOwnerGameList = new ArrayList<>();
    private List<ImageView> imgGameGeneralList = new ArrayList<>();

    //游戏相关
    private FrameLayout fl_game;        // 游戏模块
    private View cl_game_mic;
    private View empty_game;
    private View ll_game_operate;       // 游戏操作
    private View ll_game_model;         // 游戏模式

    private TextView tv_gameOver;       // 游戏结束
    private TextView tv_onGameNum;      // 在麦位人数
    private TextView tv_maxGameNum;     // 麦位上限
    private TextView tv_selectGame;     // 选择游戏

    //游戏-亲密房（亲密亲友房）
    private Group group_game_intimate;
    private ImageView iv_game_heart_rate_owner;              //房主心率线
    private ImageView iv_game_seat_owner, iv_game_seat_intimate;
    private MicrophoneLayout microphone_game_owner, microphone_game_intimate;
    //游戏-普通房（普通朋友房）普通熟人房
    private Group group_game_heart_rate_general;

    // 全局的进场提示
    private View fl_enter_notice;
    private SVGAImageView svga_enter;
    private View ll_enter_notice;
    private TextView tv_enterName;
    /**
     * FIFO of entry animations. Index 0 is the one currently showing, and the finish callback
     * consumes it.
     */
    private List<EnterSvgaBean> enterSvgaList = new ArrayList<>();

    // 屏幕
    private View ll_toolbar;
    private View ll_public_screen;
    private RecyclerView rv_msg;
    private ImageView iv_msg_notice;

    // 音效列表容器
    private RecyclerView recyclerViewSounds;   // 音效类型列表
    private LinearLayout linearLayoutSounds;   // 整个音效类型的Layout
    private View soundEffectTmpView;
    private List<PartyChatSoundEffectEntity.ListBean> soundList;
    private PartySoundEffectAdapter soundEffectAdapter;


    // 房间信息
    private RoomInfoEntity.RoomInfo roomInfo;
    private int rid;
    /**
     * -1 means no room type is known yet.
     */
    private int roomType = -1;
    // 预存的房间数据（JSON）
    private String roomInfoStr;
    private String roomSettingInfoStr;
    private String seatInfoStr;

    private LinearLayoutManager msgLayoutManager;
    private PublicScreenMsgAdapter msgAdapter;
    /**
     * Starts true because an empty message list is already at its newest position. Each scroll of
     * rv_msg recomputes it.
     */
    private boolean isScrollBottom = true;

    private int identity;

    private PartyRoomOwnerOfflineAdapter ownerOfflineAdapter;  // 下麦队列Adapter
    private RecyclerView rv_offline; // 下麦队列RV
    private View rl_offline; // 下麦Layout

    private RelativeLayout rlMusicFloating;
    private RelativeLayout rlMusicAvatar;
    private ShapedImageView iv_musicAvatar;
    private MarqueeTextView tv_musicSongName;
    private MoveFrameLayout moveFrameLayoutMusic;
    private PartyMusicPlayerMenu mMusicPlayerMenu;


    /**
     * Binds every view, creates the presenters and adapters, then applies any stored room JSON.
     * Call it once per inflated view: the seat lists are fields that only append, so a second call
     * would hold every seat twice.
     */
    private void initView(View v) {
        resetStatusBar(v);
        LogUtil.d("roomType:{}", roomType);
        // Created before the message adapter, which receives this presenter.
        roomPresenter = new PartyRoomPresenter(getActivity());
        roomPresenter.setRoomView(this);

        /**
         * 游戏相关
         */
        // 游戏管理类
        gamePresenter = new PartyGamePresenter();
        gamePresenter.setView(this);

        // chatBottomFragment
        chatFragment = (PartyChatBottomFragment) getChildFragmentManager().findFragmentById(R.id.chatBottomFragment);
        // 设置礼物View
        chatFragment.setGiftView(giftView);

        ll_title = v.findViewById(R.id.ll_title);
        iv_back = v.findViewById(R.id.iv_back);
        rl_roomInfo = v.findViewById(R.id.rl_roomInfo);
        tv_roomName = v.findViewById(R.id.tv_roomName);
        tv_room_label = v.findViewById(R.id.tv_room_label);
        tv_roomNum = v.findViewById(R.id.tv_roomNum);
        ll_online = v.findViewById(R.id.ll_online);
        tv_onlineNum_left = v.findViewById(R.id.tv_onlineNum_left);
        tv_attention = v.findViewById(R.id.tv_attention);
        iv_more = v.findViewById(R.id.iv_more);
        tv_onlineNum_right = v.findViewById(R.id.tv_onlineNum_right);
        iv_wait = v.findViewById(R.id.iv_wait);
        rv_online = v.findViewById(R.id.rv_online);
        ll_announcement = v.findViewById(R.id.ll_announcement);

        iv_back.setOnClickListener(this);
        rl_roomInfo.setOnClickListener(this);
        rv_online.setOnClickListener(this);
        tv_onlineNum_right.setOnClickListener(this);
        iv_more.setOnClickListener(this);
        ll_announcement.setOnClickListener(this);

        cl_microphone = v.findViewById(R.id.cl_microphone);
        group_intimate_seat = v.findViewById(R.id.group_intimate_seat);
        iv_heart_rate_owner = v.findViewById(R.id.iv_heart_rate_owner);

        iv_seat_owner = v.findViewById(R.id.iv_seat_owner);
        iv_seat_intimate = v.findViewById(R.id.iv_seat_intimate);
        microphone_owner = v.findViewById(R.id.microphone_owner);
        microphone_intimate = v.findViewById(R.id.microphone_intimate);
        iv_seat_owner.setOnClickListener(this);
        iv_seat_intimate.setOnClickListener(this);
        microphone_owner.setOnClickListener(this);
        microphone_intimate.setOnClickListener(this);

        // Index 0 is always the owner seat and index 1 the intimate seat. imgOwnerList uses the
        // same order, so a seat's layout and its image share an index.
        microPhoneOwnerList.add(microphone_owner);
        microPhoneOwnerList.add(microphone_intimate);

        imgOwnerList.add(iv_seat_owner);
        imgOwnerList.add(iv_seat_intimate);

        group_heart_rate_general = v.findViewById(R.id.group_heart_rate_general);
        iv_heart_rate_general_one = v.findViewById(R.id.iv_heart_rate_general_one);
        iv_seat_general_one = v.findViewById(R.id.iv_seat_general_one);
        iv_seat_general_two = v.findViewById(R.id.iv_seat_general_two);
        microphone_general_one = v.findViewById(R.id.microphone_general_one);
        microphone_general_two = v.findViewById(R.id.microphone_general_two);

        iv_heart_rate_general_two = v.findViewById(R.id.iv_heart_rate_general_two);
        iv_seat_general_three = v.findViewById(R.id.iv_seat_general_three);
        iv_seat_general_four = v.findViewById(R.id.iv_seat_general_four);
        microphone_general_three = v.findViewById(R.id.microphone_general_three);
        microphone_general_four = v.findViewById(R.id.microphone_general_four);

        iv_heart_rate_general_three = v.findViewById(R.id.iv_heart_rate_general_three);
        iv_seat_general_five = v.findViewById(R.id.iv_seat_general_five);
        iv_seat_general_six = v.findViewById(R.id.iv_seat_general_six);
        microphone_general_five = v.findViewById(R.id.microphone_general_five);
        microphone_general_six = v.findViewById(R.id.microphone_general_six);

        iv_heart_rate_general_four = v.findViewById(R.id.iv_heart_rate_general_four);
        iv_seat_general_seven = v.findViewById(R.id.iv_seat_general_seven);
        iv_seat_general_eight = v.findViewById(R.id.iv_seat_general_eight);
        microphone_general_seven = v.findViewById(R.id.microphone_general_seven);
        microphone_general_eight = v.findViewById(R.id.microphone_general_eight);

        // Eight seats in fixed order. Index i here matches index i in imgGeneralList.
        microPhoneNormalList.add(microphone_general_one);
        microPhoneNormalList.add(microphone_general_two);
        microPhoneNormalList.add(microphone_general_three);
        microPhoneNormalList.add(microphone_general_four);
        microPhoneNormalList.add(microphone_general_five);
        microPhoneNormalList.add(microphone_general_six);
        microPhoneNormalList.add(microphone_general_seven);
        microPhoneNormalList.add(microphone_general_eight);

        imgGeneralList.add(iv_seat_general_one);
        imgGeneralList.add(iv_seat_general_two);
        imgGeneralList.add(iv_seat_general_three);
        imgGeneralList.add(iv_seat_general_four);
        imgGeneralList.add(iv_seat_general_five);
        imgGeneralList.add(iv_seat_general_six);
        imgGeneralList.add(iv_seat_general_seven);
        imgGeneralList.add(iv_seat_general_eight);

        // Four heart-rate lines, one per pair of seats as the lookups above group them: line one
        // with seats one and two, line four with seats seven and eight.
        heartLineNormalList.add(iv_heart_rate_general_one);
        heartLineNormalList.add(iv_heart_rate_general_two);
        heartLineNormalList.add(iv_heart_rate_general_three);
        heartLineNormalList.add(iv_heart_rate_general_four);

        // Clicks on seats and seat images all go to this fragment's onClick, which tells them
        // apart by view.
        for (int i = 0; i < microPhoneNormalList.size(); i++) {
            microPhoneNormalList.get(i).setOnClickListener(this);
        }
        for (int i = 0; i < imgGeneralList.size(); i++) {
            imgGeneralList.get(i).setOnClickListener(this);
        }

        fl_game = v.findViewById(R.id.fl_game);
        cl_game_mic = v.findViewById(R.id.cl_game_mic);
        empty_game = v.findViewById(R.id.empty_game);
        ll_game_operate = v.findViewById(R.id.ll_game_operate);
        tv_onGameNum = v.findViewById(R.id.tv_onGameNum);
        tv_maxGameNum = v.findViewById(R.id.tv_maxGameNum);
        tv_gameOver = v.findViewById(R.id.tv_gameOver);
        tv_selectGame = v.findViewById(R.id.tv_selectGame);
        ll_game_model = v.findViewById(R.id.ll_game_model);

        tv_gameOver.setOnClickListener(this);
        tv_selectGame.setOnClickListener(this);

        group_game_intimate = v.findViewById(R.id.group_game_intimate);
        iv_game_heart_rate_owner = v.findViewById(R.id.iv_game_heart_rate_owner);
        iv_game_seat_owner = v.findViewById(R.id.iv_game_seat_owner);
        iv_game_seat_intimate = v.findViewById(R.id.iv_game_seat_intimate);
        microphone_game_owner = v.findViewById(R.id.microphone_game_owner);
        microphone_game_intimate = v.findViewById(R.id.microphone_game_intimate);
        iv_game_seat_owner.setOnClickListener(this);
        iv_game_seat_intimate.setOnClickListener(this);
        microphone_game_owner.setOnClickListener(this);
        microphone_game_intimate.setOnClickListener(this);

        // Game copies keep the same order as the room lists: owner at 0, intimate at 1.
        gameMicroPhoneOwnerList.add(microphone_game_owner);
        gameMicroPhoneOwnerList.add(microphone_game_intimate);

        imgOwnerGameList.add(iv_game_seat_owner);
        imgOwnerGameList.add(iv_game_seat_intimate);

        group_game_heart_rate_general = v.findViewById(R.id.group_game_heart_rate_general);
        // These game seat views are locals. After initView they are reachable only through the
        // game lists below, which use the same order as the room seat lists.
        ImageView iv_game_heart_rate_general_one = v.findViewById(R.id.iv_game_heart_rate_general_one);
        ImageView iv_game_seat_general_one = v.findViewById(R.id.iv_game_seat_general_one);
        ImageView iv_game_seat_general_two = v.findViewById(R.id.iv_game_seat_general_two);
        MicrophoneLayout microphone_game_one = v.findViewById(R.id.microphone_game_one);
        MicrophoneLayout microphone_game_two = v.findViewById(R.id.microphone_game_two);

        ImageView iv_game_heart_rate_general_two = v.findViewById(R.id.iv_game_heart_rate_general_two);
        ImageView iv_game_seat_general_three = v.findViewById(R.id.iv_game_seat_general_three);
        ImageView iv_game_seat_general_four = v.findViewById(R.id.iv_game_seat_general_four);
        MicrophoneLayout microphone_game_three = v.findViewById(R.id.microphone_game_three);
        MicrophoneLayout microphone_game_four = v.findViewById(R.id.microphone_game_four);

        ImageView iv_game_heart_rate_general_three = v.findViewById(R.id.iv_game_heart_rate_general_three);
        ImageView iv_game_seat_general_five = v.findViewById(R.id.iv_game_seat_general_five);
        ImageView iv_game_seat_general_six = v.findViewById(R.id.iv_game_seat_general_six);
        MicrophoneLayout microphone_game_five = v.findViewById(R.id.microphone_game_five);
        MicrophoneLayout microphone_game_six = v.findViewById(R.id.microphone_game_six);

        ImageView iv_game_heart_rate_general_four = v.findViewById(R.id.iv_game_heart_rate_general_four);
        ImageView iv_game_seat_general_seven = v.findViewById(R.id.iv_game_seat_general_seven);
        ImageView iv_game_seat_general_eight = v.findViewById(R.id.iv_game_seat_general_eight);
        MicrophoneLayout microphone_game_seven = v.findViewById(R.id.microphone_game_seven);
        MicrophoneLayout microphone_game_eight = v.findViewById(R.id.microphone_game_eight);

        // Index i here matches imgGameGeneralList and the room list microPhoneNormalList.
        gameMicroPhoneNormalList.add(microphone_game_one);
        gameMicroPhoneNormalList.add(microphone_game_two);
        gameMicroPhoneNormalList.add(microphone_game_three);
        gameMicroPhoneNormalList.add(microphone_game_four);
        gameMicroPhoneNormalList.add(microphone_game_five);
        gameMicroPhoneNormalList.add(microphone_game_six);
        gameMicroPhoneNormalList.add(microphone_game_seven);
        gameMicroPhoneNormalList.add(microphone_game_eight);

        imgGameGeneralList.add(iv_game_seat_general_one);
        imgGameGeneralList.add(iv_game_seat_general_two);
        imgGameGeneralList.add(iv_game_seat_general_three);
        imgGameGeneralList.add(iv_game_seat_general_four);
        imgGameGeneralList.add(iv_game_seat_general_five);
        imgGameGeneralList.add(iv_game_seat_general_six);
        imgGameGeneralList.add(iv_game_seat_general_seven);
        imgGameGeneralList.add(iv_game_seat_general_eight);

        // One line per seat pair, in the same order as heartLineNormalList.
        gameHeartLineNormalList.add(iv_game_heart_rate_general_one);
        gameHeartLineNormalList.add(iv_game_heart_rate_general_two);
        gameHeartLineNormalList.add(iv_game_heart_rate_general_three);
        gameHeartLineNormalList.add(iv_game_heart_rate_general_four);

        for (int i = 0; i < gameMicroPhoneNormalList.size(); i++) {
            gameMicroPhoneNormalList.get(i).setOnClickListener(this);
        }
        for (int i = 0; i < imgGameGeneralList.size(); i++) {
            imgGameGeneralList.get(i).setOnClickListener(this);
        }

        fl_enter_notice = v.findViewById(R.id.fl_enter_notice);
        svga_enter = v.findViewById(R.id.svga_enter);
        ll_enter_notice = v.findViewById(R.id.ll_enter_notice);
        tv_enterName = v.findViewById(R.id.tv_enterName);

        svga_enter.setCallback(new SVGACallback() {
            @Override
            public void onPause() {

            }

            @Override
            public void onFinished() {
                // Hide the finished animation before the next queued one is loaded into the same
                // view.
                svga_enter.setVisibility(View.GONE);

                // The queue head is the entry animation that just finished, so dropping index 0
                // lets loadSvgaEnter play the next one. The list must still hold that entry here,
                // because remove(0) on an empty list throws IndexOutOfBoundsException.
                enterSvgaList.remove(0);
                loadSvgaEnter();
            }

            @Override
            public void onRepeat() {

            }

            @Override
            public void onStep(int i, double v) {

            }
        });

        ll_toolbar = v.findViewById(R.id.ll_toolbar);
        ll_public_screen = v.findViewById(R.id.ll_public_screen);
        rv_msg = v.findViewById(R.id.rv_msg);
        iv_msg_notice = v.findViewById(R.id.iv_msg_notice);
        // The listener reads msgLayoutManager and msgAdapter when clicked, and both are assigned
        // just below, before any click can arrive. Clicking jumps straight to the newest message.
        iv_msg_notice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msgLayoutManager.scrollToPositionWithOffset(msgAdapter.getItemCount() - 1, 0);
            }
        });
        msgLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        // rid and identity are ints, so the adapter gets their values as of now. A rid assigned
        // later by the stored room info does not reach it, so rid must be set before initView for
        // the adapter to see it.
        msgAdapter = new PublicScreenMsgAdapter(getActivity(), rv_msg, msgLayoutManager, giftView, rid, identity, roomPresenter);
        rv_msg.setLayoutManager(msgLayoutManager);
        rv_msg.setAdapter(msgAdapter);
        rv_msg.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Recomputed on every scroll. Reaching the bottom hides the new-message marker.
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int last = msgLayoutManager.findLastCompletelyVisibleItemPosition();
                int totalItemCount = msgAdapter.getItemCount();
                // The list counts as at the bottom when the last fully visible item is the newest
                // one. For example, with 20 messages and position 19 fully visible, 19 + 1 >= 20
                // is true. With no items the position is -1, and 0 >= 0 also counts as bottom.
                // With items but none fully visible, it is false.
                isScrollBottom = last + 1 >= totalItemCount;
                if (isScrollBottom) {
                    iv_msg_notice.setVisibility(View.GONE);
                }
            }
        });

        /**
         * 音效模块
         */
        recyclerViewSounds = v.findViewById(R.id.rv_soundEffect);
        linearLayoutSounds = v.findViewById(R.id.ll_soundEffect);
        soundEffectTmpView = v.findViewById(R.id.v_effectViewTmp);
        // 音效
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewSounds.setLayoutManager(linearLayoutManager);
        // Starts empty. The adapter is built over this list object.
        soundList = new ArrayList<>();
        soundEffectAdapter = new PartySoundEffectAdapter(soundList);
        soundEffectAdapter.setClickListener(new PartySoundEffectAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
            }
        });
        recyclerViewSounds.setAdapter(soundEffectAdapter);

        /**
         * 音乐模块
         */
        rlMusicFloating = v.findViewById(R.id.rl_musicFloating);
        rlMusicAvatar = v.findViewById(R.id.rl_musicAvatar);
        iv_musicAvatar = v.findViewById(R.id.iv_musicAvatar);
        tv_musicSongName = v.findViewById(R.id.tv_musicSongName);
        rlMusicFloating.setOnClickListener(this);
        moveFrameLayoutMusic = v.findViewById(R.id.mf_musicLyric);
        mMusicPlayerMenu = v.findViewById(R.id.music_player_menu);
        // Same timing as the message adapter: this passes rid as it stands now, before the stored
        // room info below can change it.
        mMusicPlayerMenu.setRid(rid);

        /**
         * 下麦队列
         */
        rl_offline = v.findViewById(R.id.rl_offline);
        rv_offline = v.findViewById(R.id.rv_offline);
        // Overriding canScrollHorizontally to false stops user drags on the offline queue. The row
        // stays fixed while the adapter's data changes.
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false) {
            //禁止滑动
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        rv_offline.setLayoutManager(linearLayoutManager2);
        ownerOfflineAdapter = new PartyRoomOwnerOfflineAdapter(new ArrayList<>(), getActivity());
        rv_offline.setAdapter(ownerOfflineAdapter);

        // roomType still holds the value from before initView here, -1 if it was never set. The
        // stored room info that may set it is applied only at the end of this method.
        if (roomType == 1) {
            dealHeightRoomTitle();
        }

        tv_attention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The follow action is chosen from the label text: 1 while the label reads "关注", 2
                // for any other text. roomInfo must be non-null by the time this is clicked.
                if (tv_attention.getText().toString().equals("关注")) {
                    roomPresenter.doFollowAction(0, roomInfo.getRid(), 1);
                } else {
                    roomPresenter.doFollowAction(0, roomInfo.getRid(), 2);
                }

            }
        });

        // 判断是否为预存的数据，如果有就赋值
        LogUtil.d("roomInfoStr:{} roomSettingInfoStr:{} seatInfoStr:{}", TextUtils.isEmpty(roomInfoStr), TextUtils.isEmpty(roomSettingInfoStr), TextUtils.isEmpty(seatInfoStr));
        // Order matters. The room info sets rid and roomType, and the settings and seat calls
        // below receive that rid. A null or empty string skips its step. Malformed JSON makes Gson
        // throw here.
        if (!TextUtils.isEmpty(roomInfoStr)) {
            RoomInfoEntity roomInfoEntity = AppTools.getGson().fromJson(roomInfoStr, RoomInfoEntity.class);
            rid = roomInfoEntity.getRoomInfo().getRid();
            roomType = roomInfoEntity.getRoomInfo().getRoomType();
            showRoomInfo(rid, roomInfoEntity);
        }
        if (!TextUtils.isEmpty(roomSettingInfoStr)) {
            PartyRoomSettingsInfoEntity partyRoomSettingsInfoEntity = AppTools.getGson().fromJson(roomSettingInfoStr, PartyRoomSettingsInfoEntity.class);
            showRoomSettingInfo(rid, partyRoomSettingsInfoEntity);
        }
        if (!TextUtils.isEmpty(seatInfoStr)) {
            showSeatInfo(rid, AppTools.getGson().fromJson(seatInfoStr, GetSeatsEntity.class), true);
        }
    }

}
