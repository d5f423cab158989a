package com.ixvirio.app.xlove.party.fragment;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.entity.BanEntity;
import com.dorrotro.common.event.BanEvent;
import com.dorrotro.common.executor.net.DefaultSubscriber;
import com.dorrotro.common.glide.GlideApp;
import com.dorrotro.common.glide.GlideUriBuilder;
import com.dorrotro.common.glide.listener.SimpleLoadingListener;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.common.tools.SPTools;
import com.dorrotro.lib.eventbus.EventBus;
import com.dorrotro.lib.log.LogUtil;
import com.ixvirio.app.common.view.fragment.BaseFragment;
import com.ixvirio.app.presentation.home.view.widget.ShapedImageView;
import com.ixvirio.app.xlove.chat.api.WCFriendRepository;
import com.ixvirio.app.xlove.chat.model.WCContactModel;
import com.ixvirio.app.xlove.chat.utils.GroupUtils;
import com.ixvirio.app.xlove.party.PartyCommon;
import com.ixvirio.app.xlove.party.adapter.PartyRoomOwnerOfflineAdapter;
import com.ixvirio.app.xlove.party.chat.PartyChatBottomFragment;
import com.ixvirio.app.xlove.party.entity.GameInfoEntity;
import com.ixvirio.app.xlove.party.entity.PartySingleListEntity;
import com.ixvirio.app.xlove.party.entity.RoomListInfoEntity;
import com.ixvirio.app.xlove.party.entity.chat.PartyChatExpressionEntity;
import com.ixvirio.app.xlove.party.entity.chat.PartyChatPlusToolsEntity;
import com.ixvirio.app.xlove.party.entity.game.PartyGameListEntity;
import com.ixvirio.app.xlove.party.event.PartyChatBottomFragmentEvent;
import com.ixvirio.app.xlove.party.event.PartyChatSendExpressionEvent;
import com.ixvirio.app.xlove.party.event.PartyRoomEvent;
import com.ixvirio.app.xlove.party.event.PartyRoomInviteStickyEvent;
import com.ixvirio.app.xlove.party.event.PartyRoomServiceEvent;
import com.ixvirio.app.xlove.party.music.entity.PartyMusicRunSongInfoEntity;
import com.ixvirio.app.xlove.party.music.entity.PartyMusicSongsEntity;
import com.ixvirio.app.xlove.party.music.event.PartyMusicSongDialogEvent;
import com.ixvirio.app.xlove.party.music.event.PartyMusicSongEvent;
import com.ixvirio.app.xlove.party.music.view.custom.MarqueeTextView;
import com.ixvirio.app.xlove.party.music.view.custom.MoveFrameLayout;
import com.ixvirio.app.xlove.party.music.view.custom.PartyMusicPlayerMenu;
import com.ixvirio.app.xlove.party.presenter.PartyRoomListPresenter;
import com.ixvirio.app.xlove.party.view.PartyRoomGuardRankView;
import com.ixvirio.app.xlove.party.view.PartyRoomListView;
import com.ixvirio.app.xlove.party.view.PartyRoomView;
import com.ixvirio.app.xlove.party.view.chat.PartyChatView;
import com.ixvirio.app.xlove.party.view.game.PartyGameView;

