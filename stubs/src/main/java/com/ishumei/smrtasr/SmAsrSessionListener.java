// Stand-in for Shumei's real-time speech recognition listener (com.ishumei.smrtasr).
package com.ishumei.smrtasr;

public interface SmAsrSessionListener {
    void onReceived(String sessionId, String requestId, SmAsrResponse response);

    void onError(String sessionId, String requestId, int errType, String message);
}
