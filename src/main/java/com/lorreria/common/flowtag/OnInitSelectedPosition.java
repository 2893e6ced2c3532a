/*
 * Single-method contract the tag layout queries per adapter position for initial selection.
 */
package com.lorreria.common.flowtag;

/**
 * 由 FlowTagLayout 的适配器实现：告诉标签布局哪些位置一开始就是选中状态
 */
public interface OnInitSelectedPosition {
    boolean isSelectedPosition(int position);
}
