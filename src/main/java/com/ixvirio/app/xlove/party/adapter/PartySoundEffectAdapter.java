/*
 * Shows a list of party sound effects, each row with a name, a Glide-loaded icon and an SVGA
 * animation view, and plays the tapped effect through a ZEGO audio effect player.
 * initZegoEffectSound creates the player if the engine exists, then loads each entry's local file,
 * downloading it first when absent; ids whose load succeeds are kept in resourceMap. A tap calls
 * startPlay, which stops every sound and every row animation, starts the chosen effect id and
 * plays the playSvga animation on that row. When an effect ends or reports a positive error code,
 * the player's event handler finds the row through viewMap, which onBindViewHolder fills by effect
 * id, and stops its animation.
 */
package com.ixvirio.app.xlove.party.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dorrotro.common.glide.GlideApp;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.common.tools.UrlTools;
import com.dorrotro.lib.downloader.DownloadRequest;
import com.dorrotro.lib.downloader.DownloaderManager;
import com.dorrotro.lib.downloader.listener.DownloadListener;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.FileUtils;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.ixvirio.app.R;
import com.ixvirio.app.xlove.party.entity.chat.PartyChatSoundEffectEntity;

import im.zego.zegoexpress.ZegoAudioEffectPlayer;
import im.zego.zegoexpress.ZegoExpressEngine;
import im.zego.zegoexpress.callback.IZegoAudioEffectPlayerEventHandler;
import im.zego.zegoexpress.callback.IZegoAudioEffectPlayerLoadResourceCallback;
import im.zego.zegoexpress.constants.ZegoAudioEffectPlayState;
import im.zego.zegoexpress.entity.ZegoAudioEffectPlayConfig;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.List;

/**
 * Description:音效列表
 */
public class PartySoundEffectAdapter extends RecyclerView.Adapter<PartySoundEffectAdapter.SoundsViewHolder> {
    /**
     * Taken from the parent in onCreateViewHolder and reused by Glide when binding and by
     * SVGAParser in the holders.
     */
    private Context context;
    private List<PartyChatSoundEffectEntity.ListBean> dataList;
    private OnItemClickListener clickListener;

    /**
     * Maps an effect id to the holder last bound for it, so that callbacks keyed by sound id can
     * reach the row.
     */
    private HashMap<Integer, SoundsViewHolder> viewMap = new HashMap<>();//音效view列表
    /**
     * Holds the ids whose resource load reported no positive error code, with their paths;
     * initZegoEffectSound skips these ids, and startPlay passes an empty path for them.
     */
    private HashMap<Integer, String> resourceMap = new HashMap<>();// 音效文件列表

    private ZegoAudioEffectPlayer audioEffectPlayer;
    private ZegoAudioEffectPlayConfig effectPlayConfig;
    /**
     * URL string of the animation shown on a playing row; loadSoundPlay parses it with
     * java.net.URL, so a malformed value skips the animation while the sound still starts.
     */
    private String playSvga;

    public PartySoundEffectAdapter(List<PartyChatSoundEffectEntity.ListBean> data) {
        this.dataList = data;
    }

    /**
     * Only redraws the rows; new entries are not downloaded or loaded until initZegoEffectSound
     * runs again.
     */
    public void setDataList(List<PartyChatSoundEffectEntity.ListBean> dataList) {
        this.dataList = dataList;

        notifyDataSetChanged();
    }

    public void setClickListener(OnItemClickListener onItemClickListener) {
        clickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public SoundsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();

        View view = LayoutInflater.from(context).inflate(R.layout.item_party_chat_sounds, parent, false);

        return new SoundsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final SoundsViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        holder.tv_soundName.setText(dataList.get(position).getName());

        GlideApp.with(context)
                .load(dataList.get(position).getIcon())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.iv_soundIcon);

