/*
 * Event-bus listener for party music state: song list and current song changes, lyric and pitch
 * data for scoring, lyric switch status, volume, and a successful song pick.
 */
package com.ixvirio.app.xlove.party.music.event;

import com.dorrotro.lib.eventbus.IEvent;
import com.ixvirio.app.xlove.party.music.entity.PartyMusicSongsEntity;

import im.zego.lyricview.model.ZGKTVLyric;
import im.zego.pitchview.model.MusicPitch;

import java.util.List;

public interface PartyMusicSongEvent extends IEvent {

    void songsUpdate();

    /**
     * isIMMessage marks an update that came from an IM message.
     */
    void currSongUpdate( boolean isIMMessage );

    void getMusicProgress();

    /**
     * 获取当前点唱的歌曲信息
     */
    void getRunSongInfo( int uid );

    /**
     * 获取当前pk得分
     */
    void getPreviousScore();

    /**
     * 设置歌词展示控件的数据
     */
    void setLyricToView( int currIndex, ZGKTVLyric mModel, boolean isOriginal );

    /**
     * 开始评分
     */
    void openMusicAction( int type, boolean star );

    /**
     * 开始评分: 设置标准音调
     */
    void setStandardPitch( int curIndex, List<MusicPitch> mPitch );

    /**
     * 开始评分 ： 设置当前音调
     */
    void setCurrentPitch( int curIndex, int mCurrPitch );

    /**
     * 开始评分 ： 添加歌词分数
     */
    void addLyricScore( int curScore, int totalScore );

    /**
     * 更新歌词开关状态
     */
    void updateLyricSwitchView( int playModel, boolean isPlaying, boolean isLoading );

    /**
     * Combines the play model, the original-or-accompaniment lyric choice, and the loading and
     * playing flags in one update.
     */
    void updateLyricStatus( int playModel, boolean isOriginal, boolean isLoading, boolean isPlaying );

    /**
     * 更新歌曲音量
     */
    void updatePlayVolume( int volume );

    /**
     * Carries the picked entry from PartyMusicSongsEntity's song list.
     */
    void pointSongSuccess( PartyMusicSongsEntity.SongsList currSong );
}
