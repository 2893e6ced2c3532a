/*
 * Shows the membership center: it loads the user's membership status and plan list from the
 * server, lets the user pick one plan in a grid, and pays for it with coins, Alipay or WeChat Pay.
 * onCreate sets up the header and both grids, then initData posts the stored uid and token and
 * refills the shared lists field. The plan adapter renders that list, the click listener toggles a
 * plan's check flag, and vipClick reads the flag to pick the plan to pay for. Each payment path
 * first asks the server for an order; the coin path then calls initData directly, while the WeChat
 * and Alipay paths hand the order to EasyPay with payCallback, which calls initData on success.
 * Every success handler returns early if the activity is finishing or destroyed, treats ret 200
 * with data code 0 as success, and on data code 700 clears stored preferences and opens the login
 * screen.
 */
package com.lorreria.ailian.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.chrishui.alipay.alipay.AliPay;
import com.chrishui.alipay.alipay.AlipayInfoImpli;
import com.chrishui.easypay.EasyPay;
import com.chrishui.easypay.callback.IPayCallback;
import com.chrishui.snackbar.SnackbarKt;
import com.chrishui.wechatpay.wxpay.WXPay;
import com.chrishui.wechatpay.wxpay.WXPayInfoImpli;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.lorreria.ailian.BuildConfig;
import com.lorreria.ailian.HttpConst;
import com.lorreria.ailian.R;
import com.lorreria.ailian.adapter.VipOpenAdapter;
import com.lorreria.ailian.adapter.VipPrivilyAdapter;
import com.lorreria.ailian.bean.VipCenterBean;
import com.lorreria.ailian.databinding.ActivityVipBinding;
import com.lorreria.common.BaseActivity;
import com.lorreria.common.bean.Data;
import com.lorreria.common.bean.JsonBean;
import com.lorreria.common.itemdecoration.GridDividerItemDecoration;
import com.lorreria.common.utils.Logger;
import com.lorreria.common.utils.SpUtil;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * 会员中心
 */
public class VipActivity extends BaseActivity {
    /**
     * Set to the activity itself in onCreate; the network callbacks use it to open the login
     * screen.
     */
    private Context mContext;

    /**
     * View binding inflated in onCreate; it stays null until then, so views are reached only after
     * setContentView.
     */
    private ActivityVipBinding binding;
    /**
     * Adapter for the plan grid; it is built on the same lists instance, so changes to lists show
     * up once it is notified.
     */
    private VipOpenAdapter adapter;

    /**
     * Plans returned by the server, shared by the plan adapter, the click listener and vipClick. A
     * check value of "1" marks the selected plan, and each click leaves at most one plan with "1".
     */
    private final List<VipCenterBean.ListDTO> lists = new ArrayList<>();

    /**
     * Starts the screen with no extras; all of its data comes from stored preferences and the
     * server.
     */
    public static void forward(Context context) {
        Intent intent = new Intent(context, VipActivity.class);
        context.startActivity(intent);
    }

