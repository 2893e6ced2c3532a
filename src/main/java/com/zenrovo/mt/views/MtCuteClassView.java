/*
 * Shows one effect category at a time. selectClass sets current, clears the grid and asks
 * MtJsonParser for that category's list, which arrives through show. The grid shows a "none" cell
 * followed by the list. Tapping "none" or a downloaded item calls apply, which hands the category
 * kind and item directory to sdk and stores them in sp only if the SDK accepts them. Tapping an
 * item that is not downloaded starts a download into the cache directory, unzips it into the
 * category's SDK path, flags the item as downloaded and writes the category list back through
 * saveCatalogue.
 */
package com.zenrovo.mt.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chrishui.snackbar.SnackbarKt;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;
import com.zenrovo.mt.R;
import com.zenrovo.mt.model.MtCuteItem;
import com.zenrovo.mt.utils.MtJsonParser;
import com.zenrovo.mt.utils.MtSharedPreferences;
import com.zenrovo.mt.utils.MtUnZip;
import com.zenrovo.sdk.MtSDK;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 萌颜面板：上面一排类别（动态贴纸、表情变形、面具、氛围、人像抠图、绿幕），下面是该类资源。
 * 列表由 MtJsonParser 从资源目录的 json 读取；点已下载的项交给 MtSDK 并保存，
 * 未下载的项先下载 zip 解压到该类目录，再把 json 里的 downloaded 改为 true。
 */
public class MtCuteClassView extends LinearLayout {
    /**
     * Index i is category i everywhere: these arrays, the switches in selectClass, kindPath and
     * saveCatalogue, and MtSharedPreferences.CUTE_KINDS all use the order 0 to 5.
     */
    private static final int[] CLASS_NAMES = {R.string.dynamic_sticker, R.string.expression_recreation,
            R.string.mask, R.string.atmosphere_sticker, R.string.portrait, R.string.green_screen};
    private static final int[] CLASS_ICONS = {R.drawable.icon_class_sticker, R.drawable.icon_class_expression,
            R.drawable.icon_class_mask, R.drawable.icon_class_atmosphere, R.drawable.icon_class_portrait,
            R.drawable.icon_green_screen};

    /** MtBeautyPanel.init 传入的 SDK，单独使用时为 MtSDK.get() */
    MtSDK sdk = MtSDK.get();
    private final MtSharedPreferences sp = MtSharedPreferences.getInstance();
    private final LinearLayout indicatorLL;
    private final ItemAdapter adapter = new ItemAdapter();
    /**
     * Holds the item directories currently being fetched. It stops a second download of the same
     * item and drives the loading icon. Entries are added in download and removed in onFinish.
     */
    private final Set<String> downloading = new HashSet<>();

    /**
     * Index of the shown category (0 to 5); kind, kindPath and the adapter all read it.
     */
    private int current;
    /**
     * Replaced rather than mutated: cleared in selectClass and set in show.
     */
    private List<? extends MtCuteItem> items = new ArrayList<>();

    public MtCuteClassView(Context context) {
        this(context, null);
    }

