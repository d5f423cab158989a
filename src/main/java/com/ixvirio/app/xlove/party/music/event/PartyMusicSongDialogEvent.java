/*
 * Event-bus listener for the song dialog: playback progress by index, actions the service applies
 * to the running song, and the owner leaving the room.
 */
package com.ixvirio.app.xlove.party.music.event;

import com.dorrotro.lib.eventbus.IEvent;
import com.ixvirio.app.xlove.party.music.entity.PartyMusicRunSongInfoEntity;

public interface PartyMusicSongDialogEvent extends IEvent {

    /**
     * 更新歌曲播放进度
     */
    void musicPlayingProgress( int currIndex, long currProgress, long totalProgress );

    /**
     * 控制音乐进行中的其他功能
     *
     * @param action  具体控制
     * @param content 说明
     */
    void controlPlayActionByService( int action, PartyMusicRunSongInfoEntity content );

    // 房主退出房间
    void ownerLeave();
}
