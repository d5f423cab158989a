package com.dorrotro.lib.location;

/**
 * @descprition 占位类
 */
public final class R {
    private R() {
    }
}
