/*
 * Shows photo URLs as image tiles in a RecyclerView, using at most the first four entries of the
 * caller's list. Each tile loads its URL with Glide as a 50dp center-cropped bitmap over a gray
 * placeholder. Tapping a tile reports the view and its position to an optional listener. The
 * adapter keeps the caller's list itself, not a copy, so later changes to that list appear only
 * after the RecyclerView is notified.
 */
package com.netease.yunxin.kit.chatkit.ui.normal.page;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.netease.yunxin.kit.chatkit.ui.R;

import java.util.ArrayList;

public class UserAlbumAdapter extends RecyclerView.Adapter<UserAlbumAdapter.UserAlbumVH> {
    /**
     * May be null; getItemCount then returns 0, so onBindViewHolder never indexes into it.
     */
    private final ArrayList<String> mList;
    private final LayoutInflater mLayoutInflater;
    /**
     * Optional and may be set after tiles are bound, because the click handler reads this field
     * when the tap happens.
     */
    private OnActionClickListener mOnActionClickListener;

    public UserAlbumAdapter(Context context, ArrayList<String> list) {
        this.mList = list;
        mLayoutInflater = LayoutInflater.from(context);
    }

    public void setOnActionClickListener(OnActionClickListener onActionClickListener) {
        this.mOnActionClickListener = onActionClickListener;
    }


    @Override
    public UserAlbumVH onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the item view itself.
        return new UserAlbumVH(mLayoutInflater.inflate(R.layout.rc_layout_user_album_item, parent, false));
    }

    @Override
    public void onBindViewHolder(UserAlbumVH holder, int position) {
        holder.bindView(mList.get(position), position);
    }

    // Shows at most four photos
    @Override
    public int getItemCount() {
        // For example, a list of 6 URLs gives 4, so only positions 0 to 3 are bound; a list of 2
        // gives 2.
        return mList == null ? 0 : Math.min(4,mList.size());
    }

    class UserAlbumVH extends RecyclerView.ViewHolder {
        private final ImageView iv;

        public UserAlbumVH(View itemView) {
            super(itemView);
            iv = itemView.findViewById(R.id.iv);
        }

        public void bindView(String url, int position) {
            // override decodes the image at 50dp in pixels, for example 150 by 150 on a 3x density
            // screen; the gray placeholder shows until the load finishes.
            Glide.with(iv).asBitmap().load(url).placeholder(new ColorDrawable(Color.GRAY)).override(ConvertUtils.dp2px(50), ConvertUtils.dp2px(50)).centerCrop().into(iv);
            // The handler is set again on every bind, so a recycled view reports the position it
            // was last bound to.
            iv.setOnClickListener((v) -> {
                if (mOnActionClickListener != null) {
                    mOnActionClickListener.onItemClick(v, position);
                }
            });
        }
    }


    public interface OnActionClickListener {
        void onItemClick(View v, int position);
    }
}
