/*
 * Calls older server endpoints for configuration, invite share text and platform unbinding, each
 * returning an RxJava Single. creatorUrl builds every URL against the server address registered
 * under baseURL instead of the base class's default. Two endpoints go through the inherited
 * getGsonResponseEntity. unbindPlatform uses getOldGsonResponseEntity, which builds a Request by
 * hand and bridges its callbacks into the Single.
 */
package com.ixvirio.app.data.net.single;

import android.content.Context;

import com.dorrotro.common.tools.AppTools;
import com.dorrotro.lib.log.LogUtil;
import com.ixvirio.app.data.entity.single.LoveInfoBundleEntity;
import com.ixvirio.app.data.entity.single.ShareContentBundleEntity;
import com.ixvirio.app.data.entity.single.VerifyInfoEntity;
import com.ixvirio.app.data.exception.BaseApiException;
import com.ixvirio.app.data.net.BaseApi;
import com.ixvirio.app.data.net.HttpErrorProcessProxy;
import com.ixvirio.app.data.net.XeaHttpParamsProcessor;
import com.ixvirio.app.net.http.base.HttpErrorInfo;
import com.ixvirio.app.net.http.base.request.Request;
import com.ixvirio.app.net.http.base.response.GsonResponse;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import rx.Single;

/**
 * SingleOldApi  获取老接口信息
 */

public class SingleOldApi extends BaseApi{

    @Inject
    public SingleOldApi(Context context, XeaHttpParamsProcessor processor, HttpErrorProcessProxy proxy) {
        super(context, processor, proxy);
    }

    @Override
    protected String creatorUrl(String url) {
        // Read anew on every call, with no caching here; plain concatenation adds no separator, so
        // the address needs its own trailing slash for paths like v2/config/get.
        String serverAddresses = AppTools.getNetExecutors().getHttpExecutor().getServerAddress("baseURL");
        return serverAddresses + url;
    }

    public Single<LoveInfoBundleEntity> getLoveInfo() {
        String url = "v2/config/get";
        // 1 = GET
        return getGsonResponseEntity(url, new HashMap<>(), LoveInfoBundleEntity.class, HttpMethod.GET, true);
    }

    public Single<ShareContentBundleEntity> getInviteShareContent(){
        String url = "v2/share/invite_text";
        return getGsonResponseEntity(url, new HashMap<>(), ShareContentBundleEntity.class, HttpMethod.GET, true);
    }

    public Single<VerifyInfoEntity> unbindPlatform(String platform) {
        String url = "v2/config/unbind";
        Map<String, String> params = new HashMap<>();
        // The platform name itself becomes the key, so platform x gives params {x=true}.
        params.put(platform, String.valueOf(true));
        // Uses the String-only params path, sent with GET.
        return getOldGsonResponseEntity(url, params, VerifyInfoEntity.class, HttpMethod.GET, true);
    }

    /***
     * 从老URL返回Entity
     */
    protected <T> Single<T> getOldGsonResponseEntity(final String url, final Map<String, String> params, final Class<T> responseClass, final int method, final boolean isShowErrorDialog) {
        // Nothing is sent until subscription; each subscriber builds and queues its own request,
        // and the Single completes from the GsonResponse callbacks below.
        return Single.create((Single.OnSubscribe<T>) subscriber -> {
            String serverAddress = creatorUrl(url);
            Request.Builder requestBuilder = createRequestBuilder()
                    .url(serverAddress)
                    .response(new GsonResponse<T>(mContext, responseClass, mGson) {
                        @Override
                        public void onError(HttpErrorInfo errorInfo) {
                            // Base handling runs before the error becomes a BaseApiException;
                            // transformHttpError receives the full URL, null as its second
                            // argument and the isShowErrorDialog flag.
                            super.onError(errorInfo);
                            subscriber.onError(new BaseApiException(transformHttpError(serverAddress, null, errorInfo, isShowErrorDialog)));
                        }

                        @Override
                        public void onSuccess(T response) {
                            super.onSuccess(response);
                            LogUtil.d("response = {}", response);
                            subscriber.onSuccess(response);
                        }
                    });
            // A null map sends the request without parameters instead of failing.
            if (params != null) {
                requestBuilder.params(params);
            }
            // 1 = GET, anything else = POST
            if (method == HttpMethod.GET) {
                requestBuilder.get();
            } else {
                requestBuilder.post();
            }
            Request request = requestBuilder.build();
            request.startInQueue(createThreadConfigure());
        });
    }
}
