/*
 * Shows the college lesson list and keeps it in step with the StarrySky music player. A refresh
 * asks the presenter for the index list. Results come back through the ForumCollegeView callbacks:
 * renderList fills the adapter, and setSongList rebuilds the player's playlist from the lessons
 * the user may play. Row clicks are dispatched by data type to show the introduction, control
 * playback, store the sort order or play one lesson. Player events rebind the rows and start or
 * stop a timer that marks the playing row.
 */
package com.ixvirio.app.feature.forum.view.fragment;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lzx.starrysky.StarrySky;
import com.lzx.starrysky.control.OnPlayerEventListener;
import com.lzx.starrysky.provider.SongInfo;
import com.lzx.starrysky.utils.TimerTaskManager;
import com.dorrotro.common.constant.Constant;
import com.dorrotro.common.entity.VipEntity;
import com.dorrotro.common.executor.net.DefaultSubscriber;
import com.dorrotro.common.glide.listener.RecyclerViewPauseOnScrollListener;
import com.dorrotro.common.router.Router;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.common.tools.SPTools;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.ui.floatwindow.FloatingView;
import com.dorrotro.lib.utils.AppUtils;
import com.dorrotro.lib.utils.StringUtils;
import com.dorrotro.lib.utils.Utils;
import com.umeng.analytics.MobclickAgent;
import com.ixvirio.app.common.internal.di.modules.ActivityModule;
import com.ixvirio.app.common.view.fragment.BaseFragment;
import com.ixvirio.app.data.entity.university.UniversityLessonEntity;
import com.ixvirio.app.data.net.forum.ForumApi;
import com.ixvirio.app.feature.forum.R;
import com.ixvirio.app.feature.forum.internal.di.components.DaggerForumActivityComponent;
import com.ixvirio.app.feature.forum.internal.di.components.ForumActivityComponent;
import com.ixvirio.app.feature.forum.internal.di.modules.ForumActivityModule;
import com.ixvirio.app.feature.forum.model.CollegeDataHeadModel;
import com.ixvirio.app.feature.forum.model.CollegeDataMusicModel;
import com.ixvirio.app.feature.forum.model.CollegeDataSortModel;
import com.ixvirio.app.feature.forum.model.ForumCollegeDataBaseModel;
import com.ixvirio.app.feature.forum.presenter.ForumCollegePresenter;
import com.ixvirio.app.feature.forum.repository.UniversityRepository;
import com.ixvirio.app.feature.forum.repository.datasoure.RemoteDatasource;
import com.ixvirio.app.feature.forum.services.MusicService;
import com.ixvirio.app.feature.forum.view.ForumCollegeView;
import com.ixvirio.app.feature.forum.view.adapter.ForumCollegeAdapter;
import com.ixvirio.app.feature.forum.view.decoration.ForumListDividerDecoration;
import com.ixvirio.app.feature.forum.view.widget.ForumCollegeIntroductionDialog;
import com.ixvirio.app.ui.component.view.recyclerview.RefreshRecyclerView;
import com.ixvirio.app.ui.dialog.VipDialog;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;
import com.ixvirio.app.feature.forum.constant.ForumConstant;

