/*
 * Holds typed references to the views of the dialog_yijian_zhaohu layout, so callers need no
 * findViewById calls of their own. A caller either inflates the layout through one of the two
 * inflate methods, which both end in bind, or passes an already inflated root to bind directly.
 * bind looks up all seventeen child views by id in a fixed order. It calls the private constructor
 * only when every one of them is present, so an instance never holds a null view. The root itself
 * must be a ConstraintLayout, because bind casts it without checking.
 */
package com.lorreria.ailian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreria.ailian.R;

public final class DialogYijianZhaohuBinding implements ViewBinding {
    /**
     * The inflated root stays private and is exposed through getRoot; its static type comes from
     * the cast in bind.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Each public view field is assigned once in the constructor from a lookup that bind has
     * already checked against null, so callers can use these fields without null checks.
     */
    @NonNull
    public final LinearLayout audio;

    @NonNull
    public final TextView audioTv;

    @NonNull
    public final LinearLayout bottom;

    @NonNull
    public final LinearLayout center;

    @NonNull
    public final ImageView close;

    @NonNull
    public final LinearLayout empty;

    @NonNull
    public final TextView emptyTv;

    @NonNull
    public final LinearLayout image;

    @NonNull
    public final TextView imageTv;

    @NonNull
    public final TextView jinriyuanfen;

    /**
     * recyclerView and zhaohu are two separate RecyclerView children found under different ids;
     * the layout decides which list is which, not this class.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final CardView recyclerViewCv;

    @NonNull
    public final TextView replace;

    @NonNull
    public final LinearLayout text;

    @NonNull
    public final TextView textTv;

    @NonNull
    public final ConstraintLayout top;

    @NonNull
    public final RecyclerView zhaohu;

    /**
     * The constructor is private, so bind is the only way to build an instance, and the arguments
     * arrive in the same order as the lookups there.
     */
    private DialogYijianZhaohuBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout audio,
                                      @NonNull TextView audioTv, @NonNull LinearLayout bottom, @NonNull LinearLayout center,
                                      @NonNull ImageView close, @NonNull LinearLayout empty, @NonNull TextView emptyTv,
                                      @NonNull LinearLayout image, @NonNull TextView imageTv,
                                      @NonNull TextView jinriyuanfen, @NonNull RecyclerView recyclerView,
                                      @NonNull CardView recyclerViewCv, @NonNull TextView replace,
                                      @NonNull LinearLayout text, @NonNull TextView textTv,
                                      @NonNull ConstraintLayout top, @NonNull RecyclerView zhaohu) {
        this.rootView = rootView;
        this.audio = audio;
        this.audioTv = audioTv;
        this.bottom = bottom;
        this.center = center;
        this.close = close;
        this.empty = empty;
        this.emptyTv = emptyTv;
        this.image = image;
        this.imageTv = imageTv;
        this.jinriyuanfen = jinriyuanfen;
        this.recyclerView = recyclerView;
        this.recyclerViewCv = recyclerViewCv;
        this.replace = replace;
        this.text = text;
        this.textTv = textTv;
        this.top = top;
        this.zhaohu = zhaohu;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same root view that was passed to bind, not a copy.
        return rootView;
    }

    @NonNull
    public static DialogYijianZhaohuBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout_ attributes are not turned into
        // LayoutParams and the caller must set them when adding the root somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogYijianZhaohuBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is passed as false even when attaching, so parent only supplies LayoutParams for
        // the root and the explicit addView below does the attaching; parent is dereferenced
        // there, so it must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_yijian_zhaohu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogYijianZhaohuBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        // A successful pass returns from inside this labeled block, so the code after the block
        // runs only after a break, with id still holding the lookup that failed.
        missingId: {
            // Lookups run in declaration order, so when several views are missing only the first
            // is reported; if both audio and zhaohu are absent, the error names audio.
            id = R.id.audio;
            LinearLayout audio = ViewBindings.findChildViewById(rootView, id);
            if (audio == null) {
                break missingId;
            }

            id = R.id.audioTv;
            TextView audioTv = ViewBindings.findChildViewById(rootView, id);
            if (audioTv == null) {
                break missingId;
            }

            id = R.id.bottom;
            LinearLayout bottom = ViewBindings.findChildViewById(rootView, id);
            if (bottom == null) {
                break missingId;
            }

            id = R.id.center;
            LinearLayout center = ViewBindings.findChildViewById(rootView, id);
            if (center == null) {
                break missingId;
            }

            id = R.id.close;
            ImageView close = ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }

            id = R.id.empty;
            LinearLayout empty = ViewBindings.findChildViewById(rootView, id);
            if (empty == null) {
                break missingId;
            }

            id = R.id.emptyTv;
            TextView emptyTv = ViewBindings.findChildViewById(rootView, id);
            if (emptyTv == null) {
                break missingId;
            }

            id = R.id.image;
            LinearLayout image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.imageTv;
            TextView imageTv = ViewBindings.findChildViewById(rootView, id);
            if (imageTv == null) {
                break missingId;
            }

            id = R.id.jinriyuanfen;
            TextView jinriyuanfen = ViewBindings.findChildViewById(rootView, id);
            if (jinriyuanfen == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.recyclerViewCv;
            CardView recyclerViewCv = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewCv == null) {
                break missingId;
            }

            id = R.id.replace;
            TextView replace = ViewBindings.findChildViewById(rootView, id);
            if (replace == null) {
                break missingId;
            }

            id = R.id.text;
            LinearLayout text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            id = R.id.textTv;
            TextView textTv = ViewBindings.findChildViewById(rootView, id);
            if (textTv == null) {
                break missingId;
            }

            id = R.id.top;
            // top is a nested ConstraintLayout, separate from the root; the generic lookup takes
            // its type from the assignment, so a view of another class under this id throws
            // ClassCastException instead of taking the missing-view path.
            ConstraintLayout top = ViewBindings.findChildViewById(rootView, id);
            if (top == null) {
                break missingId;
            }

            id = R.id.zhaohu;
            RecyclerView zhaohu = ViewBindings.findChildViewById(rootView, id);
            if (zhaohu == null) {
                break missingId;
            }

            // The unchecked cast throws ClassCastException if the layout's root is not a
            // ConstraintLayout, even when every child was found.
            return new DialogYijianZhaohuBinding((ConstraintLayout) rootView, audio, audioTv, bottom, center,
                    close, empty, emptyTv, image, imageTv, jinriyuanfen, recyclerView, recyclerViewCv, replace, text,
                    textTv, top, zhaohu);
        }
        // Reports the full resource name of the first absent view, for example
        // "com.lorreria.ailian:id/close" when close is the first one missing.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here, rather than returning null, makes a broken layout fail at bind time
        // instead of at the first use of a field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
