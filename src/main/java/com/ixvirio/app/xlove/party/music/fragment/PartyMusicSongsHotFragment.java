/*
 * Shows one page of hot songs at a time. The refresh control steps to the next page, and each
 * result from the presenter replaces the whole list. initView builds the list and adapter, then
 * initData reads the room id, creates the presenter and requests page 1 at once. Collecting a song
 * flips its flag locally before the request is sent, and collectActionErr flips it back when the
 * request fails. A successful song request is posted on the event bus with the song at that list
 * position.
 */
package com.ixvirio.app.xlove.party.music.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrotro.common.base.BaseFragment;
import com.dorrotro.lib.eventbus.EventBus;
import com.ixvirio.app.R;
import com.ixvirio.app.xlove.party.PartyCommon;
import com.ixvirio.app.xlove.party.entity.RoomInfoEntity;
import com.ixvirio.app.xlove.party.music.adapter.PartyMusicSongsAdapter;
import com.ixvirio.app.xlove.party.music.entity.PartyMusicRequestSongsEntity;
import com.ixvirio.app.xlove.party.music.entity.PartyMusicSongsEntity;
import com.ixvirio.app.xlove.party.music.event.PartyMusicSongEvent;
import com.ixvirio.app.xlove.party.music.presenter.PartyMusicSongPresenter;
import com.ixvirio.app.xlove.party.music.view.PartyMusicSongView;

import java.util.ArrayList;
import java.util.List;

/**
 * des: 房间内点歌热门点歌列表
 */

public class PartyMusicSongsHotFragment extends BaseFragment implements PartyMusicSongView {
    private RecyclerView recyclerViewSong;
    private PartyMusicSongsAdapter songsAdapter;
    /**
     * Shared by reference with the adapter, so it is changed in place with clear, addAll and
     * setters, each followed by notifyDataSetChanged. It is never reassigned.
     */
    private List<PartyMusicSongsEntity.SongsList> songsLists;
    private RoomInfoEntity.RoomInfo roomInfo;
    private int rid;
    private PartyMusicSongPresenter songPresenter;
    /**
     * Page counter for the refresh control. It only moves forward until an empty page sends it
     * back to 1.
     */
    private int pageNo = 1;

    @Override
    protected View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_party_music_songs_hot, container, false);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initData();
    }

    private void initView(@NonNull View view) {
        recyclerViewSong = view.findViewById(R.id.rv_songsHot);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerViewSong.setLayoutManager(layoutManager);
        songsLists = new ArrayList<>();
        songsAdapter = new PartyMusicSongsAdapter(songsLists);
        songsAdapter.setClickListener(new PartyMusicSongsAdapter.OnItemClickListener() {
            @Override
            public void onCollectClick(int position) {
                collectSong(position);
            }

            @Override
            public void onRequestSong(int position) {
                // songPresenter and rid are read at click time, after initData has set them. The
                // position is passed through so pointSongSuccess can find the same row.
                songPresenter.pointSong(rid, songsLists.get(position).getSong_id(), position);
            }
        });
        recyclerViewSong.setAdapter(songsAdapter);
        view.findViewById(R.id.rl_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap requests the next page. For example, from page 1 it requests page 2,
                // whose rows then replace the shown list.
                pageNo ++;
                songPresenter.getSongsListNoRefresh(1, pageNo);
            }
        });
    }

    private void initData() {
        RoomInfoEntity roomInfoEntity = PartyCommon.getCommonRoomCache();
        if (roomInfoEntity != null) {
            roomInfo = roomInfoEntity.getRoomInfo();
            if (roomInfo != null) {
                rid = roomInfo.getRid();
            }
        }
        songPresenter = new PartyMusicSongPresenter(getContext());
        songPresenter.setView(this);
        // Requested only after setView, so the result is delivered to this fragment.
        songPresenter.getSongsListNoRefresh(1, pageNo);
    }

    private void collectSong(int position) {
        PartyMusicSongsEntity.SongsList songsEntity = songsLists.get(position);
        // The flag is flipped locally before the server call, so the row updates at once. The
        // newly requested state goes to the presenter, and collectActionErr uses it to undo the
        // change.
        if (songsEntity.isIs_collect()) {
            songsLists.get(position).setIs_collect(false);
            songsAdapter.notifyDataSetChanged();
            songPresenter.collectMusicAction(songsEntity.getSong_id(),
                    songsEntity.getSong_name(),
                    songsEntity.getSinger_name(),
                    false,
                    songsEntity.isChannel(),
                    position);
        } else {
            songsLists.get(position).setIs_collect(true);
            songsAdapter.notifyDataSetChanged();
            songPresenter.collectMusicAction(songsEntity.getSong_id(),
                    songsEntity.getSong_name(),
                    songsEntity.getSinger_name(),
                    true,
                    songsEntity.isChannel(),
                    position);
        }
    }

    @Override
    public void showMusicSongList(PartyMusicSongsEntity musicCollectEntity, int total) {
        // A non-empty page replaces the list rather than being appended to it.
        if (musicCollectEntity != null && musicCollectEntity.getList()!= null && musicCollectEntity.getList().size()>0){
            songsLists.clear();
            songsLists.addAll(musicCollectEntity.getList());
            songsAdapter.notifyDataSetChanged();
        } else {
            //翻页无数据时回到第一页
            if (pageNo > 1){
                pageNo = 1;
                songPresenter.getSongsListNoRefresh(1, pageNo);
            }
        }
    }

    @Override
    public void pointSongSuccess(String songId, int position) {
        //点歌列表有变化
        EventBus.postMain(PartyMusicSongEvent.class).pointSongSuccess(songsLists.get(position));
    }

    @Override
    public void showPointedSongs(PartyMusicRequestSongsEntity entity) {

    }

    @Override
    public void collectActionErr(String songId, boolean isCollect, int position) {
        // isCollect is the state that was requested. Setting its opposite undoes the local change
        // made in collectSong.
        if (isCollect) {
            songsLists.get(position).setIs_collect(false);
        } else {
            songsLists.get(position).setIs_collect(true);
        }
        songsAdapter.notifyDataSetChanged();
    }

    @Override
    public void collectActionSuccess(String songId, boolean collect, int position) {
    }

    @Override
    public void manageDeleteSuccess(String songId, int position) {

    }

    @Override
    public void putTopSuccess() {

    }
}
