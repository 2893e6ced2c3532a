/*
 * Base for dialog fragments in which the subclass supplies the layout id, the theme, the
 * cancelable flag and the window settings. onCreateDialog builds a themed Dialog on the host
 * activity and applies these, and onCreateView inflates the layout into mRootView. Subclasses read
 * views through mRootView, so their lookups work only after onCreateView has run.
 */
package com.lorreria.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.lorreria.common.utils.ClickUtil;

/**
 * 弹窗基类：子类给出布局、样式、能否取消和窗口属性
 */
public abstract class AbsDialogFragment extends DialogFragment {
    protected Context mContext;
    protected View mRootView;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // requireActivity throws if the fragment is not attached. The activity, not the fragment's
        // own context, becomes mContext.
        mContext = requireActivity();
        Dialog dialog = new Dialog(mContext, getDialogStyle());
        // canCancel controls both cancelling with back and cancelling by touching outside.
        setCancelable(canCancel());
        dialog.setCanceledOnTouchOutside(canCancel());
        setWindowAttributes(dialog.getWindow());
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(getLayoutId(), container, false);
        return mRootView;
    }

    protected abstract int getLayoutId();

    protected abstract int getDialogStyle();

    protected abstract boolean canCancel();

    protected abstract void setWindowAttributes(Window window);

    /**
     * Delegates to the shared ClickUtil check, which subclasses use to drop clicks.
     */
    protected boolean canClick() {
        return ClickUtil.canClick();
    }

    /**
     * The generic cast lets callers assign the result to any View subtype. A wrong type fails with
     * ClassCastException where the result is assigned.
     */
    @SuppressWarnings("unchecked")
    protected <T extends View> T findViewById(int id) {
        return (T) mRootView.findViewById(id);
    }
}