    public MtCuteClassView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.layout_cute, this, true);
        sp.initAllSPValues(context);
        indicatorLL = findViewById(R.id.indicatorLL);
        // Tab child i is category i, which selectClass relies on when it highlights by child
        // position.
        for (int i = 0; i < CLASS_NAMES.length; i++) {
            View tab = LayoutInflater.from(context).inflate(R.layout.item_indicator_tab, indicatorLL, false);
            ((TextView) tab.findViewById(R.id.textTV)).setText(CLASS_NAMES[i]);
            int index = i;
            tab.setOnClickListener(v -> selectClass(index));
            indicatorLL.addView(tab);
        }
        RecyclerView recyclerView = findViewById(R.id.cute_recyclerview);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 5));
        recyclerView.setAdapter(adapter);
        // Opens on category 0 and starts loading its list.
        selectClass(0);
    }

    private String kind() {
        // The category key that apply uses for both the SDK and the preferences.
        return MtSharedPreferences.CUTE_KINDS[current];
    }

    private void selectClass(int index) {
        current = index;
        for (int i = 0; i < indicatorLL.getChildCount(); i++) {
            View tab = indicatorLL.getChildAt(i);
            tab.setSelected(i == index);
            tab.findViewById(R.id.indicatorView).setVisibility(i == index ? VISIBLE : INVISIBLE);
        }
        // The list is cleared before the load, so items from the previous category cannot be shown
        // or tapped under the new kind while it loads.
        items = new ArrayList<>();
        adapter.notifyDataSetChanged();
        MtJsonParser parser = MtJsonParser.getInstance();
        // Index 5, and any value above 4, loads green screens.
        switch (index) {
            case 0:
                parser.getDynamicStickers(list -> show(index, list));
                break;
            case 1:
                parser.getExpressions(list -> show(index, list));
                break;
            case 2:
                parser.getMasks(list -> show(index, list));
                break;
            case 3:
                parser.getAtmospheres(list -> show(index, list));
                break;
            case 4:
                parser.getPortraits(list -> show(index, list));
                break;
            default:
                parser.getGreenScreens(list -> show(index, list));
                break;
        }
    }

    private void show(int index, List<? extends MtCuteItem> list) {
        // 读取期间又换了类别的，丢弃
        if (index == current && list != null) {
            items = list;
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Directory where the SDK keeps this category's resources; download unzips into it and
     * thumbnails load from it.
     */
    private String kindPath() {
        switch (current) {
            case 0:
                return sdk.getStickerPath();
            case 1:
                return sdk.getExpressionPath();
            case 2:
                return sdk.getMaskPath();
            case 3:
                return sdk.getAtmospherePath();
            case 4:
                return sdk.getPortraitPath();
            default:
                return sdk.getGreenScreenPath();
        }
    }

    /** 下载后把整个列表写回本类的 json */
    private void saveCatalogue(int index) {
        MtJsonParser parser = MtJsonParser.getInstance();
        Gson gson = new Gson();
        switch (index) {
            case 0:
                parser.stickerDownload(gson.toJson(parser.getDynamicStickerManager()));
                break;
            case 1:
                parser.expressionDownload(gson.toJson(parser.getExpressionManager()));
                break;
            case 2:
                parser.maskDownload(gson.toJson(parser.getMaskManager()));
                break;
            case 3:
                parser.atmosphereDownload(gson.toJson(parser.getAtmosphereManager()));
                break;
            case 4:
                parser.portraitsDownload(gson.toJson(parser.getPortraitManager()));
                break;
            default:
                parser.greenScreenDownload(gson.toJson(parser.getGreenScreenManager()));
                break;
        }
    }

    /** 选中一项，item 为 null 时取消本类效果 */
    private void apply(MtCuteItem item) {
        String dir = item == null ? "" : item.getDir();
        // If the SDK rejects the directory, preferences are left unchanged and a message is shown;
        // on success the grid is rebound so the highlight follows the new stored value.
        if (!sdk.setCuteEffect(kind(), dir)) {
            SnackbarKt.make(this, "资源文件不存在", 0).show();
            return;
        }
        sp.setCuteEffect(kind(), dir);
        adapter.notifyDataSetChanged();
    }

    private void onItemClick(MtCuteItem item) {
        // The "none" cell passes null and is applied directly; a tap on an item that is already
        // downloading does nothing.
        if (item == null || item.isDownloaded()) {
            apply(item);
        } else if (!downloading.contains(item.getDir())) {
            download(item);
        }
    }

    private void download(MtCuteItem item) {
        // The URL is checked before the directory enters downloading, so an item without a URL
        // never gets stuck with a loading icon.
        if (item.getUrl() == null || item.getUrl().isEmpty()) {
            SnackbarKt.make(this, "下载地址为空", 0).show();
            return;
        }
        // Category index and target directory are captured now, because current may change before
        // the callbacks run.
        int index = current;
        File kindDir = new File(kindPath());
        downloading.add(item.getDir());
        adapter.notifyDataSetChanged();
        OkGo.<File>get(item.getUrl())
                .tag(this)
                .execute(new FileCallback(getContext().getCacheDir().getAbsolutePath(), item.getDir() + ".zip") {
                    @Override
                    public void onSuccess(Response<File> response) {
                        File zip = response.body();
                        // The zip is deleted in finally, whether or not unzipping worked. On
                        // failure the item stays not downloaded and the catalogue is not
                        // rewritten.
                        try {
                            MtUnZip.unzip(zip, kindDir);
                        } catch (IOException | RuntimeException e) {
                            SnackbarKt.make(MtCuteClassView.this, "下载失败", 0).show();
                            return;
                        } finally {
                            zip.delete();
                        }
                        item.setDownloaded(true);
                        saveCatalogue(index);
                        // apply uses kind() from current, so it runs only if the user is still on
                        // the category that was downloaded.
                        if (index == current) {
                            apply(item);
                        }
                    }

                    @Override
                    public void onError(Response<File> response) {
                        SnackbarKt.make(MtCuteClassView.this, "下载失败", 0).show();
                    }

                    // OkGo calls onFinish after either success or error, so the directory always
                    // leaves downloading and a failed item can be tapped again.
                    @Override
                    public void onFinish() {
                        downloading.remove(item.getDir());
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    private class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.Holder> {

        class Holder extends RecyclerView.ViewHolder {
            final ImageView thumbIV;
            final ImageView downloadIV;
            final ImageView loadingIV;
            final TextView nameTV;

            Holder(View itemView) {
                super(itemView);
                thumbIV = itemView.findViewById(R.id.thumbIV);
                downloadIV = itemView.findViewById(R.id.downloadIV);
                loadingIV = itemView.findViewById(R.id.loadingIV);
                nameTV = itemView.findViewById(R.id.nameTV);
            }
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mt_sticker, parent, false));
        }

        /** 第 0 项是“无” */
        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            // Position 0 is "none", so list element n sits at position n + 1; getItemCount adds
            // one to match.
            MtCuteItem item = position == 0 ? null : items.get(position - 1);
            String dir = item == null ? "" : item.getDir();
            // The "none" cell uses the same directory value that apply stores for null, so it is
            // highlighted when no effect is active.
            boolean isSelected = dir.equals(sp.getCuteEffect(kind()));
            holder.itemView.setSelected(isSelected);
            holder.nameTV.setTextColor(ContextCompat.getColor(holder.itemView.getContext(),
                    isSelected ? R.color.mt_selected : R.color.mt_text));
            if (item == null) {
                holder.nameTV.setText(R.string.none);
                holder.thumbIV.setImageResource(R.drawable.icon_none);
                holder.downloadIV.setVisibility(GONE);
                holder.loadingIV.setVisibility(GONE);
            } else {
                holder.nameTV.setText(item.getName());
                if (item.getThumb() != null && !item.getThumb().isEmpty()) {
                    // The thumbnail is loaded from kindPath()/dir/thumb. The category icon is the
                    // placeholder, and also the image when no thumb is given.
                    Glide.with(holder.thumbIV).load(new File(kindPath(), dir + File.separator + item.getThumb()))
                            .placeholder(CLASS_ICONS[current]).into(holder.thumbIV);
                } else {
                    holder.thumbIV.setImageResource(CLASS_ICONS[current]);
                }
                // The loading icon and the download badge exclude each other; the badge shows only
                // for items neither downloaded nor in progress.
                boolean loading = downloading.contains(dir);
                holder.loadingIV.setVisibility(loading ? VISIBLE : GONE);
                holder.downloadIV.setVisibility(!loading && !item.isDownloaded() ? VISIBLE : GONE);
            }
            holder.itemView.setOnClickListener(v -> onItemClick(item));
        }

        @Override
        public int getItemCount() {
            return items.size() + 1;
        }
    }
}
