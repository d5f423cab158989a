/*
 * Holds no members; the private constructor keeps it from being instantiated.
 */
package com.ixvirio.lib.downloader;

public final class Constants {
    private Constants() {
    }
}
