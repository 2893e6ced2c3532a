// Stand-in for the local com.chrishui wechatpay module (not served by any registry): the WeChat
// Pay channel for EasyPay.pay; it takes a WXPayInfoImpli and pays nothing (see EasyPay).
package com.chrishui.wechatpay.wxpay;

import com.chrishui.easypay.IPayStrategy;

public final class WXPay implements IPayStrategy<WXPayInfoImpli> {

    private static final WXPay INSTANCE = new WXPay();

    private WXPay() {
    }

    public static WXPay getInstance() {
        return INSTANCE;
    }

    @Override
    public String name() {
        return "微信支付";
    }
}
