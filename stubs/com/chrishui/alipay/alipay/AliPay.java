// Stand-in for the local com.chrishui alipay module (not served by any registry): the Alipay
// channel for EasyPay.pay; it takes an AlipayInfoImpli and pays nothing (see EasyPay).
package com.chrishui.alipay.alipay;

import com.chrishui.easypay.IPayStrategy;

public final class AliPay implements IPayStrategy<AlipayInfoImpli> {

    private static final AliPay INSTANCE = new AliPay();

    private AliPay() {
    }

    public static AliPay getInstance() {
        return INSTANCE;
    }

    @Override
    public String name() {
        return "支付宝支付";
    }
}
