/*
 * Builds and runs HTTP requests for subclasses that supply the server address through creatorUrl.
 * Each call is wrapped in an RxJava Single that succeeds with the parsed entity or fails with a
 * BaseApiException. Every request starts from the same builder preset (params processor, JSON
 * media type, Connection: close header) and is queued with a configure that does not deliver
 * success on the UI thread. Failures, whether an error block in a parsed body or an error from the
 * response handler, go through transformHttpError. It builds an HttpError and, on the main-thread
 * executor, routes it to HttpErrorProcessProxy as an auth failure or a general error. The encrypt
 * variants wrap the plain xHttp path, encrypting the body before sending and decrypting the data
 * field after. Gson and settings are set by field injection, so they stay null until injection has
 * run.
 */
package com.ixvirio.app.data.net;

import android.content.Context;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.lib.log.LogUtil;
import com.ixvirio.app.data.entity.account.ErrorMsgEntity;
import com.ixvirio.app.data.entity.base.BaseEntity;
import com.ixvirio.app.data.entity.base.EncryptResponseEntity;
import com.ixvirio.app.data.exception.BaseApiException;
import com.ixvirio.app.data.repository.AppSettingsRepository;
import com.ixvirio.app.domain.net.http.ErrorMsg;
import com.ixvirio.app.domain.net.http.HttpError;
import com.ixvirio.app.net.http.base.BaseConfigure;
import com.ixvirio.app.net.http.base.ConstructParamsProcessor;
import com.ixvirio.app.net.http.base.HttpErrorInfo;
import com.ixvirio.app.net.http.base.request.Request;
import com.ixvirio.app.net.http.base.response.GsonResponse;
import com.ixvirio.app.utils.crypto.CryptoUtils;

import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import org.json.JSONObject;

import rx.Single;
import rx.Subscriber;
import rx.functions.Func1;

public abstract class BaseApi {
    /**
     * Context handed to every GsonResponse; unlike the two processors it is not final.
     */
    protected Context mContext;
    /**
     * Set as the pre-construct processor on every builder from createRequestBuilder;
     * GetUploadTokenApi sets a different one per call after that.
     */
    protected final ConstructParamsProcessor mConstructParamsProcessor;
    /**
     * Receives onAuthFail and onError calls from transformHttpError, always through the
     * main-thread executor.
     */
    protected final HttpErrorProcessProxy mHttpErrorProcessProxy;
    /**
     * Used for every JSON conversion here, including the encrypt and decrypt steps, and passed to
     * each GsonResponse; it is null until injection runs after construction.
     */
    @Inject
    public Gson mGson;
    @Inject
    protected AppSettingsRepository mAppSettingsRepository;
    /**
     * Reflection type for Map<String, Object>, used to parse the encrypted JSON string back into a
     * map that the xHttp path can serialize again.
     */
    private Type mapType = new TypeToken<Map<String, Object>>() {
    }.getType();

    public BaseApi(Context context, ConstructParamsProcessor constructParamsProcessor, HttpErrorProcessProxy httpErrorProcessProxy) {
        this.mContext = context;
        this.mConstructParamsProcessor = constructParamsProcessor;
        this.mHttpErrorProcessProxy = httpErrorProcessProxy;
    }

    /**
     * True only when success is true and a data key exists, even if data holds JSON null; a
     * missing success key counts as false.
     */
    public boolean isSuccess(JSONObject root) {
        return root.optBoolean("success") && root.has("data");
    }

    /**
     * Same success test without requiring data, for replies that carry no payload.
     */
    public boolean isSuccessWithoutData(JSONObject root) {
        return root.optBoolean("success");
    }

    /**
     * Reads the to_svip flag; false when the key is absent.
     */
    protected boolean isSuccessToSVIP(JSONObject root) {
        return root.optBoolean("to_svip");
    }

    /**
     * Each subclass turns a relative path into a full url; called inside the Single's subscribe
     * body, so the address is read when the request is actually sent.
     */
    protected abstract String creatorUrl(String url);

    /**
     * A new builder per call, so headers and params never carry over between requests; the
     * Connection: close header asks for the connection to be closed after each response.
     */
    protected Request.Builder createRequestBuilder() {
        return new Request.Builder()
                .preConstructParamsProcessor(mConstructParamsProcessor)
                .mediaType("application/json; charset=utf-8")
                .addHeader("Connection", "close");
    }


