/*
 * Refresh indicator used both as the pull-down header and as the load-more footer. It inflates a
 * layout holding a progress image, turns that image in proportion to the drag, and runs an endless
 * 800 ms linear spin while a refresh or load is pending. mRotate doubles as the spinning flag:
 * when it is non-null the animation runs, and it blocks both drag rotation and repeated starts.
 */
package com.lorreria.ailian.widget.refresh.wrapper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import androidx.annotation.NonNull;

import com.lorreria.ailian.databinding.RcRefreshHeaderBinding;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

/**
 * 刷新头（也用作加载更多的底部）：中间一个圆形进度图，拖动时随拖动距离转动，
 * 刷新 / 加载中一直旋转，结束后停止。
 */
public class RongRefreshHeader extends SimpleComponent implements RefreshHeader, RefreshFooter {
    /**
     * Delay in milliseconds that onFinish reports back to the refresh layout.
     */
    private static final int FINISH_DELAY_MS = 200;

    private final RcRefreshHeaderBinding mBinding;
    private RotateAnimation mRotate;

    public RongRefreshHeader(Context context) {
        this(context, null);
    }

    public RongRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        mBinding = RcRefreshHeaderBinding.inflate(LayoutInflater.from(context), this);
        // Minimum height is 60dp converted with the display density, for example 165 px at density
        // 2.75.
        setMinimumHeight((int) (60 * context.getResources().getDisplayMetrics().density));
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        // Drag rotation is skipped while spinning so it does not fight the animation. percent 0.5
        // turns the image 180 degrees.
        if (isDragging && mRotate == null) {
            mBinding.rcRefreshProgress.setRotation(percent * 360f);
        }
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        startRotate();
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        stopRotate();
        return FINISH_DELAY_MS;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // The spin starts on the released states as well as on refreshing and loading. startRotate
        // ignores the repeated calls that follow.
        if (newState == RefreshState.Refreshing || newState == RefreshState.Loading
                || newState == RefreshState.RefreshReleased || newState == RefreshState.LoadReleased) {
            startRotate();
        } else if (newState == RefreshState.None || newState.isFinishing) {
            stopRotate();
        }
    }

    private void startRotate() {
        // This guard keeps a second call from restarting the spin from angle 0.
        if (mRotate != null) {
            return;
        }
        // The pivot is at half the view's own width and height, so the image spins in place.
        mRotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mRotate.setDuration(800);
        mRotate.setRepeatCount(Animation.INFINITE);
        mRotate.setInterpolator(new LinearInterpolator());
        mBinding.rcRefreshProgress.startAnimation(mRotate);
    }

    private void stopRotate() {
        if (mRotate != null) {
            mBinding.rcRefreshProgress.clearAnimation();
            mRotate = null;
        }
        // Rotation is reset even when nothing was spinning, which clears any angle left over from
        // dragging.
        mBinding.rcRefreshProgress.setRotation(0);
    }
}
