package com.ixvirio.app.data.net.forum;

import android.content.Context;

import com.dorrotro.lib.utils.StringUtils;
import com.ixvirio.app.data.entity.forum.ForumUserInfoEntity;
import com.ixvirio.app.data.exception.BaseApiException;
import com.ixvirio.app.data.net.ForumBaseApi;
import com.ixvirio.app.data.net.HttpErrorProcessProxy;
import com.ixvirio.app.data.net.XeaHttpParamsProcessor;
import com.ixvirio.app.net.http.base.HttpErrorInfo;
import com.ixvirio.app.net.http.base.response.JsonObjectResponse;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;

/**
 * Forum user-profile endpoints. Every method returns an Observable whose body runs only on
 * subscription, so each subscriber queues its own request.
 */
public class ForumUserInfoApi extends ForumBaseApi {

    @Inject
    public ForumUserInfoApi(Context context, XeaHttpParamsProcessor xeaHttpParamsProcessor, HttpErrorProcessProxy httpErrorList) {
        super(context, xeaHttpParamsProcessor, httpErrorList);
    }

    /**
     * 获取用户信息
     */
    public Observable<ForumUserInfoEntity> getProfile() {
        return Observable.create(new Observable.OnSubscribe<ForumUserInfoEntity>() {
            @Override
            public void call(final Subscriber<? super ForumUserInfoEntity> subscriber) {
                String url = creatorUrl("forum/v1/user/profile");

                JsonObjectResponse response = new JsonObjectResponse(mContext) {
                    @Override
                    public void onSuccess(final JSONObject result) {
                        // The base response handling runs before anything reaches the subscriber.
                        super.onSuccess(result);
                        if (result != null) {
                            if (isSuccess(result)) {
                                JSONObject data = result.optJSONObject("data");
                                ForumUserInfoEntity infoEntity = handleData(data);
                                subscriber.onNext(infoEntity);
                                subscriber.onCompleted();
                            } else {
                                subscriber.onError(new BaseApiException());
                            }
                        }
                    }

                    @Override
                    public void onError(final HttpErrorInfo error) {
                        super.onError(error);
                        subscriber.onError(new BaseApiException(transformHttpError(url, new WeakReference<Subscriber>(subscriber), error)));
                    }
                };
                // Nothing is sent when getProfile() is called. The GET is queued only when the
                // Observable is subscribed, and subscribing twice sends two requests.
                createRequestBuilder()
                        .url(url)
                        .get()
                        .response(response)
                        .build()
                        .startInQueue(createConfigure());
            }
        });
    }

    /**
     * 注册用户信息
     */
    public Observable<ForumUserInfoEntity> register(final String nickname, final int gender) {
        // Registration always sends both fields, unlike update(), which can leave either out.
        return Observable.create(new Observable.OnSubscribe<ForumUserInfoEntity>() {
            @Override
            public void call(final Subscriber<? super ForumUserInfoEntity> subscriber) {
                String url = creatorUrl("forum/v1/user/regist");

                JsonObjectResponse response = new JsonObjectResponse(mContext) {

                    @Override
                    public void onSuccess(final JSONObject result) {
                        super.onSuccess(result);
                        if (result != null) {
                            if (isSuccess(result)) {
                                JSONObject data = result.optJSONObject("data");
                                subscriber.onNext(handleData(data));
                                subscriber.onCompleted();
                            } else {
                                // A failed response becomes onError, with the error info when it
                                // carries an "error" field. The WeakReference lets the error info
                                // refer to the subscriber without keeping it reachable.
                                if (result.has("error")) {
                                    subscriber.onError(new BaseApiException(createHttpErrorInfo(url, new WeakReference<Subscriber>(subscriber), result)));
                                } else {
                                    subscriber.onError(new BaseApiException());
                                }
                            }
                        } else {
                            // A null body is reported as a plain BaseApiException with no error
                            // info.
                            subscriber.onError(new BaseApiException());
                        }
                    }

                    @Override
                    public void onError(final HttpErrorInfo error) {
                        super.onError(error);
                        // Transport failures are mapped through transformHttpError with the same
                        // url and weak subscriber reference that server errors use.
                        subscriber.onError(new BaseApiException(transformHttpError(url, new WeakReference<Subscriber>(subscriber), error)));
                    }
                };
                Map<String, String> param = new HashMap<>();
                param.put("nickname", nickname);
                // Gender is sent as decimal text, so 1 becomes "1".
                param.put("gender", String.valueOf(gender));
                createRequestBuilder()
                        .url(url)
                        .post()
                        .response(response)
                        .params(param)
                        .build()
                        .startInQueue(createConfigure());
            }
        });
    }

    /**
     * 更新用户信息
     */
    public Observable<ForumUserInfoEntity> update(final String nickname, final int gender) {
        // This is a partial update: each field is posted only when it carries a value.
        return Observable.create(new Observable.OnSubscribe<ForumUserInfoEntity>() {
            @Override
            public void call(final Subscriber<? super ForumUserInfoEntity> subscriber) {
                String url = creatorUrl("forum/v1/user/update");

                JsonObjectResponse response = new JsonObjectResponse(mContext) {

                    @Override
                    public void onSuccess(final JSONObject result) {
                        super.onSuccess(result);
                        if (result != null) {
                            if (isSuccess(result)) {
                                JSONObject data = result.optJSONObject("data");
                                subscriber.onNext(handleData(data));
                                subscriber.onCompleted();
                            } else {
                                if (result.has("error")) {
                                    subscriber.onError(new BaseApiException(createHttpErrorInfo(url, new WeakReference<Subscriber>(subscriber), result)));
                                } else {
                                    subscriber.onError(new BaseApiException());
                                }
                            }
                        } else {
                            subscriber.onError(new BaseApiException());
                        }
                    }

                    @Override
                    public void onError(final HttpErrorInfo error) {
                        super.onError(error);
                        subscriber.onError(new BaseApiException(transformHttpError(url, new WeakReference<Subscriber>(subscriber), error)));
                    }
                };
                Map<String, String> param = new HashMap<>();

                // A null or empty nickname is left out of the request.
                if (!StringUtils.isEmpty(nickname)) {
                    param.put("nickname", nickname);
                }
                // -1 means gender is not sent. For example, update("", -1) posts an empty
                // parameter map, and update("a", 0) posts only nickname=a and gender=0.
                if (gender != -1) {
                    param.put("gender", String.valueOf(gender));
                }
                createRequestBuilder()
                        .url(url)
                        .post()
                        .response(response)
                        .params(param)
                        .build()
                        .startInQueue(createConfigure());
            }
        });
    }

    /**
     * A null "data" object yields a default-constructed entity instead of null, so callers of
     * handleData never get null back for a missing payload.
     */
    final ForumUserInfoEntity handleData(final JSONObject result) {
        ForumUserInfoEntity entity = new ForumUserInfoEntity();
        if (result != null) {
            entity = mGson.fromJson(result.toString(), ForumUserInfoEntity.class);
        }
        return entity;
    }
}
