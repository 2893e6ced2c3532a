/*
 * Sets up the Umeng analytics, share and push SDKs at startup. UMinit configures the common SDK
 * and the share platform, then calls initUpush. initUpush installs a message handler that draws
 * builder 1 notifications from a custom layout and toasts custom messages, and a click handler for
 * custom actions. It then registers the device and broadcasts UPDATE_STATUS_ACTION on either
 * outcome. The handler field is created in initUpush and read later by the message callbacks.
 */
package com.lorreria.ailian.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.api.UPushRegisterCallback;
import com.umeng.message.common.UPushNotificationChannel;
import com.umeng.message.entity.UMessage;
import com.umeng.socialize.PlatformConfig;
import com.lorreria.ailian.AppContext;
import com.lorreria.ailian.HttpConst;
import com.lorreria.ailian.R;

import org.android.agoo.oppo.OppoRegister;

public class UmInitConfig {
    private static final String TAG = AppContext.class.getName();

    /**
     * Main-looper handler created in initUpush; dealWithCustomMessage posts through it, so it has
     * to exist before any custom message arrives.
     */
    private Handler handler;

    public void UMinit(final Context context) {
        // Initialises the common SDK with the push app key and message secret; every later Umeng
        // call in UMinit and initUpush runs after this one.
        UMConfigure.init(context, HttpConst.UM_PUSH_APPKEY, "Umeng", UMConfigure.DEVICE_TYPE_PHONE, HttpConst.UM_MESSAGE_SECRET);
        UMConfigure.setLogEnabled(false);
        //默认关闭日志调试
        UMConfigure.setEncryptEnabled(true);
        String packageName = context.getApplicationInfo().packageName;
        // Registers the authority <package>.fileprovider, the same authority
        // VersionUpdateHelp.installApkReally builds for APK URIs, so both depend on one provider
        // declared with that name.
        PlatformConfig.setFileProvider(String.format("%s.fileprovider", packageName));
        PlatformConfig.setWeixin(context.getString(R.string.umeng_weixin_appid), context.getString(R.string.umeng_weixin_appsecret));//微信
        // Turns off the SDK's own collection of uncaught exceptions.
        MobclickAgent.setCatchUncaughtExceptions(false);
        initUpush(context);
        UMConfigure.setProcessEvent(true);//支持多进程打点
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);//页面统计采用自动采集方式

    }


    /**
     * 初始化友盟推送
     */
    private void initUpush(final Context context) {
        final PushAgent mPushAgent = PushAgent.getInstance(context);
        // Assigned before setMessageHandler below, so the field is ready by the time custom
        // messages can be delivered.
        handler = new Handler(Looper.getMainLooper());

        //设置通知铃声
        mPushAgent.setNotificationPlaySound(1);

        //自定义消息处理
        UmengMessageHandler messageHandler = new UmengMessageHandler() {
            @Override
            public void dealWithNotificationMessage(Context context, UMessage uMessage) {
                super.dealWithNotificationMessage(context, uMessage);
            }

            /**
             * 自定义消息的回调方法
             */
            @Override
            public void dealWithCustomMessage(final Context context, final UMessage msg) {
                // Posting to the main looper runs the click tracking and the Toast on the main
                // thread, whichever thread delivers the callback, since a Toast needs a Looper
                // thread.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        //自定义消息的点击统计
                        UTrack.getInstance().trackMsgClick(msg);
                        Toast.makeText(context, msg.custom, Toast.LENGTH_LONG).show();
                    }
                });}
            /**
             * 自定义通知栏样式的回调方法
             */
            @Override
            public Notification getNotification(Context context, UMessage msg) {
                // Only builder_id 1 gets the custom layout; for example builder_id 0 or 2 falls
                // through to the SDK's default style.
                switch (msg.builder_id) {
                    case 1:
                        Notification.Builder builder = null;
                        // From Android 8.0 a notification needs a channel to be shown, so the
                        // builder takes the id of the SDK's default channel.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            //8.0及以上需要指定通知渠道
                            NotificationChannel notificationChannel = UPushNotificationChannel.getDefaultMode(context);
                            builder = new Notification.Builder(context, notificationChannel.getId());
                        } else {
                            builder = new Notification.Builder(context);
                        }
                        RemoteViews myNotificationView = new RemoteViews(context.getPackageName(), R.layout.notification_view);
                        myNotificationView.setTextViewText(R.id.notification_title, msg.title);
                        myNotificationView.setTextViewText(R.id.notification_text, msg.text);
                        myNotificationView.setImageViewBitmap(R.id.notification_large_icon, getLargeIcon(context, msg));
                        myNotificationView.setImageViewResource(R.id.notification_small_icon, getSmallIconId(context, msg));
                        // The small icon is set both inside the RemoteViews and on the builder;
                        // auto-cancel removes the notification once it is tapped.
                        builder.setContent(myNotificationView)
                                .setSmallIcon(getSmallIconId(context, msg))
                                .setTicker(msg.ticker)
                                .setAutoCancel(true);
                        return builder.getNotification();
                    default:
                        //其他builder_id使用默认样式
                        return super.getNotification(context, msg);
                }
            }
        };
        mPushAgent.setMessageHandler(messageHandler);

        /**
         * 自定义通知点击行为的回调处理
         * */
        UmengNotificationClickHandler notificationClickHandler = new UmengNotificationClickHandler() {
            @Override
            public void launchApp(Context context, UMessage msg) {
                super.launchApp(context, msg);
            }

            @Override
            public void openUrl(Context context, UMessage msg) {
                super.openUrl(context, msg);
            }

            @Override
            public void openActivity(Context context, UMessage msg) {
                super.openActivity(context, msg);
            }

            @Override
            public void dealWithCustomAction(Context context, UMessage msg) {
                // Custom-action clicks only show the message's custom payload as a long Toast; the
                // other click types keep the SDK's default behaviour.
                Toast.makeText(context, msg.custom, Toast.LENGTH_LONG).show();
            }
        };
        mPushAgent.setNotificationClickHandler(notificationClickHandler);

        mPushAgent.register(new UPushRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                //注册成功会返回device token
                Log.i(TAG, "device token: " + deviceToken);
                // Success and failure both broadcast UPDATE_STATUS_ACTION, so a receiver refreshes
                // its status either way; only the log line differs.
                context.sendBroadcast(new Intent(UPDATE_STATUS_ACTION));
            }

            @Override
            public void onFailure(String s, String s1) {
                Log.i(TAG, "register failed: " + s + " " + s1);
                context.sendBroadcast(new Intent(UPDATE_STATUS_ACTION));
            }
        });

        // Registers the OppoRegister channel with its own key and secret after the main
        // registration has been requested.
        OppoRegister.register(context, HttpConst.OPPO_APPKEY, HttpConst.OPPO_SECRET);
    }


    /**
     * Intent action broadcast after each push registration attempt, whatever its result.
     */
    public static final String UPDATE_STATUS_ACTION = "com.umeng.message.example.action.UPDATE_STATUS";

}
