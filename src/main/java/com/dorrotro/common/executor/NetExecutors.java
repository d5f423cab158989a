/*
 * The public constructor creates one HttpExecutor and one TcpExecutor. Because the fields are
 * final, the getters return those same instances for the object's lifetime.
 */
package com.dorrotro.common.executor;

import com.dorrotro.common.executor.net.HttpExecutor;
import com.dorrotro.common.executor.net.TcpExecutor;

/**
 * 网络池封装
 */
public class NetExecutors {

    private final HttpExecutor httpExecutor;
    private final TcpExecutor tcpExecutor;

    public NetExecutors() {
        this(new HttpExecutor(), new TcpExecutor());
    }

    private NetExecutors(HttpExecutor httpExecutor, TcpExecutor tcpExecutor) {
        this.httpExecutor = httpExecutor;
        this.tcpExecutor = tcpExecutor;
    }

    public HttpExecutor getHttpExecutor() {
        return httpExecutor;
    }

    public TcpExecutor getTcpExecutor() {
        return tcpExecutor;
    }
}
