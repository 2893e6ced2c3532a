// Stand-in for the local com.chrishui alipay module (not served by any registry): the order
// string of an Alipay payment.
package com.chrishui.alipay.alipay;

public class AlipayInfoImpli {

    private String orderInfo;

    public void setOrderInfo(String orderInfo) {
        this.orderInfo = orderInfo;
    }
}
