// Stand-in for the SVGA player (com.opensource.svgaplayer), not served by a reachable registry:
// the callback an SVGAImageView reports its playback to.
package com.opensource.svgaplayer;

public interface SVGACallback {

    default void onPause() {
    }

    default void onFinished() {
    }

    default void onRepeat() {
    }

    default void onStep(int frame, double percentage) {
    }
}
