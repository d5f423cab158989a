/*
 * Defines the music endpoint paths and the numeric codes used with them, and turns each call into
 * a POST request. Every request method fills a HashMap with snake_case keys and builds the URL in
 * createUrl from httpExecutor's server address. It then asks httpExecutor for an Observable of the
 * response, parsed as the given entity class, or Void where no body is read. Every call passes the
 * same two flags, false and true, to postWithObservable. Room-scoped calls always send the room id
 * under the key rid.
 */
package com.ixvirio.app.xlove.party.music.repository;

import com.dorrotro.common.framwork.BaseApi;
import com.ixvirio.app.xlove.party.music.entity.PartyMusicRequestSongsEntity;
import com.ixvirio.app.xlove.party.music.entity.PartyMusicRunSongInfoEntity;
import com.ixvirio.app.xlove.party.music.entity.PartyMusicSearchContactEntity;
import com.ixvirio.app.xlove.party.music.entity.PartyMusicSongsEntity;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

/**
 * Constants are public so other layers can refer to the paths and codes.
 */
public class PartyMusicApi extends BaseApi {

    // 获取搜索联系词
    public static final String GET_MUSIC_SEARCH_CONTACT_LIST = "/lparty/v1/music/get_tips";

    // 搜索歌曲
    public static final String GET_MUSIC_SEARCH_LIST = "/lparty/v1/music/search";

    // 获取歌曲列表
    public static final String GET_MUSIC_SONGS_LIST = "/lparty/v1/music/get_list";

    // 获取已点歌曲列表
    public static final String GET_MUSIC_POINTED_SONG_LIST = "/lparty/v1/music/get_pointed_list";

    // 收藏歌曲、取消收藏
    public static final String MUSIC_COLLECT_ACTION = "/lparty/v1/music/collect";

    // 点歌
    public static final String MUSIC_POINT_SONG = "/lparty/v1/music/point_song";

    // 置顶
    public static final String MUSIC_PUT_TOP = "/lparty/v1/music/top_song";

    // 播放动作
    public static final String MUSIC_PLAY_ACTION = "/lparty/v1/music/update_run_song";

    // 歌曲管理删除
    public static final String MUSIC_MANAGE_DELETE = "/lparty/v1/music/deleted";

    // 获取正在唱歌曲信息
    public static final String MUSIC_GET_RUN_SONG_INFO = "/lparty/v1/music/get_run_song_info";

    // 更新正在唱歌曲的参数
    public static final String MUSIC_UPDATE_RUN_SONG = "/lparty/v1/music/update_run_song";

    // 控制开关
    public static final String MUSIC_CONTROL_SWITCH = "/lparty/v1/music/control_switch";


    // 歌曲列表界面  搜索结果页》补充歌曲
    public static final int SONG_LIST_TAG_LATELY = 10;
    // 歌曲列表界面  热门榜单
    public static final int SONG_LIST_TAG_HOT = 1;
    // 歌曲列表界面  我的收藏
    public static final int SONG_LIST_TAG_COLLECT = 2;
    // 歌曲列表界面  情侣合唱
    public static final int SONG_LIST_TAG_COUPLE = 3;


    // 获取歌曲最新状态1：播放、暂停 2、开唱、跳过 3、播放模式 4、播放当前歌曲
    public static final int SONG_RUN_UPDATE_PLAY = 1;
    public static final int SONG_RUN_UPDATE_SING = 2;
    public static final int SONG_RUN_UPDATE_NEXT = 3;
    public static final int SONG_RUN_UPDATE_PLAY_SONG = 4;


    // 播放状态 0播放中;1暂停
    public static final int SONG_PLAY_PLAYING = 0;
    public static final int SONG_PLAY_PAUSE = 1;

    // 是否打开口令开唱 0是，1否
    public static final int SONG_SING_OPEN = 0;
    public static final int SONG_SING_PLAY = 1;

    // 是否可切歌
    public static final int SONG_SWITCH_BY_OPEN = 0;
    /**
     * In this pair 0 is the open value, while SONG_CONTROL_BY_OPEN below is 1. These are separate
     * code sets and must not be swapped.
     */
    public static final int SONG_SWITCH_BY_CLOSE = 1;

    // 播放模式 0列表循环;1单曲循环;2随机播放
    public static final int SONG_PLAY_MODE_LIST = 0;
    public static final int SONG_PLAY_MODE_SINGLE = 1;
    public static final int SONG_PLAY_MODE_RAND = 2;

    // 点歌口令开唱、可否切歌
    public static final int SONG_CONTROL_BY_OPEN = 1;
    public static final int SONG_CONTROL_BY_PLAY_MODE = 2;


    /**
     * Appends the path directly to the server address with no separator, which is why every path
     * constant starts with a slash.
     */
    @Override
    protected String createUrl(String cmd) {
        return httpExecutor.getServerAddress() + cmd;
    }

