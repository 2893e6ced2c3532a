// Stand-in for the NetEase chat kit (chatkit UI) message input bar.
package com.netease.yunxin.kit.chatkit.ui.normal.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import java.util.ArrayList;

import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.yunxin.kit.chatkit.repo.ChatRepo;
import com.netease.yunxin.kit.chatkit.ui.IChatInputMenu;
import com.netease.yunxin.kit.chatkit.ui.view.input.ActionItem;
import com.netease.yunxin.kit.common.ui.utils.ToastX;
import com.netease.yunxin.kit.corekit.im.provider.FetchCallback;

/**
 * Input actions (from IChatInputMenu), a text field and a send button. "发送" hands the text to the OnSendListener, or, without one,
 * sends it as a text message to the bound conversation.
 */
public class MessageBottomLayout extends LinearLayout {
    public interface OnSendListener {
        void onSend(String text);
    }

    private final EditText inputView;
    private final TextView sendView;
    private OnSendListener sendListener;
    private String sessionId;
    private SessionTypeEnum sessionType = SessionTypeEnum.P2P;

    public MessageBottomLayout(Context context) {
        this(context, null);
    }

    /**
     * Unlike the kit's input bar, which has further panels such as emoji and more actions, this
     * stub builds only a text field, a send button and plain text labels for the menu's actions,
     * all in code.
     */
    public MessageBottomLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = dp(8);
        setPadding(pad, pad, pad, pad);
        setBackgroundColor(Color.parseColor("#EFF1F4"));
        inputView = new EditText(context);
        inputView.setHint("输入消息...");
        inputView.setMaxLines(4);
        inputView.setTextSize(15);
        GradientDrawable field = new GradientDrawable();
        field.setColor(Color.WHITE);
        field.setCornerRadius(dp(8));
        inputView.setBackground(field);
        inputView.setPadding(dp(10), dp(8), dp(10), dp(8));
        addView(inputView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        sendView = new TextView(context);
        sendView.setText("发送");
        sendView.setTextColor(Color.WHITE);
        sendView.setTextSize(15);
        sendView.setGravity(Gravity.CENTER);
        GradientDrawable button = new GradientDrawable();
        button.setColor(Color.parseColor("#337EFF"));
        button.setCornerRadius(dp(8));
        sendView.setBackground(button);
        sendView.setPadding(dp(14), dp(8), dp(14), dp(8));
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.leftMargin = pad;
        addView(sendView, params);
        sendView.setOnClickListener(v -> send());
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setOnSendListener(OnSendListener listener) {
        this.sendListener = listener;
    }

    /** Shows the menu's actions before the text field; a tap goes to menu.onCustomInputClick. */
    public void setInputMenu(@Nullable IChatInputMenu menu) {
        while (getChildAt(0) != inputView) {
            removeViewAt(0);
        }
        if (menu == null) {
            return;
        }
        int index = 0;
        for (ActionItem item : menu.customizeInputBar(new ArrayList<>())) {
            TextView actionView = new TextView(getContext());
            actionView.setText(item.getTitle());
            actionView.setTextSize(14);
            actionView.setTextColor(Color.parseColor("#337EFF"));
            actionView.setPadding(0, 0, dp(8), 0);
            actionView.setOnClickListener(v -> menu.onCustomInputClick(getContext(), v, item.getAction()));
            addView(actionView, index++);
        }
    }

    /** Conversation that "发送" sends to when no OnSendListener is set. */
    public void bindSession(String sessionId, SessionTypeEnum sessionType) {
        this.sessionId = sessionId;
        this.sessionType = sessionType;
    }

    public EditText getInputView() {
        return inputView;
    }

    public TextView getSendView() {
        return sendView;
    }

    private void send() {
        String text = inputView.getText().toString();
        if (text.trim().isEmpty()) {
            return;
        }
        inputView.setText("");
        if (sendListener != null) {
            sendListener.onSend(text);
        } else if (sessionId != null) {
            ChatRepo.sendMessage(MessageBuilder.createTextMessage(sessionId, sessionType, text), false,
                    new FetchCallback<Void>() {
                        @Override
                        public void onSuccess(@Nullable Void param) {
                        }

                        @Override
                        public void onFailed(int code) {
                            ToastX.showShortToast("发送失败(" + code + ")");
                        }

                        @Override
                        public void onException(@Nullable Throwable exception) {
                            ToastX.showShortToast("发送失败");
                        }
                    });
        }
    }
}
