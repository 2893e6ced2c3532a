/*
 * Binds a list of BillBean records to rows that show a formatted timestamp and a combined coin
 * amount, one inflated row per list entry. The adapter keeps the caller's list by reference, so
 * the caller must notify the adapter after changing it. A null list shows no rows. Each view
 * holder formats its bean in bindView and sets a row click handler. That handler forwards the
 * bound position to the single optional listener set through setOnActionClickListener.
 */
package com.lorreria.ailian.adapter;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.lorreria.ailian.R;
import com.lorreria.ailian.bean.BillBean;

import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Locale;

public class RechargeDetailAdapter extends RecyclerView.Adapter<RechargeDetailAdapter.RechargeDetailVH> {

    private final List<BillBean> mList;
    private final LayoutInflater mLayoutInflater;
    /**
     * May stay null. Each click handler checks it at click time, so a listener set after binding
     * still receives clicks.
     */
    private OnActionClickListener mOnActionClickListener;

    public RechargeDetailAdapter(@NonNull Context context, List<BillBean> list) {
        mList = list;
        mLayoutInflater = LayoutInflater.from(context);
    }

    public void setOnActionClickListener(OnActionClickListener onItemClickListener) {
        mOnActionClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public RechargeDetailVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RechargeDetailVH(mLayoutInflater.inflate(R.layout.layout_recharge_detail_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RechargeDetailVH holder, int position) {
        // The position is passed on so the holder can hide the separator on the first row and
        // report the position on click.
        holder.bindView(getItem(position), position);
    }

    @Override
    public int getItemCount() {
        return null == mList ? 0 : mList.size();
    }

    private BillBean getItem(int position) {
        return mList.get(position);
    }

    class RechargeDetailVH extends RecyclerView.ViewHolder {

        private final View itemLine;
        private final TextView dateTv, coinTv;
        private final DateTimeFormatter datePattern;
        /**
         * Captured once when the holder is created, so rows with no add time show the holder's
         * creation moment rather than the bind moment.
         */
        private final LocalDateTime now;
        private final View root;

        @RequiresApi(api = Build.VERSION_CODES.N)
        public RechargeDetailVH(@NonNull View itemView) {
            super(itemView);
            this.root = itemView;
            itemLine = itemView.findViewById(R.id.itemLine);
            dateTv = itemView.findViewById(R.id.dateTv);
            coinTv = itemView.findViewById(R.id.coinTv);
            datePattern = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            now = LocalDateTime.now();
        }

        @RequiresApi(api = Build.VERSION_CODES.O)
        public void bindView(BillBean bean, int position) {
            // Only the first row hides its separator line. Every other row sets it visible again,
            // because a recycled holder keeps its previous visibility.
            if (position == 0) {
                itemLine.setVisibility(View.GONE);
            } else {
                itemLine.setVisibility(View.VISIBLE);
            }
            // addtime is read as Unix seconds and shown at a fixed +08:00 offset, whatever the
            // device time zone; for example "0" becomes 1970-01-01 08:00:00. A non-numeric value
            // makes parseLong throw NumberFormatException.
            LocalDateTime localDateTime = TextUtils.isEmpty(bean.getAddtime()) ? now :
                    LocalDateTime.ofEpochSecond(Long.parseLong(bean.getAddtime()), 0, ZoneOffset.ofHours(8));
            String timeStr = datePattern.format(localDateTime);
            dateTv.setText(timeStr);
            // The shown amount is coin plus coin_give; for example "10" and "2.5" display as 12.5.
            // Both strings must parse as floats, or parseFloat throws.
            float coin = Float.parseFloat(bean.getCoin()) + Float.parseFloat(bean.getCoin_give());
            coinTv.setText(String.valueOf(coin));
            // Replaced on every bind, so a recycled row reports the position it was most recently
            // bound to.
            root.setOnClickListener(view -> {
                if (mOnActionClickListener != null) {
                    mOnActionClickListener.onItemClick(view, position);
                }
            });
        }
    }

    /**
     * Receives row taps with the tapped view and the position it was bound at.
     */
    public interface OnActionClickListener {
        void onItemClick(View v, int position);
    }
}