    /**
     * Sends the keywords under the singular key keyword and parses the reply as
     * PartyMusicSearchContactEntity.
     */
    public Observable<PartyMusicSearchContactEntity> getTipsMusic(String keywords) {
        Map<String, Object> map = new HashMap<>();
        map.put("keyword", keywords);
        return httpExecutor.postWithObservable(createUrl(GET_MUSIC_SEARCH_CONTACT_LIST), map, PartyMusicSearchContactEntity.class, false, true);
    }

    public Observable<PartyMusicSongsEntity> getSearchMusic(String keywords) {
        Map<String, Object> map = new HashMap<>();
        map.put("keyword", keywords);
        return httpExecutor.postWithObservable(createUrl(GET_MUSIC_SEARCH_LIST), map, PartyMusicSongsEntity.class, false, true);
    }

    /**
     * Sends listTag as list_type and pageNo as page_no. Pages are chosen by the caller, and
     * nothing here checks their range.
     */
    public Observable<PartyMusicSongsEntity> getSongsList(int listTag, int pageNo) {
        Map<String, Object> map = new HashMap<>();
        map.put("list_type", listTag);
        map.put("page_no", pageNo);
        return httpExecutor.postWithObservable(createUrl(GET_MUSIC_SONGS_LIST), map, PartyMusicSongsEntity.class, false, true);
    }

    public Observable<PartyMusicRequestSongsEntity> getPointedSongList(int roomId) {
        Map<String, Object> map = new HashMap<>();
        map.put("rid", roomId);
        return httpExecutor.postWithObservable(createUrl(GET_MUSIC_POINTED_SONG_LIST), map, PartyMusicRequestSongsEntity.class, false, true);
    }

    /**
     * Both flags are sent as booleans: collectStatus as status and isPlaying as channel.
     */
    public Observable<Void> collectMusicAction(String songId, String songName, String singName, boolean collectStatus, boolean isPlaying) {
        Map<String, Object> map = new HashMap<>();
        map.put("song_id", songId);
        map.put("song_name", songName);
        map.put("singer_name", singName);
        map.put("status", collectStatus);
        map.put("channel", isPlaying);
        return httpExecutor.postWithObservable(createUrl(MUSIC_COLLECT_ACTION), map, Void.class, false, true);
    }

    public Observable<Void> pointSong(int roomId, String songId) {
        Map<String, Object> map = new HashMap<>();
        map.put("rid", roomId);
        map.put("song_id", songId);
        return httpExecutor.postWithObservable(createUrl(MUSIC_POINT_SONG), map, Void.class, false, true);
    }

    public Observable<Void> putTopSong(int roomId, String songId) {
        Map<String, Object> map = new HashMap<>();
        map.put("rid", roomId);
        map.put("song_id", songId);

        return httpExecutor.postWithObservable(createUrl(MUSIC_PUT_TOP), map, Void.class, false, true);
    }


    /**
     * Posts to the same path as updateRunSongInfo, since both constants hold the same string. The
     * difference is that it sends modeType as is_sing instead of sending action and status.
     */
    public Observable<Void> playActionSong(int roomId, String songId, int modeType) {
        Map<String, Object> map = new HashMap<>();
        map.put("rid", roomId);
        map.put("song_id", songId);
        map.put("is_sing", modeType);
        return httpExecutor.postWithObservable(createUrl(MUSIC_PLAY_ACTION), map, Void.class, false, true);
    }

    public Observable<Void> musicManageDelete(int roomId, String songId) {
        Map<String, Object> map = new HashMap<>();
        map.put("rid", roomId);
        map.put("song_id", songId);
        return httpExecutor.postWithObservable(createUrl(MUSIC_MANAGE_DELETE), map, Void.class, false, true);
    }

    public Observable<PartyMusicRunSongInfoEntity> getRunSongInfo(int roomId) {
        Map<String, Object> map = new HashMap<>();
        map.put("rid", roomId);
        return httpExecutor.postWithObservable(createUrl(MUSIC_GET_RUN_SONG_INFO), map, PartyMusicRunSongInfoEntity.class, false, true);
    }


    /**
     * Sends modeType as action and playStatus as status next to rid and song_id.
     */
    public Observable<Void> updateRunSongInfo(int roomId, String songId, int modeType, int playStatus) {
        Map<String, Object> map = new HashMap<>();
        map.put("rid", roomId);
        map.put("song_id", songId);
        map.put("action", modeType);
        map.put("status", playStatus);
        return httpExecutor.postWithObservable(createUrl(MUSIC_UPDATE_RUN_SONG), map, Void.class, false, true);
    }

    /**
     * Sends three integers: rid, type and status.
     */
    public Observable<Void> controlSwitch(int roomId, int controlType, int isSwitch) {
        Map<String, Object> map = new HashMap<>();
        map.put("rid", roomId);
        map.put("type", controlType);
        map.put("status", isSwitch);
        return httpExecutor.postWithObservable(createUrl(MUSIC_CONTROL_SWITCH), map, Void.class, false, true);
    }

}
