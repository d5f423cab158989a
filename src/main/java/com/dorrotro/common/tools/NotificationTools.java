/*
 * Builds and posts status-bar notifications from a Notice, and every posting overload ends in
 * notify(Notice, PendingIntent). The title, route, URI and Intent overloads wrap their target in a
 * PendingIntent whose request code is the notify id and whose intent carries from=notification.
 * notify(Notice, PendingIntent) fills a NotificationCompat.Builder on the channel picked by the
 * id, then lets the static hookListener rewrite it. The result either goes to an EventBus avatar
 * event or passes through notify(int, Builder) to realNotify. Posting and cancelling also publish
 * NotificationEvent callbacks via EventBus.postMain, and channels are created on Android O and
 * later, keyed by id range.
 */
package com.dorrotro.common.tools;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.dorrotro.common.event.NotificationEvent;
import com.dorrotro.common.lib.R;
import com.dorrotro.common.router.BaseStation;
import com.dorrotro.common.router.Router;
import com.dorrotro.common.router.common.NotificationStation;
import com.dorrotro.lib.eventbus.EventBus;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.AppUtils;
import com.dorrotro.lib.utils.RomUtils;
import com.dorrotro.lib.utils.SizeUtils;
import com.dorrotro.lib.utils.StringUtils;
import com.dorrotro.lib.utils.Utils;

/**
 * 消息通知栏处理
 */
public final class NotificationTools {

    private NotificationTools() {
    }

    /**
     * 消息缘由
     */
    public static final String FROM = "notification";

    /**
     * notification hook
     */
    public interface NotificationHookListener {
        Notification onHook(Notification notification);

        /**
         * Receives the fully configured builder before posting and must return a builder, which
         * replaces the one built so far, including channel, defaults and content intent.
         */
        NotificationCompat.Builder onHook(Notice notice, NotificationCompat.Builder builder);
    }

    /**
     * Single global hook slot read by every notify(Notice, PendingIntent) call; registering
     * replaces any previous listener.
     */
    public static NotificationHookListener hookListener;

    /**
     * Value object whose private fields are set only by Notice.Builder.build in this code; the
     * notify methods read the fields directly.
     */
    public static class Notice {

        /**
         * A non-empty avatar diverts posting to the onAvatarNotificationNotify event instead of
         * posting directly.
         */
        private String avatar;
        private String title;
        private String content;
        private boolean vibration;
        private boolean sound;
        /**
         * Only lowers priority from HIGH to DEFAULT; sound and vibration are controlled by their
         * own flags.
         */
        private boolean mute;
        /**
         * Serves as the system notification id, the PendingIntent request code and the channel
         * selector all at once.
         */
        private int notifyId;
        private String subContent;
        /**
         * Unread count, shown as the notification number only when above zero.
         */
        private int count;

        public int getNotifyId() {
            return notifyId;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getContent() {
            return content;
        }

        public String getSubContent() {
            return subContent;
        }

        public String getTitle() {
            return title;
        }

        public boolean isMute() {
            return mute;
        }

        public boolean hasVibration() {
            return vibration;
        }

        public boolean hasSound() {
            return sound;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("title:").append(title)
                    .append("avatar:").append(avatar)
                    .append("content:").append(content)
                    .append("subContent:").append(subContent)
                    .append("notifyId:").append(notifyId)
                    .append("vibration:").append(vibration)
                    .append("voice:").append(sound)
                    .append("mute:").append(mute)
                    .append("count:").append(count);
            return sb.toString();
        }

        /**
         * 通知消息构造器
         */
        public static class Builder {
            /**
             * Defaults: sound and vibration on, not muted, empty strings, count 0 and id 0, so a
             * notice with no id set uses the other channel.
             */
            private boolean sound = true;
            private boolean vibration = true;
            private String title = "";
            private String avatar = "";
            private String subContent = "";
            private String content = "";
            private boolean mute = false;
            private int notifyId = 0;
            private int count = 0;

            public Builder() {
            }


            public Builder setSound(boolean sound) {
                this.sound = sound;
                return this;
            }

            public Builder setVibration(boolean vibration) {
                this.vibration = vibration;
                return this;
            }

            public Builder setTitle(String title) {
                this.title = title;
                return this;
            }

            /**
             * Despite the name, sets subContent, which is shown as the notification sub-text only
             * when non-empty.
             */
            public Builder setSubTitle(String subContent) {
                this.subContent = subContent;
                return this;
            }

            public Builder setContent(String content) {
                this.content = content;
                return this;
            }

            public Builder setMute(boolean mute) {
                this.mute = mute;
                return this;
            }

            public Builder setNotifyId(int notifyId) {
                this.notifyId = notifyId;
                return this;
            }

            public Builder setCount(int count) {
                this.count = count;
                return this;
            }

            public Builder setAvatar(String avatar) {
                this.avatar = avatar;
                return this;
            }

            /**
             * Copies the current values into a new Notice, so later setter calls on this builder
             * leave notices already built unchanged.
             */
            public Notice build() {
                Notice msg = new Notice();
                msg.title = title;
                msg.avatar = avatar;
                msg.subContent = subContent;
                msg.content = content;
                msg.vibration = vibration;
                msg.sound = sound;
                msg.mute = mute;
                msg.notifyId = notifyId;
                msg.count = count;
                return msg;
            }
        }
    }

