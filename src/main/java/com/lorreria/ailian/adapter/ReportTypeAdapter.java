/*
 * Lists DynamicBean entries as selectable report types, and each row shows the bean's name and a
 * check image. The selected look comes only from each bean's status field, so any change of
 * selection has to update the beans and rebind the rows. Row clicks forward the bound position to
 * one optional listener. A null list shows no rows.
 */
package com.lorreria.ailian.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorreria.ailian.R;
import com.lorreria.ailian.bean.DynamicBean;

import java.util.List;

public class ReportTypeAdapter extends RecyclerView.Adapter<ReportTypeAdapter.ReportTypeVH> {

    private final List<DynamicBean> mList;
    private final LayoutInflater mLayoutInflater;
    private OnActionClickListener mOnActionClickListener;

    public ReportTypeAdapter(@NonNull Context context, List<DynamicBean> list) {
        mList = list;
        mLayoutInflater = LayoutInflater.from(context);
    }

    public void setOnActionClickListener(OnActionClickListener onItemClickListener) {
        mOnActionClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ReportTypeVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ReportTypeVH(mLayoutInflater.inflate(R.layout.layout_report_type_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ReportTypeVH holder, int position) {
        holder.bindView(mList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return null == mList ? 0 : mList.size();
    }

    class ReportTypeVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final TextView tv;
        private final ImageView ck;
        private final View root;

        public ReportTypeVH(View inflate) {
            super(inflate);
            this.root = inflate;
            tv = inflate.findViewById(R.id.tv);
            ck = inflate.findViewById(R.id.ck);
        }


        public void bindView(DynamicBean bean, int position) {
            // Replaced on every bind, so a recycled row reports its latest position. With no
            // listener set, a tap does nothing.
            root.setOnClickListener(view -> {
                if (mOnActionClickListener != null) {
                    mOnActionClickListener.onItemClick(view, position);
                }
            });
            tv.setText(bean.getName());
            // TextUtils.equals accepts null, so a missing status just shows the row unselected.
            // Only the exact string "1" marks the check image as selected.
            ck.setSelected(TextUtils.equals(bean.getStatus(), "1"));
        }

        @Override
        public void onClick(View v) {

        }
    }

    /**
     * Called with the tapped row view and the position it was bound at.
     */
    public interface OnActionClickListener {
        void onItemClick(View v, int position);
    }
}
