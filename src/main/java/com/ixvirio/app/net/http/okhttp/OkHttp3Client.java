/*
 * Runs Request objects on one OkHttp client and routes each outcome back to its BaseResponse.
 * createRequest turns the method string into an okhttp3 request through one of four request
 * builders; enqueue then runs it asynchronously, and execute runs it on the calling thread.
 * Success results go to onResponse and then onSuccess, on the main thread when the configure asks
 * for it. Caught failures become an HttpErrorInfo passed to onError through the response's
 * main-thread Handler, and for 401 replies the body text is kept in that error.
 */
package com.ixvirio.app.net.http.okhttp;

import com.dorrotro.common.tools.AppTools;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.StringUtils;
import com.ixvirio.app.net.http.base.BaseClient;
import com.ixvirio.app.net.http.base.BaseConfigure;
import com.ixvirio.app.net.http.base.HttpCall;
import com.ixvirio.app.net.http.base.HttpErrorInfo;
import com.ixvirio.app.net.http.base.request.Request;
import com.ixvirio.app.net.http.base.response.BaseResponse;
import com.ixvirio.app.net.http.okhttp.exceptions.OkHttpException;
import com.ixvirio.app.net.http.okhttp.request.GetRequest;
import com.ixvirio.app.net.http.okhttp.request.PostFormRequest;
import com.ixvirio.app.net.http.okhttp.request.XHttpGetRequest;
import com.ixvirio.app.net.http.okhttp.request.XHttpPostRequest;

import java.io.IOException;
import java.net.HttpURLConnection;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import org.json.JSONException;

/**
 * One OkHttpClient, taken from AppTools when the instance is built, serves every call this
 * instance makes.
 */
public class OkHttp3Client extends BaseClient {
    // 1.获取OkHttpClient对象
    private final OkHttpClient mOkHttpClient = AppTools.getOkHttpClient();