    /**
     * 触发状态栏通知
     *
     * @param title    标题
     * @param content  内容
     * @param count    未读数
     * @param notifyId 标识
     * @param path     路由
     */
    public static void notify(String title, String content, int count, int notifyId, BaseStation path) {
        // Wraps the arguments into a Notice and delegates to notify(Notice, BaseStation).
        notify(
                new Notice.Builder()
                        .setTitle(title)
                        .setContent(content)
                        .setCount(count)
                        .setNotifyId(notifyId)
                        .build()
                , path
        );
    }

    /**
     * 触发状态栏通知
     *
     * @param title    标题
     * @param content  内容
     * @param count    未读数
     * @param notifyId 标识
     * @param intent   活动意图对象
     */
    public static void notify(String title, String content, int count, int notifyId, Intent intent) {
        // Adds the from extra to the caller's own Intent object before wrapping it.
        intent.putExtra("from", FROM);
        // Request code notifyId keeps PendingIntents for different ids apart. With
        // FLAG_UPDATE_CURRENT, a repeat with the same id and an equivalent intent replaces the
        // extras of the existing one.
        PendingIntent pendingIntent = PendingIntent.getActivity(Utils.getApp(), notifyId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        notify(
                new Notice.Builder()
                        .setTitle(title)
                        .setContent(content)
                        .setCount(count)
                        .setNotifyId(notifyId)
                        .build()
                , pendingIntent
        );
    }

    /**
     * 取消指定id的通知
     *
     * @param notifyId 标识id
     */
    public static void cancel(int notifyId) {
        LogUtil.d("cancel notifyId:{}", notifyId);
        // The event is posted before the system cancel, so listeners hear of it even when the
        // NotificationManager is unavailable.
        EventBus.postMain(NotificationEvent.class).onNotificationCancel(notifyId);
        final NotificationManager notificationManager = (NotificationManager) Utils.getApp().getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null)
            notificationManager.cancel(notifyId);
    }

    /**
     * 取消所有的通知
     */
    public static void cannelAll() {
        LogUtil.d("cancelAll");
        // Same order as cancel: event first, then the system call.
        EventBus.postMain(NotificationEvent.class).onNotificationCancelAll();
        final NotificationManager notificationManager = (NotificationManager) Utils.getApp().getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null)
            notificationManager.cancelAll();
    }

