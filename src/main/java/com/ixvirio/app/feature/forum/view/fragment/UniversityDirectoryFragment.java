/*
 * Shows the lesson directory fetched from the server and drives audio playback of it through
 * StarrySky. The lesson list (mList) is shown in the adapter, and a parallel playlist
 * (mSongInfoList) holds only the lessons whose is_new flag is false, in the same order. The
 * playlist is rebuilt on every load and every re-sort. The fragment listens to player events only
 * between onResume and onPause, and initData reloads the list on each resume. Those events redraw
 * the list, and each start or completion is posted to the server with an epoch-second timestamp.
 */
package com.ixvirio.app.feature.forum.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lzx.starrysky.StarrySky;
import com.lzx.starrysky.control.OnPlayerEventListener;
import com.lzx.starrysky.provider.SongInfo;
import com.dorrotro.common.executor.net.DefaultSubscriber;
import com.dorrotro.common.router.Router;
import com.dorrotro.lib.log.LogUtil;
import com.ixvirio.app.common.view.fragment.BaseFragment;
import com.ixvirio.app.data.entity.university.PlayEntity;
import com.ixvirio.app.data.entity.university.UniversityLessonEntity;
import com.ixvirio.app.data.net.forum.ForumApi;
import com.ixvirio.app.feature.forum.R;
import com.ixvirio.app.feature.forum.repository.UniversityRepository;
import com.ixvirio.app.feature.forum.repository.datasoure.RemoteDatasource;
import com.ixvirio.app.feature.forum.view.adapter.UniversityDirectoryAdapter;
import com.ixvirio.app.feature.forum.view.widget.MusicUnlockDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class UniversityDirectoryFragment extends BaseFragment implements UniversityDirectoryAdapter.onItemClickListener, OnPlayerEventListener {

    /**
     * Kept across view recreation so createView can return the same inflated hierarchy and the
     * child views found in initView stay valid.
     */
    private View mRootView;
    private LinearLayout mPlayAll, mSort;
    private RecyclerView mRecyclerView;

    private UniversityDirectoryAdapter mAdapter;
    private ImageView mImageView;
    private TextView mTextView;
    private MusicUnlockDialog mMusicUnlockDialog;
    /**
     * Lessons in display order; replaced wholesale by each server response and re-sorted in place
     * by the sort button.
     */
    private List<UniversityLessonEntity.ListBean> mList;
    /**
     * Playable subset of mList, in the same order; "play all" always starts at its index 0, so it
     * must be rebuilt whenever mList changes order.
     */
    private List<SongInfo> mSongInfoList;
    private UniversityRepository mUniversityRepository;

    @Override
    protected View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate only on the first call; later calls reuse the cached root.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fragment_university_directory, container, false);
        }
        return mRootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        initEvent();
    }

    @Override
    public void onResume() {
        super.onResume();
        initData();
    }

    @Override
    public void onPause() {
        super.onPause();
        StarrySky.with().removePlayerEventListener(this);
    }

    private void initView() {
        mPlayAll = mRootView.findViewById(R.id.le_play_all);
        mSort = mRootView.findViewById(R.id.le_up_down);
        mImageView = mRootView.findViewById(R.id.img_up_down);
        mTextView = mRootView.findViewById(R.id.tv_count);
        mRecyclerView = mRootView.findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new UniversityDirectoryAdapter(getActivity(), this);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void initData() {
        // Registered on every resume and removed in onPause, so player callbacks only arrive while
        // this fragment is resumed.
        StarrySky.with().addPlayerEventListener(this);
        mList = new ArrayList<>();
        mSongInfoList = new ArrayList<>();
        // Stored in a field because the player callbacks below post play status through it; it is
        // created in the same method that registers the listener.
        mUniversityRepository = new UniversityRepository(new RemoteDatasource(new ForumApi()));
        mUniversityRepository.getLessons(new DefaultSubscriber<UniversityLessonEntity>() {
            @Override
            public void onNext(UniversityLessonEntity universityLessonEntity) {
                super.onNext(universityLessonEntity);
                if (universityLessonEntity != null) {
                    // The count shown comes from the response's total, not from the size of the
                    // returned list.
                    mTextView.setText(mTextView.getContext().getResources().getString(R.string.total_count, universityLessonEntity.getTotal()));
                    List<UniversityLessonEntity.ListBean> list = universityLessonEntity.getList();
                    // May be null here; the sort click handler checks for null before touching
                    // mList.
                    mList = list;
                    LogUtil.e("lesson_size:{}", list != null ? list.size() : 0);
                    if (mList != null && mList.size() > 0) {
                        mSongInfoList.clear();
                        for (int i = 0; i < list.size(); i++) {
                            // Lessons flagged is_new stay visible in the list but are left out of
                            // the playlist, e.g. lessons [A(new), B, C] give the playlist [B, C].
                            if (!list.get(i).isIs_new()) {
                                SongInfo songInfo = new SongInfo();
                                songInfo.setDownloadUrl(list.get(i).getUrl());
                                songInfo.setSongId(String.valueOf(list.get(i).getId()));
                                songInfo.setAlbumName(list.get(i).getTitle());
                                // Only reached when is_new is false, so every playlist entry gets
                                // favorites 2, the same value onItemClick sets.
                                songInfo.setFavorites(list.get(i).isIs_new() ? 1 : 2);
                                mSongInfoList.add(songInfo);
                            }
                        }
                        // Runs only for a non-empty list, so an empty or null response leaves the
                        // adapter's previous rows in place.
                        mAdapter.setNewData(list);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });

    }

    private void initEvent() {
        mPlayAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the whole playlist from its first entry, then opens the music station
                // screen.
                StarrySky.with().playMusic(mSongInfoList, 0);
                Router.Home.createMusicStation().start(getActivity());
            }
        });
        mSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The direction is read from the first two ids rather than a stored flag: ids
                // [3,2,1] have 3 > 2, so the list is sorted ascending to [1,2,3] and the icon
                // switches. With fewer than two lessons, nothing happens.
                if (mList != null && mList.size() >= 2) {
                    if (mList.get(0).getId() > mList.get(1).getId()) {
                        ascending();
                        mImageView.setBackgroundResource(R.drawable.btn_reverse_order);
                    } else {
                        DescenDing();
                        mImageView.setBackgroundResource(R.drawable.btn_positive_order);
                    }
                }
            }
        });
    }


    /**
     * 升序:由小到大
     */
    private void ascending() {
        // Orders by id, smallest first; equal ids compare as 0, and Collections.sort is stable, so
        // they keep their previous relative order.
        Collections.sort(mList, new Comparator<UniversityLessonEntity.ListBean>() {

            @Override
            public int compare(UniversityLessonEntity.ListBean o1, UniversityLessonEntity.ListBean o2) {
                if (o1.getId() > o2.getId()) {
                    return 1;
                } else if (o1.getId() == o2.getId()) {
                    return 0;
                }
                return -1;
            }
        });
        // Rebuild the playlist in the new order so that "play all" follows what the list shows.
        if (mList != null && mList.size() > 0) {
            mSongInfoList.clear();
            for (int i = 0; i < mList.size(); i++) {
                if (!mList.get(i).isIs_new()) {
                    SongInfo songInfo = new SongInfo();
                    songInfo.setDownloadUrl(mList.get(i).getUrl());
                    songInfo.setSongId(String.valueOf(mList.get(i).getId()));
                    songInfo.setAlbumName(mList.get(i).getTitle());
                    songInfo.setFavorites(mList.get(i).isIs_new() ? 1 : 2);
                    mSongInfoList.add(songInfo);
                }
            }
            mAdapter.setNewData(mList);
        }
    }

    /**
     * 降序：由大到小
     */
    private void DescenDing() {
        // Same comparison as ascending with the signs swapped, so the largest id comes first.
        Collections.sort(mList, new Comparator<UniversityLessonEntity.ListBean>() {
            @Override
            public int compare(UniversityLessonEntity.ListBean o1, UniversityLessonEntity.ListBean o2) {
                if (o1.getId() > o2.getId()) {
                    return -1;
                } else if (o1.getId() == o2.getId()) {
                    return 0;
                } else {
                    return 1;
                }
            }
        });
        // Same playlist rebuild as in ascending, keeping playlist order equal to display order.
        if (mList != null && mList.size() > 0) {
            mSongInfoList.clear();
            for (int i = 0; i < mList.size(); i++) {
                if (!mList.get(i).isIs_new()) {
                    SongInfo songInfo = new SongInfo();
                    songInfo.setDownloadUrl(mList.get(i).getUrl());
                    songInfo.setSongId(String.valueOf(mList.get(i).getId()));
                    songInfo.setAlbumName(mList.get(i).getTitle());
                    songInfo.setFavorites(mList.get(i).isIs_new() ? 1 : 2);
                    mSongInfoList.add(songInfo);
                }
            }
            mAdapter.setNewData(mList);
        }
    }

    @Override
    public void onItemClick(UniversityLessonEntity.ListBean entity) {
        // The click can arrive after the fragment has detached; without an activity, the music
        // station screen cannot be started.
        if (getActivity() == null) {
            return;
        }
        // Any current track is paused first, so clicking a lesson flagged is_new only stops
        // playback and starts nothing.
        if (StarrySky.with().isPlaying()) {
            StarrySky.with().pauseMusic();
        }
        SongInfo songInfo = new SongInfo();
        songInfo.setAlbumName(entity.getTitle());
        songInfo.setSongId(String.valueOf(entity.getId()));
        songInfo.setDownloadUrl(entity.getUrl());
        // Only lessons not flagged is_new are played individually and open the music station.
        if (!entity.isIs_new()) {
            songInfo.setFavorites(2);
            StarrySky.with().playMusicByInfo(songInfo);
            Router.Home.createMusicStation().start(getActivity());
        }
    }

    /**
     * 切换播放音乐回调
     */
    @Override
    public void onMusicSwitch(SongInfo songInfo) {
        // Redraws every row whenever the track changes.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPlayCompletion(SongInfo songInfo) {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        List<PlayEntity> list = new ArrayList<>();
        PlayEntity playEntity = new PlayEntity();
        // The song id was built with String.valueOf of the lesson id, so parsing it back gives the
        // lesson id. A completion report carries start 0 and the current time in seconds as its
        // end.
        playEntity.setLesson_id(Integer.valueOf(songInfo.getSongId()));
        playEntity.setPlay_on(false);
        playEntity.setStart_ts(0L);
        playEntity.setEnd_ts(System.currentTimeMillis() / 1000);
        list.add(playEntity);
        mUniversityRepository.postMusicStatus(new DefaultSubscriber<String>() {

        }, list);
    }

    @Override
    public void onPlayerStart() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        List<PlayEntity> list = new ArrayList<>();
        PlayEntity playEntity = new PlayEntity();
        // The lesson comes from the player's now-playing info, since this callback has no
        // parameter. A start report carries the current time in seconds as its start and 0 as its
        // end.
        playEntity.setLesson_id(Integer.valueOf(StarrySky.with().getNowPlayingSongInfo().getSongId()));
        playEntity.setPlay_on(true);
        playEntity.setStart_ts(System.currentTimeMillis() / 1000);
        playEntity.setEnd_ts(0L);
        list.add(playEntity);
        mUniversityRepository.postMusicStatus(new DefaultSubscriber<String>() {

        }, list);
    }

    @Override
    public void onPlayerPause() {
        // Pausing only redraws the list; nothing is reported to the server.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Stop, buffering and error events are ignored.
     */
    @Override
    public void onPlayerStop() {

    }

    @Override
    public void onBuffering() {

    }

    @Override
    public void onError(int errorCode, String errorMsg) {

    }
}