        // The listener captures the bind-time position and holder, and reads the entry from
        // dataList only when the row is tapped.
        holder.rl_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startPlay(dataList.get(position), holder);
            }
        });
        // The effect id is the key that the player's event handler later receives as soundId.
        viewMap.put(dataList.get(position).getId(), holder);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * @return void
     * @description:初始化即构音效服务
     */
    private void initZego() {
        // Without an engine no player can be created, so audioEffectPlayer stays null and later
        // loads are skipped.
        if (ZegoExpressEngine.getEngine() == null) {
            return;
        }

        // The player and its event handler are created once; later calls reuse them and only fill
        // a missing config.
        if (audioEffectPlayer == null) {
            audioEffectPlayer = ZegoExpressEngine.getEngine().createAudioEffectPlayer();
            audioEffectPlayer.setEventHandler(new IZegoAudioEffectPlayerEventHandler() {

                @Override
                public void onAudioEffectPlayStateUpdate(ZegoAudioEffectPlayer audioEffectPlayer, int soundId, ZegoAudioEffectPlayState state, int errorCode) {
                    LogUtil.d("onAudioEffectPlayStateUpdate {}", state);
                    // Both a normal end and any positive error code reset the row; state updates
                    // for ids with no bound row are ignored.
                    if (state == ZegoAudioEffectPlayState.PLAY_ENDED || errorCode > 0) {
                        //停止
                        SoundsViewHolder holder = viewMap.get(soundId);
                        if (holder != null) {
                            holder.stopSoundPlay();
                        }
                    }

                    super.onAudioEffectPlayStateUpdate(audioEffectPlayer, soundId, state, errorCode);
                }
            });
        }
        if (effectPlayConfig == null) {
            effectPlayConfig = new ZegoAudioEffectPlayConfig();
            effectPlayConfig.playCount = 1; // 播放次数
            effectPlayConfig.isPublishOut = true; //是否参与推流
        }

    }

    /**
     * @return void
     * @description:销毁音效player
     */
    public void destroyAudioEffectPlayer() {
        // Does nothing without an engine; otherwise passes the player created in initZego to the
        // engine's destroy call.
        if (ZegoExpressEngine.getEngine() == null) {
            return;
        }

        ZegoExpressEngine.getEngine().destroyAudioEffectPlayer(audioEffectPlayer);
    }


    /**
     * @return void
     * @description:下载音效url至本地
     */
    public void initZegoEffectSound() {
        // Creates the player first, because loadResource returns without loading anything while
        // audioEffectPlayer is null.
        initZego();

        for (int i = 0; i < dataList.size(); i++) {
            // Entries with an empty URL have no sound and are skipped.
            if (!dataList.get(i).getUrl().isEmpty()) {
                final int effectId = dataList.get(i).getId();

                // Ids missing from resourceMap, including those whose earlier load or download
                // failed, are processed again on every call.
                if (!resourceMap.containsKey(effectId)) {
                    if (FileUtils.isFileExists(getSoundFileName(dataList.get(i)))) {
                        //本地文件存在，初始化即构音效
                        loadResource(effectId, getSoundFileName(dataList.get(i)));
                    } else {
                        //下载音效文件
                        DownloadRequest request = new DownloadRequest();
                        request.setUrl(dataList.get(i).getUrl());
                        // The output directory and name match getSoundFileName, so a later
                        // existence check in startPlay or in this loop finds the downloaded file.
                        request.setOutputPath(AppTools.getDownloadPath());
                        request.setOutputName(UrlTools.getLastPath(dataList.get(i).getUrl()));

                        DownloaderManager.getInstance().download(request, new DownloadListener() {
                            @Override
                            public void onStart(String downloadId) {
                                LogUtil.d("downloadEffectSound onStart");
                            }

                            @Override
                            public void onSuccess(String downloadId, File file) {
                                LogUtil.d("downloadEffectSound onSuccess:{}", file.getAbsolutePath());

                                // effectId is the final copy of the loop entry's id, so the
                                // callback loads the file under the right id.
                                loadResource(effectId, file.getAbsolutePath());
                            }

                            @Override
                            public void onError(String downloadId, Exception e) {
                                // A failed download is only logged; the entry stays out of
                                // resourceMap, and taps on it do nothing until the file exists.
                                LogUtil.d("downloadEffectSound onError");
                            }

                            @Override
                            public void onCancel(String downloadId) {

                            }
                        });
                    }


                }
            }
        }
    }

    private String getSoundFileName(PartyChatSoundEffectEntity.ListBean data) {
        // For example, a URL whose last path segment is a.mp3 maps to the download directory plus
        // "/a.mp3", the same name the downloader writes.
        return AppTools.getDownloadPath() + "/" + UrlTools.getLastPath(data.getUrl());
    }

    private void loadResource(final int effectId, final String path) {
        if (audioEffectPlayer == null) {
            return;
        }

        audioEffectPlayer.loadResource(effectId, path, new IZegoAudioEffectPlayerLoadResourceCallback() {
                    @Override
                    public void onLoadResourceCallback(int errorCode) {
                        // Positive codes count as failure, as in the event handler; any other code
                        // records the path under effectId.
                        if (errorCode > 0) {
                            LogUtil.e("onLoadResourceCallback {}", errorCode);
                        } else {
                            resourceMap.put(effectId, path);
                        }
                    }
                }
        );
    }

    /**
     * @param data :选中的音效数据
     * @param holder ：选中的音效VH
     * @return void
     * @description:开始播放音效
     */
    private void startPlay(PartyChatSoundEffectEntity.ListBean data, SoundsViewHolder holder) {
        String soundFileName = getSoundFileName(data);
        // The local file must exist even for a loaded resource; otherwise a tap only logs and
        // plays nothing.
        if (!FileUtils.isFileExists(soundFileName)) {
            LogUtil.d("startPlay not file");
            return;
        }

        if (ZegoExpressEngine.getEngine() == null) {
            return;
        }

        // Retries initialization at tap time in case the engine did not exist when
        // initZegoEffectSound ran.
        if (audioEffectPlayer == null || effectPlayConfig == null) {
            initZego();
        }

        if (audioEffectPlayer != null && effectPlayConfig != null) {
            // Only one effect plays at a time: all sounds stop and every registered row returns to
            // its icon before the new start.
            audioEffectPlayer.stopAll();

            //修改显示的play动画状态
            for (SoundsViewHolder soundsViewHolder : viewMap.values()) {
                soundsViewHolder.stopSoundPlay();
            }

            String fileName = soundFileName;
            // Chooses the path: the full file path when the id has no loaded resource, an empty
            // string when it has.
            if (resourceMap.containsKey(data.getId())) {
                fileName = "";
            }

            audioEffectPlayer.start(data.getId(), fileName, effectPlayConfig);
            // The row animation starts right after the start request, without waiting for a play
            // state update.
            holder.loadSoundPlay(playSvga);
        }


    }


    /**
     * Holds the views of one row and switches them between the static icon and the SVGA animation.
     */
    class SoundsViewHolder extends RecyclerView.ViewHolder {
        private View rl_parent;
        private TextView tv_soundName;
        private ImageView iv_soundIcon;
        private SVGAImageView svga_soundPlay;

        public SoundsViewHolder(@NonNull View itemView) {
            super(itemView);

            rl_parent = itemView.findViewById(R.id.rl_parent);
            tv_soundName = itemView.findViewById(R.id.tv_soundName);
            iv_soundIcon = itemView.findViewById(R.id.iv_soundIcon);
            svga_soundPlay = itemView.findViewById(R.id.svga_soundPlay);

            // When the animation finishes by itself, the row goes back to the icon, the same end
            // state that stopSoundPlay produces.
            svga_soundPlay.setCallback(new SVGACallback() {
                @Override
                public void onPause() {


                }

                @Override
                public void onFinished() {
                    svga_soundPlay.setVisibility(View.GONE);
                    iv_soundIcon.setVisibility(View.VISIBLE);
                }

                @Override
                public void onRepeat() {
                }

                @Override
                public void onStep(int i, double v) {
                }
            });
        }

        /**
         * @return void
         * @description:播放音效图标svga
         */
        public void loadSoundPlay(String svgaName) {
            URL url = null;

            try {
                // A null or unparsable string leaves the row showing its icon.
                url = new URL(svgaName);
            } catch (MalformedURLException e) {
                e.printStackTrace();
                return;
            }

            SVGAParser parser = new SVGAParser(context);
            // Decoding runs asynchronously; the row switches to the animation only in onComplete,
            // and a decode error leaves it unchanged.
            parser.decodeFromURL(url, new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(@NonNull SVGAVideoEntity svgaVideoEntity) {
                    SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                    svga_soundPlay.setImageDrawable(drawable);
                    svga_soundPlay.startAnimation();

                    svga_soundPlay.setVisibility(View.VISIBLE);
                    // The icon becomes INVISIBLE rather than GONE, while stopSoundPlay and
                    // onFinished hide the animation view with GONE.
                    iv_soundIcon.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onError() {

                }
            }, new SVGAParser.PlayCallback() {
                @Override
                public void onPlay(@NonNull List<? extends File> list) {

                }
            });
        }

        /**
         * @return void
         * @description:停止播放音效图标svga
         */
        public void stopSoundPlay() {
            // Called for every registered row before each new playback and from the player's end
            // or error events.
            svga_soundPlay.stopAnimation();

            svga_soundPlay.setVisibility(View.GONE);
            iv_soundIcon.setVisibility(View.VISIBLE);
        }

    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public String getPlaySvga() {
        return playSvga;
    }

    /**
     * Must be set before taps for playing rows to animate; the value is read on each startPlay.
     */
    public void setPlaySvga(String playSvga) {
        this.playSvga = playSvga;
    }
}
