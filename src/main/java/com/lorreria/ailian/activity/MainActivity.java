/*
 * Main screen of the app, holding four bottom tabs (home, dynamic feed, messages, mine) whose
 * fragments are created on first use and then only hidden or shown. On creation it fetches the
 * user's profile from the server and stores every field in preferences; only after that succeeds
 * does it log in to IM, so the IM token comes from that response. Each resume checks for an
 * account block, re-registers IM status and message observers, runs a version check, may start a
 * one-shot location update every 12 hours, and loads the sign-in dialog and prop counts. Several
 * server replies with code 700 clear preferences and send the user back to login. The back key
 * never simply finishes this screen; it either shows a conversation dialog or uses a
 * press-twice-to-exit rule.
 */
package com.lorreria.ailian.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.chrishui.snackbar.SnackbarKt;
import com.chrishui.snackbar.ToastKt;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.lifecycle.SdkLifecycleObserver;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.yunxin.app.oneonone.ui.constant.Constants;
import com.netease.yunxin.app.oneonone.ui.http.HttpService;
import com.netease.yunxin.app.oneonone.ui.model.ModelResponse;
import com.netease.yunxin.app.oneonone.ui.utils.CallKitUtil;
import com.netease.yunxin.app.oneonone.ui.utils.IMUIKitUtil;
import com.netease.yunxin.kit.alog.ALog;
import com.netease.yunxin.kit.chatkit.model.ConversationInfo;
import com.netease.yunxin.kit.chatkit.repo.ConversationRepo;
import com.netease.yunxin.kit.corekit.im.IMKitClient;
import com.netease.yunxin.kit.corekit.im.login.LoginCallback;
import com.netease.yunxin.kit.corekit.im.provider.FetchCallback;
import com.netease.yunxin.nertc.ui.CallKitUI;
import com.umeng.message.inapp.IUmengInAppMsgCloseCallback;
import com.umeng.message.inapp.InAppMessageManager;
import com.lorreria.ailian.AppContext;
import com.lorreria.ailian.BuildConfig;
import com.lorreria.ailian.HttpConst;
import com.lorreria.ailian.R;
import com.lorreria.ailian.bean.DailyConfigBean;
import com.lorreria.ailian.broad.NotificationManager;
import com.lorreria.ailian.dialog.AccountBlockingDialog;
import com.lorreria.ailian.dialog.BackBtnDialog;
import com.lorreria.ailian.dialog.DailyAttendanceDialog;
import com.lorreria.ailian.dialog.LocationDialog;
import com.lorreria.ailian.fragment.DongTaiFragment;
import com.lorreria.ailian.fragment.HomeFragment;
import com.lorreria.ailian.fragment.MessageFragment;
import com.lorreria.ailian.fragment.MineFragment;
import com.lorreria.ailian.utils.DataUtils;
import com.lorreria.ailian.utils.NimSDKOptionConfig;
import com.lorreria.ailian.version.VersionUpdateHelp;
import com.lorreria.common.BaseActivity;
import com.lorreria.common.bean.BeiBaoBean;
import com.lorreria.common.bean.Data;
import com.lorreria.common.bean.JsonBean;
import com.lorreria.common.utils.Logger;
import com.lorreria.common.utils.SpUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Shares one set of state across its callbacks: the selected tab index, the four lazily created
 * fragments, the unread badge views, and the uid and token strings in SpUtil that every request
 * sends as parameters.
 */
public class MainActivity extends BaseActivity {

    /**
     * getPackageInfo fills these three fields during onCreate, before the first onResume passes
     * versionCode and appName to VersionUpdateHelp.forceUpdate; if the package lookup fails,
     * versionCode keeps its default of 1.
     */
    protected PackageInfo packageInfo;
    protected long versionCode = 1;
    protected String appName = "";

    /**
     * Assigned once in onCreate to this activity itself.
     */
    private Context mContext;

    private ImageView homeIv;
    private TextView homeTv;
    private ImageView dongtaiIv;
    private TextView dongtaiTv;
    private ImageView messageIv;
    private TextView messageTv;
    private ImageView mineIv;
    private TextView mineTv;

    /**
     * Tab index in the range 1 to 4, where 1 is home, 2 the dynamic feed, 3 messages and 4 mine;
     * it starts at 1 unless the launching intent carries an "index" extra, and changeBtn updates
     * it on every switch.
     */
    private int currentIdx = 1;

    /**
     * Each fragment stays null until its tab is first shown; after that the same instance is
     * reused and hideFragment skips any that are still null.
     */
    private HomeFragment homeFragment;
    private DongTaiFragment dongTaiFragment;
    private MessageFragment messageFragment;
    private MineFragment mineFragment;

    /**
     * Set by the first back press when there are no conversations and cleared 1500 ms later, so
     * only a second press inside that window exits.
     */
    private boolean isExit = false;

    /**
     * Unread badge on the message tab; getTotalUnreadCount shows it with the count, capped at 99,
     * or hides it and clears its text.
     */
    private CardView messageCv;
    private TextView messageNums;

    /**
     * Same as the two-argument overload with isFirstLogin set to false.
     */
    public static void forward(Context context) {
        forward(context, false);
    }