    /**
     * 触发状态栏通知
     *
     * @param notice 显示的消息
     * @param uri    跳转路径
     */
    public static void notify(Notice notice, String uri) {
        NotificationStation path = Router.Common.createNotificationStation();
        try {
            // If the URI cannot be turned into a station, the exception is printed and the
            // notification is still built and posted.
            path.setJumpStation(Router.createStationWithUri(uri));
        } catch (Exception e) {
            e.printStackTrace();
        }
        Intent intent;
        Activity activity = AppUtils.currentActivity();
        LogUtil.d("activity:{}", activity);
        // NEW_TASK plus the Application context is used unless the current activity exists, is not
        // finishing, and is one specific main activity class; only then does that activity create
        // the intent. Example: with no current activity, the first branch runs.
        if (activity == null || activity.isFinishing() || !"com.ixvirio.app.xlove.view.activity.XLoveMainActivity".equals(activity.getClass().getName())) {
            LogUtil.d(" FLAG_ACTIVITY_NEW_TASK activity:{}", activity);
            path.addIntentFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent = path.createIntent(Utils.getApp());
        } else {
            intent = path.createIntent(activity);
        }
        intent.putExtra("from", FROM);
        PendingIntent pendingIntent = PendingIntent.getActivity(Utils.getApp(), notice.notifyId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        notify(notice, pendingIntent);
    }


    /**
     * 触发状态栏通知栏
     *
     * @param notice 消息
     */
    public static void notify(Notice notice, BaseStation path) {
        // Any other station, or null, is wrapped as the jump target of a fresh
        // NotificationStation, so the code below always holds a NotificationStation.
        if (!(path instanceof NotificationStation)) {
            NotificationStation notificationPath = Router.Common.createNotificationStation();
            notificationPath.setJumpStation(path);
            path = notificationPath;
        }
        NotificationStation validPath = (NotificationStation) path;
        Intent intent;
        Activity activity = AppUtils.currentActivity();
        LogUtil.d("activity:{}", activity);
        // Same activity rule as in notify(Notice, String).
        if (activity == null || activity.isFinishing() || !"com.ixvirio.app.xlove.view.activity.XLoveMainActivity".equals(activity.getClass().getName())) {
            LogUtil.d("FLAG_ACTIVITY_NEW_TASK activity:{}", activity);
            validPath.addIntentFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent = validPath.createIntent(Utils.getApp());
        } else {
            intent = validPath.createIntent(activity);
        }
        intent.putExtra("from", FROM);

        PendingIntent pendingIntent = PendingIntent.getActivity(Utils.getApp(), notice.notifyId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        notify(notice, pendingIntent);
    }

    /**
     * 触发状态栏通知栏
     *
     * @param notice 消息通知
     * @param intent 活动意图对象
     */
    public static void notify(Notice notice, Intent intent) {
        // Also modifies the caller's Intent by adding the from extra.
        intent.putExtra("from", FROM);
        PendingIntent pendingIntent = PendingIntent.getActivity(Utils.getApp(), notice.notifyId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        notify(notice, pendingIntent);
    }

    /**
     * 触发状态栏通知栏
     * <p>构建系统消息</p>
     *
     * @param notice        消息通知
     * @param pendingIntent 延期意图对象
     */
    public static void notify(Notice notice, PendingIntent pendingIntent) {
        LogUtil.d("notify notice:{} pendingIntent:{}", notice, pendingIntent);
        // Nothing is shown, and no event posted, when AppTools disallows notifications or the app
        // is in the foreground.
        if (!AppTools.shouldShowNotification() || AppUtils.isAppForeground()) return;
        // content serves as both ticker and body text. In the chain below, setDefaults replaces
        // the lights-only defaults from createDefaultNotificationBuilder and always keeps lights;
        // for example, sound true and vibration false give DEFAULT_LIGHTS | DEFAULT_SOUND.
        String ticker = notice.content;
        /**
         * 构建系统消息
         */
        NotificationCompat.Builder builder = createDefaultNotificationBuilder(notice.notifyId)
                .setContentIntent(pendingIntent)
                .setContentTitle(notice.title)
                .setTicker(ticker)
                .setContentText(ticker)
                .setVisibility(NotificationCompat.VISIBILITY_PRIVATE)
                .setGroupSummary(false)
                .setPriority(notice.mute ? NotificationCompat.PRIORITY_DEFAULT : NotificationCompat.PRIORITY_HIGH)
                .setVibrate(new long[]{})
                .setDefaults(Notification.DEFAULT_LIGHTS
                        | (notice.sound ? Notification.DEFAULT_SOUND : 0)
                        | (notice.vibration ? Notification.DEFAULT_VIBRATE : 0));
        // A count of zero or below leaves the number unset.
        if (notice.count > 0) {
            builder.setNumber(notice.count);
        }
        if (!StringUtils.isEmpty(notice.subContent)) {
            builder.setSubText(notice.subContent);
        }

        if (hookListener != null) {
            // The hook sees the finished builder, and its return value is what both posting paths
            // below use.
            builder = hookListener.onHook(notice, builder);
        }

        // With an avatar, the builder goes to the onAvatarNotificationNotify subscribers and this
        // method does not post it itself.
        if (!StringUtils.isEmpty(notice.avatar)) {
            EventBus.postMain(NotificationEvent.class).onAvatarNotificationNotify(notice, builder);
        } else {
            notify(notice.notifyId, builder);
        }
    }

    /**
     * 触发指定id及参数通知
     *
     * @param notifyId 标识id
     * @param builder  builder对象
     */
    public static void notify(int notifyId, NotificationCompat.Builder builder) {
        LogUtil.d("notify notifyId:{} builder:{}", notifyId, builder);
        // Ensures the channel for this id exists and sets it on the builder; below Android O
        // createNotificationChannel returns null.
        final String channelId = createNotificationChannel(notifyId);
        if (!StringUtils.isEmpty(channelId)) {
            builder.setChannelId(channelId);
        }
        notify(notifyId, builder.build());
    }

    /**
     * 触发指定id及通知
     *
     * @param notifyId     标识id
     * @param notification 通知
     */
    private static void notify(int notifyId, Notification notification) {
        LogUtil.d("notify notifyId:{} notification:{}", notifyId, notification);
        // When the ROM name matches the checked value and BadgerTools reports badge counter
        // support, the system post is skipped. The onNotificationNotify event below is published
        // in every case.
        if (!("miui".equals(RomUtils.getRom().getRomName()) && BadgerTools.isBadgeCounterSupported())) {
            realNotify(notifyId, notification);
        }
        EventBus.postMain(NotificationEvent.class).onNotificationNotify(notifyId, notification);
    }


    public static void realNotify(int notifyId, Notification notification) {
        // Posts straight through NotificationManagerCompat, with no ROM check, channel setup or
        // event.
        NotificationManagerCompat.from(Utils.getApp()).notify(notifyId, notification);
    }

    /**
     * 获取构造者对象
     * <p>指定小图标、自动取消、默认效果及大图标</p>
     *
     * @param notifyId 消息id
     * @return 构造者对象
     */
    public static NotificationCompat.Builder createDefaultNotificationBuilder(int notifyId) {
        LogUtil.d("createDefaultNotificationBuilder notifyId:{}", notifyId);
        // Creates or refreshes the channel for this id first, so it exists before the builder is
        // used.
        final String channelId = createNotificationChannel(notifyId);
        return createDefaultNotificationBuilder(channelId);
    }

    /**
     * 获取构造者对象
     * <p>指定小图标、自动取消、默认效果及大图标</p>
     *
     * @param channelId 消息类型
     * @return 构造者对象
     */
    public static NotificationCompat.Builder createDefaultNotificationBuilder(String channelId) {
        LogUtil.d("createDefaultNotificationBuilder channelId:{}", channelId);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(Utils.getApp(), channelId)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(getSmallIconId())
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_LIGHTS)
                ;
        // The large icon is the launcher mipmap scaled to 48 dp square; if decoding returns null,
        // no large icon is set.
        int width = SizeUtils.dp2px(48);
        int height = SizeUtils.dp2px(48);
        Bitmap bitmap = BitmapFactory.decodeResource(Utils.getApp().getResources(), R.mipmap.ic_launcher);
        if (bitmap != null) {
            bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
        }
        if (bitmap != null) {
            builder.setLargeIcon(bitmap);
        }
        return builder;
    }

    /**
     * 创建所有的通知渠道
     */
    public static void createAllNotificationChannel() {
        LogUtil.d("createAllNotificationChannel");
        // Creates four channels: chat (1000), notification (1001), download (10001) and other
        // (10002). The room channel is created only when a 10003 id is first used.
        createNotificationChannel(1000);
        createNotificationChannel(1001);
        createNotificationChannel(10001);
        createNotificationChannel(10002);
    }

    /**
     * 创建通知渠道
     * <p>1000 聊天，1001-3000 通知，10001 下载，10003 房间，其余为其他</p>
     *
     * @param notifyId 消息类型
     * @return 渠道id，低于 Android O 时为 null
     */
    private static String createNotificationChannel(int notifyId) {
        LogUtil.d("createNotificationChannel notifyId:{}", notifyId);
        final NotificationManager notificationManager = (NotificationManager) Utils.getApp().getSystemService(Context.NOTIFICATION_SERVICE);

        // Runs on every call; re-creating an existing channel id is allowed, but importance, sound
        // and badge settings take effect only when the channel is first created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notificationManager != null) {
            String channelId;
            String name;
            String description;
            int importance;
            // Example mapping: 1500 falls in 1001..3000 and uses the notification channel, while
            // 10002, 0 and 5000 all fall through to the other channel.
            if (notifyId == 1000) {
                channelId = Utils.getApp().getString(R.string.notification_channel_chat_id);
                name = Utils.getApp().getString(R.string.notification_channel_chat_name);
                description = Utils.getApp().getString(R.string.notification_channel_chat_description);
                importance = NotificationManager.IMPORTANCE_HIGH;
            } else if (notifyId >= 1001 && notifyId <= 3000) {
                channelId = Utils.getApp().getString(R.string.notification_channel_notification_id);
                name = Utils.getApp().getString(R.string.notification_channel_notification_name);
                description = Utils.getApp().getString(R.string.notification_channel_notification_description);
                importance = NotificationManager.IMPORTANCE_HIGH;
            } else if (notifyId == 10001) {
                channelId = Utils.getApp().getString(R.string.notification_channel_download_id);
                name = Utils.getApp().getString(R.string.notification_channel_download_name);
                description = Utils.getApp().getString(R.string.notification_channel_download_description);
                importance = NotificationManager.IMPORTANCE_MIN;
            } else if (notifyId == 10003) {
                channelId = Utils.getApp().getString(R.string.notification_channel_room_id);
                name = Utils.getApp().getString(R.string.notification_channel_room_name);
                description = Utils.getApp().getString(R.string.notification_channel_room_description);
                importance = NotificationManager.IMPORTANCE_LOW;
            } else {
                channelId = Utils.getApp().getString(R.string.notification_channel_other_id);
                name = Utils.getApp().getString(R.string.notification_channel_other_name);
                description = Utils.getApp().getString(R.string.notification_channel_other_description);
                importance = NotificationManager.IMPORTANCE_HIGH;
            }
            NotificationChannel notificationChannel = new NotificationChannel(channelId, name, importance);
            notificationChannel.setDescription(description);
            notificationChannel.enableLights(true);
            // 房间通知：无提示音、不显示角标
            if (notifyId == 10003) {
                // The room channel plays no sound and shows no badge; the other channels only turn
                // lights on and keep platform defaults otherwise.
                notificationChannel.setSound(null, null);
                notificationChannel.setShowBadge(false);
            }
            notificationManager.createNotificationChannel(notificationChannel);
            LogUtil.d("notifyId:{} channelId:{} id:{} name:{} description:{} importance:{}",
                    notifyId, channelId, name, description, importance);
            return channelId;
        }
        return null;
    }

    /**
     * 获取通知栏小icon
     * API 21 之前与之后使用不同的图标
     */
    private static int getSmallIconId() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP ? R.mipmap.ic_notification_small_rish : R.mipmap.ic_notification_small_simple;
    }

    /**
     * 注册通知钩子
     *
     * @param listener 钩子回调监听
     */
    public static void registNotificationHook(NotificationHookListener listener) {
        // Replaces any listener already registered; only one hook is active at a time.
        hookListener = listener;
    }

    /**
     * 解除通知钩子
     *
     * @param listener 钩子回调监听
     */
    public static void unRegistNotificationHook(NotificationHookListener listener) {
        // Clears the slot only if the given listener is the active one, so an outdated unregister
        // call does not remove a newer hook.
        if (hookListener == listener) {
            hookListener = null;
        }
    }
}
