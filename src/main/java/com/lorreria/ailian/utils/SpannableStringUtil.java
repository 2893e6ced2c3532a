/*
 * Turns text into a SpannableString and makes one character range a colored, tappable span. Taps
 * on that span go to a view click listener the caller supplies.
 */
package com.lorreria.ailian.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

public class SpannableStringUtil {
    /**
     * 给 [start, end) 加上颜色和点击事件；传入的已是 SpannableString 时直接在它上面加
     *
     * @param flag 1 表示不带下划线
     */
    public static SpannableString getSpannableString(CharSequence text, int start, int end, int flag, int color, View.OnClickListener listener) {
        // An existing SpannableString is reused, so the caller's object is changed in place and
        // keeps its earlier spans. Any other CharSequence is copied into a new one.
        SpannableString spannableString = text instanceof SpannableString ? (SpannableString) text : new SpannableString(text);
        // start and end must lie inside the text with start <= end, or setSpan throws. With
        // exclusive-exclusive, text typed at either edge is not colored.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                listener.onClick(widget);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(color);
                // The underline is drawn for every flag value except 1.
                ds.setUnderlineText(flag != 1);
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }
}
