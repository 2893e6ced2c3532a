/*
 * Shows notifications about dynamics, one row per DynamicMsgBean. Each row has the sender's avatar
 * and nickname from ext's from_uid_info, the message content, an absolute timestamp, and either
 * the dynamic's thumbnail or its title. Row taps go to the OnActionClickListener with the position
 * from bind time.
 */
package com.lorreria.ailian.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lorreria.ailian.R;
import com.lorreria.ailian.bean.DynamicMsgBean;

import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Locale;

/**动态消息adapter
 */
public class DongTaiMsgAdapter extends RecyclerView.Adapter<DongTaiMsgAdapter.DongTaiMsgVH> {
    private Context mContext;
    private final List<DynamicMsgBean> mList;
    private final LayoutInflater mLayoutInflater;
    /**
     * Optional; checked for null on each tap.
     */
    private OnActionClickListener mOnActionClickListener;

    public void setOnActionClickListener(OnActionClickListener onActionClickListener) {
        mOnActionClickListener = onActionClickListener;
    }

    public interface OnActionClickListener {
        //消息item点击事件
        void onItemClick(View v,int position);
    }

    public DongTaiMsgAdapter(Context context, List<DynamicMsgBean> list) {
        mContext = context;
        mList = list;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public DongTaiMsgVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DongTaiMsgVH(mLayoutInflater.inflate(R.layout.layout_dongtai_msg_item,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull DongTaiMsgVH holder, int position) {
        holder.bindView(mList.get(position),position);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return mList == null ? 0 : mList.size();
    }

    class DongTaiMsgVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final View root;
        private final ImageView iv;
        private final TextView tv;
        private final TextView timeTv;
        private final TextView typeTv;
        private final ImageView thumIv;
        private final TextView thumTv;
        /**
         * Built once per holder and reused on every bind. For example, addtime "0" prints as
         * "1970-01-01 08:00:00".
         */
        private final DateTimeFormatter pattern;

        public DongTaiMsgVH(@NonNull View itemView) {
            super(itemView);
            root = itemView;
            iv = root.findViewById(R.id.iv);
            tv = root.findViewById(R.id.tv);
            typeTv = root.findViewById(R.id.typeTv);
            timeTv = root.findViewById(R.id.timeTv);
            thumIv = root.findViewById(R.id.thumIv);
            thumTv = root.findViewById(R.id.thumTv);
            pattern = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        }

        public void bindView(DynamicMsgBean dynamicMsgBean, int position) {
            // Replaced on every bind so the captured position matches the current item.
            root.setOnClickListener(v->{
                if (mOnActionClickListener != null)
                    mOnActionClickListener.onItemClick(v,position);
            });

            // bindView reads getExt() and its from_uid_info and dynamic_info with no checks, so
            // each of them must be non-null.
            Glide.with(iv).asBitmap().load(dynamicMsgBean.getExt().getFrom_uid_info().getAvatar())
                    .placeholder(new ColorDrawable(Color.GRAY))
                    .override(100, 100)
                    .centerCrop().into(iv);

            tv.setText(dynamicMsgBean.getExt().getFrom_uid_info().getUser_nickname());
            typeTv.setText(dynamicMsgBean.getContent());
            // addtime is epoch seconds at UTC+8. An empty value means now, and a non-numeric value
            // makes parseLong throw.
            LocalDateTime parse = TextUtils.isEmpty(dynamicMsgBean.getAddtime()) ? LocalDateTime.now() : LocalDateTime.ofEpochSecond(Long.parseLong(dynamicMsgBean.getAddtime()), 0, ZoneOffset.ofHours(8));
            timeTv.setText(pattern.format(parse));

            // Each branch sets both visibilities, because a recycled holder may come from the
            // other case.
            if (TextUtils.isEmpty(dynamicMsgBean.getExt().getDynamic_info().getThumb())){//没有图片，只有文字
                thumIv.setVisibility(View.GONE);
                thumTv.setVisibility(View.VISIBLE);
                thumTv.setText(dynamicMsgBean.getExt().getDynamic_info().getTitle());
            }else {//只显示图片
                thumIv.setVisibility(View.VISIBLE);
                thumTv.setVisibility(View.GONE);
                // The thumbnail is decoded at 100x100, the same as the avatar.
                Glide.with(thumIv).asBitmap().load(dynamicMsgBean.getExt().getDynamic_info().getThumb())
                        .placeholder(new ColorDrawable(Color.GRAY))
                        .override(100, 100)
                        .centerCrop().into(thumIv);
            }
        }

        @Override
        public void onClick(View v) {

        }
    }
}
