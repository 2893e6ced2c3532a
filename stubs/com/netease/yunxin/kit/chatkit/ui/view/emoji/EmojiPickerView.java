// Stand-in for the NetEase chat kit (chatkit UI) emoji picker.
package com.netease.yunxin.kit.chatkit.ui.view.emoji;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.netease.yunxin.kit.common.utils.SizeUtils;

/** Grid of Unicode emoji; a tap inserts the emoji into the attached EditText and tells the listener. */
public class EmojiPickerView extends ScrollView {
    public interface OnEmojiSelectedListener {
        void onEmojiSelected(String emoji);
    }

    private static final String[] EMOJI = {
            "😀", "😁", "😂", "🤣", "😃", "😄", "😅", "😆", "😉", "😊", "😋", "😎", "😍", "😘", "🥰", "😗",
            "🙂", "🤗", "🤩", "🤔", "🤨", "😐", "😑", "😶", "🙄", "😏", "😣", "😥", "😮", "🤐", "😯", "😪",
            "😫", "🥱", "😴", "😌", "😛", "😜", "😝", "🤤", "😒", "😓", "😔", "😕", "🙃", "🤑", "😲", "🙁",
            "😖", "😞", "😟", "😤", "😢", "😭", "😦", "😧", "😨", "😩", "🤯", "😬", "😰", "😱", "🥵", "🥶",
            "😳", "🤪", "😵", "🥴", "😠", "😡", "🤬", "😷", "🤒", "🤕", "🤢", "🤮", "🤧", "😇", "🥳", "🥺",
            "👍", "👎", "👌", "✌", "🤞", "🤝", "🙏", "👏", "💪", "❤", "💔", "💕", "🌹", "🎉", "🎁", "🔥"
    };

    private OnEmojiSelectedListener listener;
    private EditText editText;

    public EmojiPickerView(Context context) {
        this(context, null);
    }

    public EmojiPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        GridLayout grid = new GridLayout(context);
        grid.setColumnCount(8);
        int cell = SizeUtils.dp2px(44);
        for (String emoji : EMOJI) {
            TextView view = new TextView(context);
            view.setText(emoji);
            view.setTextSize(24);
            view.setGravity(Gravity.CENTER);
            view.setOnClickListener(v -> select(emoji));
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = cell;
            params.height = cell;
            grid.addView(view, params);
        }
        addView(grid);
    }

    public void setOnEmojiSelectedListener(OnEmojiSelectedListener listener) {
        this.listener = listener;
    }

    /** Emoji taps are inserted at this EditText's cursor. */
    public void withEditText(EditText editText) {
        this.editText = editText;
    }

    private void select(String emoji) {
        if (editText != null) {
            Editable text = editText.getText();
            int start = Math.max(editText.getSelectionStart(), 0);
            int end = Math.max(editText.getSelectionEnd(), 0);
            text.replace(Math.min(start, end), Math.max(start, end), emoji);
        }
        if (listener != null) {
            listener.onEmojiSelected(emoji);
        }
    }
}
