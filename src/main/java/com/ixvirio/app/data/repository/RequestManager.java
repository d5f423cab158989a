/*
 * Holds the friend list request key and a static deleteAll entry point.
 */
package com.ixvirio.app.data.repository;

public class RequestManager {
    public static final String FRIEND_LIST_REQUEST = "FRIEND_LIST_REQUEST";

    public static void deleteAll() {
    }
}
