package com.zenrovo.mt.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.zenrovo.mt.R;

/**
 * 可以指定四周图标大小的 TextView（dt_left/top/right/bottom_drawable、_width、_height），
 * 没给大小的图标用它自己的大小。
 */
public class MtDrawableTextView extends AppCompatTextView {

    public MtDrawableTextView(Context context) {
        this(context, null);
    }

    public MtDrawableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MtDrawableTextView);
        Drawable left = sized(a.getDrawable(R.styleable.MtDrawableTextView_dt_left_drawable),
                a.getDimensionPixelSize(R.styleable.MtDrawableTextView_dt_left_width, -1),
                a.getDimensionPixelSize(R.styleable.MtDrawableTextView_dt_left_height, -1));
        Drawable top = sized(a.getDrawable(R.styleable.MtDrawableTextView_dt_top_drawable),
                a.getDimensionPixelSize(R.styleable.MtDrawableTextView_dt_top_width, -1),
                a.getDimensionPixelSize(R.styleable.MtDrawableTextView_dt_top_height, -1));
        Drawable right = sized(a.getDrawable(R.styleable.MtDrawableTextView_dt_right_drawable),
                a.getDimensionPixelSize(R.styleable.MtDrawableTextView_dt_right_width, -1),
                a.getDimensionPixelSize(R.styleable.MtDrawableTextView_dt_right_height, -1));
        Drawable bottom = sized(a.getDrawable(R.styleable.MtDrawableTextView_dt_bottom_drawable),
                a.getDimensionPixelSize(R.styleable.MtDrawableTextView_dt_bottom_width, -1),
                a.getDimensionPixelSize(R.styleable.MtDrawableTextView_dt_bottom_height, -1));
        a.recycle();
        if (left != null || top != null || right != null || bottom != null) {
            setCompoundDrawables(left, top, right, bottom);
        }
    }

    private static Drawable sized(Drawable drawable, int width, int height) {
        if (drawable != null) {
            drawable.setBounds(0, 0, width >= 0 ? width : drawable.getIntrinsicWidth(),
                    height >= 0 ? height : drawable.getIntrinsicHeight());
        }
        return drawable;
    }
}
