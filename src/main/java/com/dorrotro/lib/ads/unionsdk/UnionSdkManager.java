/*
 * Wraps the ad SDK behind one shared manager and the library's own listener interfaces. The static
 * init builds a config and starts the SDK only while the shared OAdsCSJUtils.sInit flag is false;
 * that flag is set from the SDK's asynchronous init callback. setDebug only takes effect if it is
 * called before init, because the config reads isDebug when it is built. Each show method builds
 * an AdSlot, creates a TTAdNative from the given Activity and loads asynchronously. It then
 * forwards the SDK callbacks to the caller's listener, skipping them when the listener is null.
 * Reward videos play as soon as they load, and splash views are placed into the caller's
 * container.
 */
package com.dorrotro.lib.ads.unionsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.dorrotro.lib.ads.orchard.osdk.OAdsCSJUtils;
import com.dorrotro.lib.ads.utils.UIUtils;
import com.dorrotro.lib.libraryname.R;
import com.dorrotro.lib.log.LogUtil;

import java.util.List;

/**
 * description: 广告联盟类
 */
public class UnionSdkManager {

    private static final String TAG = "UnionSdkManager";

    /**
     * Used only as the load timeout for loadSplashAd; the SDK's onTimeout for that load is
     * forwarded as onAdTimeOut.
     */
    private static final int AD_TIME_OUT = 3000;

    /**
     * Read only inside buildConfig, so changing it after init has built the config has no effect
     * on the running SDK.
     */
    private static boolean isDebug = false;

    /**
     * Created lazily by getInstance; the constructor is private, so this is the only instance
     * handed out.
     */
    private static UnionSdkManager instance;

    /**
     * Overwritten on every showBannerAd and showRewardVideo call, while splash and feed loads use
     * their own local TTAdNative instead.
     */
    private TTAdNative mTTAdNative;
    private TTRewardVideoAd mttRewardVideoAd;

    /**
     * The outer null check avoids locking once the instance exists, and the inner check stops two
     * threads that both saw null from each creating an instance.
     */
    public static UnionSdkManager getInstance() {
        if (instance == null) {
            synchronized (UnionSdkManager.class) {
                if (instance == null) {
                    instance = new UnionSdkManager();
                }
            }
        }
        return instance;
    }

    private UnionSdkManager() {

    }

    /**
     * 穿山甲ADSDK初始化
     *
     * @param context
     */
    public static void init(Context context, final String appId, boolean onlyWifi) {
        // sInit only becomes true in the success callback and is reset to false on failure, so a
        // later init call after a failed start tries again.
        if (!OAdsCSJUtils.sInit) {
            // The config is built here, at call time, so it uses whatever isDebug holds at this
            // point.
            TTAdSdk.init(context, buildConfig(context, appId, onlyWifi),
                    new TTAdSdk.InitCallback() {
                        @Override
                        public void success() {
                            OAdsCSJUtils.sInit = true;
                        }

                        @Override
                        public void fail(int code, String msg) {
                            OAdsCSJUtils.sInit = false;
                        }
                    });
        }
    }

    /**
     * 开启debug
     *
     * @param debug
     */
    public static void setDebug(boolean debug) {
        // Static and shared, so it applies to the next buildConfig call, whichever caller makes
        // it.
        isDebug = debug;
    }

    /**
     * appName is read from R.string.app_name, so the context must have the app's resources.
     * onlyWifi limits direct downloads to Wi-Fi; otherwise Wi-Fi and 4G are both passed.
     */
    private static TTAdConfig buildConfig(Context context, final String appId, boolean onlyWifi) {
        // Builds a new config on each call; the numeric theme value is passed through to the SDK
        // as it stands.
        return new TTAdConfig.Builder()
                .appId(appId)
                .useTextureView(true) //使用TextureView控件播放视频
                .appName(context.getResources().getString(R.string.app_name))
                .titleBarTheme(1)
                .allowShowNotify(true) //是否允许sdk展示通知栏提示
                .allowShowPageWhenScreenLock(true) //是否在锁屏场景支持展示广告落地页
                .debug(isDebug) //测试阶段打开，可以通过日志排查问题
                .directDownloadNetworkType(onlyWifi ? new int[]{4} : new int[]{4, 5}) //允许直接下载的网络状态集合
                .supportMultiProcess(false)//是否支持多进程，true支持 false 不支持
                .build();
    }


    /**
     * 根据屏幕宽度计算UnifiedBannerAd的尺寸，高度为宽度的1/6.4
     *
     * @param activity
     * @return
     */
    private FrameLayout.LayoutParams getUnifiedBannerLayoutParams(Activity activity) {
        // Receives the display size in pixels from the Activity's window manager.
        Point size = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(size);
        // The float cast avoids integer division before rounding; for example, width 1080 gives
        // 1080 / 6.4 = 168.75, rounded to 169, and width 720 gives 112.5, rounded to 113.
        return new FrameLayout.LayoutParams(size.x, Math.round((float) size.x / 6.4F));
    }

