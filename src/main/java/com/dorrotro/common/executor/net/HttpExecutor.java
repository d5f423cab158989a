/*
 * Wraps the app's HTTP calls behind GET and POST helpers that return an RxJava Observable, a
 * LiveData of Resource, or a plain blocking string. The needSign flag picks the executor for each
 * request: the signed TPMicroHttpExecutor when it is true, CustomHttpExecutor otherwise. Both
 * executors share one OkHttpClient, built on a DnsManager whose resolvers come from the
 * HttpAddress settings. Observable requests register their HttpCall in requestList under an MD5
 * tag of url plus start time, so an unsubscribe can cancel the running call and completion or
 * error can drop the entry. Responses are parsed through HttpHandleImpl, failures are posted as
 * ExceptionEvent on the main thread, and processJson fills and signs common request parameters.
 */
package com.dorrotro.common.executor.net;

import android.accounts.NetworkErrorException;
import android.text.TextUtils;
import android.webkit.URLUtil;

import androidx.lifecycle.LiveData;

import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.event.ExceptionEvent;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.common.tools.NetworkTools;
import com.dorrotro.common.tools.SignatureTools;
import com.dorrotro.common.tools.TimeTools;
import com.dorrotro.lib.eventbus.EventBus;
import com.dorrotro.lib.http.HttpCall;
import com.dorrotro.lib.http.HttpHandler;
import com.dorrotro.lib.http.tpmcro.TPMicroHttpExecutor;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.Md5Utils;
import com.dorrotro.lib.utils.StringUtils;
import com.dorrotro.lib.utils.TimeUtils;
import com.qiniu.android.dns.DnsManager;
import com.qiniu.android.dns.IResolver;
import com.qiniu.android.dns.NetworkInfo;
import com.qiniu.android.dns.http.DnspodFree;
import com.qiniu.android.dns.local.AndroidDnsServer;
import com.qiniu.android.dns.local.Resolver;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Observer;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.observables.SyncOnSubscribe;
import rx.schedulers.Schedulers;

public class HttpExecutor extends BaseNetExecutor {

    public final static String METHOD_POST = "POST";
    public final static String METHOD_GET = "GET";

    private final DnsManager dnsManager;
    private final OkHttpClient okHttpClient;
    private final HttpHandler httpHandler;
    private final TPMicroHttpExecutor httpExecutor;
    private final CustomHttpExecutor customHttpExecutor;
    /**
     * Maps an MD5 tag of url plus request start millis to a weak reference to the running call. In
     * the code shown, every read and write happens inside tasks queued on the backThread executor.
     * The weak reference lets a finished call be collected even while its entry is still in the
     * map.
     */
    private final HashMap<String, WeakReference<HttpCall>> requestList = new HashMap<>();
    private final HttpAddress httpAddress;

    public HttpExecutor() {
        // The DNS servers are read from the address setting, so it comes first.
        httpAddress = new HttpAddress(AppTools.getEnvironment());
        dnsManager = createDnsManager();
        // Both executors below share this one client, so its DNS setup applies to signed and
        // custom requests alike.
        okHttpClient = OkHttpClientProvider.createClient(dnsManager);
        httpHandler = new HttpHandleImpl();
        // Only the signed executor receives httpHandler and a ParamsProcessorImpl; the custom one
        // is built from the client alone.
        httpExecutor = new TPMicroHttpExecutor(okHttpClient, httpHandler, new ParamsProcessorImpl());
        customHttpExecutor = new CustomHttpExecutor(okHttpClient);
    }

    /**
     * Returns the raw configured address for a key, without the zone selection that
     * getServerAddress(String) applies to "qiniuURL".
     */
    public String getHostName(String url) {
        return httpAddress.getServerAddress(url);
    }

    /**
     * Signed request whose response string is parsed into clazz by ResponseToEntityFunc. Errors
     * are reported through errorAction and still reach the subscriber. The work runs on the
     * networkIO executor and results arrive on the main thread. Nothing is sent until something
     * subscribes.
     */
    public <T> Observable<T> getWithObservable(String api, Map<String, ?> params, Class<T> clazz, boolean needEncrypt, boolean showErrorMsg) {
        LogUtil.d("getWithObservable api:{} params:{} needEncrypt:{} showError:{}", api, params, needEncrypt, showErrorMsg);
        return requestWithObservable(true, METHOD_GET, api, params, needEncrypt)
                .flatMap(new ResponseToEntityFunc<T>(httpHandler, clazz))
                .doOnError(errorAction(api, showErrorMsg))
                .subscribeOn(Schedulers.from(AppTools.getAppExecutors().networkIO()))
                .observeOn(Schedulers.from(AppTools.getAppExecutors().mainThread()));
    }

