/*
 * Sets per-item grid offsets: the horizontal gap is split between each item's left and right edges
 * according to its column, and every row after the first gets the vertical gap on top.
 */
package com.lorreria.common.itemdecoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格间距：列与列之间留 horizontalSpace 像素，行与行之间留 verticalSpace 像素，
 * 最外侧不留边，每列分到的宽度相同
 */
public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final int mHorizontalSpace;
    private final int mVerticalSpace;

    public GridDividerItemDecoration(int horizontalSpace, int verticalSpace) {
        mHorizontalSpace = horizontalSpace;
        mVerticalSpace = verticalSpace;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Views without an adapter position, such as ones being removed, get no offsets.
        if (position == RecyclerView.NO_POSITION) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        int spanCount = 1;
        int column = 0;
        int row = position;
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        // Any other layout manager is treated as a single column, so only the vertical gap
        // applies.
        if (lm instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) lm;
            spanCount = grid.getSpanCount();
            GridLayoutManager.SpanSizeLookup lookup = grid.getSpanSizeLookup();
            column = lookup.getSpanIndex(position, spanCount);
            row = lookup.getSpanGroupIndex(position, spanCount);
        }
        // 每列左右偏移之和相同，列宽因此一致
        outRect.left = column * mHorizontalSpace / spanCount;
        // Example with 3 spans and a 30 px gap: the columns get left/right offsets of 0/20, 10/10
        // and 20/0, so each gives up 20 px in total.
        outRect.right = mHorizontalSpace - (column + 1) * mHorizontalSpace / spanCount;
        outRect.top = row > 0 ? mVerticalSpace : 0;
        outRect.bottom = 0;
    }
}
