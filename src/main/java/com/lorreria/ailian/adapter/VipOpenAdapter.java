/*
 * Shows a list of VipCenterBean.ListDTO rows in a RecyclerView, inflating layout_vipopen_item for
 * each holder and filling it in VipOpenVH.bindView. Money values arrive as strings and are shown
 * through BigDecimal with trailing zeros stripped. The optional struck-through price, bonus badge
 * and saving label are hidden when their field is empty. A row click goes with its position to the
 * listener passed to setOnActionClickListener. The adapter keeps the caller's list itself, so
 * later changes to it show once RecyclerView is notified.
 */
package com.lorreria.ailian.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.lorreria.ailian.R;
import com.lorreria.ailian.bean.VipCenterBean;

import java.math.BigDecimal;
import java.util.List;

public class VipOpenAdapter extends RecyclerView.Adapter<VipOpenAdapter.VipOpenVH> {
    /**
     * The caller's list, kept as given; when it is null getItemCount reports zero, so nothing is
     * bound.
     */
    private final List<VipCenterBean.ListDTO> mList;
    private final LayoutInflater mLayoutInflater;
    /**
     * Optional; while it is null, row clicks do nothing.
     */
    private OnActionClickListener mOnActionClickListener;

    public VipOpenAdapter(Context context, List<VipCenterBean.ListDTO> list) {
        mList = list;
        mLayoutInflater = LayoutInflater.from(context);
    }

    public void setOnActionClickListener(OnActionClickListener onActionClickListener) {
        this.mOnActionClickListener = onActionClickListener;
    }

    @NonNull
    @Override
    public VipOpenVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VipOpenVH(mLayoutInflater.inflate(R.layout.layout_vipopen_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull VipOpenVH holder, int position) {
        holder.bindView(mList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return null == mList ? 0 : mList.size();
    }

    class VipOpenVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final View root;
        private final TextView nameTv;
        private final TextView moneyTv;
        private final TextView original;
        private final CardView giveCv;
        private final TextView giveTv;
        private final TextView coinTv;

        public VipOpenVH(@NonNull View itemView) {
            super(itemView);
            root = itemView;
            nameTv = root.findViewById(R.id.nameTv);
            moneyTv = root.findViewById(R.id.moneyTv);
            original = root.findViewById(R.id.original);
            // Set once per holder because holders are reused; every binding then shows this view
            // with a line through it.
            original.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            giveCv = root.findViewById(R.id.giveCv);
            giveTv = root.findViewById(R.id.giveTv);
            coinTv = root.findViewById(R.id.coinTv);
        }

        public void bindView(VipCenterBean.ListDTO dto, int pos) {
            // TextUtils.equals accepts null, so a null check value leaves the row unselected
            // instead of throwing.
            root.setSelected(TextUtils.equals(dto.getCheck(), "1"));
            nameTv.setText(dto.getName());
            // coin_money must be a numeric string, because null or non-numeric text throws here.
            // For example "30.00" becomes "30" and "1.50" becomes "1.5". toPlainString keeps "100"
            // from showing as 1E+2 after stripping.
            moneyTv.setText(new BigDecimal(dto.getCoin_money()).stripTrailingZeros().toPlainString());
            // Visibility is set on every bind because a recycled holder may still show a value
            // from the previous row. A row without the field must hide it explicitly.
            original.setVisibility(TextUtils.isEmpty(dto.getYuan_coin_money()) ? View.GONE : View.VISIBLE);
            if (!TextUtils.isEmpty(dto.getYuan_coin_money())) {
                original.setText(new BigDecimal(dto.getYuan_coin_money()).stripTrailingZeros().toPlainString());
            }
            giveCv.setVisibility(TextUtils.isEmpty(dto.getGive_coin()) ? View.GONE : View.VISIBLE);
            if (!TextUtils.isEmpty(dto.getGive_coin())) {
                // For example give_coin "50.0" is shown as "送50金币".
                giveTv.setText(String.format("送%s金币", new BigDecimal(dto.getGive_coin()).stripTrailingZeros().toPlainString()));
            }
            coinTv.setVisibility(TextUtils.isEmpty(dto.getSheng_coin()) ? View.GONE : View.VISIBLE);
            if (!TextUtils.isEmpty(dto.getSheng_coin())) {
                // For example sheng_coin "10.00" is shown as "立省10元".
                coinTv.setText(String.format("立省%s元", new BigDecimal(dto.getSheng_coin()).stripTrailingZeros().toPlainString()));
            }
            // The click handler is replaced on each bind and captures pos as it was at bind time,
            // not as a live adapter position.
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
     * Receives the clicked row view and the position that row had when it was last bound.
     */
    public interface OnActionClickListener {
        void onItemClick(View view, int pos);
    }
}