    /**
     * Signed GET whose LiveData starts the request the first time it gets an active observer; see
     * requestWithLiveData.
     */
    public <T> LiveData<Resource<T>> getWithLiveData(String api, Map<String, ?> params, Class<T> clazz, boolean needEncrypt, boolean showErrorMsg) {
        LogUtil.d("getWithLiveData api:{} params:{} needEncrypt:{} showError:{}", api, params, needEncrypt, showErrorMsg);
        return requestWithLiveData(true, METHOD_GET, api, params, clazz, needEncrypt, showErrorMsg);
    }

    /**
     * Unsigned, unencrypted GET through CustomHttpExecutor with showErrorMsg false. Because clazz
     * is String, fromJson hands back the body unchanged.
     */
    public LiveData<Resource<String>> customGetWithLiveData(String api, Map<String, ?> params) {
        return requestWithLiveData(false, METHOD_GET, api, params, String.class, false, false);
    }

    /**
     * Unsigned GET that emits the raw response body; unlike getWithObservable there is no entity
     * parsing step.
     */
    public Observable<String> customGetWithObservable(String api, Map<String, ?> params) {
        return requestWithObservable(false, METHOD_GET, api, params, false)
                .doOnError(errorAction(api, false))
                .subscribeOn(Schedulers.from(AppTools.getAppExecutors().networkIO()))
                .observeOn(Schedulers.from(AppTools.getAppExecutors().mainThread()));
    }

    /**
     * Same chain as getWithObservable, sent as POST.
     */
    public <T> Observable<T> postWithObservable(String api, Map<String, ?> params, Class<T> clazz, boolean needEncrypt, boolean showErrorMsg) {
        LogUtil.d("postWithObservable api:{} params:{} needEncrypt:{} showError:{}", api, params, needEncrypt, showErrorMsg);
        return requestWithObservable(true, METHOD_POST, api, params, needEncrypt)
                .flatMap(new ResponseToEntityFunc<T>(httpHandler, clazz))
                .doOnError(errorAction(api, showErrorMsg))
                .subscribeOn(Schedulers.from(AppTools.getAppExecutors().networkIO()))
                .observeOn(Schedulers.from(AppTools.getAppExecutors().mainThread()));
    }

    public <T> LiveData<Resource<T>> postWithLiveData(String api, Map<String, ?> params, Class<T> clazz, boolean needEncrypt, boolean showErrorMsg) {
        LogUtil.d("postWithLiveData api:{} params:{} needEncrypt:{} showError:{}", api, params, needEncrypt, showErrorMsg);
        return requestWithLiveData(true, METHOD_POST, api, params, clazz, needEncrypt, showErrorMsg);
    }

    /**
     * Unsigned, unencrypted POST with showErrorMsg false; the body is returned as text because
     * clazz is String.
     */
    public LiveData<Resource<String>> customPostWithLiveData(String api, Map<String, ?> params) {
        return requestWithLiveData(false, METHOD_POST, api, params, String.class, false, false);
    }

    /**
     * Unsigned POST that emits the raw body with no parsing step.
     */
    public Observable<String> customPostWithObservable(String api, Map<String, ?> params) {
        return requestWithObservable(false, METHOD_POST, api, params, false)
                .doOnError(errorAction(api, false))
                .subscribeOn(Schedulers.from(AppTools.getAppExecutors().networkIO()))
                .observeOn(Schedulers.from(AppTools.getAppExecutors().mainThread()));
    }

