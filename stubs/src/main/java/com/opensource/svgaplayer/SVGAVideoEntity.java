// Stand-in for the SVGA player (com.opensource.svgaplayer), not served by a reachable registry:
// a decoded animation file. No renderer stands behind it: it keeps the file's bytes only.
package com.opensource.svgaplayer;

public class SVGAVideoEntity {

    private final byte[] data;

    public SVGAVideoEntity(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
