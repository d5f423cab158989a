package com.ixvirio.app.utils.extras;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Request ids that tell each message a user sends apart: uid, time and a counter.
 */
public class RequestIdUtils {

    private static final AtomicInteger sCounter = new AtomicInteger();

    private RequestIdUtils() {
    }

    public static String generateRequestIdForTcp(long uid) {
        return uid + "_" + System.currentTimeMillis() + "_" + (sCounter.incrementAndGet() & 0xffff);
    }
}
