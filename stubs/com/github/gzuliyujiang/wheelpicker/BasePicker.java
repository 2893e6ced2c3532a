// Part of the AndroidPicker stand-in (com.github.gzu-liyujiang.AndroidPicker:WheelPicker, JitPack only,
// not served): the bottom dialog every picker uses, built in code. A bar with 取消, the title and
// 确定 sits above the wheels; 确定 reports the picked value and closes, 取消 only closes.
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class BasePicker {
    protected final Activity activity;
    private final Dialog dialog;
    private final TextView titleView;
    private final FrameLayout bodyContainer;
    private View body;
    private int bodyWidthDp;

    protected BasePicker(Activity activity) {
        this.activity = activity;
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        float radius = dp(12);
        background.setCornerRadii(new float[]{radius, radius, radius, radius, 0, 0, 0, 0});
        root.setBackground(background);

        LinearLayout header = new LinearLayout(activity);
        header.setOrientation(LinearLayout.HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = headerText("取消", 0xFF999999);
        cancel.setOnClickListener(v -> dialog.dismiss());
        titleView = headerText("", 0xFF333333);
        titleView.setGravity(Gravity.CENTER);
        TextView ok = headerText("确定", 0xFFFF4F7E);
        ok.setOnClickListener(v -> {
            onOk();
            dialog.dismiss();
        });
        header.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(48)));
        header.addView(titleView, new LinearLayout.LayoutParams(0, dp(48), 1f));
        header.addView(ok, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(48)));
        root.addView(header, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        View divider = new View(activity);
        divider.setBackgroundColor(0xFFEEEEEE);
        root.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        bodyContainer = new FrameLayout(activity);
        bodyContainer.setPadding(0, dp(8), 0, dp(16));
        root.addView(bodyContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setContentView(root);
    }

    private TextView headerText(String text, int color) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setGravity(Gravity.CENTER);
        view.setPadding(dp(16), 0, dp(16), 0);
        return view;
    }

    /** The subclass's wheels, shown centred under the bar. */
    protected void setBody(View body) {
        this.body = body;
        bodyContainer.removeAllViews();
        bodyContainer.addView(body, bodyParams());
    }

    private FrameLayout.LayoutParams bodyParams() {
        int width = bodyWidthDp > 0 ? dp(bodyWidthDp) : ViewGroup.LayoutParams.MATCH_PARENT;
        return new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    /** Width of the wheels area in dp. */
    public void setBodyWidth(int widthDp) {
        bodyWidthDp = widthDp;
        if (body != null) {
            body.setLayoutParams(bodyParams());
        }
    }

    public void show() {
        if (activity.isFinishing()) {
            return;
        }
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    /** Called by 确定, before the dialog closes. */
    protected abstract void onOk();

    protected int dp(float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, activity.getResources().getDisplayMetrics()));
    }
}
