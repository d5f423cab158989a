/*
 * Lists the songs of one category, which is chosen through newInstance and kept in the fragment
 * arguments. Category 10 takes its rows only from the party's recent-songs cache, and reloads them
 * when latelyUpdate arrives. Every other category loads pages from the presenter through a
 * pull-to-refresh layout: refresh restarts at page 1 and load-more appends the next page. The
 * fragment is registered on the event bus from onCreate to onDestroy, and for category 2 a
 * collectUpdate removes an uncollected song or reloads the list. As in the hot list, collect
 * toggles are applied locally first and reverted by collectActionErr.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.ixvirio.app.R;
import com.ixvirio.app.widget.refresh.ClassicsFooter;
import com.ixvirio.app.widget.refresh.ClassicsHeader;
import com.ixvirio.app.xlove.party.PartyCommon;
import com.ixvirio.app.xlove.party.entity.RoomInfoEntity;
import com.ixvirio.app.xlove.party.music.adapter.PartyMusicSongsAdapter;
import com.ixvirio.app.xlove.party.music.entity.PartyMusicRequestSongsEntity;
import com.ixvirio.app.xlove.party.music.entity.PartyMusicSongsEntity;
import com.ixvirio.app.xlove.party.music.event.PartyMusicSongEvent;
import com.ixvirio.app.xlove.party.music.event.PartySongUpdateEvent;
import com.ixvirio.app.xlove.party.music.presenter.PartyMusicSongPresenter;
import com.ixvirio.app.xlove.party.music.view.PartyMusicSongView;

import java.util.ArrayList;
import java.util.List;

/**
 * des: 房间内点歌歌曲列表，除了热门列表
 */

public class PartyMusicSongsListFragment extends BaseFragment implements PartyMusicSongView, PartySongUpdateEvent {
    private RecyclerView recyclerViewSong;
    private PartyMusicSongsAdapter songsAdapter;
    private List<PartyMusicSongsEntity.SongsList> songsLists;
    private RoomInfoEntity.RoomInfo roomInfo;
    private int rid;
    /**
     * Set from the arguments in onCreate, before any view work, and stays 0 if there are no
     * arguments. It decides which RecyclerView, data source and event handling are used.
     */
    private int mCategoryId;//分类
    /**
     * showMusicSongList reads this to choose between replacing and appending, so it is updated
     * before each request.
     */
    private int pageNo = 1;
    private PartyMusicSongPresenter songPresenter;
    private SmartRefreshLayout swRefresh;

