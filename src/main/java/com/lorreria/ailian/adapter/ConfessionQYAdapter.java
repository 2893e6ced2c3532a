/*
 * Shows a plain list of strings, one per row in the benefit item layout. The caller's list is held
 * as given, and a null list shows no rows.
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

import java.util.List;

public class ConfessionQYAdapter extends RecyclerView.Adapter<ConfessionQYAdapter.BaseInfoHolder> {
    private List<String> mList;
    private LayoutInflater mLayoutInflater;
    private Context mContext;

    public ConfessionQYAdapter(List<String> list, Context context) {
        this.mList = list;
        this.mLayoutInflater = LayoutInflater.from(context);
        this.mContext = context;
    }

    @NonNull
    @Override
    public ConfessionQYAdapter.BaseInfoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ConfessionQYAdapter.BaseInfoHolder(mLayoutInflater.inflate(R.layout.item_quanyi_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ConfessionQYAdapter.BaseInfoHolder holder, int position) {
        // Each string is shown unchanged as the row text.
        holder.qy_item.setText(mList.get(position));
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * The holder finds its single text view once, so binding only sets its text.
     */
    static class BaseInfoHolder extends RecyclerView.ViewHolder {
        public TextView qy_item;

        public BaseInfoHolder(View view) {
            super(view);
            qy_item = view.findViewById(R.id.qy_item);
        }
    }

}