    /**
     * 展示Banner广告
     *
     * @param activity            Activity
     * @param codeId              广告位id
     * @param unionBannerAdListener banner广告回调
     */
    public void showBannerAd(final Activity activity, final String codeId, final UnionBannerAdListener unionBannerAdListener) {
        // The SDK manager is fetched on every call, so init must have run earlier in the process.
        TTAdManager m_adManager = TTAdSdk.getAdManager();
        LogUtil.d("穿山甲SDK version:{}", m_adManager.getSDKVersion());
        //申请SDK所需权限
        m_adManager.requestPermissionIfNecessary(activity);
        // Replaces the shared field with a native bound to this Activity.
        mTTAdNative = m_adManager.createAdNative(activity);

        // The 640 x 100 image size keeps the same 6.4 width-to-height ratio used by
        // getUnifiedBannerLayoutParams.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId) //广告位id
                .setSupportDeepLink(true)
                .setImageAcceptedSize(640, 100)
                .build();
        //请求广告，调用横幅广告异步请求接口
        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // SDK load errors pass through with their code and message unchanged.
                if (unionBannerAdListener != null) {
                    unionBannerAdListener.onError(code, message);
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty list returns silently, so the caller receives neither onError
                // nor a loaded ad.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                if (unionBannerAdListener != null) {
                    // Only the first ad is forwarded, and any further ads in the list are dropped.
                    unionBannerAdListener.onNativeExpressAdLoad(ads.get(0));
                }
            }
        });
    }

    /**
     * 展示激励视频
     *
     * @param activity
     * @param codeId
     * @param userId
     * @param unionRewardVideoAdListener
     */
    public void showRewardVideo(final Activity activity, final String codeId, final String userId, final UnionRewardVideoAdListener unionRewardVideoAdListener) {

        // Same setup as showBannerAd: SDK manager, permission request, and a native bound to this
        // Activity stored in the shared field.
        TTAdManager m_adManager = TTAdSdk.getAdManager();
        LogUtil.d("穿山甲SDK version:{}", m_adManager.getSDKVersion());
        //申请SDK所需权限
        m_adManager.requestPermissionIfNecessary(activity);
        mTTAdNative = m_adManager.createAdNative(activity);

        // The slot carries the caller's userId and a 1080 x 1920 image size; the numeric
        // orientation value is passed through as it stands.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId) //广告位id
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setUserID(userId)
                .setOrientation(1)
                .build();
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // The message is logged, then forwarded as onLoadError so the caller can tell a
                // load failure from a playback error.
                LogUtil.d(message);
                if (unionRewardVideoAdListener != null) {
                    unionRewardVideoAdListener.onLoadError(code, message);
                }
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                LogUtil.d("rewardVideoAd loaded");
                // Plays immediately on load instead of waiting for the cached callbacks, which
                // only log or do nothing.
                realShowRewardVideo(activity, ad, unionRewardVideoAdListener);
            }

            @Override
            public void onRewardVideoCached() {
                LogUtil.d("rewardVideoAd video cached");
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
            }
        });
    }

    /**
     * A null ad does nothing and notifies no one, so the caller gets neither a load error nor any
     * show events.
     */
    private void realShowRewardVideo(Activity activity, TTRewardVideoAd ad, final UnionRewardVideoAdListener unionRewardVideoAdListener) {
        if (ad != null) {
            // The interaction listener is set before showRewardVideoAd is called, so it is already
            // in place for the show events of this playback.
            ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                @Override
                public void onAdShow() {
                    LogUtil.d("rewardVideoAd show");
                    if (unionRewardVideoAdListener != null) {
                        unionRewardVideoAdListener.onAdShow();
                    }
                }

                @Override
                public void onAdVideoBarClick() {
                    LogUtil.d("rewardVideoAd bar click");
                    if (unionRewardVideoAdListener != null) {
                        unionRewardVideoAdListener.onAdVideoBarClick();
                    }
                }

                @Override
                public void onAdClose() {
                    LogUtil.d("rewardVideoAd close");
                    if (unionRewardVideoAdListener != null) {
                        unionRewardVideoAdListener.onAdClose();
                    }
                }

                @Override
                public void onVideoComplete() {
                    LogUtil.d("rewardVideoAd complete");
                    if (unionRewardVideoAdListener != null) {
                        unionRewardVideoAdListener.onVideoComplete();
                    }
                }

                @Override
                public void onVideoError() {
                    LogUtil.d("rewardVideoAd error");
                    if (unionRewardVideoAdListener != null) {
                        unionRewardVideoAdListener.onVideoError();
                    }
                }

                @Override
                public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int code, String msg) {
                    // Only the verify flag, amount and name are logged and forwarded; the SDK's
                    // extra code and msg are dropped.
                    LogUtil.d("verify:" + rewardVerify + " amount:" + rewardAmount +
                            " name:" + rewardName);
                    if (unionRewardVideoAdListener != null) {
                        unionRewardVideoAdListener.onRewardVerify(rewardVerify, rewardAmount, rewardName);
                    }
                }

                @Override
                public void onSkippedVideo() {
                    // Skips are only logged, and the library listener has no method for them.
                    LogUtil.d("rewardVideoAd has onSkippedVideo");
                }

                @Override
                public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {

                }
            });
            //在获取到广告后展示
            ad.showRewardVideoAd(activity);
        }
    }

    /**
     * 展示开屏广告
     *
     * @param activity
     * @param codeId
     * @param container
     * @param unionSplashAdListener
     */
    public void showSplashAd(final Activity activity, final String codeId, final ViewGroup container, final UnionSplashAdListener unionSplashAdListener) {

        // The expected express view size is in dp, width from the screen width in dp and height
        // from the screen height converted from pixels by UIUtils.px2dip.
        float expressViewWidth = UIUtils.getScreenWidthDp(activity);
        // The image size, by contrast, is given in raw pixels for the full screen.
        int width = UIUtils.getScreenWidthInPx(activity);
        int height =  UIUtils.getScreenHeight(activity);
        float expressViewHeight = UIUtils.px2dip(activity, height);

        AdSlot slot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight) //设置期望模板广告view的size,单位dp
                .setImageAcceptedSize(width, height)
                .build();

        TTAdManager ttAdManager = TTAdSdk.getAdManager();
        // Uses a local native rather than the shared field, and, unlike banner and reward,
        // requests no permissions first.
        TTAdNative ttAdNative = ttAdManager.createAdNative(activity);

        // AD_TIME_OUT bounds this load, and if it elapses the SDK's onTimeout is forwarded as
        // onAdTimeOut.
        ttAdNative.loadSplashAd(slot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                if (unionSplashAdListener != null) {
                    unionSplashAdListener.onAdError(code, message);
                }
            }

            @Override
            public void onTimeout() {
                if (unionSplashAdListener != null) {
                    unionSplashAdListener.onAdTimeOut();
                }
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ttSplashAd) {
                // A null splash ad returns without calling the listener at all.
                if (ttSplashAd == null) {
                    return;
                }
                if (unionSplashAdListener != null) {
                    // onAdLoad fires before the view is checked, so a caller can receive onAdLoad
                    // followed by onAdLoadFail.
                    unionSplashAdListener.onAdLoad();
                }

                View view = ttSplashAd.getSplashView();
                // 把SplashView 添加到ViewGroup中,
                if (view != null && container != null) {
                    // Clears earlier children so the container holds only this splash view.
                    container.removeAllViews();
                    container.addView(view);
                } else {
                    if (unionSplashAdListener != null) {
                        // Fires when either the splash view or the container is null; the
                        // interaction listener below is still attached in that case.
                        unionSplashAdListener.onAdLoadFail();
                    }
                }
                //设置SplashView的交互监听器
                ttSplashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        if (unionSplashAdListener != null) {
                            // Each SDK interaction callback is forwarded with its view and type
                            // unchanged.
                            unionSplashAdListener.onAdClicked(view, type);
                        }
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        if (unionSplashAdListener != null) {
                            unionSplashAdListener.onAdShow(view, type);
                        }
                    }

                    @Override
                    public void onAdSkip() {
                        if (unionSplashAdListener != null) {
                            // Skip and time-over are separate callbacks, so a caller leaving the
                            // splash should handle both.
                            unionSplashAdListener.onAdSkip();
                        }
                    }

                    @Override
                    public void onAdTimeOver() {
                        if (unionSplashAdListener != null) {
                            unionSplashAdListener.onAdTimeOver();
                        }
                    }
                });
            }
        }, AD_TIME_OUT);
    }

    /**
     * 信息流广告
     *
     * @param activity
     * @param codeId
     * @param adCount
     * @param expressWidth
     * @param expressHeight
     * @param unionFeedAdListener
     */
    public void showFeedAd(Activity activity, final String codeId, int adCount, float expressWidth, float expressHeight, final UnionFeedAdListener unionFeedAdListener) {

        //创建信息流广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(adCount) //请求广告数量
                .setExpressViewAcceptedSize(expressWidth, expressHeight) //期望模板广告view的size,单位dp
                .build();

        // A native is created per call from the Activity, with no permission request and no shared
        // state.
        TTAdManager ttAdManager = TTAdSdk.getAdManager();
        TTAdNative ttAdNative = ttAdManager.createAdNative(activity);

        //请求广告，调用feed广告异步请求接口
        ttAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                if (unionFeedAdListener != null) {
                    unionFeedAdListener.onError(code, message);
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // The list goes to the caller unchecked, so unlike the banner path it may arrive
                // null or empty.
                if (unionFeedAdListener != null) {
                    unionFeedAdListener.onFeedAdLoad(ads);
                }
            }
        });

    }

}
