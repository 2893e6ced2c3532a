/*
 * Lists cash-out options from ProfitBean.CashValue as selectable tiles. Each tile shows the money
 * amount, the points cost, and an optional instant-arrival tag. The highlighted state comes only
 * from each item's check field when the tile is bound. A tap just reports the position to the
 * listener, so moving the selection needs the check values updated and the adapter refreshed.
 */
package com.lorreria.ailian.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorreria.ailian.R;
import com.lorreria.ailian.bean.ProfitBean;

import java.util.List;

public class ProfitAdapter extends RecyclerView.Adapter<ProfitAdapter.ProfitVH> {

    private final List<ProfitBean.CashValue> mList;
    private final LayoutInflater mLayoutInflater;

    public ProfitAdapter(Context context, List<ProfitBean.CashValue> list) {
        mList = list;
        mLayoutInflater = LayoutInflater.from(context);
    }

    private String mCashRate;

    public void setCashRate(String cashRate) {
        mCashRate = cashRate;
    }

    public void setOnActionClickListener(OnActionClickListener onActionClickListener) {
        mOnActionClickListener = onActionClickListener;
    }

    private OnActionClickListener mOnActionClickListener;


    @NonNull
    @Override
    public ProfitVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ProfitVH(mLayoutInflater.inflate(R.layout.layout_profit_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ProfitVH holder, int position) {
        holder.bindView(mList.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no bind ever indexes into it.
        return mList == null ? 0 : mList.size();
    }

    public interface OnActionClickListener {
        void onItemClick(View view, int position);
    }

    class ProfitVH extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final View root;
        private final TextView tips;
        private final TextView jinbiTv;
        private final TextView jinbi;
        private final TextView reality;


        public ProfitVH(@NonNull View itemView) {
            super(itemView);
            root = itemView;
            tips = root.findViewById(R.id.tips);
            jinbiTv = root.findViewById(R.id.jinbiTv);
            jinbi = root.findViewById(R.id.jinbi);
            reality = root.findViewById(R.id.reality);

        }

        public void bindView(ProfitBean.CashValue cashvalue, int position) {

            // A type of "2" shows the "秒到账" tag. The tag is hidden explicitly otherwise, so a
            // recycled tile does not keep it.
            if (cashvalue.getType().equals("2")) {
                tips.setVisibility(View.VISIBLE);
                tips.setText("秒到账");
            } else {
                tips.setVisibility(View.GONE);
            }

            jinbiTv.setText(cashvalue.getReal_money());
            // The points cost gets a "积分" suffix. For example, a value of "100" shows "100积分".
            reality.setText(String.format("%s积分", cashvalue.getValue()));

            // A check value of "1" puts the tile in the selected view state. Null or any other
            // value leaves it unselected.
            root.setSelected(TextUtils.equals(cashvalue.getCheck(), "1"));

            // The lambda captures the bound position and checks for the listener at click time.
            root.setOnClickListener(v -> {
                if (mOnActionClickListener != null)
                    mOnActionClickListener.onItemClick(v, position);
            });
        }

        @Override
        public void onClick(View v) {

        }
    }
}
