// Stand-in for the LAME MP3 encoder's Android wrapper (com.zallalor.androidlame.AndroidLame, over the native LAME
// library, which can't load here): hands the samples on to LAME's pure-Java port (de.sciss:jump3r), so a recording
// gives a real MP3 stream. The output sample rate is the input's (the port takes no other here).
package com.zallalor.androidlame;

import javax.sound.sampled.AudioFormat;

import de.sciss.jump3r.lowlevel.LameEncoder;

public class AndroidLame {

    private final LameBuilder settings;
    private final LameEncoder encoder;
    private boolean closed;

    AndroidLame(LameBuilder settings) {
        this.settings = settings;
        encoder = new LameEncoder(new AudioFormat(settings.inSampleRate, 16, settings.outChannels, true, false),
                settings.outBitrate, settings.outChannels == 1 ? LameEncoder.CHANNEL_MODE_MONO : LameEncoder.CHANNEL_MODE_JOINT_STEREO,
                LameEncoder.QUALITY_MIDDLE, false);
    }

    /**
     * Encodes the samples (one channel from bufferLeft, or both interleaved) into mp3buf and returns the number of bytes
     * written; -1 once closed.
     */
    public int encode(short[] bufferLeft, short[] bufferRight, int samples, byte[] mp3buf) {
        if (closed) {
            return -1;
        }
        int channels = settings.outChannels == 1 ? 1 : 2;
        byte[] pcm = new byte[samples * channels * 2];
        for (int i = 0, b = 0; i < samples; i++) {
            for (int c = 0; c < channels; c++) {
                short s = c == 0 ? bufferLeft[i] : bufferRight[i];
                pcm[b++] = (byte) s;
                pcm[b++] = (byte) (s >> 8);
            }
        }
        return encoder.encodeBuffer(pcm, 0, pcm.length, mp3buf);
    }

    /**
     * Writes what is left in the encoder to mp3buf and returns its length; -1 once closed.
     */
    public int flush(byte[] mp3buf) {
        return closed ? -1 : encoder.encodeFinish(mp3buf);
    }

    public void close() {
        closed = true;
        encoder.close();
    }
}
