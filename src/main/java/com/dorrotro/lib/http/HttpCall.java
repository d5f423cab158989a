package com.dorrotro.lib.http;

/**
 * Http请求调度
 */
public interface HttpCall {
    /**
     * 立刻请求服务器
     * @return 请求服务器并返回
     */
    String execute() throws Exception;

    /**
     * 取消当前请求
     */
    void cancel();
}
