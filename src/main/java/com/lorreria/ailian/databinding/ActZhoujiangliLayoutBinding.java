/*
 * Holds typed references to the views of the act_zhoujiangli_layout layout, each looked up once so
 * callers avoid repeated findViewById calls. inflate builds the layout from the resource and
 * passes its root to bind. bind looks up each required id in a fixed order and hands the results
 * to the private constructor. If any lookup fails, bind stops at that id and throws a
 * NullPointerException naming it, so a returned binding has every field set.
 */
package com.lorreria.ailian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreria.ailian.R;

/**
 * Implements ViewBinding so generic code can call getRoot; the public final fields are set only by
 * the constructor that bind calls.
 */
public final class ActZhoujiangliLayoutBinding implements ViewBinding {
    /**
     * The inflated root, private and reachable only through getRoot; bind casts it to FrameLayout
     * before storing it.
     */
    private final FrameLayout rootView;
    /**
     * None of the public fields below is null once construction finishes, because bind refuses to
     * construct when any view is missing.
     */
    public final TextView benzhoujifen;
    public final ImageView btnBack;
    public final TextView earningPz;
    public final TextView extractedIntegral;
    public final LinearLayout integralLayout;
    public final TextView integralToBeExtracted;
    public final CardView layout1;
    public final CardView layout2;
    public final TextView onlineTime;
    public final TextView onlineTimePz;
    public final ProgressBar pbEarning;
    public final ProgressBar pbOnline;
    public final TextView pzShouyi1;
    public final TextView pzShouyi1Jifen;
    public final TextView pzShouyi2;
    public final TextView pzShouyi2Jifen;
    public final TextView routeBtn;
    public final TextView routeCount;
    public final TextView shouyi1Gofinish;
    public final TextView shouyi2Gofinish;
    public final TextView shouyiJifen1;
    public final TextView shouyiJifen2;
    public final TextView titleView;
    public final TextView todayEarnings;

    /**
     * Private so that bind is the only way to create a binding; it stores its arguments as given
     * and checks none of them itself.
     */
    private ActZhoujiangliLayoutBinding(FrameLayout rootView, TextView benzhoujifen, ImageView btnBack,
            TextView earningPz, TextView extractedIntegral, LinearLayout integralLayout, TextView integralToBeExtracted,
            CardView layout1, CardView layout2, TextView onlineTime, TextView onlineTimePz, ProgressBar pbEarning,
            ProgressBar pbOnline, TextView pzShouyi1, TextView pzShouyi1Jifen, TextView pzShouyi2,
            TextView pzShouyi2Jifen, TextView routeBtn, TextView routeCount, TextView shouyi1Gofinish,
            TextView shouyi2Gofinish, TextView shouyiJifen1, TextView shouyiJifen2, TextView titleView,
            TextView todayEarnings) {
        this.rootView = rootView;
        this.benzhoujifen = benzhoujifen;
        this.btnBack = btnBack;
        this.earningPz = earningPz;
        this.extractedIntegral = extractedIntegral;
        this.integralLayout = integralLayout;
        this.integralToBeExtracted = integralToBeExtracted;
        this.layout1 = layout1;
        this.layout2 = layout2;
        this.onlineTime = onlineTime;
        this.onlineTimePz = onlineTimePz;
        this.pbEarning = pbEarning;
        this.pbOnline = pbOnline;
        this.pzShouyi1 = pzShouyi1;
        this.pzShouyi1Jifen = pzShouyi1Jifen;
        this.pzShouyi2 = pzShouyi2;
        this.pzShouyi2Jifen = pzShouyi2Jifen;
        this.routeBtn = routeBtn;
        this.routeCount = routeCount;
        this.shouyi1Gofinish = shouyi1Gofinish;
        this.shouyi2Gofinish = shouyi2Gofinish;
        this.shouyiJifen1 = shouyiJifen1;
        this.shouyiJifen2 = shouyiJifen2;
        this.titleView = titleView;
        this.todayEarnings = todayEarnings;
    }

