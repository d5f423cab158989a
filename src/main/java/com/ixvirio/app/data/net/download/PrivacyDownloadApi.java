/*
 * Downloads a file through a signed, expiring URL and reports progress and the result as an RxJava
 * Observable of DownloadResultEntity. Each subscription makes sure the directory exists, stores
 * the file under the last URL segment run through Md5Utils.encrypt, and queues a GET request. The
 * query gets a sign value and a hex expiry ten minutes ahead. A FileResponse subclass throttles
 * progress by elapsed time and turns success and error callbacks into subscriber events. A
 * simplified request builder with a JSON media type and a Connection close header replaces the
 * base one.
 */
package com.ixvirio.app.data.net.download;

import android.content.Context;
import android.os.SystemClock;

import com.dorrotro.common.tools.TimeTools;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.Md5Utils;
import com.qiniu.android.dns.util.Hex;
import com.ixvirio.app.data.entity.DownloadResultEntity;
import com.ixvirio.app.data.exception.BaseApiException;
import com.ixvirio.app.data.net.BaseApi;
import com.ixvirio.app.data.net.HttpErrorProcessProxy;
import com.ixvirio.app.data.net.XeaHttpParamsProcessor;
import com.ixvirio.app.net.http.base.HttpErrorInfo;
import com.ixvirio.app.net.http.base.request.Request;
import com.ixvirio.app.net.http.base.response.FileResponse;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;

public class PrivacyDownloadApi extends BaseApi {

    @Inject
    public PrivacyDownloadApi(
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
        // Delegates with a null key, which still goes through URL signing below.
        return download(url, path, null);
    }

    /**
     * 下载文件
     */
    public Observable<DownloadResultEntity> download(final String url,
                                                     final String path,
                                                     final String encryptKey) {

        return Observable.create(new Observable.OnSubscribe<DownloadResultEntity>() {
            @Override
            public void call(final Subscriber<? super DownloadResultEntity> subscriber) {
                File file = new File(path);
                if (!file.exists()) {
                    // Only the last path level is created, and the result is not checked.
                    file.mkdir();
                }
                String[] splitUrl = url.split("/");
                String name = splitUrl[splitUrl.length - 1];
                final DownloadResultEntity resultEntity = new DownloadResultEntity();
                // The saved file is named by Md5Utils.encrypt applied to the last URL segment, not
                // by the segment itself.
                FileResponse fileResponse = new FileResponse(mContext, path, Md5Utils.encrypt(name)) {

                    @Override
                    public void onSuccess(File file) {
                        super.onSuccess(file);
                        resultEntity.setResultFile(file);
                        subscriber.onNext(resultEntity);
                        subscriber.onCompleted();
                    }

                    // Holds the uptime of the last emitted progress; it starts at 0, so the first
                    // progress callback is always reported.
                    private long time;

                    @Override
                    public void downloadInProgress(float progress,
                                                   long downloadByteSize,
                                                   long totalByteSize) {
                        // Progress is truncated to whole percent, e.g. 0.999 gives 99, so only a
                        // progress of exactly 1.0 counts as 100.
                        int percent = (int) (progress * 100);
                        long newTime = SystemClock.uptimeMillis();
                        // throttle progress updates to roughly one per frame, always report completion
                        if (newTime - time > 16 || percent == 100) {
                            resultEntity.setTotalSize(totalByteSize);
                            resultEntity.setDownloadSize(downloadByteSize);
                            resultEntity.setPercent(percent);
                            subscriber.onNext(resultEntity);
                            // The time is updated only when an event is emitted, so the gap is
                            // measured from the last reported update.
                            time = newTime;
                        }
                    }

                    @Override
                    public void onError(HttpErrorInfo httpErrorInfo) {
                        super.onError(httpErrorInfo);
                        // The error goes through transformHttpError with a weak subscriber
                        // reference and ends the stream as a BaseApiException.
                        subscriber.onError(
                                new BaseApiException(
                                        transformHttpError(url,
                                                new WeakReference<Subscriber>(subscriber),
                                                httpErrorInfo)
                                )
                        );
                    }

                };

                // The map stays empty, so no headers beyond those of the builder are added here.
                HashMap<String, String> headers = new HashMap<>();
                // The signed URL expires 600 seconds after the adjusted current time.
                String privacyUrl = getPrivacyUrl(url, encryptKey, 600);
                Request request = createRequestBuilder()
                        .url(privacyUrl)
                        .get()
                        .response(fileResponse)
                        .headers(headers)
                        .build();
                request.startInQueue(createConfigure());
            }
        });
    }

    // appends sign = md5(key + path + hex expiry) and t = hex expiry to the url
    private String getPrivacyUrl(String url, String encryptKey, int second) {
        try {
            URL parsedUrl = new URL(url);
            String path = parsedUrl.getPath();
            // The expiry is in seconds from TimeTools.getAdjustCurrentSeconds, e.g. 1000 plus 600
            // gives 1600.
            long timestampNow = TimeTools.getAdjustCurrentSeconds() + second;
            LogUtil.d("PrivacyDownloadApi url = {} ; ", url);
            LogUtil.d("timestampNow = {} ; ", timestampNow);
            // Continuing the example, 1600 becomes "640", and the same text is used in both the
            // signed string and the t parameter.
            String t = Long.toHexString(timestampNow);
            // Only the URL path is signed, so the host and any existing query do not affect the
            // sign value.
            String sign = String.format("%s%s%s", encryptKey, path, t);
            sign = md5ToLower(sign);
            LogUtil.d("sign = {} ; t = {} ; ", sign, t);
            // An existing query means the parameters are appended with an ampersand; otherwise a
            // question mark starts the query.
            if (parsedUrl.getQuery() != null) {
                url = String.format("%s&sign=%s&t=%s", url, sign, t);
            } else {
                url = String.format("%s?sign=%s&t=%s", url, sign, t);
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // If parsing or hashing throws, the stack trace is printed and the unsigned URL is
        // returned unchanged.
        return url;
    }

    private String md5ToLower(String str) throws UnsupportedEncodingException, NoSuchAlgorithmException {
        // The UTF-8 bytes of the input are hashed, and the 16-byte digest is returned as hex text.
        MessageDigest md = MessageDigest.getInstance("MD5");
        md.update(str.getBytes("utf-8"));
        byte[] digest = md.digest();
        return Hex.encodeHexString(digest);
    }

    @Override
    protected Request.Builder createRequestBuilder() {
        // Overrides the base builder entirely, so requests from this class carry only this media
        // type and the Connection close header set here.
        return new Request.Builder()
                .mediaType("application/json; charset=utf-8")
                .addHeader("Connection", "close");
    }

    @Override
    protected String creatorUrl(String api) {
        // No API path is resolved; download signs and requests the full URL it receives.
        return null;
    }
}
