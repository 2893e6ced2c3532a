// Stand-in for the MSA OAID SDK (vendor aar, no registry). The identifiers come from the phone
// makers' own services, which this device doesn't have: InitSdk answers 1008616 when no
// certificate was accepted and 1008612 (device not supported) otherwise, and never calls the
// listener itself. InitCert accepts a PEM certificate text.
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;

public class MdidSdkHelper {
    public static final int SDK_VERSION_CODE = 20230516;

    private static final int INIT_ERROR_DEVICE_NOSUPPORT = 1008612;
    private static final int INIT_ERROR_CERT_ERROR = 1008616;

    private static boolean certAccepted;
    private static long globalTimeout = 5000L;

    public static boolean InitCert(Context context, String cert) {
        certAccepted = cert != null && cert.contains("-----BEGIN CERTIFICATE-----")
                && cert.contains("-----END CERTIFICATE-----");
        return certAccepted;
    }

    public static void setGlobalTimeout(long timeoutMillis) {
        globalTimeout = timeoutMillis;
    }

    public static int InitSdk(Context context, boolean isLogOn, boolean isGetOAID, boolean isGetVAID,
                              boolean isGetAAID, IIdentifierListener listener) {
        if (!certAccepted) {
            return INIT_ERROR_CERT_ERROR;
        }
        return INIT_ERROR_DEVICE_NOSUPPORT;
    }
}
