// Stand-in for AndroidPicker (com.github.gzu-liyujiang.AndroidPicker:WheelPicker, JitPack only, not served).
package com.github.gzuliyujiang.wheelpicker.contract;

public interface OnOptionPickedListener {
    void onOptionPicked(int position, Object item);
}
