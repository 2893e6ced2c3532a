/*
 * Shows a grid of ZhaoHuBean images, each tile with its own delete control, and loads every
 * thumbnail through Glide as a 100x100 center-cropped bitmap. The list is kept by reference, and a
 * null list yields no tiles. bindView picks the image source for each bean. It then sets two click
 * handlers that forward the bound position to one optional listener: one for the whole tile and
 * one for the delete view.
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

public class ReleaseImageAdapter extends RecyclerView.Adapter<ReleaseImageAdapter.ReleaseImageVH> {
    private final List<ZhaoHuBean> mList;
    private final LayoutInflater mLayoutInflater;
    private OnActionClickListener mOnActionClickListener;

    public ReleaseImageAdapter(Context context, List<ZhaoHuBean> list) {
        mList = list;
        mLayoutInflater = LayoutInflater.from(context);
    }

    public void setOnActionClickListener(OnActionClickListener onItemClickListener) {
        mOnActionClickListener = onItemClickListener;
    }

    @Override
    public ReleaseImageAdapter.ReleaseImageVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ReleaseImageVH(mLayoutInflater.inflate(R.layout.layout_release_image_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ReleaseImageAdapter.ReleaseImageVH holder, int position) {
        holder.bindView(mList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return null == mList ? 0 : mList.size();
    }

    class ReleaseImageVH extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final ImageView iv;
        private final View delcv;
        private final View root;

        public ReleaseImageVH(View inflate) {
            super(inflate);
            this.root = inflate;
            iv = inflate.findViewById(R.id.iv);
            delcv = inflate.findViewById(R.id.delcv);
        }


        /**
         * Sources are tried in order: a set uri, then a local file path, then the content string.
         * Content that is empty or does not start with "http" is prefixed with
         * HttpConst.API_QINIU, while content starting with "http" is loaded as given. Glide
         * accepts both a Uri and a String, which is why the variable is typed Object.
         */
        public void bindView(ZhaoHuBean bean, int position) {
            Object object = null;
            if (bean.getUri() != null) {
                object = bean.getUri();
            } else if (bean.getFile_path() != null) {
                object = bean.getFile_path();
            } else if (TextUtils.isEmpty(bean.getContent()) || !bean.getContent().startsWith("http")) {
                object = HttpConst.API_QINIU + bean.getContent();
            } else {
                object = bean.getContent();
            }
            // The gray placeholder shows while the image loads, and override keeps the decoded
            // bitmap at 100x100 pixels.
            Glide.with(iv).asBitmap().load(object).placeholder(new ColorDrawable(Color.GRAY)).override(100, 100).centerCrop().into(iv);
            root.setOnClickListener(view -> {
                if (mOnActionClickListener != null) {
                    mOnActionClickListener.onItemClick(view, position);
                }
            });
            // The delete view has its own handler, so a tap on it reports onDelete instead of the
            // tile's onItemClick.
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
     * onItemClick fires for the tile and onDelete for its delete control. Both receive the
     * position from the tile's latest bind.
     */
    public interface OnActionClickListener {
        void onItemClick(View view, int position);

        void onDelete(View view, int position);
    }
}
