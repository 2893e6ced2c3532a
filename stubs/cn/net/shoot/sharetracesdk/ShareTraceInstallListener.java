// Stand-in for the ShareTrace install-trace SDK (vendor aar, no registry).
package cn.net.shoot.sharetracesdk;

public interface ShareTraceInstallListener {
    void onInstall(AppData appData);

    void onError(int code, String message);
}
