/*
 * Builds Request objects with the shared builder and turns them into okhttp requests through
 * XHttpGetRequest, XHttpPostRequest and PostFormRequest. It then reads back the method, query,
 * headers and body. GET and JSON POST put the params on the query, a plain POST moves them into a
 * form body, and a POST with a file becomes a multipart body.
 */
package com.ixvirio.app.net.http.okhttp.request;

import com.ixvirio.app.net.http.base.request.Request;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MultipartBody;

import okio.Buffer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * How the data layer's requests (BaseApi's GET/POST and XHttp calls) become okhttp requests: the
 * params on the query or in the form, the tokens on the query, headers and uploaded files.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestMakersTest {

    /**
     * A LinkedHashMap keeps insertion order, which the form test relies on when it reads the param
     * at position 2.
     */
    private static Map<String, String> params() {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("access_token", "tok");
        params.put("auth_token", "auth");
        params.put("page", "2");
        return params;
    }

    @Test
    public void xhttpGetPutsEveryParamOnTheQuery() {
        Request request = new Request.Builder().url("http://127.0.0.1:18080/forum/v1/list")
                .params(params()).addHeader("Connection", "close").xHttpGet().build();

        okhttp3.Request ok = new XHttpGetRequest(request).generateRequest(null);

        HttpUrl url = ok.url();
        assertEquals("GET", ok.method());
        assertEquals("tok", url.queryParameter("access_token"));
        assertEquals("auth", url.queryParameter("auth_token"));
        assertEquals("2", url.queryParameter("page"));
        // Headers added on the builder carry over to the okhttp request.
        assertEquals("close", ok.header("Connection"));
    }

    @Test
    public void xhttpPostSendsTheJsonBodyAndTheParamsOnTheQuery() throws Exception {
        // The JSON body is given with surrounding spaces, which the request body drops.
        Request request = new Request.Builder().url("http://127.0.0.1:18080/reply")
                .params(params()).requestBody(" {\"content\":\"hi\"} ").xHttpPost().build();

        okhttp3.Request ok = new XHttpPostRequest(request).generateRequest(null);

        Buffer body = new Buffer();
        ok.body().writeTo(body);
        assertEquals("{\"content\":\"hi\"}", body.readUtf8());
        // The params still go on the query even though the request has a body.
        assertEquals("auth", ok.url().queryParameter("auth_token"));
        assertEquals("2", ok.url().queryParameter("page"));
    }

    @Test
    public void postSendsAFormOfTheParams() {
        Request request = new Request.Builder().url("http://127.0.0.1:18080/reminder/v1/add")
                .params(params()).method("POST").build();

        okhttp3.Request ok = new PostFormRequest(null, request).generateRequest(null);

        assertEquals("POST", ok.method());
        FormBody form = (FormBody) ok.body();
        // All three params are form fields in insertion order, with page last at position 2, and
        // none is left on the query.
        assertEquals(3, form.size());
        assertEquals("page", form.name(2));
        assertEquals("2", form.value(2));
        assertNull(ok.url().queryParameter("page"));
    }

    @Test
    public void postWithAFileSendsAMultipartForm() throws Exception {
        // A three-byte temporary file, so the length of the file part can be checked exactly.
        File file = File.createTempFile("voice", ".amr");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{1, 2, 3});
        }
        Request request = new Request.Builder().url("http://127.0.0.1:18080/upload")
                .addParams("token", "up").addfile("file", "voice.amr", file).postFile().build();

        okhttp3.Request ok = new PostFormRequest(null, request).generateRequest(null);

        MultipartBody body = (MultipartBody) ok.body();
        // There are two parts: the token field first, then the file. The file part's disposition
        // carries the given file name, and its body is the file's 3 bytes.
        assertEquals(2, body.size());
        assertTrue(body.part(1).headers().get("Content-Disposition").contains("filename=\"voice.amr\""));
        assertEquals(3, body.part(1).body().contentLength());
    }
}
