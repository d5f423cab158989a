/*
 * Downloads a file from a URL into a local directory and reports it as an RxJava Observable of
 * DownloadResultEntity. Each subscription creates the target directory if needed, takes the file
 * name from the last URL segment and queues a GET request. A FileResponse subclass turns the
 * request callbacks into subscriber events: progress snapshots, then the finished file and
 * completion, or an error. An optional token is sent as a Cookie header.
 */
package com.ixvirio.app.data.net.download;

import android.content.Context;

import com.dorrotro.lib.utils.StringUtils;
import com.ixvirio.app.data.entity.DownloadResultEntity;
import com.ixvirio.app.data.exception.BaseApiException;
import com.ixvirio.app.data.net.BaseApi;
import com.ixvirio.app.data.net.HttpErrorProcessProxy;
import com.ixvirio.app.data.net.XeaHttpParamsProcessor;
import com.ixvirio.app.net.http.base.HttpErrorInfo;
import com.ixvirio.app.net.http.base.request.Request;
import com.ixvirio.app.net.http.base.response.FileResponse;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;

public class FileDownloadApi extends BaseApi {

    @Inject
    public FileDownloadApi(
            Context context,
            XeaHttpParamsProcessor xeaHttpParamsProcessor,
            HttpErrorProcessProxy httpErrorProcessProxy) {

        super(context, xeaHttpParamsProcessor, httpErrorProcessProxy);
    }

    /**
     * 下载文件
     */
    public Observable<DownloadResultEntity> download(final String url,
                                                     final String path) {
        // Passes a null token, so the request goes out without a Cookie header.
        return download(url, path, null);
    }

    /**
     * 下载文件
     */
    public Observable<DownloadResultEntity> download(final String url,
                                                     final String path,
                                                     final String qiniuToken) {

        // Nothing is requested until subscription, and each subscription starts a separate
        // download that shares this subscriber with every callback below.
        return Observable.create(new Observable.OnSubscribe<DownloadResultEntity>() {
            @Override
            public void call(final Subscriber<? super DownloadResultEntity> subscriber) {
                File file = new File(path);
                // mkdir creates only the last path level; when it fails, mkdirs also tries to
                // create any missing parents, and neither result is checked further.
                if (!file.exists()) {
                    if (!file.mkdir()) {
                        file.mkdirs();
                    }
                }
                String[] splitUrl = url.split("/");
                String name = splitUrl[splitUrl.length - 1];
                // One entity is mutated and re-emitted for every progress step and for the final
                // result, so subscribers receive the same instance each time.
                final DownloadResultEntity resultEntity = new DownloadResultEntity();
                FileResponse fileResponse = new FileResponse(mContext, path, name) {

                    @Override
                    public void onSuccess(File file) {
                        // The base handling runs before the subscriber sees the file and the
                        // stream is completed.
                        super.onSuccess(file);
                        resultEntity.setResultFile(file);
                        subscriber.onNext(resultEntity);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void downloadInProgress(float progress,
                                                   long downloadByteSize,
                                                   long totalByteSize) {
                        super.downloadInProgress(progress, downloadByteSize, totalByteSize);
                        // Progress is truncated to whole percent, e.g. 0.305 gives 30 and is
                        // emitted while 0.31 gives 31 and is skipped; several callbacks landing on
                        // the same multiple of 10 each emit.
                        int percent = (int) (progress * 100);
                        if (percent % 10 == 0) {
                            resultEntity.setTotalSize(totalByteSize);
                            resultEntity.setDownloadSize(downloadByteSize);
                            resultEntity.setPercent(percent);
                            subscriber.onNext(resultEntity);
                        }
                    }

                    @Override
                    public void onError(HttpErrorInfo httpErrorInfo) {
                        super.onError(httpErrorInfo);
                        // The HTTP failure is converted by transformHttpError, which receives the
                        // URL and only a weak reference to the subscriber, then delivered as a
                        // BaseApiException that ends the stream.
                        subscriber.onError(
                                new BaseApiException(
                                        transformHttpError(url,
                                                new WeakReference<Subscriber>(subscriber),
                                                httpErrorInfo)
                                )
                        );
                    }

                };
                Map<String, String> headers = new HashMap<>();
                // Empty or null tokens are skipped, so the headers map is sent empty.
                if (!StringUtils.isEmpty(qiniuToken)) {
                    headers.put("Cookie", "qiniuToken=" + qiniuToken);
                }
                Request request = createRequestBuilder()
                        .url(url)
                        .get()
                        .response(fileResponse)
                        .headers(headers)
                        .build();
                // The request runs asynchronously on the queue, and all results reach the
                // subscriber through the FileResponse callbacks.
                request.startInQueue(createConfigure());
            }
        });
    }

    @Override
    protected String creatorUrl(String api) {
        // No API path is resolved here; download uses the full URL it is given.
        return null;
    }
}
