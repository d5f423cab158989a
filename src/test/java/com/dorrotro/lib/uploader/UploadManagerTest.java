/*
 * Runs the uploader against a local HttpServer on a free port. The server records each request
 * body and answers 200 with a JSON key, url, width and height when the body carries a token form
 * field with tok-1, and 401 otherwise. Keys are numbered by how many bodies have arrived, so the
 * first request gets k1 and the second k2. The tests cover a single uploadSync parsed into an
 * ImageResult, a rejected token surfacing as an UploadException, and an async multi-file upload
 * polled until it completes.
 */
package com.dorrotro.lib.uploader;

import android.os.Looper;

import com.dorrotro.lib.uploader.impl.qiniu.QNMultiRequest;
import com.dorrotro.lib.uploader.impl.qiniu.QNRequest;
import com.dorrotro.lib.uploader.listener.SimpleMultiUploadListener;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Uploads post the file with its upload token over HTTP and read the stored picture's url and size back. */
@RunWith(RobolectricTestRunner.class)
public class UploadManagerTest {

    /**
     * Created in setUp and stopped in tearDown, and JUnit makes a new test instance each time, so
     * bodies and the key numbering start from zero in every test.
     */
    private HttpServer server;
    private final List<String> bodies = new ArrayList<>();
    private String url;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system choose a free port, which is read back into url after start.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                byte[] buffer = new byte[4096];
                // Copies the whole request body in 4096-byte chunks until read signals the end.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
            }
            String text = body.toString("UTF-8");
            // Locked because the handler runs on the server's thread while the test thread reads
            // the list.
            synchronized (bodies) {
                bodies.add(text);
            }
            // Both parts must match: a form field named token and the text tok-1. The expired
            // token in rejectedUploadFails fails the second check.
            boolean authorized = text.contains("name=\"token\"") && text.contains("tok-1");
            byte[] answer = (authorized
                    ? "{\"key\":\"k" + bodies.size() + "\",\"url\":\"http://img.example/k" + bodies.size() + "\",\"width\":40,\"height\":30}"
                    : "{\"error\":\"bad token\"}").getBytes(StandardCharsets.UTF_8);
            // The content length is the answer's byte length, so the client reads exactly this
            // JSON.
            exchange.sendResponseHeaders(authorized ? HttpURLConnection.HTTP_OK : HttpURLConnection.HTTP_UNAUTHORIZED, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private File file(String name, String content) throws Exception {
        // Written into the app's cache dir, so the request has a real file whose name and bytes
        // appear in the multipart body.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    @Test
    public void uploadSendsTheFileWithItsTokenAndReadsTheResult() throws Exception {
        QNRequest request = new QNRequest();
        request.setFile(file("avatar.jpg", "picture-bytes"));
        request.setToken("tok-1");
        request.setServerUrl(url);

        // uploadSync returns once the server has answered; this is the first request, so the
        // result is k1, 40 wide and 30 high.
        ImageResult result = UploadManager.getInstance().uploadSync(request, null).parseImageResult();

        assertEquals("http://img.example/k1", result.getUrl());
        assertEquals("k1", result.getKey());
        assertEquals(40, result.getWidth());
        assertEquals(30, result.getHeight());
        assertTrue(bodies.get(0).contains("picture-bytes"));
        assertTrue(bodies.get(0).contains("filename=\"avatar.jpg\""));
    }

    @Test
    public void rejectedUploadFails() throws Exception {
        QNRequest request = new QNRequest();
        request.setFile(file("avatar.jpg", "picture-bytes"));
        request.setToken("expired");
        request.setServerUrl(url);
        try {
            UploadManager.getInstance().uploadSync(request, null);
            throw new AssertionError("a rejected upload must fail");
        } catch (UploadException expected) {
            // The exception message must carry the 401 status that the server sent for the unknown
            // token.
            assertTrue(expected.getMessage(), expected.getMessage().contains("401"));
        }
    }

    @Test
    public void multiUploadSendsEachFileAndCompletesInOrder() throws Exception {
        List<String> paths = Arrays.asList(file("a.jpg", "A").getPath(), file("b.jpg", "B").getPath());
        QNMultiRequest request = new QNMultiRequest();
        request.setFiles(paths);
        request.setServerUrl(url);
        // The multi-file request takes its token from a supplier rather than a fixed string.
        request.setToken(() -> "tok-1");
        List<String> completed = new ArrayList<>();
        List<Integer> indexes = new ArrayList<>();

        UploadManager.getInstance().uploadAsync(request, new SimpleMultiUploadListener() {
            @Override
            public void onSuccess(String file, UploadResponse response, int index) {
                indexes.add(index);
            }

            @Override
            public void onCompleted(List<String> files, List<UploadResponse> responses) {
                for (UploadResponse response : responses) {
                    completed.add(response.parseImageResult().getKey());
                }
            }
        }, null);
        // Polls up to 200 times, about four seconds in all. Each sleep lets the upload threads
        // progress, and each 20 ms looper idle runs any listener calls posted to the main thread;
        // the loop stops once onCompleted has filled completed.
        for (int i = 0; i < 200 && completed.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }

        // onSuccess reported indexes 1 and 2, and the responses given to onCompleted parse to keys
        // k1, then k2.
        assertEquals(Arrays.asList(1, 2), indexes);
        assertEquals(Arrays.asList("k1", "k2"), completed);
    }
}
