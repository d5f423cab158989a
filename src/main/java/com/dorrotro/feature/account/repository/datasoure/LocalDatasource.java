/*
 * Turns a third-party sign-in through ShareSDK into an RxJava Observable that emits one
 * ThirdAuthData. The platform label passed in is compared with the app's QQ, WeChat and Weibo
 * string resources to pick a ShareSDK Platform, a listener is attached, and showUser starts the
 * authorization. The listener's callbacks drive the subscriber: onComplete emits the profile read
 * from the platform's PlatformDb and completes, while onError and onCancel end the stream with an
 * error. Subscription and delivery are both scheduled on the app executors' main-thread executor.
 */
package com.dorrotro.feature.account.repository.datasoure;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.utils.WechatClientNotExistException;

import com.dorrotro.common.framwork.BaseLocalDatasource;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.feature.account.R;
import com.dorrotro.feature.account.repository.entity.ThirdAuthData;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.StringUtils;
import com.dorrotro.lib.utils.ToastUtils;
import com.dorrotro.lib.utils.Utils;

import java.util.HashMap;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class LocalDatasource extends BaseLocalDatasource {
    /**
     * Delegates to the ShareSDK flow, which is built with Observable.create, so each subscription
     * starts a new authorization.
     */
    public Observable<ThirdAuthData> loginWithThirdPlatform(String platform) {
        return loginWithShareSDK(platform);
    }

    private Observable<ThirdAuthData> loginWithShareSDK(String platform) {
        LogUtil.d("loginWithShareSDK :{}", platform);
        return Observable.create(new Observable.OnSubscribe<ThirdAuthData>() {
            @Override
            public void call(Subscriber<? super ThirdAuthData> subscriber) {
                Platform sharePlatform = null;
                // Matching is against localized resource text, so the caller must pass exactly one
                // of the three login strings; any other value, null included, leaves sharePlatform
                // null.
                if (Utils.getApp().getString(R.string.account_login_qq).equals(platform)) {
                    sharePlatform = ShareSDK.getPlatform(QQ.NAME);
                } else if (Utils.getApp().getString(R.string.account_login_wechat).equals(platform)) {
                    sharePlatform = ShareSDK.getPlatform(Wechat.NAME);
                } else if (Utils.getApp().getString(R.string.account_login_weibo).equals(platform)) {
                    sharePlatform = ShareSDK.getPlatform(SinaWeibo.NAME);
                }
                if (sharePlatform != null) {
                    // The listener is attached before showUser so that the result of this request
                    // reaches this subscriber.
                    sharePlatform.setPlatformActionListener(new PlatformActionListener() {
                        @Override
                        public void onComplete(Platform thirdPlatform, int i, HashMap<String, Object> hashMap) {
                            PlatformDb db = thirdPlatform.getDb();
                            ThirdAuthData data;
                            String genderStr = db.getUserGender();
                            // Maps the gender text to a code: "m" gives 1, "f" gives 0, and any
                            // other value, null included, gives 2.
                            int gender = "m".equals(genderStr)
                                    ? 1 : "f".equals(genderStr)
                                    ? 0 : 2;
                            String unionId = db.get("union_id");
                            LogUtil.d("union_id:{}", unionId);
                            // The record is built from the db before removeAccount runs, so it
                            // holds the values of this authorization; a missing union_id becomes
                            // an empty string.
                            data = new ThirdAuthData(db.getUserId(), db.getToken(), db.getUserIcon(), db.getUserName(), "", gender,
                                    StringUtils.isEmpty(unionId) ? "" : unionId);
                            thirdPlatform.removeAccount(true);//清理当前已经授权过的Account
                            subscriber.onNext(data);
                            subscriber.onCompleted();
                            LogUtil.d("loginWithShareSDK success result:{}", data);
                        }

                        @Override
                        public void onError(Platform thirdPlatform, int i, Throwable throwable) {
                            // The stream is ended before the log and the toast; only a missing
                            // WeChat client also shows a message.
                            subscriber.onError(throwable);
                            LogUtil.e(throwable, "loginWithShareSDK error");
                            if (throwable instanceof WechatClientNotExistException) {
                                ToastUtils.showLong(R.string.ssdk_wechat_client_inavailable);
                            }
                        }

                        @Override
                        public void onCancel(Platform thirdPlatform, int i) {
                            ToastUtils.showLong("取消授权");
                            // A cancel is reported as an error, so subscribers see it through
                            // onError rather than as an empty completion.
                            subscriber.onError(new Exception("user cancel"));
                        }
                    });
                    // Starts authorization and the profile request; the outcome arrives only
                    // through the listener callbacks above.
                    sharePlatform.showUser(null);
                } else {
                    // An unrecognized platform label fails at once, without calling any SDK.
                    subscriber.onError(new Exception("platform no found"));
                }
            }
        }).subscribeOn(Schedulers.from(AppTools.getAppExecutors().mainThread()))
                .observeOn(Schedulers.from(AppTools.getAppExecutors().mainThread()));
    }

}
