/*
 * Audio helpers that hold no shared state. One opens a permission help web page, with device
 * details appended as query parameters. Another checks whether a permission is granted. A third
 * pauses or resumes other playback by taking or dropping transient audio focus and sending a
 * command broadcast. The last probes the microphone by actually recording one buffer and looking
 * for non-zero data.
 */
package com.ixvirio.app.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.PermissionChecker;

import com.dorrotro.common.router.Router;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.lib.log.LogUtil;

/**
 * @describe 语音相关的工具类，方便调用 有权限设置webh5 ，后台播放声音暂停
 */
public class VoiceUtils {

    public static void jump2WebViewActivityForPermission(Context context, String brand, String deviceVersion,
                                                         String setUrlForPerssion, String permissionName) {
        // The query is appended to setUrlForPerssion as is, so that URL must carry no query of its
        // own; values go in without URL encoding, giving e.g.
        // ?device=X&permission=Y&device_ver=Z&time=<current millis>.
        String permissionUrl = String.format(
                "?device=%s&permission=%s&device_ver=%s&time=%d",
                brand,
                permissionName,
                deviceVersion,
                System.currentTimeMillis());
        Router.Common.createWebViewStation().setUrl(setUrlForPerssion + permissionUrl).start(context);
    }

    /**
     * 判断是否有录音运行权限
     *
     * @param context     上下文
     * @param permissions 权限名称
     * @return 权限结果
     */
    public static boolean checkPermission(@NonNull Context context,
                                          @NonNull String permissions) {
        // From API 23 the runtime grant is checked; below that, PermissionChecker is used, which
        // also takes app-op restrictions into account instead of only the manifest grant.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return ContextCompat.checkSelfPermission(context, permissions) == PackageManager.PERMISSION_GRANTED;
        } else {
            return PermissionChecker.checkSelfPermission(context, permissions) == PackageManager.PERMISSION_GRANTED;
        }
    }

    /**
     * 控制后台播放音频暂停
     *
     * @return 是否成功
     */
    public static boolean controlBackgroudVoice(Context context, boolean isPause) {
        LogUtil.d("pause {} ", isPause);
        // A null context returns false before any focus change or broadcast.
        if (context == null) {
            return false;
        }
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (isPause) {
            // Transient focus asks other players to pause briefly; with a null listener this app
            // gets no callback when focus moves on. The pause broadcast is sent whatever the focus
            // result, and the return value reflects only the focus request.
            int result = am.requestAudioFocus(null,
                    AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            Intent intent = new Intent("music_alarm_stop_action");
            intent.putExtra("command", "pause");
            AppTools.sendBroadcast(true, intent);
            return result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
        } else {
            // Uses the same null listener as the pause branch; the resume broadcast is sent
            // whatever the result.
            int result = am.abandonAudioFocus(null);
            Intent intent = new Intent("music_alarm_stop_action");
            intent.putExtra("command", "resume");
            AppTools.sendBroadcast(true, intent);
            return result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
        }
    }


    /**
     * 确保有真实可以使用的录音权限
     */
    public static boolean hasRealAudioPermission() {
        int frequency = 8000;
        int channelConfiguration = AudioFormat.CHANNEL_IN_MONO;
        int audioEncoding = AudioFormat.ENCODING_PCM_16BIT;
        // The recorder gets twice the minimum buffer, but one read asks only for the minimum: if
        // the minimum were 640, it would be built with 1280 bytes and read 640.
        int bufferSizeInBytes = AudioRecord.getMinBufferSize(frequency,
                channelConfiguration, audioEncoding);
        AudioRecord audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, frequency,
                channelConfiguration, audioEncoding, bufferSizeInBytes * 2);

        try {
            // Starting can throw when the microphone is denied; the catch only logs and releases,
            // and the state check below decides the result.
            audioRecord.startRecording();
        } catch (Exception ignore) {
            audioRecord.release();
            LogUtil.e("Audio permission denied ");
        }
        // Any state other than RECORDING means the start failed or another recorder holds the
        // microphone, so false.
        if (audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
            audioRecord.release();
            LogUtil.e("Audio permission denied ,录音机被占用");
            return false;
        } else {
            byte[] buffer = new byte[bufferSizeInBytes];
            // A negative count is an error code and gives false; otherwise the first non-zero byte
            // gives true, and an all-zero buffer counts as no usable permission.
            if (audioRecord.read(buffer, 0, bufferSizeInBytes) < 0) {
                releaseRecorder(audioRecord);
            } else {
                releaseRecorder(audioRecord);
                for (byte x : buffer) {
                    if (x != 0) {  //有音频数据，没被占用
                        return true;
                    }
                }
            }
        }
        return false;
    }


    /**
     * stop is valid only after a successful start, so this is used only on the recording path.
     */
    private static void releaseRecorder(AudioRecord audioRecorder) {
        if (null != audioRecorder) {
            audioRecorder.stop();
            audioRecorder.release();
        }
    }

}
