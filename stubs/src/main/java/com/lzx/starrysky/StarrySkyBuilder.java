// Stand-in for com.lzx.starrysky.StarrySkyBuilder of the StarrySky music player (not served by any
// registry): the player options an app's StarrySkyConfig sets.
package com.lzx.starrysky;

public class StarrySkyBuilder {
    boolean openNotification;
    boolean openCache;
    String cacheDestFileDir;

    public StarrySkyBuilder setOpenNotification(boolean openNotification) {
        this.openNotification = openNotification;
        return this;
    }

    public StarrySkyBuilder setOpenCache(boolean openCache) {
        this.openCache = openCache;
        return this;
    }

    public StarrySkyBuilder setCacheDestFileDir(String cacheDestFileDir) {
        this.cacheDestFileDir = cacheDestFileDir;
        return this;
    }
}
