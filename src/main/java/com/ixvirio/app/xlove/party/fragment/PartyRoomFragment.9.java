package com.ixvirio.app.xlove.party.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import com.lxj.xpopup.XPopup;
import com.dorrotro.common.app.dialog.ConfirmDialog;
import com.dorrotro.common.event.BanEvent;
import com.dorrotro.common.tools.SPTools;
import com.dorrotro.lib.eventbus.EventBus;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.ui.util.DisplayHelper;
import com.dorrotro.lib.utils.Utils;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.ixvirio.app.common.view.fragment.BaseFragment;
import com.ixvirio.app.presentation.home.view.widget.ShapedImageView;
import com.ixvirio.app.utils.extras.PermissionJumpManagement;
import com.ixvirio.app.xlove.party.PartyCommon;
import com.ixvirio.app.xlove.party.PartyGameConstant;
import com.ixvirio.app.xlove.party.adapter.PartySoundEffectAdapter;
import com.ixvirio.app.xlove.party.adapter.RecyclerViewSpacesItemDecoration;
import com.ixvirio.app.xlove.party.chat.PartyChatBottomFragment;
import com.ixvirio.app.xlove.party.dialog.ScrollGuideDialog;
import com.ixvirio.app.xlove.party.entity.EnterSvgaBean;
import com.ixvirio.app.xlove.party.entity.GameInfoEntity;
import com.ixvirio.app.xlove.party.entity.chat.PartyChatSoundEffectEntity;
import com.ixvirio.app.xlove.party.entity.game.GameStatusBean;
import com.ixvirio.app.xlove.party.event.PartyChatBottomFragmentEvent;
import com.ixvirio.app.xlove.party.event.PartyChatSendExpressionEvent;
import com.ixvirio.app.xlove.party.event.PartyRoomEvent;
import com.ixvirio.app.xlove.party.event.PartyRoomInviteStickyEvent;
import com.ixvirio.app.xlove.party.event.PartyRoomServiceEvent;
import com.ixvirio.app.xlove.party.music.event.PartyMusicSongDialogEvent;
import com.ixvirio.app.xlove.party.music.event.PartyMusicSongEvent;
import com.ixvirio.app.xlove.party.music.view.custom.MarqueeTextView;
import com.ixvirio.app.xlove.party.view.PartyRoomGuardRankView;
import com.ixvirio.app.xlove.party.view.PartyRoomListView;
import com.ixvirio.app.xlove.party.view.PartyRoomView;
import com.ixvirio.app.xlove.party.view.chat.PartyChatView;
import com.ixvirio.app.xlove.party.view.customview.MicrophoneLayout;
import com.ixvirio.app.xlove.party.view.game.PartyGameView;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * name:PartyRoomFragment
 * desc:房间首页
 */

public class PartyRoomFragment extends BaseFragment implements PartyRoomView, PartyRoomGuardRankView, PartyRoomEvent, PartyRoomInviteStickyEvent, PartyChatBottomFragmentEvent, PartyChatView, PartyChatSendExpressionEvent, PartyGameView, PartyMusicSongEvent, PartyMusicSongDialogEvent, PartyRoomListView, BanEvent {

    private LinearLayout linearLayoutSounds;
    private RecyclerView recyclerViewSounds;
    private View cl_microphone;
    private PartySoundEffectAdapter soundEffectAdapter;
    private List<PartyChatSoundEffectEntity.ListBean> soundList;
    private RecyclerViewSpacesItemDecoration soundEffectDecor;
    private PartyChatBottomFragment chatFragment;

    /***********************游戏-start*************************/
    private boolean isGameRoomModel = false;
    private int identity;
    /**
     * Both start open, and the flags change only through the matching room events.
     */
    private boolean isSoundOpen = true;   //声音是否开启
    private boolean isMicOpen = true;     //麦克风是否开启
    private View ll_game_operate, ll_game_model, ll_enter_notice;
    private TextView tv_selectGame, tv_gameOver, tv_maxGameNum, tv_enterName;
    private Group group_intimate_seat, group_heart_rate_general, group_game_intimate, group_game_heart_rate_general;
    private ImageView iv_seat_owner;
    private int ownerUid;
    private int maxCnt;

    private SVGAImageView svga_enter;
    /**
     * Waiting entrance names shown as text notices.
     */
    private List<String> enterGeneralList = new ArrayList<>();
    /**
     * Waiting entrance animations. Each bean supplies a nickname and an SVGA URL.
     */
    private List<EnterSvgaBean> enterSvgaList = new ArrayList<>();
    private int rid;

