// Test host (Robolectric shadows, registered in robolectric.properties): a plain stand-in for the native GIF decoder
// of android-gif-drawable (library "pl_droidsonroids_gif"), which can't load here. Nothing is loaded; a GIF opens as a
// still image of one 1x1 frame; the other native calls do nothing (Robolectric's default for an instrumented class).
package com.ixvirio.app;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

public final class HostGifDecoder {
    private HostGifDecoder() {
    }

    @Implements(className = "pl.droidsonroids.gif.LibraryLoader", isInAndroidSdk = false)
    public static class Loader {
        @Implementation
        protected static void loadLibrary() {
        }
    }

    @Implements(className = "pl.droidsonroids.gif.GifInfoHandle", isInAndroidSdk = false)
    public static class Handle {
        @Implementation
        protected static int getWidth(long handle) {
            return 1;
        }

        @Implementation
        protected static int getHeight(long handle) {
            return 1;
        }

        @Implementation
        protected static int getNumberOfFrames(long handle) {
            return 1;
        }
    }
}
