/*
 * Wraps the ad SDK for four formats and turns its callbacks into this package's listener
 * interfaces. Rewarded video takes two steps: preLoadGDTVideoAd builds and loads an ad and records
 * its listener and load state on the shared instance, and showGDTVideoAd later checks that state
 * before showing. The splash, feed and banner methods keep no state; each builds an SDK object
 * with a listener that forwards every callback. The splash and banner forwarders skip a null
 * listener, while the feed method does not start at all without one.
 */
package com.dorrotro.lib.ads.gdtsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dorrotro.lib.ads.utils.AdErrorCode;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import java.util.List;
import java.util.Map;

/**
 * 广点通——广告SDK封装
 */
public final class GDTSdkManager {

    private static final String TAG = "GDTSdkManager";

    /**
     * Single shared instance created by the first getInstance call; the rewarded-video fields
     * below live on it, so all callers share one pending video ad.
     */
    private static GDTSdkManager instance;
    /**
     * Set by each preload call and used by showGDTVideoAd to report why it could not show.
     */
    private GDTPreLoadVideoAdListener videoAdListener;
    private RewardVideoAD rewardVideoAD;
    /**
     * True only after the current ad's onADLoad; reset to false at the start of every preload.
     */
    private boolean adLoaded;
    private boolean videoCached;

    public static GDTSdkManager getInstance() {
        // The check is repeated inside the class lock because another thread may have created the
        // instance while this one waited.
        if (instance == null) {
            synchronized (GDTSdkManager.class) {
                if (instance == null) {
                    instance = new GDTSdkManager();
                }
            }
        }
        return instance;
    }

    /**
     * 展示激励视频广告，使用前需初始化广告类
     * 见preLoadGDTVideoAd()方法
     */
    public void showGDTVideoAd() {
        // Checks run in order: a loaded current ad, then not yet shown, then still valid. The
        // first failed check sends one onError with its own code, and nothing is shown. For
        // example, calling again after a successful show without a new preload hits hasShown and
        // yields VIDEO_SHOW_OVER_ERROR_CODE.
        if (adLoaded && rewardVideoAD != null) {
            if (!rewardVideoAD.hasShown()) {
                if (rewardVideoAD.isValid()) {
                    rewardVideoAD.showAD();//必须选择合适时机调用showAD，使广告展示出来
                } else {
                    videoAdListener.onError(new AdError(AdErrorCode.VIDEO_EXPIRE_ERROR_CODE, "激励视频广告已过期，请再次请求广告后进行广告展示"));
                }
            } else {
                videoAdListener.onError(new AdError(AdErrorCode.VIDEO_SHOW_OVER_ERROR_CODE, "此条广告已经展示过，请再次请求广告后进行广告展示"));
            }
        } else {
            // Also reached when show is called between a preload and the SDK's onADLoad, since the
            // preload clears adLoaded first.
            videoAdListener.onError(new AdError(AdErrorCode.VIDEO_LOADSUCESS_ERROR_CODE, "成功加载广告后再进行广告展示"));
        }
    }

