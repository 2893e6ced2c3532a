/*
 * Shows HomeBean.User entries as cards with an avatar, a nickname, a signature, a colored age
 * label and status badges. A tap on a card is forwarded to a single listener with the position
 * from the latest bind. This list has one callback, and there is no chat button or photo strip.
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
import com.lorreria.ailian.bean.HomeBean;

import java.util.List;

public class HomePageNvAdapter extends RecyclerView.Adapter<HomePageNvAdapter.HomePageNvVH> {

    private final List<HomeBean.User> mList;
    private final LayoutInflater mLayoutInflater;

    public HomePageNvAdapter(Context context, List<HomeBean.User> list) {
        mList = list;
        mLayoutInflater = LayoutInflater.from(context);
    }

    public void setOnActionClickListener(OnActionClickListener onActionClickListener) {
        mOnActionClickListener = onActionClickListener;
    }

    private OnActionClickListener mOnActionClickListener;

    @NonNull
    @Override
    public HomePageNvVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HomePageNvVH(mLayoutInflater.inflate(R.layout.layout_home_page_nv_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull HomePageNvVH holder, int position) {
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

    class HomePageNvVH extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final View itemZr;
        private final View root;
        private final ImageView itemIv;
        private final TextView tv;
        private final TextView tv2;
        private final ImageView sexIv;
        private final TextView age;
        private final View online;
        private final View vipIv;

        public HomePageNvVH(@NonNull View itemView) {
            super(itemView);
            root = itemView;
            itemZr = root.findViewById(R.id.item_zr);
            itemIv = root.findViewById(R.id.item_iv);
            tv = root.findViewById(R.id.item_tv);
            sexIv = root.findViewById(R.id.sexIv);
            age = root.findViewById(R.id.item_tv1);
            tv2 = root.findViewById(R.id.item_tv2);
            online = root.findViewById(R.id.item_line);
            vipIv = root.findViewById(R.id.item_vip);
        }

        public void bindView(HomeBean.User user, int position) {

            // The lambda captures the bound position and checks for the listener at click time, so
            // a listener set after binding still receives taps.
            root.setOnClickListener(v -> {
                if (mOnActionClickListener != null) mOnActionClickListener.onItemClick(v, position);
            });
            // Loads the avatar as a 300x300 center-cropped bitmap over a grey placeholder.
            Glide.with(itemIv)
                    .asBitmap()
                    .load(user.getAvatar())
                    .placeholder(new ColorDrawable(Color.GRAY))
                    .override(300, 300)
                    .centerCrop()
                    .into(itemIv);
            tv.setText(user.getUserNickname());
            // An is_vip value of "1" turns the nickname red and, further down, shows the VIP
            // badge.
            tv.setTextColor(Color.parseColor(TextUtils.equals(user.getIs_vip(), "1") ? "#F72222" : "#333333"));
            tv2.setText(user.getSignature());
            // The online indicator is shown only when online is "0". Otherwise it is removed from
            // the layout, not swapped for another icon.
            online.setVisibility(TextUtils.equals(user.getOnline(), "0") ? View.VISIBLE : View.GONE);
            itemZr.setVisibility(TextUtils.equals(user.getReal_face_status(), "2") ? View.VISIBLE : View.GONE);
            vipIv.setVisibility(TextUtils.equals(user.getIs_vip(), "1") ? View.VISIBLE : View.GONE);

            // TextUtils.isEmpty treats both null and "" as empty, so a missing age is shown as
            // "0岁".
            age.setText(String.format("%s岁", !TextUtils.isEmpty(user.getAge()) ? user.getAge() : "0"));

            // A sex of "2" tints the sex icon and the age text pink. Any other value, including
            // null, tints both blue, because TextUtils.equals is null-safe.
            if (TextUtils.equals(user.getSex(), "2")) {
                sexIv.setColorFilter(Color.parseColor("#FC3CA4"));
                age.setTextColor(Color.parseColor("#FC3CA4"));
            } else {
                sexIv.setColorFilter(Color.parseColor("#5552FF"));
                age.setTextColor(Color.parseColor("#5552FF"));

            }
        }


        @Override
        public void onClick(View v) {

        }
    }
}
