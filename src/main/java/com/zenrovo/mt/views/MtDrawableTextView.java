/*
 * Reads up to four compound drawables, each with an optional pixel width and height, from XML
 * attributes and sets them with explicit bounds. The constructor looks up twelve attribute ids by
 * name and sorts them for obtainStyledAttributes. It then maps each id back to its TypedArray
 * index with binarySearch and passes each drawable through sized, where a missing dimension falls
 * back to the intrinsic size.
 */
package com.zenrovo.mt.views;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Arrays;

/**
 * 可以指定四周图标大小的 TextView（dt_left/top/right/bottom_drawable、_width、_height），
 * 没给大小的图标用它自己的大小。属性按名字取运行时的 id（不读 R.attr/R.styleable）。
 */
public class MtDrawableTextView extends AppCompatTextView {
    private static final String[] SIDES = {"left", "top", "right", "bottom"};

    public MtDrawableTextView(Context context) {
        this(context, null);
    }

    public MtDrawableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Resources res = context.getResources();
        // Side i uses slot i*3 for its drawable, i*3+1 for its width and i*3+2 for its height;
        // top, for example, uses slots 3, 4 and 5.
        int[] ids = new int[SIDES.length * 3];
        for (int i = 0; i < SIDES.length; i++) {
            ids[i * 3] = res.getIdentifier("dt_" + SIDES[i] + "_drawable", "attr", context.getPackageName());
            ids[i * 3 + 1] = res.getIdentifier("dt_" + SIDES[i] + "_width", "attr", context.getPackageName());
            ids[i * 3 + 2] = res.getIdentifier("dt_" + SIDES[i] + "_height", "attr", context.getPackageName());
        }
        // obtainStyledAttributes 要求 id 升序
        int[] sorted = ids.clone();
        Arrays.sort(sorted);
        TypedArray a = context.obtainStyledAttributes(attrs, sorted);
        Drawable[] drawables = new Drawable[SIDES.length];
        for (int i = 0; i < SIDES.length; i++) {
            // binarySearch gives each id's position in sorted, which is its index in the
            // TypedArray. -1 is the default when no size is given.
            drawables[i] = sized(a.getDrawable(Arrays.binarySearch(sorted, ids[i * 3])),
                    a.getDimensionPixelSize(Arrays.binarySearch(sorted, ids[i * 3 + 1]), -1),
                    a.getDimensionPixelSize(Arrays.binarySearch(sorted, ids[i * 3 + 2]), -1));
        }
        a.recycle();
        // setCompoundDrawables is called only when at least one custom drawable exists, so
        // drawables set by the standard TextView attributes are not cleared.
        if (drawables[0] != null || drawables[1] != null || drawables[2] != null || drawables[3] != null) {
            setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
        }
    }

    /**
     * A negative size means "not given" and uses the intrinsic size; 0 is honoured. For example,
     * width 24px with no height on a 48px-tall icon gives bounds (0, 0, 24, 48).
     */
    private static Drawable sized(Drawable drawable, int width, int height) {
        if (drawable != null) {
            drawable.setBounds(0, 0, width >= 0 ? width : drawable.getIntrinsicWidth(),
                    height >= 0 ? height : drawable.getIntrinsicHeight());
        }
        return drawable;
    }
}
