/*
 * Runs a local HTTP server that stands in for the platform's downloads. The server hands out an
 * engine-core zip, a game-package zip and PNG images, and it records every path that was
 * requested. The same object serves as the game's callback listener and notes when the game has
 * started. A test builds it, calls initSdk() to point the SDK at the server, then loads a game and
 * checks hits, downloads() and started. Setting coreServed or packageServed to false makes that
 * download answer 404.
 */
package app.game;

import android.app.Activity;
import android.graphics.Bitmap;

import com.dorrotro.common.CommonTestSupport;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import app.config.SudConfig;
import app.sdk.internal.config.SettingsHolder;
import app.sdk.internal.global.SdkConfig;
import tech.sud.mgp.core.ISudFSMMG;
import tech.sud.mgp.core.ISudFSMStateHandle;
import tech.sud.mgp.core.LorraDor;

/** The platform's downloads on this machine (engine core, game packages) and a game's callbacks to the app. */
public class TestPlatform implements ISudFSMMG {
    public final HttpServer server;
    /**
     * The server thread appends to this list while the test thread reads it, which is why a
     * copy-on-write list is used.
     */
    public final List<String> hits = new CopyOnWriteArrayList<>();
    /**
     * These flags are volatile because the test thread changes them and the server thread reads
     * them on each request.
     */
    public volatile boolean coreServed = true;
    public volatile boolean packageServed = true;
    public boolean started;

    public TestPlatform() throws IOException {
        // Port 0 lets the system pick a free port, which initSdk later reads back from
        // server.getAddress().
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            String path = ex.getRequestURI().getPath();
            hits.add(path);
            // The first match wins. A path ending in etcore.zip gets a zip with the jar and one
            // libegret.so per ABI while coreServed is true. Any .png path gets a 4x4 image. A path
            // ending in mg.zip gets a zip holding game.js while packageServed is true. Every other
            // path gets null.
            byte[] body = path.endsWith("etcore.zip") && coreServed ? zip("dynamic_load/", "dynamic_load/egret-dex.jar",
                    "dynamic_load/arm64-v8a/", "dynamic_load/arm64-v8a/libegret.so", "dynamic_load/armeabi-v7a/",
                    "dynamic_load/armeabi-v7a/libegret.so", "dynamic_load/x86/", "dynamic_load/x86/libegret.so",
                    "dynamic_load/x86_64/", "dynamic_load/x86_64/libegret.so")
                    : path.endsWith(".png") ? png() : path.endsWith("mg.zip") && packageServed ? zip("game.js") : null;
            // A null body is answered with 404 and length -1, which HttpServer sends as a response
            // with no body. Otherwise the response has status 200 and a fixed length.
            ex.sendResponseHeaders(body == null ? HttpURLConnection.HTTP_NOT_FOUND : HttpURLConnection.HTTP_OK, body == null ? -1 : body.length);
            if (body != null) try (OutputStream out = ex.getResponseBody()) { out.write(body); }
            ex.close();
        });
        server.start();
    }

    private static byte[] png() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, bytes);
        return bytes.toByteArray();
    }

    private static byte[] zip(String... names) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // The zip stream is closed before toByteArray, so the zip's central directory is already
        // written. Each entry holds its own name as content.
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (String name : names) {
                zip.putNextEntry(new ZipEntry(name));
                zip.write(name.getBytes());
            }
        }
        return bytes.toByteArray();
    }

    /** A screen of the app with the SDK set going the way the app does it, pointed at this server. */
    public Activity initSdk() {
        Activity activity = CommonTestSupport.openHost();
        LorraDor.initSDK(activity, "app", "key", false, null);
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        SudConfig.settings.baseUrl = base;
        SettingsHolder.EtCfg etCfg = SdkConfig.settingsHolder.settings.etCfg;
        etCfg.urlArm64V8a = etCfg.urlArmeabiV7a = etCfg.urlX86 = etCfg.urlX8664 = base + "sud-etcore.zip";
        return activity;
    }

    /** How many engine cores and game packages were downloaded. */
    public long downloads() {
        // Counts zip requests, including those answered 404. A core and a package fetched once
        // give 2, and a second load that reuses both keeps it at 2.
        return hits.stream().filter(path -> path.endsWith(".zip")).count();
    }

    @Override
    public void onGameLog(String log) {
    }

    @Override
    public void onGameStarted() {
        // This is the only callback that records anything. Tests wait on this flag to know that
        // loading has finished.
        started = true;
    }

    @Override
    public void onGameDestroyed() {
    }

    @Override
    public void onExpireCode(ISudFSMStateHandle handle, String dataJson) {
    }

    @Override
    public void onGetGameViewInfo(ISudFSMStateHandle handle, String dataJson) {
    }

    @Override
    public void onGetGameCfg(ISudFSMStateHandle handle, String dataJson) {
    }

    @Override
    public void onGameStateChange(ISudFSMStateHandle handle, String state, String dataJson) {
    }

    @Override
    public void onPlayerStateChange(ISudFSMStateHandle handle, String userId, String state, String dataJson) {
    }
}
