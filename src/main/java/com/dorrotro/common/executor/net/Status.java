/*
 * Lists the three states a Resource can report.
 */
package com.dorrotro.common.executor.net;

public enum Status {

    /**
     * 数据请求成功
     */
    SUCCESS,
    /**
     * 数据请求失败
     */
    ERROR,
    /**
     * 正在请求中
     */
    LOADING
}
