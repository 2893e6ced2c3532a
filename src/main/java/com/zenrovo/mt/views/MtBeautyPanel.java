/*
 * Wraps the beauty controls in a collapsible overlay that starts closed, with the beauty tab
 * selected. Tapping beautyLL calls open(true). That shows the mode container, hides the button,
 * makes the panel itself clickable and posts "HIDE_BTN_CAPTURE" true. A tap on the panel outside
 * the container calls open(false), which undoes each of those steps. The five tabs route through
 * showMode, either to a mode of MtBeautyView or to MtCuteClassView. init hands one MtSDK to both
 * child views; until it is called, each child uses its own MtSDK.get().
 */
package com.zenrovo.mt.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.hwangjr.rxbus.RxBus;
import com.zenrovo.mt.R;
import com.zenrovo.mt.utils.MtSharedPreferences;
import com.zenrovo.sdk.MtSDK;

/**
 * 盖在美颜相机上的面板：平时只有左下角的“美颜”按钮；点开后下方是
 * 美颜/美型/滤镜/一键美颜（MtBeautyView）和萌颜（MtCuteClassView），点面板以外的地方收起。
 * 打开和收起时发 RxBus "HIDE_BTN_CAPTURE"（true 打开），页面据此隐藏自己的按钮。
 */
public class MtBeautyPanel extends FrameLayout {
    private final View beautyLL;
    private final View beautyModeContainer;
    private final MtBeautyView mtBeautyView;
    private final MtCuteClassView cuteClassView;
    /**
     * The order matters: indexes 0 to 3 equal MtBeautyView.MODE_BEAUTY through MODE_QUICK_BEAUTY
     * and are passed straight to setMode, and the last index (4) is the cute tab that showMode
     * treats specially.
     */
    private final View[] modes;

    public MtBeautyPanel(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.layout_beauty_panel, this, true);
        beautyLL = findViewById(R.id.beautyLL);
        beautyModeContainer = findViewById(R.id.beautyModeContainer);
        mtBeautyView = findViewById(R.id.mtBeautyView);
        cuteClassView = findViewById(R.id.cute_class_view);
        modes = new View[]{findViewById(R.id.beauty), findViewById(R.id.face_trim), findViewById(R.id.filter),
                findViewById(R.id.quick_beauty), findViewById(R.id.cute)};
        for (int i = 0; i < modes.length; i++) {
            // The loop index is copied into a local so each lambda captures its own tab number.
            int mode = i;
            modes[i].setOnClickListener(v -> showMode(mode));
        }
        beautyLL.setOnClickListener(v -> open(true));
        // 面板打开时整个面板可点，点到内容以外就收起；收起时不拦截下面页面的点击
        setOnClickListener(v -> open(false));
        setClickable(false);
        // The container is clickable so it consumes taps on its own area and they do not reach the
        // panel's listener, which would close it.
        beautyModeContainer.setClickable(true);
        beautyModeContainer.setVisibility(GONE);
        // Selects tab 0 so the first view of an opened panel is the beauty list.
        showMode(MtBeautyView.MODE_BEAUTY);
    }

    /** 绑定 SDK，并把保存的美颜设置交给它 */
    public MtBeautyPanel init(MtSDK sdk) {
        mtBeautyView.sdk = sdk;
        cuteClassView.sdk = sdk;
        MtSharedPreferences.getInstance().initAllSPValues(getContext());
        // Returns this so construction and init can be chained.
        return this;
    }

    /** 0~3 为 MtBeautyView 的模式，4 为萌颜 */
    private void showMode(int mode) {
        for (int i = 0; i < modes.length; i++) {
            modes[i].setSelected(i == mode);
        }
        // Only the last tab counts as cute. For example, showMode(2) highlights tab 2, shows
        // mtBeautyView and switches it to filter mode; showMode(4) hides it and shows
        // cuteClassView while leaving mtBeautyView's mode unchanged.
        boolean cute = mode == modes.length - 1;
        mtBeautyView.setVisibility(cute ? GONE : VISIBLE);
        cuteClassView.setVisibility(cute ? VISIBLE : GONE);
        if (!cute) {
            mtBeautyView.setMode(mode);
        }
    }

    private void open(boolean open) {
        beautyModeContainer.setVisibility(open ? VISIBLE : GONE);
        beautyLL.setVisibility(open ? GONE : VISIBLE);
        // While closed the panel is not clickable, so taps fall through to the page beneath it.
        setClickable(open);
        // Subscribers get true on opening and false on closing; it is posted on every call, even
        // if the state did not change.
        RxBus.get().post("HIDE_BTN_CAPTURE", open);
    }
}
