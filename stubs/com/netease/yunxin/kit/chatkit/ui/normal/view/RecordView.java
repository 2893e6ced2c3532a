// Stand-in for the NetEase chat kit (chatkit UI) hold-to-talk button (recording itself is the caller's).
package com.netease.yunxin.kit.chatkit.ui.normal.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.TextView;

import com.netease.yunxin.kit.common.utils.SizeUtils;

/**
 * "按住 说话" button: press starts, release ends, sliding up past the view cancels. The listener
 * does the recording; the view only reports the gesture and the held time.
 */
public class RecordView extends TextView {
    public interface RecordListener {
        void onRecordStart();

        /** canceled: finger released after sliding out; durationMs: time the button was held. */
        void onRecordEnd(boolean canceled, long durationMs);
    }

    private RecordListener listener;
    private long downTime;
    private boolean canceled;

    public RecordView(Context context) {
        this(context, null);
    }

    public RecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setText("按住 说话");
        setTextSize(15);
        setTextColor(Color.parseColor("#333333"));
        setMinHeight(SizeUtils.dp2px(40));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(SizeUtils.dp2px(8));
        setBackground(background);
        setClickable(true);
    }

    public void setRecordListener(RecordListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downTime = System.currentTimeMillis();
                canceled = false;
                setText("松开 发送");
                if (listener != null) {
                    listener.onRecordStart();
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                canceled = event.getY() < 0;
                setText(canceled ? "松开手指 取消发送" : "松开 发送");
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean cancel = canceled || event.getActionMasked() == MotionEvent.ACTION_CANCEL;
                setText("按住 说话");
                if (listener != null) {
                    listener.onRecordEnd(cancel, System.currentTimeMillis() - downTime);
                }
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    performClick();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
