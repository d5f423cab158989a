/*
 * Bottom popup for a party room that shows the requested-song queue and the controls for the
 * running song: play or pause, next, play mode, background volume and the lyric panel switch. The
 * queue and collect or delete results come back from PartyMusicSongPresenter. Running-song state
 * arrives through controlPlayActionByService and playback progress through musicPlayingProgress.
 * Outgoing actions go to the two presenters or are posted with
 * EventBus.postMain(PartyMusicSongEvent.class). onCreate must run initView, initData and
 * bindListen in that order, since later steps use the list, adapter and views built first. Which
 * buttons are enabled depends on identify, on whether the running song was requested by the
 * current account, and on whether the queue is empty.
 */
package com.ixvirio.app.xlove.party.music.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.router.Router;
import com.dorrotro.common.tools.SPTools;
import com.dorrotro.common.tools.TipDialogTools;
import com.dorrotro.lib.eventbus.EventBus;
import com.dorrotro.lib.utils.SizeUtils;
import com.dorrotro.lib.utils.StringUtils;
import com.dorrotro.lib.utils.ToastUtils;
import com.dorrotro.lib.utils.Utils;
import com.ixvirio.app.R;
import com.ixvirio.app.ui.component.view.VerticalSeekBar;
import com.ixvirio.app.xlove.party.PartyCommon;
import com.ixvirio.app.xlove.party.PartyConstant;
import com.ixvirio.app.xlove.party.dialog.CommonCenterDialog;
import com.ixvirio.app.xlove.party.music.adapter.PartyMusicRequestSongsAdapter;
import com.ixvirio.app.xlove.party.music.entity.PartyMusicRequestSongsEntity;
import com.ixvirio.app.xlove.party.music.entity.PartyMusicRunSongInfoEntity;
import com.ixvirio.app.xlove.party.music.entity.PartyMusicSongsEntity;
import com.ixvirio.app.xlove.party.music.event.PartyMusicSongDialogEvent;
import com.ixvirio.app.xlove.party.music.event.PartyMusicSongEvent;
import com.ixvirio.app.xlove.party.music.event.PartySongUpdateEvent;
import com.ixvirio.app.xlove.party.music.presenter.PartyMusicSongInfoPresenter;
import com.ixvirio.app.xlove.party.music.presenter.PartyMusicSongPresenter;
import com.ixvirio.app.xlove.party.music.view.PartyMusicSongInfoView;
import com.ixvirio.app.xlove.party.music.view.PartyMusicSongView;

import im.zego.lyricview.model.ZGKTVLyric;
import im.zego.pitchview.model.MusicPitch;

import java.util.ArrayList;
import java.util.List;

/**
 * Several of the implemented callbacks have empty bodies here. Only the queue, collect, delete,
 * pin, running-song, progress, lyric-status and owner callbacks change this dialog.
 */
