/*
 * Declares an empty class with no fields or methods.
 */
package com.ixvirio.app.xlove.chat.api;

public class WCFriendRemoteDataSource {
}
