/*
 * Fetches the couple-info record from the love_track endpoint as an RxJava 1 Observable and maps
 * the JSON reply to a HomeMainCoupleInfoEntity. Nothing is sent until subscription. Each subscribe
 * builds a JSON GET request and queues it, and the anonymous JsonObjectResponse callback then ends
 * the subscriber with either onNext plus onCompleted or a single onError. On success the "data"
 * object is parsed with the inherited Gson, and when present its last_update_ts is stored in
 * UserConfigRepository. Both HTTP failures and failures inside the payload end in onError with a
 * BaseApiException.
 */
package com.ixvirio.app.data.net.base;

import android.content.Context;

import com.dorrotro.lib.log.LogUtil;
import com.ixvirio.app.data.entity.home.main.HomeMainCoupleInfoEntity;
import com.ixvirio.app.data.exception.BaseApiException;
import com.ixvirio.app.data.net.AppsBaseApi;
import com.ixvirio.app.data.net.HttpErrorProcessProxy;
import com.ixvirio.app.data.net.XeaHttpParamsProcessor;
import com.ixvirio.app.data.repository.UserConfigRepository;
import com.ixvirio.app.net.http.base.HttpErrorInfo;
import com.ixvirio.app.net.http.base.response.JsonObjectResponse;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;

public class CoupleInfoApi extends AppsBaseApi {

    /**
     * Set by field injection after construction (see CoupleInfoApi_MembersInjector), so it is null
     * inside the constructor. It is read only on the success path, when the reply carries
     * last_update_ts.
     */
    @Inject
    protected UserConfigRepository mUserConfigRepository;

    @Inject
    public CoupleInfoApi(Context context, XeaHttpParamsProcessor xeaHttpParamsProcessor, HttpErrorProcessProxy httpErrorProcessProxy) {
        super(context, xeaHttpParamsProcessor, httpErrorProcessProxy);
    }

    public Observable<HomeMainCoupleInfoEntity> getCoupleInfo() {
        return Observable.create(new Observable.OnSubscribe<HomeMainCoupleInfoEntity>() {
            @Override
            public void call(final Subscriber<? super HomeMainCoupleInfoEntity> subscriber) {
                // The URL is built per subscription and captured by both callbacks, which hand it
                // to createHttpErrorInfo or transformHttpError when a request fails.
                String url = creatorUrl("love_track/v1/our_couple_info");
                LogUtil.d("getCoupleInfo:call {}", url);
                subscriber.onStart();
                JsonObjectResponse response = new JsonObjectResponse(mContext) {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        super.onSuccess(jsonObject);
                        // A null body is handled like any other failure: onError with a
                        // BaseApiException that has no error info.
                        if (jsonObject != null) {
                            LogUtil.d("getCoupleInfo: {} ",jsonObject.toString());
                            // Only an envelope that passes the inherited isSuccess check and has a
                            // non-null "data" object produces a value. A successful envelope
                            // without "data" still ends in a plain onError.
                            if (CoupleInfoApi.this.isSuccess(jsonObject)) {
                                JSONObject dataJsonObj = jsonObject.optJSONObject("data");
                                if (dataJsonObj != null) {
                                    HomeMainCoupleInfoEntity homeMainCoupleInfoEntity = CoupleInfoApi.this.mGson.fromJson(dataJsonObj.toString(), HomeMainCoupleInfoEntity.class);
                                    // The timestamp is saved only when the key exists, so a reply
                                    // without it leaves the stored setting untouched. optLong
                                    // yields 0 if the value cannot be read as a number, and that 0
                                    // is then stored.
                                    if (dataJsonObj.has("last_update_ts")) {
                                        long nextUpdateTs = dataJsonObj.optLong("last_update_ts");
                                        LogUtil.d("next_update_ts {}", nextUpdateTs);
                                        CoupleInfoApi.this.mUserConfigRepository.setLong("home_main_couple_info_next_update_ts", nextUpdateTs);
                                    }
                                    // The timestamp is written before the entity is emitted and
                                    // the stream completes.
                                    subscriber.onNext(homeMainCoupleInfoEntity);
                                    subscriber.onCompleted();
                                } else {
                                    subscriber.onError(new BaseApiException());
                                    LogUtil.e("getCoupleInfo: onError");
                                }
                            } else {
                                // A failed envelope that carries an "error" key is turned into
                                // HttpErrorInfo by createHttpErrorInfo, with the subscriber held
                                // only weakly. Without that key the subscriber gets a bare
                                // BaseApiException.
                                if (jsonObject.has("error")) {
                                    subscriber.onError(new BaseApiException(CoupleInfoApi.this.createHttpErrorInfo(url, new WeakReference<Subscriber>(subscriber), jsonObject, false)));
                                    LogUtil.e("getCoupleInfo: has error");
                                } else {
                                    subscriber.onError(new BaseApiException());
                                    LogUtil.e("getCoupleInfo: onError");
                                }
                            }
                        } else {
                            subscriber.onError(new BaseApiException());
                            LogUtil.e("getCoupleInfo:  ");
                        }
                    }

                    @Override
                    public void onError(HttpErrorInfo error) {
                        super.onError(error);
                        // Transport-level failures go through transformHttpError with the same URL
                        // and a weakly held subscriber, and reach the subscriber wrapped in a
                        // BaseApiException.
                        subscriber.onError(new BaseApiException(CoupleInfoApi.this.transformHttpError(url, new WeakReference<Subscriber>(subscriber), error, false)));
                        LogUtil.e("getCoupleInfo: {} ", error.getMsg());
                    }
                };
                // The response callback is attached before build(), so results come back through
                // onSuccess or onError rather than from call(). startInQueue receives the
                // configuration from createConfigure().
                createRequestBuilder().url(url).response(response).get().mediaType("application/json; charset=utf-8").build().startInQueue(createConfigure());
            }
        });
    }
}
