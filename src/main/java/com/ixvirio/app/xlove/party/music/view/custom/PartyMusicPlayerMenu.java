/*
 * Karaoke player panel that inflates its layout, styles a lyric view and a pitch view, and then
 * drives both from outside calls. The host feeds progress through updateTime, pitch samples
 * through setCurrentPitch, and lyric and standard pitch data through setupLyric and
 * setStandardPitch; the stored progress gates both pitch redraws and score requests. The song
 * switch selects original (checked) or accompaniment (unchecked), and each real change becomes an
 * updateLyricStatus event carrying the room id from setRid and the on-mic flag. The close button
 * and leaving the seat act only while the "sp_music_lyric" app preference is true.
 */
package com.ixvirio.app.xlove.party.music.view.custom;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorrotro.common.tools.SPTools;
import com.dorrotro.lib.eventbus.EventBus;
import com.ixvirio.app.R;
import com.ixvirio.app.xlove.party.PartyCommon;
import com.ixvirio.app.xlove.party.music.entity.PartyMusicRunSongInfoEntity;
import com.ixvirio.app.xlove.party.music.event.PartyMusicSongEvent;

import im.zego.lyricview.ZegoLyricView;
import im.zego.lyricview.listener.OnLyricLineFinishedListener;
import im.zego.lyricview.model.LineInfo;
import im.zego.lyricview.model.ZGKTVLyric;
import im.zego.pitchview.ZegoPitchView;
import im.zego.pitchview.ZegoPitchViewUIConfig;
import im.zego.pitchview.model.MusicPitch;

import java.util.List;

/**
 * Ktv播放器
 */

public class PartyMusicPlayerMenu extends ConstraintLayout {
    private ZegoLyricView    mZegoLyricView;
    private ZegoPitchView    mPitchView;
    private TextView         mSongName;
    private TextView         mPlayTime;
    private PartySongSwitchView mSongSwitch;
    private RelativeLayout   rlDownloading;
    private ImageView        mClose;
    private View             mRootView;
    private TextView         tvNoLyric;

    /**
     * Last progress passed to updateTime; it is null until then and again after clearData, and
     * while null it pauses pitch redraws and score requests.
     */
    private Long             mCurrentProgress;
    private Long             totalTime;
    /**
     * Room id sent with every updateLyricStatus event; it stays 0 until setRid is called.
     */
    private int              rid;
    /**
     * On-mic flag sent with switch events; it is set only in the operated branch of
     * setLyricSwitchView and cleared by setLyricViewByLeaveSeat.
     */
    private boolean          isOnMicro;

    /**
     * 音高刷新的计数，每两次刷新一次
     */
    private int              mPitchInterval = 0;
    /**
     * Only stored and returned through setScore and getScore; nothing in this view changes it.
     */
    private int              mScore = 0;

    public PartyMusicPlayerMenu(@NonNull final Context context) {
        this(context, null);
    }