    protected BaseConfigure createConfigure() {
        return new BaseConfigure.Builder()
                .build();
    }

    /**
     * Turns off UI-thread delivery of success, so response callbacks and the Single's onSuccess
     * run off the main thread and subscribers must switch threads themselves before touching
     * views.
     */
    protected BaseConfigure createThreadConfigure() {
        return new BaseConfigure.Builder()
                .callSuccessOnUIThread(false)
                .build();
    }

    /**
     * Shortcut that always lets the proxy be notified of a general error.
     */
    public HttpError createHttpErrorInfo(String url, WeakReference<Subscriber> subscriberWeakReference, JSONObject root) {
        return createHttpErrorInfo(url, subscriberWeakReference, root, true);
    }

    /**
     * Shortcut with shouldProcess set to true.
     */
    public HttpError transformHttpError(final String url, final WeakReference<Subscriber> subscriberWeakReference, HttpErrorInfo errorInfo) {
        return transformHttpError(url, subscriberWeakReference, errorInfo, true);
    }

    /**
     * Reads the error object of a failed JSON reply and passes its fields to transformHttpError.
     * With no error object it returns a bare HttpError holding only the url, and the proxy is not
     * called. Missing fields fall back to the org.json opt defaults.
     */
    public HttpError createHttpErrorInfo(String url, WeakReference<Subscriber> subscriberWeakReference, JSONObject root, boolean shouldProcess) {
        JSONObject errorRoot = root.optJSONObject("error");
        if (null != errorRoot) {
            int type = errorRoot.optInt("type");
            String title = errorRoot.optString("title");
            String msg = errorRoot.optString("message");
            String params = errorRoot.optString("params");
            int code = errorRoot.optInt("code", 0);
            return transformHttpError(url, subscriberWeakReference, new HttpErrorInfo.Builder()
                    .code(code)
                    .type(type)
                    .title(title)
                    .msg(msg)
                    .params(params)
                    .build(), shouldProcess);
        }
        return new HttpError(url);
    }

    /**
     * Entity counterpart used by the Gson paths; it passes no subscriber reference and always sets
     * params to null.
     */
    protected HttpError createHttpErrorInfo(String url, BaseEntity entity, boolean shouldProcess) {
        final BaseEntity.ErrorBean errorBean = entity.getError();
        if (null != errorBean) {
            int type = errorBean.getType();
            String title = errorBean.getTitle();
            String msg = errorBean.getMessage();
            int code = errorBean.getCode();
            return transformHttpError(url, null, new HttpErrorInfo.Builder()
                    .code(code)
                    .type(type)
                    .title(title)
                    .msg(msg)
                    .params(null)
                    .build(), shouldProcess);
        }
        return new HttpError(url);
    }

