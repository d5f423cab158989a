/*
 * Builds the OkHttpClient for HTTP calls. It adds application interceptors for DNS fallback,
 * per-URL timeouts and the User-Agent, plus a network interceptor that forwards download progress
 * to GlideDispatchProgressManager; debug builds also log bodies. Defaults are 5 s connect and 10 s
 * read and write, which DynamicConnectTimeout can raise per request. Hostname checks accept bare
 * IP hosts and send other hosts to the platform verifier. On Android 4.1 to 4.4 the builder gets a
 * TLS 1.2 connection spec before build.
 */
package com.dorrotro.common.executor.net;

import android.os.Build;

import com.facebook.common.logging.FLog;
import com.dorrotro.common.executor.net.http.DnsInterceptor;
import com.dorrotro.common.executor.net.http.DynamicConnectTimeout;
import com.dorrotro.common.executor.net.http.LoggingInterceptor;
import com.dorrotro.common.executor.net.http.ProgressInterceptor;
import com.dorrotro.common.executor.net.http.UserAgentInterceptor;
import com.dorrotro.common.glide.GlideDispatchProgressManager;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.common.tools.HttpTool;
import com.dorrotro.common.tools.NetworkTools;
import com.dorrotro.lib.log.LogUtil;
import com.qiniu.android.dns.DnsManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;

import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;
import okhttp3.TlsVersion;

final class OkHttpClientProvider {
    // 创建一个OkHttpClient
    static OkHttpClient createClient(DnsManager dnsManager){
        // Application interceptors run in the order added, so DnsInterceptor wraps everything
        // after it. Any IP retry it makes passes again through the timeout, User-Agent and logging
        // interceptors and through the progress network interceptor.
        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder()
                .addInterceptor(new DnsInterceptor(dnsManager))
                .addInterceptor(new DynamicConnectTimeout())
                .addInterceptor(new UserAgentInterceptor(HttpTool.getUserAgent()))
                .addNetworkInterceptor(new ProgressInterceptor((url,  bytesWritten,  contentLength,  done) -> {
                    if(AppTools.isDebug()) {
                        // Percent is bytesWritten over contentLength, scaled to 0–100 and
                        // truncated; for example, 512 of 2048 bytes logs 25.
                        LogUtil.d("progress:{} bytesWritten:{} contentLength:{} done:{} url:{}", (int)(1.0f * bytesWritten / contentLength * 100.0f), bytesWritten, contentLength, done, url);
                    }
                    GlideDispatchProgressManager.getInstance().onProgress(url, bytesWritten, contentLength, done);
                }));
        if(AppTools.isDebug()) {
            okHttpClientBuilder.addInterceptor(new LoggingInterceptor().setLevel(LoggingInterceptor.Level.BODY));
        }
        //对type为http接口超时计算控制
        okHttpClientBuilder.connectTimeout(5, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .hostnameVerifier((hostname, session)->{
                    LogUtil.d("hostname:{} session:{}", hostname, session);
                    //如果hostname是IP地址则认为有效
                    if (NetworkTools.validIP(hostname)) { //避免IP地址校验失败
                        // DnsInterceptor rewrites retried URLs to an IP, so the hostname seen here
                        // is then an IP, and such names return true without calling the default
                        // verifier.
                        return true;
                    }
                    HostnameVerifier hv = HttpsURLConnection.getDefaultHostnameVerifier();
                    return hv.verify(hostname, session);
                });
        return enableTls12OnPreLollipop(okHttpClientBuilder).build();
    }

    /**
     * Acts only on API 16 to 19, where it puts a TLS 1.2-only modern spec first, then the
     * compatible TLS spec and cleartext. On other versions, or if building the specs throws, the
     * builder comes back unchanged apart from a logged error.
     */
    private static OkHttpClient.Builder enableTls12OnPreLollipop(OkHttpClient.Builder client) {
        // Android 4.1 - 4.4 上启用 TLS 1.2
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            try {
                ConnectionSpec cs = new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
                        .tlsVersions(TlsVersion.TLS_1_2)
                        .build();
                List<ConnectionSpec> specs = new ArrayList<>();
                specs.add(cs);
                specs.add(ConnectionSpec.COMPATIBLE_TLS);
                specs.add(ConnectionSpec.CLEARTEXT);
                client.connectionSpecs(specs);
            } catch (Exception exc) {
                FLog.e("OkHttpClientProvider", "Error while enabling TLS 1.2", exc);
            }
        }
        return client;
    }


}
