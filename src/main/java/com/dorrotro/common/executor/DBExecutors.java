/*
 * Declares an empty public class with no members.
 */
package com.dorrotro.common.executor;

public class DBExecutors {
}
