// Stand-in for the UMeng share SDK (not served by any registry): keeps the WeChat keys it is given.
package com.umeng.socialize;

public class PlatformConfig {
    static String weixinAppId;
    static String fileProvider;

    public static void setWeixin(String appId, String appSecret) {
        weixinAppId = appId;
    }

    public static void setFileProvider(String authority) {
        fileProvider = authority;
    }
}
