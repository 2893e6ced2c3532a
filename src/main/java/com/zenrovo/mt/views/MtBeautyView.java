/*
 * Drives a horizontal option list for four modes. setMode picks one of four static Item tables and
 * the selected index. refresh then redraws the enable switch, the strength bar and the list from
 * MtSharedPreferences. Each user action (select, setValue, switchEnable, reset) pushes the change
 * to sdk, stores it in sp and then refreshes. Beauty and face trim are parameter modes, where
 * every item has its own 0 to 100 value under its key. Filter keeps one strength for whichever
 * filter is chosen, and quick beauty has no strength. The adapter reads items and selected
 * directly, so both must be updated before notifyDataSetChanged.
 */
package com.zenrovo.mt.views;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrovo.mt.R;
import com.zenrovo.mt.utils.MtSharedPreferences;
import com.zenrovo.sdk.MtSDK;

import java.util.Map;

/**
 * 美颜 / 美型 / 滤镜 / 一键美颜 的选择面板：横向列表选项，拖动条调当前项的强度，
 * 选择直接交给 MtSDK 并由 MtSharedPreferences 保存。
 */
public class MtBeautyView extends LinearLayout {
    /**
     * These values match tab indexes 0 to 3 of MtBeautyPanel, which passes its tab index straight
     * into setMode.
     */
    public static final int MODE_BEAUTY = 0;
    public static final int MODE_FACE_TRIM = 1;
    public static final int MODE_FILTER = 2;
    public static final int MODE_QUICK_BEAUTY = 3;

    /**
     * key is the string handed to the SDK and used for storage in MtSharedPreferences; name and
     * icon are resource ids shown in the list.
     */
    private static final class Item {
        final String key;
        final int name;
        final int icon;

        Item(String key, int name, int icon) {
            this.key = key;
            this.name = name;
            this.icon = icon;
        }
    }

