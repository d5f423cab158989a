/*
 * Shared string keys and integer dialog type codes; the three dialog codes 1, 2 and 3 are distinct
 * so one int selects the kind.
 */
package com.ixvirio.app.common.components;

/**
 * Constant value used
 *
 */

public class Constant {

    public final static String PUSH = "push";
    public final static String NOTIFICATIONS = "notification";
    public final static String FROM = "from";
    public final static String DATA = "data";
    public final static String URL = "url";

    public static final int ERROR_DIALOG = 1;
    public static final int SUCCESS_DIALOG = 2;
    public static final int CONFIRM_DIALOG = 3;
}
