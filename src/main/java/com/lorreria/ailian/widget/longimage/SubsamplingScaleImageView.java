/*
 * Adds no behavior of its own. Its two constructors only pass the context and XML attributes on to
 * the library view, so layouts can name it under this package.
 */
package com.lorreria.ailian.widget.longimage;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 长图预览控件，即 subsampling-scale-image-view 库（com.davemorrissey.labs:subsampling-scale-image-view-androidx）
 * 的控件：大图分块解码，可缩放、拖动。
 */
public class SubsamplingScaleImageView extends com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView {

    public SubsamplingScaleImageView(Context context) {
        super(context);
    }

    public SubsamplingScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
