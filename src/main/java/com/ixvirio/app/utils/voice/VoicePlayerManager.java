/*
 * Keeps one lazily created shared instance that owns a single VoicePlayer and gets a voice
 * message's audio onto local storage before playing it. play tries, in order, a path already on
 * the message that exists on disk, the downloader's cache path when the message reports it is
 * downloaded, and otherwise a fresh download whose success posts playback to the main thread.
 * Downloads write progress back onto the message as status codes, 1 while downloading, 2 on
 * success and 3 on failure, and report to the caller's listener. release drops both the player and
 * the shared instance, so the next getInstance builds new ones.
 */
package com.ixvirio.app.utils.voice;

import com.dorrotro.common.executor.net.http.QiniuDownloadInterceptor;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.lib.downloader.DownloadRequest;
import com.dorrotro.lib.downloader.DownloaderManager;
import com.dorrotro.lib.downloader.listener.SimpleDownloadListener;
import com.dorrotro.lib.log.LogUtil;
import com.ixvirio.app.classes.chat.messagelist.message.basic.Message;
import com.ixvirio.app.classes.chat.messagelist.message.model.VoiceMessage;

import java.io.File;

/**
 * voicePlayer 播放器播放语音
 */

public class VoicePlayerManager {


    private static VoicePlayerManager voicePlayerManager;


    private VoicePlayer voicePlayer;

    private VoicePlayerManager(){
        if(voicePlayer == null){
            voicePlayer = new VoicePlayer();
        }
    }

    /**
     * Creates the instance on first use, and again after release has cleared it.
     */
    public static VoicePlayerManager getInstance(){
        if (voicePlayerManager == null) {
            voicePlayerManager = new VoicePlayerManager();
        }
        return voicePlayerManager;
    }

    /**
     * Fetches without playing and without the interceptor that play adds; success records the file
     * path and status 2 so a later play finds the file, while a failure is only logged and leaves
     * the status as it was.
     */
    public void download(VoiceMessage voiceMessage) {
        LogUtil.d("auto download voice {}", voiceMessage.getContent());
        DownloadRequest downloadRequest = new DownloadRequest();
        downloadRequest.setUrl(voiceMessage.getUrl());

        DownloaderManager.getInstance().download(downloadRequest, new SimpleDownloadListener() {
            @Override
            public void onSuccess(String url, File file) {
                super.onSuccess(url, file);
                LogUtil.d("onDownloaded voice path = {}", file.getAbsoluteFile());
                voiceMessage.setVoicePath(file.getPath());
                voiceMessage.setVoiceStatus(2);

            }
            @Override
            public void onError(String url, Exception e) {
                super.onError(url, e);
                LogUtil.e(true,"load voice fail url = {}",url);

            }
        });
    }


    public void play(final VoiceMessage voiceMessage, final VoicePlayer.VoicePlayerListener voicePlayerListener, boolean isStreamMusicMode) {
        // A stored path is used only if the file still exists; a null path or a deleted file falls
        // through to the cache or download branches.
        if (voiceMessage.getVoicePath() != null && new File(voiceMessage.getVoicePath()).exists()) {//判断语音文件是否存在
            voicePlayer.play(voiceMessage, voicePlayerListener, isStreamMusicMode);
        } else{
            if(voiceMessage.isVoiceDownloaded()){
                //如果已下载则取缓存文件路径
                voiceMessage.setVoicePath(DownloaderManager.getInstance().getCacheFilePath(voiceMessage.getUrl()));
                voicePlayer.play(voiceMessage, voicePlayerListener, isStreamMusicMode);
            }else {
                DownloadRequest downloadRequest = new DownloadRequest();
                downloadRequest.setUrl(voiceMessage.getUrl());
                downloadRequest.setHttpRequestInterceptor(new QiniuDownloadInterceptor());

                DownloaderManager.getInstance().download(downloadRequest, new SimpleDownloadListener() {
                    @Override
                    public void onStart(String url) {
                        super.onStart(url);
                        LogUtil.d("onVoiceDownLoadStart {}",url);
                        voiceMessage.setVoiceStatus(1);//下载中
                        voicePlayerListener.onVoiceDownLoadStart(voiceMessage);
                    }

                    @Override
                    public void onSuccess(String url, File file) {
                        super.onSuccess(url, file);
                        LogUtil.d("onDownloaded voice path = {}", file.getAbsolutePath());
                        voiceMessage.setVoicePath(file.getAbsolutePath());
                        voiceMessage.setVoiceStatus(2);
                        // Playback is posted to the main thread because the callback may arrive on
                        // another thread; the null check covers release having cleared the player
                        // before the post runs.
                        AppTools.getAppExecutors().mainThread().execute(() -> {
                            if (voicePlayer != null) {
                                voicePlayer.play(voiceMessage, voicePlayerListener, isStreamMusicMode);
                            }
                        });

                    }
                    @Override
                    public void onError(String url, Exception e) {
                        super.onError(url, e);
                        LogUtil.e(true,"load voice fail url = {}",url);
                        // The listener hears of the failure before the status becomes 3, so it
                        // still sees the status from before the failure.
                        voicePlayerListener.onVoiceDownLoadFail(voiceMessage);
                        voiceMessage.setVoiceStatus(3);
                    }
                },
                        (request, downloadLength, totalLength, isDone) -> {
                            voiceMessage.setVoiceStatus(1);
                            voicePlayerListener.onVoiceDownLoadProcess(voiceMessage,downloadLength, totalLength);
                        });

            }

        }
    }

    public Message getPlayMessage(){
        if(voicePlayer!= null){
            return voicePlayer.getPlayMessage();
        }
        return null;
    }
    public void stop() {
        voicePlayer.stop();

    }

    public boolean isPlaying() {
        if(voicePlayer != null){
            return voicePlayer.isPlaying();
        }
        return false;
    }

    public void resetAndPlay() {
        LogUtil.d("resetAndPlay");
        if(voicePlayer != null){
            voicePlayer.resetAndPlay();
        }
    }

    public void resetToSpeaker(){
        LogUtil.d("resetToSpeaker");
        if(voicePlayer != null){
            voicePlayer.resetToSpeaker();
        }
    }

    /**
     * The call mode is set statically on VoicePlayer, so it takes effect whichever instance
     * exists.
     */
    public void setIsCallMode(boolean isCallMode) {
        VoicePlayer.setCallMode(isCallMode);
    }


    public void release() {
        LogUtil.d("release voice player");
        voicePlayer.release();
        voicePlayer = null;
        voicePlayerManager = null;
    }
}
