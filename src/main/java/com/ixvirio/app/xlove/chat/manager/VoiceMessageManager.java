/*
 * Plays one voice message at a time and keeps a per-message status for the chat rows. play() stops
 * the current clip, then takes the sound from the message's local file, the downloader's cache, or
 * a fresh download that starts playback once done. mediaPlayer and lastPlayMessage are set and
 * cleared together, and every end of a clip (completion, error, stop) goes through one release
 * path before listeners are told. Download callbacks are moved onto the main thread before they
 * touch status or listeners.
 */
package com.ixvirio.app.xlove.chat.manager;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;

import com.dorrotro.common.tools.AppTools;
import com.dorrotro.lib.downloader.DownloadRequest;
import com.dorrotro.lib.downloader.DownloaderManager;
import com.dorrotro.lib.downloader.listener.SimpleDownloadListener;
import com.dorrotro.lib.log.LogUtil;
import com.ixvirio.app.data.repository.UserConfigRepository;
import com.ixvirio.app.xlove.chat.model.WCMessageObject;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Plays the voice messages of a chat: a clip recorded here plays from its local file, a received
 * one is downloaded first. Listeners hear download and playback states; getStatus gives the state
 * a row shows (0 idle, 1 downloading, 2 downloaded, 3 download failed, 4 playing, 5 cancelled,
 * 6 finished, 7 play failed).
 */
public class VoiceMessageManager {

    /**
     * Callbacks for both halves of a play: the download of a received clip, then its playback. A
     * clip that is already local or cached skips the download callbacks.
     */
    public interface VoiceMessageListener {
        void onDownloadStart(WCMessageObject data, String path);

        void onDownloadProgress(WCMessageObject data, long current, long total);

        void onDownloadError(WCMessageObject data, String path, Exception e);

        void onDownloadCancel(WCMessageObject data, String path);

        void onDownloadFinished(WCMessageObject data, String path);

        void onPlayStart(WCMessageObject data, Uri uri);

        void onPlayError(WCMessageObject data, Uri uri, Exception e);

        void onPlayCancel(WCMessageObject data, Uri uri);

        void onPlayFinished(WCMessageObject data, Uri uri);
    }

    /**
     * No-op adapter, so a listener overrides only the callbacks it needs.
     */
    public static class SimpleVoiceMessageListener implements VoiceMessageListener {
        @Override
        public void onDownloadStart(WCMessageObject data, String path) {
        }

        @Override
        public void onDownloadProgress(WCMessageObject data, long current, long total) {
        }

        @Override
        public void onDownloadError(WCMessageObject data, String path, Exception e) {
        }

        @Override
        public void onDownloadCancel(WCMessageObject data, String path) {
        }

        @Override
        public void onDownloadFinished(WCMessageObject data, String path) {
        }

        @Override
        public void onPlayStart(WCMessageObject data, Uri uri) {
        }

        @Override
        public void onPlayError(WCMessageObject data, Uri uri, Exception e) {
        }

        @Override
        public void onPlayCancel(WCMessageObject data, Uri uri) {
        }

        @Override
        public void onPlayFinished(WCMessageObject data, Uri uri) {
        }
    }

    private final AudioManager audioManager;
    private final UserConfigRepository userConfigRepository;
    /**
     * Copy-on-write, so a listener can register or unregister from inside a callback without
     * breaking the loop that is calling it.
     */
    private final List<VoiceMessageListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Keyed by message id, so separate objects for the same message share one status.
     */
    private final Map<Long, Integer> statusMap = new HashMap<>();
    private MediaPlayer mediaPlayer;
    /**
     * Non-null together with mediaPlayer while a clip is active; releasePlayer clears both.
     */
    private WCMessageObject lastPlayMessage;
    /**
     * The message whose download should start playback when it finishes. stopPlay or a newer play
     * clears or replaces it, so a late download does not interrupt anything.
     */
    private WCMessageObject pendingPlayMessage;
    private Uri lastPlayUri;
    /**
     * Wall-clock milliseconds of the last startPlay; stopping does not reset it.
     */
    private long lastPlayStartTs;

