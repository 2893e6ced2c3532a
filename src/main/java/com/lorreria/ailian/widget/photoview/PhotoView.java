/*
 * Draws the drawable through a matrix built from two parts: a base matrix that fits the image
 * centered in the padded area, and a user matrix that collects pinch, double-tap and drag changes.
 * Touch events feed a scale detector and a gesture detector. Both change only the user matrix and
 * then call applyMatrix, which combines the two parts, shifts the user matrix so the image stays
 * centered or edge to edge, and installs the result. A new drawable or a size change rebuilds the
 * base matrix and clears the user matrix.
 */
package com.lorreria.ailian.widget.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 可缩放的图片控件：图片先完整居中显示，双指缩放（1~4 倍）、双击在 1 倍和 2 倍之间切换、
 * 放大后可拖动。单击交给 setOnClickListener 设置的监听。
 */
public class PhotoView extends AppCompatImageView {
    private static final float MAX_SCALE = 4f;
    private static final float DOUBLE_TAP_SCALE = 2f;

    /**
     * Fit-center transform from the drawable to the content area. Only resetMatrix rebuilds it.
     */
    private final Matrix mBaseMatrix = new Matrix();
    /**
     * User zoom and pan, applied after the base. Its X scale is the zoom level that getScale
     * reads, where 1 means fitted.
     */
    private final Matrix mSuppMatrix = new Matrix();
    /**
     * Reused product of base then user, handed to setImageMatrix.
     */
    private final Matrix mDrawMatrix = new Matrix();
    private final RectF mRect = new RectF();
    private final ScaleGestureDetector mScaleDetector;
    private final GestureDetector mGestureDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // super is called directly because this class's own setScaleType ignores every value.
        super.setScaleType(ScaleType.MATRIX);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = getScale();
                float factor = detector.getScaleFactor();
                // The requested scale is clamped to 1..4 and the factor is recomputed from the
                // clamped target, so zoom never overshoots. At scale 3.5 with factor 1.5, target =
                // min(4, 5.25) = 4, and the applied factor becomes 4 / 3.5 ≈ 1.14.
                float target = Math.max(1f, Math.min(MAX_SCALE, scale * factor));
                factor = target / scale;
                mSuppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true on down lets the gesture detector keep reporting scrolls and taps
                // for the rest of this touch.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Single taps are reported only after the double-tap timeout, so a double tap does
                // not also fire the click listener.
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float scale = getScale();
                // Any scale below 2 jumps to 2 around the tap point, and 2 or above returns to 1.
                // From 3.2, for example, the applied factor is 1 / 3.2.
                float target = scale < DOUBLE_TAP_SCALE ? DOUBLE_TAP_SCALE : 1f;
                mSuppMatrix.postScale(target / scale, target / scale, e.getX(), e.getY());
                applyMatrix();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // At fitted size a drag does not move the image.
                if (getScale() <= 1f) {
                    return false;
                }
                // distanceX and distanceY are the previous position minus the current one, so they
                // are negated to move the image with the finger.
                mSuppMatrix.postTranslate(-distanceX, -distanceY);
                applyMatrix();
                return true;
            }
        });
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        // 缩放由本控件的矩阵负责，始终使用 MATRIX
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // 父类构造时（src 属性）本类的字段还没初始化
        if (mSuppMatrix != null) {
            resetMatrix();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no drawable, the view acts as a plain image view and no event reaches the
        // detectors.
        if (getDrawable() == null) {
            return super.onTouchEvent(event);
        }
        boolean handled = mScaleDetector.onTouchEvent(event);
        // The gesture detector call is left of ||, so it runs on every event even when the scale
        // detector already reported handled.
        handled = mGestureDetector.onTouchEvent(event) || handled;
        if (getScale() > 1f && getParent() != null) {
            // 放大后由自己处理拖动，不让外层（如 ViewPager）抢走
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return handled || super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private float getScale() {
        // Only the X scale is read. The user matrix changes only through uniform postScale and
        // postTranslate, so X and Y scale stay equal.
        float[] values = new float[9];
        mSuppMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /** 图片按 FIT_CENTER 放进控件，清除缩放 */
    private void resetMatrix() {
        // Clearing the user matrix means every new image or resize starts back at scale 1.
        mSuppMatrix.reset();
        mBaseMatrix.reset();
        Drawable d = getDrawable();
        int vw = getWidth() - getPaddingLeft() - getPaddingRight();
        int vh = getHeight() - getPaddingTop() - getPaddingBottom();
        // If the view is not laid out yet or the drawable has no intrinsic size, the base stays
        // identity and the image is drawn unscaled.
        if (d != null && vw > 0 && vh > 0 && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            // CENTER scales uniformly by the smaller of the two ratios and centers the result. A
            // 1000x500 image in a 500x800 area gets scale 0.5, becomes 500x250, and sits (800 -
            // 250) / 2 = 275 px down.
            mBaseMatrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                    new RectF(0, 0, vw, vh), Matrix.ScaleToFit.CENTER);
        }
        applyMatrix();
    }

    /** 把放大后的图片限制在控件内：比控件小的方向居中，比控件大的方向不露出空白 */
    private void applyMatrix() {
        mDrawMatrix.set(mBaseMatrix);
        mDrawMatrix.postConcat(mSuppMatrix);
        Drawable d = getDrawable();
        if (d != null) {
            // Maps the drawable's bounds through the combined matrix to find where the image would
            // land.
            mRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            mDrawMatrix.mapRect(mRect);
            int vw = getWidth() - getPaddingLeft() - getPaddingRight();
            int vh = getHeight() - getPaddingTop() - getPaddingBottom();
            float dx = 0;
            float dy = 0;
            // Along X, an image narrower than the area is centered. A wider one closes a gap at
            // the left by shifting left, or a gap at the right by shifting right. With vw 500 and
            // an image 400 wide at left 30, dx = (500 - 400) / 2 - 30 = 20.
            if (mRect.width() <= vw) {
                dx = (vw - mRect.width()) / 2 - mRect.left;
            } else if (mRect.left > 0) {
                dx = -mRect.left;
            } else if (mRect.right < vw) {
                dx = vw - mRect.right;
            }
            // The same rule applies along Y, using vh and the top and bottom edges.
            if (mRect.height() <= vh) {
                dy = (vh - mRect.height()) / 2 - mRect.top;
            } else if (mRect.top > 0) {
                dy = -mRect.top;
            } else if (mRect.bottom < vh) {
                dy = vh - mRect.bottom;
            }
            // The correction goes into the user matrix, so later gestures start from the corrected
            // position. The draw matrix is then rebuilt to include it.
            if (dx != 0 || dy != 0) {
                mSuppMatrix.postTranslate(dx, dy);
                mDrawMatrix.set(mBaseMatrix);
                mDrawMatrix.postConcat(mSuppMatrix);
            }
        }
        setImageMatrix(mDrawMatrix);
    }
}
