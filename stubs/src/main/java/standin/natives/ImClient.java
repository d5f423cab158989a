// Stand-in for the TCP client inside the native library "valiant" (driven through XClientApiJNI): a small
// Java client of the IM socket server stand-in (standin.server.ImServer). It logs the user in with the
// XRegisterInfo, sends requests and hands replies, the login reply and pushes to the app's callbacks.
package standin.natives;

import com.dorrotro.lib.net.XClientApiJNI;
import com.dorrotro.lib.net.XTcpClientCallback;
import com.dorrotro.lib.net.XTcpResponse;
import com.google.gson.JsonObject;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import standin.server.ImFrame;
import standin.server.ImServer;

class ImClient {
    static final int DISCONNECTED = 0;
    static final int CONNECTING = 1;
    static final int CONNECTED = 2;
    private static final int MAX_RETRY = 5;

    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "standin-im-timer");
        t.setDaemon(true);
        return t;
    });
    private final Map<Long, XTcpResponse> pending = new ConcurrentHashMap<>();
    private volatile XTcpClientCallback callback;
    private volatile Socket socket;
    private volatile DataOutputStream out;
    private volatile ShadowXClientApiJNI.RegisterData registered;
    /** The current connection (with its retries); a connection that is no longer it ends without a word. */
    private volatile Object connection;

    void setCallback(XTcpClientCallback cb) {
        callback = cb;
    }

    /**
     * Connects and logs in on a thread of its own, as the native client does; while connected to the same
     * server, the user logs in again on that connection.
     */
    synchronized void register(ShadowXClientApiJNI.RegisterData info) {
        ShadowXClientApiJNI.RegisterData was = registered;
        registered = info;
        DataOutputStream o = out;
        if (o != null && was != null && String.valueOf(was.serverUrl).equals(String.valueOf(info.serverUrl))) {
            try {
                login(o, info);
                return;
            } catch (IOException e) {
                // the connection is gone: a new one is made
            }
        }
        close();
        Object c = new Object();
        connection = c;
        start(info, c, 0);
    }

    private void start(ShadowXClientApiJNI.RegisterData info, Object c, int retry) {
        Thread t = new Thread(() -> connect(info, c, retry), "standin-im-client");
        t.setDaemon(true);
        t.start();
    }

    synchronized void unregister() {
        registered = null;
        connection = null;
        close();
    }

    void reconnect() {
        ShadowXClientApiJNI.RegisterData info = registered;
        if (info != null && socket == null) {
            register(info);
        }
    }

    /**
     * A connection that breaks after the login is tried again, up to MAX_RETRY times two seconds apart,
     * while the user stays registered; a login that cannot be made is answered with an error login reply.
     */
    private void connect(ShadowXClientApiJNI.RegisterData info, Object c, int retry) {
        state(CONNECTING);
        Socket s = new Socket();
        boolean connected = false;
        try {
            s.connect(address(info.serverUrl), 5000);
            DataOutputStream o = new DataOutputStream(new BufferedOutputStream(s.getOutputStream()));
            synchronized (this) {
                if (connection != c) {
                    s.close();
                    return;
                }
                socket = s;
                out = o;
            }
            connected = true;
            state(CONNECTED);
            login(o, info);
            readLoop(s);
        } catch (IOException e) {
            if (!connected && connection == c && (retry == 0 || retry >= MAX_RETRY)) {
                ImFrame f = new ImFrame(ImFrame.REPLY, ImFrame.LOGIN_URI, ImFrame.CODEC_JSON, "");
                f.meta = ImFrame.errorMeta(ImFrame.CODE_TIMEOUT, "connect failed: " + e.getMessage());
                deliverLogin(f);
            }
        } finally {
            // a connection that a newer register replaced ends without a word: the state is the newer one's
            boolean current;
            synchronized (this) {
                current = connection == c || connection == null;
                if (socket == s) {
                    socket = null;
                    out = null;
                }
            }
            try {
                s.close();
            } catch (IOException ignored) {
            }
            if (current) {
                state(DISCONNECTED);
            }
        }
        if (connection == c && (connected || retry > 0) && retry < MAX_RETRY) {
            timer.schedule(() -> {
                ShadowXClientApiJNI.RegisterData now = registered;
                if (connection == c && now != null && socket == null) {
                    start(now, c, retry + 1);
                }
            }, 2, TimeUnit.SECONDS);
        }
    }

    private static void login(DataOutputStream o, ShadowXClientApiJNI.RegisterData info) throws IOException {
        JsonObject login = new JsonObject();
        login.addProperty("uid", info.uid);
        login.addProperty("token", info.token);
        login.addProperty("auth_type", info.authType);
        ImFrame f = new ImFrame(ImFrame.PULL, ImFrame.LOGIN_URI, ImFrame.CODEC_JSON, login.toString());
        f.seq = ShadowXClientApiJNI.nextSeq();
        f.write(o);
    }

    private void readLoop(Socket s) throws IOException {
        DataInputStream in = new DataInputStream(new BufferedInputStream(s.getInputStream()));
        while (true) {
            ImFrame f = ImFrame.read(in);
            if (f.type == ImFrame.PUSH) {
                XTcpClientCallback cb = callback;
                if (cb != null) {
                    long h = ShadowXClientApiJNI.put(f);
                    try {
                        XClientApiJNI.SwigDirector_XTcpClientCallback_onPushMessage(cb, h);
                    } finally {
                        ShadowXClientApiJNI.remove(h);
                    }
                }
            } else if (ImFrame.LOGIN_URI.equals(f.uri)) {
                deliverLogin(f);
            } else {
                deliverReply(f);
            }
        }
    }

    private void deliverLogin(ImFrame f) {
        XTcpClientCallback cb = callback;
        if (cb != null) {
            long h = ShadowXClientApiJNI.put(f);
            try {
                XClientApiJNI.SwigDirector_XTcpClientCallback_onLoginMessage(cb, h);
            } finally {
                ShadowXClientApiJNI.remove(h);
            }
        }
    }

    private void deliverReply(ImFrame f) {
        XTcpResponse r = pending.remove(f.seq);
        if (r != null) {
            long h = ShadowXClientApiJNI.put(f);
            try {
                XClientApiJNI.SwigDirector_XTcpResponse_onMessage(r, h);
            } finally {
                ShadowXClientApiJNI.remove(h);
            }
        }
    }

    private void state(int state) {
        XTcpClientCallback cb = callback;
        if (cb != null) {
            XClientApiJNI.SwigDirector_XTcpClientCallback_onConnectionState(cb, state);
        }
    }

    /** Sends a request; its reply, or a time-out error after timeoutSeconds, goes to the response. */
    void send(ImFrame f, XTcpResponse response, int timeoutSeconds) {
        f.seq = ShadowXClientApiJNI.nextSeq();
        if (f.type == ImFrame.UNKNOWN) {
            f.type = ImFrame.PULL;
        }
        if (response != null) {
            pending.put(f.seq, response);
        }
        DataOutputStream o = out;
        boolean sent = false;
        if (o != null) {
            try {
                f.write(o);
                sent = true;
            } catch (IOException e) {
                close();
            }
        }
        if (response != null) {
            timer.schedule(() -> deliverReply(f.error(ImFrame.CODE_TIMEOUT, "no reply")), sent ? timeoutSeconds : 0, TimeUnit.SECONDS);
        }
    }

    void cancel(long seq) {
        pending.remove(seq);
    }

    private synchronized void close() {
        Socket s = socket;
        socket = null;
        out = null;
        if (s != null) {
            try {
                s.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** "host:port", "tcp://host:port" or empty: then this machine's IM server stand-in. */
    static InetSocketAddress address(String url) {
        String u = url == null ? "" : url.trim();
        int scheme = u.indexOf("://");
        if (scheme >= 0) {
            u = u.substring(scheme + 3);
        }
        int slash = u.indexOf('/');
        if (slash >= 0) {
            u = u.substring(0, slash);
        }
        int colon = u.lastIndexOf(':');
        if (u.isEmpty() || colon < 0) {
            return new InetSocketAddress(ImServer.host(), ImServer.port());
        }
        return new InetSocketAddress(u.substring(0, colon), Integer.parseInt(u.substring(colon + 1)));
    }
}
