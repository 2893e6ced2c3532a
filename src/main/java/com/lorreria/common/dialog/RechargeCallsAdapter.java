/*
 * An adapter shows recharge packages as rows of coin amount, price and an optional first-charge
 * bonus, and reports taps by position to an outside listener. It keeps no selection state of its
 * own. Each row's selected state mirrors its bean's check flag, so the owner of the list must
 * update the beans and notify the adapter to move the highlight.
 */
package com.lorreria.common.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorreria.common.R;
import com.lorreria.common.bean.RechargeBean;
import com.lorreria.common.utils.Logger;

import java.util.List;

public class RechargeCallsAdapter extends RecyclerView.Adapter<RechargeCallsAdapter.RechargeVH> {

    /**
     * The list is held by reference, so changes made by the caller appear after the matching
     * notify call, and a null list shows zero rows.
     */
    private final List<RechargeBean> mList;

    private OnActionClickListener mOnActionClickListener;
    private final LayoutInflater mLayoutInflater;

    public RechargeCallsAdapter(Context context, List<RechargeBean> list) {
        mList = list;
        mLayoutInflater = LayoutInflater.from(context);
    }

    public void setOnActionClickListener(OnActionClickListener callback) {
        mOnActionClickListener = callback;
    }

    @NonNull
    @Override
    public RechargeVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.layout_recharge_calls_item, parent, false);
        RechargeVH holder = new RechargeVH(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RechargeVH holder, int position) {
        holder.bindView(mList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    class RechargeVH extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final View root;
        private final TextView give;
        private final TextView jinbi;
        private final TextView money;

        public RechargeVH(@NonNull View itemView) {
            super(itemView);
            root = itemView;
            give = itemView.findViewById(R.id.give);
            jinbi = itemView.findViewById(R.id.jinbi);
            money = itemView.findViewById(R.id.money);
        }

        public void bindView(RechargeBean data, int position) {
            Logger.e("", "FirstCharge: " + data.getFirstCharge());
            // A row is selected only when check is exactly "1". TextUtils.equals accepts null, so
            // a missing flag leaves the row unselected.
            root.setSelected(TextUtils.equals(data.getCheck(), "1"));
            // The badge is shown only when firstCharge is "1", but its text is filled in either
            // way.
            give.setVisibility(TextUtils.equals(data.getFirstCharge(), "1") ? View.VISIBLE : View.GONE);
            // A give value of "100" renders as 首充送100金币.
            give.setText(String.format("首充送%s金币", data.getGive()));
            jinbi.setText(data.getCoin());
            // A money value of "6" renders as ￥6.
            money.setText(String.format("￥%s", data.getMoney()));
            // The position is captured at bind time. The listener here, not the onClick method
            // below, is what handles row taps.
            root.setOnClickListener(v -> {
                if (mOnActionClickListener != null) {
                    mOnActionClickListener.onItemClick(v, position);
                }
            });
        }

        @Override
        public void onClick(View v) {

        }
    }

    public interface OnActionClickListener {
        void onItemClick(View v, int position);
    }

}
