/*
 * Declares TcpExecutor as a BaseNetExecutor subclass with no members of its own.
 */
package com.dorrotro.common.executor.net;

public class TcpExecutor extends BaseNetExecutor {
}
