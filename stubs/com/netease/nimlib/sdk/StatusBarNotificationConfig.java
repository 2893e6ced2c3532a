// Stand-in for the NetEase IM SDK (nimlib) status bar notification settings.
package com.netease.nimlib.sdk;

import android.app.Activity;

/** How incoming messages are shown in the status bar while the app is in the background. */
public class StatusBarNotificationConfig {
    public boolean ring = true;
    public boolean vibrate = true;
    /** Activity opened by a tap on the notification; null opens the launcher activity. */
    public Class<? extends Activity> notificationEntrance;
    /** Small icon; 0 uses the app icon. */
    public int notificationSmallIconId;
    /** Show the message text; false shows only "收到一条新消息". */
    public boolean showMessageContent = true;
}
