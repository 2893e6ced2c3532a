/*
 * Shows up to three DynamicBean thumbnails and puts a mask over the third when the list has more
 * than three entries. getItemCount caps the tiles at three. bindView resolves each thumb to a full
 * URL, loads it with Glide and decides the mask from the current list size. Image taps forward the
 * bound position to one optional listener, and a null list gives no tiles.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lorreria.ailian.HttpConst;
import com.lorreria.ailian.R;
import com.lorreria.ailian.bean.DynamicBean;

import java.util.List;

public class UserBigAlbumAdapter extends RecyclerView.Adapter<UserBigAlbumAdapter.AlbumVH> {

    private final List<DynamicBean> mList;
    private final LayoutInflater mLayoutInflater;
    private final boolean showMask;
    private OnActionClickListener mOnActionClickListener;

    public UserBigAlbumAdapter(@NonNull Context context, List<DynamicBean> list) {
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
        return new AlbumVH(mLayoutInflater.inflate(R.layout.layout_user_big_album_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AlbumVH holder, int position) {
        holder.bindView(mList.get(position), position);
    }

    @Override
    public int getItemCount() {
        // At most three tiles; for example, a list of 7 binds only positions 0 to 2.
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


        public void bindView(DynamicBean bean, int position) {
            // A thumb starting with "http" is used as is. Anything else, including an empty thumb,
            // is prefixed with HttpConst.API_QINIU, so a relative key such as "a/b.jpg" becomes
            // API_QINIU followed by that key.
            String path = !TextUtils.isEmpty(bean.getThumb()) && bean.getThumb().startsWith("http") ? bean.getThumb() : HttpConst.API_QINIU + bean.getThumb();
            Glide.with(iv).asBitmap().load(path).placeholder(new ColorDrawable(Color.GRAY)).override(100, 100).centerCrop().into(iv);
            // Reads mList.size() at bind time. With 4 or more entries the tile at position 2 gets
            // the mask; with exactly 3, no tile does. Visibility is set on every bind so a
            // recycled holder drops an old mask.
            mask.setVisibility(mList.size() > 3 && position == getItemCount() - 1 ? View.VISIBLE : View.GONE);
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
     * Receives the tapped image view and its bound position.
     */
    public interface OnActionClickListener {
        void onItemClick(View v, int position);
    }
}
