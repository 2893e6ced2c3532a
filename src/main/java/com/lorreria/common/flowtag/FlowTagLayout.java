/*
 * Wrapping layout whose children come from a ListAdapter. setAdapter registers an observer, and
 * every data change removes all children and creates fresh ones through getView without reusing
 * views. Selection is kept in a position-keyed SparseBooleanArray that outlives reloads.
 * refreshSelection copies it to each child's selected state, and clicks update it by check mode
 * before calling the listener. onMeasure and onLayout run the same line-breaking walk over visible
 * children and their margins, so the measured size matches the placed layout.
 */
package com.lorreria.common.flowtag;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

/**
 * 流式标签布局：标签从左到右排列，一行放不下就换行。标签由 ListAdapter 提供，
 * 适配器 notifyDataSetChanged 后重新生成。可设置不选 / 单选 / 多选模式，选中的标签 setSelected(true)。
 */
public class FlowTagLayout extends ViewGroup {
    /** 标签不可选中，只响应点击 */
    public static final int FLOW_TAG_CHECKED_NONE = 0;
    /** 单选 */
    public static final int FLOW_TAG_CHECKED_SINGLE = 1;
    /** 多选 */
    public static final int FLOW_TAG_CHECKED_MULTI = 2;

    /**
     * The current adapter. The observer below is registered on it and must be unregistered before
     * the adapter is switched.
     */
    private ListAdapter mAdapter;
    private DataSetObserver mObserver;
    private int mTagCheckMode = FLOW_TAG_CHECKED_NONE;
    /**
     * Checked flags keyed by adapter index. They outlive data changes, so after a reload a
     * position may point to a different item.
     */
    private final SparseBooleanArray mChecked = new SparseBooleanArray();
    private OnTagClickListener mOnTagClickListener;

    public FlowTagLayout(Context context) {
        super(context);
    }

    public FlowTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowTagLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTagCheckedMode(int tagMode) {
        mTagCheckMode = tagMode;
        // Switching to none drops all checks, while switching between single and multi keeps them
        // as they are.
        if (tagMode == FLOW_TAG_CHECKED_NONE) {
            mChecked.clear();
        }
        refreshSelection();
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        mOnTagClickListener = listener;
    }

    public void setAdapter(ListAdapter adapter) {
        // Unregistering first stops the old adapter from reloading this layout after it has been
        // replaced.
        if (mAdapter != null && mObserver != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        // A new adapter always starts with no checks, which also lets the adapter's initial
        // selection apply in reloadTags.
        mChecked.clear();
        if (adapter != null) {
            mObserver = new DataSetObserver() {
                @Override
                public void onChanged() {
                    reloadTags();
                }

                @Override
                public void onInvalidated() {
                    reloadTags();
                }
            };
            adapter.registerDataSetObserver(mObserver);
        }
        // Also runs for a null adapter, in which case it just removes the children.
        reloadTags();
    }

    private void reloadTags() {
        removeAllViews();
        if (mAdapter == null) {
            return;
        }
        // The adapter's initial selection is asked for only while nothing is checked, so once any
        // tag is checked the adapter's defaults are ignored on reload.
        boolean initSelection = mChecked.size() == 0 && mAdapter instanceof OnInitSelectedPosition;
        for (int i = 0; i < mAdapter.getCount(); i++) {
            final int position = i;
            // A null convertView forces a new view for every tag on every reload.
            View tag = mAdapter.getView(i, null, this);
            if (initSelection && mTagCheckMode != FLOW_TAG_CHECKED_NONE
                    && ((OnInitSelectedPosition) mAdapter).isSelectedPosition(i)) {
                // In single mode each match replaces the previous one, so the last flagged
                // position wins. If positions 1 and 3 are flagged, only 3 stays checked.
                if (mTagCheckMode == FLOW_TAG_CHECKED_SINGLE) {
                    mChecked.clear();
                }
                mChecked.put(i, true);
            }
            // A final copy is needed because the lambda cannot capture the changing loop variable.
            tag.setOnClickListener(v -> onTagClick(v, position));
            addView(tag);
        }
        refreshSelection();
    }

    private void onTagClick(View view, int position) {
        if (mTagCheckMode == FLOW_TAG_CHECKED_SINGLE) {
            // In single mode, tapping the checked tag unchecks it and leaves none checked. Tapping
            // another tag moves the check to it.
            boolean wasChecked = mChecked.get(position, false);
            mChecked.clear();
            if (!wasChecked) {
                mChecked.put(position, true);
            }
            refreshSelection();
        } else if (mTagCheckMode == FLOW_TAG_CHECKED_MULTI) {
            // Multi mode toggles only the tapped position.
            mChecked.put(position, !mChecked.get(position, false));
            refreshSelection();
        }
        // The listener is called in every mode, after the selection has been updated.
        if (mOnTagClickListener != null) {
            mOnTagClickListener.onItemClick(this, view, position);
        }
    }

    private void refreshSelection() {
        for (int i = 0; i < getChildCount(); i++) {
            // Child index equals adapter position because reloadTags adds one child per item in
            // order. In none mode every child is unselected.
            getChildAt(i).setSelected(mTagCheckMode != FLOW_TAG_CHECKED_NONE && mChecked.get(i, false));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // An unspecified width means no line limit, so all tags go on one line.
        int maxLineWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : widthSize - getPaddingLeft() - getPaddingRight();

        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int totalHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Each child gets the full parent spec with no width used, so each tag is measured as
            // if it were alone on a line.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // A wrap happens only when the line already has a tag, so a tag wider than the limit
            // still sits alone on its own line. With a limit of 300 and tags 120, 120 and 100, the
            // third would make 340, so it starts line two, and the used width is 240.
            if (lineWidth > 0 && lineWidth + childWidth > maxLineWidth) {
                usedWidth = Math.max(usedWidth, lineWidth);
                totalHeight += lineHeight;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
        }
        // Closes the last line, which the loop never adds itself.
        usedWidth = Math.max(usedWidth, lineWidth);
        totalHeight += lineHeight;

        int width = usedWidth + getPaddingLeft() + getPaddingRight();
        int height = totalHeight + getPaddingTop() + getPaddingBottom();
        // resolveSize caps the size at the spec under AT_MOST and uses the spec size under
        // EXACTLY.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Right limit in the layout's own coordinates. It matches maxLineWidth from onMeasure, so
        // lines break at the same tags.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // Same first-tag rule as onMeasure: an x past the left padding means the line already
            // holds a tag.
            if (x > getPaddingLeft() && x + childWidth > maxRight) {
                x = getPaddingLeft();
                y += lineHeight;
                lineHeight = 0;
            }
            int left = x + lp.leftMargin;
            int top = y + lp.topMargin;
            // Margins offset the child but are not part of its bounds.
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        // Keeps the margins from params that already have them, while plain params get zero
        // margins.
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // Rejecting other types makes addView convert them through generateLayoutParams, which is
        // required because onMeasure and onLayout cast every child's params to MarginLayoutParams.
        return p instanceof MarginLayoutParams;
    }
}