    /**
     * Draws content under a transparent status bar with dark icons, and blocks screenshots and
     * screen recording when the build flag is set.
     */
    private void setStatusBar() {
        Window w = getWindow();
        w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        View decorView = w.getDecorView();
        // LAYOUT_FULLSCREEN lets the layout extend behind the status bar, and LIGHT_STATUS_BAR
        // switches the status icons to a dark color.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // Without DRAWS_SYSTEM_BAR_BACKGROUNDS the window ignores setStatusBarColor, so the
        // transparent color would not take effect.
        w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        w.setStatusBarColor(Color.TRANSPARENT);
        //禁用截屏录屏
        if (BuildConfig.FLAG_SECURE)
            w.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /**重新配置StatusBar*/
        setStatusBar();

        // The status bar is configured before the content view is set, so the first layout pass
        // already runs with these window flags.
        binding = ActivityVipBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        mContext = this;
        // The shared title bar is looked up by id and made transparent, with a white back icon and
        // a white title, so it sits on top of the screen's own background.
        View view = binding.getRoot().findViewById(R.id.top);
        view.setBackgroundColor(Color.TRANSPARENT);
        ImageView ivBack = binding.getRoot().findViewById(R.id.btn_back);
        // -1 is 0xFFFFFFFF, so the back icon is tinted opaque white.
        ivBack.setColorFilter(-1);
        TextView tvTitle = binding.getRoot().findViewById(R.id.titleView);
        tvTitle.setText("会员中心");
        tvTitle.setTextColor(Color.WHITE);

        // Local list that the privilege adapter and the click listener both hold; the listener
        // clears and refills it in place, and privilyAdapter then shows the new entries.
        List<VipCenterBean.Privilege> privilegeList = new ArrayList<>();
        // Plans are laid out three per row, privileges four per row, each with its own spacing.
        binding.vipOpen.setLayoutManager(new GridLayoutManager(this, 3));
        binding.vipOpen.addItemDecoration(new GridDividerItemDecoration(30, 0));
        adapter = new VipOpenAdapter(this, lists);
        binding.vipOpen.setAdapter(adapter);

        binding.vipPrivily.setLayoutManager(new GridLayoutManager(this, 4));
        binding.vipPrivily.addItemDecoration(new GridDividerItemDecoration(40, 0));
        // These three base privileges show whether or not a plan is selected.
        privilegeList.add(new VipCenterBean.Privilege(R.mipmap.o_vip_item_0, "尊贵标识", "身份象征"));
        privilegeList.add(new VipCenterBean.Privilege(R.mipmap.o_vip_item_8, "访客记录", "查看谁看过你"));
        privilegeList.add(new VipCenterBean.Privilege(R.mipmap.o_vip_item_9, "优先推荐", "推荐优质异性"));
        VipPrivilyAdapter privilyAdapter = new VipPrivilyAdapter(this, privilegeList);
        binding.vipPrivily.setAdapter(privilyAdapter);

        // A click on plan i toggles it: with three plans and plan 1 checked, tapping plan 1 clears
        // all three, and tapping plan 2 leaves only plan 2 checked. The privilege list is then
        // rebuilt from the three base entries plus up to three daily entries taken from the
        // checked plan.
        adapter.setOnActionClickListener((view1, i) -> {
            privilegeList.clear();
            privilegeList.add(new VipCenterBean.Privilege(R.mipmap.o_vip_item_0, "尊贵标识", "身份象征"));
            privilegeList.add(new VipCenterBean.Privilege(R.mipmap.o_vip_item_8, "访客记录", "查看谁看过你"));
            privilegeList.add(new VipCenterBean.Privilege(R.mipmap.o_vip_item_9, "优先推荐", "推荐优质异性"));
            for (int x = 0; x < lists.size(); x++) {
                // Sets "1" only on the clicked plan, and only if it was not already "1"; every
                // other plan gets an empty string.
                lists.get(x).setCheck(x == i && !TextUtils.equals(lists.get(x).getCheck(), "1") ? "1" : "");


                // Only the checked plan adds entries, and a count of zero adds none; for example,
                // a message count of 20 adds the entry "20条".
                if (lists.get(x).getMessage() != 0 && lists.get(x).getCheck().equals("1")) {
                    privilegeList.add(new VipCenterBean.Privilege(R.mipmap.o_vip_item_7, "每天免费消息", String.format("%s条", lists.get(x).getMessage())));
                }
                if (lists.get(x).getCall_num() != 0 && lists.get(x).getCheck().equals("1")) {
                    privilegeList.add(new VipCenterBean.Privilege(R.mipmap.o_vip_item_13, "每天免费通话", String.format("%s次", lists.get(x).getCall_num())));
                }
                // Call count and call minutes share one title and are told apart only by the unit,
                // 次 or 分钟.
                if (lists.get(x).getMinute() != 0 && lists.get(x).getCheck().equals("1")) {
                    privilegeList.add(new VipCenterBean.Privilege(R.mipmap.o_vip_item_14, "每天免费通话", String.format("%s分钟", lists.get(x).getMinute())));
                }

            }

            // Both adapters are notified because the privilege entries and the plans' check state
            // changed together.
            privilyAdapter.notifyDataSetChanged();
            adapter.notifyDataSetChanged();
        });

        // The stored avatar may be a full URL or a relative path; a relative path such as
        // "a/b.jpg" gets API_QINIU prepended, while a null or "http" value passes through
        // unchanged.
        String headimg = SpUtil.getInstance().getStringValue("avatar");
        Glide.with(binding.headIv).asBitmap().load(headimg != null && !headimg.startsWith("http") ? HttpConst.API_QINIU + headimg : headimg)
                .placeholder(new ColorDrawable(Color.GRAY)).override(100, 100).centerCrop().into(binding.headIv);
        binding.nameTv.setText(SpUtil.getInstance().getStringValue("user_nickname"));


        // The fetch starts last, so the adapter and views it updates already exist when the
        // response arrives.
        initData();
    }

