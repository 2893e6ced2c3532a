/*
 * Shows BillBean ledger entries as rounded, shadowed cards. Each card has the note, the creation
 * time with an optional call duration, the amount with its unit, and a description built from the
 * change type text and the other user's nickname. create_time is read as seconds and multiplied by
 * 1000 before formatting. A tap on a card forwards its bound position to the listener.
 */
package com.lorreria.ailian.adapter;

import android.content.Context;
import android.graphics.Outline;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.TimeUtils;
import com.lorreria.ailian.R;
import com.lorreria.ailian.bean.BillBean;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Locale;

public class RechargeBillAdapter extends RecyclerView.Adapter<RechargeBillAdapter.RechargeBillVH> {

    private final List<BillBean> mList;
    private final LayoutInflater mLayoutInflater;

    public RechargeBillAdapter(Context context, List<BillBean> list) {
        mList = list;
        mLayoutInflater = LayoutInflater.from(context);
    }

    public void setOnActionClickListener(OnActionClickListener onActionClickListener) {
        mOnActionClickListener = onActionClickListener;
    }

    private OnActionClickListener mOnActionClickListener;

    @NonNull
    @Override
    public RechargeBillVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RechargeBillVH(mLayoutInflater.inflate(R.layout.layout_recharge_bill_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RechargeBillVH holder, int position) {
        holder.bindView(getItem(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so getItem is never called on it.
        return mList == null ? 0 : mList.size();
    }

    private BillBean getItem(int position) {
        return mList.get(position);
    }

    public interface OnActionClickListener {
        void onItemClick(View view, int position);

    }

    class RechargeBillVH extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final View root;
        private final CardView itemLayout;
        private final TextView dateTv;
        private final View dateLine;
        private final TextView tv;
        private final TextView subTv;
        private final TextView timeTv;
        private final View itemLine;
        private final TextView aidemoli;
        private final DateTimeFormatter datePattern;
        private final DateTimeFormatter timePattern;
        private final LocalDateTime now;

        public RechargeBillVH(@NonNull View itemView) {
            super(itemView);
            root = itemView;
            itemLayout = root.findViewById(R.id.item_layout);
            dateTv = root.findViewById(R.id.dateTv);
            dateLine = root.findViewById(R.id.dateLine);
            tv = root.findViewById(R.id.tv);
            subTv = root.findViewById(R.id.subTv);
            timeTv = root.findViewById(R.id.timeTv);
            itemLine = root.findViewById(R.id.itemLine);
            aidemoli = root.findViewById(R.id.aidemoli);
            datePattern = DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.getDefault());
            timePattern = DateTimeFormatter.ofPattern("HH:mm", Locale.getDefault());
            now = LocalDateTime.now();
        }

        public void bindView(BillBean mBillListDTO, int position) {
            tv.setText(mBillListDTO.getNote());
            if (!mBillListDTO.getCall_duration().equals("")) {
                // create_time is parsed as seconds, so "1700000000" becomes 1700000000000 ms
                // before TimeUtils formats it as "yyyy-MM-dd HH:mm". Long.parseLong throws
                // NumberFormatException on a non-numeric value. A non-empty call_duration is
                // appended after "时长". The else branch shows only the time followed by a space.
                subTv.setText(String.format("%s 时长%s", TimeUtils.millis2String(Long.parseLong(mBillListDTO.getCreate_time()) * 1000, "yyyy-MM-dd HH:mm"), mBillListDTO.getCall_duration()));
            } else {
                subTv.setText(String.format("%s ", TimeUtils.millis2String(Long.parseLong(mBillListDTO.getCreate_time()) * 1000, "yyyy-MM-dd HH:mm")));
            }
            // A fund_type of "2" uses the unit "币", and any other type appends its fund_type_text.
            // For example, change_value "-20" with fund_type "2" shows "-20币".
            timeTv.setText(String.format("%s%s", mBillListDTO.getChange_value(), mBillListDTO.getFund_type().equals("2") ? "币" : mBillListDTO.getFund_type_text()));
            // With a nickname present, the change type text is checked for keywords in this order:
            // 视频, 音频, 礼物, 图文. Video, audio and 图文 entries read "与" plus the nickname. Gift entries
            // read "收到" plus the nickname plus "礼物". Anything else shows the raw type text.
            // Because of the order, text containing both "视频" and "礼物" gets the "与" form.
            if (!mBillListDTO.getTo_user_nickname().equals("")) {

                if (mBillListDTO.getChange_type_text().contains("视频")) {
                    aidemoli.setText(String.format("与%s", mBillListDTO.getTo_user_nickname()));
                } else if (mBillListDTO.getChange_type_text().contains("音频")) {
                    aidemoli.setText(String.format("与%s", mBillListDTO.getTo_user_nickname()));
                } else if (mBillListDTO.getChange_type_text().contains("礼物")) {
                    aidemoli.setText(String.format("收到%s礼物", mBillListDTO.getTo_user_nickname()));
                } else if (mBillListDTO.getChange_type_text().contains("图文")) {
                    aidemoli.setText(String.format("与%s", mBillListDTO.getTo_user_nickname()));
                } else {
                    aidemoli.setText(mBillListDTO.getChange_type_text());
                }
            } else {

                aidemoli.setText(mBillListDTO.getChange_type_text());
            }
            // setElevation takes pixels, so the shadow depth changes with screen density.
            itemLayout.setElevation(20);

            // Clipping to the outline rounds the card's children as well as its shadow. A new
            // provider is installed on every bind.
            itemLayout.setClipToOutline(true);
            itemLayout.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    // The outline is computed from the view's current width and height, so it
                    // follows size changes with a 22 px corner radius. The 0.3 alpha lightens the
                    // cast shadow.
                    if (view == null)
                        return;
                    int curveRadius = 22;//圆角半径
                    outline.setAlpha(0.3f);//阴影透明度
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), curveRadius);
                }
            });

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