    /**
     * Copies the error info into a new HttpError and returns it, handing the proxy calls to the
     * main-thread executor. The cases are checked in order. An HTTP 401 whose body parses to code
     * 13 calls onAuthFail with that message. Any other 401 calls onError, but only when
     * shouldProcess is set. Codes 10000 to 10002 call onAuthFail(null) even when shouldProcess is
     * false. Anything else calls onError only when shouldProcess is set. Example: status 200 with
     * code 10001 calls onAuthFail(null); status 200 with code 500 and shouldProcess false calls
     * nothing.
     */
    public HttpError transformHttpError(final String url, final WeakReference<Subscriber> subscriberWeakReference, HttpErrorInfo errorInfo, boolean shouldProcess) {
        LogUtil.e(true, "Api Error url = {} Code = {} msg = {}", url, errorInfo.getCode(), errorInfo.getMsg());
        final HttpError httpError = new HttpError(url);
        httpError.setStatusCode(errorInfo.getStatusCode());
        httpError.setCode(errorInfo.getCode());
        httpError.setMessage(errorInfo.getMsg());
        httpError.setParams(errorInfo.getParams());
        httpError.setTitle(errorInfo.getTitle());
        httpError.setType(errorInfo.getType());
        httpError.setSubscriber(subscriberWeakReference);
        // The HttpError is returned to the caller regardless of what the proxy does on the main
        // thread.
        AppTools.getAppExecutors().mainThread().execute(() -> {
            if (errorInfo.getStatusCode() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                ErrorMsg errorMsg = null;
                try {
                    String body = errorInfo.getBody();
                    // A null or empty body yields a null entity, and the getCode call then throws;
                    // a non-JSON body throws in fromJson. Either way the catch leaves errorMsg
                    // null and the 401 goes to the shouldProcess branch.
                    ErrorMsgEntity errorMsgEntity = mGson.fromJson(body, ErrorMsgEntity.class);
                    // Only this code turns a 401 into an auth failure that carries the server's
                    // message.
                    if (errorMsgEntity.getCode() == 13) {
                        errorMsg = new ErrorMsg();
                        errorMsg.setCode(errorMsgEntity.getCode());
                        errorMsg.setType(errorMsgEntity.getType());
                        errorMsg.setMessage(errorMsgEntity.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (errorMsg != null) {
                    mHttpErrorProcessProxy.onAuthFail(errorMsg);
                } else if (shouldProcess) {
                    mHttpErrorProcessProxy.onError(httpError);
                }
            } else if (errorInfo.getCode() >= 10000 && errorInfo.getCode() <= 10002) {
                mHttpErrorProcessProxy.onAuthFail(null);
            } else if (shouldProcess) {
                mHttpErrorProcessProxy.onError(httpError);
            }
        });
        return httpError;
    }


    /**
     * Request with no query params; see the overload below.
     */
    protected <T extends BaseEntity> Single<T> getGsonResponseEntity(String url, Class<T> tClass, int method, boolean isProcessTips) {
        return getGsonResponseEntity(url, null, tClass, method, isProcessTips);
    }

    /**
     * Builds and queues a new request on each subscription, so subscribing again sends the request
     * again. A parsed body whose isSuccess is false still fails the Single, with the entity's
     * error block converted through createHttpErrorInfo. Errors from the response handler go
     * through transformHttpError. isProcessTips is passed on as shouldProcess, deciding whether
     * general errors reach the proxy.
     */
    protected <T extends BaseEntity> Single<T> getGsonResponseEntity(String url, Map<String, String> params, Class<T> tClass, int method, boolean isProcessTips) {
        return Single.create(singleSubscriber -> {
            final String fullUrl = creatorUrl(url);
            Request.Builder builder = createRequestBuilder()
                    .url(fullUrl)
                    .response(new GsonResponse<T>(mContext, tClass, mGson) {

                        @Override
                        public void onSuccess(T t) {
                            super.onSuccess(t);
                            LogUtil.d("response = {}", t);
                            if (t.isSuccess()) {
                                singleSubscriber.onSuccess(t);
                            } else {
                                singleSubscriber.onError(new BaseApiException(createHttpErrorInfo(fullUrl, t, isProcessTips)));
                            }

                        }

                        @Override
                        public void onError(HttpErrorInfo errorInfo) {
                            super.onError(errorInfo);
                            singleSubscriber.onError(new BaseApiException(transformHttpError(fullUrl, null, errorInfo, isProcessTips)));
                        }
                    });
            if (null != params) {
                builder.params(params);
            }
            // Any method value other than HttpMethod.GET, including unknown ones, is sent as POST.
            if (method == HttpMethod.GET) {
                builder.get();
            } else {
                builder.post();
            }
            // Queued rather than run inline; the Single is resolved only from the response
            // callbacks.
            builder.build()
                    .startInQueue(createThreadConfigure());
        });
    }

    /**
     * Serializes body to JSON, encrypts it with CryptoUtils and re-parses the result into a map so
     * it can travel through the plain xHttp path. The reply is read as an EncryptResponseEntity,
     * and its data is re-serialized, decrypted and parsed into clazz. Single.defer delays the
     * encryption until subscription and runs it again on each resubscribe.
     */
    protected <T> Single<T> sendEncryptXHttpRequest(final String url, Map<String, Object> body,
                                        final Class<T> clazz, int method,
                                        final boolean isProcessTips) {

        return Single.defer(() -> {

            // The encrypted output must be a JSON object string because it is parsed as a map; an
            // exception here is thrown inside defer and reaches the subscriber as an error.
            Map<String, Object> map = mGson.fromJson(CryptoUtils.encryptToServer(mGson.toJson(body)), mapType);
            return sendXHttpRequest(url, map, EncryptResponseEntity.class, method, isProcessTips);

        }).map(encryptResponseEntity -> {
            // For Void the data is not decrypted and the Single emits null.
            if (clazz.equals(Void.class)) {
                return null;
            }
            String json = mGson.toJson(encryptResponseEntity.getData());
            json = CryptoUtils.decryptFromJson(json);
            LogUtil.d("http decrypt result: = {}", json);
            return mGson.fromJson(json, clazz);
        });
    }

    /**
     * Encrypted send for calls with no reply payload. The reply is parsed only as BaseEntity, so
     * isSuccess still decides between success and failure, and the emitted value is always null.
     */
    protected Single<Void> sendEncryptXHttpRequest(final String url, Map<String, Object> body,
                                        int method,
                                        final boolean isProcessTips) {

        return Single.defer(() -> {

            Map<String, Object> map = mGson.fromJson(CryptoUtils.encryptToServer(mGson.toJson(body)), mapType);
            return sendXHttpRequest(url, map, BaseEntity.class, method, isProcessTips);

        }).map(new Func1<BaseEntity, Void>() {
            @Override
            public Void call(BaseEntity encryptResponseEntity) {
                return null;
            }
        });
    }



    /**
     * Overload that parses the reply as a plain BaseEntity.
     */
    protected Single<BaseEntity> sendXHttpRequest(final String url,
                                           Map<String, Object> postParams,
                                           int method,
                                           final boolean isProcessTips) {
        return sendXHttpRequest(url, postParams, BaseEntity.class, method, isProcessTips);
    }

    /**
     * No query params; postParams alone carry the request data.
     */
    protected <T extends BaseEntity> Single<T> sendXHttpRequest(final String url,
                                           Map<String, Object> postParams,
                                           final Class<T> clazz, int method,
                                           final boolean isProcessTips) {
        return sendXHttpRequest(url, null, postParams, clazz, method, isProcessTips);
    }

    /**
     * Core xHttp sender. For GET, postParams values are turned into strings and merged with
     * params, and params win on duplicate keys. For POST, postParams become the JSON request body,
     * which is also copied into the _body param, and params are added beside it. Example: GET with
     * postParams {page: 2} and params {page: "3"} sends page=3.
     */
    protected <T extends BaseEntity> Single<T> sendXHttpRequest(final String url,
                                                         @Nullable Map<String, String> params,
                                                         Map<String, Object> postParams,
                                                         final Class<T> clazz, int method,
                                                         final boolean isProcessTips) {
        return Single.create(singleSubscriber -> {
            final String fullUrl = creatorUrl(url);
            Request.Builder builder = createRequestBuilder()
                    .url(fullUrl)
                    .response(new com.ixvirio.app.net.http.base.response.GsonResponse<T>(mContext, clazz, mGson) {
                        @Override
                        public void onSuccess(T t) {
                            super.onSuccess(t);
                            if (t.isSuccess()) {
                                singleSubscriber.onSuccess(t);
                            } else {
                                singleSubscriber.onError(new BaseApiException(createHttpErrorInfo(fullUrl, t, isProcessTips)));
                            }
                        }

                        @Override
                        public void onError(HttpErrorInfo errorInfo) {
                            super.onError(errorInfo);
                            if (singleSubscriber != null) {
                                singleSubscriber.onError(new BaseApiException(transformHttpError(fullUrl, null, errorInfo, isProcessTips)));
                            }
                        }
                    });
            if (method == HttpMethod.GET) {

                builder.xHttpGet();

                // GET sends the body fields as string query params
                Map<String, String> map = new HashMap<>();
                if (postParams != null) {
                    Set<Map.Entry<String, Object>> entrySet = postParams.entrySet();
                    for (Map.Entry<String, Object> entry : entrySet) {
                        // String.valueOf turns null values into the text "null" and nested objects
                        // into their toString form.
                        map.put(entry.getKey(), String.valueOf(entry.getValue()));
                    }
                }
                if (params != null) {
                    map.putAll(params);
                }

                // Params are set even when the map is empty.
                builder.params(map);
            } else {

                builder.xHttpPost();
                Map<String, String> map = new HashMap<>();
                if (postParams != null) {
                    String bodyJson = mGson.toJson(postParams);
                    map.put("_body", bodyJson);
                    builder.requestBody(bodyJson);
                }
                if (params != null) {
                    map.putAll(params);
                }
                builder.params(map);
            }
            builder.build()
                    .startInQueue(createThreadConfigure());
        });
    }

    /**
     * Method codes compared by the send methods; only GET is tested explicitly.
     */
    public interface HttpMethod {
        int GET = 1;
        int POST = 2;
    }
}