    /**
     * 异步发送请求，并在子线程中处理结果
     *
     * @param baseRequest 请求Request
     * @return okhttp3 HttpCall
     */
    @Override
    public HttpCall enqueue(final Request baseRequest,
                            final BaseResponse baseResponse,
                            final BaseConfigure configure) {

        // 2.根据传入的baseRequest获取Request.Builder对象
        okhttp3.Request okRequest = createRequest(baseRequest, baseResponse);

        // 3.生成call实例
        Call call = mOkHttpClient.newCall(okRequest);

        // 4.让Call请求网络
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.e(true, "url = {} msg = {}", baseRequest.getUrl(), e.getMessage());
                // No HTTP reply exists here, so the null-response path reports only the exception,
                // with no status code.
                sendFailResultCallback(call, null, e, baseResponse);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // result stays null unless parsing returns a value, and exception records why it
                // did not; exactly one of the two callbacks runs at the end.
                Object result = null;
                Exception exception = null;
                try {
                    if (response.isSuccessful()) {
                        LogUtil.d("getDestFileDir() = {}  --  getDestFileName() = {}", baseResponse.getDestFileDir(), baseResponse.getDestFileName());
                        // When both destination fields are non-empty, as FileResponse sets them,
                        // the body is streamed to a file; otherwise the whole body is read into
                        // memory and parsed.
                        if (!StringUtils.isEmpty(baseResponse.getDestFileDir())
                                && !StringUtils.isEmpty(baseResponse.getDestFileName())) {
                            LogUtil.d("parseNetworkResponseToFile");
                            result = baseResponse.parseNetworkResponseToFile(response);
                        } else {
                            LogUtil.d("parseNetworkResponse");
                            result = baseResponse.parseNetworkResponse(response.body().bytes());
                        }

                        // A parser returning null is treated as failure, for example
                        // JsonObjectResponse on an empty body.
                        if (result == null) {
                            exception = new OkHttpException("Response parse failed.");
                        }
                    } else {
                        exception = new OkHttpException(response.message());
                        // A 401 body is left open because the error path reads it as text for
                        // HttpErrorInfo; other bodies are closed here since nothing reads them.
                        if (response.code() != HttpURLConnection.HTTP_UNAUTHORIZED) {
                            response.body().close();
                        }
                    }
                } catch (Exception e) {
                    // Any exception from parsing or file writing, checked or not, is turned into
                    // an onError.
                    exception = e;
                    e.printStackTrace();
                    LogUtil.d("Exception = {}", e.getMessage());
                }

                // Here response is never null, so failures take the overload that adds the status
                // code.
                if (result != null) {
                    sendSuccessResultCallback(configure, result, baseRequest, baseResponse);
                } else {
                    sendFailResultCallback(call, response, exception, baseResponse);
                }
            }
        });

        // Returns at once; the callback above runs later on an OkHttp worker thread.
        return new OkHttpCall(call);
    }

    @Override
    public void execute(final Request baseRequest,
                        final BaseResponse response,
                        final BaseConfigure configure) {
        // 2.根据传入的baseRequest获取Request.Builder对象
        okhttp3.Request okRequest = createRequest(baseRequest, response);

        Call call = mOkHttpClient.newCall(okRequest);
        okhttp3.Response okResponse = null;
        // Only IOException and JSONException are caught below; any other exception from parsing
        // reaches the caller.
        try {
            okResponse = call.execute();
            // Unlike enqueue, neither the status code nor a null parse result is checked here:
            // whatever the body parses to goes to the success callbacks.
            sendSuccessResultCallback(configure
                    , response.parseNetworkResponse(okResponse.body().bytes())
                    , baseRequest, response);
        } catch (IOException | JSONException e) {
            // 请求未得到返回时okResponse为null，由带Call的回调处理
            sendFailResultCallback(call, okResponse, e, response);
        }
    }

    private okhttp3.Request createRequest(Request request, BaseResponse response) {
        // Default for a method string matching no case: a request built from the URL alone, which
        // OkHttp sends as GET.
        okhttp3.Request okRequest = new okhttp3.Request.Builder().url(request.getUrl()).build();
        // Strings must match exactly as the Request.Builder shortcuts set them; postFile also
        // yields POST and so takes the form branch.
        switch (request.getMethod()) {
            case "GET":
                okRequest = new GetRequest(request).generateRequest(response);
                break;
            case "POST":
                // Only the POST builder is given the response's main-thread Handler.
                okRequest = new PostFormRequest(response.getDelivery(), request).generateRequest(response);
                break;
            case "XGET":
                okRequest = new XHttpGetRequest(request).generateRequest(response);
                break;
            case "XPOST":
                okRequest = new XHttpPostRequest(request).generateRequest(response);
                break;
        }

        return okRequest;
    }

    /**
     * 请求发生错误回调
     *
     * @param call      HTTP回调
     * @param response  HTTP返回, 可为null
     * @param exception 执行错误
     * @param baseResponse BaseResponse
     */
    public void sendFailResultCallback(Call call, final okhttp3.Response response, final Exception exception, BaseResponse baseResponse) {
        // exception must be non-null here, since its message is logged; every caller in this class
        // passes one.
        LogUtil.e(true, "Http requestUrl:{} isCanceled={} exceptionMessage:{}", call.request().url().toString(), call.isCanceled(), exception.getMessage());

        if (baseResponse == null) {
            return;
        }

        // With a reply present, the overload below adds status code and message; without one, only
        // the exception text is available.
        if (response != null) {
            sendFailResultCallback(response, exception, baseResponse);
        } else {
            baseResponse.getDelivery().post(new Runnable() {
                @Override
                public void run() {
                    // Posted to the main looper so that onError runs on the main thread.
                    baseResponse.onError(new HttpErrorInfo.Builder().exception(exception).msg(exception.getMessage()).build());
                }
            });
        }
    }

    /**
     * 有HTTP返回时的错误回调
     *
     * @param response  HTTP返回
     * @param exception 执行错误
     * @param baseResponse BaseResponse
     */
    public void sendFailResultCallback(final okhttp3.Response response, final Exception exception, BaseResponse baseResponse) {
        LogUtil.e(true, "Http requestUrl:{} statusCode={} exceptionMessage:{}", response.request().url().toString(), response.code(), exception.getMessage());
        if (baseResponse == null) {
            return;
        }
        // 在主线程中运行的回调方法
        String strBody = null;

        // Only a 401 body is read, which is why enqueue leaves that body open; a read failure just
        // leaves the body null.
        try {
            if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                strBody = response.body().string();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }


        final String finalStrBody = strBody;
        baseResponse.getDelivery().post(new Runnable() {
            @Override
            public void run() {
                // msg comes from the HTTP reason phrase, not from the exception, and body is null
                // for any code but 401.
                baseResponse.onError(new HttpErrorInfo.Builder().statusCode(response.code()).body(finalStrBody).exception(exception).msg(response.message()).build());
            }
        });
    }

    /**
     * 发送成功回调
     *
     * @param object 响应数据
     */
    public void sendSuccessResultCallback(
            BaseConfigure configure,
            final Object object, final Request baseRequest, final BaseResponse response) {
        // A null handler means no callbacks are delivered; the call itself has still run.
        if (response == null) {
            return;
        }

        // configure must be non-null here. When it asks for the UI thread, both callbacks are
        // posted together; otherwise they run on the current thread, which for enqueue is OkHttp's
        // worker thread.
        if (configure.isCallSuccessOnUIThread()) {
            response.getDelivery().post(new Runnable() {
                @Override
                public void run() {
                    response.onResponse(baseRequest, object);
                    // onResponse runs before onSuccess in both branches, on the same thread.
                    response.onSuccess(object);
                }
            });
        } else {
            response.onResponse(baseRequest, object);
            response.onSuccess(object);
        }
    }

    /**
     * Returns the same client instance that every call made by this object uses.
     */
    public OkHttpClient getRealOkHttpClient() {
        return mOkHttpClient;
    }
}