    public VoiceMessageManager(Context context, UserConfigRepository userConfigRepository) {
        // The application context keeps the manager from holding the caller's Activity.
        this.audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        this.userConfigRepository = userConfigRepository;
    }

    public void registerPlayListener(VoiceMessageListener listener) {
        // Null and duplicate listeners are ignored, so each listener hears each event once.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregisterPlayListener(VoiceMessageListener listener) {
        listeners.remove(listener);
    }

    public int getStatus(WCMessageObject message) {
        Integer status = statusMap.get(message.getId());
        // A message never seen before reads as 0 (idle).
        return status == null ? 0 : status;
    }

    public int getStreamType() {
        return AudioManager.STREAM_MUSIC;
    }

    public int getVolume() {
        // getSystemService can return null, in which case the volume is reported as 0.
        return audioManager == null ? 0 : audioManager.getStreamVolume(getStreamType());
    }

    public boolean isPlaying() {
        // True from startPlay until finish or stopPlay releases the player, including while
        // prepare runs.
        return mediaPlayer != null && lastPlayMessage != null;
    }

    public boolean isPlayingMessage(WCMessageObject message) {
        // Compares ids rather than objects, so a different object for the same message also counts
        // as playing.
        return isPlaying() && message != null && lastPlayMessage.getId() == message.getId();
    }

    public WCMessageObject getLastPlayMessage() {
        return lastPlayMessage;
    }

    public long getLastPlayStartTs() {
        return lastPlayStartTs;
    }

    /**
     * Stops what plays now and plays this message, downloading it first when it has no local file.
     */
    public void play(final WCMessageObject message) {
        // Stopping first cancels the current clip (its listeners hear a cancel) and drops any
        // pending download play.
        stopPlay();
        String localPath = message.getSrcPath();
        // The local file comes first, then the downloader's cache, then the network.
        if (!TextUtils.isEmpty(localPath) && new File(localPath).exists()) {
            startPlay(message, Uri.fromFile(new File(localPath)));
            return;
        }
        if (message.getMedia() == null || message.getMedia().getVoice() == null
                || TextUtils.isEmpty(message.getMedia().getVoice().getUrl())) {
            // With no local file and no URL there is nothing to fetch, so the row shows download
            // failed (3); the path passed on may be null or empty.
            setStatus(message, 3);
            for (VoiceMessageListener l : listeners) {
                l.onDownloadError(message, localPath, new IllegalStateException("no voice file"));
            }
            return;
        }
        final String url = message.getMedia().getVoice().getUrl();
        if (DownloaderManager.getInstance().hasCacheFile(url)) {
            // A cached file plays at once, with no download callbacks.
            startPlay(message, Uri.fromFile(new File(DownloaderManager.getInstance().getCacheFilePath(url))));
            return;
        }
        // Set before the download starts, so the success callback can tell whether this message is
        // still wanted.
        pendingPlayMessage = message;
        DownloadRequest request = new DownloadRequest();
        request.setUrl(url);
        DownloaderManager.getInstance().download(request, new SimpleDownloadListener() {
            @Override
            public void onStart(String u) {
                // Status and listener work is posted to the main thread, like every other download
                // callback here.
                AppTools.getAppExecutors().mainThread().execute(() -> {
                    setStatus(message, 1);
                    for (VoiceMessageListener l : listeners) {
                        l.onDownloadStart(message, u);
                    }
                });
            }

            @Override
            public void onSuccess(String u, File file) {
                AppTools.getAppExecutors().mainThread().execute(() -> {
                    setStatus(message, 2);
                    // Storing the path means the next play of this object finds the file locally.
                    message.setSrcPath(file.getAbsolutePath());
                    for (VoiceMessageListener l : listeners) {
                        l.onDownloadFinished(message, file.getAbsolutePath());
                    }
                    // Plays only if no other clip started meanwhile and this exact object is still
                    // pending. For example, if A is downloading and B is tapped and plays from its
                    // file, play(B) has cleared the pending message, so A's finished download only
                    // sets status 2.
                    if (!isPlaying() && pendingPlayMessage == message) {
                        pendingPlayMessage = null;
                        startPlay(message, Uri.fromFile(file));
                    }
                });
            }

            @Override
            public void onError(String u, Exception e) {
                LogUtil.e("voice download failed {}", u);
                AppTools.getAppExecutors().mainThread().execute(() -> {
                    setStatus(message, 3);
                    for (VoiceMessageListener l : listeners) {
                        l.onDownloadError(message, u, e);
                    }
                });
            }

            @Override
            public void onCancel(String u) {
                AppTools.getAppExecutors().mainThread().execute(() -> {
                    // A cancelled download returns the row to idle (0), not failed.
                    setStatus(message, 0);
                    for (VoiceMessageListener l : listeners) {
                        l.onDownloadCancel(message, u);
                    }
                });
            }
        }, (u, current, total, progress) -> AppTools.getAppExecutors().mainThread().execute(() -> {
            for (VoiceMessageListener l : listeners) {
                l.onDownloadProgress(message, current, total);
            }
        }));
    }

