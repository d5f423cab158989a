// Stand-in for the LAME MP3 encoder's Android wrapper (com.zallalor.androidlame.LameBuilder): the settings its
// AndroidLame stand-in encodes with.
package com.zallalor.androidlame;

/**
 * Builds an AndroidLame encoder from the input sample rate and the output channels, bit rate and
 * sample rate.
 */
public class LameBuilder {

    int inSampleRate = 44100;
    int outChannels = 2;
    int outBitrate = 128;
    int outSampleRate;

    public LameBuilder setInSampleRate(int inSampleRate) {
        this.inSampleRate = inSampleRate;
        return this;
    }

    public LameBuilder setOutChannels(int outChannels) {
        this.outChannels = outChannels;
        return this;
    }

    public LameBuilder setOutBitrate(int outBitrate) {
        this.outBitrate = outBitrate;
        return this;
    }

    public LameBuilder setOutSampleRate(int outSampleRate) {
        this.outSampleRate = outSampleRate;
        return this;
    }

    public AndroidLame build() {
        return new AndroidLame(this);
    }
}
