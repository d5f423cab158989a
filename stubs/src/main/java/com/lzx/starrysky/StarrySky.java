// Stand-in for com.lzx.starrysky.StarrySky, the StarrySky music player (not served by any
// registry). Plays the play list through android.media.MediaPlayer: asks the registered Valid
// interceptors before each song, tells the OnPlayerEventListeners of every state change, follows
// the repeat mode at the end of a song (0 next then stop, 1 the same song, 2 the list in a loop)
// and shows the notification when the config turns it on. No cache: songs stream from their url.
package com.lzx.starrysky;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.lzx.starrysky.control.OnPlayerEventListener;
import com.lzx.starrysky.delayaction.Valid;
import com.lzx.starrysky.notification.StarrySkyNotificationManager;
import com.lzx.starrysky.provider.SongInfo;
import com.lzx.starrysky.registry.StarrySkyRegistry;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class StarrySky {
    public static final int STATE_IDLE = 0;
    public static final int STATE_BUFFERING = 1;
    public static final int STATE_PLAYING = 2;
    public static final int STATE_PAUSED = 3;
    public static final int STATE_STOPPED = 4;
    public static final int STATE_ERROR = 5;

    private static StarrySky sInstance;

    private final Context context;
    private final StarrySkyRegistry registry = new StarrySkyRegistry();
    private final StarrySkyBuilder builder = new StarrySkyBuilder();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<OnPlayerEventListener> listeners = new CopyOnWriteArrayList<>();
    private final List<SongInfo> playList = new ArrayList<>();
    private StarrySkyNotificationManager notificationManager;
    private MediaPlayer player;
    private SongInfo current;
    private int index = -1;
    private int repeatMode;
    private int state = STATE_IDLE;
    private int bufferedPercent;
    private int playToken;

    private StarrySky(Context context) {
        this.context = context;
    }

    public static synchronized void init(Application application, StarrySkyConfig config) {
        StarrySky sky = new StarrySky(application);
        if (config != null) {
            config.applyOptions(application, sky.builder);
            config.applyStarrySkyRegistry(application, sky.registry);
            if (sky.builder.openNotification) {
                sky.notificationManager = new StarrySkyNotificationManager(application,
                        sky.registry.getNotificationConfig(), config.getNotificationFactory());
                sky.registerNotificationActions();
            }
        }
        if (sInstance != null) {
            // listeners added before init keep listening
            sky.listeners.addAll(sInstance.listeners);
            sInstance.stopMusic();
        }
        sInstance = sky;
    }

    /** The player; before init() it has no context and answers as an idle player. */
    public static synchronized StarrySky with() {
        if (sInstance == null) {
            sInstance = new StarrySky(null);
        }
        return sInstance;
    }

    private void registerNotificationActions() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(StarrySkyNotificationManager.ACTION_PLAY_OR_PAUSE);
        filter.addAction(StarrySkyNotificationManager.ACTION_NEXT);
        filter.addAction(StarrySkyNotificationManager.ACTION_CLOSE);
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                String action = intent.getAction();
                if (StarrySkyNotificationManager.ACTION_PLAY_OR_PAUSE.equals(action)) {
                    if (isPlaying()) {
                        pauseMusic();
                    } else {
                        restoreMusic();
                    }
                } else if (StarrySkyNotificationManager.ACTION_NEXT.equals(action)) {
                    skipToNext();
                } else if (StarrySkyNotificationManager.ACTION_CLOSE.equals(action)) {
                    stopMusic();
                }
            }
        };
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }

    // ---- play list ----

    public void playMusic(List<SongInfo> songInfos, int index) {
        updatePlayList(songInfos);
        playMusicByIndex(index);
    }

    public void playMusicByIndex(int index) {
        if (index < 0 || index >= playList.size()) {
            return;
        }
        play(index);
    }

    /** Plays the song; one not yet in the play list is added to its end. */
    public void playMusicByInfo(SongInfo songInfo) {
        if (songInfo == null) {
            return;
        }
        int i = playList.indexOf(songInfo);
        if (i < 0) {
            playList.add(songInfo);
            i = playList.size() - 1;
        } else {
            playList.set(i, songInfo);
        }
        play(i);
    }

    /** Replaces the play list; the song playing keeps playing and keeps its place if it is in it. */
    public void updatePlayList(List<SongInfo> songInfos) {
        playList.clear();
        if (songInfos != null) {
            playList.addAll(songInfos);
        }
        index = current == null ? -1 : playList.indexOf(current);
    }

    public List<SongInfo> getPlayList() {
        return new ArrayList<>(playList);
    }

    public void skipToNext() {
        if (playList.isEmpty()) {
            return;
        }
        int next = index + 1;
        if (next >= playList.size()) {
            if (repeatMode != 2) {
                return;
            }
            next = 0;
        }
        play(next);
    }

    public void setRepeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
    }

    // ---- control ----

    public void pauseMusic() {
        if (state == STATE_PLAYING && player != null) {
            player.pause();
            setState(STATE_PAUSED);
        }
    }

    public void restoreMusic() {
        if (state == STATE_PAUSED && player != null) {
            player.start();
            setState(STATE_PLAYING);
        }
    }

    public void stopMusic() {
        playToken++;
        if (player != null && (state == STATE_PLAYING || state == STATE_PAUSED)) {
            player.stop();
        }
        releasePlayer();
        if (state != STATE_IDLE && state != STATE_STOPPED) {
            setState(STATE_STOPPED);
        }
    }

    // ---- state ----

    public boolean isPlaying() {
        return state == STATE_PLAYING;
    }

    public boolean isPaused() {
        return state == STATE_PAUSED;
    }

    public boolean isCurrMusicIsPlaying(String songId) {
        return isPlaying() && TextUtils.equals(getNowPlayingSongId(), songId);
    }

    public boolean isCurrMusicIsPaused(String songId) {
        return isPaused() && TextUtils.equals(getNowPlayingSongId(), songId);
    }

    public SongInfo getNowPlayingSongInfo() {
        return current;
    }

    public String getNowPlayingSongId() {
        return current == null ? "" : current.getSongId();
    }

    public long getPlayingPosition() {
        return prepared() ? player.getCurrentPosition() : 0;
    }

    public long getDuration() {
        return prepared() ? player.getDuration() : 0;
    }

    public long getBufferedPosition() {
        return getDuration() * bufferedPercent / 100;
    }

    public int getState() {
        return state;
    }

    public void addPlayerEventListener(OnPlayerEventListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removePlayerEventListener(OnPlayerEventListener listener) {
        listeners.remove(listener);
    }

    // ---- playing ----

    private void play(int i) {
        final SongInfo song = playList.get(i);
        final int token = ++playToken;
        if (player != null) {
            player.reset();
        }
        index = i;
        if (!song.equals(current)) {
            current = song;
            for (OnPlayerEventListener l : listeners) {
                l.onMusicSwitch(song);
            }
        }
        current = song;
        runValid(song, 0, token);
    }

    private void runValid(final SongInfo song, final int at, final int token) {
        List<Valid> valids = registry.getValids();
        if (at >= valids.size()) {
            startPlayer(song, token);
            return;
        }
        valids.get(at).doValid(song, new Valid.ValidCallback() {
            @Override
            public void finishValid() {
                mainHandler.post(() -> runValid(song, at + 1, token));
            }

            @Override
            public void doActionDirect() {
                mainHandler.post(() -> startPlayer(song, token));
            }
        });
    }

    private void startPlayer(final SongInfo song, final int token) {
        if (token != playToken) {
            return;
        }
        if (context == null || TextUtils.isEmpty(song.getSongUrl())) {
            fail(-1, context == null ? "StarrySky.init has not run" : "song " + song.getSongId() + " has no url");
            return;
        }
        releasePlayer();
        bufferedPercent = 0;
        // Plays through a plain MediaPlayer made here, whereas the library plays through
        // ExoPlayer.
        MediaPlayer mp = new MediaPlayer();
        player = mp;
        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mp.setOnPreparedListener(p -> {
            if (p != player) {
                return;
            }
            p.start();
            setState(STATE_PLAYING);
        });
        mp.setOnBufferingUpdateListener((p, percent) -> bufferedPercent = percent);
        mp.setOnCompletionListener(p -> {
            if (p == player) {
                onCompletion(song);
            }
        });
        mp.setOnErrorListener((p, what, extra) -> {
            if (p == player) {
                fail(what, "MediaPlayer error " + what + "/" + extra);
            }
            return true;
        });
        setState(STATE_BUFFERING);
        try {
            mp.setDataSource(context, Uri.parse(song.getSongUrl()));
            mp.prepareAsync();
        } catch (Exception e) {
            fail(-1, String.valueOf(e.getMessage()));
        }
    }

    private void onCompletion(SongInfo song) {
        setState(STATE_IDLE);
        for (OnPlayerEventListener l : listeners) {
            l.onPlayCompletion(song);
        }
        if (repeatMode == 1) {
            play(index);
        } else if (index + 1 < playList.size() || (repeatMode == 2 && !playList.isEmpty())) {
            skipToNext();
        } else if (notificationManager != null) {
            notificationManager.cancel();
        }
    }

    private void fail(int code, String msg) {
        releasePlayer();
        state = STATE_ERROR;
        if (notificationManager != null) {
            notificationManager.cancel();
        }
        for (OnPlayerEventListener l : listeners) {
            l.onError(code, msg);
        }
    }

    private boolean prepared() {
        return player != null && (state == STATE_PLAYING || state == STATE_PAUSED);
    }

    private void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    private void setState(int newState) {
        state = newState;
        for (OnPlayerEventListener l : listeners) {
            switch (newState) {
                case STATE_BUFFERING: l.onBuffering(); break;
                case STATE_PLAYING: l.onPlayerStart(); break;
                case STATE_PAUSED: l.onPlayerPause(); break;
                case STATE_STOPPED: l.onPlayerStop(); break;
                default: break;
            }
        }
        if (notificationManager != null && current != null) {
            if (newState == STATE_PLAYING || newState == STATE_PAUSED) {
                notificationManager.show(current, newState == STATE_PLAYING);
            } else if (newState == STATE_STOPPED) {
                notificationManager.cancel();
            }
        }
    }
}
