/*
 * Wraps the views of the activity_mine_edit layout in typed final fields. The layout has a header
 * image area, a RecyclerView, many row layouts with a TextView beside most of them, and an
 * included title view. The inflate overloads create the view tree and hand it to bind. bind
 * performs 29 id lookups in field order, then passes the results positionally to the private
 * constructor. A nested ViewTitleBinding is built from the view found under top. Any failed lookup
 * ends in a NullPointerException naming that id, so either a fully populated binding or no binding
 * comes back.
 */
package com.lorreria.ailian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreria.ailian.R;

/**
 * All fields are final and set once, so a binding always reflects the single view tree it was
 * built from. A newly inflated tree needs a fresh call to bind or inflate.
 */
public final class ActivityMineEditBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The field is named ageLay but is looked up under age_lay. Snake-case ids become camel-case
     * fields, as with header_camera, header_lay, header_tip and location_layout.
     */
    @NonNull
    public final LinearLayout ageLay;

    @NonNull
    public final LinearLayout bodyHeight;

    @NonNull
    public final LinearLayout bodyHome;

    @NonNull
    public final LinearLayout bodyWeight;

    @NonNull
    public final LinearLayout career;

    /**
     * city is typed as a TextView while most of its neighbours are LinearLayouts. If the layout
     * holds a view of an unrelated class under that id, the assignment in bind throws
     * ClassCastException instead of the missing-view exception.
     */
    @NonNull
    public final TextView city;

    @NonNull
    public final LinearLayout education;

    @NonNull
    public final LinearLayout emotion;

    @NonNull
    public final TextView etAge;

    @NonNull
    public final TextView etBodyHeight;

    @NonNull
    public final TextView etBodyHome;

    @NonNull
    public final TextView etBodyWeight;

    @NonNull
    public final TextView etCareer;

    @NonNull
    public final TextView etEducation;

    @NonNull
    public final TextView etEmotion;

    @NonNull
    public final TextView etMonthly;

    @NonNull
    public final TextView etNickname;

    @NonNull
    public final TextView etSign;

    @NonNull
    public final ImageView header;

    @NonNull
    public final ImageView headerCamera;

    @NonNull
    public final RelativeLayout headerLay;

    @NonNull
    public final TextView headerTip;

    /**
     * Nothing here sets an adapter or layout manager on imagesRv. Code using the binding has to
     * supply them before any items can show.
     */
    @NonNull
    public final RecyclerView imagesRv;

    @NonNull
    public final LinearLayout locationLayout;

    @NonNull
    public final LinearLayout monthly;

    @NonNull
    public final LinearLayout nickname;

    @NonNull
    public final LinearLayout recordAudio;

    @NonNull
    public final LinearLayout signature;

    /**
     * top holds a nested binding rather than a View, so the included layout's own views are
     * reached through it and not through fields of this class.
     */
    @NonNull
    public final ViewTitleBinding top;

    /**
     * bind passes arguments to this constructor by position. Reordering parameters or arguments on
     * only one side would silently swap views of the same type, for example two of the
     * LinearLayouts, without any compile error.
     */
    private ActivityMineEditBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout ageLay,
            @NonNull LinearLayout bodyHeight, @NonNull LinearLayout bodyHome,
            @NonNull LinearLayout bodyWeight, @NonNull LinearLayout career, @NonNull TextView city,
            @NonNull LinearLayout education, @NonNull LinearLayout emotion,
            @NonNull TextView etAge, @NonNull TextView etBodyHeight, @NonNull TextView etBodyHome,
            @NonNull TextView etBodyWeight, @NonNull TextView etCareer,
            @NonNull TextView etEducation, @NonNull TextView etEmotion,
            @NonNull TextView etMonthly, @NonNull TextView etNickname, @NonNull TextView etSign,
            @NonNull ImageView header, @NonNull ImageView headerCamera,
            @NonNull RelativeLayout headerLay, @NonNull TextView headerTip,
            @NonNull RecyclerView imagesRv, @NonNull LinearLayout locationLayout,
            @NonNull LinearLayout monthly, @NonNull LinearLayout nickname,
            @NonNull LinearLayout recordAudio, @NonNull LinearLayout signature,
            @NonNull ViewTitleBinding top) {
        this.rootView = rootView;
        this.ageLay = ageLay;
        this.bodyHeight = bodyHeight;
        this.bodyHome = bodyHome;
        this.bodyWeight = bodyWeight;
        this.career = career;
        this.city = city;
        this.education = education;
        this.emotion = emotion;
        this.etAge = etAge;
        this.etBodyHeight = etBodyHeight;
        this.etBodyHome = etBodyHome;
        this.etBodyWeight = etBodyWeight;
        this.etCareer = etCareer;
        this.etEducation = etEducation;
        this.etEmotion = etEmotion;
        this.etMonthly = etMonthly;
        this.etNickname = etNickname;
        this.etSign = etSign;
        this.header = header;
        this.headerCamera = headerCamera;
        this.headerLay = headerLay;
        this.headerTip = headerTip;
        this.imagesRv = imagesRv;
        this.locationLayout = locationLayout;
        this.monthly = monthly;
        this.nickname = nickname;
        this.recordAudio = recordAudio;
        this.signature = signature;
        this.top = top;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMineEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMineEditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The same layout resource is inflated on every call, so each call yields an independent
        // view tree and an independent binding.
        View root = inflater.inflate(R.layout.activity_mine_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMineEditBinding bind(@NonNull View rootView) {
        // Any missing view breaks out to the exception below, naming the last id looked up.
        int id;
        missingId: {
            // Example: if the layout lacks bodyWeight, the lookups for age_lay, bodyHeight and
            // bodyHome succeed, id is left as R.id.bodyWeight, and the break skips every later
            // lookup. The message then names bodyWeight even if career or city are missing too.
            id = R.id.age_lay;
            LinearLayout ageLay = ViewBindings.findChildViewById(rootView, id);
            if (ageLay == null) {
                break missingId;
            }

            id = R.id.bodyHeight;
            LinearLayout bodyHeight = ViewBindings.findChildViewById(rootView, id);
            if (bodyHeight == null) {
                break missingId;
            }

            id = R.id.bodyHome;
            LinearLayout bodyHome = ViewBindings.findChildViewById(rootView, id);
            if (bodyHome == null) {
                break missingId;
            }

            id = R.id.bodyWeight;
            LinearLayout bodyWeight = ViewBindings.findChildViewById(rootView, id);
            if (bodyWeight == null) {
                break missingId;
            }

            id = R.id.career;
            LinearLayout career = ViewBindings.findChildViewById(rootView, id);
            if (career == null) {
                break missingId;
            }

            id = R.id.city;
            TextView city = ViewBindings.findChildViewById(rootView, id);
            if (city == null) {
                break missingId;
            }

            id = R.id.education;
            LinearLayout education = ViewBindings.findChildViewById(rootView, id);
            if (education == null) {
                break missingId;
            }

            id = R.id.emotion;
            LinearLayout emotion = ViewBindings.findChildViewById(rootView, id);
            if (emotion == null) {
                break missingId;
            }

            id = R.id.etAge;
            TextView etAge = ViewBindings.findChildViewById(rootView, id);
            if (etAge == null) {
                break missingId;
            }

            id = R.id.etBodyHeight;
            TextView etBodyHeight = ViewBindings.findChildViewById(rootView, id);
            if (etBodyHeight == null) {
                break missingId;
            }

            id = R.id.etBodyHome;
            TextView etBodyHome = ViewBindings.findChildViewById(rootView, id);
            if (etBodyHome == null) {
                break missingId;
            }

            id = R.id.etBodyWeight;
            TextView etBodyWeight = ViewBindings.findChildViewById(rootView, id);
            if (etBodyWeight == null) {
                break missingId;
            }

            id = R.id.etCareer;
            TextView etCareer = ViewBindings.findChildViewById(rootView, id);
            if (etCareer == null) {
                break missingId;
            }

            id = R.id.etEducation;
            TextView etEducation = ViewBindings.findChildViewById(rootView, id);
            if (etEducation == null) {
                break missingId;
            }

            id = R.id.etEmotion;
            TextView etEmotion = ViewBindings.findChildViewById(rootView, id);
            if (etEmotion == null) {
                break missingId;
            }

            id = R.id.etMonthly;
            TextView etMonthly = ViewBindings.findChildViewById(rootView, id);
            if (etMonthly == null) {
                break missingId;
            }

            id = R.id.etNickname;
            TextView etNickname = ViewBindings.findChildViewById(rootView, id);
            if (etNickname == null) {
                break missingId;
            }

            id = R.id.etSign;
            TextView etSign = ViewBindings.findChildViewById(rootView, id);
            if (etSign == null) {
                break missingId;
            }

            // header and headerCamera share the type ImageView. Keeping their id lookups and
            // constructor positions matched is what stops one from being bound to the other's
            // field.
            id = R.id.header;
            ImageView header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.header_camera;
            ImageView headerCamera = ViewBindings.findChildViewById(rootView, id);
            if (headerCamera == null) {
                break missingId;
            }

            id = R.id.header_lay;
            RelativeLayout headerLay = ViewBindings.findChildViewById(rootView, id);
            if (headerLay == null) {
                break missingId;
            }

            id = R.id.header_tip;
            TextView headerTip = ViewBindings.findChildViewById(rootView, id);
            if (headerTip == null) {
                break missingId;
            }

            id = R.id.imagesRv;
            RecyclerView imagesRv = ViewBindings.findChildViewById(rootView, id);
            if (imagesRv == null) {
                break missingId;
            }

            id = R.id.location_layout;
            LinearLayout locationLayout = ViewBindings.findChildViewById(rootView, id);
            if (locationLayout == null) {
                break missingId;
            }

            id = R.id.monthly;
            LinearLayout monthly = ViewBindings.findChildViewById(rootView, id);
            if (monthly == null) {
                break missingId;
            }

            id = R.id.nickname;
            LinearLayout nickname = ViewBindings.findChildViewById(rootView, id);
            if (nickname == null) {
                break missingId;
            }

            id = R.id.recordAudio;
            LinearLayout recordAudio = ViewBindings.findChildViewById(rootView, id);
            if (recordAudio == null) {
                break missingId;
            }

            id = R.id.signature;
            LinearLayout signature = ViewBindings.findChildViewById(rootView, id);
            if (signature == null) {
                break missingId;
            }

            id = R.id.top;
            View top = ViewBindings.findChildViewById(rootView, id);
            if (top == null) {
                break missingId;
            }
            // ViewTitleBinding.bind runs only once top has been found. A missing top is therefore
            // reported through the missingId path with this class's message before any nested
            // lookups run.
            ViewTitleBinding binding_top = ViewTitleBinding.bind(top);

            // The arguments follow the constructor's parameter order exactly, ending with the
            // nested binding instead of the raw top view.
            return new ActivityMineEditBinding((ConstraintLayout) rootView, ageLay, bodyHeight,
                    bodyHome, bodyWeight, career, city, education, emotion, etAge, etBodyHeight,
                    etBodyHome, etBodyWeight, etCareer, etEducation, etEmotion, etMonthly,
                    etNickname, etSign, header, headerCamera, headerLay, headerTip, imagesRv,
                    locationLayout, monthly, nickname, recordAudio, signature, binding_top);
        }
        // getResourceName yields the full package:type/entry form. A missing view is reported as
        // something like package:id/etSign rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
