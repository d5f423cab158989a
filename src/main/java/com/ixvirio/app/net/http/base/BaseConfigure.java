/*
 * Immutable request settings built through the nested Builder: timeouts, HTTPS and DNS flags,
 * retry, cache strategy and cache time, and whether success callbacks switch to the UI thread. To
 * change one setting, pass an existing config to cloneFrom, call that setter, then build, e.g. new
 * Builder().cloneFrom(c).readTimeOut(x).build().
 */
package com.ixvirio.app.net.http.base;

/**
 * 配置管理类
 */

public class BaseConfigure {
    /**
     * No unit is fixed here; these timeouts keep whatever values the builder was given.
     */
    private long connTimeOut;
    private long readTimeOut;
    private long writeTimeOut;

    // 是否支持Https，默认支持
    private boolean isSupportHttps;

    // 是否需要域名解析，默认需要
    private boolean isNeedDns;

    // 是否重连
    private boolean retryOnConnectionFailure;

    // 缓存方式
    private CacheType cacheType;

    // 缓存时间
    private long cacheTime;

    /**
     * 回调线程切换，true为成功以后切换至UI线程回调，false为不进行切换回调
     */
    private boolean callSuccessOnUIThread = true;

    /**
     * Copies every builder field, so later changes to the builder do not affect this instance.
     */
    public BaseConfigure(Builder builder) {
        this.connTimeOut = builder.connTimeOut;
        this.readTimeOut = builder.readTimeOut;
        this.writeTimeOut = builder.writeTimeOut;
        this.isSupportHttps = builder.isSupportHttps;
        this.isNeedDns = builder.isNeedDns;
        this.retryOnConnectionFailure = builder.retryOnConnectionFailure;
        this.cacheType = builder.cacheType;
        this.cacheTime = builder.cacheTime;
        // The field's own initial value of true is always replaced here by the builder's value.
        this.callSuccessOnUIThread = builder.callSuccessOnUIThread;
    }

    public long getConnTimeOut() {
        return connTimeOut;
    }

    public long getReadTimeOut() {
        return readTimeOut;
    }

    public long getWriteTimeOut() {
        return writeTimeOut;
    }

    public boolean isSupportHttps() {
        return isSupportHttps;
    }

    public boolean isNeedDns() {
        return isNeedDns;
    }

    public boolean isRetryOnConnectionFailure() {
        return retryOnConnectionFailure;
    }

    public CacheType getCacheType() {
        return cacheType;
    }

    public long getCacheTime() {
        return cacheTime;
    }

    public boolean isCallSuccessOnUIThread() {
        return callSuccessOnUIThread;
    }

    /**
     * The builder of {@link BaseConfigure}
     */
    public static final class Builder {
        /**
         * The three timeouts, cacheType and cacheTime keep Java defaults (0 and null) unless set.
         */
        private long connTimeOut;
        private long readTimeOut;
        private long writeTimeOut;
        /**
         * HTTPS, DNS and retry all default to true, so a plain new Builder().build() enables them.
         */
        private boolean isSupportHttps = true;
        private boolean isNeedDns = true;
        private boolean retryOnConnectionFailure = true;
        private CacheType cacheType;
        private long cacheTime;
        private boolean callSuccessOnUIThread = true;

        /**
         * Set Okhttp clients connection timeout.
         */
        public Builder connTimeOut(long connTimeOut) {
            this.connTimeOut = connTimeOut;
            return this;
        }

        /**
         * Set Okhttp clients read timeout.
         */
        public Builder readTimeOut(long readTimeOut) {
            this.readTimeOut = readTimeOut;
            return this;
        }

        /**
         * Set Okhttp clients write timeout.
         */
        public Builder writeTimeOut(long writeTimeOut) {
            this.writeTimeOut = writeTimeOut;
            return this;
        }

        /**
         * Set is supported Https.
         */
        public Builder isSupportHttps(boolean isSupportHttps) {
            this.isSupportHttps = isSupportHttps;
            return this;
        }

        /**
         * Set is need dns.
         */
        public Builder isNeedDns(boolean isNeedDns) {
            this.isNeedDns = isNeedDns;
            return this;
        }

        /**
         * Set retry on connection failure or not.
         */
        public Builder retryOnConnectionFailure(boolean retry) {
            retryOnConnectionFailure = retry;
            return this;
        }

        public Builder cacheType(CacheType type) {
            this.cacheType = type;
            return this;
        }

        public Builder cacheTime(long cacheTime) {
            this.cacheTime = cacheTime;
            return this;
        }

        /**
         * Despite the parameter name, true means success callbacks move to the UI thread.
         */
        public Builder callSuccessOnUIThread(boolean isSync) {
            this.callSuccessOnUIThread = isSync;
            return this;
        }

        /**
         * Reads the private fields of the given config directly and overwrites all nine builder
         * values, so setters called before cloneFrom are lost.
         */
        public Builder cloneFrom(BaseConfigure config) {
            this.connTimeOut = config.connTimeOut;
            this.readTimeOut = config.readTimeOut;
            this.writeTimeOut = config.writeTimeOut;
            this.isSupportHttps = config.isSupportHttps;
            this.isNeedDns = config.isNeedDns;
            this.retryOnConnectionFailure = config.retryOnConnectionFailure;
            this.cacheType = config.cacheType;
            this.cacheTime = config.cacheTime;
            this.callSuccessOnUIThread = config.callSuccessOnUIThread;
            return this;
        }

        /**
         * Each call returns a new instance, so one builder can produce several configs.
         */
        public BaseConfigure build() {
            return new BaseConfigure(this);
        }
    }
}
