/*
 * Records mono 16-bit PCM from the microphone at 22050 Hz and encodes it with AndroidLame into a
 * 32 kbps MP3 file. startRecording blocks its calling thread in a read-encode-write loop until
 * another thread calls stopRecording, which clears the volatile isRecording flag. The loop then
 * flushes the encoder, closes the file and releases the recorder. Each read also updates a volume
 * level, and progress text and start/stop events go to the optional listeners on the recording
 * thread.
 */
package com.zallalor.androidlame;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class AndroidLameRecorder {

    /**
     * Last computed volume level; reset to 1 when a recording ends.
     */
    private int mVolumeLevel = 1;
    //设置音频的采样率
    private int inSamplerate = 22050;
    private AudioRecord audioRecord;
    private FileOutputStream outputStream;
    private AndroidLame androidLame;
    private volatile boolean isRecording = false;
    private byte[] mp3buffer;
    private OnLogLameListener onLogLameListener;
    private OnRecordStatusLameListener onRecordStatusLameListener;

    /**
     * 音频流的数据
     */
    private short[] buffer;
    private int minBuffer;

    public void setOnLogLameListener(OnLogLameListener onLogLameListener) {
        this.onLogLameListener = onLogLameListener;
    }

    public void setOnRecordStatusLameListener(OnRecordStatusLameListener onRecordStatusLameListener) {
        this.onRecordStatusLameListener = onRecordStatusLameListener;
    }

    public void startRecording(String outputFile) {
        // Set before setup, so isRecording() already reports true and a stopRecording() call
        // during setup ends the loop before its first read.
        isRecording = true;
        minBuffer = AudioRecord.getMinBufferSize(inSamplerate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);

        printLog("Initialising audio recorder..");
        // The recorder's internal buffer is twice the reported minimum size.
        audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, inSamplerate, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT, minBuffer * 2);

        printLog("creating short buffer array");
        // Holds 220500 shorts, but each read fills at most minBuffer of them, so only the front is
        // used.
        buffer = new short[inSamplerate * 2 * 5];

        printLog("creating mp3 buffer");
        // Sized as 7200 + 1.25 × (buffer.length × 2) = 558450 bytes.
        mp3buffer = new byte[(int) (7200 + buffer.length * 2 * 1.25)];

        try {
            outputStream = new FileOutputStream(new File(outputFile));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            audioRecord.release();
            isRecording = false;
            return;
        }

        printLog("Initialising Andorid Lame");
        androidLame = new LameBuilder()
                .setInSampleRate(inSamplerate)
                .setOutChannels(1)
                .setOutBitrate(32)
                .setOutSampleRate(inSamplerate)
                .build();

        printLog("started audio recording");
        if (onRecordStatusLameListener != null) {
            onRecordStatusLameListener.onStartRecording();
        }
        audioRecord.startRecording();

        while (isRecording) {

            printLog("reading to short array buffer, buffer sze- " + minBuffer);

            // read returns the number of shorts read, not bytes; a zero or negative result skips
            // encoding for this round.
            int bytesRead = audioRecord.read(buffer, 0, minBuffer);
            printLog("bytes read=" + bytesRead);
            calculateVolume(buffer);

            if (bytesRead > 0) {

                printLog("encoding bytes to mp3 buffer..");
                // The same mono buffer is given as both left and right input; the result is the
                // number of MP3 bytes placed in mp3buffer.
                int bytesEncoded = androidLame.encode(buffer, buffer, bytesRead, mp3buffer);

                printLog("bytes encoded=" + bytesEncoded);

                if (bytesEncoded > 0) {
                    try {
                        printLog("writing mp3 buffer to outputstream with " + bytesEncoded + " bytes");
                        outputStream.write(mp3buffer, 0, bytesEncoded);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        printLog("stopped recording");
        printLog("flushing final mp3buffer");

        // The flush emits the encoder's remaining frames, so the end of the audio reaches the
        // file.
        int outputMp3buf = androidLame.flush(mp3buffer);
        printLog("flushed " + outputMp3buf + " bytes");

        if (outputMp3buf > 0) {
            try {
                printLog("writing final mp3buffer to outputstream");
                outputStream.write(mp3buffer, 0, outputMp3buf);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        try {
            printLog("closing output stream");
            outputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }


        printLog("releasing audio recorder");
        // Cleanup order: the file is closed first, then the recorder is stopped and released, then
        // the encoder is closed; onStopRecording comes last.
        audioRecord.stop();
        audioRecord.release();

        printLog("closing android lame");
        androidLame.close();

        isRecording = false;
        mVolumeLevel = 1;

        if (onRecordStatusLameListener != null) {
            onRecordStatusLameListener.onStopRecording();
        }
    }

    public void stopRecording() {
        isRecording = false;
    }

    public int getVolumeLevel() {
        return mVolumeLevel;
    }

    public boolean isRecording() {
        return isRecording;
    }

    /**
     * 输出日志信息
     *
     * @param text 需要输出的信息
     */
    private void printLog(String text) {
        if (onLogLameListener != null) {
            onLogLameListener.onLogLame(text);
        }
    }

    /**
     * 计算音量的大小
     *
     * @param buffer 音频流
     */
    private void calculateVolume(short[] buffer) {
        // 求数组的音量总和
        double sum = 0;
        // Averages the absolute amplitude over the first minBuffer samples.
        int readSize = Math.min(minBuffer, buffer.length);
        for (int i = 0; i < readSize; i++) {
            sum += Math.abs(buffer[i]);
        }
        // The level is ceil(10 × log10(average + 1)): silence gives 0, an average of 999 gives 30,
        // and full scale 32767 gives 46.
        sum = sum / readSize;
        // 按平均振幅换算音量等级
        mVolumeLevel = (int) Math.ceil(Math.log10(sum + 1) * 10);
    }

    public interface OnLogLameListener {
        void onLogLame(String text);
    }

    public interface OnRecordStatusLameListener {
        void onStartRecording();

        void onStopRecording();
    }
}