    private void startPlay(final WCMessageObject message, final Uri uri) {
        MediaPlayer player = new MediaPlayer();
        // State is set before prepare, so a failure caught below still finds this message current
        // and releases the player.
        mediaPlayer = player;
        lastPlayMessage = message;
        lastPlayUri = uri;
        lastPlayStartTs = System.currentTimeMillis();
        setStatus(message, 4);
        for (VoiceMessageListener l : listeners) {
            l.onPlayStart(message, uri);
        }
        // A normal completion ends with status 6 and onPlayFinished.
        player.setOnCompletionListener(mp -> finish(message, uri, null));
        player.setOnErrorListener((mp, what, extra) -> {
            finish(message, uri, new IllegalStateException("play error " + what));
            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener for it.
            return true;
        });
        try {
            player.setAudioStreamType(getStreamType());
            // Every caller builds the Uri with Uri.fromFile, so getPath is the file path.
            player.setDataSource(uri.getPath());
            // prepare is synchronous and blocks the calling thread until the file is ready.
            player.prepare();
            player.start();
        } catch (Exception e) {
            // Any setup failure ends like a playback error, with status 7 and onPlayError.
            finish(message, uri, e);
        }
    }

    private void finish(WCMessageObject message, Uri uri, Exception error) {
        // Ignores callbacks for a message that is no longer the current one, since its player is
        // already gone.
        if (mediaPlayer == null || lastPlayMessage != message) {
            return;
        }
        // Releasing before notifying lets listeners see isPlaying() false and start another clip
        // right away.
        releasePlayer();
        setStatus(message, error == null ? 6 : 7);
        for (VoiceMessageListener l : listeners) {
            if (error == null) {
                l.onPlayFinished(message, uri);
            } else {
                l.onPlayError(message, uri, error);
            }
        }
    }

    /** Stops the clip playing now; its listeners hear a cancel. */
    public void stopPlay() {
        // Cleared even when nothing plays, so a download still in flight will not start playback.
        pendingPlayMessage = null;
        if (mediaPlayer == null) {
            return;
        }
        WCMessageObject message = lastPlayMessage;
        Uri uri = lastPlayUri;
        releasePlayer();
        if (message != null) {
            // A user stop is recorded as cancelled (5), apart from finished (6) and play failed
            // (7).
            setStatus(message, 5);
            for (VoiceMessageListener l : listeners) {
                l.onPlayCancel(message, uri);
            }
        }
    }

    /**
     * Callers check that mediaPlayer is non-null before calling this.
     */
    private void releasePlayer() {
        MediaPlayer player = mediaPlayer;
        mediaPlayer = null;
        lastPlayMessage = null;
        try {
            // stop throws on a player that never prepared, for example after a failed prepare;
            // that is ignored so release still runs.
            player.stop();
        } catch (Exception ignored) {
        }
        player.release();
    }

    private void setStatus(WCMessageObject message, int status) {
        // Each call overwrites the previous status; the last state wins.
        statusMap.put(message.getId(), status);
    }
}
