/*
 * Tests for DownloaderManager against a local JDK HttpServer that serves fixed bytes at /voice.amr
 * and counts requests. The download helper passes a listener that records either the File or the
 * Exception, then polls until one arrives. One test checks the file content, the cache lookups,
 * and that a second download of the same url is answered without a new request. The other checks
 * that a stopped server yields an error.
 */
package com.dorrotro.lib.downloader;

import android.os.Looper;

import com.dorrotro.lib.downloader.listener.SimpleDownloadListener;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Downloads run over HTTP into the download cache; a url already downloaded comes from the cache. */
@RunWith(RobolectricTestRunner.class)
public class DownloaderManagerTest {

    private HttpServer server;
    /**
     * The handler runs on the server's threads while the test reads the counter, so it is an
     * AtomicInteger.
     */
    private final AtomicInteger requests = new AtomicInteger();

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system choose a free port, and the real port is read later from
        // getAddress. A backlog of 0 uses the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/voice.amr", exchange -> {
            requests.incrementAndGet();
            byte[] body = "voice-bytes".getBytes(StandardCharsets.UTF_8);
            // The length sent is the body's 11 bytes, so the response has a fixed length rather
            // than chunked transfer.
            exchange.sendResponseHeaders(HttpURLConnection.HTTP_OK, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    @After
    public void tearDown() {
        // stop(0) closes the server without waiting, and each test creates a fresh one in setUp.
        server.stop(0);
    }

    /**
     * Polls up to 200 times, sleeping 20 ms for background work and then running 20 ms of
     * main-looper time for posted callbacks, about 4 s in all. If no event arrives, the list comes
     * back empty.
     */
    private List<Object> download(String url) throws Exception {
        List<Object> events = new ArrayList<>();
        DownloadRequest request = new DownloadRequest();
        request.setUrl(url);
        DownloaderManager.getInstance().download(request, new SimpleDownloadListener() {
            @Override
            public void onSuccess(String u, File file) {
                events.add(file);
            }

            @Override
            public void onError(String u, Exception e) {
                events.add(e);
            }
        });
        for (int i = 0; i < 200 && events.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        return events;
    }

    @Test
    public void downloadSavesTheFileAndLaterComesFromTheCache() throws Exception {
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/voice.amr";

        List<Object> first = download(url);
        assertEquals(1, first.size());
        File file = (File) first.get(0);
        assertEquals("voice-bytes", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        assertTrue(DownloaderManager.getInstance().hasCacheFile(url));
        assertEquals(file.getAbsolutePath(), DownloaderManager.getInstance().getCacheFilePath(url));

        List<Object> second = download(url);
        // The second download yields the same path while the request count stays at 1, so the file
        // came from the cache and not from the server.
        assertEquals(file.getAbsolutePath(), ((File) second.get(0)).getAbsolutePath());
        assertEquals(1, requests.get());
    }

    @Test
    public void unreachableServerReportsAnError() throws Exception {
        // The port is read before stopping, so the url points at a port where nothing listens any
        // more.
        int port = server.getAddress().getPort();
        server.stop(0);
        List<Object> events = download("http://127.0.0.1:" + port + "/voice.amr");

        assertEquals(1, events.size());
        assertTrue(events.get(0) instanceof Exception);
    }
}