public class PartyMusicDialog extends BottomPopupView implements PartyMusicSongView, PartyMusicSongEvent,
        PartyMusicSongInfoView, PartyMusicSongDialogEvent, PartySongUpdateEvent {
    private TextView textViewSongCnt;
    private ImageView imageViewPlayAction;
    private ImageView imageViewPlayNext;
    private ImageView imageViewPlayMode;
    private ImageView imageViewPlaySound;
    private ImageView imageViewPlayLyric;
    private ImageView imageViewPlayRequestSong;
    private ProgressBar progressBarMusic;
    private TextView textViewMusicSeek;
    private TextView textViewMusicTime;

    private LinearLayout emptyView;

    private RecyclerView recyclerViewSongs;
    private PartyMusicRequestSongsAdapter requestSongsAdapter;

    /**
     * The same list instance is handed to the adapter in initView and is never reassigned.
     * Changing its contents and then calling notifyDataSetChanged is how rows are refreshed.
     */
    private List<PartyMusicRequestSongsEntity.SongsList> songsList;

    private PartyMusicSongPresenter songPresenter;
    private PartyMusicSongInfoPresenter songInfoPresenter;

    /**
     * Last running-song state received through controlPlayActionByService, and null until the
     * first one arrives. musicPlaying reads it without a null check, so every caller tests for
     * null first.
     */
    private PartyMusicRunSongInfoEntity runSongInfoEntity;

    /**
     * Created on the first volume click and reused after that. popShowHeight holds the measured
     * height of its content and is used as a negative y offset, so the popup opens over the sound
     * button rather than below it.
     */
    private PopupWindow popupWindowVolume;

    private int popShowHeight;

    /**
     * 当前播放时长
     */
    private long progressCurrent;
    /**
     * 总时长
     */
    private long progressTotal;

    /**
     * Passed as the first argument of every presenter request and room event sent from this
     * dialog.
     */
    private int rid;

    /**
     * Gates the song-request button and is forwarded with the lyric-panel event when the panel is
     * switched on.
     */
    private boolean isSeat;

    /**
     * Checked through PartyConstant.isRoomOwnerOrAdmin for pin, switch, mode and next actions, and
     * also handed to the adapter.
     */
    private int identify;

    /**
     * Set just before a play-mode click, so that the next updatePlayModeView shows one toast
     * naming the new mode and then clears it. Mode updates that arrive without a click show no
     * toast. If songPlayModeClick returns early, the flag stays set until the next mode update.
     */
    boolean isClickPlayMode = false;

    /**
     * Only stores the arguments; the views, adapter and presenters are created later in onCreate.
     */
    public PartyMusicDialog(@NonNull Context context, int rid, boolean isSeat, int identify) {
        super(context);
        this.rid = rid;
        this.isSeat = isSeat;
        this.identify = identify;
    }

    public boolean isSeat() {
        return isSeat;
    }

    /**
     * Only stores the flag. The request button and the lyric switch read it when they are clicked,
     * so no view needs refreshing.
     */
    public void setSeat(boolean seat) {
        isSeat = seat;
    }

    public int getIdentify() {
        return identify;
    }

    /**
     * The adapter and buttons are updated only when the value really changes and the adapter
     * exists, that is after onCreate. Before that, initView picks up the stored value when it
     * builds the adapter.
     */
    public void setIdentify(int identify) {
        if (this.identify != identify) {
            this.identify = identify;
            if (requestSongsAdapter != null) {
                requestSongsAdapter.setIdentify(identify);
                updateViewByPermission();
            }
        }
        this.identify = identify;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_party_music;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initView();
        initData();
        bindListen();
    }

    /**
     * Balances the EventBus.register call made at the end of initView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.unregister(this);
    }

    /**
     * When the window becomes visible again, the stored progress is re-applied. Because current
     * equals progressCurrent, it passes the stale-report guard in updatePlayProgress.
     */
    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == View.VISIBLE && runSongInfoEntity != null) {
            updatePlayProgress(progressTotal, progressCurrent);
        }
    }

    /**
     * Redraws the rows and asks the player over the event bus for its current progress. Progress
     * reports reach this dialog through musicPlayingProgress.
     */
    @Override
    protected void onShow() {
        requestSongsAdapter.notifyDataSetChanged();
        EventBus.postMain(PartyMusicSongEvent.class).getMusicProgress();
        super.onShow();
    }

    private void initView() {
        textViewSongCnt = findViewById(R.id.tv_songCnt);
        imageViewPlayAction = findViewById(R.id.iv_playAction);
        imageViewPlayNext = findViewById(R.id.iv_playNext);
        imageViewPlayMode = findViewById(R.id.iv_playMode);
        imageViewPlaySound = findViewById(R.id.iv_playSound);
        imageViewPlayLyric = findViewById(R.id.iv_playLyric);
        imageViewPlayRequestSong = findViewById(R.id.iv_requestSong);
        progressBarMusic = findViewById(R.id.musicProgress);
        textViewMusicSeek = findViewById(R.id.tv_musicSeek);
        textViewMusicTime = findViewById(R.id.tv_musicTime);
        emptyView = findViewById(R.id.ll_empty);

        recyclerViewSongs = findViewById(R.id.rv_songs);

        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        // Built before the adapter, because the adapter is constructed around this list.
        songsList = new ArrayList<>();
        requestSongsAdapter = new PartyMusicRequestSongsAdapter(songsList, identify);
        requestSongsAdapter.setClickListener(new PartyMusicRequestSongsAdapter.OnItemClickListener() {
            @Override
            public void onSongsClearClick() {
                clearSongForListClick();
            }

            @Override
            public void onItemClick(int position) {
                songItemClick(position);
            }

            @Override
            public void onSetTopClick(int position) {
                // Pinning is silently ignored for users who are not owner or admin.
                if (!PartyConstant.isRoomOwnerOrAdmin(identify)) {
                    return;
                }
                songPresenter.putTopSong(rid, songsList.get(position).getSong_id());
            }

            @Override
            public void onCollectClick(int position) {
                collectSong(position);
            }

            @Override
            public void onDeleteClick(int position) {
                removeSongForList(position);
            }
        });
        recyclerViewSongs.setLayoutManager(manager);
        recyclerViewSongs.setAdapter(requestSongsAdapter);

        // Registered only after every view and the adapter exist, because event callbacks such as
        // controlPlayActionByService touch them at once.
        EventBus.register(this);
    }

    private void initData() {
        songPresenter = new PartyMusicSongPresenter(getContext());
        songPresenter.setView(this);
        // The queue result comes back through showPointedSongs.
        songPresenter.getPointedSongList(rid);

        songInfoPresenter = new PartyMusicSongInfoPresenter();
        songInfoPresenter.setView(this);
        // The running-song info is requested through the event bus, not through songInfoPresenter.
        EventBus.postMain(PartyMusicSongEvent.class).getRunSongInfo(rid);
    }

    private void bindListen() {
        findViewById(R.id.iv_dialogClose).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        imageViewPlayAction.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                musicPlayActionClick();
            }
        });

        imageViewPlayNext.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                playSongNextClick();
            }
        });

        imageViewPlayMode.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is set before the call so that the mode update caused by this click
                // announces itself with a toast.
                isClickPlayMode = true;
                songPlayModeClick();
            }
        });

        imageViewPlayLyric.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                musicLyricClick();
            }
        });

        imageViewPlayRequestSong.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Users off a seat get an error tip and the song picker activity is not opened.
                if (!isSeat) {
                    TipDialogTools.showError(getContext(), "不在座位上不能点歌");
                    return;
                }
                Router.Party.createPartyMusicSongActivityStation().start(getContext());
            }
        });

        imageViewPlaySound.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                musicVolumeChangeClick();
            }
        });
    }

    /**
     * 根据条件变换控件
     */
    private void updateViewByPermission() {
        // Decision order: an empty queue disables everything; owner or admin enables play, next
        // and mode; the requester of the running song gets play and next but not mode; anyone else
        // gets nothing. For example, a member who requested the running song in a two-song queue
        // gets play and next enabled and the mode button dimmed.
        if (songsList.size() <= 0) {
            setPlayActionEnabled(false);
            setPlayModeEnabled(false);
            return;
        }
        if (PartyConstant.isRoomOwnerOrAdmin(identify)) {
            setPlayActionEnabled(true);
            setPlayModeEnabled(true);
            return;
        }
        if (musicBySelf()) {
            setPlayActionEnabled(true);
            setPlayModeEnabled(false);
            return;
        }
        setPlayActionEnabled(false);
        setPlayModeEnabled(false);
    }

    private void setPlayModeEnabled(boolean enabled) {
        // A disabled button is also dimmed to half alpha, so its look always follows its
        // clickability.
        if (enabled) {
            imageViewPlayMode.setEnabled(true);
            imageViewPlayMode.setAlpha(1.0f);
        } else {
            imageViewPlayMode.setEnabled(false);
            imageViewPlayMode.setAlpha(0.5f);
        }
    }

    private void setPlayActionEnabled(boolean enabled) {
        // Play and next are always enabled or disabled together.
        if (enabled) {
            imageViewPlayAction.setEnabled(true);
            imageViewPlayAction.setAlpha(1.0f);
            imageViewPlayNext.setEnabled(true);
            imageViewPlayNext.setAlpha(1.0f);
        } else {
            imageViewPlayAction.setEnabled(false);
            imageViewPlayAction.setAlpha(0.5f);
            imageViewPlayNext.setEnabled(false);
            imageViewPlayNext.setAlpha(0.5f);
        }
    }

    private void updateEmptyView() {
        // A null list is treated the same as an empty one.
        if (songsList != null && songsList.size() > 0) {
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 歌词显示状态
     */
    private void updateMusicLyricView() {
        // The icon follows the stored "sp_music_lyric" preference, which defaults to off. The
        // button is clickable only while a running song with a non-null song_id is known.
        if (SPTools.getAppSP().getBoolean("sp_music_lyric", false)) {
            imageViewPlayLyric.setImageResource(R.drawable.ic_party_music_play_song_open);
        } else {
            imageViewPlayLyric.setImageResource(R.drawable.ic_party_music_play_song_forbid);
        }
        if (runSongInfoEntity == null || runSongInfoEntity.getSong_id() == null) {
            imageViewPlayLyric.setAlpha(0.5f);
            imageViewPlayLyric.setEnabled(false);
        } else {
            imageViewPlayLyric.setAlpha(1.0f);
            imageViewPlayLyric.setEnabled(true);
        }
    }

    /**
     * 背景音量操作
     */
    private void updateSongSoundView() {
        // The sound button is enabled only when there is a running song, the current account
        // requested it, and it is playing. The null test comes first because musicPlaying does not
        // check for null.
        if (runSongInfoEntity == null || !musicBySelf() || !musicPlaying()) {
            imageViewPlaySound.setAlpha(0.5f);
            imageViewPlaySound.setEnabled(false);
        } else {
            imageViewPlaySound.setAlpha(1.0f);
            imageViewPlaySound.setEnabled(true);
        }
    }

    /**
     * 更新歌曲播放模式
     */
    private void updatePlayModeView() {
        if (runSongInfoEntity == null) {
            return;
        }
        // Only values 0, 1 and 2 change the icon. Any other value leaves the previous icon and
        // keeps isClickPlayMode set.
        switch (runSongInfoEntity.getPlay_model()) {
            case 0:// 列表循环
                if (isClickPlayMode) {
                    isClickPlayMode = false;
                    ToastUtils.showShort("列表循环");
                }

                imageViewPlayMode.setImageResource(R.drawable.ic_party_music_list_circulation);
                break;
            case 1:// 单曲循环
                if (isClickPlayMode) {
                    isClickPlayMode = false;
                    ToastUtils.showShort("单曲循环");
                }
                imageViewPlayMode.setImageResource(R.drawable.ic_party_music_single_circulation);
                break;
            case 2:// 随机播放
                if (isClickPlayMode) {
                    isClickPlayMode = false;
                    ToastUtils.showShort("随机播放");
                }
                imageViewPlayMode.setImageResource(R.drawable.ic_party_music_play_rand);
                break;
        }
    }

    private void updateSongPlayingView() {
        // With no running song the pause_action drawable is shown, the same one used when is_play
        // reports stopped.
        if (runSongInfoEntity == null) {
            imageViewPlayAction.setImageResource(R.drawable.ic_party_music_pause_action);
            return;
        }
        if (musicPlaying()) {
            imageViewPlayAction.setImageResource(R.drawable.ic_party_music_play_action);
        } else {
            imageViewPlayAction.setImageResource(R.drawable.ic_party_music_pause_action);
        }
    }

    /**
     * 更新播放进度
     *
     * @param total   总时长
     * @param current 播放时长
     */
    private void updatePlayProgress(long total, long current) {
        // Drops a report for the same total whose positive current is behind the stored one, so an
        // older report cannot move the bar back. Example: stored total 200000 and current 50000; a
        // report of (200000, 48000) is dropped, (200000, 0) is applied, and (180000, 10000) is
        // applied because the total changed.
        if (total == progressTotal && current > 0 && current < progressCurrent) {
            return;
        }
        progressCurrent = current;
        progressTotal = total;
        // Values are milliseconds cast to int for the ProgressBar; the labels are formatted by
        // PartyCommon.millisToString.
        progressBarMusic.setMax((int) total);
        progressBarMusic.setProgress((int) current);
        textViewMusicSeek.setText(PartyCommon.millisToString(current));
        textViewMusicTime.setText(PartyCommon.millisToString(total));
    }

    /**
     * 判断音乐是否播放中
     *
     * @return true=播放中 false=停止中
     */
    private boolean musicPlaying() {
        // In this code an is_play of 0 means playing. The caller must make sure runSongInfoEntity
        // is not null.
        return runSongInfoEntity.getIs_play() == 0;
    }

    /**
     * 判断音乐是否自己点的
     *
     * @return true=自己 false=不是
     */
    private boolean musicBySelf() {
        if (runSongInfoEntity == null) {
            return false;
        }
        // Compares the song's requester with the logged-in account; with no running song the
        // answer is false.
        return (runSongInfoEntity.getUid() == AccountManager.getAccount().getUid());
    }

    /**
     * 歌曲播放信息更新
     *
     * @param switchO true：仍是同一首歌，不重置进度
     */
    private void updateRunSongInfoLogic(boolean switchO) {
        // The adapter gets the new entity before the refresh, so the rows can mark the running
        // song. All button updates below read the field that was already replaced.
        requestSongsAdapter.setRunSongInfoEntity(runSongInfoEntity);
        requestSongsAdapter.notifyDataSetChanged();
        // 更新视图操作权限
        updateViewByPermission();
        // 更新歌词显示按钮
        updateMusicLyricView();
        // 更新播放模式
        updatePlayModeView();
        // 更新播放操作按钮
        updateSongPlayingView();
        // 更新背景音量
        updateSongSoundView();
        // When a different song (or none) is running, the bar and labels go back to 0:00 instead
        // of keeping the previous song's position.
        if (!switchO) {
            resetProgress();
        }
    }

    /**
     * 选中歌曲列表中的某一项歌曲播放
     *
     * @param position 选中位置
     */
    private void songItemClick(int position) {
        // Clicking the row of the song already running does nothing. Otherwise only owner or admin
        // may switch to the chosen song.
        if (runSongInfoEntity != null && songsList.get(position).getSong_id().equals(runSongInfoEntity.getSong_id())) {
            return;
        }
        if (!PartyConstant.isRoomOwnerOrAdmin(identify)) {
            return;
        }
        // 切歌
        songInfoPresenter.updateRunSongInfo(rid, songsList.get(position).getSong_id(), 4, 0);
    }

    /**
     * 删除播放列表中的歌曲
     *
     * @param position 歌曲位置
     */
    private void songDeleteClick(int position) {
        // Deleting is allowed for owner or admin, or for the user who requested that song. The
        // position is passed along so the success callback can refer to the same row.
        if (!PartyConstant.isRoomOwnerOrAdmin(identify)
                && songsList.get(position).getUser_id() != AccountManager.getAccount().getUid()) {
            return;
        }
        songPresenter.musicManageDelete(rid, songsList.get(position).getSong_id(), position);
    }

    /**
     * 播放器开始停止
     */
    private void musicPlayActionClick() {
        if (runSongInfoEntity == null) {
            return;
        }
        // Sends operation 1 for the running song; the last argument is 1 while is_play reports
        // playing and 0 otherwise.
        if (musicPlaying()) {
            songInfoPresenter.updateRunSongInfo(rid, runSongInfoEntity.getSong_id(), 1, 1);
        } else {
            songInfoPresenter.updateRunSongInfo(rid, runSongInfoEntity.getSong_id(), 1, 0);
        }
    }

    /**
     * 播放歌词
     */
    private void musicLyricClick() {
        // Flips the stored preference, updates the icon at once and posts updateLyricStatus.
        // Closing always sends a seat flag of false, while opening sends the current isSeat. The
        // updateLyricStatus override below re-reads the same preference when such an event reaches
        // this dialog.
        if (SPTools.getAppSP().getBoolean("sp_music_lyric", false)) {
            ToastUtils.showShort("已关闭K歌面板");
            imageViewPlayLyric.setImageResource(R.drawable.ic_party_music_play_song_forbid);
            SPTools.getAppSP().put("sp_music_lyric", false);
            EventBus.postMain(PartyMusicSongEvent.class).updateLyricStatus(rid, false, true, false);
        } else {
            ToastUtils.showShort("已打开K歌面板");
            imageViewPlayLyric.setImageResource(R.drawable.ic_party_music_play_song_open);
            SPTools.getAppSP().put("sp_music_lyric", true);
            EventBus.postMain(PartyMusicSongEvent.class).updateLyricStatus(rid, true, true, isSeat());
        }
    }

    /**
     * 选歌的点播模式点击
     */
    private void songPlayModeClick() {
        if (!PartyConstant.isRoomOwnerOrAdmin(identify)) {
            return;
        }
        if (runSongInfoEntity == null) {
            return;
        }
        int playModel;
        // Cycles 0 to 1, 1 to 2, and 2 or any other value back to 0; for example, mode 2 becomes
        // 0. The icon changes only when the next running-song update reports the new mode.
        if (runSongInfoEntity.getPlay_model() == 0) {
            playModel = 1;
        } else if (runSongInfoEntity.getPlay_model() == 1) {
            playModel = 2;
        } else {
            // 其余模式回到列表循环
            playModel = 0;
        }
        songInfoPresenter.controlSwitch(rid, 2, playModel);
    }

    /**
     * 音量调节按钮点击
     */
    private void musicVolumeChangeClick() {
        // Reuses the popup built on the first click, with the height measured then.
        if (popupWindowVolume != null) {
            popupWindowVolume.showAsDropDown(imageViewPlaySound, 0, -popShowHeight);
        } else {
            View popView = LayoutInflater.from(Utils.getApp()).inflate(R.layout.dialog_party_music_volume, null, false);
            popupWindowVolume = new PopupWindow(popView, SizeUtils.dp2px(40), SizeUtils.dp2px(126));
            popupWindowVolume.setFocusable(false);
            popupWindowVolume.setOutsideTouchable(true);
            // Measured with UNSPECIFIED specs to get the content's natural height before it is
            // shown, for use as the upward offset. The window itself is fixed at 40 by 126 dp.
            popView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            popShowHeight = popView.getMeasuredHeight();
            popupWindowVolume.showAsDropDown(imageViewPlaySound, 0, -popShowHeight);
            VerticalSeekBar seekBarVolume = popView.findViewById(R.id.seekBarMusicVolume);
            // The stored volume defaults to 140, and a stored value of zero or less is replaced by
            // 140 and saved. It is then posted to the player once, so playback matches the bar.
            int progress = SPTools.getAppSP().getInt("sp_music_volume", 140);
            if (progress <= 0) {
                progress = 140;
                SPTools.getAppSP().put("sp_music_volume", progress);
            }
            seekBarVolume.setProgress(progress);
            EventBus.postMain(PartyMusicSongEvent.class).updatePlayVolume(progress);
            // The listener is attached after setProgress, so the initial value is posted only by
            // the explicit call above. Each later change is both saved and posted.
            seekBarVolume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    SPTools.getAppSP().put("sp_music_volume", progress);
                    EventBus.postMain(PartyMusicSongEvent.class).updatePlayVolume(progress);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });
        }
    }

    /**
     * 删除歌曲列表中的歌曲
     *
     * @param position 歌曲位置
     */
    private void removeSongForList(int position) {
        // Asks for confirmation first; the permission check in songDeleteClick runs only after the
        // user confirms.
        CommonCenterDialog centerDialog = new CommonCenterDialog(getContext());
        centerDialog.hasCancel(true);
        centerDialog.setContent("确定删除该歌曲？");
        centerDialog.setOnEnsureClickListener(new CommonCenterDialog.OnEnsureClickListener() {
            @Override
            public void ensureClick(CommonCenterDialog dialog) {
                dialog.dismiss();
                songDeleteClick(position);
            }
        });
        new XPopup.Builder(getContext()).asCustom(centerDialog).show();
    }

    /**
     * 清空当前歌曲列表
     */
    private void clearSongForListClick() {
        CommonCenterDialog centerDialog = new CommonCenterDialog(getContext());
        centerDialog.hasCancel(true);
        centerDialog.setContent("确定清空当前歌曲列表吗？");
        centerDialog.setOnEnsureClickListener(new CommonCenterDialog.OnEnsureClickListener() {
            @Override
            public void ensureClick(CommonCenterDialog dialog) {
                dialog.dismiss();
                // Clearing reuses the single-song delete request with an empty song id and
                // position 0. It is reached from the adapter's clear action after confirmation.
                songPresenter.musicManageDelete(rid, "", 0);
            }
        });
        new XPopup.Builder(getContext()).asCustom(centerDialog).show();
    }

    private void resetProgress() {
        // Zeroing the stored values lets the next progress report pass the stale-report guard in
        // updatePlayProgress. The bar's max is left as it was.
        progressTotal = 0;
        progressCurrent = 0;
        progressBarMusic.setProgress(0);
        textViewMusicSeek.setText("0:00");
        textViewMusicTime.setText("0:00");
    }

    /**
     * 点击歌曲下一曲播放
     */
    private void playSongNextClick() {
        if (runSongInfoEntity == null) {
            return;
        }
        // Next is allowed for owner or admin, or for the user who requested the running song.
        if (!PartyConstant.isRoomOwnerOrAdmin(identify)) {
            if (!musicBySelf()) {
                return;
            }
        }
        songInfoPresenter.updateRunSongInfo(rid, runSongInfoEntity.getSong_id(), 3, 0);
    }

    /**
     * 收藏开关
     *
     * @param position index
     */
    private void collectSong(int position) {
        // Optimistic toggle: the flag is flipped and the rows redrawn before the request is sent.
        // collectActionErr flips it back using the same position. song is the same object as
        // songsList.get(position).
        PartyMusicRequestSongsEntity.SongsList song = songsList.get(position);
        if (song.isIs_collect()) {
            songsList.get(position).setIs_collect(false);
            requestSongsAdapter.notifyDataSetChanged();
            songPresenter.collectMusicAction(song.getSong_id(), song.getSong_name(), song.getSinger_name(), false,
                    song.isChannel(), position);
        } else {
            songsList.get(position).setIs_collect(true);
            requestSongsAdapter.notifyDataSetChanged();
            songPresenter.collectMusicAction(song.getSong_id(), song.getSong_name(), song.getSinger_name(), true,
                    song.isChannel(), position);
        }
    }

    @Override
    public void showPointedSongs(PartyMusicRequestSongsEntity requestSongsEntity) {
        // A null entity empties the queue; ownerLeave and openMusicAction use this to clear the
        // view.
        songsList.clear();
        if (requestSongsEntity != null) {
            requestSongsAdapter.setPlaySvga(requestSongsEntity.getPlay_svga());
            songsList.addAll(requestSongsEntity.getList());
        }
        requestSongsAdapter.notifyDataSetChanged();
        updateEmptyView();
        updateViewByPermission();
        updateMusicLyricView();
        // The label reads "已点N首" with only the number coloured. The span starts at index 2 and
        // spans as many characters as N has digits: 12 songs gives "已点12首" with characters 2 to 4
        // coloured.
        SpannableString spannableString = new SpannableString("已点" + songsList.size() + "首");
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FD5068")), 2,
                String.valueOf(songsList.size()).length() + 2,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        textViewSongCnt.setText(spannableString);
    }

    @Override
    public void addLyricScore(int score, int time) {

    }

    @Override
    public void currSongUpdate(boolean musicIsKmp3) {

    }

    @Override
    public void setLyricToView(int method, ZGKTVLyric ktvLyric, boolean seatOn) {

    }

    @Override
    public void collectUpdate(String songId, boolean isCollect) {
        // 更新源数据
        PartyMusicRequestSongsEntity.SongsList songs = null;
        // Every row with a matching song_id gets the new flag, and index ends at the last match.
        // The set call stores the same object again; the real effect is the refresh. Nothing
        // happens when no row matches.
        boolean updateView = false;
        int index = 0;
        for (int i = 0; i < songsList.size(); i++) {
            if (songsList.get(i).getSong_id().equals(songId)) {
                songs = songsList.get(i);
                songs.setIs_collect(isCollect);
                index = i;
                updateView = true;
            }
        }
        if (updateView) {
            songsList.set(index, songs);
            requestSongsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void collectActionSuccess(String songId, boolean collect, int position) {

    }

    @Override
    public void collectActionErr(String songId, boolean collect, int position) {
        // Undoes the optimistic toggle made in collectSong for the row at position.
        if (collect) {
            songsList.get(position).setIs_collect(false);
        } else {
            songsList.get(position).setIs_collect(true);
        }
        requestSongsAdapter.notifyDataSetChanged();
    }

    @Override
    public void getPreviousScore() {

    }

    @Override
    public void setCurrentPitch(int time, int pitch) {

    }

    @Override
    public void setStandardPitch(int method, List<MusicPitch> pitches) {

    }

    @Override
    public void manageDeleteSuccess(String songId, int position) {
        // Progress is reset 600 ms later, posted on the seek label's message queue. This happens
        // whichever song was deleted.
        textViewMusicSeek.postDelayed(new Runnable() {
            @Override
            public void run() {
                resetProgress();
            }
        }, 600);
    }

    @Override
    public void updatePlayVolume(int volume) {

    }

    @Override
    public void updateRunSongSuccess(int operation, String songId, int index, int currentPlay) {

    }

    @Override
    public void updateLyricSwitchView(int operation, boolean switchAction, boolean isSeat) {

    }

    @Override
    public void putTopSuccess() {
        // Reloads the queue so the pinned song appears in its new place.
        songPresenter.getPointedSongList(rid);
    }

    /**
     * The parameter shadows the songsList field; it is a single song of a different type, saved to
     * the recently-requested list.
     */
    @Override
    public void pointSongSuccess(PartyMusicSongsEntity.SongsList songsList) {
        // 保存到最近点播
        PartyCommon.dealSaveLatelySongs(songsList);
    }

    @Override
    public void pointSongSuccess(String songId, int score) {

    }

    @Override
    public void controlSwitchSuccess(int operation, int error, int index) {

    }

    @Override
    public void openMusicAction(int musicState, boolean isOwner) {
        // For non-owners the progress and queue are cleared and the dialog closes; musicState is
        // not read.
        if (!isOwner) {
            resetProgress();
            showPointedSongs(null);
            dismiss();
        }
    }

    @Override
    public void showMusicSongList(PartyMusicSongsEntity songsEntity, int operation) {

    }

    @Override
    public void songsUpdate() {
        // Any song update reloads the whole queue from the presenter.
        songPresenter.getPointedSongList(rid);
    }

    @Override
    public void latelyUpdate() {

    }

    @Override
    public void updateLyricStatus(int rid, boolean status, boolean first, boolean isSeat) {
        // All arguments are ignored; only the stored lyric preference is re-read to update the
        // icon.
        updateMusicLyricView();
    }

    @Override
    public void controlPlayActionByService(int operation, PartyMusicRunSongInfoEntity runSongInfoEntity) {
        // switchO is true only when both the old and new entities exist and carry the same
        // non-empty song_id; in every other case progress is reset. Example: old "a" and new "a"
        // keep the bar, while a null new entity clears the field, resets progress and dims the
        // song-dependent buttons.
        boolean switchO = false;
        if (runSongInfoEntity != null && this.runSongInfoEntity != null) {
            if (StringUtils.isEmpty(runSongInfoEntity.getSong_id())
                    || StringUtils.isEmpty(this.runSongInfoEntity.getSong_id())) {
                switchO = false;
            } else if (runSongInfoEntity.getSong_id().equals(this.runSongInfoEntity.getSong_id())) {
                switchO = true;
            }
        }
        this.runSongInfoEntity = runSongInfoEntity;
        updateRunSongInfoLogic(switchO);
    }

    @Override
    public void showRunSongInfo(PartyMusicRunSongInfoEntity runSongInfoEntity) {

    }

    @Override
    public void getRunSongInfo(int rid) {

    }

    @Override
    public void getMusicProgress() {

    }

    @Override
    public void musicPlayingProgress(int accompanyProgress, long total, long current) {
        // A non-positive total forces current to 0: a report of (0, 3000) is applied as (0, 0).
        updatePlayProgress(total, total > 0 ? current : 0);
    }

    @Override
    public void ownerLeave() {
        // Clears progress and the queue but, unlike openMusicAction, keeps the dialog open.
        resetProgress();
        showPointedSongs(null);
    }
}