    /**
     * Fetches the membership status and plan list, stores isvip, sets the expiry and agreement
     * texts, and replaces the plan list. Payment success calls it again to refresh the screen.
     */
    private void initData() {
        OkGo.<String>post(String.format("%s/%s", HttpConst.API_HOST, HttpConst.VIP_MYVIP))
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
                        // The response arrives asynchronously and may come after the user has
                        // left, so nothing is written to the views of a closed screen.
                        if (isFinishing() || isDestroyed()) return;

                        JsonBean jsonBean = JSON.parseObject(response.body(), JsonBean.class);
                        Logger.e("OkHttp", jsonBean.toString());
                        if (jsonBean.getRet() == 200) {
                            Data data = jsonBean.getData();
                            if (data != null) {
                                if (data.getCode() == 0) {
                                    // Only the first info element is used; an empty info array
                                    // parses as "{}", which gives a bean with default field
                                    // values.
                                    VipCenterBean bean = JSONObject.parseObject(jsonBean.getData().getInfo().length > 0 ? JSON.toJSONString(jsonBean.getData().getInfo()[0]) : "{}", VipCenterBean.class);
                                    // isvip is cached in preferences, so later reads of the
                                    // "isvip" key see the latest server value.
                                    SpUtil.getInstance().setStringValue("isvip", bean.getIsvip());

                                    // Only members see a day count. An end date ten days after
                                    // today shows 10, a past date shows a negative number, and an
                                    // empty endtime counts as today and shows 0.
                                    if (TextUtils.equals(bean.getIsvip(), "1")) {
                                        LocalDate now = LocalDate.now();
                                        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");
                                        // endtime must match yyyy-MM-dd exactly, or
                                        // LocalDate.parse throws DateTimeParseException.
                                        LocalDate endTime = TextUtils.isEmpty(bean.getEndtime())
                                                ? now : LocalDate.parse(bean.getEndtime(), formatter);
                                        // until with ChronoUnit.DAYS counts whole days between the
                                        // two dates.
                                        long xDay = now.until(endTime, ChronoUnit.DAYS);

                                        String tip = String.format("距离到期：%s天", xDay);
                                        binding.vipState.setText(tip);
                                        binding.xieyiTip.setText("续费会员代表接受");
                                    } else {
                                        binding.vipState.setText("未开通VIP会员");
                                        binding.xieyiTip.setText("开通会员代表接受");
                                    }

                                    // The list is cleared and refilled in place because the
                                    // adapter holds this same instance; check flags now come from
                                    // the server data, so any earlier selection is dropped.
                                    lists.clear();
                                    lists.addAll(bean.getList());
                                    adapter.notifyDataSetChanged();
                                } else if (data.getCode() == 700) {
                                    SpUtil.getInstance().clear();
                                    LoginActivity.forward(mContext);
                                } else {
                                    // Any other data code shows the server's message in a
                                    // snackbar.
                                    Logger.e("OkHttp", String.format("code: %s, msg: %s", data.getCode(), data.getMsg()));
                                    SnackbarKt.make(getWindow().getDecorView(), String.format("%s", data.getMsg()), 0).show();
                                }
                            } else {
                                // ret 200 with no data object is reported with the top-level
                                // message.
                                Logger.e("OkHttp", String.format("code: %s, msg: %s", jsonBean.getRet(), jsonBean.getMsg()));
                                SnackbarKt.make(getWindow().getDecorView(), String.format("%s", jsonBean.getMsg()), 0).show();
                            }
                        } else {
                            Logger.e("OkHttp", String.format("code: %s, msg: %s", jsonBean.getRet(), jsonBean.getMsg()));
                            SnackbarKt.make(getWindow().getDecorView(), String.format("%s", jsonBean.getMsg()), 0).show();
                        }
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
                });
    }

    /**
     * Closes the screen.
     */
    public void backClick(View view) {
        finish();
    }

    /**
     * Dispatches by view id. The three payment buttons each use the first plan whose check is "1",
     * or prompt the user to choose a period when none is checked; the agreement button opens a web
     * page.
     */
    public void vipClick(View view) {
        if (view.getId() == R.id.coinpay) {
            // The filter keeps the plans with check "1"; the click listener leaves at most one,
            // and only the first is used.
            List<VipCenterBean.ListDTO> list = lists.stream().filter(it -> TextUtils.equals(it.getCheck(), "1")).collect(Collectors.toList());
            if (list.isEmpty()) {
                SnackbarKt.make(getWindow().getDecorView(), "请选择会员期限", 0).show();
            } else {
                coinpay(list.get(0));
            }
        } else if (view.getId() == R.id.alipay) {
            List<VipCenterBean.ListDTO> list = lists.stream().filter(it -> TextUtils.equals(it.getCheck(), "1")).collect(Collectors.toList());
            if (list.isEmpty()) {
                SnackbarKt.make(getWindow().getDecorView(), "请选择会员期限", 0).show();
            } else {
                alipay(list.get(0));
            }
        } else if (view.getId() == R.id.wxpay) {
            List<VipCenterBean.ListDTO> list = lists.stream().filter(it -> TextUtils.equals(it.getCheck(), "1")).collect(Collectors.toList());
            if (list.isEmpty()) {
                SnackbarKt.make(getWindow().getDecorView(), "请选择会员期限", 0).show();
            } else {
                wxpay(list.get(0));
            }
        } else if (view.getId() == R.id.xieyi) {
            // Opens the value-added service agreement page in WebviewActivity.
            WebviewActivity.start(this, "", "10", "增值服务协议");
        }
    }

    /**
     * Pays for the plan from the coin balance by posting its id and coin_money, then reloads the
     * screen through initData, which also refreshes isvip.
     */
    private void coinpay(VipCenterBean.ListDTO items) {
        OkGo.<String>post(String.format("%s/%s", HttpConst.API_HOST, HttpConst.VIP_BUYVIP))
                .params("uid", SpUtil.getInstance().getStringValue("uid"))
                .params("token", SpUtil.getInstance().getStringValue("token"))
                .params("vipid", items.getId())
                .params("money", items.getCoin_money())
                .isMultipart(true)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        if (isFinishing() || isDestroyed()) return;

                        JsonBean jsonBean = JSON.parseObject(response.body(), JsonBean.class);
                        Logger.e("OkHttp", jsonBean.toString());
                        if (jsonBean.getRet() == 200) {
                            Data data = jsonBean.getData();
                            if (data != null) {
                                if (data.getCode() == 0) {
                                    // With an empty info array this parses "{}", so isvip is read
                                    // as null and stored as such.
                                    JSONObject object = JSON.parseObject(jsonBean.getData().getInfo().length > 0 ? JSON.toJSONString(jsonBean.getData().getInfo()[0]) : "{}");
                                    String isvip = object.getString("isvip");
                                    SpUtil.getInstance().setStringValue("isvip", isvip);
                                    // Re-fetching refreshes the expiry text and plan list, and it
                                    // resets the selection.
                                    initData();
                                } else if (data.getCode() == 700) {
                                    SpUtil.getInstance().clear();
                                    LoginActivity.forward(mContext);
                                } else {
                                    Logger.e("OkHttp", String.format("code: %s, msg: %s", data.getCode(), data.getMsg()));
                                    SnackbarKt.make(getWindow().getDecorView(), String.format("%s", data.getMsg()), 0).show();
                                }
                            } else {
                                Logger.e("OkHttp", String.format("code: %s, msg: %s", jsonBean.getRet(), jsonBean.getMsg()));
                                SnackbarKt.make(getWindow().getDecorView(), String.format("%s", jsonBean.getMsg()), 0).show();
                            }
                        } else {
                            Logger.e("OkHttp", String.format("code: %s, msg: %s", jsonBean.getRet(), jsonBean.getMsg()));
                            SnackbarKt.make(getWindow().getDecorView(), String.format("%s", jsonBean.getMsg()), 0).show();
                        }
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
                });
    }

    /**
     * Plan whose order was last handed to WeChat Pay or Alipay; it is set before the payment SDK
     * launches and cleared on success.
     */
    private VipCenterBean.ListDTO recharge;

    /**
     * Shared by both third-party payment paths. Success refreshes the membership through initData,
     * while failure and cancel only show a message and leave recharge set.
     */
    private final IPayCallback payCallback = new IPayCallback() {
        @Override
        public void success() {
            SnackbarKt.make(getWindow().getDecorView(), "支付成功", 0).show();
            if (recharge != null) {
                recharge = null;
            }
            initData();
        }

        @Override
        public void failed(int code, String msg) {
            SnackbarKt.make(getWindow().getDecorView(), String.format("支付失败：%s", msg), 0).show();
        }

        @Override
        public void cancel() {
            SnackbarKt.make(getWindow().getDecorView(), "支付取消", 0).show();
        }
    };

    /**
     * Asks the server for a WeChat Pay order for the plan and passes the first info element, which
     * holds the signed fields, to the overload below.
     */
    private void wxpay(VipCenterBean.ListDTO items) {
        OkGo.<String>post(String.format("%s/%s", HttpConst.API_HOST, HttpConst.VIP_GETWXORDER))
                .params("uid", SpUtil.getInstance().getStringValue("uid"))
                .params("token", SpUtil.getInstance().getStringValue("token"))
                .params("vipid", items.getId())
                .params("money", items.getCoin_money())
                .isMultipart(true)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        if (isFinishing() || isDestroyed()) return;

                        JsonBean jsonBean = JSON.parseObject(response.body(), JsonBean.class);
                        Logger.e("OkHttp", jsonBean.toString());
                        if (jsonBean.getRet() == 200) {
                            Data data = jsonBean.getData();
                            if (data != null) {
                                if (data.getCode() == 0) {
                                    // The whole info array is serialized again so that element 0
                                    // can be read as a JSONObject.
                                    JSONArray object = JSONArray.parseArray(jsonBean.getData().getInfo().length > 0 ? JSON.toJSONString(jsonBean.getData().getInfo()) : "[]");
                                    JSONObject sign = object.getJSONObject(0);
                                    // The plan is recorded before the SDK launches, so payCallback
                                    // can refer to it.
                                    recharge = items;
                                    // The overload wxpay(JSONObject, IPayCallback) is chosen by
                                    // the argument types, not this method, so there is no
                                    // recursion.
                                    wxpay(sign, payCallback);
                                } else if (data.getCode() == 700) {
                                    SpUtil.getInstance().clear();
                                    LoginActivity.forward(mContext);
                                } else {
                                    Logger.e("OkHttp", String.format("code: %s, msg: %s", data.getCode(), data.getMsg()));
                                    SnackbarKt.make(getWindow().getDecorView(), String.format("%s", data.getMsg()), 0).show();
                                }
                            } else {
                                Logger.e("OkHttp", String.format("code: %s, msg: %s", jsonBean.getRet(), jsonBean.getMsg()));
                                SnackbarKt.make(getWindow().getDecorView(), String.format("%s", jsonBean.getMsg()), 0).show();
                            }
                        } else {
                            Logger.e("OkHttp", String.format("code: %s, msg: %s", jsonBean.getRet(), jsonBean.getMsg()));
                            SnackbarKt.make(getWindow().getDecorView(), String.format("%s", jsonBean.getMsg()), 0).show();
                        }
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
                });
    }

    /**
     * Asks the server for an Alipay order for the plan and passes its signed order string to the
     * overload below.
     */
    private void alipay(VipCenterBean.ListDTO items) {
        OkGo.<String>post(String.format("%s/%s", HttpConst.API_HOST, HttpConst.VIP_GETALIORDER))
                .params("uid", SpUtil.getInstance().getStringValue("uid"))
                .params("token", SpUtil.getInstance().getStringValue("token"))
                .params("vipid", items.getId())
                .params("money", items.getCoin_money())
                .isMultipart(true)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        if (isFinishing() || isDestroyed()) return;

                        JsonBean jsonBean = JSON.parseObject(response.body(), JsonBean.class);
                        Logger.e("OkHttp", jsonBean.toString());
                        if (jsonBean.getRet() == 200) {
                            Data data = jsonBean.getData();
                            if (data != null) {
                                if (data.getCode() == 0) {
                                    JSONArray object = JSONArray.parseArray(jsonBean.getData().getInfo().length > 0 ? JSON.toJSONString(jsonBean.getData().getInfo()) : "[]");
                                    JSONObject sign = object.getJSONObject(0);
                                    recharge = items;
                                    // The "sign" field of the first info element is used as the
                                    // complete order string for the Alipay SDK.
                                    alipay(sign.getString("sign"), payCallback);
                                } else if (data.getCode() == 700) {
                                    SpUtil.getInstance().clear();
                                    LoginActivity.forward(mContext);
                                } else {
                                    Logger.e("OkHttp", String.format("code: %s, msg: %s", data.getCode(), data.getMsg()));
                                    SnackbarKt.make(getWindow().getDecorView(), String.format("%s", data.getMsg()), 0).show();
                                }
                            } else {
                                Logger.e("OkHttp", String.format("code: %s, msg: %s", jsonBean.getRet(), jsonBean.getMsg()));
                                SnackbarKt.make(getWindow().getDecorView(), String.format("%s", jsonBean.getMsg()), 0).show();
                            }
                        } else {
                            Logger.e("OkHttp", String.format("code: %s, msg: %s", jsonBean.getRet(), jsonBean.getMsg()));
                            SnackbarKt.make(getWindow().getDecorView(), String.format("%s", jsonBean.getMsg()), 0).show();
                        }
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
                });
    }

    /**
     * Copies the seven server-signed fields into the WeChat Pay request. The keys must match the
     * server's JSON exactly; a missing key makes getString return null for that field.
     */
    protected void wxpay(JSONObject object, IPayCallback callback) {
        WXPayInfoImpli wxPayInfo = new WXPayInfoImpli();
        wxPayInfo.setAppid(object.getString("appid"));
        wxPayInfo.setPartnerid(object.getString("partnerid"));// 商家id
        wxPayInfo.setPrepayId(object.getString("prepayid")); // 预下单的id
        wxPayInfo.setPackageValue(object.getString("package")); // 获取从服务端拿到的Package字段的值
        wxPayInfo.setNonceStr(object.getString("noncestr")); // 生成的随机字符串
        wxPayInfo.setTimestamp(object.getString("timestamp")); //时间戳
        wxPayInfo.setSign(object.getString("sign"));
        // EasyPay launches WeChat Pay from this activity and reports success, failure or cancel to
        // the callback.
        EasyPay.pay(WXPay.getInstance(), this, wxPayInfo, callback);
    }

    /**
     * The server-built order string is passed to the Alipay SDK unchanged; the result is reported
     * to the callback.
     */
    protected void alipay(String order, IPayCallback callback) {
        AlipayInfoImpli aliPayInfo = new AlipayInfoImpli();
        aliPayInfo.setOrderInfo(order);
        EasyPay.pay(AliPay.getInstance(), this, aliPayInfo, callback);
    }
}
