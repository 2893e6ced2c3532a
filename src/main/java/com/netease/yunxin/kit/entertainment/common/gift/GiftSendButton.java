/*
 * Builds the whole button in code: a horizontal row with a rounded pink outline, holding a count
 * label fixed at 1 and a filled pink send label with the same corner radius. Every size is given
 * in dp and turned into pixels by dp().
 */
package com.netease.yunxin.kit.entertainment.common.gift;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 礼物面板底部的赠送按钮：左边是数量，右边是“赠送”。
 */
public class GiftSendButton extends LinearLayout {

    public GiftSendButton(Context context) {
        this(context, null);
    }

    public GiftSendButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Half of the 32dp child height, so both ends of the outline and of the send label are
        // full semicircles.
        int radius = dp(16);
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(radius);
        // A 1dp stroke and no fill, so the count label sits on whatever is behind the button.
        background.setStroke(dp(1), 0xFFFF4F7E);
        setBackground(background);

        TextView number = new TextView(context);
        number.setText("1");
        number.setTextColor(Color.WHITE);
        number.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        number.setGravity(Gravity.CENTER);
        number.setPadding(dp(14), 0, dp(14), 0);
        // Both labels are 32dp tall, which sets the button height; widths follow the text plus the
        // side padding.
        addView(number, new LayoutParams(LayoutParams.WRAP_CONTENT, dp(32)));

        TextView send = new TextView(context);
        send.setText("赠送");
        send.setTextColor(Color.WHITE);
        send.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        send.setGravity(Gravity.CENTER);
        send.setPadding(dp(16), 0, dp(16), 0);
        GradientDrawable sendBackground = new GradientDrawable();
        sendBackground.setCornerRadius(radius);
        sendBackground.setColor(0xFFFF4F7E);
        send.setBackground(sendBackground);
        addView(send, new LayoutParams(LayoutParams.WRAP_CONTENT, dp(32)));
    }

    /**
     * dp to pixels with rounding, e.g. at density 2.0 dp(16) gives 32 and dp(1) gives 2.
     */
    private int dp(float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics()));
    }
}