import im.zego.lyricview.model.ZGKTVLyric;
import im.zego.pitchview.model.MusicPitch;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PartyRoomFragment extends BaseFragment implements PartyRoomView, PartyRoomGuardRankView, PartyRoomEvent,
        PartyRoomInviteStickyEvent, PartyChatBottomFragmentEvent, PartyChatView, PartyChatSendExpressionEvent,
        PartyGameView, PartyMusicSongEvent, PartyMusicSongDialogEvent, PartyRoomListView, BanEvent {

    private boolean isMicOpen = true;//房主是否开麦

    private PartyMusicPlayerMenu mMusicPlayerMenu;

    @Inject
    WCFriendRepository mFriendRepository;

    private PartyChatBottomFragment chatFragment;//气泡聊天
    //------------------------------------------音乐相关-------------------------------------------
    private MoveFrameLayout moveFrameLayoutMusic;//音乐歌词布局
    private RelativeLayout rlMusicFloating, rlMusicAvatar;//展示音乐控制信息
    private ShapedImageView iv_musicAvatar;
    private MarqueeTextView tv_musicSongName;

    private int rid;//房间ID

    private PartyMusicRunSongInfoEntity runSongInfoEntity;
    private List<ImageView> heartLineNormalList = new ArrayList<>();//正常用户麦位爱心动画
    private List<ImageView> gameHeartLineNormalList = new ArrayList<>();//游戏用户麦位爱心动画
    private List<ImageView> imgOwnerList = new ArrayList<>();//房主静态图片
    private List<ImageView> imgGeneralList = new ArrayList<>();//正常用户静态图片
    private ImageView iv_heart_rate_owner;//房主正常麦位爱心动画
    private ImageView iv_game_heart_rate_owner;//房主游戏麦位爱心动画
    private ImageView iv_background;//背景图
    private View rl_offline;//房主离开时页面
    private PartyRoomOwnerOfflineAdapter ownerOfflineAdapter;//房主离开时房间列表适配器
    private List<WCContactModel> latelyFriendList;//最近好友列表
    private boolean isForbidArg;


    /**
     * Shows, hides or empties the floating music bar. A closed player hides it completely; an open
     * player with an empty avatar or song name keeps the bar but drops the song info.
     */
    private void updateMusicFloating(boolean isOpenMusic, boolean isPlay, String userAvatar, String songName) {
        if (!isOpenMusic) {
            // The true flag is for a fully closed player. The empty-info branch below passes false
            // instead.
            closeMusicAnimation(true);
            return;
        }
        rlMusicFloating.setVisibility(View.VISIBLE);
        // Callers pass "" for both values when they have no song info, so this branch runs only
        // when a real song is known.
        if (!userAvatar.isEmpty() && !songName.isEmpty()) {
            rlMusicAvatar.setAlpha(1);
            GlideApp.with(getContext())
                    .load(new GlideUriBuilder(userAvatar).build())
                    .into(iv_musicAvatar);
            tv_musicSongName.setText(songName);
            // The marquee settings are applied 500 ms after the text is set, not immediately.
            tv_musicSongName.postDelayed(new Runnable() {
                @Override
                public void run() {
                    tv_musicSongName.setSelected(true);
                    tv_musicSongName.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                    tv_musicSongName.requestFocus();
                    tv_musicSongName.onWindowFocusChanged(true);
                    tv_musicSongName.setFocusableInTouchMode(true);
                }
            }, 500L);
            updateMusicAnimation(isPlay);
            if (isPlay) {
                // Lyrics open automatically only while a song plays and the "sp_music_lyric"
                // preference is on.
                if (SPTools.getAppSP().getBoolean("sp_music_lyric", false)) {
                    // Without the player menu or its switch, lyrics default to on. The same flags
                    // are posted to other listeners so they stay in sync.
                    if (mMusicPlayerMenu != null && mMusicPlayerMenu.getSongSwitch() != null) {
                        updateLyricView(true, mMusicPlayerMenu.getSongSwitch().isChecked());
                        EventBus.postMain(PartyMusicSongEvent.class).updateLyricStatus(rid, true, mMusicPlayerMenu.getSongSwitch().isChecked(), isOnMicro());
                    } else {
                        updateLyricView(true, true);
                        EventBus.postMain(PartyMusicSongEvent.class).updateLyricStatus(rid, true, true, isOnMicro());
                    }
                }
            }
        } else {
            closeMusicAnimation(false);
        }
    }

    /**
     * Hiding assumes mMusicPlayerMenu is already set, because that path has no null check.
     */
    private void updateLyricView(boolean isShowLyric, boolean isOn) {
        if (!isShowLyric) {
            moveFrameLayoutMusic.setVisibility(View.GONE);
            mMusicPlayerMenu.setLyricSwitchView(isOn, false, true);
            return;
        }
        moveFrameLayoutMusic.setVisibility(View.VISIBLE);
        if (runSongInfoEntity != null && mMusicPlayerMenu != null) {
            // The song counts as original only when the current account is the one that started
            // it.
            boolean isOriginal = runSongInfoEntity.getUid() == AccountManager.getAccount().getUid();
            mMusicPlayerMenu.updateLyricView(isOriginal, isOnMicro(), true, isOn, runSongInfoEntity);
        }
    }

    @Override
    public void openMusicAction(int rid, boolean isPlay) {
        if (this.rid != rid) {
            return;
        }
        // Passing empty strings takes the empty-info branch, so opening shows a bare bar and
        // closing hides it.
        updateMusicFloating(isPlay, false, "", "");//action中不会返回播放信息，不更新播放状态
    }


    //-------------------------------------------------------音乐相关---------------------------------------------------------


    @Override
    public void updateLyricStatus(int rid, boolean show, boolean isOn, boolean openMic) {
        // Every room-scoped callback drops events whose rid is not the room shown here.
        if (this.rid != rid)
            return;
        LogUtil.d("updateLyricStatus {}, {}, {}", show, isOn, openMic);
        updateLyricView(show, isOn);
    }

    @Override
    public void setLyricToView(int rid, ZGKTVLyric lyric, boolean isLock) {
        if (this.rid != rid)
            return;
        LogUtil.e("roomService: setLyricToView {}", isLock);
        if (mMusicPlayerMenu != null) {
            LogUtil.e("roomService: setLyricToView {}", isLock);
            mMusicPlayerMenu.setupLyric(lyric);
        }
    }

    @Override
    public void setStandardPitch(int rid, List<MusicPitch> originPitchList) {
        if (this.rid != rid)
            return;
        if (mMusicPlayerMenu != null) {
            mMusicPlayerMenu.setStandardPitch(originPitchList);
        }
    }

    @Override
    public void setCurrentPitch(int rid, int screenPitch) {
        if (this.rid != rid)
            return;
        if (mMusicPlayerMenu == null) return;
        // With the owner's mic closed or isForbidArg set, the pitch line is fed 0, so no live
        // pitch is shown.
        if (isMicOpen && !isForbidArg) {
            mMusicPlayerMenu.setCurrentPitch(screenPitch);
        } else {
            mMusicPlayerMenu.setCurrentPitch(0);
        }
    }

    @Override
    public void controlPlayActionByService(int rid, PartyMusicRunSongInfoEntity test) {
        if (this.rid != rid) {
            return;
        }
        LogUtil.d("startMusic:{}", AppTools.getGson().toJson(test));
        runSongInfoEntity = test;
        // A null entity or an empty song id still opens the bar, just without song info.
        if (runSongInfoEntity != null && !TextUtils.isEmpty(runSongInfoEntity.getSong_id())) {
            // An is_play value of 0 is treated as playing.
            updateMusicFloating(true, runSongInfoEntity.getIs_play() == 0, runSongInfoEntity.getUser_ava(), runSongInfoEntity.getSong_name());
        } else {
            updateMusicFloating(true, false, "", "");
        }
    }

    @Override
    public void musicPlayingProgress(int rid, long totalTime, long currentTime) {
        if (this.rid != rid)
            return;
        // The lyric view receives the same millisecond position as the time label, so both move
        // together.
        if (mMusicPlayerMenu != null && mMusicPlayerMenu.getLyricView() != null) {
            mMusicPlayerMenu.updateTime(currentTime, totalTime);
            mMusicPlayerMenu.getLyricView().setCurrentTimeMillis(currentTime);
        }
    }

    @Override
    public void updateLyricSwitchView(int rid, boolean isOriginal, boolean isClickOriginal) {
        if (this.rid != rid)
            return;
        LogUtil.d("updateLyricSwitchView isOriginal {}, isAction {}", isOriginal, isClickOriginal);
        if (mMusicPlayerMenu != null) {
            mMusicPlayerMenu.setLyricSwitchView(isOriginal, isClickOriginal, isOnMicro());
        }
    }

    @Override
    public void addLyricScore(int rid, int score) {
        if (mMusicPlayerMenu == null) return;
        // Scores are shown only under the same mic conditions as the live pitch.
        if (isMicOpen && !isForbidArg) {
            mMusicPlayerMenu.setLyricScore(score);
        }
    }


    //-------------------------------------------------------房主离开---------------------------------------------------------
    //房主在线
    private void roomOwnerOnline() {
        // Seats become clickable again before the chat is told and streaming resumes.
        rl_offline.setVisibility(View.GONE);
        for (int i = 0; i < imgOwnerList.size(); i++) {
            imgOwnerList.get(i).setClickable(true);
        }
        for (int i = 0; i < imgGeneralList.size(); i++) {
            imgGeneralList.get(i).setClickable(true);
        }
        chatFragment.roomOwnerEnter();
        // Streaming restarts only after the seats and chat are restored.
        pullAndPushStream();//拉流推流

    }

    //房主离开
    private void roomOwnerOffline() {
        // Seats are disabled while the owner is away, so no one can take or change a mic slot.
        chatFragment.roomOwnerLeave();
        rl_offline.setVisibility(View.VISIBLE);
        for (int i = 0; i < imgOwnerList.size(); i++) {
            imgOwnerList.get(i).setClickable(false);
        }
        for (int i = 0; i < imgGeneralList.size(); i++) {
            imgGeneralList.get(i).setClickable(false);
        }
        //恢复为空麦状态
        setOwnerHeartLineStatus(iv_heart_rate_owner, 0);
        // Both the normal and the game owner hearts are reset, since either layout may be the one
        // showing.
        setOwnerHeartLineStatus(iv_game_heart_rate_owner, 0);
        for (int i = 0; i < heartLineNormalList.size(); i++) {
            setHeartLineStatus(heartLineNormalList.get(i), 0);
        }
        for (int i = 0; i < gameHeartLineNormalList.size(); i++) {
            setHeartLineStatus(gameHeartLineNormalList.get(i), 0);
        }
        // Loads page 1 of the default tab to fill the offline panel with other rooms. Any running
        // game is then ended for this room.
        PartyRoomListPresenter partyRoomListPresenter = new PartyRoomListPresenter();
        partyRoomListPresenter.setView(this);
        partyRoomListPresenter.getRoomList(null, PartyCommon.getRoomConfig().getDefaultTabId(), 1);
        gameEndSuccess(this.rid);
    }

    @Override
    public void showRoomList(RoomListInfoEntity roomListBean) {
        // A null response or a null list keeps whatever the panel already shows.
        if (null == roomListBean || null == roomListBean.getList()) {
            return;
        }
        List list = roomListBean.getList();
        List listBean = new ArrayList<>();
        // Keeps at most the first 3 rooms. A list of 2 gives 2, and an empty list clears the
        // panel.
        for (int i = 0; i < 3; i++) {
            if (list.size() > i) {
                listBean.add(list.get(i));
            }
        }
        ownerOfflineAdapter.setNewData(listBean);
    }

//-------------------------------------------------------房主离开---------------------------------------------------------

    /**
     * 获取最近联系人，添加到最近
     */
    private void getLatelyFriendList() {
        // Cleared before loading, so a failed request leaves the list empty rather than stale.
        latelyFriendList.clear();
        mFriendRepository.getAllTypeContactList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<List<WCContactModel>>() {
                    @Override
                    public void onNext(List<WCContactModel> wcContactModels) {
                        super.onNext(wcContactModels);
                        LogUtil.d("getLatelyFriendList 好友列表数据：{}", wcContactModels.toString());
                        if (null != wcContactModels && wcContactModels.size() > 0) {
                            for (int i = 0; i < wcContactModels.size(); i++) {
                                // At most 15 contacts are kept. Skipped contacts do not count
                                // toward the cap.
                                if (latelyFriendList.size() >= 15) {
                                    break;
                                }
                                WCContactModel model = wcContactModels.get(i);
                                // Operator groups and the account's lover are never offered.
                                if (GroupUtils.groupUserIsOperator(model.getGroupId())
                                        || model.getUid() == AccountManager.getAccount().getCoupleInfo().getLoverUid()) {
                                    continue;
                                }
                                // Pinned contacts go to the front in reverse arrival order. For
                                // example, pinned A then pinned B gives [B, A, ...].
                                if (model.isTop()) {
                                    latelyFriendList.add(0, model);
                                } else {
                                    latelyFriendList.add(model);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtil.d("getLatelyFriendList 好友列表数据错误信息：{}", e.getMessage());
                    }
                });
    }

    @Override
    public void normalUserBan() {
        // Leaving the room is posted before the activity closes, so the room service is told even
        // though the screen goes away.
        EventBus.postMain(PartyRoomServiceEvent.class).leaveRoom();
        getActivity().finish();
    }


    private void loadBackground(String url) {
        // DATA caches the downloaded source, not the resized result.
        RequestOptions requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.DATA);
        // submit() targets no view, so the image is set only in onLoadingComplete. A failed load
        // keeps the old background.
        GlideApp.with(getActivity())
                .load(url)
                .addListener(new SimpleLoadingListener<Drawable>() {
                    @Override
                    public void onLoadingStarted() {
                        super.onLoadingStarted();

                    }

                    @Override
                    public void onLoadingFailed(Exception e) {
                        super.onLoadingFailed(e);

                    }

                    @Override
                    public void onLoadingComplete(Drawable resource) {
                        super.onLoadingComplete(resource);
                        iv_background.setImageDrawable(resource);
                    }
                })
                .defaultOptions(url)
                .apply(requestOptions)
                .dontAnimate()
                .placeholder(iv_background.getDrawable())
                .override(1080, 1920)
                .submit();
    }

    @Override
    public void songsUpdate() {

    }

    @Override
    public void currSongUpdate(boolean isOpen) {

    }

    @Override
    public void ownerLeave() {

    }

    @Override
    public void userCheckPast() {

    }

    @Override
    public void showEnterCheckResult(boolean success, boolean visibility) {

    }


    @Override
    public void showSingleUserList(PartySingleListEntity partySingleUserListBean) {

    }

    @Override
    public void showGameList(PartyGameListEntity partyGameListBean) {

    }

    @Override
    public void getPreviousScore() {

    }

    @Override
    public void showPlusTools(PartyChatPlusToolsEntity partyChatPlusToolsEntity) {

    }

    @Override
    public void showMicroExpression(PartyChatExpressionEntity partyChatExpressionEntity) {

    }

    @Override
    public void pointSongSuccess(PartyMusicSongsEntity.SongsList song) {

    }


    @Override
    public void updatePlayVolume(int volume) {

    }

    @Override
    public void ban(BanEntity entity) {

    }

    @Override
    public void gameStartSuccess(GameInfoEntity gameInfo) {

    }

    @Override
    public void getRunSongInfo(int rid) {

    }

    @Override
    public void getMusicProgress() {

    }


}
