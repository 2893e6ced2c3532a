/*
 * Shows up to nine profile photos as tiles, followed by a trailing add tile while fewer than nine
 * exist. getItemCount and isLast together decide which row is the add tile. That row is bound with
 * a null item, and the view holder switches between the plus view and the image and delete views.
 * Taps go to onItemClick for the whole tile, onPlus for the plus view, and onDelete for the delete
 * view.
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
import com.lorreria.ailian.bean.UserBean;

import java.util.List;

public class MineEditImageAdapter extends RecyclerView.Adapter<MineEditImageAdapter.MineEditImageVH> {

    private final List<UserBean.PhotosListDTO> mList;
    private final LayoutInflater mLayoutInflater;

    public MineEditImageAdapter(Context context, List<UserBean.PhotosListDTO> list) {
        mList = list;
        mLayoutInflater = LayoutInflater.from(context);
    }

    public void setOnActionClickListener(OnActionClickListener onActionClickListener) {
        mOnActionClickListener = onActionClickListener;
    }

    private OnActionClickListener mOnActionClickListener;

    @NonNull
    @Override
    public MineEditImageVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MineEditImageVH(mLayoutInflater.inflate(R.layout.layout_mine_edit_image_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MineEditImageVH holder, int position) {
        // The add tile is bound with null, so bindView must read isLast before touching the item.
        holder.bindView(isLast(position) ? null : mList.get(position), position);
    }

    @Override
    public int getItemCount() {
        // The count is the number of photos plus one add slot, capped at nine. For example, 3
        // photos give 4 rows, with the add tile at position 3. Nine photos give 9 rows with no add
        // tile, and 12 photos still give 9 rows, so only the first nine are shown.
        return mList == null ? 0 : Math.min(mList.size() + 1, 9);
    }

    private boolean isLast(int position) {
        // The size check matters when there are nine or more photos. The count is then capped at
        // nine and the last row is a real photo. For example, with 9 photos, position 8 is not the
        // add tile because 9 < 9 is false.
        return mList.size() < 9 && position == getItemCount() - 1;
    }

    public interface OnActionClickListener {
        void onItemClick(View view, int position);

        void onPlus();

        void onDelete(View view, int position);
    }

    class MineEditImageVH extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final View root;
        private final View pluscv;
        private final View ivcv;
        private final View delcv;
        private final ImageView iv;

        public MineEditImageVH(@NonNull View itemView) {
            super(itemView);
            root = itemView;
            pluscv = root.findViewById(R.id.pluscv);
            ivcv = root.findViewById(R.id.ivcv);
            iv = root.findViewById(R.id.iv);
            delcv = root.findViewById(R.id.delcv);
        }

        public void bindView(UserBean.PhotosListDTO dto, int position) {
            boolean isLast = isLast(position);
            // The add tile shows only the plus view. A photo tile shows the image and its delete
            // button.
            pluscv.setVisibility(isLast ? View.VISIBLE : View.GONE);
            ivcv.setVisibility(!isLast ? View.VISIBLE : View.GONE);
            delcv.setVisibility(isLast ? View.GONE : View.VISIBLE);

            if (!isLast) {
                // Prefers the local uri, when one is set, over the server thumbnail, so photos
                // picked on the device show before they have a thumbnail. Both are decoded at
                // 100x100.
                Glide.with(iv)
                        .asBitmap()
                        .load(dto.getUri() != null ? dto.getUri() : dto.getThumb())
                        .placeholder(new ColorDrawable(Color.GRAY))
                        .override(100, 100)
                        .centerCrop()
                        .into(iv);
            }
            // The root handler is also set on the add tile. A tap there outside the plus view
            // reports a position equal to the list size, one past the last photo.
            root.setOnClickListener(v -> {
                if (mOnActionClickListener != null)
                    mOnActionClickListener.onItemClick(v, position);
            });
            pluscv.setOnClickListener(v -> {
                if (mOnActionClickListener != null)
                    mOnActionClickListener.onPlus();
            });
            // The delete callback receives the photo's index in the list, which matches its
            // adapter position because the add tile is always last.
            delcv.setOnClickListener(v -> {
                if (mOnActionClickListener != null)
                    mOnActionClickListener.onDelete(v, position);
            });
        }

        @Override
        public void onClick(View v) {

        }
    }
}
