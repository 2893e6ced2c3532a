/*
 * Shows a horizontal strip of images from URL strings. Every constructor calls init, which
 * attaches a private adapter, a horizontal LinearLayoutManager and a spacing decoration. Callers
 * pass URLs through bindData, which replaces the adapter's list and redraws all items. Each holder
 * then loads its URL with rounded corners.
 */
package com.netease.yunxin.app.oneonone.ui.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.yunxin.app.oneonone.ui.databinding.RvItemAlbumBinding;
import com.netease.yunxin.app.oneonone.ui.utils.AppGlobals;
import com.netease.yunxin.app.oneonone.ui.utils.DisplayUtils;
import com.netease.yunxin.kit.common.image.ImageLoader;

import java.util.ArrayList;

public class AlbumsRecycleView extends RecyclerView {
    private AlbumAdapter albumAdapter;

    public AlbumsRecycleView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public AlbumsRecycleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AlbumsRecycleView(@NonNull Context context, @Nullable AttributeSet attrs,
                             int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        albumAdapter = new AlbumAdapter();
        setAdapter(albumAdapter);
        setLayoutManager(new LinearLayoutManager(context, HORIZONTAL, false));
        addItemDecoration(new ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                       @NonNull RecyclerView parent, @NonNull State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // The first item gets 20dp of left spacing and every later item gets 5dp as the
                // gap from its neighbour. Only left offsets are set, so no space follows the last
                // item.
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.left = (int) (DisplayUtils.dp2px(20));
                } else {
                    outRect.left = (int) (DisplayUtils.dp2px(5));
                }
            }
        });
    }

    /**
     * The list is kept by reference, not copied, so later changes to it appear only after another
     * bindData call or adapter notification.
     */
    public void bindData(ArrayList<String> list) {
        albumAdapter.bindData(list);
    }

    static final class AlbumAdapter extends Adapter {
        ArrayList<String> list;

        public void bindData(ArrayList<String> list) {
            this.list = list;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            RvItemAlbumBinding binding = RvItemAlbumBinding.inflate(LayoutInflater.from(AppGlobals.getApplication()), parent, false);
            return new AlbumHolder(binding);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder builds only AlbumHolder instances.
            AlbumHolder albumHolder = (AlbumHolder) holder;
            albumHolder.bindData(list.get(position));
        }

        @Override
        public int getItemCount() {
            // A null list, as before the first bindData, counts as empty instead of throwing.
            if (list == null) {
                return 0;
            }
            return list.size();
        }
    }


    public static class AlbumHolder extends ViewHolder {

        private RvItemAlbumBinding binding;

        public AlbumHolder(RvItemAlbumBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * The corner radius is 4dp converted to pixels; loading, like inflation, uses the
         * application context rather than the parent's.
         */
        public void bindData(String url) {
            ImageLoader.with(AppGlobals.getApplication()).roundedCorner(url,
                    (int) DisplayUtils.dp2px(4), binding.iv);
        }
    }
}
