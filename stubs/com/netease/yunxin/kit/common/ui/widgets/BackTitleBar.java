// Stand-in for the NetEase kit common library title bar with a back button.
package com.netease.yunxin.kit.common.ui.widgets;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.netease.yunxin.kit.common.utils.SizeUtils;

/** Title bar: back arrow on the left (finishes the activity by default), centred title, optional action on the right. */
public class BackTitleBar extends FrameLayout {
    private final TextView backView;
    private final TextView titleView;
    private final TextView actionView;

    public BackTitleBar(Context context) {
        this(context, null);
    }

    public BackTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BackTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setMinimumHeight(SizeUtils.dp2px(48));
        int pad = SizeUtils.dp2px(16);
        backView = new TextView(context);
        backView.setText("‹");
        backView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
        backView.setTextColor(Color.parseColor("#333333"));
        backView.setPadding(pad, 0, pad, 0);
        backView.setGravity(Gravity.CENTER_VERTICAL);
        backView.setOnClickListener(v -> {
            Activity activity = findActivity(getContext());
            if (activity != null) {
                activity.onBackPressed();
            }
        });
        addView(backView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START));
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setTextColor(Color.parseColor("#333333"));
        titleView.setSingleLine(true);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        actionView = new TextView(context);
        actionView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        actionView.setTextColor(Color.parseColor("#333333"));
        actionView.setPadding(pad, 0, pad, 0);
        actionView.setGravity(Gravity.CENTER_VERTICAL);
        actionView.setVisibility(GONE);
        addView(actionView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END));
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public BackTitleBar setTitle(CharSequence title) {
        titleView.setText(title);
        return this;
    }

    public BackTitleBar setOnBackIconClickListener(View.OnClickListener listener) {
        backView.setOnClickListener(listener);
        return this;
    }

    public BackTitleBar setActionText(CharSequence text, View.OnClickListener listener) {
        actionView.setText(text);
        actionView.setOnClickListener(listener);
        actionView.setVisibility(text == null ? GONE : VISIBLE);
        return this;
    }

    public TextView getTitleTextView() {
        return titleView;
    }

    public TextView getBackView() {
        return backView;
    }

    public TextView getActionView() {
        return actionView;
    }
}