    /**
     * Blocking signed call on the caller's thread, with flag 0 and therefore no encryption flag.
     * Any method other than "POST" is sent as GET. A URL that is not http or https returns ""
     * without making a request. Exceptions from building or executing the call propagate to the
     * caller.
     */
    public String execute(String metho, String url, Map<String, ?> params) throws Exception {
        LogUtil.d("metho:{} url:{} params:{}", metho, url, params);
        String result = "";
        if (URLUtil.isNetworkUrl(url)) {
            HttpCall httpCall = null;
            if (METHOD_POST.equals(metho)) {
                httpCall = httpExecutor.encryptPost(url, params, 0);
            } else {
                httpCall = httpExecutor.encryptGet(url, params, 0);
            }
            LogUtil.d("httpCall start execute");
            result = httpCall.execute();
            LogUtil.d("httpCall end execute");
            LogUtil.i("result:{}", result);
        }
        return result;
    }

    @Deprecated
    public String request(String metho, String url, Map<String, ?> params) throws Exception {
        LogUtil.d("metho:{} url:{} params:{}", metho, url, params);
        String result = "";
        if (URLUtil.isNetworkUrl(url)) {
            HttpCall httpCall = null;
            if (METHOD_POST.equals(metho)) {
                httpCall = customHttpExecutor.encryptPost(url, params, 0);
            } else {
                httpCall = customHttpExecutor.encryptGet(url, params, 0);
            }
            LogUtil.d("httpCall start execute");
            result = httpCall.execute();
            LogUtil.d("httpCall end execute");
            LogUtil.i("result:{}", result);
        }
        return result;
    }

    @Deprecated
    public Observable<String> requestWithObservable(String method, String url, Map<String, String> params) {
        return requestWithObservableSignOld(method, url, params)
                .doOnError(errorAction(url, false))
                .subscribeOn(Schedulers.from(AppTools.getAppExecutors().networkIO()))
                .observeOn(Schedulers.from(AppTools.getAppExecutors().mainThread()));
    }

