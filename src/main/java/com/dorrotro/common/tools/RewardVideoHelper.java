/*
 * Plays a rewarded video by walking an ordered list of ad platform entries and reports the outcome
 * to the caller's OnResultListener. The public showRewardVideo tries the first entry. Each failure
 * goes through onResult, which takes the caller's listener out of the static listenerMap and hands
 * it to the private overload, which tries the entry after the current platform. When the list runs
 * out, onSuccess(false, platform) is reported. Entries for PLATFORM_API and PLATFROM_TUIA_REWARD
 * start playback and leave the listener registered; the static onActivityResultDispatcher
 * overloads later match the request code and the registering object by identity and complete it.
 */
package com.dorrotro.common.tools;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import androidx.collection.ArrayMap;

import com.dorrotro.common.api.http.AdApi;
import com.dorrotro.common.app.BaseCompatActivity;
import com.dorrotro.common.app.BaseCompatFragment;
import com.dorrotro.common.entity.ad.RewardAdTacticsEntity;
import com.dorrotro.common.executor.net.DefaultSubscriber;
import com.dorrotro.common.manager.AdConfigManager;
import com.dorrotro.common.router.Router;
import com.dorrotro.lib.ads.entity.AdEntity;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.StringUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 激励视频帮助类
 */

public class RewardVideoHelper {
  /**
   * 自有广告平台
   */
  public static final int PLATFORM_API = 101;
  /**
   * 穿山甲激励视频
   */
  private static final int PLATFORM_CSJ_REWARD = 102;
  /**
   * MTG 互动广告
   */
  private static final int PLATFORM_MTG_INTERACTION = 104;

  /**
   * MTG 激励视频
   */
  private static final int PLATFORM_MTG_REWARD = 103;

  /**
   * 推啊激励视频
   */
  private static final int PLATFROM_TUIA_REWARD = 105;
  /**
   * 广点通激励视频
   */
  private static final int PLATFROM_GDT_REWARD = 106;

  /**
   * REQUEST_CODE results are reported as PLATFORM_API with isReward true. REQUEST_TUIA_CODE
   * results are reported as PLATFROM_TUIA_REWARD with the result's isReward extra.
   */
  private static final int REQUEST_CODE = 0x5001;
  private static final int REQUEST_TUIA_CODE = 0x5002;
  /**
   * Static, so pending listeners are shared by every helper instance. WeakReference keeps Object's
   * identity equals, so each put adds a new entry even for the same activity. For that reason
   * every lookup scans the keys and compares referents with ==.
   */
  private static Map<WeakReference<Object>, OnResultListener> listenerMap = new ArrayMap();

  /**
   * 播放激励广告
   *
   * @param activity         需要广告展示的activity
   * @param rewardAdTactics  平台策略，取第一项对应的平台播放，可参照 {@link #PLATFROM_TUIA_REWARD}
   * @param listener         结果回调
   */
  public void showRewardVideo(BaseCompatActivity activity, List<RewardAdTacticsEntity> rewardAdTactics, OnResultListener listener) {
    // A finishing or null activity gets no callback at all, and its listener is not stored.
    if (activity == null || activity.isFinishing()) {
      return;
    }
    listenerMap.put(new WeakReference(activity), listener);
    // Empty strategy: onResult removes this entry and calls the private overload with
    // PLATFORM_API. That overload sees the empty list and reports onSuccess(false, PLATFORM_API),
    // so the user gets this toast once.
    if (rewardAdTactics == null || rewardAdTactics.isEmpty()) {
      Toast.makeText(activity, "网络不给力，请稍后再试", Toast.LENGTH_LONG).show();
      onResult(activity, false, PLATFORM_API, rewardAdTactics);
      return;
    }

    // Only the first entry is tried here; later entries are reached only through failures routed
    // by onResult. Any platform other than PLATFORM_API or PLATFROM_TUIA_REWARD fails at once and
    // moves on.
    RewardAdTacticsEntity currentPlatform = rewardAdTactics.get(0);
    LogUtil.e("current reward ad platform:{} ", currentPlatform.getPlatform());
    switch (currentPlatform.getPlatform()) {
      case PLATFORM_API:
        showApiRewardVideo(activity, rewardAdTactics);
        break;
      case PLATFROM_TUIA_REWARD:
        showTuiaRewardAD(activity, currentPlatform.getUnitId(), rewardAdTactics);
        break;
      default:
        onResult(activity, false, currentPlatform.getPlatform(), rewardAdTactics);
        break;
    }
  }


