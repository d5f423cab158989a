// Stand-in for Shumei's real-time speech recognition client (com.ishumei.smrtasr). Recognition runs on
// Shumei's server, which is not reachable here: a started session reports an error to its listener
// on the main thread; stopping or destroying ends it.
package com.ishumei.smrtasr;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class SmRtAsrClient {
    /** Error type of a session whose server cannot be reached. */
    public static final int ERROR_NETWORK = 1;

    private final AsrOption option;
    private SessionConfig session;
    private int sessionCount;

    private SmRtAsrClient(AsrOption option) {
        this.option = option;
    }

    public static SmRtAsrClient create(Context context, AsrOption option) {
        if (option == null) {
            throw new IllegalArgumentException("option is null");
        }
        return new SmRtAsrClient(option);
    }

    public void startSession(SessionConfig config) {
        session = config;
        final String sessionId = String.valueOf(++sessionCount);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (session == config && config.listener != null) {
                config.listener.onError(sessionId, sessionId, ERROR_NETWORK,
                        "speech recognition server not reachable: " + option.wsUrl);
            }
        });
    }

    /** Audio for the running session; the server that would recognise it is not reachable. */
    public void postAudio(byte[] audio) {
    }

    public void stopSession() {
        session = null;
    }

    public void destroy() {
        session = null;
    }

    /** Where and as whom to connect. */
    public static class AsrOption {
        String organization;
        String accessKey;
        String appId;
        String wsUrl;
        String httpUrl;

        public void setOrganization(String organization) { this.organization = organization; }

        public void setAccessKey(String accessKey) { this.accessKey = accessKey; }

        public void setAppId(String appId) { this.appId = appId; }

        public void setWsUrl(String wsUrl) { this.wsUrl = wsUrl; }

        public void setHttpUrl(String httpUrl) { this.httpUrl = httpUrl; }
    }
}
