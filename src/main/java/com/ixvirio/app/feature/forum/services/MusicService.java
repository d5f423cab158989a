/*
 * Runs as a started foreground service that listens to StarrySky player events, drives the
 * floating player from GlobalPlayUtils, and reports listening sessions to the server. On start it
 * begins a timer that copies playback progress into the floating view and posts a play_on record
 * with a start timestamp. On pause or completion it stops the timer and pauses the view. When
 * isStart and the shared Constant flags allow, it also posts a play_on false record with an end
 * timestamp. GlobalPlayUtils.createView must have run before any event arrives, because every
 * handler except onMusicSwitch and onBuffering uses getGlobalPlay.
 */
package com.ixvirio.app.feature.forum.services;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.lzx.starrysky.StarrySky;
import com.lzx.starrysky.control.OnPlayerEventListener;
import com.lzx.starrysky.provider.SongInfo;
import com.lzx.starrysky.utils.TimerTaskManager;
import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.base.BaseService;
import com.dorrotro.common.constant.Constant;
import com.dorrotro.common.executor.net.DefaultSubscriber;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.Utils;
import com.umeng.analytics.MobclickAgent;
import com.ixvirio.app.data.entity.university.PlayEntity;
import com.ixvirio.app.data.net.forum.ForumApi;
import com.ixvirio.app.feature.forum.repository.UniversityRepository;
import com.ixvirio.app.feature.forum.repository.datasoure.RemoteDatasource;

import java.util.ArrayList;
import java.util.List;

public class MusicService extends BaseService implements OnPlayerEventListener {

    private UniversityRepository mUniversityRepository;
    /**
     * Set by onPlayerStart and cleared once an end record is posted, so a single start is followed
     * by at most one end record.
     */
    private boolean isStart;
    private TimerTaskManager mTimerTask;

