/*
 * Shows VipCenterBean.Privilege entries as icon, name and description rows in a RecyclerView,
 * inflating layout_vipprivily_item for each holder. Each binding copies the three values into the
 * row's views and sets a click handler that passes the row's position to the listener given
 * through setOnActionClickListener. The adapter keeps the caller's list itself, and a null list
 * shows as empty.
 */
package com.lorreria.ailian.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorreria.ailian.R;
import com.lorreria.ailian.bean.VipCenterBean;

import java.util.List;

public class VipPrivilyAdapter extends RecyclerView.Adapter<VipPrivilyAdapter.VipPrivilyVH> {
    /**
     * Stored as given; it may be null, and then getItemCount returns zero.
     */
    private final List<VipCenterBean.Privilege> mList;
    private final LayoutInflater mLayoutInflater;
    /**
     * Optional; while it is null, clicks on a row are ignored.
     */
    private OnActionClickListener mOnActionClickListener;

    public VipPrivilyAdapter(Context context, List<VipCenterBean.Privilege> list) {
        mList = list;
        mLayoutInflater = LayoutInflater.from(context);
    }

    public void setOnActionClickListener(OnActionClickListener onActionClickListener) {
        this.mOnActionClickListener = onActionClickListener;
    }

    @NonNull
    @Override
    public VipPrivilyVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VipPrivilyVH(mLayoutInflater.inflate(R.layout.layout_vipprivily_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull VipPrivilyVH holder, int position) {
        holder.bindView(mList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return null == mList ? 0 : mList.size();
    }

    class VipPrivilyVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final View root;
        private final ImageView iv;
        private final TextView nameTv;
        private final TextView subTv;

        public VipPrivilyVH(@NonNull View itemView) {
            super(itemView);
            root = itemView;
            iv = root.findViewById(R.id.iv);
            nameTv = root.findViewById(R.id.nameTv);
            subTv = root.findViewById(R.id.subTv);
        }

        public void bindView(VipCenterBean.Privilege privilege, int pos) {
            // getResId is taken as a drawable resource id and passed straight to setImageResource.
            iv.setImageResource(privilege.getResId());
            nameTv.setText(privilege.getName());
            subTv.setText(privilege.getDesc());
            // Rebound on every bind so a recycled holder reports its current row, as positioned at
            // bind time.
            root.setOnClickListener(view -> {
                if (null != mOnActionClickListener) {
                    mOnActionClickListener.onItemClick(view, pos);
                }
            });
        }

        @Override
        public void onClick(View v) {

        }
    }

    /**
     * Callback with the clicked row view and its position at bind time.
     */
    public interface OnActionClickListener {
        void onItemClick(View view, int pos);
    }
}
