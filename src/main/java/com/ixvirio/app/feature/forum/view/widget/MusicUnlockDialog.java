/*
 * Dialog that offers to unlock a song by watching a reward video. On creation it starts a
 * per-second countdown to a deadline computed from the expiry time. Tapping unlock stops any
 * playing music, reports a click event, fetches video ad tactics for a fixed site and dismisses
 * the dialog. The video callbacks then report the result to the server. On success the song is
 * marked in the player's playlist and played; on failure it gets a different mark. The other
 * button only dismisses, and every dismiss cancels the countdown.
 */
package com.ixvirio.app.feature.forum.view.widget;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.lzx.starrysky.StarrySky;
import com.lzx.starrysky.provider.SongInfo;
import com.dorrotro.common.api.http.AdApi;
import com.dorrotro.common.app.BaseCompatActivity;
import com.dorrotro.common.constant.UmengConstant;
import com.dorrotro.common.entity.ad.RewardAdTacticsEntity;
import com.dorrotro.common.executor.net.DefaultSubscriber;
import com.dorrotro.common.router.Router;
import com.dorrotro.common.tools.RewardVideoHelper;
import com.dorrotro.lib.ui.widget.dialog.UIDialog;
import com.umeng.analytics.MobclickAgent;
import com.ixvirio.app.common.utils.TimeUtil;
import com.ixvirio.app.data.net.forum.ForumApi;
import com.ixvirio.app.feature.forum.R;
import com.ixvirio.app.feature.forum.repository.UniversityRepository;
import com.ixvirio.app.feature.forum.repository.datasoure.RemoteDatasource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

public class MusicUnlockDialog extends UIDialog implements View.OnClickListener {
    private View mView;
    private Context mContext;
    private TextView mTime;
    private RelativeLayout mUnlock;
    private TextView mTomorrow;
    private final AdApi adApi;
    private final RewardVideoHelper rewardVideoHelper;
    private final static int SITE = 1500;
    private SongInfo mSongInfo;
    private UniversityRepository mUniversityRepository;
    private CountDownTimer countDownTimer;

    /**
     * The context must be a BaseCompatActivity, because the reward video is shown by casting it to
     * one.
     */
    public MusicUnlockDialog(@NonNull Context context,  SongInfo songInfo, long expire_time) {
        super(context);
        mContext=context;
        mSongInfo=songInfo;
        mView = LayoutInflater.from(context).inflate(R.layout.dialog_music_unlock,null);
        mTime=mView.findViewById(R.id.tv_time);
        mUnlock=mView.findViewById(R.id.re_unlock);
        mTomorrow=mView.findViewById(R.id.tv_tomorrow);
        setContentView(mView);
        adApi=new AdApi();
        rewardVideoHelper=new RewardVideoHelper();
        mUniversityRepository = new UniversityRepository(new RemoteDatasource(new ForumApi()));
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Treats expire_time as seconds: the length is (expire_time + 86400) * 1000 ms minus the
        // current time. Example: if that comes to 90000 ms, a tick fires each second and the first
        // one shows about 90 seconds. If the deadline has already passed, the length is not
        // positive and the timer finishes at once.
        countDownTimer = new CountDownTimer((expire_time + 86400) * 1000 - System.currentTimeMillis(), 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Passes the remaining whole seconds to the formatter.
                mTime.setText(TimeUtil.formatProgress((int) millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {

            }
        };
        countDownTimer.start();
        mUnlock.setOnClickListener(this);
        mTomorrow.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window dialogWindow = getWindow();
        dialogWindow.setGravity( Gravity.CENTER);
    }

    @Override
    public void dismiss() {
        // Cancels the countdown on every dismiss, so it stops updating the label once the dialog
        // is gone.
        countDownTimer.cancel();
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        if (v == mUnlock){
            if(StarrySky.with().isPlaying()){
                StarrySky.with().stopMusic();
            }
            // The ad request starts before dismiss and keeps running after it; its callbacks use
            // this dialog's fields and context, not its views.
            getvideoAd();
            dismiss();
        }else if (v==mTomorrow){
            dismiss();
        }
    }

    private void getvideoAd() {
        // Reports the click, tagged with the song id, before the request is sent.
        MobclickAgent.onEvent(getContext(), "com.ixvirio.college.unlock.click", UmengConstant.reportParamsAd(mSongInfo.getSongId()));
        Map<String,Integer> map = new HashMap<>();
        map.put("site",SITE);
        Subscriber<List<RewardAdTacticsEntity>> subscriber = new Subscriber<List<RewardAdTacticsEntity>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Any fetch error shows a long toast with a fixed message.
                Toast.makeText(mContext,"网络不给力，请稍后再试",Toast.LENGTH_LONG).show();
            }

            @Override
            public void onNext(List<RewardAdTacticsEntity> rewardAdTacticsEntities) {
                // Passes all returned tactics to the helper, which shows the video from the
                // activity.
                rewardVideoHelper.showRewardVideo(((BaseCompatActivity)mContext), rewardAdTacticsEntities, new RewardVideoHelper.OnResultListener() {
                    @Override
                    public void onSuccess(boolean eventCode, int errorCode) {
                        // Reports a successful unlock for this song; the empty subscriber ignores
                        // the reply.
                        mUniversityRepository.postAd(new DefaultSubscriber<String>() {
                        }, mSongInfo.getSongId(), true);
                        // Reads the unit id of the first tactic, so this path expects a non-empty
                        // list.
                        MobclickAgent.onEvent(getContext(), "com.ixvirio.college.unlock.success", UmengConstant.reportParams(rewardAdTacticsEntities.get(0).getUnitId()));
                        List<SongInfo> list = new ArrayList<>();
                        // Rebuilds the playlist in the same order, setting favorites to 2 on each
                        // entry whose id matches this song. It then replaces the player's list, so
                        // the player holds the change before playback starts.
                        for (SongInfo songInfo : StarrySky.with().getPlayList()) {
                            if (songInfo.getSongId().equals(mSongInfo.getSongId())) {
                                songInfo.setFavorites(2);
                            }
                            list.add(songInfo);
                        }
                        StarrySky.with().updatePlayList(list);
                        StarrySky.with().playMusicByInfo(mSongInfo);
                        // Opens the music station screen after playback has been requested.
                        Router.Home.createMusicStation().start(mContext);
                    }

                    @Override
                    public void onError(String errorString) {
                        // On failure only this dialog's own SongInfo is set to 1 and the server is
                        // told the unlock failed; the playlist is left as it is.
                        mSongInfo.setFavorites(1);
                        mUniversityRepository.postAd(new DefaultSubscriber<String>() {
                        }, mSongInfo.getSongId(), false);
                    }
                });
            }
        };
        adApi.getVideoTactics(map).subscribe(subscriber);
    }

}