    @Deprecated
    public Observable<String> requestWithObservableSignOld(String method, String url, Map<String, String> params) {
        LogUtil.d("requestWithObservableSignOld method:{} url:{} params:{}", method, url, params);
        long requestTime = TimeUtils.getNowMills();
        return Observable.create(new SyncOnSubscribe<Integer, String>() {
            @Override
            protected Integer generateState() {
                LogUtil.d("generateState");
                // The state only counts calls to next(). The first call always ends the stream, so
                // the value is never read.
                return 0;
            }

            @Override
            protected Integer next(Integer state, Observer<? super String> observer) {
                LogUtil.d("requestWithObservableSignOld method:{} url:{} params:{} state:{}", method, url, params, state);
                if (URLUtil.isNetworkUrl(url)) {
                    HttpCall httpCall = null;
                    try {
                        // Runs before the call is built and inside the try, so its failures also
                        // reach onError.
                        SignatureTools.processParams(method, params);
                        if (METHOD_POST.equals(method)) {
                            httpCall = customHttpExecutor.encryptPost(url, params, 0);
                        } else {
                            httpCall = customHttpExecutor.encryptGet(url, params, 0);
                        }
                        LogUtil.d("httpCall start execute");
                        // The call is registered before execute() blocks, so an unsubscribe during
                        // the request can find and cancel it. The registration itself is queued on
                        // backThread.
                        addToRequestList(url, requestTime, httpCall);
                        String result = httpCall.execute();
                        LogUtil.d("httpCall end execute");
                        LogUtil.i("result:{}", result);
                        observer.onNext(result);
                        observer.onCompleted();
                    } catch (Exception e) {
                        LogUtil.e("httpCall Exception:{}", e.getMessage());
                        observer.onError(e);
                    }
                } else {
                    // A non-http(s) URL fails at once with NetworkErrorException, with no call
                    // made and nothing added to requestList.
                    observer.onError(new NetworkErrorException("error url: " + url));
                }
                return state + 1;
            }
        }).doOnUnsubscribe(new Action0() {
            @Override
            public void call() {
                LogUtil.d("doOnUnsubscribe url:{}, requestTime:{}", url, requestTime);
                // Cleanup is queued on backThread, like the registration. An unsubscribe cancels
                // the call if it is still reachable and then removes its entry.
                AppTools.getAppExecutors().backThread().execute(() -> cancelFromRequestList(url, requestTime));
            }
        }).doOnCompleted(new Action0() {
            @Override
            public void call() {
                LogUtil.d("doOnCompleted url:{}, requestTime:{}", url, requestTime);
                // A completed request only removes its entry; there is nothing left to cancel.
                AppTools.getAppExecutors().backThread().execute(() -> removeFromRequestList(url, requestTime));
            }
        }).doOnError(new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                LogUtil.d("doOnError url:{}, requestTime:{}", url, requestTime);
                // A failed request also just removes its entry.
                AppTools.getAppExecutors().backThread().execute(() -> removeFromRequestList(url, requestTime));
            }
        });
    }

    /**
     * Core Observable request. needSign picks the signed TPMicroHttpExecutor or
     * CustomHttpExecutor. "POST" selects POST and any other method selects GET. needEncrypt passes
     * 17 instead of 0. Emission, registration and cleanup follow the same steps as
     * requestWithObservableSignOld, without the SignatureTools.processParams step.
     */
    private Observable<String> requestWithObservable(boolean needSign, String method, String url, Map<String, ?> params, boolean needEncrypt) {
        LogUtil.d("requestWithObservable method:{} url:{} params:{} needEncrypt:{}", method, url, params, needEncrypt);
        long requestTime = TimeUtils.getNowMills();
        return Observable.create(new SyncOnSubscribe<Integer, String>() {
            @Override
            protected Integer generateState() {
                LogUtil.d("generateState");
                // The state value is never read; the single call to next() always ends the stream
                // with onCompleted or onError.
                return 0;
            }

            @Override
            protected Integer next(Integer state, Observer<? super String> observer) {
                LogUtil.d("requestWithObservable method:{} url:{} params:{} needEncrypt:{} state:{}", method, url, params, needEncrypt, state);
                if (URLUtil.isNetworkUrl(url)) {
                    HttpCall httpCall = null;
                    try {
                        // 17 is the request flag set used for encrypted requests
                        if (METHOD_POST.equals(method)) {
                            if (needSign) {
                                httpCall = httpExecutor.encryptPost(url, params, needEncrypt ? 17 : 0);
                            } else {
                                httpCall = customHttpExecutor.encryptPost(url, params, needEncrypt ? 17 : 0);
                            }
                        } else {
                            if (needSign) {
                                httpCall = httpExecutor.encryptGet(url, params, needEncrypt ? 17 : 0);

                            } else {
                                httpCall = customHttpExecutor.encryptGet(url, params, needEncrypt ? 17 : 0);

                            }
                        }
                        LogUtil.d("httpCall start execute");
                        addToRequestList(url, requestTime, httpCall);
                        // execute() blocks the subscribing thread; the public callers move this
                        // onto networkIO with subscribeOn.
                        String result = httpCall.execute();
                        LogUtil.d("httpCall end execute");
                        LogUtil.i("result:{}", result);
                        observer.onNext(result);
                        observer.onCompleted();
                    } catch (Exception e) {
                        LogUtil.e("httpCall Exception:{}", e.getMessage());
                        observer.onError(e);
                    }
                } else {
                    // An invalid URL is rejected before any executor is involved.
                    observer.onError(new NetworkErrorException("error url: " + url));
                }
                return state + 1;
            }
        }).doOnUnsubscribe(new Action0() {
            @Override
            public void call() {
                LogUtil.d("doOnUnsubscribe url:{}, requestTime:{}", url, requestTime);
                AppTools.getAppExecutors().backThread().execute(() -> cancelFromRequestList(url, requestTime));
            }
        }).doOnCompleted(new Action0() {
            @Override
            public void call() {
                LogUtil.d("doOnCompleted url:{}, requestTime:{}", url, requestTime);
                AppTools.getAppExecutors().backThread().execute(() -> removeFromRequestList(url, requestTime));
            }
        }).doOnError(new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                LogUtil.d("doOnError url:{}, requestTime:{}", url, requestTime);
                AppTools.getAppExecutors().backThread().execute(() -> removeFromRequestList(url, requestTime));
            }
        });
    }

    /**
     * Returns a LiveData that runs one request on networkIO the first time it gets an active
     * observer. It posts Resource.success with the parsed entity, or Resource.error with a null
     * payload. Unlike the Observable path, the call is not added to requestList.
     */
    private <T> LiveData<Resource<T>> requestWithLiveData(boolean needSign, String method, String url, Map<String, ?> params, Class<T> clazz, boolean needEncrypt,boolean showErrorMsg) {
        LogUtil.d("requestWithLiveData method:{} url:{} params:{} needEncrypt:{} showError:{}", method, url, params, needEncrypt, showErrorMsg);
        return new LiveData<Resource<T>>() {
            // onActive runs again each time observers return after all went inactive;
            // compareAndSet lets only the first activation start the request.
            private final AtomicBoolean started = new AtomicBoolean(false);

            @Override
            protected void onActive() {
                super.onActive();
                if (started.compareAndSet(false, true)) {
                    AppTools.getAppExecutors().networkIO().execute(() -> {
                        LogUtil.d("requestWithLiveData method:{} url:{} params:{} needEncrypt:{} showError:{}", method, url, params, needEncrypt, showErrorMsg);
                        if (URLUtil.isNetworkUrl(url)) {
                            try {
                                HttpCall httpCall;
                                if (METHOD_POST.equals(method)) {
                                    if (needSign) {
                                        httpCall = httpExecutor.encryptPost(url, params, needEncrypt ? 17 : 0);
                                    } else {
                                        httpCall = customHttpExecutor.encryptPost(url, params, needEncrypt ? 17 : 0);
                                    }
                                } else {
                                    if (needSign) {
                                        httpCall = httpExecutor.encryptGet(url, params, needEncrypt ? 17 : 0);

                                    } else {
                                        httpCall = customHttpExecutor.encryptGet(url, params, needEncrypt ? 17 : 0);

                                    }
                                }
                                String json = httpCall.execute();
                                LogUtil.d("http result json={}", json);
                                // postValue is used because this runs on a networkIO thread. With
                                // clazz String, fromJson returns the body as is.
                                postValue(Resource.success(httpHandler.fromJson(json, clazz)));
                            } catch (Throwable e) {
                                LogUtil.d("http error:{}", e.getMessage());
                                postValue(Resource.error(e,  null));
                                EventBus.postMain(ExceptionEvent.class)
                                        .onHttpException(url, showErrorMsg, e);

                            }
                        } else {
                            // An invalid URL is reported the same way as a failed call, with no
                            // request made.
                            NetworkErrorException networkErrorException = new NetworkErrorException("error url: " + url);
                            postValue(Resource.error(networkErrorException,  null));
                            EventBus.postMain(ExceptionEvent.class)
                                    .onHttpException(url, showErrorMsg, networkErrorException);
                        }
                    });
                }
            }
        };
    }

    public CustomHttpExecutor getCustomHttpExecutor() {
        return customHttpExecutor;
    }

    public TPMicroHttpExecutor getTPMicroHttpExecutor() {
        return httpExecutor;
    }

    //region 解析实体
    private static class ResponseToEntityFunc<T> implements Func1<String, Observable<T>> {

        private final HttpHandler httpHandler;
        private Type type;

        /**
         * classOfT may be any reflective Type, not only a Class; the public Observable methods
         * pass the requested class.
         */
        public ResponseToEntityFunc(HttpHandler httpHandler, Type classOfT) {
            this.type = classOfT;
            this.httpHandler = httpHandler;
        }

        /**
         * Turns one response body into an Observable of the parsed entity, or into an error
         * Observable when parsing throws. flatMap then forwards the failure to onError instead of
         * letting it escape the operator.
         */
        @Override
        public Observable<T> call(String response) {
            LogUtil.d("http result ={}", response);
            Observable<T> subscriber;
            try {
                T entity = httpHandler.fromJson(response, type);
                subscriber = Observable.just(entity);
            } catch (Exception e) {
                LogUtil.e(e.getMessage());
                subscriber = Observable.error(e);
            }
            return subscriber;
        }
    }
    //endregion

    /**
     * 错误处理
     */
    private Action1<Throwable> errorAction(String url, boolean showErrorMsg) {
        // Only reports: it logs and posts onHttpException on the main thread. It is attached with
        // doOnError, so the error still reaches the subscriber.
        return throwable -> {
            LogUtil.e("errorAction url:{} showError:{} throwable:{}", url, showErrorMsg, throwable.getMessage());
            EventBus.postMain(ExceptionEvent.class)
                    .onHttpException(url, showErrorMsg, throwable);
        };
    }

    /**
     * The tag is the MD5 of url concatenated with the start millis. For example, url "/a" with
     * time 12345 hashes the string "/a12345".
     */
    private String getRequestTag(String url, long millisTime) {
        return Md5Utils.encrypt(url + millisTime);
    }

    /**
     * The put is queued on backThread, while the log below runs at once on the caller's thread.
     * The entry may therefore not be in the map yet when this returns.
     */
    private void addToRequestList(String url, long millisTime, HttpCall httpCall) {
        AppTools.getAppExecutors().backThread().execute(() -> {
            requestList.put(getRequestTag(url, millisTime), new WeakReference<>(httpCall));
            LogUtil.d("addToRequestList url:{} millisTime:{} httpCall:{} requestList count:{}", url, millisTime, httpCall, requestList.size());
        });
        LogUtil.d("addToRequestList url:{} millisTime:{} httpCall:{}", url, millisTime, httpCall);
    }

    /**
     * Removing a tag that is not in the map leaves it unchanged.
     */
    private void removeFromRequestList(String url, long millisTime) {
        requestList.remove(getRequestTag(url, millisTime));
        LogUtil.d("removeFromRequestList url:{} millisTime:{} requestList count:{}", url, millisTime, requestList.size());
    }

    /**
     * Cancels only when the entry exists and its call has not been collected; the entry is removed
     * in either case.
     */
    private void cancelFromRequestList(String url, long millisTime) {
        WeakReference<HttpCall> httpCallWeakReference = requestList.get(getRequestTag(url, millisTime));
        HttpCall item = httpCallWeakReference != null ? httpCallWeakReference.get() : null;
        if (item != null) {
            item.cancel();
        }
        LogUtil.d("cancelFromRequestList url:{} millisTime:{} requestList count:{}", url, millisTime, requestList.size());
        removeFromRequestList(url, millisTime);
    }

    /**
     * For any key other than "qiniuURL", the configured address is returned unchanged. For
     * "qiniuURL", the address holds entries separated by ";", and the cached "upload_token_zone"
     * value picks one: zone0 the first, zone1 the second, zone2 the third, and any other zone
     * gives "". For example, address "a;b;c" with zone "zone1" returns "b".
     */
    public String getServerAddress(String url) {
        String address = httpAddress.getServerAddress(url);
        LogUtil.d("SERVER_ADDRESS_KEY_QINIU address:{}", address);
        if ("qiniuURL".equals(url)) {
            String[] sectors = address.split(";");
            String zone = "";
            // A failing cache read, or an empty cached value below, falls back to "zone0".
            try {
                zone = AppTools.getAppCache().getString("upload_token_zone", "zone0");
            } catch (Exception e) {
                e.printStackTrace();
                zone = "zone0";
            }
            if (TextUtils.isEmpty(zone)) {
                zone = "zone0";
            }
            LogUtil.d("SERVER_ADDRESS_KEY_QINIU cache:{}", zone);
            String qNiuUrl;
            if ("zone0".equals(zone)) {
                qNiuUrl =  sectors[0];
            } else if ("zone1".equals(zone)) {
                qNiuUrl =  sectors[1];
            } else if ("zone2".equals(zone)) {
                qNiuUrl =  sectors[2];
            } else {
                qNiuUrl = "";
            }
            LogUtil.d("SERVER_ADDRESS_KEY_QINIU qNiuUrl:{}", qNiuUrl);
            return qNiuUrl;
        }
        return address;
    }

    public String getServerAddress() {
        // Address stored under the "default" key.
        return httpAddress.getServerAddress("default");
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    /**
     * http dns解析
     */
    public List<String> dnsQuery(String domain) {
        // Resolves through the same DnsManager that the OkHttp client uses. An IOException yields
        // an empty list instead of null. A successful result comes from Arrays.asList, so the list
        // is fixed-size.
        List<String> list = null;
        try {
            String[] array = dnsManager.query(domain);
            list = Arrays.asList(array);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return list == null ? new ArrayList<>() : list;
    }

    @Deprecated
    public DnsManager getDnsManager() {
        return dnsManager;
    }

    /**
     * 创建dns解析器
     */
    //region 创建DnsManager
    private DnsManager createDnsManager() {
        // The array has four slots in fixed order, ending with the Android system resolver. If a
        // configured DNS host cannot be turned into an InetAddress, the IOException is only
        // printed and that slot stays null.
        IResolver[] resolvers = new IResolver[4];
        // The HTTP DNS host and the two public DNS servers come from the address setting.
        resolvers[0] = new DnspodFree(httpAddress.getServerAddress("httpDnsServer"));
        try {
            resolvers[1] = new Resolver(InetAddress.getByName(httpAddress.getServerAddress("dnsServer1")));
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            resolvers[2] = new Resolver(InetAddress.getByName(httpAddress.getServerAddress("dnsServer2")));
        } catch (IOException e) {
            e.printStackTrace();
        }
        resolvers[3] = AndroidDnsServer.defaultResolver();

        return new DnsManager(NetworkInfo.normal, resolvers);
    }
//endregion

    public JSONObject processJson(JSONObject basicParams) {
        // The raw "_body" string is taken out first, so it is not among the keys copied into
        // signParams. It is used only as the body part of the signature, and a missing body gives
        // "".
        String jsonBody = basicParams.optString("_body", "");
        basicParams.remove("_body");
        try {
            // Device and app fields are filled only when the caller has not set them, so caller
            // values win. ts_ and auth_type_ below are always overwritten.
            if (!basicParams.has("device_mod_")) {
                String device = AppTools.getAppInfo().getDevice();
                // Keeps only the first 64 characters; for example, a 70-character model string
                // keeps characters 0 to 63.
                if (device != null && device.length() > 64) {
                    device = device.substring(0, 64);
                }
                basicParams.put("device_mod_", device);
            }
            if (!basicParams.has("device_pf_")) {
                basicParams.put("device_pf_", AppTools.getAppInfo().getOS());
            }
            if (!basicParams.has("device_ver_")) {
                basicParams.put("device_ver_", AppTools.getAppInfo().getDeviceVersion());
            }
            if (!basicParams.has("app_ver_")) {
                basicParams.put("app_ver_", AppTools.getAppInfo().getAppVersionName());
            }
            if (!basicParams.has("net_")) {
                basicParams.put("net_", NetworkTools.getNetworkType());
            }
            if (!basicParams.has("device_id")) {
                basicParams.put("device_id", AppTools.getAppInfo().getUUID());
            }
            if (!basicParams.has("channel")) {
                basicParams.put("channel", AppTools.getAppInfo().getChannel());
            }
            if (!basicParams.has("lang")) {
                basicParams.put("lang", AppTools.getAppInfo().getLang());
            }
            if (!basicParams.has("jb")) {
                basicParams.put("jb", String.valueOf(AppTools.getAppInfo().isRoot()));
            }
            // Adjusted current time in whole seconds, stored as a string.
            basicParams.put("ts_", String.valueOf(TimeTools.getAdjustCurrentSeconds()));
            basicParams.put("auth_type_", "xl");
            // The token is added only when it is non-empty.
            if (!StringUtils.isEmpty(AccountManager.getAccount().getAccessToken())) {
                basicParams.put("access_token_", AccountManager.getAccount().getAccessToken());
            }
            // With a non-empty signing secret, every key present at this point, including ts_ and
            // access_token_, is copied as a string into signParams and signed. sign_ is written
            // after the copy, so it is never part of its own input. With an empty secret, no sign_
            // is added.
            String sigSecret = AccountManager.getAccount().getSigSecret();
            if (!StringUtils.isEmpty(sigSecret)) {
                Iterator<String> it = basicParams.keys();
                Map<String, String> signParams = new HashMap();
                while (it.hasNext()) {
                    String key = it.next();
                    signParams.put(key, basicParams.optString(key));
                }
                // An empty body is passed as is. Otherwise every backslash is stripped before
                // signing, so the text {\"a\":1} is signed as {"a":1}.
                if (StringUtils.isEmpty(jsonBody)) {
                    basicParams.put("sign_", TPMicroHttpExecutor.paramsSignature(signParams, sigSecret, jsonBody));
                } else {
                    basicParams.put("sign_", TPMicroHttpExecutor.paramsSignature(signParams, sigSecret, jsonBody.replace("\\", "")));
                }
            }
            // keep the access token out of the log
            JSONObject loggedParams = new JSONObject(basicParams.toString());
            loggedParams.remove("access_token_");
            LogUtil.d("baseParams params:{}", loggedParams);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return basicParams;
    }
}