    /**
     * NEW_TASK together with CLEAR_TASK removes every activity already in the task, so this screen
     * becomes the only one left, for example after login; the flag is stored under the extra key
     * "firstLogin".
     */
    public static void forward(Context context, boolean isFirstLogin) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("firstLogin", isFirstLogin);
        context.startActivity(intent);
    }

    /**
     * Opens the screen directly on a tab; onCreate reads "index", so passing 3 starts on messages,
     * while a value outside 1 to 4 selects no tab button and adds no fragment.
     */
    public static void forward(Context context, int index) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("index", index);
        context.startActivity(intent);
    }

    /**
     * Lets content draw under a transparent status bar with dark status icons, and when the build
     * flag FLAG_SECURE is true marks the window secure, which stops the system from capturing it
     * in screenshots or screen recordings.
     */
    private void setStatusBar() {
        // 全透明状态栏
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                  | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                  | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        //设置状态栏颜色
        window.setStatusBarColor(Color.TRANSPARENT);
        if (BuildConfig.FLAG_SECURE) {
            window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    /**
     * Order matters here: views are looked up only after setContentView, the index extra is read
     * before the first tab switch, and getPackageInfo runs before onResume needs the version.
     * getMineInfo starts the chain that ends in loginIM.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A window feature has to be requested before setContentView, or the platform throws an
        // exception.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_main);

        // Light status bar text fits the home tab; the other tabs switch to dark text when they
        // are chosen in navbarClick.
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .navigationBarColor(R.color.white)
                .keyboardEnable(false)
                .init();

        mContext = this;

        homeIv = findViewById(R.id.home_iv);
        homeTv = findViewById(R.id.home_tv);
        dongtaiIv = findViewById(R.id.dongtai_iv);
        dongtaiTv = findViewById(R.id.dongtai_tv);
        messageIv = findViewById(R.id.message_iv);
        messageTv = findViewById(R.id.message_tv);
        messageCv = findViewById(R.id.messageCv);
        messageNums = findViewById(R.id.messageNums);
        mineIv = findViewById(R.id.mine_iv);
        mineTv = findViewById(R.id.mine_tv);

        // Keeps the default of 1 when the extra is absent.
        currentIdx = getIntent().getIntExtra("index", currentIdx);

        // Asks the in-app messaging SDK to show a card message for the page named "main"; the
        // close callback does nothing.
        InAppMessageManager inAppMessageManager = InAppMessageManager.getInstance(this);
// 显示卡片类型 App 内消息，参数 main 为对应的页面名称
        inAppMessageManager.showCardMessage(this, "main",
                new IUmengInAppMsgCloseCallback() {
                    @Override
                    public void onClose() {
                        //App 内消息弹窗被关闭的时候调用
                    }
                }
        );
        // changeBtn and changeFragment always get the same index so the highlighted button matches
        // the visible fragment.
        changeBtn(currentIdx);
        changeFragment(currentIdx);
        getPackageInfo();
        getMineInfo();

        // The multi-click listener counts quick taps on the home button. A second quick tap
        // scrolls home to the top; any other count switches to home if it is hidden and otherwise
        // scrolls to the top. For example, one tap from the messages tab brings home to the front
        // and a quick second tap scrolls it up. None of the branches run while homeFragment is
        // still null.
        findViewById(R.id.home).setOnClickListener(new ClickUtils.OnMultiClickListener(5) {
            @Override
            public void onBeforeTriggerClick(final View view, int triggerCount) {
                LogUtils.e("marlo", "count", triggerCount);

                if(triggerCount==2){
                    LogUtils.e("marlo","双击");
                    if (homeFragment != null) {
                        homeFragment.scrollToTop();
                    }
                }else if (homeFragment!=null && homeFragment.isHidden()) {
                    changeBtn(1);
                    changeFragment(1);
                    ImmersionBar.with(MainActivity.this)
                            .statusBarDarkFont(false)
                            .navigationBarColor(R.color.white)
                            .keyboardEnable(false)
                            .init();
                }else if(homeFragment!=null){
                    homeFragment.scrollToTop();
                }
            }

            // With a trigger count of 5, the fifth quick tap is handed here instead of to
            // onBeforeTriggerClick, and it does nothing.
            @Override
            public void onTriggerClick(View v) {

            }
        });

    }

    /**
     * Created by initLocation and stopped and destroyed in onDestroy; it is replaced each time
     * initLocation runs again.
     */
    public AMapLocationClient mLocationClient = null;
    /**
     * Receives the result of the one-shot location request. Error code 0 means success: the
     * coordinates and the district, or the city when the district is empty, go to the server, and
     * the full result is logged. Any other code is only logged, and a null result is ignored.
     */
    public AMapLocationListener mLocationListener = new AMapLocationListener() {

        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (amapLocation != null) {
                if (amapLocation.getErrorCode() == 0) {
                    //定位成功回调信息，设置相关消息
                    double latitude = amapLocation.getLatitude(); //获取纬度
                    double longitude = amapLocation.getLongitude();//获取经度
                    // The timestamp is only formatted for the log message below.
                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date date = new Date(amapLocation.getTime());
                    String time = df.format(date);//定位时间;
                    String address = amapLocation.getAddress();//定位地址;
                    String country = amapLocation.getCountry();//国家信息;
                    String province = amapLocation.getProvince();//省信息;
                    String city = amapLocation.getCity();//城市信息;
                    String district = amapLocation.getDistrict();//城区信息;
                    String street = amapLocation.getStreet();//街道信息;
                    String streetNum = amapLocation.getStreetNum();//街道门牌号信息;
                    String cityCode = amapLocation.getCityCode();//城市编码;
                    String adCode = amapLocation.getAdCode();//地区编码;
                    String aoiName = amapLocation.getAoiName();//获取当前定位点的AOI信息;
                    String buildingId = amapLocation.getBuildingId();//获取当前室内定位的建筑物Id;
                    String floor = amapLocation.getFloor();//获取当前室内定位的楼层;
                    int gpsAccuracyStatus = amapLocation.getGpsAccuracyStatus();//获取GPS的当前状态;


                    // Arguments go in longitude, latitude, area order; a fix at latitude 31.2,
                    // longitude 121.5 in a city with district "" sends lng "121.5", lat "31.2" and
                    // the city name.
                    updateLocation(String.valueOf(longitude), String.valueOf(latitude), district.equals("") ? city : district);

                    LogUtils.d("marlo", "当前定位结果来源:" + amapLocation.getLocationType() + "\n"
                            + "纬度:" + latitude + "\n"
                            + "经度:" + longitude + "\n"
                            + "精度信息:" + amapLocation.getAccuracy() + "\n"
                            + "地址:" + address + "\n"
                            + "国家信息:" + country + "\n"
                            + "省信息:" + province + "\n"
                            + "城市信息:" + city + "\n"
                            + "城区信息:" + district + "\n"
                            + "街道信息:" + street + "\n"
                            + "街道门牌号信息:" + streetNum + "\n"
                            + "城市编码:" + cityCode + "\n"
                            + "地区编码:" + adCode + "\n"
                            + "当前定位点的AOI信息:" + aoiName + "\n"
                            + "当前室内定位的建筑物Id:" + buildingId + "\n"
                            + "当前室内定位的楼层:" + floor + "\n"
                            + "GPS的当前状态:" + gpsAccuracyStatus);
                } else {
                    //定位失败
                    Log.e("AmapError", "location Error, ErrCode:"
                            + amapLocation.getErrorCode() + ", errInfo:"
                            + amapLocation.getErrorInfo());
                }
            }
        }
    };

    /**
     * 初始化定位
     */
    private void initLocation() {
        // 初始化client
        try {
            // Stops and destroys a client left by an earlier call, since initLocation can run
            // again after the 12-hour gate in a later onResume.
            if (mLocationClient != null) {
                mLocationClient.stopLocation();
                mLocationClient.onDestroy();
            }
            // The application context is used so the client is not tied to this activity instance.
            mLocationClient = new AMapLocationClient(getApplicationContext());
        } catch (Exception e) {
            // The constructor declares a checked exception; any failure is rethrown unchecked and
            // goes out to the caller of initLocation.
            throw new RuntimeException(e);
        }

        // The listener is attached before the options are set and before locating starts, so the
        // first result is not lost.
        mLocationClient.setLocationListener(mLocationListener);
        // 设置定位参数
        mLocationOption = new AMapLocationClientOption();
        // 设置定位模式为高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 获取一次定位结果
        mLocationOption.setOnceLocation(true);

        if (null != mLocationClient) {
            mLocationClient.setLocationOption(mLocationOption);
            // Stopping before starting makes sure a fresh request begins with the options just
            // set, which ask for high accuracy and a single result.
            mLocationClient.stopLocation();
            // 开始定位
            mLocationClient.startLocation();
        }

    }

    /**
     * Rebuilt on each initLocation call and handed to the client before locating starts.
     */
    public AMapLocationClientOption mLocationOption = null;

    /**
     * Sends the coordinates and area name with the stored uid and token as a multipart POST. The
     * reply is read on two levels: ret 200 with inner code 0 is success and needs no further step,
     * inner code 700 clears preferences and opens login, and any other result is only logged. A
     * network error shows a "网络异常" snackbar.
     */
    private void updateLocation(String lng, String lat, String city) {
        OkGo.<String>post(String.format("%s/%s", HttpConst.API_HOST, HttpConst.UPDATE_LOCATION_URL))
                .params("uid", SpUtil.getInstance().getStringValue("uid"))
                .params("token", SpUtil.getInstance().getStringValue("token"))
                .params("lng", lng)
                .params("lat", lat)
                .params("city", city)
                .isMultipart(true)
                .execute(new StringCallback() {

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);

                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        // The outer ret and the inner data code are separate checks; a ret of 200
                        // can still carry a failing data code.
                        JsonBean bean = JSON.parseObject(response.body(), JsonBean.class);
                        Logger.e("marlo", bean.toString());
                        if (bean.getRet() == 200) {
                            Data data = bean.getData();
                            if (data != null) {
                                if (data.getCode() == 0) {
                                } else if (data.getCode() == 700) {
                                    // Preferences are cleared before login opens, so the stored
                                    // uid and token are gone when the login screen starts.
                                    SpUtil.getInstance().clear();
                                    LoginActivity.forward(MainActivity.this);
                                } else {
                                    Logger.e("OkHttp", String.format("code: %s, msg: %s", data.getCode(), data.getMsg()));
                                }
                            } else {
                                Logger.e("OkHttp", String.format("code: %s, msg: %s", bean.getRet(), bean.getMsg()));
                            }
                        } else {
                            Logger.e("OkHttp", String.format("code: %s, msg: %s", bean.getRet(), bean.getMsg()));
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Logger.e("OkHttp", String.format("onError: %s", response.body()));
                        SnackbarKt.make(MainActivity.this.getWindow().getDecorView(), "网络异常", 0).show();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
    }

    /**
     * Builds IM login details only when both the uid and the yunxin token are stored; otherwise
     * null is passed. Either way the UI kit is set up with SDK options built from the same app
     * key. loginIM calls this when main-process init does not report success.
     */
    private void initUIKit() {
        LoginInfo loginInfo = null;
        if (!TextUtils.isEmpty(SpUtil.getInstance().getStringValue("uid"))
                && !TextUtils.isEmpty(SpUtil.getInstance().getStringValue("yunxin_token"))) {
            loginInfo =
                    LoginInfo.LoginInfoBuilder.loginInfoDefault(SpUtil.getInstance().getStringValue("uid"),
                                    SpUtil.getInstance().getStringValue("yunxin_token"))
                            .withAppKey(DataUtils.readAppKey(AppContext.getContext()))
                            .build();
        }
        IMUIKitUtil.initIMUIKit(AppContext.getContext(), loginInfo, NimSDKOptionConfig
                .getSDKOptions(AppContext.getContext(), DataUtils
                        .readAppKey(AppContext.getContext())));
    }

    /**
     * Runs after every resume. It needs a stored uid and sets up the call kit once, while the kit
     * reports it has not been set up. The uid must parse as a long, or Long.parseLong throws
     * NumberFormatException.
     */
    @Override
    protected void onPostResume() {
        super.onPostResume();
        String accid = SpUtil.getInstance().getStringValue("uid");
        if (TextUtils.isEmpty(accid)) {
            return;
        }
        if (!CallKitUI.INSTANCE.getInit()) {
            CallKitUtil.initCallKit(Long.parseLong(accid), "", DataUtils.readAppKey(AppContext.getContext()), null);
        }
    }

    /**
     * Called only after getMineInfo has stored a fresh yunxin token. It logs in to IM unless the
     * SDK already has an account, then watches for main-process init to complete, and ties
     * unread-badge refreshes to the notification LiveData.
     */
    private void loginIM() {
        //初始化im login
        String accid = SpUtil.getInstance().getStringValue("uid");
        if (TextUtils.isEmpty(accid))
            return;
        String yunxinToken = SpUtil.getInstance().getStringValue("yunxin_token"); // 拿到的连接token
        LoginInfo loginInfo = LoginInfo.LoginInfoBuilder.loginInfoDefault(accid, yunxinToken).withAppKey(DataUtils.readAppKey(AppContext.getContext()))
                .build();
        // An empty current account means no IM session yet; this check keeps the call from
        // starting a second login.
        if (TextUtils.isEmpty(NIMClient.getCurrentAccount())) {
            IMKitClient.loginIM(loginInfo, new LoginCallback<LoginInfo>() {

                @Override
                public void onSuccess(LoginInfo loginInfo) {

                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    LogUtils.d("marlo", "errorCode:" + errorCode, errorMsg);
                }
            });
        }
        // Passing true as the last argument registers the observer. A true result adds the
        // online-status observer; a false or null result sets the UI kit up again instead.
        NIMClient.getService(SdkLifecycleObserver.class)
                .observeMainProcessInitCompleteResult(new Observer<Boolean>() {
                    @Override
                    public void onEvent(Boolean success) {
                        if (success != null && success) {
                            // 注册在线状态监听
                            NIMClient.getService(AuthServiceObserver.class)
                                    .observeOnlineStatus(imOnlineStatusObserver, true);
                        } else {
                            initUIKit();
                        }
                    }
                }, true);
        // Observing with this activity as lifecycle owner means LiveData stops calling back when
        // the activity is destroyed; each value only triggers a recount of unread messages.
        NotificationManager.getNotificationLiveData().observe(this, new androidx.lifecycle.Observer<String>() {
            @Override
            public void onChanged(String t) {
                getTotalUnreadCount();
            }
        });
    }

    /**
     * Registered only after main-process init succeeds and removed in onDestroy. A kickout opens
     * login when LoginActivity.shouldJumpToLoginActivity allows it; a successful login is only
     * logged, and all other status codes are ignored.
     */
    private final Observer<StatusCode> imOnlineStatusObserver =
            new Observer<StatusCode>() {
                @Override
                public void onEvent(StatusCode code) {
                    if (code == StatusCode.LOGINED) {
                        ALog.i(TAG, "im status:login success");
                    } else if (code == StatusCode.KICKOUT) {
                        // 跳转到login
                        if (LoginActivity.shouldJumpToLoginActivity()) {
                            LoginActivity.forward(MainActivity.this);
                        }
                    } else if (code == StatusCode.KICK_BY_OTHER_CLIENT
                            || code == StatusCode.NET_BROKEN
                            || code == StatusCode.PWD_ERROR
                            || code == StatusCode.FORBIDDEN) {
                        // do nothing
                    } else {
                        // 其他情况
                    }
                }
            };

    /**
     * Tag for the IM login-status log line.
     */
    private static final String TAG = "MainActivity";

    /**
     * Last total read from the IM message service.
     */
    private int totalUnReadCount = 0;
    /**
     * Registered anew in each onResume and removed and set to null in onPause, so only one
     * instance is registered while the screen is in the foreground.
     */
    private Observer<StatusCode> onlineStatusObserver;
    /**
     * Registered in onResume and removed in onDestroy; every batch of incoming messages triggers a
     * recount of the badge.
     */
    private Observer<List<IMMessage>> receiveMessageObserver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> imMessages) {
            getTotalUnreadCount();
        }
    };

    /**
     * Reads the total unread count from the IM message service. A total of 150 shows "99", a total
     * of 7 shows "7", and a total of 0 or less hides the badge.
     */
    private void getTotalUnreadCount() {
        //总未读数
        totalUnReadCount = NIMClient.getService(MsgService.class).getTotalUnreadCount();
        if (totalUnReadCount > 0) {
            messageCv.setVisibility(View.VISIBLE);
            messageNums.setText(String.valueOf(Math.min(totalUnReadCount, 99)));
        } else {
            messageCv.setVisibility(View.GONE);
            messageNums.setText("");
        }
    }

    /**
     * Hides the badge without changing totalUnReadCount, so the next recount after a message or
     * status event can show it again.
     */
    public void setUnreadCountGone(){
        messageCv.setVisibility(View.GONE);
        messageNums.setText("");
    }

    /**
     * Fetches the user's base profile. On success it copies the listed fields from the first
     * element of info into preferences in one write, then calls loginIM. Code 700 clears
     * preferences and opens login; other failures are logged and shown as a snackbar with the
     * server message.
     */
    private void getMineInfo() {
        OkGo.<String>post(String.format("%s/%s", HttpConst.API_HOST, HttpConst.USER_GETBASEINFO))
                .params("uid", SpUtil.getInstance().getStringValue("uid"))
                .params("token", SpUtil.getInstance().getStringValue("token"))
                .isMultipart(true)
                .execute(new StringCallback() {

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);

                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        JsonBean bean = JSON.parseObject(response.body(), JsonBean.class);
                        Logger.e("OkHttp", bean.toString());
                        if (bean.getRet() == 200) {
                            Data data = bean.getData();
                            if (data != null) {
                                if (data.getCode() == 0) {

                                    // An empty info array is parsed as "{}", so every getString
                                    // below yields null and those nulls are what reach
                                    // preferences.
                                    JSONObject obj = JSON.parseObject(bean.getData().getInfo().length > 0 ? JSON.toJSONString(bean.getData().getInfo()[0]) : "{}");
                                    Map<String, String> params = new HashMap<>();
                                    params.put("sex", obj.getString("sex"));
                                    params.put("avatar", obj.getString("avatar"));
                                    params.put("avatar_thumb", obj.getString("avatar_thumb"));
                                    params.put("user_nickname", obj.getString("user_nickname"));
                                    params.put("real_face_status", obj.getString("real_face_status"));
                                    params.put("real_status", obj.getString("real_status"));
                                    params.put("rongyun_token", obj.getString("rongyun_token"));
                                    params.put("yunxin_token", obj.getString("yunxin_token"));
                                    params.put("birthday", obj.getString("birthday"));
                                    params.put("signature", obj.getString("signature"));
                                    params.put("coin", obj.getString("coin"));
                                    params.put("total", obj.getString("total"));
                                    params.put("votes", obj.getString("votes"));
                                    params.put("votestotal", obj.getString("votestotal"));
                                    params.put("isauth", obj.getString("isauth"));
                                    params.put("message_value", obj.getString("message_value"));
                                    params.put("isvoice", obj.getString("isvoice"));
                                    params.put("voice_value", obj.getString("voice_value"));
                                    params.put("isvideo",obj.getString("isvideo"));
                                    params.put("video_value",obj.getString("video_value"));
                                    params.put("isdisturb",obj.getString("isdisturb"));
                                    params.put("level",obj.getString("level"));
                                    params.put("level_anchor",obj.getString("level_anchor"));
                                    params.put("follows",obj.getString("follows"));
                                    params.put("fans",obj.getString("fans"));
                                    params.put("isvip",obj.getString("isvip"));
                                    params.put("user_login",obj.getString("user_login"));
                                    params.put("isUserauth",obj.getString("isUserauth"));
                                    params.put("oldauth",obj.getString("oldauth"));
                                    params.put("see_self_count",obj.getString("see_self_count"));
                                    params.put("user_dynamic_count",obj.getString("user_dynamic_count"));
                                    params.put("service_url",obj.getString("service_url"));
                                    params.put("islocate",obj.getString("islocate"));
                                    params.put("call_status",obj.getString("call_status"));
                                    params.put("gift_scale",obj.getString("gift_scale"));
                                    params.put("prop_scale",obj.getString("prop_scale"));
                                    params.put("live_order_list",obj.getString("live_order_list"));
                                    params.put("video_fee",obj.getString("video_fee"));
                                    params.put("is_charge",obj.getString("is_charge"));
                                    // All the profile values are written in one batch before
                                    // loginIM reads yunxin_token from preferences.
                                    SpUtil.getInstance().setMultiStringValue(params);

                                    // Must come after the write above so IM logs in with the token
                                    // from this response instead of a stale one.
                                    loginIM();
                                } else if (data.getCode() == 700) {
                                    SpUtil.getInstance().clear();
                                    LoginActivity.forward(MainActivity.this);
                                } else {
                                    Logger.e("OkHttp", String.format("code: %s, msg: %s", data.getCode(), data.getMsg()));
                                    SnackbarKt.make(MainActivity.this.getWindow().getDecorView(), String.format("%s", data.getMsg()), 0).show();
                                }
                            } else {
                                Logger.e("OkHttp", String.format("code: %s, msg: %s", bean.getRet(), bean.getMsg()));
                                SnackbarKt.make(MainActivity.this.getWindow().getDecorView(), String.format("%s", bean.getMsg()), 0).show();
                            }
                        } else {
                            Logger.e("OkHttp", String.format("code: %s, msg: %s", bean.getRet(), bean.getMsg()));
                            SnackbarKt.make(MainActivity.this.getWindow().getDecorView(), String.format("%s", bean.getMsg()), 0).show();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Logger.e("OkHttp", String.format("onError: %s", response.body()));
                        SnackbarKt.make(MainActivity.this.getWindow().getDecorView(), "网络异常", 0).show();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
    }

    /**
     * Removes the message and online-status observers added in onResume and loginIM, drops the
     * sign-in dialog reference, and releases the location client so it stops delivering results.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(receiveMessageObserver, false);
        //同样也要取消注册
        if (imOnlineStatusObserver != null) {
            NIMClient.getService(AuthServiceObserver.class)
                    .observeOnlineStatus(imOnlineStatusObserver, false);
        }
        if (attendanceDialog != null)
            attendanceDialog = null;
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
    }

    /**
     * Handles taps on the dynamic, message and mine tab buttons by view id and switches those tabs
     * to dark status bar text. The home button is not handled here; its multi-click listener in
     * onCreate handles it.
     */
    public void navbarClick(View view) {
        if (view.getId() == R.id.dongtai) {
            changeBtn(2);
            changeFragment(2);
            ImmersionBar.with(this)
                    .statusBarDarkFont(true)
                    .navigationBarColor(R.color.white)
                    .keyboardEnable(false)
                    .init();
        } else if (view.getId() == R.id.message) {
            changeBtn(3);
            changeFragment(3);
            ImmersionBar.with(this)
                    .statusBarDarkFont(true)
                    .navigationBarColor(R.color.white)
                    .keyboardEnable(false)
                    .init();
        } else if (view.getId() == R.id.mine) {
            changeBtn(4);
            changeFragment(4);
            ImmersionBar.with(this)
                    .statusBarDarkFont(true)
                    .navigationBarColor(R.color.white)
                    .keyboardEnable(false)
                    .init();
        }
    }

    /**
     * Marks exactly the button and label pair whose index matches as selected; an index outside 1
     * to 4 leaves all four unselected, while currentIdx still takes the value.
     */
    private void changeBtn(int idx) {
        currentIdx = idx;
        homeIv.setSelected(idx == 1);
        homeTv.setSelected(idx == 1);
        dongtaiIv.setSelected(idx == 2);
        dongtaiTv.setSelected(idx == 2);
        messageIv.setSelected(idx == 3);
        messageTv.setSelected(idx == 3);
        mineIv.setSelected(idx == 4);
        mineTv.setSelected(idx == 4);
    }

    /**
     * Adds a tab's fragment the first time it is chosen, hides every created fragment, shows the
     * chosen one, and asks it to refresh. The mine tab refreshes only when the fragment already
     * existed. commitNow applies the change before returning, and like any commit it throws
     * IllegalStateException once the activity state is saved.
     */
    private void changeFragment(int idx) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (idx == 1) {
            if (homeFragment == null) {
                homeFragment = HomeFragment.newInstance();
                transaction.add(R.id.fragment, homeFragment);
            }
            // Hiding all fragments, the one just added included, and then showing the target in
            // the same transaction leaves only the target visible, because the later show wins.
            hideFragment(transaction);
            transaction.show(homeFragment);
            homeFragment.refresh();
        } else if (idx == 2) {
            if (dongTaiFragment == null) {
                dongTaiFragment = DongTaiFragment.newInstance();
                transaction.add(R.id.fragment, dongTaiFragment);
            }
            hideFragment(transaction);
            transaction.show(dongTaiFragment);
            dongTaiFragment.refresh();
        } else if (idx == 3) {
            if (messageFragment == null) {
                messageFragment = MessageFragment.newInstance();
                transaction.add(R.id.fragment, messageFragment);
            }
            hideFragment(transaction);
            transaction.show(messageFragment);
            messageFragment.refresh();
        } else if (idx == 4) {
            if (mineFragment == null) {
                mineFragment = MineFragment.newInstance();
                transaction.add(R.id.fragment, mineFragment);
            } else {
                mineFragment.refresh();
            }
            hideFragment(transaction);
            transaction.show(mineFragment);
        }
        transaction.commitNow();
    }


    /**
     * Only fragments that have already been created are hidden; tabs never visited stay null and
     * are skipped.
     */
    private void hideFragment(FragmentTransaction transaction) {
        if (homeFragment != null) {
            transaction.hide(homeFragment);
        }
        if (dongTaiFragment != null) {
            transaction.hide(dongTaiFragment);
        }
        if (messageFragment != null) {
            transaction.hide(messageFragment);
        }
        if (mineFragment != null) {
            transaction.hide(mineFragment);
        }
    }

    /**
     * Runs on every return to the foreground: a block check, observer registration, a version
     * check, the 12-hour location gate, the sign-in dialog for users whose stored sex is "1", and
     * a prop refresh.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //检查账号是否已被封禁
        checkAccountBlocking();
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(receiveMessageObserver, true);

        // 注册在线状态监听
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(
                onlineStatusObserver = new Observer<StatusCode>() {
                    // A status whose value is 6 triggers a recount of the unread badge; every
                    // status is logged.
                    public void onEvent(StatusCode status) {
                        status.getDesc();
                        Log.d("marlo", "状态码：" + status);
                        if (status.getValue() == 6) {
                            getTotalUnreadCount();
                        }
                    }
                }, true);
        // Taken once so the 12-hour comparison below uses the moment of this resume.
        long startTime = System.currentTimeMillis();
        // Checks for a required update on every resume using the installed versionCode and
        // appName.
        VersionUpdateHelp.forceUpdate(this, String.format("%s/%s", HttpConst.API_HOST, HttpConst.HOME_GETCONFIG),
                versionCode, appName, false);

        // anchorTime of 0 means the location step has never run. cycle is 43,200,000 ms, 12 hours.
        // With an anchor at 08:00, a resume at 19:00 is 39.6 million ms later and is skipped,
        // while one at 20:01 passes. The new anchor is stored before the permission check, so a
        // refusal also waits another 12 hours.
        long anchorTime = SpUtil.getInstance().getLongValue("LocationDialog", 0);
        long cycle = 1000 * 60 * 60 * 12;
        if (anchorTime == 0 || startTime > cycle + anchorTime) {
            SpUtil.getInstance().setLongValue("LocationDialog", startTime);
            // With permission already granted, location starts at once; otherwise the dialog
            // explains the request, and its callback asks for the location permission group.
            if (PermissionUtils.isGranted("LOCATION")) {
                initLocation();
            } else {
                LocationDialog locationDialog = new LocationDialog();
                locationDialog.setDialogCallback(() -> {
                    PermissionUtils.permissionGroup("LOCATION")
                            .rationale(new PermissionUtils.OnRationaleListener() {
                                @Override
                                public void rationale(@NonNull UtilsTransActivity activity, @NonNull ShouldRequest shouldRequest) {
                                    // After the rationale, the permission request is made again.
                                    shouldRequest.again(true);
                                }
                            }).callback(new PermissionUtils.FullCallback() {
                        @Override
                        public void onGranted(List<String> permissionsGranted) {
                            initLocation();
                        }

                        // Denial also calls initLocation, so a location attempt follows either
                        // outcome of the request.
                        @Override
                        public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                            initLocation();
                        }
                    }).request();
                });
                locationDialog.show(getSupportFragmentManager(), "LocationDialog");
            }
        }

        // The sign-in check runs only when the stored sex value is "1".
        if (SpUtil.getInstance().getStringValue("sex").equals("1")) {
            initSignData();
        }
        // Refreshes the stored chat-card and video-card counts on every resume.
        initBBData(); //包包
    }


    /**
     * Removes the resume-time status observer and sets it to null so onResume can register a fresh
     * one, and dismisses any open sign-in dialog so that initSignData decides again on the next
     * resume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (onlineStatusObserver != null) {
            NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(onlineStatusObserver, false);
            onlineStatusObserver = null;
        }
        if (attendanceDialog != null) {
            attendanceDialog.dismiss();
            attendanceDialog = null;
        }
    }

    /**
     * Asks the server whether the account is blocked. On ret 200 and code 0, an info string that
     * is a JSON object holds the block details and opens AccountBlockingDialog with the account,
     * start and end times, reason and a contact value. Code 700 clears preferences and starts the
     * login action in a cleared task.
     */
    private void checkAccountBlocking() {
        OkGo.<String>post(String.format("%s/%s", Constants.API_HOST, "?service=User.isCloseAccount"))
                .params("uid", SpUtil.getInstance().getStringValue("uid"))
                .params("token", SpUtil.getInstance().getStringValue("token"))
                .isMultipart(true)
                .execute(new StringCallback() {

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);

                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        JSONObject jsonObj = JSON.parseObject(response.body());
                        Logger.e("OkHttp", jsonObj.toString());
                        int ret = jsonObj.getIntValue("ret");
                        String msg = jsonObj.getString("msg");
                        if (ret == 200) {
                            JSONObject dataObj = jsonObj.getJSONObject("data");
                            if (dataObj != null) {
                                int code = dataObj.getIntValue("code");
                                String msge = dataObj.getString("msg");
                                if (code == 0) {
                                    String info = dataObj.getString("info");
                                    // A block is shown only when info starts with "{"; an empty
                                    // string or an array such as "[]" shows nothing.
                                    if (info.startsWith("{")) {
                                        JSONObject obj = JSON.parseObject(info);
                                        if (obj != null) {
                                            AccountBlockingDialog accountBlockingDialog = new AccountBlockingDialog();
                                            Bundle b = new Bundle();
                                            b.putString("userAccount", obj.getString("user_login"));
                                            b.putString("startTime", obj.getString("frozen_start_time"));
                                            b.putString("endTime", obj.getString("frozen_end_time"));
                                            b.putString("reason", obj.getString("frozen_reason"));
                                            b.putString("qq", obj.getString("service_qq"));
                                            accountBlockingDialog.setArguments(b);
                                            accountBlockingDialog.show(getSupportFragmentManager(), "AccountBlockingDialog");
                                        }
                                    }
                                } else if (code == 700) {
                                    SpUtil.getInstance().clear();
                                    // The login screen is started by the action string, not
                                    // through LoginActivity.forward as elsewhere here; CLEAR_TASK
                                    // removes this activity as well.
                                    Intent intent = new Intent("android.intent.action.LOGIN");
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                } else {
                                    Logger.e("OkHttp", String.format("code: %s, msg: %s", code, msge));
                                }
                            } else {
                                Logger.e("OkHttp", String.format("code: %s, msg: %s", ret, msg));
                            }
                        } else {
                            Logger.e("OkHttp", String.format("code: %s, msg: %s", ret, msg));
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Logger.e("OkHttp", String.format("onError: %s", response.body()));
                        SnackbarKt.make(MainActivity.this.getWindow().getDecorView(), "网络异常", 0).show();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
    }

    /**
     * Loads the user's props. Type "1" stores its num as chatCard and type "2" as videoCard; other
     * types are ignored, a repeated type keeps the last value, and an empty list leaves the
     * earlier stored values as they were.
     */
    private void initBBData() {
        OkGo.<String>post(String.format("%s/%s",Constants.API_HOST,"?service=User.getProp"))
                .params("uid",SpUtil.getInstance().getStringValue("uid"))
                .params("token",SpUtil.getInstance().getStringValue("token"))
                .isMultipart(true)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        JSONObject obj = JSON.parseObject(response.body());
                        Logger.e("OkHttp", obj.toString());
                        int ret = obj.getIntValue("ret");
                        String msg = obj.getString("msg");
                        if (ret == 200) {
                            JSONObject data = obj.getJSONObject("data");
                            if (data != null) {
                                int code = data.getIntValue("code");
                                String msge = data.getString("msg");
                                if (code == 0) {
                                    List<BeiBaoBean> beiBaoBeans = JSON.parseArray(data.getString("info"), BeiBaoBean.class);
                                    if (beiBaoBeans != null) {
                                        if (beiBaoBeans.size() > 0) {
                                            for (int i = 0; i < beiBaoBeans.size(); i++) {
                                                if (beiBaoBeans.get(i).getType().equals("1")) {
                                                    SpUtil.getInstance().setStringValue("chatCard",beiBaoBeans.get(i).getNum());
                                                } else if (beiBaoBeans.get(i).getType().equals("2")) {
                                                    SpUtil.getInstance().setStringValue("videoCard",beiBaoBeans.get(i).getNum());
                                                }
                                            }
                                        }
                                    }
                                } else if (code == 700) {
                                    SpUtil.getInstance().clear();
                                    Intent intent = new Intent("android.intent.action.LOGIN");
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                } else {
                                    Logger.e("OkHttp", String.format("code: %s, msg: %s", code, msge));
                                }
                            } else {
                                Logger.e("OkHttp", String.format("code: %s, msg: %s", ret, msg));
                            }
                        } else {
                            Logger.e("OkHttp", String.format("code: %s, msg: %s", ret, msg));
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Logger.e("OkHttp", String.format("onError: %s", response.body()));
                        SnackbarKt.make(MainActivity.this.getWindow().getDecorView(), "网络异常", 0).show();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
    }

    /**
     * The sign-in dialog currently shown, if any; set in initSignData and cleared in onPause and
     * onDestroy.
     */
    private DailyAttendanceDialog attendanceDialog;

    /**
     * Fetches the daily sign-in setup. The URL joins the two constants without a "/" separator,
     * unlike the other requests. The dialog appears only when sign-in is switched on and the entry
     * marked as today is not yet signed.
     */
    private void initSignData() {
        OkGo.<String>post(String.format("%s%s", HttpConst.API_HOST, HttpConst.DAILY_SIGN_URL))
                .params("uid", SpUtil.getInstance().getStringValue("uid"))
                .params("token", SpUtil.getInstance().getStringValue("token"))
                .isMultipart(true)
                .execute(new StringCallback() {

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);

                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        JSONObject jsonObj = JSON.parseObject(response.body());
                        // The body is parsed with fastjson and then converted again through Gson
                        // into the typed DailyConfigBean.
                        DailyConfigBean bean = GsonUtils.fromJson(jsonObj.toString(), DailyConfigBean.class);
                        Logger.e("OkHttp", jsonObj.toString());
                        int ret = bean.getRet();
                        String msg = bean.getMsg();
                        if (ret == 200) {
                            DailyConfigBean.DataBean dataObj = bean.getData();
                            if (dataObj != null && dataObj.getInfo() != null) {
                                boolean isShow = true;
                                // sign_switch must be "1". For a list where the item with today
                                // "1" has is_sign "0", isShow stays true and the dialog opens; if
                                // that item has is_sign "1", nothing is shown.
                                if (dataObj.getInfo().getSign_switch().equals("1")) {
                                    for (int i = 0; i < dataObj.getInfo().getList().size(); i++) {
                                        DailyConfigBean.DataBean.InfoBean.ListBean item = dataObj.getInfo().getList().get(i);
                                        if (item.getToday().equals("1")) {
                                            if (item.getIs_sign().equals("1")) {
                                                isShow = false;
                                            }
                                        }
                                    }
                                    // The reply can arrive after the activity state is saved;
                                    // showing a DialogFragment then would throw
                                    // IllegalStateException, so the dialog is skipped instead.
                                    if (isShow && !getSupportFragmentManager().isStateSaved()) {
                                        if (attendanceDialog != null)
                                            attendanceDialog = null;
                                        attendanceDialog = new DailyAttendanceDialog();
                                        attendanceDialog.show(getSupportFragmentManager(), "DailyAttendanceDialog");
                                    }
                                }
                            } else {
                                Logger.e("OkHttp", String.format("code: %s, msg: %s", ret, msg));
                            }
                        } else {
                            Logger.e("OkHttp", String.format("code: %s, msg: %s", ret, msg));
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Logger.e("OkHttp", String.format("onError: %s", response.body()));
                        SnackbarKt.make(MainActivity.this.getWindow().getDecorView(), "网络异常", 0).show();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
    }

    /**
     * Request code 10001 comes back from the screen where install permission is granted. On
     * Android 8.0 and later, if the app may now install packages, the update check runs again; on
     * older versions nothing happens.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10001) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                boolean b = getPackageManager().canRequestPackageInstalls();
                if (b) {
                    VersionUpdateHelp.forceUpdate(MainActivity.this, String.format("%s/%s", HttpConst.API_HOST, HttpConst.HOME_GETCONFIG),
                            versionCode, appName, false);
                }
            }
        }
    }

    /**
     * Reads the installed version code, as a long from Android 9 on and from the older int field
     * before that, plus the app label. If the package is not found, appName falls back to the
     * app_name string and versionCode keeps 1.
     */
    protected void getPackageInfo() {
        try {
            packageInfo = this.getPackageManager().getPackageInfo(this.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                versionCode = packageInfo.getLongVersionCode();
            } else {
                versionCode = packageInfo.versionCode;
            }
            appName = packageInfo.applicationInfo.loadLabel(this.getPackageManager()).toString();
        } catch (PackageManager.NameNotFoundException e) {
            appName = this.getString(R.string.app_name);
            e.printStackTrace();
        }
    }

    /**
     * Only the back key is taken over; every other key goes to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key is always consumed here, and the exit decision is made later in this
            // async callback. If at least one conversation comes back, back shows a dialog instead
            // of exiting. The double-press exit applies when the list is null or empty, and also
            // on failure or exception.
            ConversationRepo.getSessionList(null, 1, new FetchCallback<List<ConversationInfo>>() {
                @Override
                public void onSuccess(@Nullable List<ConversationInfo> data) {
                    // Only the first conversation in the list is used for the dialog's avatar,
                    // unread count and name.
                    if (data != null && data.size() > 0) {
                        ConversationInfo mineInfo = data.get(0);
                        BackBtnDialog backBtnDialog = new BackBtnDialog();
                        Bundle b = new Bundle();
                        b.putString("Avatar", mineInfo.getAvatar());
                        b.putString("UnreadCount", String.valueOf(mineInfo.getUnreadCount()));
                        b.putString("Name", mineInfo.getName());
                        backBtnDialog.setArguments(b);
                        backBtnDialog.show(getSupportFragmentManager(), "BackBtnDialog");
                        // Choosing to stay switches to the messages tab with dark status bar text,
                        // so the user lands where the unread conversation is.
                        backBtnDialog.setDialogCallback(new BackBtnDialog.DialogCallback() {
                            @Override
                            public void onStay() {
                                changeBtn(3);
                                changeFragment(3);
                                ImmersionBar.with(MainActivity.this)
                                        .statusBarDarkFont(true)
                                        .navigationBarColor(R.color.white)
                                        .keyboardEnable(false)
                                        .init();
                            }
                        });
                    } else {
                        // First press with no conversations shows a toast and sets isExit; a
                        // second press within 1500 ms finishes every activity and exits the app,
                        // and after 1500 ms the flag resets.
                        if (isExit) {
                            ActivityUtils.finishAllActivities();
                            AppUtils.exitApp();
                        } else {
                            ToastKt.make(MainActivity.this, String.format("再按一次退出%s", getString(R.string.app_name)), Toast.LENGTH_LONG).show();
                            isExit = true;
                            getWindow().getDecorView().postDelayed(() -> {
                                isExit = false;
                            }, 1500);
                        }
                    }
                }

                @Override
                public void onFailed(int errorCode) {
                    onSuccess(null);
                }

                @Override
                public void onException(@Nullable Throwable exception) {
                    onSuccess(null);
                }
            });
            // Returning true consumes the key, so the activity is never closed directly here.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 心跳检测，定时任务
     */
    private Timer timer;
    /**
     * The task is replaced by each start call; the timer runs it on its own background thread.
     */
    private TimerTask timerTask;
    //每五秒钟发送一次心跳
    private final static int PERIOD = 5000;

    /**
     * Creates a new Timer on every call and cancels any earlier task, then reports a heartbeat at
     * once and every PERIOD ms after that; both response callbacks ignore the result.
     */
    private void startHeartBeatReportTask() {
        timer = new Timer();
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }

        timerTask = new TimerTask() {
            @Override
            public void run() {
                HttpService.getInstance().reportHeartBeat(new Callback<ModelResponse<com.netease.yunxin.kit.common.network.Response>>() {
                    @Override
                    public void onResponse(Call<ModelResponse<com.netease.yunxin.kit.common.network.Response>> call,
                            retrofit2.Response<ModelResponse<com.netease.yunxin.kit.common.network.Response>> response) {

                    }

                    @Override
                    public void onFailure(Call<ModelResponse<com.netease.yunxin.kit.common.network.Response>> call,
                            Throwable t) {
                    }
                });
            }
        };

        // A delay of 0 sends the first heartbeat immediately, then one every 5000 ms.
        timer.schedule(timerTask, 0, PERIOD);
    }

    /**
     * Cancelling the timer discards all its scheduled tasks; a cancelled Timer cannot schedule
     * again, which is why the start method builds a new one.
     */
    private void stopHeartBeatReportTask() {
        if (timer != null) {
            timer.cancel();
        }
    }
}
