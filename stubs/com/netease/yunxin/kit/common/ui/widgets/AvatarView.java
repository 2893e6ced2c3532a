// Part of the stand-in for the NetEase kit common library: the avatar view of conversation rows.
package com.netease.yunxin.kit.common.ui.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.yunxin.kit.common.image.ImageLoader;

/** Shows the avatar image, or the last two characters of the name on a coloured background. */
public class AvatarView extends RoundFrameLayout {
    private final ImageView imageView;
    private final TextView nameView;
    private int cornerRadius = -1;

    public AvatarView(Context context) {
        this(context, null);
    }

    public AvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        nameView = new TextView(context);
        nameView.setGravity(Gravity.CENTER);
        nameView.setTextColor(Color.WHITE);
        nameView.setTextSize(14);
        addView(nameView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Corner radius in px; a negative value (default) makes the avatar a circle. */
    public void setCornerRadius(int radiusPx) {
        cornerRadius = radiusPx;
        requestLayout();
        invalidateOutline();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        setRadius(cornerRadius < 0 ? Math.min(w, h) / 2f : cornerRadius);
    }

    public void setData(String url, String name, int color) {
        if (url != null && !url.isEmpty()) {
            nameView.setVisibility(GONE);
            imageView.setVisibility(VISIBLE);
            ImageLoader.with(getContext().getApplicationContext()).load(url, imageView);
        } else {
            imageView.setVisibility(GONE);
            nameView.setVisibility(VISIBLE);
            String text = name == null ? "" : name.trim();
            nameView.setText(text.length() > 2 ? text.substring(text.length() - 2) : text);
            GradientDrawable background = new GradientDrawable();
            background.setColor(color);
            nameView.setBackground(background);
        }
    }

    public ImageView getImageView() {
        return imageView;
    }
}
