// Stand-in for SMSSDK (cn.smssdk), the SMS verification code service. This device cannot reach the
// service: a code request reaches every registered handler as a failed EVENT_GET_VERIFICATION_CODE
// whose Throwable carries the SDK's JSON error ({"status":..,"detail":..}), as a network failure does.
package cn.smssdk;

import java.util.ArrayList;
import java.util.List;

public class SMSSDK {
    public static final int EVENT_GET_VERIFICATION_CODE = 2;
    public static final int RESULT_ERROR = 0;
    /** Status of a request that could not reach the SMS service. */
    public static final int STATUS_NETWORK_ERROR = 0;

    private static final List<EventHandler> handlers = new ArrayList<>();

    public static synchronized void registerEventHandler(EventHandler handler) {
        if (handler != null && !handlers.contains(handler)) {
            handlers.add(handler);
        }
    }

    public static synchronized void unregisterEventHandler(EventHandler handler) {
        handlers.remove(handler);
    }

    public static synchronized void unregisterAllEventHandler() {
        handlers.clear();
    }

    public static void getVerificationCode(String country, String phone, String tempCode, Object listener) {
        List<EventHandler> current;
        synchronized (SMSSDK.class) {
            current = new ArrayList<>(handlers);
        }
        Throwable error = new Throwable("{\"status\":" + STATUS_NETWORK_ERROR
                + ",\"detail\":\"SMS service not reachable\"}");
        for (EventHandler handler : current) {
            handler.beforeEvent(EVENT_GET_VERIFICATION_CODE, phone);
            handler.afterEvent(EVENT_GET_VERIFICATION_CODE, RESULT_ERROR, error);
        }
    }
}
