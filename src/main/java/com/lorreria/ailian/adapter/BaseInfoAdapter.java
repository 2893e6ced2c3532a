/*
 * Shows key/value pairs as rows, each inflating one layout with a key text and a value text. The
 * adapter keeps the caller's list itself, so changes to it appear only after the caller notifies
 * the adapter.
 */
package com.lorreria.ailian.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorreria.ailian.R;
import com.lorreria.ailian.bean.BaseInfoBean;

import java.util.List;

public class BaseInfoAdapter extends RecyclerView.Adapter<BaseInfoAdapter.BaseInfoHolder> {
    private List<BaseInfoBean> mList;
    private LayoutInflater mLayoutInflater;
    private Context mContext;

    public BaseInfoAdapter(List<BaseInfoBean> list, Context context) {
        this.mList = list;
        this.mLayoutInflater = LayoutInflater.from(context);
        this.mContext = context;
    }

    @NonNull
    @Override
    public BaseInfoAdapter.BaseInfoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is passed so the row's layout params resolve, with attachToRoot false because
        // RecyclerView adds the view itself.
        return new BaseInfoAdapter.BaseInfoHolder(mLayoutInflater.inflate(R.layout.item_base_info_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseInfoAdapter.BaseInfoHolder holder, int position) {
        holder.keyTV.setText(mList.get(position).getKey());
        holder.valueTV.setText(mList.get(position).getValue());
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder is never reached with it.
        return mList == null ? 0 : mList.size();
    }

    static class BaseInfoHolder extends RecyclerView.ViewHolder {
        public TextView keyTV, valueTV;

        public BaseInfoHolder(View view) {
            super(view);
            keyTV = view.findViewById(R.id.keyTV);
            valueTV = view.findViewById(R.id.valueTV);
        }
    }

}
