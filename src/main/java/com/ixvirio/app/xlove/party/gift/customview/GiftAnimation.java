/*
 * Plays a queue of gift animations inside this layout. URLs containing ".svga" go to the SVGA
 * player, and any other URL goes to two Lottie views started 500 ms apart. userGiftSvga adds
 * SvgaGiftBean entries to svgaList, and the entry at the head is the one loading or playing. The
 * SVGA finish or error callback, or the second Lottie view's end callback, removes the head and
 * starts the next entry. Starting the first Lottie view also starts looping firework sounds on the
 * shared Handler, along with a delayed message that stops them. release frees the SoundPool and
 * drops everything pending on that Handler.
 */
package com.ixvirio.app.xlove.party.gift.customview;

import android.animation.Animator;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.dorrotro.common.tools.SPTools;
import com.dorrotro.lib.log.LogUtil;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.ixvirio.app.R;
import com.ixvirio.app.xlove.party.gift.model.SvgaGiftBean;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class GiftAnimation extends ConstraintLayout {

    private SVGAImageView svgaImageView;
    private LottieAnimationView lottieView, lottieView2;
    private Context context;
    private SoundPool soundPool;
    /**
     * Playback queue. Index 0 is the item currently loading or playing, so each completion path
     * removes index 0 before reading the next entry.
     */
    private List<SvgaGiftBean> svgaList = new ArrayList<>();
    private final int HANDLE_PLAY_VOICE = 0;
    private final int HANDLE_PLAY_VOICE2 = 1;
    private final int HANDLE_PLAY_TIME = 2;
    private int fireworksSoundId1, fireworksSoundId2;
    /**
     * Holds the stream ids of sounds started since the last stop, so HANDLE_PLAY_TIME can stop
     * each one that may still be sounding.
     */
    private List<Integer> playingStreamIds = new ArrayList<>();
    /**
     * Each voice message plays its sound once, with no loop and at 0.8 rate, then posts itself
     * again 300 ms later. The sound keeps repeating until HANDLE_PLAY_TIME removes the pending
     * message. Returning false lets the Handler's own handleMessage run as well.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case HANDLE_PLAY_VOICE:
                    playingStreamIds.add(soundPool.play(fireworksSoundId1, 1, 1, 1, 0, 0.8f));
                    handler.sendEmptyMessageDelayed(HANDLE_PLAY_VOICE, 300);
                    break;
                case HANDLE_PLAY_VOICE2:
                    playingStreamIds.add(soundPool.play(fireworksSoundId2, 1, 1, 1, 0, 0.8f));
                    handler.sendEmptyMessageDelayed(HANDLE_PLAY_VOICE2, 300);
                    break;
                // Removing the pending voice messages first stops the loops from posting again.
                // Stopping the recorded streams then silences sounds still playing, and clearing
                // the list leaves the next Lottie start with a fresh set.
                case HANDLE_PLAY_TIME:
                    if (handler.hasMessages(HANDLE_PLAY_VOICE)) {
                        handler.removeMessages(HANDLE_PLAY_VOICE);
                    }
                    if (handler.hasMessages(HANDLE_PLAY_VOICE2)) {
                        handler.removeMessages(HANDLE_PLAY_VOICE2);
                    }
                    for (int streamId : playingStreamIds) {
                        soundPool.stop(streamId);
                    }
                    playingStreamIds.clear();
                    break;
                default:
                    break;
            }
            return false;
        }
    });


    public GiftAnimation(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    private void initView() {
        // Inflating with this as the root makes the SVGA view and both Lottie views children of
        // this layout.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_party_gift_animation_svga, this);
        svgaImageView = view.findViewById(R.id.sendGiftSvga);
        lottieView = view.findViewById(R.id.sendGiftLottie);
        lottieView2 = view.findViewById(R.id.sendGiftLottie2);
        // The first Lottie view only drives the sound effects; the queue moves on from
        // lottieView2's end callback.
        lottieView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                LogUtil.d("onAnimationStart");
                LogUtil.d("playTime end:{}", System.currentTimeMillis());
                // 发送 播放时间 延迟消息
                handler.sendEmptyMessageDelayed(HANDLE_PLAY_TIME, 150 * 70);

                // The setting defaults to true when unset. When it is on, the two loops are
                // staggered: sound 1 plays at 0, 300, 600 ms and so on, and sound 2 at 500, 800,
                // 1100 ms.
                boolean isOpenEffect = SPTools.getUserSP().getBoolean("sp_room_gift_sound_effect", true);
                LogUtil.d("isOpenEffect:{}", isOpenEffect);
                if (isOpenEffect) {
                    handler.sendEmptyMessage(HANDLE_PLAY_VOICE);
                    handler.sendEmptyMessageDelayed(HANDLE_PLAY_VOICE2, 500);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        lottieView2.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                LogUtil.d("onAnimationStart2");
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                LogUtil.d("playTime end:{}", System.currentTimeMillis());
                // lottieView2 starts 500 ms after lottieView, so its end is taken as the end of
                // the Lottie gift. Both Lottie views are hidden before an SVGA load, so only one
                // player shows.
                svgaList.remove(0);
                if (svgaList.size() <= 0) {
                    lottieView.setVisibility(GONE);
                    lottieView2.setVisibility(GONE);
                } else {
                    String svgaUrl = svgaList.get(0).getSvgaUrl();
                    if (svgaUrl.contains(".svga")) {
                        lottieView.setVisibility(GONE);
                        lottieView2.setVisibility(GONE);
                        loadSvgaGift(svgaUrl);
                    } else {
                        loadLottieAnimation(svgaUrl);
                    }
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        svgaImageView.setCallback(new SVGACallback() {
            @Override
            public void onPause() {

            }

            @Override
            public void onFinished() {
                // Advances the queue the same way as the Lottie end callback. When the next item
                // is Lottie, loadLottieAnimation hides the SVGA view itself.
                svgaList.remove(0);
                if (svgaList.size() <= 0) {
                    svgaImageView.setVisibility(GONE);
                } else {
                    String svgaUrl = svgaList.get(0).getSvgaUrl();
                    if (svgaUrl.contains(".svga")) {
                        loadSvgaGift(svgaUrl);
                    } else {
                        loadLottieAnimation(svgaUrl);
                    }
                }
            }

            @Override
            public void onRepeat() {

            }

            @Override
            public void onStep(int frame, double percentage) {

            }
        });

        // At most 8 sounds play at once, routed as the legacy system stream.
        soundPool = new SoundPool.Builder()
                .setMaxStreams(8)
                .setAudioAttributes(new AudioAttributes.Builder().setLegacyStreamType(AudioManager.STREAM_SYSTEM).build())
                .build();

        // The returned sample ids are what the Handler loops pass to play; SoundPool loads the
        // samples asynchronously.
        fireworksSoundId1 = soundPool.load(context, R.raw.fireworks_01, 1);
        fireworksSoundId2 = soundPool.load(context, R.raw.fireworks_02, 1);

    }

    /**
     * Starts playback only when the queue is empty. Otherwise it appends the gift unless the last
     * queued entry has the same sessionId, so repeated calls for one session while busy collapse
     * into one. Example: with [A(s1)] queued, calls with s1 and then s2 leave [A(s1), B(s2)]. When
     * idle, the sessionId is not compared.
     */
    public void userGiftSvga(String svgaUrl, String sessionId) {
        LogUtil.d("userGiftSvga url:{}", svgaUrl);
        if (svgaList.size() <= 0) {
            SvgaGiftBean svgaGiftBean = new SvgaGiftBean(svgaUrl, sessionId);
            svgaList.add(svgaGiftBean);
            if (svgaUrl.contains(".svga")) {
                loadSvgaGift(svgaUrl);
            } else {
                loadLottieAnimation(svgaUrl);
            }
        } else {
            if (!svgaList.get(svgaList.size() - 1).getSessionId().equals(sessionId)) {
                SvgaGiftBean svgaGiftBean = new SvgaGiftBean(svgaUrl, sessionId);
                svgaList.add(svgaGiftBean);
            }
        }
    }

    /**
     * svga动画
     *
     * @param svgaUrl svgaUrl
     */
    private void loadSvgaGift(String svgaUrl) {
        LogUtil.d("svgaUrl:{}", svgaUrl);
        URL url = null;
        try {
            url = new URL(svgaUrl);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        // A new parser is made for each load. onComplete installs the decoded movie and starts it.
        // onError drops the head entry and starts the next, just as a finished animation would, so
        // a failed load does not stall the queue.
        SVGAParser parser = new SVGAParser(context);
        parser.decodeFromURL(url, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(@NonNull SVGAVideoEntity videoItem) {
                SVGADrawable drawable = new SVGADrawable(videoItem);
                svgaImageView.setImageDrawable(drawable);
                svgaImageView.startAnimation();
                svgaImageView.setVisibility(VISIBLE);
            }

            @Override
            public void onError() {
                svgaList.remove(0);
                if (svgaList.size() <= 0) {
                    svgaImageView.setVisibility(GONE);
                } else {
                    String nextUrl = svgaList.get(0).getSvgaUrl();
                    if (nextUrl.contains(".svga")) {
                        loadSvgaGift(nextUrl);
                    } else {
                        loadLottieAnimation(nextUrl);
                    }
                }
            }
        }, new SVGAParser.PlayCallback() {
            @Override
            public void onPlay(@NonNull List<? extends File> list) {

            }
        });

    }

    /**
     * Shows lottieView at once and, through the shared Handler, lottieView2 500 ms later with the
     * same URL. Each view's repeat count is set to 3 after play starts. Since the Runnable sits on
     * the handler, release removes it if it is still pending.
     */
    private void loadLottieAnimation(final String LottieUrl) {
        LogUtil.d("LottieUrl:{}", LottieUrl);
        svgaImageView.setVisibility(GONE);
        lottieView.setVisibility(VISIBLE);
        lottieView.setAnimationFromUrl(LottieUrl);
        lottieView.playAnimation();
        lottieView.setRepeatCount(3);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                lottieView2.setVisibility(VISIBLE);
                lottieView2.setAnimationFromUrl(LottieUrl);
                lottieView2.playAnimation();
                lottieView2.setRepeatCount(3);
            }
        }, 500);
    }

    /**
     * Frees the SoundPool and clears every pending message and Runnable on the handler. That
     * includes the sound loops, the 10500 ms stop timer and a pending lottieView2 start.
     */
    public void release() {
        soundPool.release();
        handler.removeCallbacksAndMessages(null);
    }
}
