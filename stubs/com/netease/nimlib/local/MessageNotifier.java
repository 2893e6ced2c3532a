// Part of the stand-in for the NetEase IM SDK (nimlib): status bar notices for incoming messages.
package com.netease.nimlib.local;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

/**
 * Posts a status bar notification for a message the app's client receives while no activity of
 * the app is visible, following the StatusBarNotificationConfig (none when the config is null).
 */
public final class MessageNotifier {
    private static Context context;
    private static volatile StatusBarNotificationConfig config;
    private static int nextId = 1000;

    private MessageNotifier() {
    }

    public static synchronized void attach(Context ctx) {
        if (ctx != null) {
            context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        }
    }

    /** True while an activity of this process is visible. */
    private static boolean inForeground() {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(info);
        return info.importance <= ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE;
    }

    public static void setConfig(StatusBarNotificationConfig value) {
        config = value;
    }

    public static StatusBarNotificationConfig getConfig() {
        return config;
    }

    static synchronized void onReceive(IMMessage message) {
        StatusBarNotificationConfig cfg = config;
        if (cfg == null || context == null || inForeground()) {
            return;
        }
        try {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            String channel = "nim_message_" + (cfg.ring ? "r" : "") + (cfg.vibrate ? "v" : "");
            if (Build.VERSION.SDK_INT >= 26) {
                NotificationChannel ch = new NotificationChannel(channel, "消息通知", NotificationManager.IMPORTANCE_HIGH);
                if (!cfg.ring) {
                    ch.setSound(null, null);
                }
                ch.enableVibration(cfg.vibrate);
                manager.createNotificationChannel(ch);
            }
            Intent intent = cfg.notificationEntrance != null ? new Intent(context, cfg.notificationEntrance)
                    : context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            Notification.Builder builder = Build.VERSION.SDK_INT >= 26
                    ? new Notification.Builder(context, channel) : new Notification.Builder(context);
            String text = cfg.showMessageContent
                    ? new RecentContact(message.getSessionId(), message.getSessionType(), 1, message).getContent()
                    : "收到一条新消息";
            String name = ImServer.get().getName(message.getFromAccount());
            builder.setSmallIcon(cfg.notificationSmallIconId != 0 ? cfg.notificationSmallIconId
                            : context.getApplicationInfo().icon != 0 ? context.getApplicationInfo().icon
                            : android.R.drawable.sym_action_chat)
                    .setContentTitle(name != null && !name.isEmpty() ? name : message.getFromAccount())
                    .setContentText(text)
                    .setAutoCancel(true)
                    .setWhen(message.getTime());
            if (intent != null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                builder.setContentIntent(PendingIntent.getActivity(context, 0, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
            }
            int defaults = (cfg.ring ? Notification.DEFAULT_SOUND : 0) | (cfg.vibrate ? Notification.DEFAULT_VIBRATE : 0);
            builder.setDefaults(defaults);
            manager.notify(nextId++, builder.build());
        } catch (RuntimeException e) {
            android.util.Log.w("MessageNotifier", "notification failed", e);
        }
    }
}
