/*
 * Callback interface the tag layout invokes for each tag click.
 */
package com.lorreria.common.flowtag;

import android.view.View;

/**
 * 标签点击回调：parent 为标签布局，view 为被点的标签，position 为标签在适配器中的位置
 */
public interface OnTagClickListener {
    void onItemClick(FlowTagLayout parent, View view, int position);
}
