/*
 * Uploads a local image in two steps. getToken yields an upload token: it serves the token from
 * the app cache, keyed by mApi, when one is present, and otherwise fetches it with a GET request.
 * uploadFile then posts the file with that token to the "qiniuURL" server address. uploadImage
 * chains the two with flatMap, so the upload only starts after a token has been emitted. setApi
 * must be called first, because mApi is both the token endpoint path and the cache key.
 */
package com.ixvirio.app.data.net;

import android.content.Context;

import com.dorrotro.common.tools.AppTools;
import com.dorrotro.common.tools.ImageTools;
import com.dorrotro.common.tools.TimeTools;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.FileUtils;
import com.dorrotro.lib.utils.Md5Utils;
import com.dorrotro.lib.utils.StringUtils;
import com.ixvirio.app.data.entity.ImageEntity;
import com.ixvirio.app.data.entity.ImageResultEntity;
import com.ixvirio.app.data.exception.BaseApiException;
import com.ixvirio.app.domain.net.http.HttpError;
import com.ixvirio.app.net.http.base.HttpErrorInfo;
import com.ixvirio.app.net.http.base.request.FileInput;
import com.ixvirio.app.net.http.base.response.GsonResponse;
import com.ixvirio.app.net.http.base.response.JsonObjectResponse;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;

/**
 * Base api for uploading images with a cached upload token.
 *
 */
public abstract class UploadBaseApi extends BaseApi {

    /**
     * Relative path of the token endpoint, and also the cache key for the token. It is null until
     * setApi runs.
     */
    String mApi;

    public UploadBaseApi(Context context,
                              XeaHttpParamsProcessor processor,
                              HttpErrorProcessProxy proxy) {
        super(context, processor, proxy);
    }

    @Override
    protected String creatorUrl(String url) {
        return AppTools.getNetExecutors().getHttpExecutor().getServerAddress("serverApiURL") + url;
    }

    /**
     * compressPhoto is called inside the lambda, so the file is only prepared once a token has
     * arrived, on the thread that delivered it. A token failure skips both compression and upload.
     */
    public Observable<ImageResultEntity> uploadImage(String imagePath, boolean compressImage) {
        return getToken()
                .flatMap(s -> uploadFile(imagePath, compressPhoto(imagePath, compressImage), s));
    }

