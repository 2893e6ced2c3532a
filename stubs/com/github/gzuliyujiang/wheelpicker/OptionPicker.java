// Stand-in for AndroidPicker's OptionPicker (com.github.gzu-liyujiang.AndroidPicker:WheelPicker,
// JitPack only, not served): a bottom dialog with one wheel showing each item's toString(). With no
// items, 确定 only closes.
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;
import android.widget.NumberPicker;

import com.github.gzuliyujiang.wheelpicker.contract.OnOptionPickedListener;
import com.github.gzuliyujiang.wheelpicker.widget.Wheels;

import java.util.ArrayList;
import java.util.List;

public class OptionPicker extends BasePicker {
    /**
     * A platform NumberPicker from Wheels stands in for the library's own WheelView.
     */
    private final NumberPicker wheel;
    private final List<Object> data = new ArrayList<>();
    private int defaultPosition;
    private OnOptionPickedListener onOptionPickedListener;

    public OptionPicker(Activity activity) {
        super(activity);
        wheel = Wheels.create(activity);
        setBody(wheel);
    }

    public void setData(List<?> data) {
        this.data.clear();
        if (data != null) {
            this.data.addAll(data);
        }
        String[] values = new String[this.data.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = String.valueOf(this.data.get(i));
        }
        Wheels.setValues(wheel, values, defaultPosition);
    }

    public void setDefaultPosition(int position) {
        defaultPosition = position;
        if (position >= 0 && position < data.size()) {
            wheel.setValue(position);
        }
    }

    public void setOnOptionPickedListener(OnOptionPickedListener listener) {
        this.onOptionPickedListener = listener;
    }

    @Override
    protected void onOk() {
        if (onOptionPickedListener != null && !data.isEmpty()) {
            int position = wheel.getValue();
            onOptionPickedListener.onOptionPicked(position, data.get(position));
        }
    }
}
