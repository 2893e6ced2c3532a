/*
 * Lists confession options, each a day count with a coin price, as selectable rows. The selected
 * look comes from each bean's isSelected flag and is only drawn here, never changed. A row click
 * is passed with its position to the listener from setOnActionClickListener, which is left to
 * update the flags and refresh the list.
 */
package com.lorreria.ailian.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorreria.ailian.R;
import com.lorreria.ailian.bean.ConfessionConfigBean;

import java.util.List;

public class ConfessionDayAdapter extends RecyclerView.Adapter<ConfessionDayAdapter.BaseInfoHolder> {
    private List<ConfessionConfigBean> mList;
    private LayoutInflater mLayoutInflater;
    private Context mContext;
    /**
     * Optional; while it is null, row clicks do nothing.
     */
    private OnActionClickListener mOnActionClickListener;

    public void setOnActionClickListener(OnActionClickListener onActionClickListener) {
        mOnActionClickListener = onActionClickListener;
    }

    public ConfessionDayAdapter(List<ConfessionConfigBean> list, Context context) {
        this.mList = list;
        this.mLayoutInflater = LayoutInflater.from(context);
        this.mContext = context;
    }

    @NonNull
    @Override
    public ConfessionDayAdapter.BaseInfoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ConfessionDayAdapter.BaseInfoHolder(mLayoutInflater.inflate(R.layout.item_confession_day_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseInfoHolder holder, int position) {
        // A day value of 7 shows "表白7天".
        holder.bbday.setText("表白" + mList.get(position).getDay() + "天");
        holder.bbjinbi.setText("金币x" + mList.get(position).getLove_coin());
        // setSelected switches the row's selected-state drawables.
        holder.confession_day1_layout.setSelected(mList.get(position).isSelected());
        // A new click listener is attached on every bind, replacing the one a recycled holder had,
        // so the position reported is the one from the latest bind.
        holder.confession_day1_layout.setOnClickListener(v -> {
            // Checked at click time, so a listener set after rows are bound still receives their
            // clicks.
            if (mOnActionClickListener != null) {
                mOnActionClickListener.onItemClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public interface OnActionClickListener {
        void onItemClick(View view, int position);
    }

    static class BaseInfoHolder extends RecyclerView.ViewHolder {
        public TextView bbday, bbjinbi;
        private LinearLayout confession_day1_layout;

        public BaseInfoHolder(View view) {
            super(view);
            bbday = view.findViewById(R.id.bbday);
            bbjinbi = view.findViewById(R.id.bbjinbi);
            confession_day1_layout = view.findViewById(R.id.confession_day1_layout);
        }
    }

}
