/*
 * Reads and sets the volume of one audio stream, music by default, and reports system
 * volume-change broadcasts to a listener as increases or decreases. Setting a listener registers
 * the broadcast receiver once. unregisterReceiver removes it and allows a later registration.
 */
package com.ixvirio.app.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

import com.dorrotro.common.tools.AppTools;
import com.dorrotro.lib.log.LogUtil;

public class SystemVolumeHelper {

    private AudioManager mAudioManager;

    private Context context;
    //流类型 默认媒体音量
    private int mStreamType = AudioManager.STREAM_MUSIC;
    /**
     * Guards against registering the receiver twice; only unregisterReceiver resets it.
     */
    private boolean isRegisterReceiver = false;
    /**
     * The last volume seen by the receiver. It starts at 0, so the first broadcast with any
     * positive volume is reported as an increase.
     */
    private int curVolume;

    public interface OnVolumeChangedListener{
        void onVolumeIncreaseChanged(int cur);
        void onVolumeDecreaseChanged(int cur);
    }

    private OnVolumeChangedListener mOnVolumeChangedListener;
    private VolumeReceiver mVolumeReceiver;

    public SystemVolumeHelper(Context context){
        this.context = context;
        mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public void registerReceiver(){
        if (!isRegisterReceiver){
            mVolumeReceiver = new VolumeReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.media.VOLUME_CHANGED_ACTION");
            AppTools.registerReceiver(true,mVolumeReceiver,filter);

            isRegisterReceiver = true;
        }
    }

    /**
     * Only FLAG_PLAY_SOUND is passed, so a short sound plays at the new level on the selected
     * stream.
     */
    public void setVolume(int volume){

        /**
         * FLAG_SHOW_UI：更改音量时系统通常会显示比例条，该Flag表示显示系统比例条UI界面。
         * FLAG_ALLOW_RINGER_MODES：该Flag表示允许系统更改响铃模式（调整音量时可能进入无声或震动模式）
         * ——该Flag通常与FLAG_SHOW_UI一同使用。
         * FLAG_PLAY_SOUND：该Flag表示更改音量时需要简短播放该音量的声音。
         * FLAG_REMOVE_SOUND_AND_VIBRATE：该Flag表示更改音量时取消声音或震动（进入无声或震动模式）。
         */
        mAudioManager.setStreamVolume(mStreamType, volume, AudioManager.FLAG_PLAY_SOUND);
    }

    public int getVolume(){
        return mAudioManager.getStreamVolume(mStreamType);
    }

    /**
     * Changing the type affects later get and set calls and the stream the receiver compares, but
     * it does not reset curVolume.
     */
    public void setStreamType(int mStreamType) {
        this.mStreamType = mStreamType;
    }

    public int getStreamType(){
        return this.mStreamType;
    }

    public void setOnVolumeChangedListener(OnVolumeChangedListener listener){
        this.mOnVolumeChangedListener = listener;

        registerReceiver();
    }

    private class VolumeReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            // The comparison always reads the configured stream. A broadcast with no change on
            // that stream therefore lands in the decrease branch.
            if (intent.getAction().equals("android.media.VOLUME_CHANGED_ACTION")){
                LogUtil.d("VolumeReceiver StreamType {}",getStreamType());
                if (mOnVolumeChangedListener != null){
                    int vol = getVolume();
                    // Equal volumes fall into the decrease branch. With 5 stored, a reading of 7
                    // reports an increase with 7, and a second reading of 7 then reports a
                    // decrease with 7.
                    if (curVolume < vol){
                        //音量增加了
                        mOnVolumeChangedListener.onVolumeIncreaseChanged(vol);
                    }else {
                        mOnVolumeChangedListener.onVolumeDecreaseChanged(vol);
                    }
                    curVolume = vol;
                }
            }
        }
    }

    public void unregisterReceiver(){
        AppTools.unregisterReceiver(true,mVolumeReceiver);
        isRegisterReceiver = false;
    }
}
