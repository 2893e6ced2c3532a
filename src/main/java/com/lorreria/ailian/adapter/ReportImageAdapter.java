/*
 * Shows up to nine report image tiles, plus an add tile at the end while there are fewer than nine
 * images. getItemCount and isLast together decide whether the final slot is the add tile, and
 * onBindViewHolder passes null instead of a bean for that slot. Each holder switches between the
 * add view and the image and delete views, and loads images through Glide. Tile clicks, delete
 * clicks and add clicks go to one optional listener.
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

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lorreria.ailian.HttpConst;
import com.lorreria.ailian.R;
import com.lorreria.ailian.bean.ZhaoHuBean;

import java.util.List;

public class ReportImageAdapter extends RecyclerView.Adapter<ReportImageAdapter.ReportImageVH> {
    private final List<ZhaoHuBean> mList;
    private final LayoutInflater mLayoutInflater;
    private OnActionClickListener mOnActionClickListener;

    public ReportImageAdapter(Context context, List<ZhaoHuBean> list) {
        mList = list;
        mLayoutInflater = LayoutInflater.from(context);
    }

    public void setOnActionClickListener(OnActionClickListener onItemClickListener) {
        mOnActionClickListener = onItemClickListener;
    }

    @Override
    public ReportImageVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ReportImageVH(mLayoutInflater.inflate(R.layout.layout_report_image_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ReportImageVH holder, int position) {
        // The add slot has no list entry behind it, so null is passed, and bindView reads the bean
        // only for image slots.
        holder.bindView(isLast(position) ? null : mList.get(position), position);
    }

    @Override
    public int getItemCount() {
        // One extra slot is added for the add tile, capped at nine. For example, 3 images give 4
        // items, 8 give 9, and 9 or more give 9 with no add tile, so only the first nine images
        // can appear.
        return null == mList ? 0 : Math.min(mList.size() + 1, 9);
    }

    private boolean isLast(int position) {
        // True only for the extra slot. With 3 images, position 3 is the add tile; with 9 images
        // the size check fails and position 8 is an image. This is reached only after getItemCount
        // found a non-null list, so mList is not null here.
        return mList.size() < 9 && position == getItemCount() - 1;
    }

    class ReportImageVH extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final ImageView iv;
        private final View delcv, ivcv, pluscv;
        private final View root;

        public ReportImageVH(View inflate) {
            super(inflate);
            this.root = inflate;
            pluscv = inflate.findViewById(R.id.pluscv);
            ivcv = inflate.findViewById(R.id.ivcv);
            iv = inflate.findViewById(R.id.iv);
            delcv = inflate.findViewById(R.id.delcv);
        }


        public void bindView(ZhaoHuBean bean, int position) {
            boolean isLast = isLast(position);
            // All three visibilities are set on every bind, because a recycled holder may have
            // shown the other kind of tile.
            pluscv.setVisibility(isLast ? View.VISIBLE : View.GONE);
            ivcv.setVisibility(isLast ? View.GONE : View.VISIBLE);
            delcv.setVisibility(isLast ? View.GONE : View.VISIBLE);
            if (!isLast) {
                Object object = null;
                // Source order is a set uri, then a file path, then the content string. Content
                // that is empty or does not start with "http" is prefixed with
                // HttpConst.API_QINIU.
                if (bean.getUri() != null) {
                    object = bean.getUri();
                } else if (bean.getFile_path() != null) {
                    object = bean.getFile_path();
                } else if (TextUtils.isEmpty(bean.getContent()) || !bean.getContent().startsWith("http")) {
                    object = HttpConst.API_QINIU + bean.getContent();
                } else {
                    object = bean.getContent();
                }
                Glide.with(iv).asBitmap().load(object).placeholder(new ColorDrawable(Color.GRAY)).override(100, 100).centerCrop().into(iv);
            }
            // This handler is also set on the add tile, so a tap on that tile outside pluscv
            // reports onItemClick with the add slot's position.
            root.setOnClickListener(view -> {
                if (mOnActionClickListener != null) {
                    mOnActionClickListener.onItemClick(view, position);
                }
            });
            pluscv.setOnClickListener(view -> {
                if (mOnActionClickListener != null) {
                    mOnActionClickListener.onPlus();
                }
            });
            delcv.setOnClickListener(view -> {
                if (mOnActionClickListener != null) {
                    mOnActionClickListener.onDelete(view, position);
                }
            });
        }

        @Override
        public void onClick(View v) {

        }
    }

    /**
     * onPlus carries no position because the add tile, when present, is always the last slot.
     */
    public interface OnActionClickListener {
        void onItemClick(View view, int position);

        void onDelete(View view, int position);

        void onPlus();
    }
}
