// Stand-in for AndroidPicker (com.github.gzu-liyujiang.AndroidPicker:WheelPicker, JitPack only, not served).
package com.github.gzuliyujiang.wheelpicker.contract;

public interface OnDatePickedListener {
    /** month is 1 to 12, day 1 to 31. */
    void onDatePicked(int year, int month, int day);
}
