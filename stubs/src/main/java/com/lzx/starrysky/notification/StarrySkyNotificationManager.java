// Stand-in for com.lzx.starrysky.notification.StarrySkyNotificationManager of the StarrySky music
// player (not served by any registry): posts the "now playing" notification with play/pause, next
// and close buttons (broadcasts ACTION_*, limited to the app's package) and removes it.
package com.lzx.starrysky.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.lzx.starrysky.provider.SongInfo;

public class StarrySkyNotificationManager {
    public static final String ACTION_PLAY_OR_PAUSE = "com.lzx.starrysky.play_or_pause";
    public static final String ACTION_NEXT = "com.lzx.starrysky.next";
    public static final String ACTION_CLOSE = "com.lzx.starrysky.close";
    static final String CHANNEL_ID = "starrysky_music";
    static final int NOTIFICATION_ID = 0x5717;

    /** Builds the notification for a song; the app may hand in its own. */
    public interface NotificationFactory {
        Notification build(Context context, NotificationConfig config, SongInfo songInfo, boolean playing);
    }

    private final Context context;
    private final NotificationConfig config;
    private final NotificationFactory factory;

    public StarrySkyNotificationManager(Context context, NotificationConfig config, NotificationFactory factory) {
        this.context = context.getApplicationContext();
        this.config = config == null ? new NotificationConfig() : config;
        this.factory = factory != null ? factory : new NotificationFactory() {
            @Override
            public Notification build(Context c, NotificationConfig cfg, SongInfo song, boolean playing) {
                return buildDefault(c, cfg, song, playing);
            }
        };
    }

    public void show(SongInfo songInfo, boolean playing) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm == null || songInfo == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 26) {
            nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "music", NotificationManager.IMPORTANCE_LOW));
        }
        nm.notify(NOTIFICATION_ID, factory.build(context, config, songInfo, playing));
    }

    public void cancel() {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) {
            nm.cancel(NOTIFICATION_ID);
        }
    }

    static Notification buildDefault(Context context, NotificationConfig config, SongInfo song, boolean playing) {
        Notification.Builder builder = Build.VERSION.SDK_INT >= 26
                ? new Notification.Builder(context, CHANNEL_ID) : new Notification.Builder(context);
        builder.setSmallIcon(config.getSmallIconRes() != 0 ? config.getSmallIconRes() : android.R.drawable.ic_media_play)
                .setContentTitle(song.getAlbumName())
                .setOngoing(playing)
                .addAction(0, playing ? "pause" : "play", broadcast(context, ACTION_PLAY_OR_PAUSE))
                .addAction(0, "next", broadcast(context, ACTION_NEXT))
                .addAction(0, "close", broadcast(context, ACTION_CLOSE));
        if (config.getTargetClass() != null) {
            try {
                Intent open = new Intent(context, Class.forName(config.getTargetClass()));
                open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                builder.setContentIntent(PendingIntent.getActivity(context, 0, open, PendingIntent.FLAG_IMMUTABLE));
            } catch (ClassNotFoundException e) {
                // the target screen is not in this build: the notification opens nothing
            }
        }
        return builder.build();
    }

    private static PendingIntent broadcast(Context context, String action) {
        Intent intent = new Intent(action).setPackage(context.getPackageName());
        return PendingIntent.getBroadcast(context, action.hashCode(), intent, PendingIntent.FLAG_IMMUTABLE);
    }
}
