package com.dorrotro.lib.eventbus.feature;

public final class R {
    private R() {
    }
}
