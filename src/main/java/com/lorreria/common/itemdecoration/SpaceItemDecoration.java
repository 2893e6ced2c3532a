/*
 * Adds a fixed gap after every list item except the last, on the right for horizontally scrolling
 * layouts and below otherwise.
 */
package com.lorreria.common.itemdecoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表间距：每一项之后留 space 像素（竖向列表留在下方，横向列表留在右侧），最后一项不留
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int mSpace;

    public SpaceItemDecoration(int space) {
        mSpace = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        // Offsets are reset first, so the early return leaves zeros; this is how the last item and
        // views without a position end up with no gap.
        outRect.set(0, 0, 0, 0);
        if (position == RecyclerView.NO_POSITION || position >= count - 1) {
            return;
        }
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        // A missing layout manager falls back to the vertical case.
        if (lm != null && lm.canScrollHorizontally()) {
            outRect.right = mSpace;
        } else {
            outRect.bottom = mSpace;
        }
    }
}