    private static final Item[] BEAUTY = {
            new Item("whiteness", R.string.whiteness, R.drawable.icon_whitening),
            new Item("blurriness", R.string.blurriness, R.drawable.icon_blemish_removal),
            new Item("rosiness", R.string.rosiness, R.drawable.icon_tenderness),
            new Item("clearness", R.string.clearness, R.drawable.icon_sharpness),
            new Item("brightness", R.string.brightness, R.drawable.icon_brightness),
            new Item("undereye_circles", R.string.undereye_circles, R.drawable.icon_undereye_circles)};
    private static final Item[] FACE_TRIM = {
            new Item("eye_enlarging", R.string.eye_enlarging, R.drawable.icon_eye_magnifying),
            new Item("cheek_thinning", R.string.cheek_thinning, R.drawable.icon_face_lessening),
            new Item("cheek_narrowing", R.string.cheek_narrowing, R.drawable.icon_face_narrowing),
            new Item("cheek_bone_thinning", R.string.cheek_bone_thinning, R.drawable.icon_cheek_bone_thinning),
            new Item("jaw_bone_thinning", R.string.jaw_bone_thinning, R.drawable.icon_jaw_bone_thinning),
            new Item("temple_enlarging", R.string.temple_enlarging, R.drawable.icon_temple_enlarging),
            new Item("head_lessening", R.string.head_lessening, R.drawable.icon_head_lessening),
            new Item("chin_trimming", R.string.chin_trimming, R.drawable.icon_chin_slimming),
            new Item("forehead_trimming", R.string.forehead_trimming, R.drawable.icon_forehead_transforming),
            new Item("eye_sapcing", R.string.eye_sapcing, R.drawable.icon_eye_spacing),
            new Item("eye_corner_trimming", R.string.eye_corner_trimming, R.drawable.icon_eye_corner_trimming),
            new Item("eye_corner_enlarging", R.string.eye_corner_enlarging, R.drawable.icon_eye_corner_enlarging),
            new Item("nose_thinning", R.string.nose_thinning, R.drawable.icon_nose_minifying),
            new Item("nose_enlarging", R.string.nose_enlarging, R.drawable.icon_nose_elongating),
            new Item("nose_apex_lessening", R.string.nose_apex_lessening, R.drawable.icon_nose_apex_lessening),
            new Item("nose_root_enlarging", R.string.nose_root_enlarging, R.drawable.icon_nose_root_enlarging),
            new Item("mouth_trimming", R.string.mouth_trimming, R.drawable.icon_mouth_trimming),
            new Item("mouth_smiling", R.string.mouth_smiling, R.drawable.icon_mouth_smiling),
            new Item("philtrum_trimming", R.string.philtrum_trimming, R.drawable.icon_philtrum_trimming)};
    /**
     * Index 0 is the "none" filter. refresh hides the strength bar when it is selected, and
     * indexOf falls back to it when the stored filter is not in this table.
     */
    private static final Item[] FILTER = {
            new Item("", R.string.name_none, R.drawable.mt_noeffectfilter_icon),
            new Item("standard", R.string.name_standard_filter, R.drawable.mt_biaozhun_icon),
            new Item("bailan", R.string.name_bailan, R.drawable.mt_bailan_icon),
            new Item("chaotuo", R.string.name_chaotuo, R.drawable.mt_chaotuo_icon),
            new Item("chunzhen", R.string.name_chunzhen, R.drawable.mt_chunzhen_icon),
            new Item("fennen", R.string.name_fennen, R.drawable.mt_fennen_icon),
            new Item("huaijiu", R.string.name_huaijiu, R.drawable.mt_huaijiu_icon),
            new Item("landiao", R.string.name_landiao, R.drawable.mt_landiao_icon),
            new Item("romantic", R.string.name_romantic, R.drawable.mt_langman_icon),
            new Item("qingliang", R.string.name_qingliang, R.drawable.mt_qingliang_icon),
            new Item("qingxin", R.string.name_qingxin, R.drawable.mt_qingxin_icon),
            new Item("rixi", R.string.name_rixi, R.drawable.mt_rixi_icon),
            new Item("weimei", R.string.name_weimei, R.drawable.mt_weimei_icon),
            new Item("white", R.string.name_white, R.drawable.mt_white_icon),
            new Item("xiangfen", R.string.name_xiangfen, R.drawable.mt_xiangfen_icon),
            new Item("yinghong", R.string.name_yinghong, R.drawable.mt_yinghong_icon),
            new Item("yuanqi", R.string.name_yuanqi, R.drawable.mt_yuanqi_icon),
            new Item("yunshang", R.string.name_yunshang, R.drawable.mt_yunshang_icon)};
    /**
     * Index 0 is "none", the fallback of indexOf. No strength bar is shown in this mode.
     */
    private static final Item[] QUICK_BEAUTY = {
            new Item("", R.string.none, R.drawable.icon_none),
            new Item("standard", R.string.standard, R.drawable.icon_standard),
            new Item("natural", R.string.natural, R.drawable.icon_natural),
            new Item("goddess", R.string.goddess, R.drawable.icon_goddess),
            new Item("celebrity", R.string.celebrity, R.drawable.icon_celebrity),
            new Item("lolita", R.string.lolita, R.drawable.icon_lolita),
            new Item("milk", R.string.milk, R.drawable.icon_milk),
            new Item("carmel", R.string.carmel, R.drawable.icon_carmel),
            new Item("nectarine", R.string.nectarine, R.drawable.icon_nectarine),
            new Item("holiday", R.string.holiday, R.drawable.icon_holiday),
            new Item("low_end", R.string.low_end, R.drawable.icon_low_end),
            new Item("painting", R.string.painting, R.drawable.icon_painting)};

    /** MtBeautyPanel.init 传入的 SDK，单独使用时为 MtSDK.get() */
    MtSDK sdk = MtSDK.get();
    private final MtSharedPreferences sp = MtSharedPreferences.getInstance();
    private final View mtBarView;
    private final SeekBar seekBar;
    private final TextView numberTV;
    private final View enableLL;
    private final ImageView enableIV;
    private final TextView enableTV;
    private final View resetTV;
    private final ItemAdapter adapter = new ItemAdapter();

    /**
     * mode, items and selected are shared with ItemAdapter. selected is an index into items and is
     * reset by setMode every time items is swapped, which keeps it in range.
     */
    private int mode = MODE_BEAUTY;
    private Item[] items = BEAUTY;
    private int selected;

