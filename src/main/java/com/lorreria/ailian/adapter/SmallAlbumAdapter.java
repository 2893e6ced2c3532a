/*
 * Shows at most the first three dynamics of a user as small thumbnail tiles. When the list holds
 * more than three, the last visible tile gets a mask. showMask is fixed in the constructor from
 * the list size, getItemCount caps the tiles at three, and bindView uses both to decide the mask.
 * Thumbnail taps forward the bound position to one optional listener.
 */
package com.lorreria.ailian.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lorreria.ailian.R;
import com.lorreria.ailian.bean.HomeBean;

import java.util.List;

public class SmallAlbumAdapter extends RecyclerView.Adapter<SmallAlbumAdapter.AlbumVH> {

    private final List<HomeBean.User.Dynamic> mList;
    private final LayoutInflater mLayoutInflater;
    /**
     * Computed once from the list passed to the constructor. A later change in the list's size
     * does not update it.
     */
    private final boolean showMask;
    private OnActionClickListener mOnActionClickListener;

    public SmallAlbumAdapter(@NonNull Context context, List<HomeBean.User.Dynamic> list) {
        showMask = list != null && list.size() > 3;
        mList = list;
        mLayoutInflater = LayoutInflater.from(context);
    }

    public void setOnActionClickListener(OnActionClickListener onActionClickListener) {
        mOnActionClickListener = onActionClickListener;
    }

    @NonNull
    @Override
    public AlbumVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AlbumVH(mLayoutInflater.inflate(R.layout.layout_small_album_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AlbumVH holder, int position) {
        holder.bindView(mList.get(position), position);
    }

    @Override
    public int getItemCount() {
        // No more than three tiles, whatever the list length. A null list gives zero.
        return null == mList ? 0 : Math.min(3, mList.size());
    }

    class AlbumVH extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final ImageView iv;
        private final View mask;

        public AlbumVH(View inflate) {
            super(inflate);
            iv = inflate.findViewById(R.id.iv);
            mask = inflate.findViewById(R.id.mask);
        }


        public void bindView(HomeBean.User.Dynamic dynamic, int position) {
            // A null thumb is replaced by an empty string, so Glide always receives a non-null
            // model.
            Glide.with(iv).asBitmap().load(dynamic.getThumb() == null ? "" : dynamic.getThumb()).placeholder(new ColorDrawable(Color.GRAY)).override(100, 100).centerCrop().into(iv);
            iv.setOnClickListener(view -> {
                if (mOnActionClickListener != null) {
                    mOnActionClickListener.onItemClick(view, position);
                }
            });
            // For example, 5 dynamics give 3 tiles and only position 2 shows the mask. With
            // exactly 3, the mask stays hidden because showMask is false. Visibility is set on
            // every bind, so a recycled tile drops an old mask.
            mask.setVisibility(showMask && position == getItemCount() - 1 ? View.VISIBLE : View.GONE);
        }

        @Override
        public void onClick(View v) {

        }
    }

    /**
     * Receives thumbnail taps with the image view and its bound position.
     */
    public interface OnActionClickListener {
        void onItemClick(View v, int position);
    }
}
