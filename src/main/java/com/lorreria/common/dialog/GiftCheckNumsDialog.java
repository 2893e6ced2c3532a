/*
 * A small popup pinned to the bottom-right corner lists gift-quantity choices and reports the
 * position of a tapped row to a listener supplied by the caller. setData fills the dialog's own
 * list, and the adapter holds that same list by reference. Data set before onActivityCreated
 * therefore appears once the adapter is built, and later calls refresh it through
 * notifyDataSetChanged. A row tap travels from the view holder to the adapter's listener, and the
 * dialog passes it on to mOnActionClickListener if one is set. Tapping the bottom view dismisses
 * the dialog.
 */
package com.lorreria.common.dialog;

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

import com.lorreria.common.R;
import com.lorreria.common.bean.GiftBean;

import java.util.ArrayList;
import java.util.List;

public class GiftCheckNumsDialog extends AbsDialogFragment {

    /**
     * The list is final and only changed in place, so the adapter created in onActivityCreated
     * sees every later setData result without being rebuilt.
     */
    private final List<GiftBean.GiftCheckBean> checks = new ArrayList<>();
    private CheckNumAdapter adapter;
    private RecyclerView options;
    /**
     * This is read at click time, not when the adapter is built, so setCallback may be called
     * before or after the dialog is shown.
     */
    private CheckNumAdapter.OnActionClickListener mOnActionClickListener;

    public void setCallback(CheckNumAdapter.OnActionClickListener callback) {
        mOnActionClickListener = callback;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_gift_check_nums;
    }

    @Override
    protected int getDialogStyle() {
        return R.style.Dialog;
    }

    // 窗口参数
    @Override
    protected void setWindowAttributes(Window window) {
        window.setWindowAnimations(R.style.BottomToTopAnim);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // 150 dp converted to pixels, so at a density of 2.0 the window is 300 px wide and its
        // height follows the list content.
        layoutParams.width = dp2px(150);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        window.setAttributes(layoutParams);
    }

    /**
     * Rounds to the nearest pixel: 15 dp at density 1.5 is 22.5, plus 0.5 gives 23.0, and the int
     * cast keeps 23. requireContext throws if the fragment is not attached, so this works only
     * while the dialog is attached.
     */
    private int dp2px(float dpValue) {
        final float scale = requireContext().getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        options = mRootView.findViewById(R.id.options);
        // Passing checks itself rather than a copy is what lets setData refresh rows without
        // building a new adapter.
        adapter = new CheckNumAdapter(requireContext(), checks);
        // Relays through the dialog's field so that a callback set or replaced after this point
        // still receives clicks.
        adapter.setOnActionClickListener((v, position) -> {
            if (mOnActionClickListener != null) {
                mOnActionClickListener.onItemClick(v, position);
            }
        });
        options.setLayoutManager(new LinearLayoutManager(requireContext()));
        options.setAdapter(adapter);
        mRootView.findViewById(R.id.bottom).setOnClickListener(v -> {
            dismiss();
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected boolean canCancel() {
        return true;
    }

    /**
     * A null list counts as empty, and clearing first makes each call replace the rows rather than
     * append to them. Before onActivityCreated the adapter is null, so the data is only stored and
     * is shown when the adapter is created.
     */
    public void setData(List<GiftBean.GiftCheckBean> list) {
        checks.clear();
        checks.addAll(list == null ? new ArrayList<>() : list);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public static class CheckNumAdapter extends RecyclerView.Adapter<CheckNumAdapter.CheckNumVH> {

        private final List<GiftBean.GiftCheckBean> mList;

        private OnActionClickListener mOnActionClickListener;
        private final LayoutInflater mLayoutInflater;

        public CheckNumAdapter(Context context, List<GiftBean.GiftCheckBean> list) {
            mList = list;
            mLayoutInflater = LayoutInflater.from(context);
        }

        public void setOnActionClickListener(OnActionClickListener callback) {
            mOnActionClickListener = callback;
        }

        @NonNull
        @Override
        public CheckNumVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = mLayoutInflater.inflate(R.layout.layout_gift_check_item, parent, false);
            CheckNumVH holder = new CheckNumVH(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull CheckNumVH holder, int position) {
            holder.bindView(mList.get(position), position);
        }

        @Override
        public int getItemCount() {
            // A null list reports zero rows, so onBindViewHolder is never reached with nothing to
            // read.
            return mList == null ? 0 : mList.size();
        }

        class CheckNumVH extends RecyclerView.ViewHolder {

            private final View root;
            private final TextView tv;
            private final TextView tv2;

            public CheckNumVH(@NonNull View itemView) {
                super(itemView);
                root = itemView;
                tv = itemView.findViewById(R.id.tv);
                tv2 = itemView.findViewById(R.id.tv2);
            }

            public void bindView(GiftBean.GiftCheckBean data, int position) {
                // The position is captured at bind time, and each rebind replaces the previous
                // click listener on the row.
                root.setOnClickListener(v -> {
                    if (mOnActionClickListener != null) {
                        mOnActionClickListener.onItemClick(v, position);
                    }
                });
                tv.setText(data.getName());
                tv2.setText(data.getMoral());
            }
        }

        public interface OnActionClickListener {
            void onItemClick(View v, int position);
        }
    }

}
