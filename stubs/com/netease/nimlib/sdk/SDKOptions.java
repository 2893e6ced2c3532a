// Stand-in for the NetEase IM SDK (nimlib) init options.
package com.netease.nimlib.sdk;

/** Options given to NIMClient.init. */
public class SDKOptions {
    public String appKey;
    /** Null means no status bar notifications until updateStatusBarNotificationConfig. */
    public StatusBarNotificationConfig statusBarNotificationConfig;
    public String sdkStorageRootPath;
}
