/*
 * A horizontal scroller with no scroll bar whose one child is an empty, vertically centred
 * horizontal row. HorizontalScrollView allows a single direct child, so items belong in that row,
 * which scrolls once it is wider than the view.
 */
package com.netease.yunxin.kit.entertainment.common.gift;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * 礼物面板上“送给”后面的成员头像条，横向滚动。
 */
public class SelectMemberSendGiftView extends HorizontalScrollView {

    public SelectMemberSendGiftView(Context context) {
        this(context, null);
    }

    public SelectMemberSendGiftView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        LinearLayout members = new LinearLayout(context);
        members.setOrientation(LinearLayout.HORIZONTAL);
        members.setGravity(Gravity.CENTER_VERTICAL);
        addView(members, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }
}