    /**
     * Returns the FrameLayout given to bind; the return type is narrowed from View so callers need
     * no cast.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut for inflating with no parent and no attachment, so the root's layout_ attributes
     * are not turned into LayoutParams.
     */
    @NonNull
    public static ActZhoujiangliLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout, optionally attaches it to parent, then binds it; when attachToParent is
     * true, parent must be non-null, since addView is called on it directly.
     */
    @NonNull
    public static ActZhoujiangliLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build LayoutParams from parent
        // while returning the layout's own root rather than parent, which is what bind needs.
        View root = inflater.inflate(R.layout.act_zhoujiangli_layout, parent, false);
        if (attachToParent) {
            // Attaching here, after inflating, adds root exactly once and keeps it as the View
            // that bind receives.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds an already-inflated view tree; the labelled block lets each failed lookup jump to one
     * shared error path instead of repeating the throw.
     */
    @NonNull
    public static ActZhoujiangliLayoutBinding bind(@NonNull View rootView) {
        // Holds the id currently being looked up, so after a break it names the view that was
        // missing.
        int id;
        missingId: {
            // Lookups run in this fixed order and the first missing one wins; for example, if both
            // pb_online and route_btn are absent, only pb_online is reported.
            id = R.id.benzhoujifen;
            // findChildViewById searches the descendants of rootView; a null result means the tree
            // has no view with this id.
            TextView benzhoujifen = ViewBindings.findChildViewById(rootView, id);
            if (benzhoujifen == null) {
                break missingId;
            }

            id = R.id.btn_back;
            ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.earning_pz;
            TextView earningPz = ViewBindings.findChildViewById(rootView, id);
            if (earningPz == null) {
                break missingId;
            }

            id = R.id.extracted_integral;
            TextView extractedIntegral = ViewBindings.findChildViewById(rootView, id);
            if (extractedIntegral == null) {
                break missingId;
            }

            id = R.id.integral_layout;
            LinearLayout integralLayout = ViewBindings.findChildViewById(rootView, id);
            if (integralLayout == null) {
                break missingId;
            }

            id = R.id.integral_to_be_extracted;
            TextView integralToBeExtracted = ViewBindings.findChildViewById(rootView, id);
            if (integralToBeExtracted == null) {
                break missingId;
            }

            id = R.id.layout1;
            CardView layout1 = ViewBindings.findChildViewById(rootView, id);
            if (layout1 == null) {
                break missingId;
            }

            id = R.id.layout2;
            CardView layout2 = ViewBindings.findChildViewById(rootView, id);
            if (layout2 == null) {
                break missingId;
            }

            id = R.id.online_time;
            TextView onlineTime = ViewBindings.findChildViewById(rootView, id);
            if (onlineTime == null) {
                break missingId;
            }

            id = R.id.online_time_pz;
            TextView onlineTimePz = ViewBindings.findChildViewById(rootView, id);
            if (onlineTimePz == null) {
                break missingId;
            }

            id = R.id.pb_earning;
            ProgressBar pbEarning = ViewBindings.findChildViewById(rootView, id);
            if (pbEarning == null) {
                break missingId;
            }

            id = R.id.pb_online;
            ProgressBar pbOnline = ViewBindings.findChildViewById(rootView, id);
            if (pbOnline == null) {
                break missingId;
            }

            id = R.id.pz_shouyi1;
            TextView pzShouyi1 = ViewBindings.findChildViewById(rootView, id);
            if (pzShouyi1 == null) {
                break missingId;
            }

            id = R.id.pz_shouyi1_jifen;
            TextView pzShouyi1Jifen = ViewBindings.findChildViewById(rootView, id);
            if (pzShouyi1Jifen == null) {
                break missingId;
            }

            id = R.id.pz_shouyi2;
            TextView pzShouyi2 = ViewBindings.findChildViewById(rootView, id);
            if (pzShouyi2 == null) {
                break missingId;
            }

            id = R.id.pz_shouyi2_jifen;
            TextView pzShouyi2Jifen = ViewBindings.findChildViewById(rootView, id);
            if (pzShouyi2Jifen == null) {
                break missingId;
            }

            id = R.id.route_btn;
            TextView routeBtn = ViewBindings.findChildViewById(rootView, id);
            if (routeBtn == null) {
                break missingId;
            }

            id = R.id.route_count;
            TextView routeCount = ViewBindings.findChildViewById(rootView, id);
            if (routeCount == null) {
                break missingId;
            }

            id = R.id.shouyi1_gofinish;
            TextView shouyi1Gofinish = ViewBindings.findChildViewById(rootView, id);
            if (shouyi1Gofinish == null) {
                break missingId;
            }

            id = R.id.shouyi2_gofinish;
            TextView shouyi2Gofinish = ViewBindings.findChildViewById(rootView, id);
            if (shouyi2Gofinish == null) {
                break missingId;
            }

            id = R.id.shouyi_jifen_1;
            TextView shouyiJifen1 = ViewBindings.findChildViewById(rootView, id);
            if (shouyiJifen1 == null) {
                break missingId;
            }

            id = R.id.shouyi_jifen_2;
            TextView shouyiJifen2 = ViewBindings.findChildViewById(rootView, id);
            if (shouyiJifen2 == null) {
                break missingId;
            }

            id = R.id.titleView;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.today_earnings;
            TextView todayEarnings = ViewBindings.findChildViewById(rootView, id);
            if (todayEarnings == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded; the cast throws ClassCastException if the
            // root is not a FrameLayout.
            return new ActZhoujiangliLayoutBinding((FrameLayout) rootView, benzhoujifen, btnBack,
                    earningPz, extractedIntegral, integralLayout, integralToBeExtracted, layout1,
                    layout2, onlineTime, onlineTimePz, pbEarning, pbOnline, pzShouyi1,
                    pzShouyi1Jifen, pzShouyi2, pzShouyi2Jifen, routeBtn, routeCount, shouyi1Gofinish,
                    shouyi2Gofinish, shouyiJifen1, shouyiJifen2, titleView, todayEarnings);
        }
        // Reached only through a break; getResourceName turns id into package:type/entry form, so
        // a missing pb_online yields a name of the form package:id/pb_online.
        String missingId = rootView.getResources().getResourceName(id);
        // An unchecked exception, so callers need no try block; it aborts creation of the binding
        // entirely.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
