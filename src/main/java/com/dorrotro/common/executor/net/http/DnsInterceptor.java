/*
 * Retries a request against IP addresses from a DnsManager when the first attempt looks like a
 * resolution or hijack failure. The first attempt goes through the chain unchanged; if it throws
 * an IOException, the exception is kept and the status is treated as 0. A fallback runs when the
 * network is connected but nothing came back, or on any 4xx except 401. It is skipped when the
 * server set X-Reply-Error or the body starts with a JSON brace. Each IP is then tried in turn,
 * with the original host in the Host header, until one returns 2xx or 4xx.
 */
package com.dorrotro.common.executor.net.http;

import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.NetworkUtils;
import com.dorrotro.lib.utils.StringUtils;
import com.qiniu.android.dns.DnsManager;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.Arrays;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class DnsInterceptor implements Interceptor {

    private final DnsManager dnsManager;


    public DnsInterceptor(DnsManager dnsManager) {
        LogUtil.d("DnsInterceptor");
        this.dnsManager = dnsManager;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl httpUrl = request.url();
        String requestUrl = httpUrl.toString();
        String host = httpUrl.host();

        Response localResponse = null;
        IOException ex = null;
        try {
            localResponse = chain.proceed(request);
        } catch (IOException e) {
            LogUtil.e(true, "intercept host = {} msg = {}", host, e.getMessage());
            ex = e;
        }
        int statusCode = localResponse != null ? localResponse.code() : 0;
        // peekBody copies up to 1024 bytes without consuming the body, so the response returned
        // later keeps its full content; this snippet only feeds the JSON test below.
        String recvData = (localResponse == null || localResponse.body() == null) ? "" : localResponse.peekBody(1024).string();
        LogUtil.d("statusCode:{} requestUrl:{}", statusCode, requestUrl);

        //本地服务器返回的X-Reply-Error为主动返回，不需要做任何操作
        if (localResponse != null && localResponse.header("X-Reply-Error") != null) {
            LogUtil.d("\u4e0d\u5904\u7406DNS url:{} statusCode:{} recvData:{}", httpUrl, statusCode, recvData);
            //这里判断如果拦截器没有获取成功的话，statusCode肯定是等于0的
            //4X错误增加dns处理
        } else if ((statusCode == 0 && NetworkUtils.isConnected()
                || (statusCode > 0 && statusCode / 100 == 4 && HttpURLConnection.HTTP_UNAUTHORIZED != statusCode))
        ) {
            // An empty body, or one not starting with '{' after trimming, triggers the IP
            // fallback; a body that looks like JSON means the server answered, and the response is
            // kept.
            if (StringUtils.isEmpty(recvData) || !recvData.trim().startsWith("{")) {
                LogUtil.d("\u5904\u7406DNS url:{} statusCode:{} recvData:{}", httpUrl, statusCode, recvData);
                //获取IP地址列表
                List<String> hostAddresses = Arrays.asList(dnsManager.query(host));
                if (hostAddresses.isEmpty()) {
                    LogUtil.e(true, "intercept host = {} \u83b7\u53d6 ip list \u5931\u8d25", host);
                } else {
                    LogUtil.i(true, "intercept host = {} \u83b7\u53d6 ip list \u6210\u529f size {}", host, hostAddresses.size());
                }
                for (int i = 0; i < hostAddresses.size(); i++) {
                    String ip = hostAddresses.get(i);
                    Request.Builder builder = request.newBuilder();
                    //请求的时候，通过http+ip的方式请求，这里会把请求的域名换成ip
                    String ipRequestUrl = requestUrl.replace(host, ip);
                    //把domain放在Header头里面，避免301的时候，请求业务接口地址发生变化
                    builder.removeHeader("Host").addHeader("Host", host).url(ipRequestUrl);

                    request = builder.build();
                    LogUtil.d("host:{} ip:{}", host, ip);
                    // The previous response is closed before the next proceed so that its
                    // connection is released. It is then nulled so that a failure below leaves
                    // statusCode at 0.
                    if (localResponse != null) {
                        localResponse.close();
                        localResponse = null;
                    }
                    try {
                        //这里会走OkHttp拦截器，所以在设置完Header和URL之后，再重新proceed一次
                        localResponse = chain.proceed(request);
                    } catch (IOException e) {
                        LogUtil.e(true, "i = {} intercept host = {} msg = {}", i, host, e.getMessage());
                        ex = e;
                        // 最后一个ip也抛异常，throw
                        if (i == hostAddresses.size() - 1) {
                            throw ex;
                        }
                    }
                    statusCode = localResponse != null ? localResponse.code() : 0;
                    LogUtil.d("statusCode:{} ipRequestUrl:{}", statusCode, ipRequestUrl);
                    // A 2xx or any 4xx ends the loop. Other codes, such as a 5xx, or 0 after an
                    // exception on a non-final IP, move on to the next IP, and the last response
                    // obtained is returned.
                    if (statusCode / 100 == 2 || statusCode > 0 && statusCode / 100 == 4 || HttpURLConnection.HTTP_UNAUTHORIZED == statusCode) {   //请求解析完毕，正常返回4X不认为是DNS解析失败，直接break出去
                        break;
                    }
                }
            } else {
                //本地服务器返回非json格式数据为外部劫持，注意必须是非法字符/index.html，一些攻击可能是白名单IP可以访问正常数据
                LogUtil.d("\u4e0d\u5904\u7406DNS url:{} statusCode:{} recvData:{}", httpUrl, statusCode, recvData);
            }

        } else {
            LogUtil.d("\u4e0d\u5904\u7406DNS url:{} statusCode:{} recvData:{}", httpUrl, statusCode, recvData);
        }


        // Reached with no response only when an attempt threw, so ex holds the latest IOException.
        // For example, when the first attempt fails while offline, no fallback runs and that
        // exception is rethrown here.
        if (localResponse == null) {
            throw ex;
        }
        return localResponse;
    }
}
