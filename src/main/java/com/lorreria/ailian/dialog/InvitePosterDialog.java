/*
 * Lets the user pick an invite poster from a carousel of three background images. Each image
 * carries the same QR bitmap and invite code, and four share buttons sit below. setQrCode and
 * setCode must be called before the banner binds its pages, because the loader reads mQrCode and
 * mCode at bind time. The loader stores each bound page view by position in posterView. The first
 * three share buttons pass the page at xbanner.currentPos to DialogCallback, and the link button
 * sends type 4 with no view.
 */
package com.lorreria.ailian.dialog;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.stx.xhb.androidx.XBanner;
import com.lorreria.ailian.R;
import com.lorreria.ailian.bean.InvitePosterBean;
import com.lorreria.common.dialog.AbsDialogFragment;
import com.lorreria.common.utils.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享海报
 */
public class InvitePosterDialog extends AbsDialogFragment implements View.OnClickListener {
    /**
     * Poster models in carousel order, where each index matches a banner position.
     */
    private final List<InvitePosterBean> posterIds = new ArrayList<>();
    /**
     * Bound page views indexed by banner position. A slot stays null until the page at that
     * position has been bound.
     */
    private final List<View> posterView = new ArrayList<>();
    private Bitmap mQrCode;
    private String mCode;

    public void setQrCode(Bitmap mQrCode) {
        this.mQrCode = mQrCode;
    }

    public void setCode(String code) {
        this.mCode = code;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_invite_poster;
    }

    @Override
    protected int getDialogStyle() {
        return com.lorreria.common.R.style.Dialog;
    }

    private DialogCallback mCallback;

    public void setDialogCallback(DialogCallback callback) {
        this.mCallback = callback;
    }

    @Override
    protected void setWindowAttributes(Window window) {
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
    }

    private XBanner xbanner;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        findViewById(R.id.close).setOnClickListener(this);
        findViewById(R.id.shareWx).setOnClickListener(this);
        findViewById(R.id.shareWxcir).setOnClickListener(this);
        findViewById(R.id.shareImage).setOnClickListener(this);
        findViewById(R.id.shareLink).setOnClickListener(this);

        xbanner = findViewById(R.id.xbanner);
        posterIds.add(new InvitePosterBean(R.mipmap.ic_share_bg_1));
        posterIds.add(new InvitePosterBean(R.mipmap.ic_share_bg_2));
        posterIds.add(new InvitePosterBean(R.mipmap.ic_share_bg_3));
        // Runs for each page the banner binds. Every page gets the same QR code and invite code,
        // and only the background image differs.
        xbanner.loadImage((banner, model, view, position) -> {
            Logger.e("loadImage", "pos: " + position);
            ((ImageView) view.findViewById(R.id.iv)).setImageResource(posterIds.get(position).getResId());
            ((ImageView) view.findViewById(R.id.qrcode)).setImageBitmap(mQrCode);
            ((TextView) view.findViewById(R.id.code)).setText(String.format("邀请码：%s", mCode));

            while (posterView.size() <= position) posterView.add(null);
            // The loop above pads the list with nulls so set() stays in range. For example,
            // binding position 2 into an empty list first adds three nulls. A later bind at the
            // same position replaces the stored view.
            posterView.set(position, view);
        });
        // The data is set after loadImage, so the loader is already in place when pages are bound.
        xbanner.setBannerData(R.layout.layout_banner_invite_poster_item, posterIds);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected boolean canCancel() {
        return true;
    }

    @Override
    public void onClick(View v) {
        if (!canClick()) return;

        int id = v.getId();
        if (id == R.id.shareWx) {
            if (mCallback != null) {
                // The view passed is the page last bound at the current banner position. Types 1
                // to 3 all send that same view.
                mCallback.onShare(1, posterView.get(xbanner.currentPos));
            }
        } else if (id == R.id.shareWxcir) {
            if (mCallback != null) {
                mCallback.onShare(2, posterView.get(xbanner.currentPos));
            }
        } else if (id == R.id.shareImage) {
            if (mCallback != null) {
                mCallback.onShare(3, posterView.get(xbanner.currentPos));
            }
        } else if (id == R.id.shareLink) {
            // Link sharing needs no poster image, so null is sent as the view.
            if (mCallback != null) {
                mCallback.onShare(4, null);
            }
        }

        // The close button also ends here, as does any share click made while no callback is set.
        dismiss();
    }

    public interface DialogCallback {
        void onShare(int shareType, View posterView);
    }
}
