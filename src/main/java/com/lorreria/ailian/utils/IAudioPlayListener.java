/*
 * Callbacks reporting playback start, stop and completion for the audio at a Uri.
 */
package com.lorreria.ailian.utils;

import android.net.Uri;

public interface IAudioPlayListener {

    void onComplete(Uri uri);

    void onStop(Uri uri);

    void onStart(Uri uri);
}
