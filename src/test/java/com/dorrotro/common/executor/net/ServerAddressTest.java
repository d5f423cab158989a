/*
 * Checks the addresses HttpExecutor reads from the address setting, and how two request stacks
 * report a path the local server has no route for. The address tests need no server. The last two
 * start it, make real requests, then stop it and call settle so pending requests end inside this
 * test.
 */
package com.dorrotro.common.executor.net;

import com.dorrotro.common.tools.AppTools;
import com.dorrotro.lib.http.BizErrorData;
import com.ixvirio.app.classes.chat.repository.api.BankApi;
import com.ixvirio.app.data.exception.BaseApiException;
import com.ixvirio.app.data.net.HttpErrorProcessProxy;
import com.ixvirio.app.data.net.XeaHttpParamsProcessor;
import com.ixvirio.app.data.net.single.SingleOldApi;
import com.ixvirio.app.data.net.single.SingleOldApi_Factory;
import com.ixvirio.app.data.repository.AppSettingsRepository;
import com.ixvirio.app.domain.net.http.HttpError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import okhttp3.OkHttpClient;
import standin.server.Standin;

import static com.dorrotro.common.CommonTestSupport.refusal;
import static com.dorrotro.common.CommonTestSupport.run;
import static com.dorrotro.common.CommonTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The server addresses come from the address setting (res/raw/address.xml) and point at this machine. */
@RunWith(RobolectricTestRunner.class)
public class ServerAddressTest {

    @Test
    public void everyAddressTheAppReadsPointsAtThisMachine() {
        HttpExecutor executor = AppTools.getNetExecutors().getHttpExecutor();
        // The bare server address has no trailing slash, while the named ones below do.
        assertEquals("http://127.0.0.1:18080", executor.getServerAddress());
        // the data layer joins relative paths to these, so they end in "/"
        for (String name : new String[]{"baseURL", "serverApiURL", "forumUrl", "gameURL", "pushURL"}) {
            assertEquals(name, "http://127.0.0.1:18080/", executor.getServerAddress(name));
        }
        // imageBaseURL adds the files path, the same prefix the bridge upload test looks for in
        // uploaded URLs.
        assertEquals("http://127.0.0.1:18080/files/", executor.getServerAddress("imageBaseURL"));
        // getHostName gives only the host for the two DNS entries, and host with port for
        // httpDnsServer.
        assertEquals("127.0.0.1", executor.getHostName("dnsServer1"));
        assertEquals("127.0.0.1", executor.getHostName("dnsServer2"));
        assertEquals("127.0.0.1:18080", executor.getHostName("httpDnsServer"));
        // An unknown name gives null, not an empty string.
        assertNull(executor.getServerAddress("noSuchAddress"));
    }

    @Test
    public void uploadAddressIsTheZoneTheUploadTokenNamed() {
        HttpExecutor executor = AppTools.getNetExecutors().getHttpExecutor();
        // With no zone cached, the upload address is the local upload path. With the zone9 name
        // cached, it becomes the empty string.
        AppTools.getAppCache().remove("upload_token_zone");
        assertEquals("http://127.0.0.1:18080/upload", executor.getServerAddress("qiniuURL"));

        AppTools.getAppCache().put("upload_token_zone", "zone9");
        assertEquals("", executor.getServerAddress("qiniuURL"));
        // Removed again so the cached zone does not carry into later tests.
        AppTools.getAppCache().remove("upload_token_zone");
    }

    @Test
    public void aPathWithNoRouteIsRefusedNamingIt() throws Exception {
        Standin.start();
        try {
            // the HttpExecutor family's refusal (status 299), which the app reads as a BizException
            BizErrorData refused = refusal(new BankApi().checkToday()).getErrorBean();
            // refusal fails the test unless the error is a BizException. Its error bean carries
            // the code and a message ending in the missing path.
            assertEquals(602404, refused.getCode());
            assertEquals("没有这个接口: /bank/v3/love/get_today", refused.getMsg());

            // the data.net family's {"success":false,"error":{...}}, which the app hands on as an HttpError
            AppSettingsRepository settings = new AppSettingsRepository();
            // Every dependency the factory takes is given here as a hand-built supplier: context,
            // params processor, error proxy, Gson and settings.
            SingleOldApi api = SingleOldApi_Factory.provideInstance(RuntimeEnvironment::getApplication,
                    () -> new XeaHttpParamsProcessor(settings), () -> new HttpErrorProcessProxy(null), AppTools::getGson, () -> settings);
            // run returns {value, error}. Index 1 is the error, cast to BaseApiException to reach
            // its HttpError.
            HttpError error = ((BaseApiException) run(api.getLoveInfo().toObservable())[1]).getHttpError();
            assertEquals(602404, error.getCode());
            assertEquals("没有这个接口: /v2/config/get", error.getMessage());
        } finally {
            Standin.stop();
            settle();
        }
    }

    @Test
    public void anEncryptedPostSendsItsParametersAsTheJsonItsTypeNames() throws Exception {
        Standin.start();
        try {
            // execute runs the request on this thread and returns the body. The expected answer is
            // the exact JSON string the server sends back.
            String answer = new CustomHttpExecutor(new OkHttpClient()).encryptPost("http://127.0.0.1:18080/luser/v1/sms/get_verify_code",
                    Collections.singletonMap("phone", "13800000001"), 17).execute();
            assertEquals("{\"platform\":0}", answer);
        } finally {
            Standin.stop();
            settle();
        }
    }
}
