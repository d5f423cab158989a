package com.dorrotro.lib.jsbridge;

/**
 * @description 占位类
 */
public final class R {

    private R() {
    }

}
