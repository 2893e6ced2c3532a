/*
 * A full-screen dialog downloads the SVGA animation at the URL in the "svga" argument, plays it,
 * and closes when playback finishes or loading fails. The paused flag follows the fragment's
 * onPause and onResume. A completion that arrives while paused skips its dismiss. onResume later
 * dismisses the dialog if loading has ended (inited) and the player is no longer animating, which
 * catches a close that was skipped. Before parsing, an HTTP response cache of up to 128 MB is
 * installed in an "svga" folder under the app's external files directory.
 */
package com.lorreria.common.dialog;

import android.net.http.HttpResponseCache;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.lorreria.common.R;
import com.lorreria.common.utils.Logger;

import java.io.File;
import java.net.URL;
import java.util.List;

public class GiftPlayerDialog extends AbsDialogFragment {

    private SVGAImageView player;

    /**
     * True between onPause and onResume, and it stops callbacks from dismissing the dialog while
     * the fragment is paused.
     */
    private boolean paused;
    /**
     * Set only after parsing completes or fails. Before that the player is not animating yet, and onResume
     * must not close a dialog that is still loading.
     */
    private boolean inited;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_gift_player;
    }

    @Override
    protected int getDialogStyle() {
        return R.style.Dialog;
    }

    @Override
    protected void setWindowAttributes(Window window) {
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
        // For example, if playback finishes while the app is in the background, onFinished returns
        // early. On return the player is idle and inited is true, so the dialog closes here.
        if (inited && player != null && !player.isAnimating()) {
            dismiss();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        player = mRootView.findViewById(R.id.player);
        try {
            Bundle arguments = getArguments();
            // Without arguments nothing is loaded and no player callback is registered.
            if (arguments != null) {
                // 设置最大128M缓存
                HttpResponseCache.install(new File(requireContext().getExternalFilesDir(null),
                        "svga"), 1024L * 1024L * 128L);
                // The empty default makes new URL throw MalformedURLException, which the catch
                // below turns into a dismiss.
                String url = arguments.getString("svga", "");
                SVGAParser parser = new SVGAParser(mContext);
                URL u = new URL(url);
                parser.decodeFromURL(u, new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(@NonNull SVGAVideoEntity mVideoItem) {
                        Logger.e("SVGA", "Parse onComplete");
                        // This is set before the null check, so onResume treats loading as
                        // finished even if the view is already gone.
                        inited = true;
                        if (player != null) {
                            player.setVideoItem(mVideoItem);
                            // The true flag shows frame 0 and starts playback, and the end of
                            // playback is then reported to onFinished.
                            player.stepToFrame(0, true);
                        }
                    }

                    @Override
                    public void onError() {
                        Logger.e("SVGA", "Parse onError");
                        inited = true;
                        // When paused, the close is left to onResume, which sees inited set and a
                        // player that is not animating.
                        if (paused) {
                            return;
                        }
                        dismiss();
                    }
                }, new SVGAParser.PlayCallback() {
                    @Override
                    public void onPlay(@NonNull List<? extends File> file) {
                        Logger.e("SVGA", "Parse onPlay");
                    }
                });
                // Registered after decodeFromURL starts; the player only reaches onFinished after
                // setVideoItem runs in onComplete.
                player.setCallback(new SVGACallback() {
                    @Override
                    public void onPause() {
                        Logger.e("SVGA", "Player onPause");
                    }

                    @Override
                    public void onFinished() {
                        Logger.e("SVGA", "Player onFinished: " + (getDialog() != null && getDialog().isShowing()));
                        if (paused) {
                            return;
                        }
                        dismiss();
                    }

                    @Override
                    public void onRepeat() {
                        Logger.e("SVGA", "Player onRepeat");
                    }

                    @Override
                    public void onStep(int frame, double percentage) {
                        Logger.e("SVGA", "Player onStep");
                    }
                });
            }
        } catch (Exception e) {
            // Any setup failure, such as a malformed URL, closes the dialog unless the fragment is
            // paused.
            e.printStackTrace();
            if (paused) {
                return;
            }
            dismiss();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected boolean canCancel() {
        return true;
    }

}
