// Stand-in for the local com.chrishui easypay module (not served by any registry): a payment
// channel (AliPay, WXPay) and the type of order data it takes.
package com.chrishui.easypay;

public interface IPayStrategy<T> {

    /** The channel's name, shown in the failure message. */
    String name();
}
