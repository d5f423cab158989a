/*
 * Uploads chat images and voice files to a Qiniu storage server through UploadManager, wrapping
 * each upload in an RxJava Observable. Both public entry points first look for a cached, encrypted
 * upload token stored under "user_upload_token" plus the user id. When none is found, they fetch a
 * user token (logged in) or a guest token (not logged in) with the inherited UploadTokenApi calls,
 * cache only the user token for its remaining lifetime, and then run the private upload method.
 * Uploads run on the network IO executor and report on the main thread executor. An
 * UploadException clears the cached token, so the next call fetches a fresh one.
 */
package com.ixvirio.app.xlove.chat.api;

import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.api.http.UploadTokenApi;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.common.tools.ImageTools;
import com.dorrotro.common.tools.TimeTools;
import com.dorrotro.lib.crypto.XCrypto;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.uploader.ImageResult;
import com.dorrotro.lib.uploader.UploadException;
import com.dorrotro.lib.uploader.UploadManager;
import com.dorrotro.lib.uploader.UploadRequest;
import com.dorrotro.lib.uploader.UploadResponse;
import com.dorrotro.lib.uploader.VideoResult;
import com.dorrotro.lib.uploader.impl.qiniu.QNRequest;
import com.dorrotro.lib.uploader.listener.SimpleUploadListener;
import com.dorrotro.lib.utils.StringUtils;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class UploadMediaApi extends UploadTokenApi {

    /**
     * Volatile so that the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    public static volatile UploadMediaApi sInstance = null;

    /**
     * The first null check skips the class lock once the instance exists; the second check, inside
     * the lock, stops two threads that both saw null from each creating an instance.
     */
    public static UploadMediaApi getInstance() {
        if (sInstance == null) {
            synchronized (UploadMediaApi.class) {
                if (sInstance == null) {
                    sInstance = new UploadMediaApi();
                }
            }
        }
        return sInstance;
    }

    public UploadMediaApi() {

    }

    /**
     * Emits one ImageResult for the compressed upload of the image at photo. The cached token is
     * read when this method runs, not when the returned Observable is subscribed.
     */
    public Observable<ImageResult> uploadChatMedia(final String photo, final String userId) {

        String token = null;
        // Only logged-in users have a cached token; for guests, token stays null and the guest
        // branch below is taken.
        if (AccountManager.isLogin()) {
            token = AppTools.getAppCache().getString("user_upload_token" + userId, "");
        }

        // The cached value is stored encrypted with encrypt2local, so it is decrypted before use.
        if (!StringUtils.isEmpty(token)) {
            LogUtil.d("data : {}", token);
            token = XCrypto.decrypt(token);
        }

        Observable<ImageResult> observable;
        // Empty here means there was no cached token, or the cached one decrypted to an empty
        // string, so a fresh token is requested.
        if (StringUtils.isEmpty(token)) {
            if (AccountManager.isLogin()) {
                observable = getUploadUserToken(userId)
                        .flatMap(result -> {
                            String newToken = "";
                            // If parsing fails, the error is only printed, and newToken stays ""
                            // when it is passed to uploadFile.
                            try {
                                // The response is read as JSON with upload_token and
                                // next_updated_at fields; a missing field falls back to "" or 0.
                                JSONObject data = new JSONObject(result);
                                //token
                                newToken = data.optString("upload_token", "");
                                //remaining time
                                int remainSeconds = (int) (data.optLong("next_updated_at", 0) - TimeTools.getAdjustCurrentSeconds());
                                // next_updated_at is compared, in seconds, with the adjusted
                                // current time. For example, a value of 1000 with a current time
                                // of 940 gives 60, so the token is cached for 60 seconds. A
                                // missing value gives 0 minus now, which is negative, so nothing
                                // is cached.
                                if (remainSeconds > 0) {
                                    //cache token
                                    AppTools.getAppCache().put("user_upload_token" + userId, XCrypto.encrypt2local(newToken), remainSeconds);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // Runs inside flatMap, so the upload starts only after the token
                            // response arrives; every image path here passes compress as true.
                            return uploadFile(photo, newToken, true);
                        }).subscribeOn(Schedulers.from(AppTools.getAppExecutors().networkIO()));
            } else {
                // Guest tokens are never written to the cache, so each guest upload fetches a new
                // token.
                observable = getUploadGuestToken()
                        .flatMap(result -> {
                            String newToken = "";
                            try {
                                JSONObject data = new JSONObject(result);
                                newToken = data.optString("upload_token", "");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            return uploadFile(photo, newToken, true);
                        }).subscribeOn(Schedulers.from(AppTools.getAppExecutors().networkIO()));
            }
        } else {
            // A cached token is used directly, without a network call for a token.
            observable = uploadFile(photo, token, true);
        }

        if (AccountManager.isLogin()) {
            observable = observable.doOnError(e -> {
                // Only an UploadException from the uploader clears the cache. The "empty photo or
                // upload token" error and the cancel error are plain Exceptions and leave the
                // cached token in place.
                if (e instanceof UploadException) {
                    AppTools.getAppCache().remove("user_upload_token" + userId);
                }
            });
        }
        return observable;
    }

    /**
     * Wraps one asynchronous UploadManager upload in an Observable that either emits a single
     * result and then completes, or emits one error. The work in call runs on the network IO
     * executor, and events are delivered on the main thread executor.
     */
    private Observable<ImageResult> uploadFile(final String photo, final String token, final boolean compress) {
        LogUtil.d("photo:{} compress:{}", photo, compress);
        return Observable.create(new Observable.OnSubscribe<ImageResult>() {
            @Override
            public void call(Subscriber<? super ImageResult> subscriber) {
                // Checked at subscribe time. An empty token left by a failed JSON parse ends here
                // with this error instead of an upload attempt.
                if (StringUtils.isEmpty(photo) || StringUtils.isEmpty(token)) {
                    subscriber.onError(new Exception("empty photo or upload token"));
                    return;
                }
                String filePath = photo;
                // The resized copy goes to a new path in the image cache directory, named by the
                // current time in milliseconds. That copy, not photo, is what gets uploaded.
                if (compress) {
                    filePath = AppTools.getImageCachePath() + File.separator + System.currentTimeMillis();
                    ImageTools.resizeImageExByConfig(photo, filePath);
                }

                UploadRequest request = new QNRequest();
                request.setFile(filePath);
                request.setThreshold(Integer.MAX_VALUE);

                ((QNRequest) request).setToken(token);
                ((QNRequest) request).setServerUrl(AppTools.getNetExecutors().getHttpExecutor().getServerAddress("qiniuURL"));

                UploadManager.getInstance().uploadAsync(request, new SimpleUploadListener() {
                    @Override
                    public void onStart(String filePath) {
                        super.onStart(filePath);
                        // Forwards the uploader's start event to subscriber.onStart.
                        subscriber.onStart();
                    }

                    @Override
                    public void onCancel(String filePath) {
                        super.onCancel(filePath);
                        // When compress is true, each terminal callback deletes the file at the
                        // path the listener reports.
                        if (compress) new File(filePath).delete();
                        // Cancellation is reported as an error, so subscribers see no separate
                        // cancel event.
                        subscriber.onError(new Exception("cancel " + filePath));
                    }

                    @Override
                    public void onError(String filePath, UploadException ex) {
                        super.onError(filePath, ex);
                        if (compress) new File(filePath).delete();
                        subscriber.onError(ex);
                    }

                    @Override
                    public void onSuccess(String filePath, UploadResponse response) {
                        super.onSuccess(filePath, response);
                        // Parsed before the temporary file is deleted.
                        ImageResult imageResult = response.parseImageResult();
                        if (compress) new File(filePath).delete();
                        subscriber.onNext(imageResult);
                        subscriber.onCompleted();
                    }
                }, null);

            }
        }).subscribeOn(Schedulers.from(AppTools.getAppExecutors().networkIO()))
                .observeOn(Schedulers.from(AppTools.getAppExecutors().mainThread()));

    }

    /**
     * Follows the same token lookup, caching and cache clearing as uploadChatMedia, but uploads
     * through uploadVoiceFile, which sends the file at photo without compression and emits a
     * VideoResult.
     */
    public Observable<VideoResult> uploadChatVoice(final String photo, final String userId) {

        String token = null;
        if (AccountManager.isLogin()) {
            token = AppTools.getAppCache().getString("user_upload_token" + userId, "");
        }

        if (!StringUtils.isEmpty(token)) {
            LogUtil.d("data : {}", token);
            token = XCrypto.decrypt(token);
        }

        Observable<VideoResult> observable;
        if (StringUtils.isEmpty(token)) {
            if (AccountManager.isLogin()) {
                observable = getUploadUserToken(userId)
                        .flatMap(result -> {
                            String newToken = "";
                            try {
                                JSONObject data = new JSONObject(result);
                                //token
                                newToken = data.optString("upload_token", "");
                                //remaining time
                                int remainSeconds = (int) (data.optLong("next_updated_at", 0) - TimeTools.getAdjustCurrentSeconds());
                                if (remainSeconds > 0) {
                                    //cache token
                                    AppTools.getAppCache().put("user_upload_token" + userId, XCrypto.encrypt2local(newToken), remainSeconds);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            return uploadVoiceFile(photo, newToken);
                        }).subscribeOn(Schedulers.from(AppTools.getAppExecutors().networkIO()));
            } else {
                observable = getUploadGuestToken()
                        .flatMap(result -> {
                            String newToken = "";
                            try {
                                JSONObject data = new JSONObject(result);
                                newToken = data.optString("upload_token", "");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            return uploadVoiceFile(photo, newToken);
                        }).subscribeOn(Schedulers.from(AppTools.getAppExecutors().networkIO()));
            }
        } else {
            observable = uploadVoiceFile(photo, token);
        }

        if (AccountManager.isLogin()) {
            observable = observable.doOnError(e -> {
                if (e instanceof UploadException) {
                    AppTools.getAppCache().remove("user_upload_token" + userId);
                }
            });
        }
        return observable;
    }

    /**
     * No temporary copy is made, so no callback deletes a file; the file at photo is uploaded as
     * it is.
     */
    private Observable<VideoResult> uploadVoiceFile(final String photo, final String token) {
        LogUtil.d("photo:{}", photo);
        return Observable.create(new Observable.OnSubscribe<VideoResult>() {
            @Override
            public void call(Subscriber<? super VideoResult> subscriber) {
                if (StringUtils.isEmpty(photo) || StringUtils.isEmpty(token)) {
                    subscriber.onError(new Exception("empty photo or upload token"));
                    return;
                }
                String filePath = photo;

                UploadRequest request = new QNRequest();
                request.setFile(filePath);
                request.setThreshold(Integer.MAX_VALUE);

                ((QNRequest) request).setToken(token);
                ((QNRequest) request).setServerUrl(AppTools.getNetExecutors().getHttpExecutor().getServerAddress("qiniuURL"));

                UploadManager.getInstance().uploadAsync(request, new SimpleUploadListener() {
                    @Override
                    public void onStart(String filePath) {
                        super.onStart(filePath);
                        subscriber.onStart();
                    }

                    @Override
                    public void onCancel(String filePath) {
                        super.onCancel(filePath);
                        subscriber.onError(new Exception("cancel " + filePath));
                    }

                    @Override
                    public void onError(String filePath, UploadException ex) {
                        super.onError(filePath, ex);
                        subscriber.onError(ex);
                    }

                    @Override
                    public void onSuccess(String filePath, UploadResponse response) {
                        super.onSuccess(filePath, response);

                        // The response is parsed as a VideoResult rather than an ImageResult.
                        subscriber.onNext(response.parseVideoResult());
                        subscriber.onCompleted();
                    }
                }, null);

            }
        }).subscribeOn(Schedulers.from(AppTools.getAppExecutors().networkIO()))
                .observeOn(Schedulers.from(AppTools.getAppExecutors().mainThread()));

    }
}
