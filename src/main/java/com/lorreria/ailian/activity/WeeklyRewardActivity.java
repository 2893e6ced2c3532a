/*
 * Shows a weekly reward summary from the server and lets the user withdraw accumulated points,
 * claim two tiered profit rewards and read the reward rules in a dialog. Each time the screen
 * resumes, initData posts the stored uid and token, and initViewData fills the views and keeps the
 * withdrawable score and the minimum (profit_num) in fields that allExtract later checks. The
 * withdraw and claim handlers call initData again after a success, so the numbers and button
 * states come from the server rather than being changed locally. All four requests handle replies
 * the same way: ret 200 with data.code 0 is success, code 700 wipes the stored session and opens
 * the login screen, and anything else shows the server message in a snackbar.
 */
package com.lorreria.ailian.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Outline;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.view.Window;
import android.view.WindowManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chrishui.snackbar.SnackbarKt;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.netease.yunxin.kit.common.ui.utils.ToastX;
import com.lorreria.ailian.BuildConfig;
import com.lorreria.ailian.HttpConst;
import com.lorreria.ailian.R;
import com.lorreria.ailian.bean.ZJLRuleBean;
import com.lorreria.ailian.bean.ZhouJiangLiBean;
import com.lorreria.ailian.databinding.ActZhoujiangliLayoutBinding;
import com.lorreria.ailian.dialog.ZhouJiangLiDialog;
import com.lorreria.common.BaseActivity;
import com.lorreria.common.bean.Data;
import com.lorreria.common.bean.JsonBean;
import com.lorreria.common.utils.Logger;
import com.lorreria.common.utils.SpUtil;

public class WeeklyRewardActivity extends BaseActivity {
    private ActZhoujiangliLayoutBinding binding;
    private ZhouJiangLiDialog jiangLiDialog;
    /**
     * Holds the "received" value from the last successful load, shown in integralToBeExtracted and
     * sent as the score when withdrawing; it stays empty until the first load succeeds.
     */
    private String withdrawScore = "";
    /**
     * Minimum score needed to withdraw, taken from the last load; allExtract compares
     * withdrawScore against it.
     */
    private String profit_num = "";

    /**
     * Starts this screen with a plain intent and no extras, so everything it shows is loaded from
     * the server in onResume.
     */
    public static void forward(Context context) {
        Intent intent = new Intent(context, WeeklyRewardActivity.class);
        context.startActivity(intent);
    }

