package com.dorrotro.lib.downloader;

/**
 * @noinspection ALL
 */
public final class R {

    private R() {
    }

}
