// Stand-in for the local com.chrishui snackbar helper (not served by any registry): makes a
// material Snackbar. The callers pass either Snackbar durations (0 = LENGTH_LONG) or Toast ones;
// Toast.LENGTH_LONG (1) is read as Snackbar.LENGTH_LONG instead of a 1 ms duration.
package com.chrishui.snackbar;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

public final class SnackbarKt {

    private SnackbarKt() {
    }

    public static Snackbar make(View view, CharSequence text, int duration) {
        return Snackbar.make(view, text, duration == 1 ? Snackbar.LENGTH_LONG : duration);
    }
}