    /**
     * Makes the status bar transparent with content drawn beneath it and dark icons on top, as an
     * alternative to the ImmersionBar setup in onCreate.
     */
    private void setStatusBar() {
        Window window = getWindow();

        // The translucent flag has to be cleared, or the system draws its own tinted scrim and the
        // transparent colour set below has no effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);


        // The window only paints the status bar with setStatusBarColor while this flag is set.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        window.setStatusBarColor(Color.TRANSPARENT);

        // When the build flag is on, FLAG_SECURE makes the system block screenshots and screen
        // recording of this window.
        if (BuildConfig.FLAG_SECURE) {
            window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Dark status bar icons and a white navigation bar; keyboardEnable(false) leaves keyboard
        // resizing to the window's default handling.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.white)
                .keyboardEnable(false)
                .init();
        binding = ActZhoujiangliLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Elevation is in pixels; together with the outline below it casts a soft shadow, and
        // clipToOutline also trims child views to the rounded corners.
        binding.layout1.setElevation(20);
        binding.layout1.setClipToOutline(true);
        float radius = 22;
        // The outline is recomputed from the view's current width and height, so the 22-pixel
        // corners and the 0.3 shadow alpha still fit after the card changes size.
        binding.layout1.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                if (view != null) {
                    outline.setAlpha(0.3f);
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
                }
            }
        });
        // Same rounded, shadowed card style as layout1, sharing the same radius.
        binding.layout2.setElevation(20);
        binding.layout2.setClipToOutline(true);
        binding.layout2.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                if (view != null) {
                    outline.setAlpha(0.3f);
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here, not in onCreate, refreshes the figures on first launch and every time the
        // user returns to this screen.
        initData();
    }

    private void initData() {
        // Multipart POST carrying the session uid and token from shared preferences; the reply is
        // handled on the main thread by the StringCallback.
        OkGo.<String>post(String.format("%s%s", HttpConst.API_HOST, HttpConst.ZHOUJIANGLI_URL))
                .params("uid", SpUtil.getInstance().getStringValue("uid"))
                .params("token", SpUtil.getInstance().getStringValue("token"))
                .isMultipart(true)
                .execute(
                        new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                // The reply can arrive after the user has left; touching views or
                                // the decor view of a finishing activity would fail, so the result
                                // is dropped.
                                if (isFinishing() || isDestroyed()) {
                                    return;
                                }
                                // fastjson maps the body onto the bean; ret is the outer status,
                                // and data.code inside it is a second status for the request
                                // itself.
                                ZhouJiangLiBean json = JSON.parseObject(
                                        response.body(), ZhouJiangLiBean.class
                                );
                                Logger.e("OkHttp", json.toString());

                                // Only ret 200 is read further; any other ret shows the outer msg.
                                if (json.getRet() == 200) {
                                    ZhouJiangLiBean.DataBean data = json.getData();
                                    if (data == null) {
                                        Logger.e("OkHttp", String.format("code: %s, msg: %s", json.getRet(), json.getMsg()));
                                        SnackbarKt.make(getWindow().getDecorView(), String.format("%s", json.getMsg()), 0).show();
                                        return;
                                    }
                                    // Code 0 fills the views only when info is present; a missing
                                    // info leaves the previous values on screen without any
                                    // message.
                                    if (data.getCode() == 0) {
                                        if (!isFinishing() && !isDestroyed()) {
                                            ZhouJiangLiBean.DataBean.InfoBean info = data.getInfo();
                                            if(info != null){
                                                initViewData(info);
                                            }
                                        }
                                    }else if (data.getCode() == 700){
                                        // Session no longer valid: clear stored login and go back to login
                                        SpUtil.getInstance().clear();
                                        LoginActivity.forward(WeeklyRewardActivity.this);
                                    } else {
                                        // Any other inner code is an error whose message is shown
                                        // to the user as it came from the server.
                                        Logger.e("OkHttp", String.format("code: %s, msg: %s", data.getCode(), data.getMsg()));
                                        SnackbarKt.make(getWindow().getDecorView(), String.format("%s", data.getMsg()), 0).show();
                                    }
                                } else {
                                    Logger.e("OkHttp", String.format("code: %s, msg: %s", json.getRet(), json.getMsg()));
                                    SnackbarKt.make(getWindow().getDecorView(), String.format("%s", json.getMsg()), 0).show();
                                }
                            }

                            @Override
                            public void onStart(Request<String, ? extends Request> request) {
                                super.onStart(request);
                            }

                            @Override
                            public void onError(Response<String> response) {
                                // Covers transport failures such as a timeout or a non-2xx status;
                                // the body is logged, and a fixed network-error snackbar is shown
                                // instead of server text.
                                super.onError(response);
                                Logger.e("OkHttp", String.format("onError: %s", response.body()));
                                SnackbarKt.make(getWindow().getDecorView(), "网络异常", 0).show();
                            }

                            @Override
                            public void onFinish() {
                                super.onFinish();
                            }
                        }
                );
    }

    private void initViewData(ZhouJiangLiBean.DataBean.InfoBean info) {
        // Stored here so that allExtract can compare without another request; for example,
        // profit_num "100" renders as "reward reaches 100 to withdraw" with the number in pink.
        profit_num = info.getProfit_num();
        binding.routeCount.setText(Html.fromHtml("奖励满 <font color='#F958A6'>"+ profit_num +" </font> 即可提取到积分收益"));

        binding.extractedIntegral.setText(info.getUnclaimed());

        // The received value is both the displayed amount and the exact score sent to the withdraw
        // endpoint.
        withdrawScore = info.getReceived();
        binding.integralToBeExtracted.setText(info.getReceived());

        // Minutes are rounded to the nearest whole number for both text and progress, for example
        // 37.6 becomes 38; the long from Math.round is cast to int for the progress bar.
        binding.onlineTime.setText(Html.fromHtml("今日在线时长（分钟） <font color='#F958A6'>"+Math.round(info.getMinute())+" </font>"));
        binding.pbOnline.setProgress((int)Math.round(info.getMinute()));
        binding.todayEarnings.setText(Html.fromHtml("今日收益（积分） <font color='#F958A6'>"+ info.getTotal_income()+" </font>"));
        // A null income gives an empty progress bar (0) instead of failing on unboxing.
        binding.pbEarning.setProgress(info.getTotal_income() != null ? (int)Math.round(info.getTotal_income()):0);

        // Threshold labels for the two reward tiers; earningPz shows the second tier's
        // profit_today_2, the same value as pzShouyi2.
        binding.onlineTimePz.setText(info.getOnline_duration());
        binding.earningPz.setText(info.getProfit_today_2());
        binding.pzShouyi1.setText(info.getProfit_today_1());
        binding.pzShouyi1Jifen.setText(info.getProfit_reward_1());
        binding.pzShouyi2.setText(info.getProfit_today_2());
        binding.pzShouyi2Jifen.setText(info.getProfit_reward_2());
        // Level "1" means the tier is already claimed: the button reads "completed" and is
        // disabled so it cannot be sent again; any other value enables "go complete".
        if(info.getLevel_1().equals("1")){
            binding.shouyi1Gofinish.setText("已完成");
            binding.shouyi1Gofinish.setEnabled(false);
        }else{
            binding.shouyi1Gofinish.setText("去完成");
            binding.shouyi1Gofinish.setEnabled(true);
        }
        if(info.getLevel_2().equals("1")){
            binding.shouyi2Gofinish.setText("已完成");
            binding.shouyi2Gofinish.setEnabled(false);
        }else{
            binding.shouyi2Gofinish.setText("去完成");
            binding.shouyi2Gofinish.setEnabled(true);
        }
    }

    /**
     * Click handler that withdraws the whole received score in one request, if it has reached the
     * minimum.
     */
    public void allExtract(View view) {
        // The empty checks come first so parseInt never sees ""; for example, withdrawScore "80"
        // with profit_num "100" shows the minimum toast, while "150" against "100" goes on to the
        // request.
        if(TextUtils.equals(withdrawScore,"") || TextUtils.equals(profit_num,"") || Integer.parseInt(withdrawScore) < Integer.parseInt(profit_num)){
            ToastX.showShortToast("提现积分需大于最小提现积分！");
        }else{
            // Sends the full withdrawScore as the score; the server reply decides the new balance.
            OkGo.<String>post(String.format("%s%s", HttpConst.API_HOST, HttpConst.WITHDRAW_ZHOUJIANGLI_URL))
                    .params("uid", SpUtil.getInstance().getStringValue("uid"))
                    .params("token", SpUtil.getInstance().getStringValue("token"))
                    .params("score", withdrawScore)
                    .isMultipart(true)
                    .execute(
                            new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    if (isFinishing() || isDestroyed()) {
                                        return;
                                    }
                                    JsonBean json = JSON.parseObject(
                                            response.body(), JsonBean.class
                                    );
                                    Logger.e("OkHttp", json.toString());

                                    if (json.getRet() == 200) {
                                        Data data = json.getData();
                                        if (data == null) {
                                            Logger.e("OkHttp", String.format("code: %s, msg: %s", json.getRet(), json.getMsg()));
                                            SnackbarKt.make(getWindow().getDecorView(), String.format("%s", json.getMsg()), 0).show();
                                            return;
                                        }
                                        if (data.getCode() == 0) {
                                            JSON.toJSONString(
                                                    data.getInfo().length > 0 ? data.getInfo()[0] : "{}"
                                            );
                                            // Success shows a toast and reloads, so the balance,
                                            // minimum and buttons come from the server instead of
                                            // being adjusted here.
                                            if (!isFinishing() && !isDestroyed()) {
                                                ToastX.showShortToast("提取成功");
                                                initData();
                                            }
                                        }else if (data.getCode() == 700){
                                            SpUtil.getInstance().clear();
                                            LoginActivity.forward(WeeklyRewardActivity.this);
                                        } else {
                                            Logger.e("OkHttp", String.format("code: %s, msg: %s", data.getCode(), data.getMsg()));
                                            SnackbarKt.make(getWindow().getDecorView(), String.format("%s", data.getMsg()), 0).show();
                                        }
                                    } else {
                                        Logger.e("OkHttp", String.format("code: %s, msg: %s", json.getRet(), json.getMsg()));
                                        SnackbarKt.make(getWindow().getDecorView(), String.format("%s", json.getMsg()), 0).show();
                                    }
                                }

                                @Override
                                public void onStart(Request<String, ? extends Request> request) {
                                    super.onStart(request);
                                }

                                @Override
                                public void onError(Response<String> response) {
                                    super.onError(response);
                                    Logger.e("OkHttp", String.format("onError: %s", response.body()));
                                    SnackbarKt.make(getWindow().getDecorView(), "网络异常", 0).show();
                                }

                                @Override
                                public void onFinish() {
                                    super.onFinish();
                                }
                            }
                    );
        }
    }

    /**
     * Click handler shared by both tier buttons; the clicked view decides which tier to claim.
     */
    public void goFinish(View view) {
        String type = "";
        // Only the first tier's button maps to "1"; any other view id is sent as type "2".
        if(view.getId() == R.id.shouyi1_gofinish){
            type = "1";
        } else{
            type = "2";
        }
        OkGo.<String>post(String.format("%s%s", HttpConst.API_HOST, HttpConst.GET_ZHOUJIANGLI_URL))
                .params("uid", SpUtil.getInstance().getStringValue("uid"))
                .params("token", SpUtil.getInstance().getStringValue("token"))
                .params("type", type)
                .isMultipart(true)
                .execute(
                        new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                if (isFinishing() || isDestroyed()) {
                                    return;
                                }
                                JsonBean json = JSON.parseObject(
                                        response.body(), JsonBean.class
                                );
                                Logger.e("OkHttp", json.toString());

                                if (json.getRet() == 200) {
                                    Data data = json.getData();
                                    if (data == null) {
                                        Logger.e("OkHttp", String.format("code: %s, msg: %s", json.getRet(), json.getMsg()));
                                        SnackbarKt.make(getWindow().getDecorView(), String.format("%s", json.getMsg()), 0).show();
                                        return;
                                    }
                                    if (data.getCode() == 0) {
                                        // The first info element is turned into JSON text and
                                        // parsed back so its "msg" field can be read whatever type
                                        // it was mapped to; an empty info array becomes an empty
                                        // object, whose msg is null.
                                        JSONObject object = JSON.parseObject(
                                                JSON.toJSONString(
                                                        data.getInfo().length > 0 ? data.getInfo()[0] : new JSONObject()
                                                )
                                        );
                                        if (!isFinishing() && !isDestroyed()) {
                                            ToastX.showShortToast(object.getString("msg"));
                                            // Reloading updates the tier's button to its completed
                                            // state once the server records the claim.
                                            initData();
                                        }
                                    }else if (data.getCode() == 700){
                                        SpUtil.getInstance().clear();
                                        LoginActivity.forward(WeeklyRewardActivity.this);
                                    } else {
                                        Logger.e("OkHttp", String.format("code: %s, msg: %s", data.getCode(), data.getMsg()));
                                        SnackbarKt.make(getWindow().getDecorView(), String.format("%s", data.getMsg()), 0).show();
                                    }
                                } else {
                                    Logger.e("OkHttp", String.format("code: %s, msg: %s", json.getRet(), json.getMsg()));
                                    SnackbarKt.make(getWindow().getDecorView(), String.format("%s", json.getMsg()), 0).show();
                                }
                            }

                            @Override
                            public void onStart(Request<String, ? extends Request> request) {
                                super.onStart(request);
                            }

                            @Override
                            public void onError(Response<String> response) {
                                super.onError(response);
                                Logger.e("OkHttp", String.format("onError: %s", response.body()));
                                SnackbarKt.make(getWindow().getDecorView(), "网络异常", 0).show();
                            }

                            @Override
                            public void onFinish() {
                                super.onFinish();
                            }
                        }
                );
    }

    /**
     * Click handler that closes this screen and returns to the previous one.
     */
    public void backClick(View view) {
        finish();
    }

    /**
     * Click handler that loads the rule text and shows it in a dialog.
     */
    public void getRule(View view) {
        // The rules request is sent without uid or token, unlike the other three requests.
        OkGo.<String>post(String.format("%s%s", HttpConst.API_HOST, HttpConst.ZHOUJIANGLI_RULE_URL))
                .execute(
                        new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                if (isFinishing() || isDestroyed()) {
                                    return;
                                }
                                ZJLRuleBean json = JSON.parseObject(
                                        response.body(), ZJLRuleBean.class
                                );
                                Logger.e("OkHttp", json.toString());

                                if (json.ret == 200) {
                                    ZJLRuleBean.DataBean data = json.data;
                                    if (data == null) {
                                        Logger.e("OkHttp", String.format("code: %s, msg: %s", json.ret, json.msg));
                                        SnackbarKt.make(getWindow().getDecorView(), String.format("%s", json.msg), 0).show();
                                        return;
                                    }
                                    if (data.code == 0) {
                                        if (!isFinishing() && !isDestroyed()) {
                                            // One dialog instance is kept and reused for every tap
                                            // instead of being created each time.
                                            if (jiangLiDialog == null) {
                                                jiangLiDialog = new ZhouJiangLiDialog();
                                            }
                                            // A quick second tap can arrive while the dialog is
                                            // still showing; showing an already added fragment
                                            // again would throw, so the tap is ignored.
                                            if (jiangLiDialog.isAdded()) {
                                                return;
                                            }
                                            // The rule text is handed over as the "header"
                                            // argument before show(), which the dialog can read
                                            // once it is created.
                                            Bundle bundle = new Bundle();
                                            bundle.putString("header", data.info);
                                            jiangLiDialog.setArguments(bundle);
                                            jiangLiDialog.show(
                                                    WeeklyRewardActivity.this.getSupportFragmentManager(),
                                                    jiangLiDialog.getTag()
                                            );
                                        }
                                    }else if (data.code == 700){
                                        SpUtil.getInstance().clear();
                                        LoginActivity.forward(WeeklyRewardActivity.this);
                                    } else {
                                        Logger.e("OkHttp", String.format("code: %s, msg: %s", data.code, data.msg));
                                        SnackbarKt.make(getWindow().getDecorView(), String.format("%s", data.msg), 0).show();
                                    }
                                } else {
                                    Logger.e("OkHttp", String.format("code: %s, msg: %s", json.ret, json.msg));
                                    SnackbarKt.make(getWindow().getDecorView(), String.format("%s", json.msg), 0).show();
                                }
                            }

                            @Override
                            public void onStart(Request<String, ? extends Request> request) {
                                super.onStart(request);
                            }

                            @Override
                            public void onError(Response<String> response) {
                                super.onError(response);
                                Logger.e("OkHttp", String.format("onError: %s", response.body()));
                                SnackbarKt.make(getWindow().getDecorView(), "网络异常", 0).show();
                            }

                            @Override
                            public void onFinish() {
                                super.onFinish();
                            }
                        }
                );
    }

    @Override
    protected void onDestroy() {
        // Drops the cached dialog reference so it is not kept after the activity is gone.
        if (jiangLiDialog != null) {
            jiangLiDialog = null;
        }
        super.onDestroy();
    }
}
