/*
 * Fetches device advertising ids (OAID, VAID, AAID) through MdidSdkHelper and passes the OAID to
 * an AppIdsUpdater. The constructor must load the native library first, because the isArchSupport
 * flag it sets later decides whether onSupport reads any ids at all. getDeviceIds initialises the
 * certificate from an asset once, sets a global timeout, then calls InitSdk with this object as
 * the listener. Failure codes are answered by calling onSupport with an empty supplier, so the
 * updater is still notified. The timing fields are static and shared by every instance.
 */
package com.lorreria.ailian.utils;

import android.content.Context;
import android.util.Log;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.bun.miitmdid.pojo.IdSupplierImpl;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;

public class DemoHelper implements IIdentifierListener {


    public static final String TAG = "DemoHelper";
    public static final String ASSET_FILE_NAME_CERT = "com.lorreria.ailian.cert.pem";
    /**
     * Compared with MdidSdkHelper.SDK_VERSION_CODE in the constructor; a mismatch only logs a
     * warning.
     */
    public static final int HELPER_VERSION_CODE = 20230516;

    /**
     * Passed to InitSdk as its logging switch, so it must be set before getDeviceIds is called.
     */
    public boolean isSDKLogOn = true;
    /**
     * Set only while the certificate is not yet initialised, just before the asset is read, so the
     * measured time includes that read.
     */
    public static long startTimeNanos;
    public static long endTimeNanos;

    /**
     * Becomes true only when InitCert succeeds; while it is false, each getDeviceIds call reads
     * the asset and calls InitCert again.
     */
    private boolean isCertInit = false;
    /**
     * Written only by loadLibrary; stays false on x86 ABIs and when the property lookup or the
     * library load throws.
     */
    private boolean isArchSupport = false;
    private final AppIdsUpdater appIdsUpdater;

    public DemoHelper(AppIdsUpdater idsUpdater, String nativeLibraryName) {
        // 加载库
        loadLibrary(nativeLibraryName);
        // The version is checked only when the native library loaded, and a mismatch is not fatal.
        if (isArchSupport && MdidSdkHelper.SDK_VERSION_CODE != HELPER_VERSION_CODE) {
            Log.w(TAG, "SDK version not match.");
        }
        this.appIdsUpdater = idsUpdater;
    }

    public void getDeviceIds(Context context) {
        // 获取OAID
        this.getDeviceIds(context, true, true, true);
        // Runs after the request returns; with an async result (1008614) a later onSupport
        // callback overwrites it.
        endTimeNanos = System.nanoTime();
    }

    public void getDeviceIds(Context context, boolean isGetOAID, boolean isGetVAID, boolean isGetAAID) {
        // 初始化证书
        if (!isCertInit) {
            try {
                // 记录开始时间，包含从assets加载证书的耗时
                startTimeNanos = System.nanoTime();
                // An unreadable asset gives an empty string, which is still passed to InitCert.
                String cert = loadPemFromAssetFile(context, ASSET_FILE_NAME_CERT);
                isCertInit = MdidSdkHelper.InitCert(context, cert);
            } catch (Error e) {
                e.printStackTrace();
            }

            if (!isCertInit) {
                Log.w(TAG, "getDeviceIds: cert init failed");
            }
        }

        // 5 * 1000 = 5000 ms, applied on every call before InitSdk.
        try{
            //设置全局默认的超时时间
            MdidSdkHelper.setGlobalTimeout(5 * 1000);
        }
        catch (Error e) {
            e.printStackTrace();
        }

        //调用静态方法获取id
        int errCode=0;
        // If InitSdk throws an Error, errCode stays 0, which reaches the unknown-code branch and
        // makes no onSupport call.
        try {
            errCode = MdidSdkHelper.InitSdk(context, isSDKLogOn, isGetOAID, isGetVAID, isGetAAID, this);
        } catch (Error e) {
            e.printStackTrace();
        } finally {
            // Uses the static fields as they stand at this point, so endTimeNanos still holds the
            // value from an earlier call or callback.
            Log.d(TAG, "Time Consume:" + (endTimeNanos - startTimeNanos));
        }


        // Passed to onSupport on the failure codes below, so the updater gets called even when the
        // SDK sends no callback.
        IdSupplierImpl emptySupplier = new IdSupplierImpl();

        /*错误码
        1008610：结果同步返回
        1008611：不支持的厂商
        1008612：不支持的设备
        1008613：加载配置文件出错
        1008614：获取接口是异步的，结果会在回调中返回，回调执行的回调可能在工作线程
        1008615：反射调用出错
        1008616：证书未初始化或校验未通过
        */
        if (errCode == 1008616) {
            Log.w(TAG, "cert not init or check not pass");
            onSupport(emptySupplier);
        } else if (errCode == 1008612) {
            Log.w(TAG, "device not supported");
            onSupport(emptySupplier);
        } else if (errCode == 1008613) {
            Log.w(TAG, "failed to load config file");
            onSupport(emptySupplier);
        } else if (errCode == 1008611) {
            Log.w(TAG, "manufacturer not supported");
            onSupport(emptySupplier);
        } else if (errCode == 1008614) {
            // The SDK calls onSupport later, possibly on a worker thread, so no fallback is made
            // here.
            Log.i(TAG, "result delay (async)");
        } else if (errCode == 1008615) {
            Log.w(TAG, "sdk call error");
            onSupport(emptySupplier);
        } else if (errCode == 1008610) {
            Log.i(TAG, "result ok (sync)");
        } else {
            Log.w(TAG, "getDeviceIds: unknown code: " + errCode);
        }
    }