public class ForumCollegeFragment extends BaseFragment
        implements ForumCollegeAdapter.OnItemClickListener, RefreshRecyclerView.OnRefreshListener,
        ForumCollegeView, OnPlayerEventListener, ForumFragment.Refreshable {

    /**
     * Filled by the component in initializeInjector; refresh, swipe, sorting and player start all
     * reload the list through it.
     */
    @Inject
    protected ForumCollegePresenter mPresenter;

    private RefreshRecyclerView mRecyclerView;
    private ForumCollegeAdapter mAdapter;
    private ForumActivityComponent mForumActivityComponent;
    private VipDialog mVipDialog;
    /**
     * Rebuilt from scratch on every non-empty setSongList and handed to the player as its whole
     * playlist.
     */
    private List<SongInfo> mSongInfoList;
    private ViewGroup mRootView;

    /**
     * Created only on the first window show, so until then the player callbacks skip the progress
     * steps through their null checks; cleared in onDestroy.
     */
    private TimerTaskManager mTaskManager;

    @Override
    protected View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = (ViewGroup) inflater.inflate(R.layout.fragment_forum_college, container, false);
        return mRootView;
    }

    @Override
    protected void initializeInjector() {
        super.initializeInjector();
        this.mForumActivityComponent = DaggerForumActivityComponent.builder()
                .applicationComponent(getActivityComponent().application().getComponent())
                .activityModule(new ActivityModule(getActivity()))
                .forumActivityModule(new ForumActivityModule())
                .build();
        this.mForumActivityComponent.inject(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mPresenter.setView(this);
        mRecyclerView = view.findViewById(R.id.refresh_recycler_view);
        mAdapter = new ForumCollegeAdapter();
        // Reads the refresh spinner color from a theme attribute, with black as the fallback, and
        // recycles the TypedArray once the color is read.
        final TypedArray actionbarSpecs = getContext().obtainStyledAttributes(new int[]{R.attr.forum_swiperefreshlayout_refrush});
        final int refreshColor = actionbarSpecs.getColor(0, Color.BLACK);
        mRecyclerView.getSwipeRefreshLayout().setColorSchemeColors(refreshColor, refreshColor, refreshColor);
        actionbarSpecs.recycle();
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setOnRefreshListener(this);
        mRecyclerView.addItemDecoration(new ForumListDividerDecoration(0));
        mRecyclerView.addOnScrollListener(new RecyclerViewPauseOnScrollListener(getActivity(), true, true, null));
        mAdapter.setOnItemClickListener(this);
        mRecyclerView.setHasFixedSize(true);
        // Paired with the removal in onDestroy; from here on the player's start, pause, stop,
        // switch, completion and error events reach this fragment.
        StarrySky.with().addPlayerEventListener(this);


    }


    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * The null check makes this run once, so later window shows never create a second timer.
     */
    private void initTaskManager() {
        if (mTaskManager == null) {
            mTaskManager = new TimerTaskManager();
            // If a lesson is already playing, progress updates start at once, so its row is marked
            // without waiting for the next onPlayerStart.
            if (StarrySky.with().isPlaying()) {
                mTaskManager.startToUpdateProgress();
            }
            mTaskManager.setUpdateProgressTask(new Runnable() {
                @Override
                public void run() {
                    if (mAdapter != null) {
                        SongInfo songInfo = StarrySky.with().getNowPlayingSongInfo();
                        // The playing lesson's row is the one with its id: the playlist leaves out
                        // the locked lessons, and the list has its header rows before the lessons.
                        List<ForumCollegeDataBaseModel> rows = mAdapter.getModelList();
                        // Each row whose id, as a string, equals the song id is passed to
                        // updateCurrent; a music row with id 42 matches song id "42". With no song
                        // playing, the loop does nothing.
                        for (int index = 0; songInfo != null && index < rows.size(); index++) {
                            if (rows.get(index) instanceof CollegeDataMusicModel && String.valueOf(((CollegeDataMusicModel) rows.get(index)).getId()).equals(songInfo.getSongId())) {
                                mAdapter.updateCurrent(index);
                            }
                        }
                    }


                }
            });
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops player callbacks from reaching this fragment after it is destroyed, and removes
        // the timer task before dropping the timer.
        StarrySky.with().removePlayerEventListener(this);
        if (mTaskManager != null) {
            mTaskManager.removeUpdateProgressTask();
            mTaskManager = null;
        }

    }

    @Override
    protected void onVisibleToUserChanged(boolean isVisibleToUser) {
        super.onVisibleToUserChanged(isVisibleToUser);
        // Each time the fragment becomes visible it records an analytics event. It also starts the
        // music service if that is not running, but only while the app is in the foreground.
        if (isVisibleToUser) {
            MobclickAgent.onEvent(Utils.getApp(), "com.ixvirio.college");
            LogUtil.d("应用是否在后台={}", AppUtils.isAppForeground());
            if (!MusicService.isServiceExisted(getActivity()) && AppUtils.isAppForeground()) {
                MusicService.start(getActivity());
            }

        }

    }

    @Override
    public void onItemClick(int id, ForumCollegeDataBaseModel model) {
        LogUtil.d("model = {}", model);
        // Each branch also checks the concrete model class, so a row whose type and class disagree
        // is ignored.
        switch (model.getDataType()) {
            case ForumCollegeDataBaseModel.NO_DATA_TYPE:
                LogUtil.d("type = NO_DATA_TYPE");
                break;
            case ForumCollegeDataBaseModel.HEAD_TYPE:
                LogUtil.d("type = HEAD_TYPE={}", id);
                if (model instanceof CollegeDataHeadModel) {
                    // The introduction text is fetched on each click. A JSON body with "profile"
                    // and "rule" supplies the title and message, while an empty body or JSON
                    // without those keys falls back to the bundled strings; the dialog is shown in
                    // all three cases.
                    if (id == ForumConstant.CLICK_COLLEGE_INTRODUCTION) {
                        //弹出介绍
                        final ForumCollegeIntroductionDialog dialogIntroduction = new ForumCollegeIntroductionDialog(getActivity());
                        UniversityRepository universityRepository = new UniversityRepository(new RemoteDatasource(new ForumApi()));
                        universityRepository.getIntroduction(new DefaultSubscriber<String>() {
                            @Override
                            public void onNext(String str) {
                                super.onNext(str);
                                if (!StringUtils.isEmpty(str)) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(str);
                                        String profile = jsonObject.getString("profile");
                                        String rule = jsonObject.getString("rule");
                                        dialogIntroduction.setTitle(profile);
                                        dialogIntroduction.setMessage(rule);
                                        dialogIntroduction.show();
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        dialogIntroduction.setTitle(R.string.couples_university_introduction);
                                        dialogIntroduction.setMessage(R.string.couples_university_introduction_content);
                                        dialogIntroduction.show();
                                    }

                                } else {
                                    dialogIntroduction.setTitle(R.string.couples_university_introduction);
                                    dialogIntroduction.setMessage(R.string.couples_university_introduction_content);
                                    dialogIntroduction.show();
                                }
                            }
                        });
                    }
                }
                break;
            case ForumCollegeDataBaseModel.SORT_TYPE:
                LogUtil.d("type = SORT_TYPE");
                if (model instanceof CollegeDataSortModel) {
                    if (id == ForumConstant.CLICK_COLLEGE_PLAY) {
                        //  播放全部

                        if (StarrySky.with().isPlaying()) {
                            StarrySky.with().pauseMusic();
                        } else if (StarrySky.with().isPaused()) {

                            StarrySky.with().restoreMusic();
                            if (FloatingView.get().getView() == null) {

                                Router.Home.createMusicStation().start(this);
                            } else {
                                if (FloatingView.get().getView().getVisibility() == View.GONE) {

                                    Router.Home.createMusicStation().start(this);
                                }
                            }

                        } else {

                            StarrySky.with().playMusicByIndex(0);
                            if (FloatingView.get().getView() == null) {

                                Router.Home.createMusicStation().start(this);
                            } else {
                                if (FloatingView.get().getView().getVisibility() == View.GONE) {

                                    Router.Home.createMusicStation().start(this);
                                }
                            }
                        }
                    } else if (id == ForumConstant.CLICK_COLLEGE_SORT) {
                        //排序

                        List<SongInfo> playList = StarrySky.with().getPlayList();
                        // Two entries are needed to compare; this return leaves onItemClick
                        // without touching the stored flag.
                        if (playList == null || playList.size() < 2) {
                            return;
                        }
                        // The order comes from the first two song ids: 12 then 11 stores true, 11
                        // then 12 stores false, and the list is reloaded in both cases.
                        // Integer.valueOf throws on a non-numeric id.
                        int id1 = Integer.valueOf(playList.get(0).getSongId());
                        int id2 = Integer.valueOf(playList.get(1).getSongId());
                        if (id1 > id2) {
                            //倒叙
                            SPTools.getAppSP().put(Constant.SORT_TAG, true);
                            mPresenter.getIndexList();
                        } else {
                            //正序
                            SPTools.getAppSP().put(Constant.SORT_TAG, false);
                            mPresenter.getIndexList();
                        }


                    }
                }
                break;
            case ForumCollegeDataBaseModel.MUSIC_TYPE:
                LogUtil.d("type = MUSIC_TYPE");
                // Status 2 lessons play only when the stored VIP status is 1, otherwise the VIP
                // dialog opens; lessons of any other status play at once. Playing opens the music
                // station with the row's two learned flags.
                if (model instanceof CollegeDataMusicModel) {
                    CollegeDataMusicModel dataModel = (CollegeDataMusicModel) model;
                    //播放对应的
                    dataModel.getPublish_ts();
                    SongInfo songInfo = new SongInfo();
                    songInfo.setAlbumName(dataModel.getTitle());
                    songInfo.setSongId(String.valueOf(dataModel.getId()));
                    songInfo.setDownloadUrl(dataModel.getUrl());
                    // VIP data is parsed from the JSON stored in user preferences on every click,
                    // so a change there takes effect on the next click.
                    VipEntity vipData = AppTools.getGson().fromJson(SPTools.getUserSP().getString("key_vip_data"), VipEntity.class);

                    if (dataModel.getStatus() == 2) {
                        if (vipData.status != 1) {
                            //没有会员
                            mVipDialog = new VipDialog(getActivity());
                            mVipDialog.show();
                        } else {
                            songInfo.setFavorites(2);
                            StarrySky.with().playMusicByInfo(songInfo);
                            Router.Home.createMusicStation().setIsLover(dataModel.isLover_learned())
                                    .setIsMe(dataModel.isUser_learned())
                                    .setIsCircle(false).start(getActivity());
                        }
                    } else {
                        songInfo.setFavorites(2);
                        StarrySky.with().playMusicByInfo(songInfo);
                        Router.Home.createMusicStation().setIsLover(dataModel.isLover_learned())
                                .setIsMe(dataModel.isUser_learned())
                                .setIsCircle(false).start(getActivity());
                    }
                }
                break;
            default:
                LogUtil.d("type no found type {}", model.getDataType());
                break;
        }
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);

    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void renderList(List<ForumCollegeDataBaseModel> models) {
        // A null list keeps the current rows.
        if (models != null) {
            mAdapter.refresh(models);
        }
    }

    @Override
    public void setSongList(List<UniversityLessonEntity.ListBean> songList) {
        //初始化对应的
        if (songList != null && songList.size() > 0) {

            mSongInfoList = new ArrayList<>();
            mSongInfoList.clear();

            for (int i = 0; i < songList.size(); i++) {
                SongInfo songInfo = new SongInfo();
                songInfo.setDownloadUrl(songList.get(i).getUrl());
                songInfo.setSongId(String.valueOf(songList.get(i).getId()));
                songInfo.setSongCover("https://static.app.example/ic_launcher.png");
                songInfo.setAlbumName(songList.get(i).getTitle());
                // The lesson's flags travel in other SongInfo fields: favorites is 1 for new and 2
                // otherwise, play count is -1 when isUser_learned holds and -2 if not, and song
                // count does the same for isLover_learned.
                songInfo.setFavorites(songList.get(i).isIs_new() ? 1 : 2);
                songInfo.setAlbumPlayCount(songList.get(i).isUser_learned() ? -1 : -2);
                songInfo.setAlbumSongCount(songList.get(i).isLover_learned() ? -1 : -2);
                UniversityLessonEntity.ListBean listBean = songList.get(i);
                // Statuses 0 and 1 always enter the playlist, and any other status enters only
                // when the VIP status is 1. For example, statuses 0, 2, 1 without VIP give a
                // two-entry playlist, so playlist positions can differ from row positions.
                if (listBean.getStatus() == 0 || listBean.getStatus() == 1) {

                    mSongInfoList.add(songInfo);

                } else {

                    // Parsed again for each lesson outside statuses 0 and 1.
                    VipEntity vipData = AppTools.getGson().fromJson(SPTools.getUserSP().getString("key_vip_data"), VipEntity.class);
                    if (vipData.status == 1) {
                        //有会员权限的
                        mSongInfoList.add(songInfo);
                    }

                }


            }

            //刷新对应的
            StarrySky.with().updatePlayList(mSongInfoList);


        }
    }


    @Override
    public Context context() {
        return null;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showRetry() {

    }

    @Override
    public void hideRetry() {

    }

    @Override
    public void showError(String message) {

    }

    /**
     * On an error the rows are rebound and progress updates stop.
     */
    @Override
    public void onError(int errorCode, String errorMsg) {

        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        if (mTaskManager != null) {
            mTaskManager.stopToUpdateProgress();
        }

    }

    /**
     * A track switch only rebinds the rows; the timer keeps its current state.
     */
    @Override
    public void onMusicSwitch(SongInfo songInfo) {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onBuffering() {

    }

    @Override
    public void onPlayCompletion(SongInfo songInfo) {
        // Completion, pause and stop each rebind the rows and stop progress updates until the next
        // start.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        if (mTaskManager != null) {
            mTaskManager.stopToUpdateProgress();
        }
    }

    @Override
    public void onPlayerPause() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        if (mTaskManager != null) {
            mTaskManager.stopToUpdateProgress();
        }
    }

    /**
     * A start reloads the index list and resumes progress updates; before the first window show
     * there is no timer, so only the reload happens.
     */
    @Override
    public void onPlayerStart() {
        //数据刷新
        //刷新之后重新加载对应的数据
        mPresenter.getIndexList();

        if (mTaskManager != null) {
            mTaskManager.startToUpdateProgress();
        }
    }

    @Override
    public void onPlayerStop() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        if (mTaskManager != null) {
            mTaskManager.stopToUpdateProgress();
        }
    }

    @Override
    protected void onWindowFirstShow() {
        super.onWindowFirstShow();
        //到这里才是显示了第一次fragment的位置
        refresh();

        // Created here rather than in onViewCreated, so the timer exists only once the fragment
        // has been shown.
        initTaskManager();
    }

    @Override
    public void refresh() {
        // Skips the request while a refresh is already showing, so repeated calls do not stack
        // requests; it turns the spinner on itself because no swipe did.
        if (!mRecyclerView.isRefreshing()) {
            LogUtil.d("refresh");
            mRecyclerView.setRefreshing(true);
            mPresenter.getIndexList();
        }
    }

    @Override
    public void onRefresh() {
        // A swipe has already shown the spinner, so the presenter is called directly without the
        // guard in refresh.
        mPresenter.getIndexList();
    }
}
