package com.lorreria.common.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;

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
import com.lorreria.common.R;
import com.lorreria.common.bean.Data;
import com.lorreria.common.bean.JsonBean;
import com.lorreria.common.bean.RechargeBean;
import com.lorreria.common.custom.Constacts;
import com.lorreria.common.itemdecoration.GridDividerItemDecoration;
import com.lorreria.common.utils.Logger;
import com.lorreria.common.utils.SpUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * 首充特惠：还没充值过（is_charge 为 "0"）的用户看到的充值弹窗。只列出带首充赠送的档位
 * （is_first_charge 为 "1"，没有时列出全部），默认选中第一档，微信 / 支付宝支付。
 * 支付成功后本地金币加上本档金币和首充赠送，is_charge 记为 "1"，之后改弹普通充值弹窗。
 */
public class FirstRechargeDialog extends AbsDialogFragment implements View.OnClickListener {

    private CheckBox reader;
    private RechargeCallsAdapter adapter;
    private final List<RechargeBean> lists = new ArrayList<>();
    private IPayCallback callback;
    private RechargeBean recharge;

    public void setCallback(IPayCallback callback) {
        this.callback = callback;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_first_recharge;
    }

    @Override
    protected int getDialogStyle() {
        return R.style.Dialog;
    }

    @Override
    protected boolean canCancel() {
        return true;
    }

