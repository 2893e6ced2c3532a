/*
 * Recharge dialog that uses its own layout and window and adds a close button. It narrows the
 * loaded tier list in place and adds the first-charge bonus to the locally stored coin balance
 * after payment. Loading and payment come from RechargeCallsDialog. The two hook overrides change
 * only the list they are given and the stored preference values.
 */
package com.lorreria.common.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.lorreria.common.R;
import com.lorreria.common.bean.RechargeBean;
import com.lorreria.common.utils.SpUtil;

import java.util.List;
import java.util.stream.Collectors;

/**
 * 首充特惠：还没充值过（is_charge 为 "0"）的用户看到的充值弹窗。只列出带首充赠送的档位
 * （is_first_charge 为 "1"，没有时列出全部），默认选中第一档；下单和支付同 RechargeCallsDialog。
 * 支付成功后本地金币再加上本档的首充赠送，is_charge 记为 "1"，之后改弹普通充值弹窗。
 */
public class FirstRechargeDialog extends RechargeCallsDialog {

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_first_recharge;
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
        // close is wired here, and onClick handles it before the parent's click handling is
        // reached.
        mRootView.findViewById(R.id.close).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.close) {
            dismiss();
        } else {
            super.onClick(view);
        }
    }

    @Override
    protected void onRulesLoaded(List<RechargeBean> all) {
        // Keeps the tiers flagged "1". For tiers A(1), B(0), C(1), only A and C remain, while a
        // list with no flagged tier stays whole.
        List<RechargeBean> first = all.stream()
                .filter(item -> TextUtils.equals(item.getFirstCharge(), "1"))
                .collect(Collectors.toList());
        if (!first.isEmpty()) {
            // retainAll edits the caller's list in place. It matches by equals, which for
            // RechargeBean is identity because equals is not overridden.
            all.retainAll(first);
        }
        if (!all.isEmpty()) {
            // Only the first remaining tier is marked, and checks already set on other tiers are
            // not cleared here.
            all.get(0).setCheck("1");
        }
    }

    @Override
    protected void onPaid(RechargeBean recharge) {
        // An empty give adds nothing, and any other value is parsed as a float. With give "20" and
        // stored coin "100", the stored coin becomes "120.0".
        float give = TextUtils.isEmpty(recharge.getGive()) ? 0 : Float.parseFloat(recharge.getGive());
        // The stored coin string must parse as a float.
        float coin = Float.parseFloat(SpUtil.getInstance().getStringValue("coin")) + give;
        SpUtil.getInstance().setStringValue("coin", String.valueOf(coin));
        // Marks the user as charged, so later reads of is_charge return "1".
        SpUtil.getInstance().setStringValue("is_charge", "1");
    }
}
