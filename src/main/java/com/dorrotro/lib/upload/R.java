package com.dorrotro.lib.upload;

public final class R {
    private R() {
    }
}