  /**
   * 播放激励广告
   * 按照 List 顺序取当前平台的下一个平台播放
   *
   * @param activity         需要广告展示的activity
   * @param currentPlatform  当前平台，可参照 {@link #PLATFROM_TUIA_REWARD}
   * @param rewardAdTactics  广告平台
   * @param listener         结果回调
   */
  private void showRewardVideo(BaseCompatActivity activity, int currentPlatform, List<RewardAdTacticsEntity> rewardAdTactics, OnResultListener listener) {
    LogUtil.d("currentPlatform:{}", currentPlatform);
    if (activity == null || activity.isFinishing()) {
      return;
    }
    if (rewardAdTactics == null || rewardAdTactics.isEmpty()) {
      // none to try (the first showRewardVideo has told the user): the ad was not shown
      listener.onSuccess(false, currentPlatform);
      return;
    }

    // Finds the position of the first entry whose platform equals currentPlatform; the entry after
    // it is tried next. Example: with tactics [102, 101] and currentPlatform 102, index is 0, so
    // 101 is played through showApiRewardVideo.
    RewardAdTacticsEntity currentRewardAdTactics = null;
    int index = -1;


    for (RewardAdTacticsEntity rewardAdTacticsEntity : rewardAdTactics) {
      index++;
      if (currentPlatform == rewardAdTacticsEntity.getPlatform()) {
        currentRewardAdTactics = rewardAdTacticsEntity;
        break;
      }
    }

    // No match, or a match in the last position, ends the chain. The listener was already removed
    // by onResult, so it is called directly instead of through the map.
    if (currentRewardAdTactics == null || index >= rewardAdTactics.size() - 1) {
      // no platform left to try: the ad was not shown
      Toast.makeText(activity, "网络不给力，请稍后再试", Toast.LENGTH_LONG).show();
      listener.onSuccess(false, currentPlatform);
      return;
    }
    // Registered again because onResult took the entry out before calling here, so a further
    // failure can still find the listener.
    listenerMap.put(new WeakReference(activity), listener);
    currentRewardAdTactics = rewardAdTactics.get(index + 1);

    LogUtil.d("next platform:{}", currentRewardAdTactics.getPlatform());
    switch (currentRewardAdTactics.getPlatform()) {
      case PLATFORM_API:
        showApiRewardVideo(activity, rewardAdTactics);
        break;
      case PLATFROM_TUIA_REWARD:
        showTuiaRewardAD(activity, currentRewardAdTactics.getUnitId(), rewardAdTactics);
        break;
      default:
        onResult(activity, false, currentRewardAdTactics.getPlatform(), rewardAdTactics);
        break;
    }


  }

  /**
   * Handles every entry registered for activity. Each entry is removed before its callback; then
   * it either reports onSuccess(true, currentPlatform) or passes the listener on to try the next
   * platform. Keys are iterated over a copy because the map changes during the loop; entries whose
   * activity was collected are left for the dispatchers to drop.
   */
  private void onResult(BaseCompatActivity activity, boolean isSuccess, int currentPlatform, List<RewardAdTacticsEntity> rewardAdTactics) {
    Object activityTarget;
    OnResultListener resultListener;
    for (WeakReference<Object> key : new ArrayList<>(listenerMap.keySet())) {
      if (key == null) continue;
      activityTarget = key.get();
      if (activity != null && activity == activityTarget) {
        resultListener = listenerMap.get(key);
        if (resultListener != null) {
          listenerMap.remove(key);
          if (isSuccess) {
            resultListener.onSuccess(true, currentPlatform);
            continue;
          } else {
            showRewardVideo(activity, currentPlatform, rewardAdTactics, resultListener);
          }

        }
      }
    }

  }

  /**
   * 播放自有广告
   */
  private void showApiRewardVideo(BaseCompatActivity activity, List<RewardAdTacticsEntity> rewardAdTactics) {
    // Without a bank-video config the API platform counts as failed and the chain moves on without
    // playing anything.
    if (AdConfigManager.getInstance().getConfig().getBankVideo() == null) {
      onResult(activity, false, PLATFORM_API, rewardAdTactics);
      return;
    }
    String videoUrl = AdConfigManager.getInstance().getConfig().getBankVideo().getUrl();
    if (StringUtils.isEmpty(videoUrl)) {
      // An empty configured video URL is replaced by a fixed default address.
      videoUrl = "http://ecmb.bdimg.com/cae-legoup-video-target/ff8056ab-7409-479c-a025-fce7b94d2ca4.mp4";
    }
    LogUtil.d("videoUrl:{}", videoUrl);
    if (StringUtils.isEmpty(videoUrl)) {
      onResult(activity, false, PLATFORM_API, rewardAdTactics);
      return;
    }

    String url = AdConfigManager.getInstance().getConfig().getBankVideo().getLandingUrl();
    LogUtil.d("landingUrl:{}", url);
    // A landing URL is required; without one the API platform counts as failed.
    if (StringUtils.isEmpty(url)) {
      onResult(activity, false, PLATFORM_API, rewardAdTactics);
      return;
    }
    try {
      // If the route opens, nothing is reported here: the listener stays in listenerMap until a
      // dispatcher handles REQUEST_CODE. An exception routes to the next platform instead.
      Router.createStationWithUri(url);
    } catch (Exception e) {
      e.printStackTrace();
      onResult(activity, false, PLATFORM_API, rewardAdTactics);
    }
  }

