/*
 * Custom view that draws a full light ring and, on top of it, an arc of 360 × current / max
 * degrees with a round-capped stroke, running clockwise from the top. The ring is the largest
 * square that fits the padded area, centered and inset by half the stroke so the line is not
 * clipped. setCurrent clamps the value and invalidates, and onDraw reads the stored value.
 */
package com.lorreria.common.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * 圆形进度条：灰色圆环上画出 current / max 的彩色圆弧（录音秒数）。
 * 颜色、线宽和起始角度用代码里的默认值（背景 #EEEEEE，进度 #FC3CA4，线宽 4dp，从正上方开始）。
 */
public class CircleProgress extends View {
    /** 录音最长 15 秒，进度满圈对应 15 */
    private static final int DEFAULT_MAX = 15;

    private final Paint mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    /**
     * In Canvas angles, 0 is three o'clock and angles grow clockwise, so -90 is twelve o'clock.
     */
    private final float mStartAngle = -90f;
    private final int mMax = DEFAULT_MAX;
    private int mCurrent;

    public CircleProgress(Context context) {
        this(context, null);
    }

    public CircleProgress(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgress(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 4dp in pixels, for example 11 px at density 2.75.
        float strokeWidth = 4 * context.getResources().getDisplayMetrics().density;
        mBackgroundPaint.setStyle(Paint.Style.STROKE);
        mBackgroundPaint.setStrokeWidth(strokeWidth);
        mBackgroundPaint.setColor(Color.parseColor("#EEEEEE"));
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setStrokeWidth(strokeWidth);
        mProgressPaint.setStrokeCap(Paint.Cap.ROUND);
        mProgressPaint.setColor(Color.parseColor("#FC3CA4"));
    }

    /**
     * 设置当前进度（秒），超出 0..max 的值按边界处理
     */
    public void setCurrent(int current) {
        // Clamping keeps the sweep between 0 and 360. 20 becomes 15, a full circle, and -3 becomes
        // 0, no arc.
        mCurrent = Math.max(0, Math.min(mMax, current));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = mBackgroundPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        // Nothing is drawn when padding leaves no room.
        if (size <= 0) {
            return;
        }
        // Centers the square along the longer axis. A 200x120 view with no padding gets size 120
        // and left (200 - 120) / 2 = 40.
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2;
        mOval.set(left + half, top + half, left + size - half, top + size - half);
        canvas.drawArc(mOval, 0, 360, false, mBackgroundPaint);
        // At 0 only the background ring shows. A value of 5 out of 15 sweeps 120 degrees.
        if (mCurrent > 0) {
            canvas.drawArc(mOval, mStartAngle, 360f * mCurrent / mMax, false, mProgressPaint);
        }
    }
}