    public PartyMusicPlayerMenu(@NonNull final Context context, @Nullable final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PartyMusicPlayerMenu(@NonNull final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout is attached to this view, and initView must find its children before
        // initListener registers listeners on them.
        mRootView = inflate(context, R.layout.party_music_ktv_music_player_menu, this);
        initView();
        initListener();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        mZegoLyricView = mRootView.findViewById(R.id.lyric_view);
        mPitchView = mRootView.findViewById(R.id.ktv_pitch);
        mSongName =  mRootView.findViewById(R.id.song_name);
        mPlayTime =  mRootView.findViewById(R.id.play_time);
        mSongSwitch =  mRootView.findViewById(R.id.song_switch);
        mClose =  mRootView.findViewById(R.id.iv_close);
        rlDownloading =  mRootView.findViewById(R.id.rl_downloadLoading);
        tvNoLyric =  mRootView.findViewById(R.id.tv_noLyric);

        mZegoLyricView.setHighLightTextSizeSp(20);
        mZegoLyricView.setDefaultTextSizeSp(17);
        mZegoLyricView.setHighLightTextColor(Color.parseColor("#FD5068"));
        mZegoLyricView.setDefaultTextColor(Color.parseColor("#FFFFFF"));
        mZegoLyricView.setLineSpaceDp(30);

        ZegoPitchViewUIConfig config = new ZegoPitchViewUIConfig();
        config.setStandardPitchColor(Color.parseColor("#CCFFFFFF"));
        config.setHitPitchColor(Color.parseColor("#FD5068"));
        config.setStandardPitchColor(Color.parseColor("#CCFFFFFF"));
        config.setStaffColor(Color.parseColor("#4DFFFFFF"));

        mPitchView.setUIConfig(config);
    }

    /**
     * 初始化监听器
     */
    private void initListener() {
        mClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                musicLyricClick();
            }
        });

        // The switch listener lives in its own method so setLyricSwitchView can detach it and
        // attach it again around a silent state change.
        switchListen();

        mZegoLyricView.setOnLyricFinishLineListener(new OnLyricLineFinishedListener() {

            @Override
            public void onLyricLineFinished(int lineIndex, LineInfo lineInfo) {
                // Checked means original singing, and in that mode no score is requested for the
                // finished line.
                if (mSongSwitch.isChecked()) {
                    return;
                }
                // A score is requested only once progress is known and has passed the pitch view's
                // start time, so lines that finish before the pitch track begins trigger no
                // request.
                if (mCurrentProgress != null && mPitchView.getPitchStartTime() < mCurrentProgress) {
                    EventBus.postMain(PartyMusicSongEvent.class).getPreviousScore();
                }
            }
        });
    }

    private void switchListen() {
        mSongSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Fires only when the checked state really changes; checked posts the
                // original-singing status and unchecked the accompaniment one, both with the
                // current rid and on-mic flag.
                if (isChecked) {
                    //原唱
                    EventBus.postMain(PartyMusicSongEvent.class).updateLyricStatus(rid, true, true, isOnMicro);
                } else {
                    EventBus.postMain(PartyMusicSongEvent.class).updateLyricStatus(rid, true, false, isOnMicro);
                }
            }
        });
    }

    private void showLoading() {
        rlDownloading.setVisibility(View.VISIBLE);
        // Disabling the switch also makes PartySongSwitchView.setChecked force true until
        // hideLoading enables it again.
        mSongSwitch.setEnabled(false);
    }

    private void hideLoading() {
        rlDownloading.setVisibility(View.GONE);
        mSongSwitch.setEnabled(true);
    }

    /**
     * 点击关闭音乐，修改弹窗显示状态
     */
    private void musicLyricClick() {
        // Acts only while the preference is true: it is turned off first, then a status event with
        // false as its second argument is posted, so a second click does nothing.
        if (SPTools.getAppSP().getBoolean("sp_music_lyric", false)) {
            SPTools.getAppSP().put("sp_music_lyric", false);
            EventBus.postMain(PartyMusicSongEvent.class).updateLyricStatus(rid, false, true, isOnMicro);
        }
    }

    private static void setText(final TextView view, final CharSequence text) {
        if (view == null) { return; }
        // Skips setText when the shown text already equals the new value.
        if (view.getText().equals(text)) { return; }
        view.setText(text);
    }

    private static void setTime(final TextView view, final Long currentTime, final Long totalTime) {
        // If either value is missing, the zero placeholder is shown instead of formatted times.
        if (currentTime == null || totalTime == null) {
            setText(view, "00:00 / 00:00");
        } else {
            setText(view, String.format("%s / %s",
                                        PartyCommon.millisToString(currentTime, "mm:ss"),
                                        PartyCommon.millisToString(totalTime, "mm:ss")));
        }
    }

    public void setRid(int rid) {
        this.rid = rid;
    }

    /**
     * 修改歌词View
     *
     * @param isExist     本地歌曲是否存在
     * @param downloading loading状态是否显示
     * @param isDown      歌词是否下载好了
     * @param mHasLyric   是否已有歌词
     * @param pmrsie      播放的歌曲信息
     */
    public void updateLyricView(boolean isExist, boolean downloading, boolean isDown, boolean mHasLyric, PartyMusicRunSongInfoEntity pmrsie) {
        // With no lyric file, loading is hidden and the panel is reset through clearData; the song
        // name is not set on this path.
        if (!isDown) {//没有歌词文件
            hideLoading();
            clearData();
            return;
        }

        if (isExist) {//本地歌曲和歌词存在
            //显示原唱开关
            mSongSwitch.setVisibility(View.VISIBLE);
        } else {
            mSongSwitch.setVisibility(View.GONE);
        }

        // Loading shows only while a download runs and no lyric is held; otherwise the pitch view
        // stays hidden until setStandardPitch shows it again.
        if (downloading && !mHasLyric) {//正在下载歌词
            showLoading();
        } else {
            //隐藏矩阵
            mPitchView.setVisibility(View.INVISIBLE);
            hideLoading();
        }
        //设置歌名
        setSongName(pmrsie.getSong_name());
    }

    /**
     * 设置歌词切换开关样式和状态
     *
     * @param isOriginal 原唱伴奏
     * @param isOper     是否操作
     * @param isOnMicro  是否在麦上
     */
    public void setLyricSwitchView(boolean isOriginal, boolean isOper, boolean isOnMicro) {
        // When not operated, the listener is detached around setChecked so that syncing the switch
        // to the running song posts no event; switchListen then attaches it again.
        if (!isOper) {//不操作
            mSongSwitch.setOnCheckedChangeListener(null);
            //通过运行歌曲获取信息
            mSongSwitch.setChecked(isOriginal);
            switchListen();
            if (isOriginal) {
                //隐藏矩阵
                mPitchView.setVisibility(View.INVISIBLE);
            }
        } else {//操作
            // When operated, the on-mic flag is stored first because the events below read it.
            this.isOnMicro = isOnMicro;
            if (isOriginal) {
                //隐藏矩阵
                mPitchView.setVisibility(View.INVISIBLE);
                // If the switch is already checked, setChecked would not fire the listener, so the
                // event is posted directly; otherwise setChecked(true) fires it through
                // switchListen.
                if (mSongSwitch.isChecked()) {
                    EventBus.postMain(PartyMusicSongEvent.class).updateLyricStatus(rid, true, true, this.isOnMicro);
                } else {
                    mSongSwitch.setChecked(true);
                }
            } else {//伴奏
                // Accompaniment is applied only for a user on mic, and off mic the call changes
                // nothing. The same rule holds here: post directly if already unchecked, otherwise
                // let setChecked(false) fire the listener.
                if (this.isOnMicro) {
                    if (!mSongSwitch.isChecked()) {
                        EventBus.postMain(PartyMusicSongEvent.class).updateLyricStatus(rid, true, false, this.isOnMicro);
                    } else {
                        mSongSwitch.setChecked(false);
                    }
                }
            }
        }
    }

    /**
     * 下麦后设置歌词状态
     */
    public void setLyricViewByLeaveSeat() {
        // Runs only while the preference is true and the pitch view is visible, and it changes
        // something only when the switch is on accompaniment.
        if (!SPTools.getAppSP().getBoolean("sp_music_lyric", false)) {
            return;
        }
        if (mPitchView.getVisibility() != View.VISIBLE) {
            return;
        }
        if (!mSongSwitch.isChecked()) {
            // The flag is cleared before setChecked so the event fired by the listener carries
            // false.
            isOnMicro = false;
            mSongSwitch.setChecked(true);
        }
    }

    /**
     * 设置歌词
     *
     * @param lyric 歌词
     */
    public void setupLyric(ZGKTVLyric lyric) {
        // A null lyric shows the no-lyric text and leaves the lyric view's previous content in
        // place.
        if (lyric == null) {
            tvNoLyric.setVisibility(View.VISIBLE);
            return;
        } else {
            tvNoLyric.setVisibility(View.GONE);
        }
        mZegoLyricView.setupLyric(lyric);
    }

    /**
     * 设置矩阵
     */
    public void setStandardPitch(List<MusicPitch> standardPitch) {
        // Arriving pitch data ends loading and makes the pitch view visible again after
        // updateLyricView or setLyricSwitchView hid it.
        hideLoading();
        tvNoLyric.setVisibility(View.GONE);
        mPitchView.setVisibility(View.VISIBLE);
        mPitchView.setStandardPitch(standardPitch);
    }

    /**
     * 更新矩阵
     */
    public void setCurrentPitch(int pitch) {
        // Redraws only on every second sample: the first call raises the count to 1 and does
        // nothing, the second raises it to 2, draws and resets it to 0. While progress is null the
        // count keeps growing, so the next sample that has progress draws at once.
        mPitchInterval++;
        if (mPitchInterval >= 2 && mCurrentProgress != null) {
            mPitchInterval = 0;
            mPitchView.setCurrentSongProgress(mCurrentProgress, pitch);
        }
    }

    /**
     * 更新歌词计分
     */
    public void setLyricScore(int preScore) {
        // The score goes straight to the pitch view; mScore is not touched.
        mPitchView.addScore(preScore);
    }

    /**
     * 清空播放器状态
     */
    public void clearData(){
        mSongName.setText("");
        mPlayTime.setText("00:00 / 00:00");
        mCurrentProgress = null;
        totalTime = null;
        // Silently resets the switch to original and hides the pitch view, posting no event.
        setLyricSwitchView(true,false,false);
    }

    /**
     * 更新播放进度和时间
     */
    public void updateTime(Long currentTime, Long totalTime) {
        // setCurrentPitch and the lyric-line listener read this stored progress.
        this.mCurrentProgress = currentTime;
        this.totalTime = totalTime;
        setTime(mPlayTime, currentTime, totalTime);
    }

    /**
     * 设置歌名
     */
    public void setSongName(String songName) {
        mSongName.setText(songName);
    }

    /**
     * 获取切换按钮
     */
    public PartySongSwitchView getSongSwitch() {
        return mSongSwitch;
    }

    /**
     * 获取歌词View
     */
    public ZegoLyricView getLyricView() {
        return mZegoLyricView;
    }

    /**
     * 获取矩阵View
     */
    public ZegoPitchView getPitchView() {
        return mPitchView;
    }

    public void setScore(int score) {
        mScore = score;
    }

    public int getScore() {
        return mScore;
    }
}
