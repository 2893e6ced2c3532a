/*
 * Backs a customer chat list in which each item's view type is its own position.
 * onCreateViewHolder picks a layout from that position: position 0 gets the other party's left
 * text layout, 1 the right one, the last position the evaluation layout, and anything else the
 * right layout in a base holder. Binding only attaches a click handler that reports the position
 * to the optional listener; the list items themselves are not read.
 */
package com.lorreria.ailian.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorreria.ailian.R;

import java.util.List;

/**
 * 客户对话适配器
 */
public class CustomerAdapter extends RecyclerView.Adapter<CustomerAdapter.CustomerVH> {
    private OnActionClickListener mOnActionClickListener;
    private final LayoutInflater mLayoutInflater;
    private final List<Object> mList;

    public CustomerAdapter(Context context, List<Object> list) {
        this.mList = list;
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    public void setOnActionClickListener(OnActionClickListener onActionClickListener) {
        this.mOnActionClickListener = onActionClickListener;
    }

    @NonNull
    @Override
    public CustomerVH onCreateViewHolder(@NonNull ViewGroup parent, int type) {
        //对方发言
        if (type==0){
            return new CustomerTextVH(mLayoutInflater.inflate(R.layout.layout_custom_left_text_item, parent, false));
        }else if (type==1){
            //我方发言
            return new CustomerTextVH(mLayoutInflater.inflate(R.layout.layout_custom_right_text_item, parent, false));
        }else if (type==getItemCount()-1){
            //评价
            return new CustomerEvaluateVH(mLayoutInflater.inflate(R.layout.layout_custom_evaluate_item, parent, false));
        }
        //如果超出，默认我方内容
        return new CustomerVH(mLayoutInflater.inflate(R.layout.layout_custom_right_text_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CustomerVH holder, int position) {
        // The item is passed on, but bindView does not use it.
        holder.bindView(mList.get(position),position);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        //用此种方式，返回数据下标作为item类型
        return position;
    }

    public interface OnActionClickListener {
        void onItemClick(View v,int position);
    }

    /**
     * 客户聊天ViewHolder
     */
    class CustomerVH extends RecyclerView.ViewHolder implements View.OnClickListener{

        private final View root;

        public CustomerVH(View view) {
            super(view);
            root = view;
        }

        public void bindView(Object o, int position) {
           // The handler covers the whole item view, and the listener is looked up when the click
           // happens.
           root.setOnClickListener(v->{
               if (mOnActionClickListener!=null){
                   mOnActionClickListener.onItemClick(v,position);
               }
           });
        }

        @Override
        public void onClick(View v) {}
    }

    /**
     * 文本消息
     */
    class CustomerTextVH extends CustomerVH{

        public CustomerTextVH(View view) {
            super(view);
        }
    }

    /**
     * 客户评价
     */
    class CustomerEvaluateVH extends CustomerVH{
        public CustomerEvaluateVH(View view) {
            super(view);
        }
    }

}
