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
        Thread thread = new Thread(r, "standin-im-timer");
        thread.setDaemon(true);
        return thread;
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
        DataOutputStream output = out;
        if (output != null && was != null && String.valueOf(was.serverUrl).equals(String.valueOf(info.serverUrl))) {
            try {
                login(output, info);
                return;
            } catch (IOException e) {
                // the connection is gone: a new one is made
            }
        }
        close();
        Object attempt = new Object();
        connection = attempt;
        start(info, attempt, 0);
    }

    private void start(ShadowXClientApiJNI.RegisterData info, Object attempt, int retry) {
        Thread thread = new Thread(() -> connect(info, attempt, retry), "standin-im-client");
        thread.setDaemon(true);
        thread.start();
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
    private void connect(ShadowXClientApiJNI.RegisterData info, Object attempt, int retry) {
        state(CONNECTING);
        Socket newSocket = new Socket();
        boolean connected = false;
        try {
            newSocket.connect(address(info.serverUrl), 5000);
            DataOutputStream output = new DataOutputStream(new BufferedOutputStream(newSocket.getOutputStream()));
            synchronized (this) {
                if (connection != attempt) {
                    newSocket.close();
                    return;
                }
                socket = newSocket;
                out = output;
            }
            connected = true;
            state(CONNECTED);
            login(output, info);
            readLoop(newSocket);
        } catch (IOException e) {
            if (!connected && connection == attempt && (retry == 0 || retry >= MAX_RETRY)) {
                ImFrame frame = new ImFrame(ImFrame.REPLY, ImFrame.LOGIN_URI, ImFrame.CODEC_JSON, "");
                frame.meta = ImFrame.errorMeta(ImFrame.CODE_TIMEOUT, "connect failed: " + e.getMessage());
                deliverLogin(frame);
            }
        } finally {
            // a connection that a newer register replaced ends without a word: the state is the newer one's
            boolean current;
            synchronized (this) {
                current = connection == attempt || connection == null;
                if (socket == newSocket) {
                    socket = null;
                    out = null;
                }
            }
            try {
                newSocket.close();
            } catch (IOException ignored) {
            }
            if (current) {
                state(DISCONNECTED);
            }
        }
        if (connection == attempt && (connected || retry > 0) && retry < MAX_RETRY) {
            timer.schedule(() -> {
                ShadowXClientApiJNI.RegisterData now = registered;
                if (connection == attempt && now != null && socket == null) {
                    start(now, attempt, retry + 1);
                }
            }, 2, TimeUnit.SECONDS);
        }
    }

    private static void login(DataOutputStream output, ShadowXClientApiJNI.RegisterData info) throws IOException {
        JsonObject login = new JsonObject();
        login.addProperty("uid", info.uid);
        login.addProperty("token", info.token);
        login.addProperty("auth_type", info.authType);
        ImFrame frame = new ImFrame(ImFrame.PULL, ImFrame.LOGIN_URI, ImFrame.CODEC_JSON, login.toString());
        frame.seq = ShadowXClientApiJNI.nextSeq();
        frame.write(output);
    }

    private void readLoop(Socket socket) throws IOException {
        DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
        while (true) {
            ImFrame frame = ImFrame.read(in);
            if (frame.type == ImFrame.PUSH) {
                XTcpClientCallback cb = callback;
                if (cb != null) {
                    long handle = ShadowXClientApiJNI.put(frame);
                    try {
                        XClientApiJNI.SwigDirector_XTcpClientCallback_onPushMessage(cb, handle);
                    } finally {
                        ShadowXClientApiJNI.remove(handle);
                    }
                }
            } else if (ImFrame.LOGIN_URI.equals(frame.uri)) {
                deliverLogin(frame);
            } else {
                deliverReply(frame);
            }
        }
    }

    private void deliverLogin(ImFrame frame) {
        XTcpClientCallback cb = callback;
        if (cb != null) {
            long handle = ShadowXClientApiJNI.put(frame);
            try {
                XClientApiJNI.SwigDirector_XTcpClientCallback_onLoginMessage(cb, handle);
            } finally {
                ShadowXClientApiJNI.remove(handle);
            }
        }
    }

    private void deliverReply(ImFrame frame) {
        XTcpResponse response = pending.remove(frame.seq);
        if (response != null) {
            long handle = ShadowXClientApiJNI.put(frame);
            try {
                XClientApiJNI.SwigDirector_XTcpResponse_onMessage(response, handle);
            } finally {
                ShadowXClientApiJNI.remove(handle);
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
    void send(ImFrame frame, XTcpResponse response, int timeoutSeconds) {
        frame.seq = ShadowXClientApiJNI.nextSeq();
        if (frame.type == ImFrame.UNKNOWN) {
            frame.type = ImFrame.PULL;
        }
        if (response != null) {
            pending.put(frame.seq, response);
        }
        DataOutputStream output = out;
        boolean sent = false;
        if (output != null) {
            try {
                frame.write(output);
                sent = true;
            } catch (IOException e) {
                close();
            }
        }
        if (response != null) {
            timer.schedule(() -> deliverReply(frame.error(ImFrame.CODE_TIMEOUT, "no reply")), sent ? timeoutSeconds : 0, TimeUnit.SECONDS);
        }
    }

    void cancel(long seq) {
        pending.remove(seq);
    }

    private synchronized void close() {
        Socket closing = socket;
        socket = null;
        out = null;
        if (closing != null) {
            try {
                closing.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** "host:port", "tcp://host:port" or empty: then this machine's IM server stand-in. */
    static InetSocketAddress address(String url) {
        String hostPort = url == null ? "" : url.trim();
        int scheme = hostPort.indexOf("://");
        if (scheme >= 0) {
            hostPort = hostPort.substring(scheme + 3);
        }
        int slash = hostPort.indexOf('/');
        if (slash >= 0) {
            hostPort = hostPort.substring(0, slash);
        }
        int colon = hostPort.lastIndexOf(':');
        if (hostPort.isEmpty() || colon < 0) {
            return new InetSocketAddress(ImServer.host(), ImServer.port());
        }
        return new InetSocketAddress(hostPort.substring(0, colon), Integer.parseInt(hostPort.substring(colon + 1)));
    }
}
