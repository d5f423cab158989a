/*
 * Uploads a photo with an upload token and emits the parsed ImageResult as an Observable. A
 * logged-in user's token is read from the app cache and decrypted. When none is available, one is
 * fetched from the user-token endpoint (or the guest endpoint when logged out), and the user token
 * is cached until its expiry. A fetched token leads to uploading a resized copy of the photo. A
 * cached token leads to uploading the file as given. Any upload error clears the cached token
 * keys, so the next call fetches a new token.
 */
package com.ixvirio.app.feature.forum.repository;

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
import com.dorrotro.lib.uploader.UploadResponse;
import com.dorrotro.lib.uploader.impl.qiniu.QNRequest;
import com.dorrotro.lib.uploader.listener.SimpleUploadListener;
import com.dorrotro.lib.utils.StringUtils;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class FlutterApi extends UploadTokenApi {

    public Observable<ImageResult> uploadGardenPhoto(final String photo) {
        // Stays null when logged out, so guests never reuse a cached token and always fetch a new
        // one.
        String data = null;
        if (AccountManager.isLogin()) {
            data = AppTools.getAppCache().getString("user_upload_tokenhuodong", "");
        }
        String token = null;
        if (!StringUtils.isEmpty(data)) {
            token = XCrypto.decrypt(data);
        }
        if (StringUtils.isEmpty(token)) {
            if (AccountManager.isLogin()) {
                return getUploadUserToken("huodong").flatMap(new Func1<String, Observable<ImageResult>>() {
                    @Override
                    public Observable<ImageResult> call(String result) {
                        String token = "";
                        try {
                            JSONObject json = new JSONObject(result);
                            token = json.optString("upload_token", "");
                            // The cache lifetime is the token's next_updated_at minus the adjusted
                            // current time in seconds. For example, 1000 minus 400 gives 600
                            // seconds.
                            int maxDuration = (int) (json.optLong("next_updated_at", 0) - TimeTools.getAdjustCurrentSeconds());
                            // A lifetime of zero or less means the token is not cached but is
                            // still used for this upload.
                            if (maxDuration > 0) {
                                AppTools.getAppCache().put("user_upload_tokenhuodong", XCrypto.encrypt2local(token), maxDuration);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        return uploadFile(photo, token, true);
                    }
                }).subscribeOn(Schedulers.from(AppTools.getAppExecutors().networkIO()));
            } else {
                return getUploadGuestToken().flatMap(new Func1<String, Observable<ImageResult>>() {
                    @Override
                    public Observable<ImageResult> call(String result) {
                        String token = "";
                        try {
                            JSONObject json = new JSONObject(result);
                            token = json.optString("upload_token", "");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Guest tokens are used once and are not written to the cache here.
                        return uploadFile(photo, token, true);
                    }
                }).subscribeOn(Schedulers.from(AppTools.getAppExecutors().networkIO()));
            }
        } else {
            // With a cached token the photo is uploaded without resizing.
            return uploadFile(photo, token, false);
        }
    }

    /**
     * Does its work on the network IO executor and delivers results on the main thread. The upload
     * only starts when something subscribes.
     */
    private Observable<ImageResult> uploadFile(final String photo, final String token, final boolean resizePath) {
        LogUtil.d("photo:{} compress:{}", photo, resizePath);
        return Observable.create(new Observable.OnSubscribe<ImageResult>() {
            @Override
            public void call(final Subscriber<? super ImageResult> subscriber) {
                // With an empty photo or token the observable terminates with an error and
                // emits no result.
                if (StringUtils.isEmpty(photo) || StringUtils.isEmpty(token)) {
                    subscriber.onError(new Exception("empty photo or token"));
                    return;
                }
                String imgPath = photo;
                if (resizePath) {
                    // The temporary file is named by the current time in milliseconds, in the
                    // image cache folder.
                    String pathTemp = AppTools.getImageCachePath() + File.separator + System.currentTimeMillis();
                    ImageTools.resizeImageExByConfig(photo, pathTemp);
                    imgPath = pathTemp;
                }
                QNRequest request = new QNRequest();
                request.setFile(imgPath);
                // An Integer.MAX_VALUE threshold is set on the request.
                request.setThreshold(Integer.MAX_VALUE);
                request.setToken(token);
                // The server address is looked up by the key "qiniuURL" from the HTTP executor.
                request.setServerUrl(AppTools.getNetExecutors().getHttpExecutor().getServerAddress("qiniuURL"));
                UploadManager.getInstance().uploadAsync(request, new SimpleUploadListener() {
                    @Override
                    public void onStart(String requestId) {
                        super.onStart(requestId);
                        subscriber.onStart();
                    }

                    @Override
                    public void onCancel(String requestId) {
                        super.onCancel(requestId);
                        if (resizePath) new File(requestId).delete();
                        subscriber.onError(new Exception("cancel " + requestId));
                    }

                    @Override
                    public void onError(String requestId, UploadException e) {
                        super.onError(requestId, e);
                        if (resizePath) new File(requestId).delete();
                        subscriber.onError(e);
                        // All four cached token keys are removed, not only the one used, so every
                        // later upload fetches a new token.
                        AppTools.getAppCache().remove("user_upload_tokenavatar");
                        AppTools.getAppCache().remove("user_upload_tokenhuodong");
                        AppTools.getAppCache().remove("user_upload_tokencouple_photo");
                        AppTools.getAppCache().remove("guest_upload_token");
                    }

                    @Override
                    public void onSuccess(String requestId, UploadResponse response) {
                        super.onSuccess(requestId, response);
                        // The result is emitted once and then the stream completes, so a
                        // subscriber gets exactly one ImageResult on success.
                        ImageResult result = response.parseImageResult();
                        if (resizePath) new File(requestId).delete();
                        subscriber.onNext(result);
                        subscriber.onCompleted();
                    }
                }, null);
            }
        }).subscribeOn(Schedulers.from(AppTools.getAppExecutors().networkIO())).observeOn(Schedulers.from(AppTools.getAppExecutors().mainThread()));
    }
}
