// One call that starts the app's server stand-ins in this process: the HTTP server (HttpStandin) on
// 127.0.0.1:18080 and the IM socket server (ImServer) on 127.0.0.1:18081, sharing one in-memory Store.
// Settings (JVM properties): standin.http.port, standin.im.port, standin.im.host.
// Used by the start command and by the tests; the app's addresses point here through res/raw/address.
package standin.server;

import java.io.IOException;

public final class Standin {
    /** JVM-wide slot (system properties hold any object) for the stopper of servers another class loader started. */
    private static final String RUNNING = "standin.running.stop";
    private static Store store;
    private static HttpStandin http;
    private static ImServer im;

    private Standin() {
    }

    /** Starts both servers once (a Robolectric sandbox that starts them takes them over from an earlier one). */
    public static synchronized Store start() {
        if (store != null) {
            return store;
        }
        Object previous = System.getProperties().remove(RUNNING);
        if (previous instanceof Runnable) {
            ((Runnable) previous).run();
        }
        Store newStore = new Store();
        ImServer newIm = new ImServer(newStore);
        HttpStandin newHttp = new HttpStandin(newStore, newIm);
        try {
            newHttp.start("127.0.0.1", httpPort());
            newIm.start("127.0.0.1", ImServer.port());
        } catch (IOException e) {
            newHttp.stop();
            newIm.stop();
            throw new IllegalStateException("server stand-ins could not listen on 127.0.0.1:" + httpPort() + "/" + ImServer.port(), e);
        }
        store = newStore;
        http = newHttp;
        im = newIm;
        System.getProperties().put(RUNNING, (Runnable) Standin::stop);
        return newStore;
    }

    public static synchronized void stop() {
        if (http != null) {
            http.stop();
            im.stop();
        }
        store = null;
        http = null;
        im = null;
    }

    /** Whether the IM server has the user logged in on a connection now: a push to him reaches his app. */
    public static synchronized boolean online(long uid) {
        return im != null && im.isOnline(uid);
    }

    /** The running store (null before start): what the servers keep, e.g. the verify code sent to a phone. */
    public static synchronized Store store() {
        return store;
    }

    public static int httpPort() {
        return Integer.getInteger("standin.http.port", HttpStandin.DEFAULT_PORT);
    }
}
