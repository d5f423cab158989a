/*
 * Probes the camera and the microphone by actually opening them, and releases them at once. Any
 * exception or failed state becomes false.
 */
package com.ixvirio.app.utils.extras;

import android.hardware.Camera;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

/**
 * Checks whether the camera and the microphone can really be used (some systems deny them without
 * reporting the permission as denied).
 */
public class PermissionCheckUtils {

    private PermissionCheckUtils() {
    }

    public static boolean isCameraCanUse() {
        Camera camera = null;
        try {
            // Camera.open opens the first back-facing camera and returns null when the device has
            // none.
            camera = Camera.open();
            return camera != null;
        } catch (Exception e) {
            return false;
        } finally {
            if (camera != null) {
                // Release happens on every path, including success, so the probe leaves the camera
                // free for the real user.
                camera.release();
            }
        }
    }

    public static boolean isAudioCanUse() {
        // 44100 Hz is the sample rate Android documents as working on all devices.
        int sampleRate = 44100;
        int bufferSize = AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        // getMinBufferSize returns a negative error code when the parameters are unsupported.
        if (bufferSize <= 0) {
            return false;
        }
        AudioRecord record = null;
        try {
            record = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, bufferSize);
            if (record.getState() != AudioRecord.STATE_INITIALIZED) {
                return false;
            }
            record.startRecording();
            // Starting can appear to succeed without recording, so the recording state is checked
            // as well.
            return record.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING;
        } catch (Exception e) {
            return false;
        } finally {
            if (record != null) {
                // Releasing also ends the recording started above.
                record.release();
            }
        }
    }
}