    /**
     * @param cateId 分类
     * @return 对象实例
     */
    public static PartyMusicSongsListFragment newInstance(int cateId) {
        PartyMusicSongsListFragment fragment = new PartyMusicSongsListFragment();
        Bundle bundle = new Bundle();
        // onCreate reads the category back with this same key, so the two strings must match.
        bundle.putInt("extra_music_category_id", cateId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_party_music_songs_list, container, false);
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy.
        EventBus.register(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The default of 2 applies only when arguments exist but lack the key.
            mCategoryId = bundle.getInt("extra_music_category_id", 2);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.unregister(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initData();
        // Category 10 gets no refresh setup and is filled once from the cache. All other
        // categories get the refresh layout.
        if (mCategoryId != 10) {
            initRefresh();
        } else {//仅读取一次缓存
            initLatelyData();
        }
    }


    private void initView(@NonNull View view) {
        swRefresh = view.findViewById(R.id.songs_list_SwipeRefreshLayout);
        // Category 10 uses its own RecyclerView id. Whichever view is chosen is then made visible
        // explicitly.
        if (mCategoryId == 10) {
            recyclerViewSong = view.findViewById(R.id.rv_songsListLately);
        } else {
            recyclerViewSong = view.findViewById(R.id.rv_songsList);
        }
        recyclerViewSong.setVisibility(View.VISIBLE);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerViewSong.setLayoutManager(layoutManager);
        songsLists = new ArrayList<>();
        // The adapter shares songsLists, so every update below changes the list in place and then
        // notifies the adapter.
        songsAdapter = new PartyMusicSongsAdapter(songsLists);
        songsAdapter.setClickListener(new PartyMusicSongsAdapter.OnItemClickListener() {
            @Override
            public void onCollectClick(int position) {
                collectSong(position);
            }

            @Override
            public void onRequestSong(int position) {
                songPresenter.pointSong(rid, songsLists.get(position).getSong_id(), position);
            }
        });
        recyclerViewSong.setAdapter(songsAdapter);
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
    }

    private void initLatelyData() {
        PartyMusicSongsEntity musicSongsEntity = PartyCommon.getLatelySongsCache();
        if (musicSongsEntity != null) {
            songsLists.clear();
            // Clears the current rows before adding the cached list, so repeated calls from
            // latelyUpdate do not duplicate entries.
            songsLists.addAll(musicSongsEntity.getList());
            songsAdapter.notifyDataSetChanged();
        }
    }

    private void initRefresh() {
        swRefresh.setVisibility(View.VISIBLE);
        ClassicsHeader classicsHeader = new ClassicsHeader(getContext());
        swRefresh.setRefreshHeader(classicsHeader);
        ClassicsFooter classicsFooter = new ClassicsFooter(getContext());
        swRefresh.setRefreshFooter(classicsFooter);
        swRefresh.autoRefresh();

        swRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Reset before the request, so showMusicSongList clears the old rows when page 1
                // arrives.
                pageNo = 1;
                songPresenter.getSongsList(refreshLayout, mCategoryId, pageNo, false);
            }
        });
        swRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // For example, after page 1 a load-more requests page 2, and its rows are
                // appended.
                pageNo++;
                songPresenter.getSongsList(refreshLayout, mCategoryId, pageNo, true);
            }
        });
    }

    private void collectSong(int position) {
        PartyMusicSongsEntity.SongsList songsList = songsLists.get(position);
        // Flipped locally before the server call. The newly requested state is passed along, so
        // collectActionErr can restore the previous value.
        if (songsList.isIs_collect()) {
            songsLists.get(position).setIs_collect(false);
            songsAdapter.notifyDataSetChanged();
            songPresenter.collectMusicAction(songsList.getSong_id(),
                    songsList.getSong_name(),
                    songsList.getSinger_name(),
                    false,
                    songsList.isChannel(),
                    position);
        } else {
            songsLists.get(position).setIs_collect(true);
            songsAdapter.notifyDataSetChanged();
            songPresenter.collectMusicAction(songsList.getSong_id(),
                    songsList.getSong_name(),
                    songsList.getSinger_name(),
                    true,
                    songsList.isChannel(),
                    position);
        }
    }

    @Override
    public void showMusicSongList(PartyMusicSongsEntity musicCollectEntity, int total) {
        // Page 1 (a refresh) replaces the rows, and any higher page appends. For example, with 20
        // rows shown, a page 2 of 20 rows leaves 40 in the list.
        if (pageNo <= 1) {
            songsLists.clear();
        }
        songsLists.addAll(musicCollectEntity.getList());
        songsAdapter.notifyDataSetChanged();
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

    @Override
    public void collectUpdate(String songId, boolean isCollect) {
        // Only category 2 reacts to collect changes. Every other category ignores them.
        if (mCategoryId == 2) {
            //取消收藏更新列表
            if (!isCollect) {
                boolean flag = false;
                int index = 0;
                // Finds the first row with the given song id and removes only that row. Nothing
                // changes when the song is not shown.
                for (int i = 0; i < songsLists.size(); i++) {
                    if (songsLists.get(i).getSong_id().equals(songId)) {
                        flag = true;
                        index = i;
                        break;
                    }
                }
                if (flag) {
                    songsLists.remove(index);
                    songsAdapter.notifyDataSetChanged();
                }
            } else {
                //收藏刷新列表
                swRefresh.autoRefresh();
            }
        }
    }

    @Override
    public void latelyUpdate() {
        //最近点歌更新列表
        if (mCategoryId == 10) {
            // Reloads from the cache, replacing the rows currently shown.
            initLatelyData();
        }
    }
}