    @SuppressLint("WrongConstant")
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY is passed to the base class whatever flags came in; @SuppressLint silences
        // lint for passing that constant as the flags argument.
        return super.onStartCommand(intent, Service.START_STICKY, startId);
    }

    public static void start(Context context) {
        context.startService(new Intent(context, MusicService.class));
    }

    private void initView() {
        mTimerTask = new TimerTaskManager();
        // Progress is a fraction. Position 30 with duration 120 gives 0.25. While the duration is
        // still 0, no progress is set.
        mTimerTask.setUpdateProgressTask(() -> {
            long currPosition = StarrySky.with().getPlayingPosition();
            long totalDuration = StarrySky.with().getDuration();
            long bufferedPosition = StarrySky.with().getBufferedPosition();
            if (totalDuration > 0) {
                GlobalPlayUtils.get().getGlobalPlay().setProgress((float) currPosition / totalDuration);
            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Promotes the service to the foreground straight after creation, before the player
        // listener is added.
        AppTools.startForeground(this, 0);
        LogUtil.d("music service regitster");
        mUniversityRepository = new UniversityRepository(new RemoteDatasource(new ForumApi()));
        StarrySky.with().addPlayerEventListener(this);
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.d("music service destroy");
        StarrySky.with().removePlayerEventListener(this);
        mTimerTask.removeUpdateProgressTask();
        // Leaves the floating view paused when the service ends.
        GlobalPlayUtils.get().getGlobalPlay().pause();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        mTimerTask.stopToUpdateProgress();
    }

    @Override
    public void onPlayerStart() {
        LogUtil.d("music service start={}", GlobalPlayUtils.get().getGlobalPlay());
        // Analytics event labelled with the now-playing song id.
        MobclickAgent.onEvent(Utils.getApp(), "com.ixvirio.college.play.click", StarrySky.with().getNowPlayingSongInfo().getSongId());
        isStart = true;
        mTimerTask.startToUpdateProgress();
        GlobalPlayUtils.get().getGlobalPlay().play(AccountManager.getAccount().getCoupleInfo().getCouplePhoto());

        List<PlayEntity> playEntities = new ArrayList<>();
        PlayEntity playEntity = new PlayEntity();
        // The song id string is parsed as an integer; a non-numeric id throws
        // NumberFormatException here.
        playEntity.setLesson_id(Integer.valueOf(StarrySky.with().getNowPlayingSongInfo().getSongId()));
        playEntity.setPlay_on(true);
        // Converts to seconds since the epoch, so 1700000123456 ms becomes 1700000123.
        playEntity.setStart_ts((long) (System.currentTimeMillis() / 1000));
        // Start records carry end_ts 0, and the end records below do the reverse with start_ts 0.
        playEntity.setEnd_ts(0);
        playEntities.add(playEntity);
        mUniversityRepository.postMusicStatus(new DefaultSubscriber<String>() {
        }, playEntities);
    }

    @Override
    public void onMusicSwitch(SongInfo songInfo) {
        LogUtil.d("music service Switch");
    }

    @Override
    public void onPlayCompletion(SongInfo songInfo) {
        LogUtil.d("music service Completion={}", isStart);
        MobclickAgent.onEvent(Utils.getApp(), "com.ixvirio.college.play.finish", songInfo.getSongId());
        mTimerTask.stopToUpdateProgress();
        GlobalPlayUtils.get().getGlobalPlay().pause();
        // An end record is sent only after a reported start and while Constant.isMove is false.
        // isMove is reset afterwards in every case, so it affects only this completion.
        if (isStart && !Constant.isMove) {
            LogUtil.d("music service Completion upload success");
            List<PlayEntity> playEntities = new ArrayList<>();
            PlayEntity playEntity = new PlayEntity();
            // Takes the id from StarrySky's now-playing song id rather than from the songInfo
            // argument.
            playEntity.setLesson_id(Integer.valueOf(StarrySky.with().getNowPlayingSongId()));
            playEntity.setPlay_on(false);
            playEntity.setStart_ts(0);
            playEntity.setEnd_ts((long) (System.currentTimeMillis() / 1000));
            playEntities.add(playEntity);
            mUniversityRepository.postMusicStatus(new DefaultSubscriber<String>() {
            }, playEntities);
            isStart = false;
        }
        Constant.isMove = false;
    }

    @Override
    public void onPlayerStop() {
        LogUtil.d("music service stop");
        // Stop clears isMove but neither sends an end record nor resets isStart.
        Constant.isMove = false;
        mTimerTask.stopToUpdateProgress();
        GlobalPlayUtils.get().getGlobalPlay().pause();
    }

    @Override
    public void onPlayerPause() {
        LogUtil.d("music service pause");
        mTimerTask.stopToUpdateProgress();
        GlobalPlayUtils.get().getGlobalPlay().pause();
        // Pause also requires Constant.isCurrentMusic. Unlike in completion, both shared flags are
        // reset here only when the record is sent.
        if (isStart && !Constant.isMove && Constant.isCurrentMusic) {
            LogUtil.d("music service Completion upload success");
            List<PlayEntity> playEntities = new ArrayList<>();
            PlayEntity playEntity = new PlayEntity();
            playEntity.setLesson_id(Integer.valueOf(StarrySky.with().getNowPlayingSongId()));
            playEntity.setPlay_on(false);
            playEntity.setStart_ts(0);
            playEntity.setEnd_ts((long) (System.currentTimeMillis() / 1000));
            playEntities.add(playEntity);
            mUniversityRepository.postMusicStatus(new DefaultSubscriber<String>() {
            }, playEntities);
            isStart = false;
            Constant.isMove = false;
            Constant.isCurrentMusic = false;
        }
    }

    public static boolean isServiceExisted(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for every running service, and the loop matches entries by fully
        // qualified class name.
        List<ActivityManager.RunningServiceInfo> serviceList = activityManager.getRunningServices(Integer.MAX_VALUE);
        if (!(serviceList.size() > 0)) {
            return false;
        }
        for (int i = 0; i < serviceList.size(); i++) {
            if (serviceList.get(i).service.getClassName().equals("com.ixvirio.app.feature.forum.services.MusicService")) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onBuffering() {

    }
}
