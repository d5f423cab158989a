/*
 * Declares the single native method that GetDbPassword delegates to.
 */
package org.dorrotro.db;

public class GetDbPasswordJNI {
    public static final native String getDbPassword(String userid, Object config);
}
