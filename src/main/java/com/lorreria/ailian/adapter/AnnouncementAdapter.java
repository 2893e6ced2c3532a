/*
 * Feeds gift-announcement records into a Banner carousel: the banner library calls onCreateHolder
 * to inflate the vertical item layout and onBindView to fill it for each page. Each holder looks
 * up its five views once, so binding only sets texts and starts an avatar load.
 */
package com.lorreria.ailian.adapter;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lorreria.ailian.R;
import com.lorreria.ailian.bean.GiftBannerBean;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;

/**
 * 首页礼物公告栏
 */

public class AnnouncementAdapter extends BannerAdapter<GiftBannerBean, AnnouncementAdapter.AnnouncementHolder> {

    public AnnouncementAdapter(List<GiftBannerBean> datas) {
        super(datas);
    }

    @Override
    public AnnouncementHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new AnnouncementHolder(BannerUtils.getView(parent, R.layout.item_home_top_banner_vertical_layout));
    }

    static class AnnouncementHolder extends RecyclerView.ViewHolder {
        public TextView user_name, to_user_name, gift_number, gift_txt;
        private final ImageView item_img;

        public AnnouncementHolder(View view) {
            super(view);
            user_name = view.findViewById(R.id.user_name);
            to_user_name = view.findViewById(R.id.to_user_name);
            gift_number = view.findViewById(R.id.gift_number);
            gift_txt = view.findViewById(R.id.gift_txt);
            item_img = view.findViewById(R.id.item_img);
        }
    }


    @Override
    public void onBindView(AnnouncementHolder holder, GiftBannerBean data, int position, int size) {
        // Glide loads the avatar as a bitmap, shows a gray fill until it arrives, and crops it to
        // fill the view; loading into the same ImageView replaces any earlier request from a
        // recycled holder.
        Glide.with(holder.item_img).asBitmap().load(data.getUser_avatar()).placeholder(new ColorDrawable(Color.GRAY)).centerCrop().into(holder.item_img);
        holder.user_name.setText(data.getUser_nickname());
        holder.to_user_name.setText(data.getTo_nickname());
        // The count gets the unit "个" appended, so a num of 3 shows "3个".
        holder.gift_number.setText(data.getNum() + "个");
        holder.gift_txt.setText(data.getName());
    }
}