    /**
     * Nothing runs until subscription. A cached, non-empty token is emitted synchronously and no
     * request is sent. On a miss, the request is queued and the subscriber is completed or failed
     * from the response callbacks.
     */
    protected Observable<String> getToken() {
        return Observable.create(subscriber -> {
            // mApi is read here at subscription time, so a setApi call made after creating the
            // Observable but before subscribing still applies.
            String url = creatorUrl(mApi);
            LogUtil.d("UploadBaseApi getToken");
            String uploadToken = AppTools.getAppCache().getString(mApi);
            LogUtil.d("Cache api : {} \n uploadToken :{}", mApi, uploadToken);
            // A null or empty cached value counts as a miss and triggers a network fetch.
            if (StringUtils.isEmpty(uploadToken)) {
                JsonObjectResponse response = new JsonObjectResponse(mContext) {

                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        super.onSuccess(jsonObject);
                        if (jsonObject != null) {
                            handleData(jsonObject, mApi, url, subscriber);
                        } else {
                            // A null body fails with a BaseApiException that carries no error
                            // details.
                            subscriber.onError(new BaseApiException());
                        }
                    }

                    @Override
                    public void onError(HttpErrorInfo errorInfo) {
                        super.onError(errorInfo);
                        LogUtil.e("upload_token: {}", errorInfo.getMsg());
                        // The subscriber is passed through a WeakReference when the error is
                        // transformed, and the wrapped HttpError goes downstream.
                        subscriber.onError(new BaseApiException(transformHttpError(url, new WeakReference<Subscriber>(subscriber), errorInfo)));
                    }
                };
                createRequestBuilder()
                        .url(url)
                        .get()
                        .response(response)
                        .build()
                        .startInQueue(createThreadConfigure());
            } else {
                subscriber.onNext(uploadToken);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Accepts three response shapes. A body with "data" that passes isSuccess yields
     * data.upload_token. A body with "data" that fails isSuccess errors, with details only when an
     * "error" field exists. A body without "data" is read as a flat object, and its upload_token
     * is emitted without caching.
     */
    final void handleData(JSONObject result, String api, String url, Subscriber<? super String> subscriber) {
        String uploadToken;
        if (result.has("data")) {
            if (isSuccess(result)) {
                LogUtil.d("result : {}", result);
                JSONObject jsonObject = result.optJSONObject("data");
                // optString returns an empty string when the key is missing, so an empty token can
                // be emitted here.
                uploadToken = jsonObject.optString("upload_token");
                // Only tokens that come with next_updated_at are cached. Without it, the token is
                // emitted but not stored, and the next call fetches again.
                if (jsonObject.has("next_updated_at")) {
                    long nextUpdated = jsonObject.optLong("next_updated_at");
                    // Lifetime in seconds until the server's next update. With next_updated_at
                    // 1700 and an adjusted clock of 1100, 600 is stored. A past time gives a
                    // negative value, which is stored as 0.
                    int interval = (int) (nextUpdated - TimeTools.getAdjustCurrentSeconds());
                    AppTools.getAppCache().put(api, uploadToken, interval <= 0 ? 0 : interval);
                }
                subscriber.onNext(uploadToken);
                subscriber.onCompleted();
            } else {
                if (result.has("error")) {
                    subscriber.onError(new BaseApiException(createHttpErrorInfo(url, new WeakReference<Subscriber>(subscriber), result)));
                } else {
                    subscriber.onError(new BaseApiException());
                }
            }
        } else {
            // response without a "data" wrapper
            LogUtil.d("upload_token:{}", result.optString("upload_token"));
            // No caching on this path, so every getToken call with this response shape hits the
            // network.
            subscriber.onNext(result.optString("upload_token"));
            subscriber.onCompleted();
        }
    }


    /**
     * Sends the file in multipart field "file", with the token in form parameter "token". The
     * result carries both the sent file's path and the caller's original path, so callers can
     * match results even when compressPhoto returned a cache copy.
     */
    protected Observable<ImageResultEntity> uploadFile(final String originImagePath, final File file, final String token) {
        return Observable.create(new Observable.OnSubscribe<ImageResultEntity>() {
            @Override
            public void call(Subscriber<? super ImageResultEntity> subscriber) {

                String url = AppTools.getNetExecutors().
                        getHttpExecutor().
                        getServerAddress("qiniuURL");

                // A null or missing file fails at once, without any request, using a
                // BaseApiException built from a message-only HttpErrorInfo.
                if (file != null && file.exists()) {
                    GsonResponse<ImageEntity> response = new GsonResponse<ImageEntity>(mContext, ImageEntity.class, mGson) {
                        @Override
                        public void onSuccess(ImageEntity imageEntity) {
                            super.onSuccess(imageEntity);
                            if (imageEntity != null) {
                                ImageResultEntity resultEntity = new ImageResultEntity();
                                resultEntity.setImagePath(file.getAbsolutePath());
                                resultEntity.setOriginPath(originImagePath);
                                // Progress is fixed at 100 because only completion is reported
                                // here.
                                resultEntity.setProgress(100);
                                resultEntity.setImageEntity(imageEntity);
                                LogUtil.d("uploadImageSuccess: {}", imageEntity.toString());
                                subscriber.onNext(resultEntity);
                                subscriber.onCompleted();
                            } else {
                                // A null parsed body fails with a plain Throwable rather than a
                                // BaseApiException, so handlers that test for BaseApiException
                                // will not match it.
                                subscriber.onError(new Throwable("response is null"));
                            }
                        }

                        @Override
                        public void onError(HttpErrorInfo errorInfo) {
                            super.onError(errorInfo);
                            subscriber.onError(new BaseApiException(transformHttpError(url, new WeakReference<Subscriber>(subscriber), errorInfo)));
                        }
                    };

                    Map<String, String> params = new HashMap<>();
                    params.put("token", token);
                    String fileName = file.getName();
                    FileInput fileInput = new FileInput("file", fileName, file);
                    createRequestBuilder()
                            .url(url)
                            .postFile()
                            .response(response).file(fileInput).params(params).build().startInQueue(createConfigure());
                    // Logged after the request is queued, not after the upload finishes.
                    LogUtil.d("file exists :file {}", file.getAbsolutePath());
                } else {
                    LogUtil.e(true, "file isnot exists :file {}", file == null ? null : file.getAbsolutePath());
                    HttpErrorInfo httpErrorInfo = new HttpErrorInfo.Builder().msg("file isnot exists").build();
                    HttpError httpError = transformHttpError(url, new WeakReference<Subscriber>(subscriber), httpErrorInfo);
                    subscriber.onError(new BaseApiException(httpError));
                }
            }
        });
    }

    /**
     * The target file is placed in the file cache dir, named by the MD5 of the source file path.
     * Sources with the same name in different folders therefore get separate targets.
     */
    protected File compressPhoto(String path, boolean isCompress) {
        // The target is created or reused before either branch. With compression, the resized
        // image is written into it. Without compression, the original is rotated into it, and a
        // false result deletes the target and returns the original file unchanged.
        LogUtil.d("compressPhoto before path : {}", path);
        File fromFile = new File(path);
        // The same absolute source path always maps to the same target, so repeated uploads of one
        // image overwrite the earlier copy.
        File toFile = new File(AppTools.getFileCachePath(), Md5Utils.encrypt(fromFile.getAbsolutePath()));
        FileUtils.createOrExistsFile(toFile);
        if (isCompress) {
            ImageTools.ImageSize imageSize = ImageTools.resizeImageExByConfig(path, toFile.getAbsolutePath());
            LogUtil.d("compressPhoto after path : {}", toFile.getAbsoluteFile());
            LogUtil.d("compressPhoto after imageSize width : {}   height: {}", imageSize.getWidth(), imageSize.getHeight());
        } else {
            LogUtil.d("don't need compress");
            // rotate origin image
            boolean isRotate = ImageTools.rotateOriginImage(fromFile.getAbsolutePath(), toFile.getAbsolutePath());
            LogUtil.d("isRotate", isRotate);
            // No rotated copy was written, so the empty target is removed and the untouched source
            // is sent instead.
            if (!isRotate) {
                FileUtils.deleteFile(toFile);
                toFile = fromFile;
            }
        }
        LogUtil.d("file length:{} toFile length:{}", fromFile.length(), toFile.length());
        return toFile;
    }

    /**
     * Must be set before subscribing to getToken or uploadImage; the value is read at
     * subscription, not at Observable creation.
     */
    public void setApi(String api) {
        mApi = api;
    }
}
