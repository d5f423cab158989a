/*
 * Loads and changes the song lists of a party room and keeps a view and an optional
 * pull-to-refresh layout in step. Each method subscribes to one repository request. On success it
 * calls a view callback, and for list loads it also closes the refresh or load-more state. The
 * collect action also posts a PartySongUpdateEvent, updates PartyCommon's recent-songs data and
 * shows a dialog or toast, so other screens see the change. The view must be set before any
 * response arrives.
 */
package com.ixvirio.app.xlove.party.music.presenter;

import android.content.Context;

import com.dorrotro.common.executor.net.DefaultSubscriber;
import com.dorrotro.common.tools.TipDialogTools;
import com.dorrotro.lib.eventbus.EventBus;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.ToastUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.ixvirio.app.xlove.party.PartyCommon;
import com.ixvirio.app.xlove.party.music.entity.PartyMusicRequestSongsEntity;
import com.ixvirio.app.xlove.party.music.entity.PartyMusicSongsEntity;
import com.ixvirio.app.xlove.party.music.event.PartySongUpdateEvent;
import com.ixvirio.app.xlove.party.music.repository.PartyMusicApi;
import com.ixvirio.app.xlove.party.music.repository.PartyMusicRemoteDataSource;
import com.ixvirio.app.xlove.party.music.repository.PartyMusicRepository;
import com.ixvirio.app.xlove.party.music.view.PartyMusicSongView;

public class PartyMusicSongPresenter {

    private final PartyMusicRepository musicRepository;

    private PartyMusicSongView view;
    /**
     * Used only as the owner of the success dialog shown after a song is collected.
     */
    private Context context;

    public PartyMusicSongPresenter(Context context) {
        this.context = context;
        musicRepository = new PartyMusicRepository(new PartyMusicRemoteDataSource(new PartyMusicApi()));
    }

    public void setView(PartyMusicSongView songView) {
        this.view = songView;
    }

    /**
     * resultCode is sent to the server as the page number. It also decides what gets closed: 1
     * means the pull-to-refresh page, and any other value a load-more page. Example: for
     * resultCode 3, an empty list ends load-more with no more data and shows a toast if
     * showMoreHint is true. A full list is passed to the view and ends load-more with success.
     */
    public void getSongsList(RefreshLayout refreshLayout, int listTag, int resultCode, boolean showMoreHint) {
        musicRepository.getSongsList(new DefaultSubscriber<PartyMusicSongsEntity>() {
            @Override
            public void onNext(PartyMusicSongsEntity entity) {
                super.onNext(entity);
                // A null entity, null list or empty list marks the end of the data and is not
                // passed to the view.
                if (entity == null || entity.getList() == null || entity.getList().size() <= 0) {
                    noDataRefresh(resultCode, refreshLayout, showMoreHint);
                    return;
                }
                view.showMusicSongList(entity, listTag);
                completeRefresh(resultCode, true, refreshLayout);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Still closes the layout, with failure, so the refresh or load-more indicator
                // does not keep spinning.
                completeRefresh(resultCode, false, refreshLayout);
            }
        }, listTag, resultCode);
    }

    /**
     * Sends the same request without any layout handling. The entity goes to the view even when it
     * is null or empty.
     */
    public void getSongsListNoRefresh(int listTag, int resultCode) {
        musicRepository.getSongsList(new DefaultSubscriber<PartyMusicSongsEntity>() {
            @Override
            public void onNext(PartyMusicSongsEntity entity) {
                super.onNext(entity);
                view.showMusicSongList(entity, listTag);
            }
        }, listTag, resultCode);
    }



    /**
     * A null layout means there is nothing to close. Page 1 finishes the refresh and other pages
     * finish load-more, with the success flag passed through.
     */
    private void completeRefresh(int resultCode, boolean success, RefreshLayout refreshLayout) {
        if (refreshLayout == null) {
            return;
        }
        if (resultCode == 1) {
            refreshLayout.finishRefresh(success);
        } else {
            refreshLayout.finishLoadMore(success);
        }
    }

    /**
     * A null layout is ignored. Page 1 ends the refresh with no more data; other pages end the
     * load-more that way, with a toast only when showMoreHint is set.
     */
    private void noDataRefresh(long resultCode, RefreshLayout refreshLayout, boolean showMoreHint) {
        if (refreshLayout == null) {
            return;
        }
        if (resultCode == 1) {
            refreshLayout.finishRefreshWithNoMoreData();
        } else {
            if (showMoreHint) {
                ToastUtils.showShort("没有更多了");
            }
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    /**
     * Fetches the songs already requested in the room and hands them to showPointedSongs.
     */
    public void getPointedSongList(int roomId) {
        LogUtil.d("getPointedSongList rid:{}", roomId);

        musicRepository.getPointedSongList(new DefaultSubscriber<PartyMusicRequestSongsEntity>() {
            @Override
            public void onNext(PartyMusicRequestSongsEntity entity) {
                super.onNext(entity);
                view.showPointedSongs(entity);
            }
        }, roomId);
    }

    /**
     * collectStatus true means collect and false means uncollect. isPlaying is sent as channel,
     * and position is used only in the view callbacks. On success the view is told first, then the
     * update event is posted on the main thread and the recent-songs data is updated. A dialog
     * confirms a collect and a toast confirms an uncollect. On error, collectActionErr gets the
     * same song, status and position.
     */
    public void collectMusicAction(String songId, String songName, String singName, boolean collectStatus, boolean isPlaying, int position) {

        musicRepository.collectMusicAction(new DefaultSubscriber<Void>() {
            @Override
            public void onNext(Void aVoid) {
                super.onNext(aVoid);
                view.collectActionSuccess(songId, collectStatus, position);
                //刷新最新歌曲状态
                EventBus.postMain(PartySongUpdateEvent.class).collectUpdate(songId, collectStatus);
                PartyCommon.dealLatelySongsCollect(songId,collectStatus);

                if(collectStatus){
                    TipDialogTools.showOk(context, "收藏成功");
                }else {
                    ToastUtils.showShort("取消收藏成功");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.collectActionErr(songId, collectStatus, position);
            }
        }, songId, songName, singName, collectStatus, isPlaying);
    }


    /**
     * position is not sent to the server. It is only passed back to pointSongSuccess, and a toast
     * confirms the request.
     */
    public void pointSong(int roomId, String songId, int position) {
        musicRepository.pointSong(new DefaultSubscriber<Void>() {
            @Override
            public void onNext(Void aVoid) {
                super.onNext(aVoid);
                view.pointSongSuccess(songId, position);
                ToastUtils.showShort("点歌成功");
            }
        }, roomId, songId);

    }

    /**
     * Removes a song from the room's list. As with pointSong, position is used only in the success
     * callback.
     */
    public void musicManageDelete(int roomId, String songId, int position) {
        musicRepository.musicManageDelete(new DefaultSubscriber<Void>() {
            @Override
            public void onNext(Void aVoid) {
                super.onNext(aVoid);
                view.manageDeleteSuccess(songId, position);
            }
        }, roomId, songId);
    }

    /**
     * The success callback carries no song id or position.
     */
    public void putTopSong(int roomId, String songId) {
        musicRepository.putTopSong(new DefaultSubscriber<Void>() {
            @Override
            public void onNext(Void aVoid) {
                super.onNext(aVoid);
                view.putTopSuccess();
            }
        }, roomId, songId);
    }


}
