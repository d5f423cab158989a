/*
 * Acts as the StarrySky check run before a song plays. When the song has no play url and its
 * favorites value is 2, it requests the url from the repository using the song's download url,
 * stores it on the song and lets playback continue. A favorites value of 1 skips to the next track
 * instead; any other case continues at once.
 */
package com.ixvirio.app.presentation.home.music;

import com.lzx.starrysky.StarrySky;
import com.lzx.starrysky.delayaction.Valid;
import com.lzx.starrysky.provider.SongInfo;
import com.dorrotro.common.executor.net.DefaultSubscriber;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.StringUtils;
import com.ixvirio.app.data.net.forum.ForumApi;
import com.ixvirio.app.feature.forum.repository.UniversityRepository;
import com.ixvirio.app.feature.forum.repository.datasoure.RemoteDatasource;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * desc : 自定义切歌拦截器
 */
public class RequestSongInfoValid implements Valid {
    private UniversityRepository mUniversityRepository;

    public RequestSongInfoValid(){
        // Each instance builds its own repository over a remote forum data source.
        this.mUniversityRepository = new UniversityRepository(new RemoteDatasource(new ForumApi()));
    }

    @Override
    public void doValid(final SongInfo songInfo, final ValidCallback validCallback) {
        //播放地址为空时先请求播放地址
        LogUtil.e("播放音频参数:{}",songInfo.getFavorites());
        if (StringUtils.isEmpty(songInfo.getSongUrl()) && songInfo.getFavorites() == 2){
            mUniversityRepository.getMusicUrl(new DefaultSubscriber<String>(){
                @Override
                public void onNext(String data) {
                    super.onNext(data);
                    // An empty response calls no callback method, so the pending play is not
                    // resumed from this path.
                    if (!StringUtils.isEmpty(data)) {
                        try {
                            JSONObject json = new JSONObject(data);
                            // A response without a url key throws JSONException and ends in the
                            // catch below.
                            String url = json.getString("url");
                            songInfo.setSongUrl(url);
                            // Playback resumes once a non-empty response is handled; a response
                            // that fails to parse continues without a url.
                            validCallback.finishValid();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            validCallback.finishValid();
                        }
                    }
                }

            }, songInfo.getDownloadUrl());
        }else{
            if (songInfo.getFavorites() == 1){
                // Here the callback is not invoked; the player is told to move on to the next song
                // instead.
                StarrySky.with().skipToNext();
            }else{
                validCallback.doActionDirect();
            }
        }
    }
}
