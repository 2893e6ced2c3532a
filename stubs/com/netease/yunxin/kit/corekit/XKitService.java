// Stand-in for the NetEase kit core library's service interface: a kit that registers itself by name.
package com.netease.yunxin.kit.corekit;

import com.netease.yunxin.kit.corekit.startup.Initializer;

import java.util.Map;

/** A kit service: its name, version and app key, and a generic method entry. */
public interface XKitService extends Initializer<XKitService> {
    String getServiceName();

    String getVersionName();

    String getAppKey();

    Object onMethodCall(String method, Map<String, Object> param);
}
