/*
 * Wraps an inflated activity_recharge view tree and keeps direct references to eighteen views
 * found inside it. One of them, top, is not a raw view but a ViewTitleBinding built from the view
 * with id top. The inflate overloads create the tree from the layout and hand it to bind. bind
 * looks up every required id in field order and throws a NullPointerException naming the first id
 * it cannot find. Only bind calls the private constructor, so every instance holds non-null
 * references to views under one root.
 */
package com.lorreria.ailian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreria.ailian.R;

/**
 * This class corresponds to the binding data in the activity_recharge layout file.
 */
@SuppressWarnings("all")
public final class ActivityRechargeBinding implements ViewBinding {

    public final LinearLayout alipay;
    public final LinearLayout bottom;
    public final NestedScrollView center;
    public final TextView coinTv;
    public final LinearLayout coinTvLayout;
    public final TextView comfirPay;
    public final EditText moneyET;
    public final TextView moneytxt;
    public final CheckBox reader;
    public final TextView recharge;
    public final LinearLayout rechargeInfoLayout;
    public final TextView rechargeTv;
    public final TextView rechargeZs;
    public final RecyclerView recyclerView;
    /**
     * Child binding made by ViewTitleBinding.bind from the view under R.id.top, so its own fields
     * reach into that sub-tree.
     */
    public final ViewTitleBinding top;
    public final LinearLayout wxpay;
    public final TextView xiaofei;
    public final TextView xieyi;

    /**
     * Outer view of the layout; bind casts the given root to RelativeLayout, so a root of another
     * type ends in a ClassCastException instead of the missing-id error.
     */
    private final RelativeLayout rootView;

    /**
     * Private, so instances come only from bind, which passes each argument after checking it for
     * null; the constructor itself stores them without checks.
     */
    private ActivityRechargeBinding(
            RelativeLayout rootView, 
            LinearLayout alipay, 
            LinearLayout bottom, 
            NestedScrollView center, 
            TextView coinTv, 
            LinearLayout coinTvLayout, 
            TextView comfirPay, 
            EditText moneyET, 
            TextView moneytxt, 
            CheckBox reader, 
            TextView recharge, 
            LinearLayout rechargeInfoLayout, 
            TextView rechargeTv, 
            TextView rechargeZs, 
            RecyclerView recyclerView, 
            ViewTitleBinding top, 
            LinearLayout wxpay, 
            TextView xiaofei, 
            TextView xieyi
    ) {
        this.rootView = rootView;

        this.alipay = alipay;
        this.bottom = bottom;
        this.center = center;
        this.coinTv = coinTv;
        this.coinTvLayout = coinTvLayout;
        this.comfirPay = comfirPay;
        this.moneyET = moneyET;
        this.moneytxt = moneytxt;
        this.reader = reader;
        this.recharge = recharge;
        this.rechargeInfoLayout = rechargeInfoLayout;
        this.rechargeTv = rechargeTv;
        this.rechargeZs = rechargeZs;
        this.recyclerView = recyclerView;
        this.top = top;
        this.wxpay = wxpay;
        this.xiaofei = xiaofei;
        this.xieyi = xieyi;
    }

