/*
 * Passes the user id and config object unchanged to the native GetDbPasswordJNI call.
 */
package org.dorrotro.db;

public class GetDbPassword {
    public static String getDbPassword(String userId, Object config) {
        return GetDbPasswordJNI.getDbPassword(userId, config);
    }
}
