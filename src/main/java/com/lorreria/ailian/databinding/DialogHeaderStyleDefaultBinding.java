/*
 * Binds the dialog_header_style_default layout, a LinearLayout root plus three TextViews with ids
 * dialog_modal_cancel, dialog_modal_ok and dialog_modal_title. inflate passes the inflated root to
 * bind. bind looks the three up in that order and either returns a binding with every field set or
 * throws naming the first id it could not find.
 */
package com.lorreria.ailian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreria.ailian.R;

/**
 * DialogHeaderStyleDefaultBinding: ViewBinding for dialog_header_style_default.xml.
 */
public final class DialogHeaderStyleDefaultBinding implements ViewBinding {
    /**
     * Returned by getRoot as a LinearLayout. The layout root must be that class for bind's cast to
     * succeed.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView dialogModalCancel;
    @NonNull
    public final TextView dialogModalOk;
    @NonNull
    public final TextView dialogModalTitle;

    private DialogHeaderStyleDefaultBinding(@NonNull LinearLayout rootView,
            @NonNull TextView dialogModalCancel,
            @NonNull TextView dialogModalOk,
            @NonNull TextView dialogModalTitle) {
        this.rootView = rootView;
        this.dialogModalCancel = dialogModalCancel;
        this.dialogModalOk = dialogModalOk;
        this.dialogModalTitle = dialogModalTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogHeaderStyleDefaultBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is neither attached nor given parent-derived LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogHeaderStyleDefaultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view as the layout root. parent, when given, only shapes its
        // LayoutParams until the explicit addView.
        View root = inflater.inflate(R.layout.dialog_header_style_default, parent, false);
        // A true attachToParent with a null parent throws at addView before bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogHeaderStyleDefaultBinding bind(@NonNull View rootView) {
        int id;
        // Only the earliest missing id is reported. If dialog_modal_ok and dialog_modal_title were
        // both absent, the message names dialog_modal_ok.
        missingId: {
            id = R.id.dialog_modal_cancel;
            TextView dialogModalCancel = ViewBindings.findChildViewById(rootView, id);
            if (dialogModalCancel == null) {
                break missingId;
            }

            id = R.id.dialog_modal_ok;
            TextView dialogModalOk = ViewBindings.findChildViewById(rootView, id);
            if (dialogModalOk == null) {
                break missingId;
            }

            id = R.id.dialog_modal_title;
            TextView dialogModalTitle = ViewBindings.findChildViewById(rootView, id);
            if (dialogModalTitle == null) {
                break missingId;
            }

            // Arguments follow the constructor order, and all three are TextViews, so swapping two
            // here would still compile but wire the wrong view to each field.
            return new DialogHeaderStyleDefaultBinding((LinearLayout) rootView, dialogModalCancel,
                    dialogModalOk, dialogModalTitle);
        }
        // Reached only after a break, when id is the missing view's id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
