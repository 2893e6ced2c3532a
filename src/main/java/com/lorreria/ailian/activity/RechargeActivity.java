/*
 * Shows a coin recharge screen. It fetches price tiers from the server into a three-column grid
 * and lets the user either pick one tier or type a custom amount worth ten coins per unit. It then
 * places an order through WeChat Pay or Alipay. Picking a tier and typing an amount clear each
 * other, and the shared fields money and charge_type record which path is active. A payment-method
 * press checks the agreement box and the amount, then copies the choice into payList and
 * payChargeType; the confirm press requests a server order for the first entry and hands the
 * returned parameters to EasyPay, whose shared callback adds the bought coins to the locally
 * stored balance.
 */
package com.lorreria.ailian.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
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
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.lorreria.ailian.BuildConfig;
import com.lorreria.ailian.HttpConst;
import com.lorreria.ailian.R;
import com.lorreria.ailian.databinding.ActivityRechargeBinding;
import com.lorreria.common.BaseActivity;
import com.lorreria.common.bean.Data;
import com.lorreria.common.bean.JsonBean;
import com.lorreria.common.bean.RechargeBean;
import com.lorreria.common.dialog.RechargeCallsAdapter;
import com.lorreria.common.itemdecoration.GridDividerItemDecoration;
import com.lorreria.common.utils.ClickUtil;
import com.lorreria.common.utils.Logger;
import com.lorreria.common.utils.SpUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class RechargeActivity extends BaseActivity {
    private ActivityRechargeBinding binding;
    /**
     * Backing list shared with RechargeCallsAdapter; initData clears and refills it in place, so
     * the adapter keeps the same reference and only needs notifyDataSetChanged.
     */
    private final List<RechargeBean> lists = new ArrayList<>();
    private RechargeCallsAdapter adapter;
    private Context mContext;
    /**
     * Raw text of the custom amount field, or empty when the field is empty or its text does not
     * parse as a number; rechargeClick treats empty as no custom amount.
     */
    private String money = "";
    private String coin = "";
    /**
     * Copy of the chosen order, built at the last payment-method press; created on first use and
     * afterwards reused by clearing.
     */
    private List<RechargeBean> payList;
    /**
     * Bean being paid for, set only after the server returns an order, so payCallback knows how
     * many coins to credit; reset to null after crediting.
     */
    private RechargeBean recharge;
    /**
     * 0 means a preset tier from the grid was chosen, 1 means a custom amount was typed. The value
     * in force at the last payment method press is sent to the server as charge_type with both
     * order requests.
     */
    private int charge_type = 0;

    /**
     * Starts this screen from any Context with no extras.
     */
    public static void forward(Context mContext) {
        mContext.startActivity(new Intent(mContext, RechargeActivity.class));
    }

    /**
     * Lays content under a transparent status bar with dark status icons, so the custom title bar
     * sits at the top of the window.
     */
    private void setStatusBar() {
        // 状态栏透明
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);

        // When the build flag is on, FLAG_SECURE keeps the window out of screenshots and screen
        // recordings.
        if (BuildConfig.FLAG_SECURE) {
            window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBar();
        binding = ActivityRechargeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        mContext = this;

        // The shared title bar is recolored white-on-transparent to sit on this screen's own
        // background.
        View top = binding.getRoot().findViewById(R.id.top);
        top.setBackgroundColor(Color.TRANSPARENT);

        ImageView back = binding.getRoot().findViewById(R.id.btn_back);
        back.setColorFilter(Color.WHITE);

        TextView title = binding.getRoot().findViewById(R.id.titleView);
        title.setText("充值");
        title.setTextColor(Color.WHITE);

        TextView btn_action = binding.getRoot().findViewById(R.id.btn_action2);
        btn_action.setText("充值明细");
        btn_action.setTextSize(14);
        btn_action.setTextColor(Color.WHITE);
        btn_action.setVisibility(View.VISIBLE);

        // Three tiers per row, with vertical scrolling turned off for the grid itself.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3) {
            //禁止滚动
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        binding.recyclerView.addItemDecoration(new GridDividerItemDecoration(30, 0));
        adapter = new RechargeCallsAdapter(mContext, lists);
        binding.recyclerView.setAdapter(adapter);
        // Choosing a tier switches to tier mode. setText("") runs the text watcher first, which
        // empties money, sets charge_type to 0 and makes the amount layout INVISIBLE; the GONE on
        // the following line then wins because it runs later.
        adapter.setOnActionClickListener((view, pos) -> {
            charge_type = 0;
            binding.moneyET.setText("");
            binding.coinTvLayout.setVisibility(View.GONE);
            // Toggle: the pressed tier flips between "1" and "" and every other tier is cleared,
            // so pressing the selected tier again leaves nothing chosen. E.g. with tier 2
            // selected, pressing 2 gives none selected, and pressing 0 leaves only 0 selected.
            for (int i = 0; i < lists.size(); i++) {
                lists.get(i).setCheck(i == pos ? TextUtils.equals(lists.get(i).getCheck(), "1") ? "" : "1" : "");
            }
            adapter.notifyDataSetChanged();
        });
        binding.moneyET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any typed text switches to custom mode and unchecks all tiers, so a tier and a
                // typed amount are not both chosen.
                if (!s.toString().equals("")) {
                    charge_type = 1;
                    binding.coinTvLayout.setVisibility(View.VISIBLE);
                    for (int i = 0; i < lists.size(); i++) {
                        lists.get(i).setCheck("");
                    }
                    adapter.notifyDataSetChanged();
                    money = s.toString();
                    try {
                        // The preview is ten coins per unit with two decimals: typing 12.5 shows
                        // 125.00. Text that is not a number, such as a lone ".", sets money back
                        // to empty, which rechargeClick then rejects.
                        binding.coinTv.setText(String.format("%.2f", Double.parseDouble(money) * 10));
                    } catch (NumberFormatException e) {
                        money = "";
                        binding.coinTv.setText("");
                    }
                } else {
                    // Empty field returns to tier mode with no custom amount; INVISIBLE keeps the
                    // layout's space, unlike the GONE set by a tier click.
                    money = "";
                    charge_type = 0;
                    binding.coinTvLayout.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Shows the locally stored balance at once; payCallback updates the same "coin" key after
        // a successful payment.
        binding.rechargeTv.setText(SpUtil.getInstance().getStringValue("coin"));

        binding.xiaofei.setOnClickListener(v -> RechargeBillActivity.forward(this, "recharge"));

        // Tiers load asynchronously, so the grid stays empty until initData's response arrives.
        initData();
    }

    public void backClick(View view) {
        finish();
    }

    /**
     * Only the title bar's right-hand action opens the recharge details; any other id is ignored.
     */
    public void actionClick(View view) {
        if (view.getId() == R.id.btn_action2) {
            RechargeDetailActivity.forward(this);
        }
    }

    /**
     * Handles the two payment-method buttons and the agreement link. A payment press does not pay
     * yet: it checks the inputs, highlights the chosen button, and records payType and payList for
     * comfirPayClick.
     */
    public void rechargeClick(View v) {
        // Returns early when ClickUtil.canClick() reports false, so such taps change no state.
        if (!ClickUtil.canClick()) {
            return;
        }
        if (v.getId() == R.id.wxpay) {
            // Tiers currently marked "1"; the tier click handler leaves at most the pressed one
            // marked.
            List<RechargeBean> collect = lists.stream().filter((item) -> TextUtils.equals(item.getCheck(), "1")).collect(Collectors.toList());
            // The agreement checkbox must be ticked before the amount is even checked.
            if (!binding.reader.isChecked()) {
                SnackbarKt.make(getWindow().getDecorView(), "阅读并同意《充值协议》", 0).show();
                return;
            }
            // Passes when a tier is checked or the custom field holds a number that parsed.
            if (collect.isEmpty() && money.equals("")) {
                SnackbarKt.make(getWindow().getDecorView(), "请选择充值数额或输入自定义数额", 0).show();
                return;
            }

            binding.alipay.setBackgroundResource(R.drawable.grad_bg_btn_pay_r9);
            binding.wxpay.setBackgroundResource(R.drawable.grad_bg_btn_pay_select_r9);
            // 微信支付
            payType = 1;
            if (payList != null) {
                payList.clear();
            } else {
                payList = new ArrayList<>();
            }
            // Tier mode copies the checked tiers; custom mode builds a bean with id "0" and coin
            // equal to money times ten. E.g. money 12.5 gives coin "125.0", the text later sent as
            // the coin parameter.
            if (charge_type == 0) {
                payList.addAll(collect);
            } else {
                RechargeBean rechargeBean = new RechargeBean();
                rechargeBean.setMoney(money);
                rechargeBean.setId("0");
                rechargeBean.setCoin(String.valueOf(Double.parseDouble(money) * 10));
                payList.add(rechargeBean);
            }
            // Copying charge_type here keeps the order request matched to payList even if the
            // inputs change before the confirm press.
            payChargeType = charge_type;
        } else if (v.getId() == R.id.alipay) {
            // Same checks and copy as the WeChat branch; only the highlighted button and payType 2
            // differ.
            List<RechargeBean> collect = lists.stream().filter((item) -> TextUtils.equals(item.getCheck(), "1")).collect(Collectors.toList());
            if (!binding.reader.isChecked()) {
                SnackbarKt.make(getWindow().getDecorView(), "阅读并同意《充值协议》", 0).show();
                return;
            }
            if (collect.isEmpty() && money.equals("")) {
                SnackbarKt.make(getWindow().getDecorView(), "请选择充值数额或输入自定义数额", 0).show();
                return;
            }

            binding.wxpay.setBackgroundResource(R.drawable.grad_bg_btn_pay_r9);
            binding.alipay.setBackgroundResource(R.drawable.grad_bg_btn_pay_select_r9);
            // 支付宝支付
            payType = 2;
            if (payList != null) {
                payList.clear();
            } else {
                payList = new ArrayList<>();
            }
            if (charge_type == 0) {
                payList.addAll(collect);
            } else {
                RechargeBean rechargeBean = new RechargeBean();
                rechargeBean.setMoney(money);
                rechargeBean.setId("0");
                rechargeBean.setCoin(String.valueOf(Double.parseDouble(money) * 10));
                payList.add(rechargeBean);
            }
            payChargeType = charge_type;
        } else if (v.getId() == R.id.xieyi) {
            // 充值协议
            WebviewActivity.start(this, "", "3", "充值协议");
        }
    }

    /**
     * Stays 0 until a payment method is pressed; comfirPayClick treats 1 as WeChat Pay and 2 as
     * Alipay.
     */
    private int payType = 0;

    /**
     * The charge_type that was in force when payList was last built.
     */
    private int payChargeType = 0;

    /**
     * Confirms the order using only the first entry of payList as copied at the last method press;
     * later changes to the grid or the field have no effect until a method is pressed again.
     */
    public void comfirPayClick(View v) {
        // Youth mode is read from a JSON string stored under "young"; when its status is true, no
        // order is requested.
        JSONObject young = JSON.parseObject(SpUtil.getInstance().getStringValue("young"));
        if (young != null && young.getBoolean("status")) {
            SnackbarKt.make(getWindow().getDecorView(), "青少年模式无法进行充值、购买！", 0).show();
            return;
        }
        if (payType == 1) {
            // 微信支付
            wxpay(payList.get(0));
        } else if (payType == 2) {
            // 支付宝支付
            alipay(payList.get(0));
        } else {
            SnackbarKt.make(getWindow().getDecorView(), "请选择支付方式", 0).show();
        }
    }

    /**
     * Fetches recharge tiers. The response has two status levels: the outer ret must be 200 and
     * data must exist, then data.code 0 fills the grid, 700 clears stored preferences and opens
     * login, and any other code shows data.msg.
     */
    private void initData() {
        PostRequest<String> stringPostRequest = OkGo.<String>post(String.format("%s/%s", HttpConst.API_HOST, HttpConst.CHARGE_GETCHARGERULES))
                .params("uid", SpUtil.getInstance().getStringValue("uid"))
                .params("token", SpUtil.getInstance().getStringValue("token"))
                .isMultipart(true);
        stringPostRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The response can arrive after the screen is closing; its views and snackbar are
                // then left untouched.
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(response.body());
                Logger.e("OkHttp", jsonObject.toString());
                int ret = jsonObject.getIntValue("ret");
                String msg = jsonObject.getString("msg");
                if (ret != 200) {
                    Logger.e("OkHttp", String.format("code: %s, msg: %s", ret, msg));
                    SnackbarKt.make(getWindow().getDecorView(), String.format("%s", msg), 0).show();
                    return;
                }
                JSONObject data = jsonObject.getJSONObject("data");
                if (data == null) {
                    Logger.e("OkHttp", String.format("code: %s, msg: %s", ret, msg));
                    SnackbarKt.make(getWindow().getDecorView(), String.format("%s", msg), 0).show();
                    return;
                }

                int code = data.getIntValue("code");
                String msg_data = data.getString("msg");
                if (code == 0) {
                    // Replaced rather than appended, so a repeated load does not duplicate tiers.
                    lists.clear();
                    JSONArray info = data.getJSONArray("info");
                    for (int i = 0; i < info.size(); i++) {
                        JSONObject infoJSONObject = info.getJSONObject(i);
                        RechargeBean rechargeBean = new RechargeBean();
                        rechargeBean.setId(infoJSONObject.getString("id"));
                        rechargeBean.setCoin(infoJSONObject.getString("coin"));
                        rechargeBean.setCoin_ios(infoJSONObject.getString("coin_ios"));
                        rechargeBean.setProduct_id(infoJSONObject.getString("product_id"));
                        rechargeBean.setName(infoJSONObject.getString("name"));
                        rechargeBean.setMoney(infoJSONObject.getString("money"));
                        rechargeBean.setGive(infoJSONObject.getString("give"));
                        rechargeBean.setFirstCharge(infoJSONObject.getString("is_first_charge"));
                        lists.add(rechargeBean);
                    }
                    adapter.notifyDataSetChanged();
                } else if (code == 700) {
                    //跳转登录界面
                    SpUtil.getInstance().clear();
                    LoginActivity.forward(mContext);
                } else {
                    Logger.e("OkHttp", String.format("code: %s, msg: %s", code, msg_data));
                    SnackbarKt.make(getWindow().getDecorView(), String.format("%s", msg_data), 0).show();
                }
            }

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
            }

            @Override
            public void onError(Response<String> response) {
                // A network failure only shows a generic message; the grid keeps whatever it
                // already held.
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
     * Asks the server for a WeChat order for one bean, sending its id, money and coin text plus
     * payChargeType; a custom amount goes with id "0".
     */
    private void wxpay(RechargeBean recharge) {
        PostRequest<String> stringPostRequest = OkGo.<String>post(String.format("%s/%s", HttpConst.API_HOST, HttpConst.CHARGE_GETWXORDER))
                .params("uid", SpUtil.getInstance().getStringValue("uid"))
                .params("token", SpUtil.getInstance().getStringValue("token"))
                .params("changeid", recharge.getId())
                .params("money", recharge.getMoney())
                .params("coin", recharge.getCoin())
                .params("charge_type", payChargeType)
                .isMultipart(true);
        stringPostRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                JsonBean jsonBean = JSON.parseObject(response.body(), JsonBean.class);
                Logger.e("OkHttp", jsonBean.toString());
                if (jsonBean.getRet() != 200) {
                    Logger.e("OkHttp", String.format("code: %s, msg: %s", jsonBean.getRet(), jsonBean.getMsg()));
                    SnackbarKt.make(getWindow().getDecorView(), String.format("%s", jsonBean.getMsg()), 0).show();
                    return;
                }
                Data data = jsonBean.getData();
                if (data == null) {
                    Logger.e("OkHttp", String.format("code: %s, msg: %s", jsonBean.getRet(), jsonBean.getMsg()));
                    SnackbarKt.make(getWindow().getDecorView(), String.format("%s", jsonBean.getMsg()), 0).show();
                    return;
                }
                if (data.getCode() == 0) {
                    // data.info is serialized back to JSON, and its first element is read as the
                    // order parameters.
                    String infoString = jsonBean.getData().getInfo().length > 0 ? JSON.toJSONString(jsonBean.getData().getInfo()) : "[]";
                    JSONArray array = JSONObject.parseArray(infoString);
                    JSONObject jsonObject = array.getJSONObject(0);
                    // Stored only once an order exists, so payCallback credits this bean's coins;
                    // an earlier error leaves the previous value in place.
                    RechargeActivity.this.recharge = recharge;
                    // Calls the overload taking a JSONObject, not this method again; that overload
                    // opens WeChat Pay through EasyPay.
                    wxpay(jsonObject, payCallback);
                } else if (data.getCode() == 700) {
                    //跳转登录界面
                    SpUtil.getInstance().clear();
                    LoginActivity.forward(mContext);
                } else {
                    Logger.e("OkHttp", String.format("code: %s, msg: %s", data.getCode(), data.getMsg()));
                    SnackbarKt.make(getWindow().getDecorView(), String.format("%s", data.getMsg()), 0).show();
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
        });
    }

    /**
     * Same flow as wxpay but against the Alipay order endpoint; only the sign field of the first
     * info element is passed on, as the order string.
     */
    private void alipay(RechargeBean recharge) {
        PostRequest<String> stringPostRequest = OkGo.<String>post(String.format("%s/%s", HttpConst.API_HOST, HttpConst.CHARGE_GETALIORDER))
                .params("uid", SpUtil.getInstance().getStringValue("uid"))
                .params("token", SpUtil.getInstance().getStringValue("token"))
                .params("changeid", recharge.getId())
                .params("money", recharge.getMoney())
                .params("coin", recharge.getCoin())
                .params("charge_type", payChargeType)
                .isMultipart(true);
        stringPostRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                JsonBean jsonBean = JSON.parseObject(response.body(), JsonBean.class);
                Logger.e("OkHttp", jsonBean.toString());
                if (jsonBean.getRet() != 200) {
                    Logger.e("OkHttp", String.format("code: %s, msg: %s", jsonBean.getRet(), jsonBean.getMsg()));
                    SnackbarKt.make(getWindow().getDecorView(), String.format("%s", jsonBean.getMsg()), 0).show();
                    return;
                }
                Data data = jsonBean.getData();
                if (data == null) {
                    Logger.e("OkHttp", String.format("code: %s, msg: %s", jsonBean.getRet(), jsonBean.getMsg()));
                    SnackbarKt.make(getWindow().getDecorView(), String.format("%s", jsonBean.getMsg()), 0).show();
                    return;
                }
                if (data.getCode() == 0) {
                    String infoString = jsonBean.getData().getInfo().length > 0 ? JSON.toJSONString(jsonBean.getData().getInfo()) : "[]";
                    JSONArray array = JSONObject.parseArray(infoString);
                    JSONObject jsonObject = array.getJSONObject(0);
                    RechargeActivity.this.recharge = recharge;
                    // Calls the two-argument overload, not this method again.
                    alipay(jsonObject.getString("sign"), payCallback);
                } else if (data.getCode() == 700) {
                    //跳转登录界面
                    SpUtil.getInstance().clear();
                    LoginActivity.forward(mContext);
                } else {
                    Logger.e("OkHttp", String.format("code: %s, msg: %s", data.getCode(), data.getMsg()));
                    SnackbarKt.make(getWindow().getDecorView(), String.format("%s", data.getMsg()), 0).show();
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
        });
    }

    /**
     * One callback shared by both payment paths; it reports the outcome and, on success, credits
     * the pending bean.
     */
    private final IPayCallback payCallback = new IPayCallback() {
        @Override
        public void success() {
            SnackbarKt.make(getWindow().getDecorView(), "支付成功", 0).show();
            // recharge is null when no order from this screen is pending, so nothing is credited
            // without one.
            if (recharge != null) {
                // Adds the purchased coins to the stored balance as floats: a stored "50" plus
                // coin "125.0" gives 175.0, which is saved and shown.
                float coin_new = Float.parseFloat(recharge.getCoin()) + Float.parseFloat(SpUtil.getInstance().getStringValue("coin"));
                SpUtil.getInstance().setStringValue("coin", String.valueOf(coin_new));
                binding.rechargeTv.setText(String.valueOf(coin_new));
                // Clearing stops a repeated success callback from crediting the same order again.
                recharge = null;
            }
        }

        @Override
        public void failed(int i, String s) {
            // Failure and cancel leave recharge set and the balance unchanged.
            SnackbarKt.make(getWindow().getDecorView(), String.format("支付失败：%s", s), 0).show();
        }

        @Override
        public void cancel() {
            SnackbarKt.make(getWindow().getDecorView(), "支付取消", 0).show();
        }
    };

    /**
     * Copies the WeChat order fields from the server keys appid, partnerid, prepayid, package,
     * noncestr, timestamp and sign into the EasyPay request. The key names must match the server's
     * JSON exactly; a missing key gives null.
     */
    protected void wxpay(JSONObject json, IPayCallback callback) {
        String appid = json.getString("appid");
        String partnerid = json.getString("partnerid");
        String prepayid = json.getString("prepayid");
        String packageValue = json.getString("package");
        String nonceStr = json.getString("noncestr");
        String timeStamp = json.getString("timestamp");
        String sign = json.getString("sign");

        WXPay wxPay = WXPay.getInstance();
        WXPayInfoImpli iWXPayInfo = new WXPayInfoImpli();
        // 微信 appid
        iWXPayInfo.setAppid(appid);
        // 微信支付商户号
        iWXPayInfo.setPartnerid(partnerid);
        // 预支付码
        iWXPayInfo.setPrepayId(prepayid);
        iWXPayInfo.setPackageValue(packageValue);
        // 随机字符串
        iWXPayInfo.setNonceStr(nonceStr);
        // 时间戳
        iWXPayInfo.setTimestamp(timeStamp);
        // 签名
        iWXPayInfo.setSign(sign);
        EasyPay.pay(wxPay, this, iWXPayInfo, callback);
    }

    /**
     * Hands the server-signed order string to EasyPay's Alipay client, with this activity as the
     * host and the given callback for the result.
     */
    protected void alipay(String orderInfo, IPayCallback callback) {
        AliPay aliPay = AliPay.getInstance();
        AlipayInfoImpli iAlipayInfo = new AlipayInfoImpli();
        iAlipayInfo.setOrderInfo(orderInfo);
        EasyPay.pay(aliPay, this, iAlipayInfo, callback);
    }
}
