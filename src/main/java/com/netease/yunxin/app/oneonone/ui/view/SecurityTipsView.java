/*
 * A text view that styles itself entirely in code and shows the fixed notice text: white 12sp text
 * on a translucent black background with 8dp padding on each side.
 */
package com.netease.yunxin.app.oneonone.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * The safety notice shown at the top of the voice and video call pages.
 */
public class SecurityTipsView extends AppCompatTextView {
    private static final String TIPS = "平台倡导绿色健康交友，严禁涉黄、涉政、诈骗、引导线下交易等违规行为，一经发现将封禁账号。";

    public SecurityTipsView(@NonNull Context context) {
        this(context, null);
    }

    public SecurityTipsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SecurityTipsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Converts 8dp to pixels with the screen density, e.g. 16px at density 2.0; the cast drops
        // any fraction.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        setPadding(padding, padding, padding, padding);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        setTextColor(0xFFFFFFFF);
        setBackgroundColor(0x66000000);
        // Set after super, so any text given in layout XML is replaced by TIPS.
        setText(TIPS);
    }
}