    public MtBeautyView(Context context) {
        this(context, null);
    }

    public MtBeautyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.layout_mt_beauty, this, true);
        // Preferences are initialised before setMode at the end of the constructor, because
        // refresh reads them.
        sp.initAllSPValues(context);
        mtBarView = findViewById(R.id.mtBarView);
        seekBar = findViewById(R.id.seekBar);
        numberTV = findViewById(R.id.numberTV);
        enableLL = findViewById(R.id.enableLL);
        enableIV = findViewById(R.id.enableIV);
        enableTV = findViewById(R.id.enableTV);
        resetTV = findViewById(R.id.btn_reset);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);

        // With a maximum of 100, the progress is stored and sent unchanged, so the bar, numberTV
        // and preferences all hold the same 0 to 100 number.
        seekBar.setMax(100);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // refresh calls setProgress, which fires this listener with fromUser false;
                // without the guard, every redraw would write the value back to the SDK and
                // preferences.
                if (fromUser) {
                    setValue(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        enableLL.setOnClickListener(v -> switchEnable());
        resetTV.setOnClickListener(v -> showResetDialog());
        // Runs last so every view looked up above exists when refresh touches it.
        setMode(MODE_BEAUTY);
    }

    /** 切换显示 美颜(MODE_BEAUTY) / 美型 / 滤镜 / 一键美颜 */
    public void setMode(int mode) {
        this.mode = mode;
        // Beauty and face trim always open on their first item. Filter and quick beauty reopen on
        // the stored choice, so the saved item is the one highlighted.
        if (mode == MODE_FACE_TRIM) {
            items = FACE_TRIM;
            selected = 0;
        } else if (mode == MODE_FILTER) {
            items = FILTER;
            selected = indexOf(FILTER, sp.getFilter());
        } else if (mode == MODE_QUICK_BEAUTY) {
            items = QUICK_BEAUTY;
            selected = indexOf(QUICK_BEAUTY, sp.getQuickBeauty());
        } else {
            items = BEAUTY;
            selected = 0;
        }
        refresh();
    }

    /**
     * Linear scan by key that returns the first match. When there is no match, including a null
     * key (equals(null) is false), it returns 0, the "none" entry.
     */
    private static int indexOf(Item[] items, String key) {
        for (int i = 0; i < items.length; i++) {
            if (items[i].key.equals(key)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Only these two modes have per-item values, an enable switch and a reset button.
     */
    private boolean isParamMode() {
        return mode == MODE_BEAUTY || mode == MODE_FACE_TRIM;
    }

    private void refresh() {
        boolean paramMode = isParamMode();
        enableLL.setVisibility(paramMode ? VISIBLE : GONE);
        resetTV.setVisibility(paramMode ? VISIBLE : GONE);
        if (paramMode) {
            // The switch icon and text follow the stored flag for the current mode, not any state
            // held in the view.
            boolean enable = mode == MODE_BEAUTY ? sp.isBeautyEnable() : sp.isFaceTrimEnable();
            enableIV.setImageResource(enable ? R.drawable.icon_enable_selected : R.drawable.icon_enable_unselected);
            enableTV.setText(mode == MODE_BEAUTY ? (enable ? R.string.beauty_on : R.string.beauty_off)
                    : (enable ? R.string.face_trim_on : R.string.face_trim_off));
        }
        // -1 means "no strength for this selection". For example, filter mode with selected 0
        // leaves -1 and hides the bar, filter mode with selected 3 shows getFilterValue(), and
        // beauty mode with selected 2 shows the stored "rosiness" value.
        int value = -1;
        if (paramMode) {
            value = sp.getBeautyParam(items[selected].key);
        } else if (mode == MODE_FILTER && selected > 0) {
            value = sp.getFilterValue();
        }
        // INVISIBLE rather than GONE keeps the bar's space, so the list below does not jump when
        // the bar hides.
        mtBarView.setVisibility(value < 0 ? INVISIBLE : VISIBLE);
        if (value >= 0) {
            seekBar.setProgress(value);
            numberTV.setText(String.valueOf(value));
        }
        // Rebinds every row so the highlight moves to the new selected index.
        adapter.notifyDataSetChanged();
    }

    /** 拖动条的值交给 SDK 并保存 */
    private void setValue(int value) {
        // Only the label and the SDK change while dragging; there is no refresh, so the list is
        // not rebound on each progress step.
        numberTV.setText(String.valueOf(value));
        // Quick beauty has no branch because refresh keeps its bar hidden, so no drag reaches here
        // in that mode.
        if (isParamMode()) {
            String key = items[selected].key;
            sdk.setBeautyParam(key, value);
            sp.setBeautyParam(key, value);
        } else if (mode == MODE_FILTER) {
            // The strength is stored together with the current filter name, so it becomes the
            // shared filter strength that select reuses.
            String name = items[selected].key;
            sdk.setFilter(name, value);
            sp.setFilter(name, value);
        }
    }

    /**
     * In parameter modes, tapping only moves the selection, and refresh loads that item's stored
     * value into the bar. In filter mode the last stored strength is reused: with 60 stored,
     * tapping "bailan" calls sdk.setFilter("bailan", 60).
     */
    private void select(int position) {
        selected = position;
        String key = items[position].key;
        if (mode == MODE_FILTER) {
            int value = sp.getFilterValue();
            sdk.setFilter(key, value);
            sp.setFilter(key, value);
        } else if (mode == MODE_QUICK_BEAUTY) {
            sdk.setQuickBeauty(key);
            sp.setQuickBeauty(key);
        }
        refresh();
    }

    /**
     * The toggle flips the stored flag, not the icon state. The else branch serves face trim,
     * since enableLL is only visible in the two parameter modes.
     */
    private void switchEnable() {
        if (mode == MODE_BEAUTY) {
            boolean enable = !sp.isBeautyEnable();
            sdk.setBeautyEnable(enable);
            sp.setBeautyEnable(enable);
        } else {
            boolean enable = !sp.isFaceTrimEnable();
            sdk.setFaceTrimEnable(enable);
            sp.setFaceTrimEnable(enable);
        }
        refresh();
    }

    /** 确认后当前页（美颜或美型）的参数恢复默认值 */
    private void showResetDialog() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_reset, null);
        AlertDialog dialog = new AlertDialog.Builder(getContext()).setView(view).create();
        ((TextView) view.findViewById(R.id.tv_title)).setText(R.string.is_reset_to_default);
        view.findViewById(R.id.btn_cancel).setOnClickListener(v -> dialog.dismiss());
        view.findViewById(R.id.btn_confirm).setOnClickListener(v -> {
            dialog.dismiss();
            boolean faceTrim = mode == MODE_FACE_TRIM;
            // Preferences are reset first, each default is then pushed to the SDK, and refresh
            // finally redraws from the reset preferences; the map order does not matter because
            // each key is set independently.
            sp.resetBeautyParams(faceTrim);
            Map<String, Integer> defaults = faceTrim ? MtSharedPreferences.FACE_TRIM_DEFAULTS
                    : MtSharedPreferences.BEAUTY_DEFAULTS;
            for (Map.Entry<String, Integer> entry : defaults.entrySet()) {
                sdk.setBeautyParam(entry.getKey(), entry.getValue());
            }
            refresh();
        });
        dialog.show();
    }

    private class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.Holder> {

        class Holder extends RecyclerView.ViewHolder {
            final ImageView imageIV;
            final TextView textTV;

            Holder(View itemView) {
                super(itemView);
                imageIV = itemView.findViewById(R.id.imageIV);
                textTV = itemView.findViewById(R.id.textTV);
            }
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mt_des, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            // The selected row gets both the icon's selected state and the highlight text colour.
            Item item = items[position];
            boolean isSelected = position == selected;
            holder.imageIV.setImageResource(item.icon);
            holder.imageIV.setSelected(isSelected);
            holder.textTV.setText(item.name);
            holder.textTV.setTextColor(ContextCompat.getColor(holder.itemView.getContext(),
                    isSelected ? R.color.mt_selected : R.color.mt_text));
            holder.itemView.setOnClickListener(v -> select(holder.getAdapterPosition()));
        }

        @Override
        public int getItemCount() {
            return items.length;
        }
    }
}
