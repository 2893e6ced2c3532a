/*
 * Colors a TextView's text by setting a shader on its paint. The gradient width is measured at
 * call time, so call again after the text changes.
 */
package com.lorreria.common.utils;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.widget.TextView;

/**
 * 控件相关的小工具
 */
public class ViewUtil {

    /**
     * 给文字设置从左到右的渐变色（colors 至少两个颜色），按文字实际宽度计算渐变范围
     */
    public static void setLinearGradient(TextView textView, int[] colors) {
        if (textView == null || colors == null || colors.length == 0) {
            return;
        }
        // One color cannot form a gradient, so any earlier shader is removed and a plain text
        // color is used.
        if (colors.length == 1) {
            textView.getPaint().setShader(null);
            textView.setTextColor(colors[0]);
            return;
        }
        CharSequence text = textView.getText();
        float width = textView.getPaint().measureText(text == null ? "" : text.toString());
        // Empty text measures 0. Width 1 keeps the gradient valid, null positions spread the
        // colors evenly, and CLAMP repeats the end colors.
        if (width <= 0) {
            width = 1;
        }
        LinearGradient gradient = new LinearGradient(0, 0, width, 0, colors, null, Shader.TileMode.CLAMP);
        textView.getPaint().setShader(gradient);
        textView.invalidate();
    }
}
