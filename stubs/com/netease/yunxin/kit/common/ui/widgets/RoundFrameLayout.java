// Stand-in for the NetEase kit common library rounded container view.
package com.netease.yunxin.kit.common.ui.widgets;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

import com.netease.yunxin.kit.common.utils.SizeUtils;

/** FrameLayout that clips itself and its children to rounded corners (8dp unless set). */
public class RoundFrameLayout extends FrameLayout {
    private float radius;

    public RoundFrameLayout(Context context) {
        this(context, null);
    }

    public RoundFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        radius = SizeUtils.dp2px(8);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        setClipToOutline(true);
    }

    public void setRadius(float radiusPx) {
        radius = radiusPx;
        invalidateOutline();
    }

    public float getRadius() {
        return radius;
    }
}
