package com.dorrotro.lib.log;

public final class R {
    private R() {
    }
}
