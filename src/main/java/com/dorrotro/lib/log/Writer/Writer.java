package com.dorrotro.lib.log.Writer;

/**
 * 日志文件流写入
 */
public interface Writer {

    /**
     * 写到日志
     *
     * @param logType : 日志类型
     * @param msg     : msg
     */
    public void write(int logType, String msg);
}