    /**
     * 优量汇视频广告预加载
     * <p/>
     * 例：preLoadGDTVideoAd(activity,"yourAPPID", "yourADId", gdtVideoAdListener, true);
     *
     *
     * @param context          context
     * @param appId            appId
     * @param posId            posId
     * @param videoAdListener videoAdListener
     * @param muted            muted
     */
    public void preLoadGDTVideoAd(Context context, String appId, String posId, final GDTPreLoadVideoAdListener videoAdListener, boolean muted) {
        // Replaces any earlier listener, so errors from a later showGDTVideoAd go to the most
        // recent caller.
        this.videoAdListener = videoAdListener;
        // The one-element holder lets the anonymous listener see the ad it belongs to. The
        // listener is built inside the constructor call, before that ad can be assigned, and a
        // captured local must be effectively final.
        final RewardVideoAD[] currentAd = new RewardVideoAD[1];
        rewardVideoAD = new RewardVideoAD(context, posId, new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                // Marks the ad loaded only if this listener's ad is still the current one, so a
                // late load from an ad that a newer preload replaced cannot flag the newer ad as
                // ready. The caller's onADLoad is forwarded either way.
                if (currentAd[0] == rewardVideoAD) {
                    adLoaded = true;
                }
                videoAdListener.onADLoad();
            }

            @Override
            public void onVideoCached() {
                videoCached = true;
                videoAdListener.onVideoCached();
            }

            @Override
            public void onADShow() {
                videoAdListener.onADShow();
            }

            @Override
            public void onADExpose() {
                videoAdListener.onADExpose();
            }

            @Override
            public void onReward(Map<String, Object> map) {
                // The reward details map from the SDK is dropped; the wrapped listener gets a bare
                // onReward.
                videoAdListener.onReward();
            }

            @Override
            public void onADClick() {
                videoAdListener.onADClick();
            }

            @Override
            public void onVideoComplete() {
                videoAdListener.onVideoComplete();
            }

            @Override
            public void onADClose() {
                videoAdListener.onADClose();
            }

            @Override
            public void onError(AdError adError) {
                videoAdListener.onError(adError);
            }
        }, muted);
        // Filled after construction but before loadAD, so the holder already matches rewardVideoAD
        // when onADLoad can fire.
        currentAd[0] = rewardVideoAD;

        // Cleared before loading so state left from a previous ad cannot let showGDTVideoAd show
        // the new one early.
        adLoaded = false;
        videoCached = false;

        rewardVideoAD.loadAD();
    }

    /**
     * 开屏广告拉取和显示
     *
     * @param activity         activity
     * @param containerView    containerView
     * @param splashHolderView splashHolderView
     * @param appId            appId
     * @param posId            posId
     * @param listener         listener
     * @param timeOutMS        timeOutMS
     */
    public void showSplashAd(Activity activity, ViewGroup containerView, View splashHolderView,
                             String appId, String posId,
                             GDTSplashAdListener listener, int timeOutMS) {
        // Every forwarder null-checks listener, so with a null listener the splash still loads and
        // shows and its events are discarded.
        SplashAD splashAD = new SplashAD(activity, posId, new SplashADListener() {
            @Override
            public void onADDismissed() {
                if (listener != null) {
                    listener.onADDismissed();
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                if (listener != null) {
                    // Only the error message is passed on; GDTSplashAdListener.onNoAd has no
                    // parameter for the SDK error code.
                    listener.onNoAd(adError.getErrorMsg());
                }
            }

            @Override
            public void onADPresent() {
                if (listener != null) {
                    listener.onADPresent();
                }
            }

            @Override
            public void onADClicked() {
                if (listener != null) {
                    listener.onADClicked();
                }
            }

            @Override
            public void onADTick(long millisUntilFinished) {
                if (listener != null) {
                    listener.onADTick(millisUntilFinished);
                }
            }

            @Override
            public void onADExposure() {
                if (listener != null) {
                    listener.onADExposure();
                }
            }

            @Override
            public void onADLoaded(long expireTimestamp) {
                if (listener != null) {
                    listener.onADLoaded(expireTimestamp);
                }
            }
        }, timeOutMS);

        // Fetches the ad and shows it inside containerView in one call; the timeout was already
        // given to the constructor above.
        splashAD.fetchAndShowIn(containerView);
    }

    /**
     * 信息流广告
     *
     * @param context  context
     * @param appId    appId
     * @param posId    posId
     * @param adCount  adCount
     * @param listener listener
     */
    public void showFeedAd(Context context, String appId, String posId,
                           int adCount, final GDTFeedAdListener listener) {
        // With no listener nothing is requested, which is why the forwarders below call listener
        // without null checks.
        if (listener == null) {
            return;
        }

        //模板广告的尺寸
        ADSize adSize = new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT);
        //如果设置宽度为ADSize.FULL_WIDTH，将以手机屏幕实际宽度加载广告

        //创建广告，传入广告的尺寸、广告位ID、负责接收和处理广告回调的Listener
        NativeExpressAD nativeExpressAD = new NativeExpressAD(context, adSize, posId, new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                // The SDK's list of views is passed through unchanged; rendering results then
                // arrive for each view through onRenderSuccess or onRenderFail.
                listener.onADLoaded(list);
            }

            @Override
            public void onRenderFail(NativeExpressADView nativeExpressADView) {
                listener.onRenderFail(nativeExpressADView);
            }

            @Override
            public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
                listener.onRenderSuccess(nativeExpressADView);
            }

            @Override
            public void onADExposure(NativeExpressADView nativeExpressADView) {
                listener.onADExposure(nativeExpressADView);
            }

            @Override
            public void onADClicked(NativeExpressADView nativeExpressADView) {
                listener.onADClicked(nativeExpressADView);
            }

            @Override
            public void onADClosed(NativeExpressADView nativeExpressADView) {
                listener.onADClosed(nativeExpressADView);
            }

            @Override
            public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
                listener.onADLeftApplication(nativeExpressADView);
            }

            @Override
            public void onNoAD(AdError adError) {
                listener.onNoAD(adError);
            }
        });

        //用于加载模板广告，传入期望加载的广告数量
        nativeExpressAD.loadAD(adCount);
    }


    /**
     * Banner广告 主动获取
     *
     * @param activity        activity
     * @param appId           appId
     * @param posId           posId
     * @param bannerAdListener bannerAdListener
     * @return UnifiedBannerView
     */
    public UnifiedBannerView getBannerAd(final Activity activity, String appId, String posId, final GDTBannerAdListener bannerAdListener) {
        // Builds the banner view with a forwarding listener but makes no load call here; the view
        // goes back to the caller as it is.
        UnifiedBannerView bannerView = new UnifiedBannerView(activity, posId, new UnifiedBannerADListener() {
            @Override
            public void onNoAD(AdError adError) {
                if (bannerAdListener != null) {
                    // Splits the AdError into its code and message, the two arguments
                    // GDTBannerAdListener.onNoAD takes.
                    bannerAdListener.onNoAD(adError.getErrorCode(), adError.getErrorMsg());
                }
            }

            @Override
            public void onADReceive() {
                if (bannerAdListener != null) {
                    bannerAdListener.onADReceive();
                }
            }

            @Override
            public void onADExposure() {
                if (bannerAdListener != null) {
                    bannerAdListener.onADExposure();
                }
            }

            @Override
            public void onADClosed() {
                if (bannerAdListener != null) {
                    bannerAdListener.onADClosed();
                }
            }

            @Override
            public void onADClicked() {
                if (bannerAdListener != null) {
                    bannerAdListener.onADClicked();
                }
            }

            @Override
            public void onADLeftApplication() {
                if (bannerAdListener != null) {
                    bannerAdListener.onADLeftApplication();
                }
            }
        });
        return bannerView;
    }
}
