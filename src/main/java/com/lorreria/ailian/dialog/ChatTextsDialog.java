/*
 * Bottom sheet that lists selectable rows in a RecyclerView and has a cancel button. TextAdapter
 * creates one row per list element and forwards a row tap to the dialog through
 * OnActionClickListener. The dialog then reports the row position via DialogCallback.onSelect and
 * dismisses. The cancel button reports onCancel and also dismisses.
 */
package com.lorreria.ailian.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorreria.ailian.R;
import com.lorreria.common.dialog.AbsDialogFragment;

import java.util.List;

public class ChatTextsDialog extends AbsDialogFragment implements View.OnClickListener{

    public interface DialogCallback {
        void onSelect(View view, int position);
        void onCancel();
    }

    private DialogCallback mCallback;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_chat_texts;
    }

    @Override
    protected int getDialogStyle() {
        return com.lorreria.common.R.style.Dialog;
    }

    public void setDialogCallback(DialogCallback callback) {
        this.mCallback = callback;
    }

    @Override
    protected void setWindowAttributes(Window window) {
        window.setWindowAnimations(com.lorreria.common.R.style.BottomToTopAnim);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
    }

    /**
     * Bound in onActivityCreated, because mRootView is only available from then on.
     */
    private RecyclerView recyclerView;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mRootView.findViewById(R.id.cancel).setOnClickListener(this);

        recyclerView = mRootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter receives 19 entries, so the list shows 19 rows with positions 0 to 18. The
        // position passed to onSelect is what tells rows apart.
        TextAdapter textAdapter = new TextAdapter(mContext, List.of("", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""));
        recyclerView.setAdapter(textAdapter);
        // Setting the listener after setAdapter still works, because each row's click lambda reads
        // mOnActionClickListener when tapped, not when bound.
        textAdapter.setOnActionClickListener((view, position) -> {
            if (mCallback != null) {
                mCallback.onSelect(view, position);
            }
            // Row taps dismiss directly, without the canClick() gate that the cancel button goes
            // through.
            dismiss();
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onClick(View view) {
        if (!canClick()) {
            return;
        }

        int viewId = view.getId();
        if (viewId == R.id.cancel) {
            if (mCallback != null) {
                mCallback.onCancel();
            }
        }
        // Any accepted tap on a registered view closes the sheet, whether or not a callback is
        // set.
        dismiss();
    }

    @Override
    protected boolean canCancel() {
        return true;
    }


    /**
     * Static nested adapter, so it holds no reference to the dialog. The dialog connects to it
     * only through OnActionClickListener.
     */
    public static class TextAdapter extends RecyclerView.Adapter<TextAdapter.TextVH> {

        /**
         * Stored as passed in, without copying, so later changes to the caller's list show up only
         * after a rebind or notify call.
         */
        private final List<Object> mList;
        private final LayoutInflater mLayoutInflater;
        private OnActionClickListener mOnActionClickListener;

        public void setOnActionClickListener(OnActionClickListener onActionClickListener) {
            mOnActionClickListener = onActionClickListener;
        }

        public TextAdapter(Context context, List<Object> list) {
            mList = list;
            mLayoutInflater = LayoutInflater.from(context);
        }

        @NonNull
        @Override
        public TextVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflates with attachToRoot false, so the RecyclerView can attach the row itself.
            return new TextVH(mLayoutInflater.inflate(R.layout.dialog_chat_text_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull TextVH holder, int position) {
            holder.bindView(mList.get(position), position);
        }

        @Override
        public int getItemCount() {
            // A null list yields zero rows instead of throwing.
            return mList == null ? 0 : mList.size();
        }

        class TextVH extends RecyclerView.ViewHolder implements View.OnClickListener {

            private final View root;
            private final TextView tv;

            public TextVH(@NonNull View itemView) {
                super(itemView);
                root = itemView;
                tv = itemView.findViewById(R.id.tv);
            }

            public void bindView(Object object, int position) {
                // Each bind replaces the row's click listener and captures the position this row
                // was bound at. The bound object itself is not read.
                root.setOnClickListener((view) -> {
                    if (mOnActionClickListener != null) {
                        mOnActionClickListener.onItemClick(view, position);
                    }
                });
            }

            @Override
            public void onClick(View view) {

            }
        }

        /**
         * Row-tap listener that receives the tapped view and its adapter position.
         */
        public interface OnActionClickListener {
            void onItemClick(View view, int position);
        }
    }
}
