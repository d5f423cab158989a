package com.zallalor.androidlame;

/**
 * Stand-in for the LAME MP3 encoder (a native library that can't load here): keeps the settings
 * it was built with and encodes nothing, so a recording gives an empty file.
 */
public class AndroidLame {

    private final LameBuilder settings;
    private boolean closed;

    AndroidLame(LameBuilder settings) {
        this.settings = settings;
    }

    /**
     * Encodes the samples into mp3buf and returns the number of bytes written: none here; -1 once
     * closed.
     */
    public int encode(short[] bufferLeft, short[] bufferRight, int samples, byte[] mp3buf) {
        return closed ? -1 : 0;
    }

    /**
     * Writes what is left in the encoder to mp3buf and returns its length: nothing is left here.
     */
    public int flush(byte[] mp3buf) {
        return closed ? -1 : 0;
    }

    public void close() {
        closed = true;
    }
}