    /**
     * Reached from the SDK callback or from the fallback in getDeviceIds. Ids and flags are read
     * only when isArchSupport is true; otherwise all three ids stay null and both flags stay
     * false, and onIdsValid is still called.
     */
    @Override
    public void onSupport(IdSupplier _supplier) {
        // A null supplier or a missing updater returns early. onIdsValid is then not called and
        // endTimeNanos is not updated.
        if (_supplier == null) {
            Log.w(TAG, "onSupport: supplier is null");
            return;
        }
        if (appIdsUpdater == null) {
            Log.w(TAG, "onSupport: callbackListener is null");
            return;
        }
        String oaid = null, vaid = null, aaid = null;
        boolean isSupported = false, isLimited = false;
        if (isArchSupport) {
            isSupported = _supplier.isSupported();
            isLimited = _supplier.isLimited();
            // 获取OAID
            oaid = _supplier.getOAID();

            // 获取VAID
            vaid = _supplier.getVAID();

            // 获取AAID
            aaid = _supplier.getAAID();
        }
        String message = "onSupport: ids: \n" +
                "support: " + (isSupported ? "true" : "false") +
                "\nlimit: " + (isLimited ? "true" : "false") +
                "\nIs arch Support: " + (isArchSupport ? "true" : "false") + "\n" +
                "OAID: " + oaid + "\n" +
                "VAID: " + vaid + "\n" +
                "AAID: " + aaid + "\n";
        Log.d(TAG, message);
        // Only the OAID is passed on; VAID and AAID are only logged.
        appIdsUpdater.onIdsValid(oaid);

        endTimeNanos = System.nanoTime();
    }

    /**
     * 从assets中读取证书内容，读取失败时返回空字符串
     */
    public static String loadPemFromAssetFile(Context ctx, String assetFileName) {
        // try-with-resources closes both the reader and the stream. readLine strips line ends, so
        // each line gets '\n' added back; a two-line file therefore ends with a newline.
        try (InputStream is = ctx.getAssets().open(assetFileName);
             BufferedReader br = new BufferedReader(new InputStreamReader(is))) {
            String oneLine;
            StringBuilder sb = new StringBuilder();
            while ((oneLine = br.readLine()) != null) {
                sb.append(oneLine);
                sb.append('\n');
            }
            return sb.toString();

        } catch (IOException e) {
            Log.e(TAG, "loadPemFromAssetFile failed");
        }
        return "";
    }

    /**
     * Nanosecond difference of the two shared static fields, as last written by any instance.
     */
    public long getTimeConsume() {
        return endTimeNanos - startTimeNanos;
    }

    // 加载库
    public String loadLibrary(String nativeLibraryName) {
        try {
            // SystemProperties is a hidden platform class, so it is reached by reflection. Its get
            // method is static, so the receiver passed to invoke is ignored.
            Class<?> systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method getMethod = systemPropertiesClass.getMethod("get", String.class, String.class);
            Object object = getMethod.invoke(systemPropertiesClass, "ro.product.cpu.abi", "");
            if (object != null) {
                String str = object.toString();
                // Any ABI containing "x86", such as "x86_64", skips the load. isArchSupport is set
                // only after System.loadLibrary returns, so a failed load leaves it false.
                if (str.contains("x86")) {
                    isArchSupport = false;
                } else {
                    System.loadLibrary(nativeLibraryName);
                    isArchSupport = true;
                }
            }
        } catch (Throwable throwable) {
        }

        // Returns the x86 text whenever the flag is false, which includes a lookup that threw or
        // returned null.
        if (!isArchSupport) {
            return "Arch: x86\n";
        } else {
            return "Arch: Not x86";
        }
    }

    public boolean isArchSupport() {
        return isArchSupport;
    }

    /**
     * Receives the OAID from onSupport; gets null when isArchSupport is false.
     */
    public interface AppIdsUpdater {
        void onIdsValid(String oaid);
    }
}