    @Override
    protected void setWindowAttributes(Window window) {
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mRootView.findViewById(R.id.close).setOnClickListener(this);
        mRootView.findViewById(R.id.wxpay).setOnClickListener(this);
        mRootView.findViewById(R.id.alipay).setOnClickListener(this);
        mRootView.findViewById(R.id.xieyi).setOnClickListener(this);
        reader = mRootView.findViewById(R.id.reader);
        RecyclerView options = mRootView.findViewById(R.id.options);
        options.setLayoutManager(new GridLayoutManager(mContext, 3));
        options.addItemDecoration(new GridDividerItemDecoration(30, 0));
        options.setAdapter(adapter = new RechargeCallsAdapter(mContext, lists));
        adapter.setOnActionClickListener((view, i) -> {
            for (int j = 0; j < lists.size(); j++) {
                lists.get(j).setCheck(j == i ? "1" : "");
            }
            adapter.notifyDataSetChanged();
        });
        initData();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private final IPayCallback defaultCallback = new IPayCallback() {
        @Override
        public void success() {
            if (recharge != null) {
                float give = TextUtils.isEmpty(recharge.getGive()) ? 0 : Float.parseFloat(recharge.getGive());
                String coinNow = SpUtil.getInstance().getStringValue("coin");
                float coin = Float.parseFloat(recharge.getCoin()) + give
                        + (TextUtils.isEmpty(coinNow) ? 0 : Float.parseFloat(coinNow));
                SpUtil.getInstance().setStringValue("coin", String.valueOf(coin));
                SpUtil.getInstance().setStringValue("is_charge", "1");
                recharge = null;
            }
            if (callback != null) {
                callback.success();
            }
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
        if (id == R.id.close) {
            dismiss();
        } else if (id == R.id.wxpay || id == R.id.alipay) {
            List<RechargeBean> collect = lists.stream().filter(item -> TextUtils.equals(item.getCheck(), "1"))
                    .collect(Collectors.toList());
            if (!reader.isChecked()) {
                SnackbarKt.make(view, "阅读并同意《充值协议》", 0).show();
            } else if (collect.isEmpty()) {
                SnackbarKt.make(view, "请选择充值数额", 0).show();
            } else {
                checkYoung(id == R.id.wxpay ? 0 : 1, collect.get(0));
            }
        } else if (id == R.id.xieyi) {
            Intent intent = new Intent("android.intent.action.WEBVIEW");
            intent.putExtra("url", "");
            intent.putExtra("type", "3");
            intent.putExtra("title", "充值协议");
            startActivity(intent);
        }
    }

    // 青少年模式不能充值；type 0 微信，其他支付宝
    private void checkYoung(int type, RechargeBean bean) {
        JSONObject youngBean = JSON.parseObject(SpUtil.getInstance().getStringValue("young"));
        if (youngBean != null && youngBean.getBooleanValue("status")) {
            SnackbarKt.make(requireActivity().getWindow().getDecorView(), "青少年模式无法进行充值、购买！", 0).show();
        } else {
            getOrder(type, bean);
        }
    }

    private void initData() {
        PostRequest<String> request = OkGo.<String>post(String.format("%s/%s", Constacts.API_HOST, "?service=Charge.getChargeRules"))
                .params("uid", SpUtil.getInstance().getStringValue("uid"))
                .params("token", SpUtil.getInstance().getStringValue("token"))
                .isMultipart(true);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (isDetached() || getActivity() == null) {
                    return;
                }
                JsonBean bean = JSON.parseObject(response.body(), JsonBean.class);
                Logger.e("OkHttp", bean.toString());
                if (bean.getRet() == 200) {
                    Data data = bean.getData();
                    if (data != null) {
                        if (data.getCode() == 0) {
                            List<RechargeBean> all = new ArrayList<>();
                            JSONObject[] info = data.getInfo() == null ? new JSONObject[0] : data.getInfo();
                            for (JSONObject jsonObject : info) {
                                RechargeBean be = new RechargeBean();
                                be.setId(jsonObject.getString("id"));
                                be.setCoin(jsonObject.getString("coin"));
                                be.setCoin_ios(jsonObject.getString("coin_ios"));
                                be.setProduct_id(jsonObject.getString("product_id"));
                                be.setName(jsonObject.getString("name"));
                                be.setMoney(jsonObject.getString("money"));
                                be.setGive(jsonObject.getString("give"));
                                be.setFirstCharge(jsonObject.getString("is_first_charge"));
                                all.add(be);
                            }
                            List<RechargeBean> first = all.stream()
                                    .filter(item -> TextUtils.equals(item.getFirstCharge(), "1"))
                                    .collect(Collectors.toList());
                            lists.clear();
                            lists.addAll(first.isEmpty() ? all : first);
                            if (!lists.isEmpty()) {
                                lists.get(0).setCheck("1");
                            }
                            adapter.notifyDataSetChanged();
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
            public void onError(Response<String> response) {
                super.onError(response);
                Logger.e("OkHttp", String.format("onError: %s", response.body()));
                if (getActivity() != null) {
                    SnackbarKt.make(requireActivity().getWindow().getDecorView(), "网络异常", 0).show();
                }
            }
        });
    }

    /** 下单：type 0 走 Charge.getWxOrder，1 走 Charge.getAliOrder，拿到支付参数后调起支付 */
    private void getOrder(int type, RechargeBean item) {
        String service = type == 0 ? "?service=Charge.getWxOrder" : "?service=Charge.getAliOrder";
        PostRequest<String> request = OkGo.<String>post(String.format("%s/%s", Constacts.API_HOST, service))
                .params("uid", SpUtil.getInstance().getStringValue("uid"))
                .params("token", SpUtil.getInstance().getStringValue("token"))
                .params("changeid", item.getId())
                .params("money", item.getMoney())
                .params("coin", item.getCoin())
                .isMultipart(true);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (isDetached() || getActivity() == null) {
                    return;
                }
                JsonBean bean = JSON.parseObject(response.body(), JsonBean.class);
                Logger.e("OkHttp", bean.toString());
                if (bean.getRet() == 200) {
                    Data data = bean.getData();
                    if (data != null) {
                        if (data.getCode() == 0) {
                            JSONArray array = JSONObject.parseArray(data.getInfo() != null && data.getInfo().length > 0 ? JSON.toJSONString(data.getInfo()) : "[]");
                            if (array.isEmpty()) {
                                SnackbarKt.make(requireActivity().getWindow().getDecorView(), "下单失败", 0).show();
                                return;
                            }
                            JSONObject jsonObject = array.getJSONObject(0);
                            recharge = item;
                            if (type == 0) {
                                wxpay(jsonObject, defaultCallback);
                            } else {
                                alipay(jsonObject.getString("sign"), defaultCallback);
                            }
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
            public void onError(Response<String> response) {
                super.onError(response);
                Logger.e("OkHttp", String.format("onError: %s", response.body()));
                if (getActivity() != null) {
                    SnackbarKt.make(requireActivity().getWindow().getDecorView(), "网络异常", 0).show();
                }
            }
        });
    }

    private void wxpay(JSONObject jsonObject, IPayCallback callback) {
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

    private void alipay(String orderInfo, IPayCallback callback) {
        AliPay aliPay = AliPay.getInstance();
        AlipayInfoImpli alipayInfoImpli = new AlipayInfoImpli();
        alipayInfoImpli.setOrderInfo(orderInfo);
        EasyPay.pay(aliPay, requireActivity(), alipayInfoImpli, callback);
    }
}
