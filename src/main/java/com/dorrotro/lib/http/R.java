package com.dorrotro.lib.http;

public final class R {
    private R() {
    }
}
