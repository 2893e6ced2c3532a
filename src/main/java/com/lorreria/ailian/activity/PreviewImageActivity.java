/*
 * Full-screen pager over a list of image URLs, opening at a chosen index and showing a
 * "current/total" counter. forward packs the URL list and the zero-based index into the intent;
 * onCreate reads them back, builds the adapter, moves to the index and keeps the counter in sync
 * through a page-change callback. Tapping any image closes the screen.
 */
package com.lorreria.ailian.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.lorreria.ailian.BuildConfig;
import com.lorreria.ailian.R;
import com.lorreria.ailian.databinding.ActivityPreviewImageBinding;
import com.lorreria.ailian.widget.longimage.SubsamplingScaleImageView;
import com.lorreria.ailian.widget.photoview.PhotoView;
import com.lorreria.common.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 多图预览activity
 */
public class PreviewImageActivity extends BaseActivity {

    /**
     * current is zero-based. url must be non-null, because onCreate calls images.size() on it.
     */
    public static void forward(Context context, ArrayList<String> url, int current) {
        Intent intent = new Intent(context, PreviewImageActivity.class);
        intent.putStringArrayListExtra("images", url);
        intent.putExtra("current", current);
        context.startActivity(intent);
    }

    private void setStatusBar() {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        if (BuildConfig.FLAG_SECURE) window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBar();
        ActivityPreviewImageBinding binding = ActivityPreviewImageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Intent intent = getIntent();
        List<String> images = intent.getStringArrayListExtra("images");
        // Defaults to the first image when no index was passed.
        int current = intent.getIntExtra("current", 0);
        PreviewImageAdapter adapter = new PreviewImageAdapter(images);
        binding.previewPager.setAdapter(adapter);
        // Any tap on an image page closes the preview.
        adapter.setOnClickListener(view -> finish());
        // Set after the adapter so the pager has items to move to.
        binding.previewPager.setCurrentItem(current);
        // Filled in here because the callback is registered afterwards. Example: current 2 with 5
        // images shows "3/5".
        binding.imgnum.setText(String.format("%s/%s", current + 1, images.size()));
        binding.previewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Converts the zero-based position to one-based for display.
                binding.imgnum.setText(String.format("%s/%s", position + 1, images.size()));
            }
        });
    }

    public void backClick(View view) {
        finish();
    }

    /**
     * One page per URL; taps on the image are forwarded to the optional click listener.
     */
    private static class PreviewImageAdapter extends RecyclerView.Adapter<PreviewImageAdapter.PreviewImageHolder> {
        private final List<String> images;
        private View.OnClickListener onClickListener;

        public PreviewImageAdapter(List<String> images) {
            this.images = images;
        }

        public void setOnClickListener(View.OnClickListener onClickListener) {
            this.onClickListener = onClickListener;
        }

        @Override
        public PreviewImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The page layout also holds a long-image view and a play icon, which the holder
            // hides.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rc_picture_image_preview, parent, false);
            return new PreviewImageHolder(view);
        }

        @Override
        public void onBindViewHolder(PreviewImageHolder holder, int position) {
            // Loads the URL as a bitmap into the zoomable PhotoView with a gray placeholder,
            // without a size override.
            Glide.with(holder.imageView)
                    .asBitmap()
                    .load(images.get(position))
                    .placeholder(new ColorDrawable(Color.GRAY))
                    .into(holder.imageView);
            // Set on every bind so recycled pages keep forwarding taps.
            holder.imageView.setOnClickListener(v -> {
                if (onClickListener != null) onClickListener.onClick(v);
            });
        }

        @Override
        public int getItemCount() {
            // A null list is treated as having no pages.
            return images == null ? 0 : images.size();
        }

        /**
         * longImg and iv_play are hidden when the holder is created and nothing here shows them
         * again, so each page displays only the PhotoView.
         */
        private static class PreviewImageHolder extends RecyclerView.ViewHolder {
            PhotoView imageView;
            SubsamplingScaleImageView longImg;
            ImageView iv_play;

            public PreviewImageHolder(View view) {
                super(view);
                imageView = view.findViewById(R.id.preview_image);
                longImg = view.findViewById(R.id.longImg);
                iv_play = view.findViewById(R.id.iv_play);
                longImg.setVisibility(View.GONE);
                iv_play.setVisibility(View.GONE);
            }
        }
    }
}