  /**
   * 推啊视频
   *
   * @param activity        需要广告展示的activity
   * @param unitId          广告位 id
   * @param rewardAdTactics 广告平台
   */
  private void showTuiaRewardAD(BaseCompatActivity activity, String unitId, List<RewardAdTacticsEntity> rewardAdTactics) {
    // Requests an ad with argument 1 and only logs its landing URL. The listener stays registered
    // for the REQUEST_TUIA_CODE branch of onActivityResultDispatcher.
    new AdApi().getTuiAAd(1).subscribe(new DefaultSubscriber<AdEntity>() {
      @Override
      public void onNext(AdEntity data) {
        super.onNext(data);
        LogUtil.e("tuia_url:" + data.getEffect().getLandingUrl());
      }
    });
  }

  /**
   * 事件派发给对应的 Fragment 的监听
   *
   * @param fragment               注册了监听的 Fragment
   * @param requestCode            请求码
   * @param resultCode             结果码
   * @param data                   结果数据
   */
  public static void onActivityResultDispatcher(BaseCompatFragment fragment, int requestCode, int resultCode, Intent data) {
    // Only REQUEST_CODE is handled for fragments, and only an entry whose referent is this
    // fragment object is answered.
    if (REQUEST_CODE != requestCode || listenerMap.isEmpty()) return;
    onRealResultDispatcher(fragment, requestCode, resultCode, data);
  }

  /**
   * 事件派发给对应的 Activity 的监听
   *
   * @param activity               注册了监听的 Activity
   * @param requestCode            请求码
   * @param resultCode             结果码
   * @param data                   结果数据
   */
  public static void onActivityResultDispatcher(BaseCompatActivity activity, int requestCode, int resultCode, Intent data) {
    // This branch always returns, so REQUEST_TUIA_CODE never reaches onRealResultDispatcher. With
    // null data, every entry for any activity is removed without a callback.
    if (REQUEST_TUIA_CODE == requestCode && !listenerMap.isEmpty()) {
      for (WeakReference<Object> key : new ArrayList<>(listenerMap.keySet())) {
        if (key == null || data == null) {
          listenerMap.remove(key);
          continue;
        }
        LogUtil.e("tuia result------>" + data.getBooleanExtra("isReward", false));
        Object activityTarget = key.get();
        if (activityTarget == null) {
          listenerMap.remove(key);
          continue;
        }
        if (activity == activityTarget) {
          OnResultListener resultListener = listenerMap.get(key);
          if (resultListener != null) {
            // RESULT_OK reports the isReward extra, which is false when the extra is absent; any
            // other result code calls onError(null).
            if (Activity.RESULT_OK == resultCode) {
              boolean isReward = data.getBooleanExtra("isReward", false);
              LogUtil.d("onRealResultDispatcher onSuccess");
              resultListener.onSuccess(isReward, PLATFROM_TUIA_REWARD);
            } else {
              LogUtil.d("onRealResultDispatcher onError null");
              resultListener.onError(null);
            }
          }
          listenerMap.remove(key);
        }
      }
      return;
    }
    if (REQUEST_CODE != requestCode || listenerMap.isEmpty()) return;

    onRealResultDispatcher(activity, requestCode, resultCode, data);
  }


  /**
   * Drops entries whose key or referent is gone, then answers and removes each entry matching
   * activity. RESULT_OK gives onSuccess(true, PLATFORM_API), and anything else gives
   * onError(null). A matching entry is removed even when its listener is null.
   */
  private static void onRealResultDispatcher(Object activity, int requestCode, int resultCode, Intent data) {
    Object activityTarget;
    OnResultListener resultListener;
    for (WeakReference<Object> key : new ArrayList<>(listenerMap.keySet())) {
      if (key == null) {
        listenerMap.remove(key);
        continue;
      }
      activityTarget = key.get();
      if (activityTarget == null) {
        listenerMap.remove(key);
        continue;
      }
      if (activity == activityTarget) {
        resultListener = listenerMap.get(key);
        if (resultListener != null) {
          if (Activity.RESULT_OK == resultCode) {
            LogUtil.d("onRealResultDispatcher onSuccess");
            resultListener.onSuccess(true, PLATFORM_API);
          } else {
            LogUtil.d("onRealResultDispatcher onError null");
            resultListener.onError(null);
          }
        }
        listenerMap.remove(key);
      }
    }
  }


  /**
   * 创建统计上报数据
   *
   * @param platform 广告平台
   * @return 上报数据
   */
  public static HashMap<String, String> createUmengReportInfo(int platform) {
    // Example: platform 105 yields a map with the single pair platform -> "105".
    HashMap report = new HashMap<>();
    report.put("platform", String.valueOf(platform));
    return report;
  }


  /**
   * onSuccess doubles as the failure path of the fallback chain: an exhausted strategy is reported
   * as onSuccess(false, platform). onError(null) comes only from the result dispatchers on a
   * non-OK result code.
   */
  public interface OnResultListener {
    /**
     * 广告播放结束
     *
     * @param isReward 是否奖励
     * @param platformInt 广告平台
     */
    void onSuccess(boolean isReward, int platformInt);

    /**
     * 播放错误
     *
     * @param msg 错误信息
     */
    void onError(String msg);
  }
}
