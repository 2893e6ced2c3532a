// Stand-in for the local com.chrishui easypay module (not served by any registry): the outcome
// of a payment, called on the main thread.
package com.chrishui.easypay.callback;

public interface IPayCallback {

    void success();

    void failed(int code, String msg);

    void cancel();
}
