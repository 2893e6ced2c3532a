/*
 * Wraps the dialog_dongtai_release layout, a LinearLayout root with four CardView children and one
 * RelativeLayout child, as final typed fields. inflate loads the layout and passes its root to
 * bind. bind finds the five views by id in the order applause, boyfriend, cancel, girlfriend,
 * release. It builds the instance only if none is missing; otherwise it throws with the name of
 * the first absent id.
 */
package com.lorreria.ailian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreria.ailian.R;

/**
 * DialogDongtaiReleaseBinding: ViewBinding for dialog_dongtai_release.xml.
 */
public final class DialogDongtaiReleaseBinding implements ViewBinding {
    /**
     * Private and typed LinearLayout. bind's cast makes a layout with any other root class fail
     * with a ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final CardView applause;
    @NonNull
    public final CardView boyfriend;
    @NonNull
    public final CardView cancel;
    @NonNull
    public final CardView girlfriend;
    /**
     * The only child that is not a CardView, so the release id must resolve to a RelativeLayout or
     * a subclass.
     */
    @NonNull
    public final RelativeLayout release;

    private DialogDongtaiReleaseBinding(@NonNull LinearLayout rootView,
            @NonNull CardView applause,
            @NonNull CardView boyfriend,
            @NonNull CardView cancel,
            @NonNull CardView girlfriend,
            @NonNull RelativeLayout release) {
        this.rootView = rootView;
        this.applause = applause;
        this.boyfriend = boyfriend;
        this.cancel = cancel;
        this.girlfriend = girlfriend;
        this.release = release;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogDongtaiReleaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogDongtaiReleaseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating unattached keeps the returned view as the layout root. Setting attachToParent
        // to true requires a non-null parent for the addView below.
        View root = inflater.inflate(R.layout.dialog_dongtai_release, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogDongtaiReleaseBinding bind(@NonNull View rootView) {
        int id;
        // A break leaves id at the failed lookup. For example, if girlfriend and release were both
        // absent, only girlfriend is named because it is checked first.
        missingId: {
            id = R.id.applause;
            CardView applause = ViewBindings.findChildViewById(rootView, id);
            if (applause == null) {
                break missingId;
            }

            id = R.id.boyfriend;
            CardView boyfriend = ViewBindings.findChildViewById(rootView, id);
            if (boyfriend == null) {
                break missingId;
            }

            id = R.id.cancel;
            CardView cancel = ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) {
                break missingId;
            }

            id = R.id.girlfriend;
            CardView girlfriend = ViewBindings.findChildViewById(rootView, id);
            if (girlfriend == null) {
                break missingId;
            }

            id = R.id.release;
            RelativeLayout release = ViewBindings.findChildViewById(rootView, id);
            if (release == null) {
                break missingId;
            }

            return new DialogDongtaiReleaseBinding((LinearLayout) rootView, applause, boyfriend, cancel,
                    girlfriend, release);
        }
        // Converts the int id into its resource name so the exception message identifies the
        // missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
