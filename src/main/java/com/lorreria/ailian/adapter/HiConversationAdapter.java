/*
 * Lists recent IM conversations from a list of RecentContact objects. The holder fills the avatar
 * and name from IMKitClient's profile for the contact id, plus the last message text, its relative
 * time and an unread badge. The row click listener is set in the adapter, since the static holder
 * has no access to the adapter's listener field. Taps report the position from bind time.
 */
package com.lorreria.ailian.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.yunxin.kit.corekit.im.IMKitClient;
import com.netease.yunxin.kit.corekit.im.model.UserInfo;
import com.lorreria.ailian.R;
import com.lorreria.common.utils.DateCal;

import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.List;

public class HiConversationAdapter extends RecyclerView.Adapter<HiConversationAdapter.HiConversationViewHolder> {
    private Context mContext;
    /**
     * The caller's list is kept by reference, so the adapter reads whatever it holds at bind time.
     */
    private List<RecentContact> recentContacts;
    private LayoutInflater mLayoutInflater;
    private OnActionClickListener mOnActionClickListener;

    public interface OnActionClickListener {
        void onItemClick(View v, int position);
    }

    public HiConversationAdapter(Context context, List<RecentContact> recentContacts) {
        this.mContext = context;
        this.recentContacts = recentContacts;
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    public void setOnActionClickListener(OnActionClickListener onActionClickListener) {
        this.mOnActionClickListener = onActionClickListener;
    }

    @Override
    public HiConversationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HiConversationViewHolder(mLayoutInflater.inflate(R.layout.layout_message_item,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull HiConversationViewHolder holder, int position) {
        holder.bindView(recentContacts.get(position),position);
        // Replaced on each bind so the captured position matches the row's current contact.
        holder.itemView.setOnClickListener(v -> {
            if (mOnActionClickListener != null) {
                mOnActionClickListener.onItemClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return recentContacts == null ? 0 : recentContacts.size();
    }

    static class HiConversationViewHolder extends RecyclerView.ViewHolder{
        private final ImageView iv;
        private final TextView num;
        private final TextView type;
        private final TextView timeTv;
        private final TextView subTv;

        public HiConversationViewHolder(@NonNull View itemView) {
            super(itemView);
            iv = itemView.findViewById(R.id.iv);
            num = itemView.findViewById(R.id.num);
            type = itemView.findViewById(R.id.type);
            subTv = itemView.findViewById(R.id.subTv);
            timeTv = itemView.findViewById(R.id.timeTv);
        }

        /**
         * Name and avatar come from the IM's profile of the contact; the time is the last
         * message's, at UTC+8 like the other message rows.
         */
        public void bindView(RecentContact recentContact, int position) {
            UserInfo userInfo = IMKitClient.getUserInfo(recentContact.getContactId());
            Glide.with(iv)
                    .load(userInfo.getAvatar())
                    .placeholder(new ColorDrawable(Color.GRAY))
                    .centerCrop()
                    .into(iv);
            type.setText(userInfo.getUserInfoName());
            subTv.setText(recentContact.getContent());
            // getTime is in milliseconds and is divided down to whole seconds; for example, 1500
            // ms becomes 1 s and the fraction is dropped.
            timeTv.setText(DateCal.dateCompareNow(LocalDateTime.ofEpochSecond(recentContact.getTime() / 1000, 0, ZoneOffset.ofHours(8))));
            // The badge is hidden at zero unread, but its text is set either way; for example, 3
            // unread shows "3".
            num.setVisibility(recentContact.getUnreadCount() > 0 ? View.VISIBLE : View.GONE);
            num.setText(String.valueOf(recentContact.getUnreadCount()));
        }
    }
}
