// Part of the AndroidPicker stand-in (com.github.gzu-liyujiang.AndroidPicker:WheelPicker, JitPack only,
// not served): the pickers' wheels are platform NumberPickers showing text values.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.NumberPicker;

public final class Wheels {
    private Wheels() {
    }

    public static NumberPicker create(Context context) {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheel.setWrapSelectorWheel(false);
        setValues(wheel, new String[0], 0);
        return wheel;
    }

    /** Shows values (an empty list shows one blank row) and selects index, kept within range. */
    public static void setValues(NumberPicker wheel, String[] values, int index) {
        String[] shown = values.length == 0 ? new String[]{""} : values;
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(shown.length - 1);
        wheel.setDisplayedValues(shown);
        wheel.setValue(Math.max(0, Math.min(index, shown.length - 1)));
        wheel.setWrapSelectorWheel(false);
    }
}
