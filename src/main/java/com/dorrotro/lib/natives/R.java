package com.dorrotro.lib.natives;

public final class R {
    private R() {}
}
