/*
 * A single TextView styled in code as a filled pink pill with the fixed send text.
 */
package com.netease.yunxin.kit.entertainment.common.gift;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 第二种礼物面板的赠送按钮：一个整块的“赠送”。
 */
public class GiftSendButton2 extends TextView {

    public GiftSendButton2(Context context) {
        this(context, null);
    }

    public GiftSendButton2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("赠送");
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        setGravity(Gravity.CENTER);
        // 18dp in pixels serves as side padding and corner radius, and a third of it as top and
        // bottom padding; at density 2.0 that is 36px sides, 12px top and bottom.
        int padding = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18, getResources().getDisplayMetrics()));
        setPadding(padding, padding / 3, padding, padding / 3);
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(padding);
        background.setColor(0xFFFF4F7E);
        setBackground(background);
    }
}
