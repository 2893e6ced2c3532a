/*
 * Shows a bottom-sheet dialog that lists recharge tiers loaded from the server, lets the user pick
 * one, and pays for it through WeChat Pay or Alipay while keeping the locally stored coin balance
 * in step. On start it sends two requests. One fills the shared `lists`, which the grid adapter
 * renders, and the other writes the real coin balance into preferences and the balance label. A
 * pay button checks the agreement box, the selected tier and the youth-mode flag, then asks the
 * server for an order and hands its fields to EasyPay with `defaultCallback`. The tier being paid
 * sits in `recharge` between the order response and the payment result. On success its coin is
 * added to the stored balance, `onPaid` runs, the outside callback hears of it, and the dialog
 * closes.
 */
package com.lorreria.common.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.lorreria.common.R;
import com.lorreria.common.bean.Data;
import com.lorreria.common.bean.JsonBean;
import com.lorreria.common.bean.RechargeBean;
import com.lorreria.common.custom.Constacts;
import com.lorreria.common.itemdecoration.GridDividerItemDecoration;
import com.lorreria.common.utils.Logger;
import com.lorreria.common.utils.SpUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class RechargeCallsDialog extends AbsDialogFragment implements View.OnClickListener {

    /**
     * Agreement box. Both pay buttons refuse to proceed until it is ticked.
     */
    private CheckBox reader;
    private RechargeCallsAdapter adapter;
    private TextView jinbiTv;
    /**
     * The adapter, the selection handler, the click handler and `initData` all share this same
     * list instance. Refilling it and calling notifyDataSetChanged is therefore enough to redraw
     * the grid. A tier's check value is "1" when selected and "" otherwise.
     */
    private final List<RechargeBean> lists = new ArrayList<>();
    /**
     * Optional outside listener that `defaultCallback` forwards every result to. When it is null,
     * a payment only updates local state.
     */
    private IPayCallback callback;

    /**
     * Read when the payment result arrives, not when the order starts, so setting it any time
     * before then takes effect.
     */
    public void setCallback(IPayCallback callback) {
        this.callback = callback;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_recharge_calls;
    }

    @Override
    protected int getDialogStyle() {
        return R.style.Dialog;
    }

    @Override
    protected void setWindowAttributes(Window window) {
        // Makes the dialog full width and as tall as its content, pins it to the bottom edge, and
        // gives it a bottom-to-top animation style.
        window.setWindowAnimations(R.style.BottomToTopAnim);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    @Override
    protected boolean canCancel() {
        return true;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views are found on mRootView, so the base class must have inflated the layout before
        // this callback runs.
        mRootView.findViewById(R.id.wxpay).setOnClickListener(this);
        mRootView.findViewById(R.id.alipay).setOnClickListener(this);
        mRootView.findViewById(R.id.xieyi).setOnClickListener(this);
        reader = mRootView.findViewById(R.id.reader);
        RecyclerView options = mRootView.findViewById(R.id.options);
        options.setLayoutManager(new GridLayoutManager(mContext, 3));
        options.addItemDecoration(new GridDividerItemDecoration(30, 0));
        options.setAdapter(adapter = new RechargeCallsAdapter(mContext, lists));
        // Tapping a tier flips its own check and clears every other one, so at most one tier is
        // ever "1". Example: states ["", "1", ""] become all "" after a tap on index 1, and ["",
        // "", "1"] after a tap on index 2.
        adapter.setOnActionClickListener((view, i) -> {
            for (int j = 0; j < lists.size(); j++) {
                lists.get(j).setCheck(j == i
                        ? TextUtils.equals(lists.get(j).getCheck(), "1") ? "" : "1" : "");
            }
            // Up to two items change on each tap, so the whole grid is refreshed.
            adapter.notifyDataSetChanged();
        });
        jinbiTv = mRootView.findViewById(R.id.jinbi);
        // Both requests start together and their responses may arrive in either order. Neither
        // depends on the other.
        initData();
        getUserRealCoin();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Tier whose payment is in flight. It is set just before the payment SDK starts and cleared in
     * success. While it is null, a success skips the balance update.
     */
    private RechargeBean recharge;
    private final IPayCallback defaultCallback = new IPayCallback() {
        @Override
        public void success() {
            if (recharge != null) {
                // Adds the tier's coin to the stored balance as floats. Example: stored "100" plus
                // tier "60" gives 160.0, which is saved as "160.0".
                float coin = Float.parseFloat(recharge.getCoin())
                        + Float.parseFloat(SpUtil.getInstance().getStringValue("coin"));
                SpUtil.getInstance().setStringValue("coin", String.valueOf(coin));
                // `onPaid` runs after the new balance is saved, so an override reads the updated
                // value. Clearing `recharge` afterwards stops a second success from adding the
                // same coin again.
                onPaid(recharge);
                recharge = null;
            }
            if (callback != null) {
                callback.success();
            }
            // Only success closes the dialog. Failure and cancel leave it open so the user can
            // pick again.
            dismiss();
        }

        @Override
        public void failed(int code, String msg) {
            if (callback != null) {
                callback.failed(code, msg);
            }
        }

        @Override
        public void cancel() {
            if (callback != null) {
                callback.cancel();
            }
        }
    };

    @Override
    public void onClick(View view) {
        if (!canClick()) {
            return;
        }
        int id = view.getId();
        if (id == R.id.wxpay) {
            // Because the selection handler keeps at most one tier checked, this list holds zero
            // or one item.
            List<RechargeBean> collect = lists.stream().filter(item -> TextUtils.equals(item.getCheck(), "1"))
                    .collect(Collectors.toList());
            // The agreement is checked before the selection, so with neither done only the
            // agreement message appears.
            if (!reader.isChecked()) {
                SnackbarKt.make(view, "阅读并同意《充值协议》", 0).show();
            } else if (collect.isEmpty()) {
                SnackbarKt.make(view, "请选择充值数额", 0).show();
            } else {
                // Type 0 routes to WeChat Pay inside checkYoung.
                checkYoung(0, collect.get(0));
            }
        } else if (id == R.id.alipay) {
            List<RechargeBean> collect = lists.stream().filter(item -> TextUtils.equals(item.getCheck(), "1"))
                    .collect(Collectors.toList());
            if (!reader.isChecked()) {
                SnackbarKt.make(view, "阅读并同意《充值协议》", 0).show();
            } else if (collect.isEmpty()) {
                SnackbarKt.make(view, "请选择充值数额", 0).show();
            } else {
                checkYoung(1, collect.get(0));
            }
        } else if (id == R.id.xieyi) {
            // Opens the agreement page through an implicit intent action. The receiving screen
            // reads the url, type and title extras.
            Intent intent = new Intent("android.intent.action.WEBVIEW");
            intent.putExtra("url", "");
            intent.putExtra("type", "3");
            intent.putExtra("title", "充值协议");
            startActivity(intent);
        }
    }

    // Youth mode blocks purchases; type 0 pays via WeChat, otherwise Alipay
    private void checkYoung(int type, RechargeBean bean) {
        // The "young" preference holds JSON. If it parses to null, or its status is false, payment
        // goes ahead.
        JSONObject youngBean = JSON.parseObject(SpUtil.getInstance().getStringValue("young"));
        if (youngBean != null && youngBean.getBoolean("status")) {
            SnackbarKt.make(requireActivity().getWindow().getDecorView(), "青少年模式无法进行充值、购买！", 0).show();
        } else if (type == 0) {
            wxpay(bean);
        } else {
            alipay(bean);
        }
    }

    private void initData() {
        // The URL is API_HOST plus "/?service=…". Like every request here, it posts uid and token
        // from preferences as multipart form fields.
        PostRequest<String> request = OkGo.<String>post(String.format("%s/%s", Constacts.API_HOST, "?service=Charge.getChargeRules"))
                .params("uid", SpUtil.getInstance().getStringValue("uid"))
                .params("token", SpUtil.getInstance().getStringValue("token"))
                .isMultipart(true);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The response can arrive after the dialog is gone. Returning early avoids
                // requireActivity and startActivity on a detached fragment.
                if (!isAdded()) {
                    return;
                }
                JSONObject bean = JSON.parseObject(response.body());
                Logger.e("OkHttp", bean.toString());
                // The body is checked on two levels: ret must be 200, then data.code must be 0.
                // Code 700 clears all stored preferences and opens the login screen. Any other
                // code shows the server's msg.
                int ret = bean.getIntValue("ret");
                String msg = bean.getString("msg");
                if (ret == 200) {
                    JSONObject data = bean.getJSONObject("data");
                    if (data != null) {
                        int code = data.getIntValue("code");
                        String msgs = data.getString("msg");
                        if (code == 0) {
                            // Clearing first makes a repeated load replace the tiers instead of
                            // appending them. The new beans start with no check, so any earlier
                            // selection is dropped.
                            lists.clear();
                            JSONArray info = data.getJSONArray("info");
                            for (int i = 0; i < info.size(); i++) {
                                JSONObject jsonObject = info.getJSONObject(i);
                                RechargeBean be = new RechargeBean();
                                be.setId(jsonObject.getString("id"));
                                be.setCoin(jsonObject.getString("coin"));
                                be.setCoin_ios(jsonObject.getString("coin_ios"));
                                be.setProduct_id(jsonObject.getString("product_id"));
                                be.setName(jsonObject.getString("name"));
                                be.setMoney(jsonObject.getString("money"));
                                be.setGive(jsonObject.getString("give"));
                                // The server field is_first_charge is stored under the name
                                // firstCharge.
                                be.setFirstCharge(jsonObject.getString("is_first_charge"));
                                lists.add(be);
                            }
                            // The hook runs before the refresh, so any change a subclass makes to
                            // the list shows up in the same redraw.
                            onRulesLoaded(lists);
                            adapter.notifyDataSetChanged();
                        } else if (code == 700) {
                            SpUtil.getInstance().clear();
                            Intent intent = new Intent("android.intent.action.LOGIN");
                            // NEW_TASK together with CLEAR_TASK drops the current back stack, so
                            // the user cannot go back into the app without logging in.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else {
                            Logger.e("OkHttp", String.format("code: %s, msg: %s", code, msgs));
                            SnackbarKt.make(requireActivity().getWindow().getDecorView(), String.format("%s", msgs), 0).show();
                        }
                    } else {
                        Logger.e("OkHttp", String.format("code: %s, msg: %s", ret, msg));
                        SnackbarKt.make(requireActivity().getWindow().getDecorView(), String.format("%s", msg), 0).show();
                    }
                } else {
                    Logger.e("OkHttp", String.format("code: %s, msg: %s", ret, msg));
                    SnackbarKt.make(requireActivity().getWindow().getDecorView(), String.format("%s", msg), 0).show();
                }
            }

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
            }

            @Override
            public void onError(Response<String> response) {
                // The error body is logged even when detached. The snackbar needs an attached
                // activity, so it comes after the isAdded check.
                super.onError(response);
                Logger.e("OkHttp", String.format("onError: %s", response.body()));
                if (!isAdded()) {
                    return;
                }
                SnackbarKt.make(requireActivity().getWindow().getDecorView(), "网络异常", 0).show();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    /** Lets a subclass narrow or preselect the tiers before they show. */
    protected void onRulesLoaded(List<RechargeBean> lists) {
    }

    /** Lets a subclass add to the stored balance once the tier is paid, before the callback hears of it. */
    protected void onPaid(RechargeBean recharge) {
    }

    private void wxpay(RechargeBean item) {
        // The order request carries the tier's id as changeid, along with its money and coin, so
        // the server prices the order from the chosen tier.
        PostRequest<String> request = OkGo.<String>post(String.format("%s/%s", Constacts.API_HOST, "?service=Charge.getWxOrder"))
                .params("uid", SpUtil.getInstance().getStringValue("uid"))
                .params("token", SpUtil.getInstance().getStringValue("token"))
                .params("changeid", item.getId())
                .params("money", item.getMoney())
                .params("coin", item.getCoin())
                .isMultipart(true);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (!isAdded()) {
                    return;
                }
                JsonBean bean = JSON.parseObject(response.body(), JsonBean.class);
                Logger.e("OkHttp", bean.toString());
                if (bean.getRet() == 200) {
                    Data data = bean.getData();
                    if (data != null) {
                        if (data.getCode() == 0) {
                            // The info array is serialized back to JSON and reparsed, which yields
                            // a JSONArray whose first element is read as the order object.
                            JSONArray array = JSONObject.parseArray(bean.getData().getInfo().length > 0 ? JSON.toJSONString(bean.getData().getInfo()) : "[]");
                            JSONObject jsonObject = array.getJSONObject(0);
                            // `recharge` is set only once the order exists, so a failed order
                            // request never leaves a pending tier behind.
                            recharge = item;
                            // This calls the protected overload that takes the order object. It
                            // builds the WeChat request, so it is not a repeat of this method.
                            wxpay(jsonObject, defaultCallback);
                        } else if (data.getCode() == 700) {
                            SpUtil.getInstance().clear();
                            Intent intent = new Intent("android.intent.action.LOGIN");
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else {
                            Logger.e("OkHttp", String.format("code: %s, msg: %s", data.getCode(), data.getMsg()));
                            SnackbarKt.make(requireActivity().getWindow().getDecorView(), String.format("%s", data.getMsg()), 0).show();
                        }
                    } else {
                        Logger.e("OkHttp", String.format("code: %s, msg: %s", bean.getRet(), bean.getMsg()));
                        SnackbarKt.make(requireActivity().getWindow().getDecorView(), String.format("%s", bean.getMsg()), 0).show();
                    }
                } else {
                    Logger.e("OkHttp", String.format("code: %s, msg: %s", bean.getRet(), bean.getMsg()));
                    SnackbarKt.make(requireActivity().getWindow().getDecorView(), String.format("%s", bean.getMsg()), 0).show();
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
                if (!isAdded()) {
                    return;
                }
                SnackbarKt.make(requireActivity().getWindow().getDecorView(), "网络异常", 0).show();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    private void alipay(RechargeBean item) {
        // Same flow as the WeChat order, except the order is sent to Charge.getAliOrder.
        PostRequest<String> request = OkGo.<String>post(String.format("%s/%s", Constacts.API_HOST, "?service=Charge.getAliOrder"))
                .params("uid", SpUtil.getInstance().getStringValue("uid"))
                .params("token", SpUtil.getInstance().getStringValue("token"))
                .params("changeid", item.getId())
                .params("money", item.getMoney())
                .params("coin", item.getCoin())
                .isMultipart(true);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (!isAdded()) {
                    return;
                }
                JsonBean bean = JSON.parseObject(response.body(), JsonBean.class);
                Logger.e("OkHttp", bean.toString());
                if (bean.getRet() == 200) {
                    Data data = bean.getData();
                    if (data != null) {
                        if (data.getCode() == 0) {
                            JSONArray array = JSONObject.parseArray(bean.getData().getInfo().length > 0 ? JSON.toJSONString(bean.getData().getInfo()) : "[]");
                            JSONObject jsonObject = array.getJSONObject(0);
                            recharge = item;
                            // For Alipay, the whole signed order string comes in the first info
                            // element's "sign" field and is passed on unchanged.
                            alipay(jsonObject.getString("sign"), defaultCallback);
                        } else if (data.getCode() == 700) {
                            SpUtil.getInstance().clear();
                            Intent intent = new Intent("android.intent.action.LOGIN");
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else {
                            Logger.e("OkHttp", String.format("code: %s, msg: %s", data.getCode(), data.getMsg()));
                            SnackbarKt.make(requireActivity().getWindow().getDecorView(), String.format("%s", data.getMsg()), 0).show();
                        }
                    } else {
                        Logger.e("OkHttp", String.format("code: %s, msg: %s", bean.getRet(), bean.getMsg()));
                        SnackbarKt.make(requireActivity().getWindow().getDecorView(), String.format("%s", bean.getMsg()), 0).show();
                    }
                } else {
                    Logger.e("OkHttp", String.format("code: %s, msg: %s", bean.getRet(), bean.getMsg()));
                    SnackbarKt.make(requireActivity().getWindow().getDecorView(), String.format("%s", bean.getMsg()), 0).show();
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
                if (!isAdded()) {
                    return;
                }
                SnackbarKt.make(requireActivity().getWindow().getDecorView(), "网络异常", 0).show();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * Fetches the server-side balance and overwrites the local "coin" value with it. That value is
     * what a later payment success adds to.
     */
    private void getUserRealCoin() {
        Logger.e("RealCoin", "getUserRealCoin +++++++++++++++++++++++++");
        PostRequest<String> request = OkGo.<String>post(String.format("%s/%s", Constacts.API_HOST, "?service=User.getUserRealCoin"))
                .params("uid", SpUtil.getInstance().getStringValue("uid"))
                .params("token", SpUtil.getInstance().getStringValue("token"))
                .isMultipart(true);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JsonBean bean = JSON.parseObject(response.body(), JsonBean.class);
                Logger.e("OkHttp", bean.toString());
                if (bean.getRet() == 200) {
                    Data data = bean.getData();
                    if (data != null) {
                        if (data.getCode() == 0) {
                            // Only the first info element is read. An empty info array parses as
                            // "{}", so real_coin comes back null.
                            JSONObject jsonObject = JSON.parseObject(bean.getData().getInfo().length > 0 ? JSON.toJSONString(bean.getData().getInfo()[0]) : "{}");
                            SpUtil.getInstance().setStringValue("coin", jsonObject.getString("real_coin"));
                            // The label shows the value read back from preferences, so it matches
                            // exactly what was stored.
                            jinbiTv.setText(SpUtil.getInstance().getStringValue("coin"));
                        } else if (data.getCode() == 700) {
                            SpUtil.getInstance().clear();
                            Intent intent = new Intent("android.intent.action.LOGIN");
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else {
                            // Failures of the balance request are only logged. The user sees no
                            // message, and the label keeps whatever it showed before.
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
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                Logger.e("OkHttp", String.format("onError: %s", response.body()));
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * Copies the order's appid, partnerid, prepayid, package, noncestr, timestamp and sign fields
     * one to one into the WeChat request, then starts payment on the host activity. Being
     * protected, a subclass may override how payment is launched, as long as it still reports
     * through the given callback.
     */
    protected void wxpay(JSONObject jsonObject, IPayCallback callback) {
        WXPay wxPay = WXPay.getInstance();
        WXPayInfoImpli wxPayInfoImpli = new WXPayInfoImpli();
        wxPayInfoImpli.setAppid(jsonObject.getString("appid"));
        wxPayInfoImpli.setPartnerid(jsonObject.getString("partnerid"));
        wxPayInfoImpli.setPrepayId(jsonObject.getString("prepayid"));
        wxPayInfoImpli.setPackageValue(jsonObject.getString("package"));
        wxPayInfoImpli.setNonceStr(jsonObject.getString("noncestr"));
        wxPayInfoImpli.setTimestamp(jsonObject.getString("timestamp"));
        wxPayInfoImpli.setSign(jsonObject.getString("sign"));
        EasyPay.pay(wxPay, requireActivity(), wxPayInfoImpli, callback);
    }

    /**
     * The Alipay SDK receives the server's signed order string as its order info, with no other
     * fields set. The callback gets the success, failure or cancel result.
     */
    protected void alipay(String str, IPayCallback callback) {
        AliPay aliPay = AliPay.getInstance();
        AlipayInfoImpli alipayInfoImpli = new AlipayInfoImpli();
        alipayInfoImpli.setOrderInfo(str);
        EasyPay.pay(aliPay, requireActivity(), alipayInfoImpli, callback);
    }

}