    private List<MicrophoneLayout> gameMicroPhoneOwnerList = new ArrayList<>();
    private List<MicrophoneLayout> gameMicroPhoneNormalList = new ArrayList<>();
    private List<GameStatusBean> gameStatusList;
    private Handler handler;

    /**
     * Placement 0 to 3 picks which seat groups show: 0 none, 1 the intimate groups, 2 the
     * heart-rate groups, 3 both. When the intimate groups show, the owner seat's circle constraint
     * is cleared (-1); otherwise it circles view_only. Any other value changes nothing but the
     * owner seat's visibility.
     */
    private void settingLoverSeat(int placement) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) iv_seat_owner.getLayoutParams();
        switch (placement) {
            case 0:
                layoutParams.circleConstraint = com.ixvirio.app.R.id.view_only;
                iv_seat_owner.setLayoutParams(layoutParams);
                group_intimate_seat.setVisibility(View.GONE);
                group_heart_rate_general.setVisibility(View.GONE);
                group_game_intimate.setVisibility(View.GONE);
                group_game_heart_rate_general.setVisibility(View.GONE);
                break;
            case 1:
                layoutParams.circleConstraint = -1;
                iv_seat_owner.setLayoutParams(layoutParams);
                group_intimate_seat.setVisibility(View.VISIBLE);
                group_heart_rate_general.setVisibility(View.GONE);
                group_game_intimate.setVisibility(View.VISIBLE);
                group_game_heart_rate_general.setVisibility(View.GONE);
                break;
            case 2:
                layoutParams.circleConstraint = com.ixvirio.app.R.id.view_only;
                iv_seat_owner.setLayoutParams(layoutParams);
                group_intimate_seat.setVisibility(View.GONE);
                group_heart_rate_general.setVisibility(View.VISIBLE);
                group_game_intimate.setVisibility(View.GONE);
                group_game_heart_rate_general.setVisibility(View.VISIBLE);
                break;
            case 3:
                layoutParams.circleConstraint = -1;
                iv_seat_owner.setLayoutParams(layoutParams);
                group_intimate_seat.setVisibility(View.VISIBLE);
                group_heart_rate_general.setVisibility(View.VISIBLE);
                group_game_intimate.setVisibility(View.VISIBLE);
                group_game_heart_rate_general.setVisibility(View.VISIBLE);
                break;
        }
        iv_seat_owner.setVisibility(View.VISIBLE);
    }

    @Override
    public void soundEffectAction(int rid, boolean isSoundEffectOpen) {
        // Room events carry a rid. Events for any room other than the one this fragment shows are
        // ignored.
        if (this.rid != rid) {
            return;
        }
        if (!isSoundEffectOpen) {
            linearLayoutSounds.setVisibility(View.GONE);
        } else {
            linearLayoutSounds.setVisibility(View.VISIBLE);
            soundEffectAdapter.initZegoEffectSound();
        }
    }

    @Override
    public void chatDialogAction(int rid, int chatDialogStatus, boolean isChatDialogOpen) {
        if (this.rid != rid) {
            return;
        }
        // A positive status hides the sound strip whatever isChatDialogOpen says. Only a status of
        // zero or less lets the open flag decide.
        if (chatDialogStatus <= 0) {
            linearLayoutSounds.setVisibility(isChatDialogOpen ? View.VISIBLE : View.GONE);
            soundEffectAdapter.notifyDataSetChanged();
        } else {
            linearLayoutSounds.setVisibility(View.GONE);
        }
    }

    @Override
    public void soundAction(int rid, boolean isSoundOpen) {
        if (this.rid != rid) {
            return;
        }
        LogUtil.d("soundAction {}", isSoundOpen);
        this.isSoundOpen = isSoundOpen;
        PartyRoomServiceEvent partyRoomServiceEvent = EventBus.postMain(PartyRoomServiceEvent.class);
        // The event takes a mute flag, so the open state is inverted here.
        partyRoomServiceEvent.muteSpeaker(!isSoundOpen);
        if (this.isSoundOpen) {
            // The key holds the rid of the room whose speaker is muted, and 0 while sound is on.
            SPTools.getAppSP().put("sp_sound_room_rid", 0);
        } else {
            SPTools.getAppSP().put("sp_sound_room_rid", rid);
        }
    }

    @Override
    public void microPhoneAction(int rid, boolean isMicOpen) {
        if (this.rid != rid) {
            return;
        }
        LogUtil.d("microPhoneAction {}", isMicOpen);
        this.isMicOpen = isMicOpen;
        PartyRoomServiceEvent partyRoomServiceEvent = EventBus.postMain(PartyRoomServiceEvent.class);
        partyRoomServiceEvent.muteMicrophone(!isMicOpen);
    }

    private void setHeartLineStatus(ImageView imageView, int emotionHeart) {
        switch (emotionHeart) {
            case 0:
                imageView.setImageResource(com.ixvirio.app.R.drawable.ic_party_heart_rate_general_one);
                break;
            case 1:
                imageView.setImageResource(com.ixvirio.app.R.drawable.ic_party_heart_rate_general_two);
                break;
            case 2:
                imageView.setImageResource(com.ixvirio.app.R.drawable.ic_party_heart_rate_general_three);
                break;
        }
    }

    private void setOwnerHeartLineStatus(ImageView imageView, int emotionHeart) {
        switch (emotionHeart) {
            case 0:
                imageView.setImageResource(com.ixvirio.app.R.drawable.ic_party_heart_rate_owner_one);
                break;
            case 1:
                imageView.setImageResource(com.ixvirio.app.R.drawable.ic_party_heart_rate_owner_two);
                break;
            case 2:
                imageView.setImageResource(com.ixvirio.app.R.drawable.ic_party_heart_rate_owner_three);
                break;
        }
    }

    @Override
    public void showEffectSounds(PartyChatSoundEffectEntity partyChatSoundEffectEntity) {
        // A null entity or an empty list leaves the current sounds and views untouched.
        if (partyChatSoundEffectEntity != null && partyChatSoundEffectEntity.getList().size() > 0) {
            soundList.clear();
            soundList.addAll(partyChatSoundEffectEntity.getList());
            // The decoration is added only once, because each addItemDecoration call would stack
            // another spacing. Its item count comes from the first non-empty list.
            if (soundEffectDecor == null) {
                soundEffectDecor = new RecyclerViewSpacesItemDecoration(getActivity(), soundList.size(), 12, 4);
                recyclerViewSounds.addItemDecoration(soundEffectDecor);
            }
            soundEffectAdapter.setPlaySvga(partyChatSoundEffectEntity.getPlay_svga());
            soundEffectAdapter.notifyDataSetChanged();
            if (null != chatFragment)
                chatFragment.setEffectSounds(partyChatSoundEffectEntity);
        }

    }

    @Override
    public void showExpressionFinish() {
        if (null == chatFragment) return;
        chatFragment.showSeatExpression(false);
    }

    private void loadSvgaEnter() {
        if (enterSvgaList.size() == 0) return;
        // Only the head of the queue is played here. Index 0 is always the entry currently on
        // screen.
        EnterSvgaBean bean = enterSvgaList.get(0);
        // The nickname bitmap is built before parsing, and the completion callback uses it.
        Bitmap bitmap = PartyCommon.createEnterNameBitmap(bean.getNickname());
        URL url = null;
        try {
            url = new URL(bean.getDynamic());
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        new SVGAParser(getActivity()).decodeFromURL(url, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(@NonNull SVGAVideoEntity videoItem) {
                SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
                // The bitmap replaces the image stored under this key in the SVGA file, so the key
                // must match the animation's asset.
                dynamicEntity.setDynamicImage(bitmap, "VipPlayerName");
                SVGADrawable drawable = new SVGADrawable(videoItem, dynamicEntity);
                svga_enter.setImageDrawable(drawable);
                svga_enter.startAnimation();
                svga_enter.setVisibility(View.VISIBLE);
                // Message 2 is queued only while entries wait behind the head of the list, and
                // hasMessages keeps repeated completions from stacking it.
                if (enterSvgaList.size() > 1 && !handler.hasMessages(2)) {
                    handler.sendEmptyMessageDelayed(2, 1000);
                }
            }

            @Override
            public void onError() {

            }
        }, new SVGAParser.PlayCallback() {
            @Override
            public void onPlay(@NonNull List<? extends File> files) {

            }
        });
    }

    private void startEnterAnim() {
        if (enterGeneralList.size() == 0) return;
        // Index 0 is the name currently on screen.
        tv_enterName.setText(enterGeneralList.get(0));
        ll_enter_notice.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(getActivity(), com.ixvirio.app.R.anim.bottom_in);
        // This overrides whatever duration the bottom_in resource declares.
        animation.setDuration(800);
        ll_enter_notice.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // With more names waiting, message 0 follows 500 ms after the slide-in; with only
                // the current one, it stays up 3500 ms. The hasMessages checks stop a second
                // message 0 from being queued while one is pending.
                if (enterGeneralList.size() > 1) {
                    if (!handler.hasMessages(0)) {
                        handler.sendEmptyMessageDelayed(0, 500);
                    }
                } else {
                    if (!handler.hasMessages(0)) {
                        handler.sendEmptyMessageDelayed(0, 3500);
                    }
                }

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    private void startGame(long mgId, boolean isMC, int mark) {
        isGameRoomModel = true;
        // Identity 2 never gets the select-game and game-over buttons.
        if (identity != 2) {
            tv_selectGame.setVisibility(View.VISIBLE);
            tv_gameOver.setVisibility(View.VISIBLE);
        }
        cl_microphone.setVisibility(View.GONE);
        ll_game_operate.setVisibility(View.VISIBLE);
        ll_game_model.setVisibility(View.VISIBLE);
        LogUtil.d("isAuto startGame:{} this.rid:{}", isMC, rid);
        // The offset is looked up with mgId as a decimal string, e.g. 1001 becomes "1001", so mgId
        // needs an entry in ratioMap.
        float offset = PartyGameConstant.ratioMap.get(String.valueOf(mgId));
        showFragment(mgId, isMC, offset, mark);
    }

    @Override
    public void gameEndSuccess(int rid) {
        gameRest();
        ll_game_operate.setVisibility(View.GONE);
        ll_game_model.setVisibility(View.GONE);
        cl_microphone.setVisibility(View.VISIBLE);
        removeFragment();
    }

    @Override
    public void showGameInfo(int rid, GameInfoEntity gameInfoEntity, int serviceType) {
        LogUtil.d("isAuto rid:{} this.rid:{}", rid, this.rid);
        if (this.rid != rid) {
            return;
        }
        // Old seat game state is cleared before the new game's layout is applied.
        gameRest();
        GameInfoEntity.GameInfo gameInfo = gameInfoEntity.getGameInfo();
        maxCnt = gameInfo.getMaxCnt();
        // Shown as a denominator, e.g. maxCnt 6 displays "/6".
        tv_maxGameNum.setText("/" + maxCnt);
        // The game counts as auto only when the room owner opened it.
        boolean isAuto = gameInfo.getOpenUid() == ownerUid;
        startGame(gameInfo.getMgId(), isAuto, gameInfo.getType());
    }

    /**
     * Every path that ends in a grant or a denial callback goes on to the scroll guide.
     */
    private void showPermissionDialog() {
        if (hasPermissionAudio()) {
            showScrollGuideDialog();
        } else {
            boolean permissionRefuse = SPTools.getAppSP().getBoolean("sp_audio_permission_refuse");
            // Once a refusal is recorded, the request dialog is skipped and the user goes straight
            // to the settings prompt.
            if (permissionRefuse) {
                showPermissionDeniedDialog();
            } else {
                ConfirmDialog dialog = new ConfirmDialog(getContext());
                dialog.hasCancelButton();
                dialog.setTitle("“示例应用”想访问您的麦克风");
                dialog.setMessage("为了您能正常使用语音与小伙伴交流玩耍，需要您开启麦克风");
                dialog.setConfirmText("好");
                dialog.setCancelText("不允许");
                dialog.setClickListener(new ConfirmDialog.OnConfirmDialogListener() {
                    @Override
                    public void onCancel(Dialog dialog) {
                        // Cancelling records the refusal but, unlike the other paths, does not
                        // show the scroll guide.
                        SPTools.getAppSP().put("sp_audio_permission_refuse", true);
                        dialog.dismiss();
                    }

                    @Override
                    public void onConfirm(Dialog dialog) {
                        dialog.dismiss();
                        requestPermissionAudio();
                    }
                });
                dialog.show();
            }
        }
    }

    @Override
    public void onPermissionAllowWithAudio() {
        super.onPermissionAllowWithAudio();
        showScrollGuideDialog();
    }

    private void showScrollGuideDialog() {
        // The guide shows at most once per install. The flag is cleared before showing, so a
        // failed popup is never retried.
        if (SPTools.getAppSP().getBoolean("sp_scroll_guide_first", true)) {
            SPTools.getAppSP().put("sp_scroll_guide_first", false);
            int[] screenSize = DisplayHelper.getRealScreenSize(Utils.getApp());
            // The popup spans the full real screen width, system bars included.
            new XPopup.Builder(getActivity()).popupWidth(screenSize[0]).dismissOnTouchOutside(true).dismissOnBackPressed(true).hasShadowBg(false)
                    .asCustom(new ScrollGuideDialog(getActivity())).show();
        }
    }

    private void showPermissionDeniedDialog() {
        ConfirmDialog dialog = new ConfirmDialog(getContext());
        dialog.hasCancelButton();
        dialog.setTitle("无法访问麦克风");
        dialog.setMessage("你没有开启麦克风，无法和小伙伴畅聊哦");
        dialog.setConfirmText("开启麦克风");
        dialog.setClickListener(new ConfirmDialog.OnConfirmDialogListener() {
            @Override
            public void onCancel(Dialog dialog) {
                dialog.dismiss();
                showScrollGuideDialog();
            }

            @Override
            public void onConfirm(Dialog dialog) {
                // The guide is shown before jumping to settings, so it is already there when the
                // user comes back.
                dialog.dismiss();
                showScrollGuideDialog();
                PermissionJumpManagement.goToSetting(getActivity());
            }
        });
        dialog.show();
    }

    @Override
    public void onPermissionDeniedWithAudio() {
        showScrollGuideDialog();
        // Both denial callbacks record the refusal, so the next entry opens the settings prompt
        // instead of asking again.
        SPTools.getAppSP().put("sp_audio_permission_refuse", true);
    }

    @Override
    public void onPermissionDeniedAndNeverAskWithAudio() {
        showScrollGuideDialog();
        SPTools.getAppSP().put("sp_audio_permission_refuse", true);
    }

    private boolean hasPermissionAudio() {
        // Before Android M, RECORD_AUDIO is granted at install, so no runtime check is needed.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return true;
        return ContextCompat.checkSelfPermission(Utils.getApp(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
    }

    /************************音乐-start**************************/

    private RelativeLayout rlMusicFloating;
    private RelativeLayout rlMusicAvatar;
    private ShapedImageView iv_musicAvatar;
    private MarqueeTextView tv_musicSongName;
    private Animation musicRotateAnimation;

    private void startMusic() {
        LogUtil.d("startMusic:postMain rid {}", rid);
        // This asks for the song now playing in this room, and the chat panel is told music is on.
        EventBus.postMain(PartyMusicSongEvent.class).getRunSongInfo(rid);
        if (null != chatFragment) chatFragment.updateMusicIsOpen(true);
    }

    private void stopMusic() {
        // This resets the floating player with empty song fields before telling the chat panel and
        // posting the close for this rid.
        updateMusicFloating(false, false, "", "");
        if (null != chatFragment) chatFragment.updateMusicIsOpen(false);
        PartyMusicSongEvent event = EventBus.postMain(PartyMusicSongEvent.class);
        event.openMusicAction(rid, false);
    }

    /**
     * Every owner and normal seat is emptied of game state before the status list is cleared.
     * gameStatusList must already be assigned, because it has no initializer.
     */
    private void gameRest() {
        for (int i = 0; i < gameMicroPhoneOwnerList.size(); i++) {
            MicrophoneLayout owner = gameMicroPhoneOwnerList.get(i);
            owner.emptyGame();
        }
        for (int i = 0; i < gameMicroPhoneNormalList.size(); i++) {
            MicrophoneLayout normal = gameMicroPhoneNormalList.get(i);
            normal.emptyGame();
        }
        gameStatusList.clear();
    }

    /**
     * When leaving, the whole floating player hides. Otherwise it stays visible, dimmed to half
     * alpha, with the placeholder title and no cover.
     */
    private void closeMusicAnimation(boolean isLeave) {
        if (isLeave) rlMusicFloating.setVisibility(View.GONE);
        rlMusicAvatar.clearAnimation();
        rlMusicAvatar.setAlpha(0.5f);
        tv_musicSongName.setText("暂无歌曲");
        iv_musicAvatar.setImageDrawable(null);
        updateLyricView(false, true);
    }

    private void updateMusicAnimation(boolean isRun) {
        if (isRun) {
            // The rotation is loaded once and reused. The linear interpolator keeps the cover
            // spinning at an even speed.
            if (null == musicRotateAnimation) {
                musicRotateAnimation = AnimationUtils.loadAnimation(Utils.getApp(), com.ixvirio.app.R.anim.anim_rotate);
                musicRotateAnimation.setInterpolator(new LinearInterpolator());
            }
            rlMusicAvatar.startAnimation(musicRotateAnimation);
        } else {
            rlMusicAvatar.clearAnimation();
        }
    }
}