    /**
     * Returns the root that was handed to bind; every bound field lies somewhere under it.
     */
    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }





    /**
     * Same as inflate(inflater, null, false): the root gets no layout params from a parent and is
     * not attached anywhere.
     */
    @NonNull
    public static ActivityRechargeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false, so root, when given, only supplies layout params;
     * attaching is a separate addView. When attachToRoot is true, root must be non-null because
     * addView is called on it directly.
     */
    @NonNull
    public static ActivityRechargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        View rootView = inflater.inflate(R.layout.activity_recharge, root, false);
            if (attachToRoot) {
                // The view joins root before bind runs, so it stays attached even if bind then
                // throws for a missing id.
                root.addView(rootView);
            }
            return bind(rootView);
    }

    /**
     * Looks the eighteen ids up one at a time, alipay first and xieyi last. If, say, both coinTv
     * and xieyi are absent, the error names coinTv, because the block is left at the first null.
     */
    @NonNull
    @SuppressWarnings({"unused", "ConstantConditions"})
    public static ActivityRechargeBinding bind(@NonNull View rootView) {
        // A missing view leaves the block and reports the id that was not found.
        int id;
        // id is set before each lookup, so at the moment of a break it still holds the id whose
        // lookup returned null, and the code after the block reads it for the message.
        missingId: {
        id = R.id.alipay;

        // ViewBindings.findChildViewById searches the views under rootView for the id and returns
        // null when none matches; its generic result is assigned straight to the declared widget
        // type.
        LinearLayout alipay = ViewBindings.findChildViewById(rootView, id);
        if (alipay == null) {
            break missingId;
        }

        id = R.id.bottom;

        LinearLayout bottom = ViewBindings.findChildViewById(rootView, id);
        if (bottom == null) {
            break missingId;
        }

        id = R.id.center;

        NestedScrollView center = ViewBindings.findChildViewById(rootView, id);
        if (center == null) {
            break missingId;
        }

        id = R.id.coinTv;

        TextView coinTv = ViewBindings.findChildViewById(rootView, id);
        if (coinTv == null) {
            break missingId;
        }

        id = R.id.coinTv_layout;

        LinearLayout coinTvLayout = ViewBindings.findChildViewById(rootView, id);
        if (coinTvLayout == null) {
            break missingId;
        }

        id = R.id.comfir_pay;

        TextView comfirPay = ViewBindings.findChildViewById(rootView, id);
        if (comfirPay == null) {
            break missingId;
        }

        id = R.id.moneyET;

        EditText moneyET = ViewBindings.findChildViewById(rootView, id);
        if (moneyET == null) {
            break missingId;
        }

        id = R.id.moneytxt;

        TextView moneytxt = ViewBindings.findChildViewById(rootView, id);
        if (moneytxt == null) {
            break missingId;
        }

        id = R.id.reader;

        CheckBox reader = ViewBindings.findChildViewById(rootView, id);
        if (reader == null) {
            break missingId;
        }

        id = R.id.recharge;

        TextView recharge = ViewBindings.findChildViewById(rootView, id);
        if (recharge == null) {
            break missingId;
        }

        id = R.id.recharge_info_layout;

        LinearLayout rechargeInfoLayout = ViewBindings.findChildViewById(rootView, id);
        if (rechargeInfoLayout == null) {
            break missingId;
        }

        id = R.id.rechargeTv;

        TextView rechargeTv = ViewBindings.findChildViewById(rootView, id);
        if (rechargeTv == null) {
            break missingId;
        }

        id = R.id.rechargeZs;

        TextView rechargeZs = ViewBindings.findChildViewById(rootView, id);
        if (rechargeZs == null) {
            break missingId;
        }

        id = R.id.recyclerView;

        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
        if (recyclerView == null) {
            break missingId;
        }

        id = R.id.top;
        // Fetched as a plain View because it is passed to ViewTitleBinding.bind rather than stored
        // directly.
        View view_top = ViewBindings.findChildViewById(rootView, id);
        if (view_top == null) {
            break missingId;
        }
        // Anything ViewTitleBinding.bind throws propagates out of this bind unchanged.
        ViewTitleBinding top = ViewTitleBinding.bind(view_top);

        id = R.id.wxpay;

        LinearLayout wxpay = ViewBindings.findChildViewById(rootView, id);
        if (wxpay == null) {
            break missingId;
        }

        id = R.id.xiaofei;

        TextView xiaofei = ViewBindings.findChildViewById(rootView, id);
        if (xiaofei == null) {
            break missingId;
        }

        id = R.id.xieyi;

        TextView xieyi = ViewBindings.findChildViewById(rootView, id);
        if (xieyi == null) {
            break missingId;
        }

        // Reached only when all eighteen lookups succeeded; the cast requires rootView to be a
        // RelativeLayout.
        return new ActivityRechargeBinding((RelativeLayout) rootView, 
            alipay, 
            bottom, 
            center, 
            coinTv, 
            coinTvLayout, 
            comfirPay, 
            moneyET, 
            moneytxt, 
            reader, 
            recharge, 
            rechargeInfoLayout, 
            rechargeTv, 
            rechargeZs, 
            recyclerView, 
            top, 
            wxpay, 
            xiaofei, 
            xieyi
        );
        }
        // getResourceName turns the numeric id into its package:type/entry name, so a missing
        // moneyET is reported by the name of R.id.moneyET rather than a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown rather than returned, so callers of inflate or bind never receive a partly filled
        // binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
