// Stand-in for the local com.chrishui toast helper (not served by any registry): makes an
// android.widget.Toast (duration Toast.LENGTH_SHORT or Toast.LENGTH_LONG).
package com.chrishui.snackbar;

import android.content.Context;
import android.widget.Toast;

public final class ToastKt {

    private ToastKt() {
    }

    public static Toast make(Context context, CharSequence text, int duration) {
        return Toast.makeText(context, text, duration);
    }
}
