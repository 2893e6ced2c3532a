/*
 * Shows every string in the list as a clickable, 100x100, center-cropped thumbnail loaded by
 * Glide. Entries are passed to Glide exactly as given, with no host prefix, so the list must
 * already hold loadable paths or URLs. The list is kept by reference, a null list yields no tiles,
 * and taps forward the bound position to one optional listener.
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

import java.util.List;

public class UserAlbumAdapter extends RecyclerView.Adapter<UserAlbumAdapter.AlbumVH> {

    private final List<String> mList;
    private final LayoutInflater mLayoutInflater;
    private final boolean showMask;
    private OnActionClickListener mOnActionClickListener;

    public UserAlbumAdapter(@NonNull Context context, List<String> list) {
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
        return new AlbumVH(mLayoutInflater.inflate(R.layout.layout_user_dongtai_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AlbumVH holder, int position) {
        holder.bindView(mList.get(position), position);
    }

    @Override
    public int getItemCount() {
        // There is no cap here: every path in the list gets its own tile.
        return null == mList ? 0 : mList.size();
    }

    class AlbumVH extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final ImageView iv;
        private final View mask;

        public AlbumVH(View inflate) {
            super(inflate);
            iv = inflate.findViewById(R.id.iv);
            mask = inflate.findViewById(R.id.mask);
        }


        public void bindView(String bigThumb, int position) {
            // A null entry becomes an empty string, so Glide always receives a non-null model. The
            // gray placeholder shows while the image loads.
            Glide.with(iv).asBitmap().load(bigThumb == null ? "" : bigThumb).placeholder(new ColorDrawable(Color.GRAY)).override(100, 100).centerCrop().into(iv);
            // The handler is on the image rather than the root, so only taps on the image report a
            // click. It is replaced on every bind.
            iv.setOnClickListener(view -> {
                if (mOnActionClickListener != null) {
                    mOnActionClickListener.onItemClick(view, position);
                }
            });
        }

        @Override
        public void onClick(View v) {

        }
    }

    /**
     * Receives the tapped image view and the position it was bound at.
     */
    public interface OnActionClickListener {
        void onItemClick(View v, int position);
    }
}
