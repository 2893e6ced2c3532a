/*
 * A bottom-sheet dialog that lets the user pick a gift, or a card from their backpack, choose a
 * quantity and send it to the user given through setUid. On creation it loads the gift list and a
 * config holding the cash rate and scale over HTTP. The two tab buttons switch giftType and reload
 * either the gift list or the backpack, and each load splits its items into pages of eight that
 * the XBanner shows as four-column grids. A tap on a grid cell clears every check flag across all
 * pages, marks the tapped item, stores it in giftChild and refreshes each cached page adapter. The
 * send button runs the stored young-status, selection and VIP checks, then posts the gift with the
 * chosen count; on success it stores the new coin balance, reports through DialogCallback and
 * dismisses. All requests share one response envelope where ret 200 and data.code 0 mean success
 * and code 700 clears stored prefs and starts the login action.
 */
package com.lorreria.common.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chrishui.easypay.callback.IPayCallback;
import com.chrishui.snackbar.SnackbarKt;
import com.chrishui.snackbar.ToastKt;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.stx.xhb.androidx.XBanner;
import com.lorreria.common.R;
import com.lorreria.common.bean.BeiBaoBean;
import com.lorreria.common.bean.Data;
import com.lorreria.common.bean.GiftBean;
import com.lorreria.common.bean.JsonBean;
import com.lorreria.common.custom.Constacts;
import com.lorreria.common.utils.Logger;
import com.lorreria.common.utils.SpUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Implements OnClickListener itself so the two tabs, recharge, quantity and send views all route
 * through one onClick that switches on view id.
 */
public class GiftCallsDialog extends AbsDialogFragment implements View.OnClickListener {
    private View hot;
    private TextView hotTv;
    private View hotCv;
    private View vip;
    private TextView vipTv;
    private View vipCv;
    private View recharge;
    private TextView rechargeTv;
    private XBanner xbanner;
    private View checkNums;
    private TextView numsTv;
    private View sendTo;
    /**
     * Receives the send result; it may stay null, in which case a successful send only updates the
     * stored balance and dismisses.
     */
    private DialogCallback callback;
    /**
     * Gifts from the last successful Gift.getGiftList response, in server order; setBannerData
     * slices this list into pages.
     */
    private final List<GiftBean.GiftChildBean> origin = new ArrayList<>();
    /**
     * Quantity options filled in onActivityCreated; the index returned by GiftCheckNumsDialog
     * indexes straight into this list.
     */
    private final List<GiftBean.GiftCheckBean> checks = new ArrayList<>();
    /**
     * Backpack entries from User.getProp, replaced as a whole on each successful load.
     */
    private List<BeiBaoBean> beiBaoBeans = new ArrayList<>();
    /**
     * Pages currently shown by the XBanner, each a GiftBean wrapping at most eight items; the
     * loadImage callback and the cell click handler both index it by page number.
     */
    private final List<GiftBean> lists = new ArrayList<>();
    /**
     * Receiver of the gift, posted as liveuid, so it has to be set before the user presses send.
     */
    private String uid;
    /**
     * These defaults hold until getProfit replaces them with cash_rate and get_gift_scale; they
     * become null when the config lacks those keys, which sendGift treats like empty.
     */
    private String cashRate = "1";
    private String cashScale = "100";
    /**
     * Holds the send controls; hidden while the backpack tab is active and shown again on the hot
     * tab.
     */
    private LinearLayout send_gift_layout;
    //1是热门，2是背包
    private String giftType = "1";

    /**
     * Public no-argument constructor so the fragment manager can recreate the dialog; data arrives
     * through the setters, not through arguments.
     */
    public GiftCallsDialog() {
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_gift_calls;
    }

    @Override
    protected int getDialogStyle() {
        return R.style.Dialog;
    }

    @Override
    protected boolean canCancel() {
        return true;
    }

    public void setCallback(DialogCallback callback) {
        this.callback = callback;
    }

    /**
     * Makes a full-width, content-height sheet pinned to the bottom of the screen that enters with
     * the bottom-to-top animation style.
     */
    @Override
    protected void setWindowAttributes(Window window) {
        window.setWindowAnimations(R.style.BottomToTopAnim);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views must be bound before changeBtn and the loads below run, since those touch hotTv,
        // vipTv and the banner.
        hot = mRootView.findViewById(R.id.hot);
        hotTv = mRootView.findViewById(R.id.hotTv);
        hotCv = mRootView.findViewById(R.id.hotCv);
        vip = mRootView.findViewById(R.id.vip);
        vipTv = mRootView.findViewById(R.id.vipTv);
        vipCv = mRootView.findViewById(R.id.vipCv);
        recharge = mRootView.findViewById(R.id.recharge);
        rechargeTv = mRootView.findViewById(R.id.rechargeTv);
        xbanner = mRootView.findViewById(R.id.xbanner);
        checkNums = mRootView.findViewById(R.id.checkNums);
        numsTv = mRootView.findViewById(R.id.numsTv);
        sendTo = mRootView.findViewById(R.id.sendTo);
        send_gift_layout = mRootView.findViewById(R.id.send_gift_layout);

        hot.setOnClickListener(this);
        vip.setOnClickListener(this);
        recharge.setOnClickListener(this);
        checkNums.setOnClickListener(this);
        sendTo.setOnClickListener(this);
        // Shows the last cached balance at once; it is refreshed after a recharge or a successful
        // send.
        rechargeTv.setText(SpUtil.getInstance().getStringValue("coin"));
        // Holders of the pages the banner has bound, keyed by page index as text; binding a page
        // again overwrites its entry, so there is at most one holder per index.
        Map<String, GiftBannerVH> viewTypeMaps = new HashMap<>();
        // XBanner calls this for each page view; position is the page index into lists.
        xbanner.loadImage((banner, model, view, position) -> {
            GiftBannerVH holder = new GiftBannerVH(view, lists.get(position));
            // The listener must be set before bindView, because bindView hands it to the adapter
            // it creates.
            holder.setOnActionClickListener((v, pos) -> {
                // Clearing every page first keeps a single selection across the whole set, not
                // just within one page.
                lists.forEach((value) -> value.getLists().forEach((valueX) -> valueX.setCheck(false)));
                lists.get(position).getLists().get(pos).setCheck(true);
                giftChild = lists.get(position).getLists().get(pos);

                // Every cached page is redrawn so the old highlight disappears along with the new
                // one showing; moving from page 0 item 3 to page 1 item 0 updates both pages.
                for (Map.Entry<String, GiftBannerVH> entry : viewTypeMaps.entrySet()) {
                    GiftBannerVH value = entry.getValue();
                    value.getAdapter().notifyDataSetChanged();
                }
            });
            viewTypeMaps.put(String.valueOf(position), holder);
            holder.bindView();
        });
        // The first option carries nums -1, which sendGift posts as the string -1; the other
        // options post their own count.
        checks.add(new GiftBean.GiftCheckBean(-1, "All in", "清空余额"));
        checks.add(new GiftBean.GiftCheckBean(1314, "1314", "一生一世"));
        checks.add(new GiftBean.GiftCheckBean(520, "520", "我爱你"));
        checks.add(new GiftBean.GiftCheckBean(66, "66", "好运连连"));
        checks.add(new GiftBean.GiftCheckBean(10, "10", "十全十美"));
        checks.add(new GiftBean.GiftCheckBean(1, "1", "一心一意"));
        // Start on the hot tab: giftType is still 1 here, so the gift list loads, while getProfit
        // fetches the rate and scale as a separate request.
        changeBtn();
        initData();
        getProfit();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    /**
     * Colors both tab labels from giftType, using the first color for the active tab and the
     * second for the other.
     */
    private void changeBtn() {
        hotTv.setTextColor(Color.parseColor(TextUtils.equals(giftType, "1") ? "#E2CB6B" : "#A0A3AA"));
        vipTv.setTextColor(Color.parseColor(TextUtils.equals(giftType, "2") ? "#E2CB6B" : "#A0A3AA"));
    }

    /**
     * Currently selected item; reset to null whenever pages are rebuilt, so switching tabs or
     * reloading forces a new pick before sending.
     */
    private GiftBean.GiftChildBean giftChild;
    /**
     * Chosen quantity option; null until the user picks one, which sending treats as a count of 1.
     * It is not cleared on a tab switch.
     */
    private GiftBean.GiftCheckBean giftCheck;

    private void setBannerData() {
        // Clears flags left over from an earlier selection and marks every item as a regular gift,
        // which makes GiftVH show name, price and VIP badge.
        origin.forEach((v) -> {
            v.setCheck(false);
            v.setBeiBao(false);
        });
        giftChild = null;
        // 每页8个礼物
        int size = 8;
        // Ceiling division: 19 gifts give (19 + 7) / 8 = 3 pages holding 8, 8 and 3; an empty list
        // gives 0 pages and an empty banner.
        int count = (origin.size() + size - 1) / size;
        // Page a takes items a*8 through a*8+7; iterate is an ordered source, so the parallel
        // collect still returns the pages in order.
        List<List<GiftBean.GiftChildBean>> newList = Stream.iterate(0, n -> n + 1)
                .limit(count)
                .parallel()
                .map(a -> origin.stream().skip(a * size).limit(size).parallel().collect(Collectors.toList()))
                .collect(Collectors.toList());
        // lists is cleared and refilled in place because the banner callbacks read this same list
        // object.
        lists.clear();
        for (List<GiftBean.GiftChildBean> value : newList) {
            lists.add(new GiftBean(value));
        }
        // The banner binds each page through the loadImage callback set in onActivityCreated.
        xbanner.setBannerData(R.layout.dialog_gift_calls_item, lists);
    }

    /**
     * Builds pages from the backpack the same way setBannerData does, but first turns each entry
     * into a GiftChildBean.
     */
    private void setBeiBaoBannerData() {
        // Every entry is flagged as a backpack item so GiftVH shows the card label and count
        // instead of name and price.
        beiBaoBeans.forEach((v) -> {
            v.setCheck(false);
            v.setBeiBao(true);
        });
        giftChild = null;
        int size = 8;
        int count = (beiBaoBeans.size() + size - 1) / size;
        lists.clear();
        // Copies only what GiftVH needs: the image as thumb, the type for the card label, and the
        // entry's num stored in the id field, which the cell shows as x followed by that number.
        List<GiftBean.GiftChildBean> list = new ArrayList<>();
        for (int i = 0; i < beiBaoBeans.size(); i++) {
            GiftBean.GiftChildBean giftChildBean = new GiftBean.GiftChildBean();
            // The check flag is copied after the loop above set it false, so every card starts
            // unselected.
            giftChildBean.setCheck(beiBaoBeans.get(i).isCheck());
            giftChildBean.setThumb(beiBaoBeans.get(i).getImg());
            giftChildBean.setId(beiBaoBeans.get(i).getNum());
            giftChildBean.setType(beiBaoBeans.get(i).getType());
            giftChildBean.setBeiBao(beiBaoBeans.get(i).isBeiBao());
            list.add(giftChildBean);
        }
        // Same eight-per-page slicing as setBannerData.
        List<List<GiftBean.GiftChildBean>> newList = Stream.iterate(0, n -> n + 1)
                .limit(count)
                .parallel()
                .map(a -> list.stream().skip(a * size).limit(size).parallel().collect(Collectors.toList()))
                .collect(Collectors.toList());
        for (List<GiftBean.GiftChildBean> value : newList) {
            lists.add(new GiftBean(value));
        }
        xbanner.setBannerData(R.layout.dialog_gift_calls_item, lists);
    }

    @Override
    public void onClick(View v) {
        // The hot tab shows the send area again and reloads the gifts from the server on every
        // tap.
        if (v.getId() == R.id.hot) {
            giftType = "1";
            send_gift_layout.setVisibility(View.VISIBLE);
            changeBtn();
            initData();
        } else if (v.getId() == R.id.vip) {
            // The backpack tab hides the send layout and fetches the backpack; giftChild is reset
            // only once the response rebuilds the pages.
            giftType = "2";
            send_gift_layout.setVisibility(View.GONE);
            changeBtn();
            initBBData();
        } else if (v.getId() == R.id.recharge) {
            // Users whose stored is_charge is 0 get the first-recharge dialog, everyone else the
            // regular one; both refresh the balance label from prefs on success.
            if (SpUtil.getInstance().getStringValue("is_charge").equals("0")){
                FirstRechargeDialog dialog = new FirstRechargeDialog();
                dialog.show(requireActivity().getSupportFragmentManager(), "FirstRechargeDialog");
                dialog.setCallback(new IPayCallback() {
                    @Override
                    public void success() {
                        rechargeTv.setText(SpUtil.getInstance().getStringValue("coin"));
                    }

                    @Override
                    public void cancel() {

                    }

                    @Override
                    public void failed(int code, String msg) {

                    }
                });
            }else {
                RechargeCallsDialog dialog = new RechargeCallsDialog();
                dialog.show(requireActivity().getSupportFragmentManager(), "RechargeCallsDialog");
                dialog.setCallback(new IPayCallback() {
                    @Override
                    public void success() {
                        rechargeTv.setText(SpUtil.getInstance().getStringValue("coin"));
                    }

                    @Override
                    public void cancel() {

                    }

                    @Override
                    public void failed(int code, String msg) {

                    }
                });
            }

        } else if (v.getId() == R.id.checkNums) {
            // Each tap opens a new quantity picker; a choice only updates giftCheck and the label,
            // not the selected gift.
            GiftCheckNumsDialog dialog = new GiftCheckNumsDialog();
            dialog.show(requireActivity().getSupportFragmentManager(), "GiftCheckNumsDialog");
            // The callback's position indexes checks, the same list handed to the dialog through
            // setData just below.
            dialog.setCallback((v1, position) -> {
                giftCheck = checks.get(position);
                numsTv.setText(giftCheck.getName());
                dialog.dismiss();
            });
            dialog.setData(checks);
        } else if (v.getId() == R.id.sendTo) {
            // The stored young value is a JSON object, and a true status blocks sending; a missing
            // or empty value parses to null and lets the send go on.
            JSONObject jsonObject = JSON.parseObject(SpUtil.getInstance().getStringValue("young"));
            if (jsonObject != null && jsonObject.getBoolean("status")) {
                ToastUtils.showLong("青少年模式无法发送消息！");
                return;
            }

            // Keeps sendGift from reading a null giftChild.
            if (giftChild == null) {
                ToastKt.make(requireContext(), "未选择礼物", 1).show();
                return;
            }
            String isvip = SpUtil.getInstance().getStringValue("isvip");
            // Items with vip_type 2 need the stored isvip flag to equal 1; any other isvip value,
            // including none, is refused.
            if (TextUtils.equals(giftChild.getVip_type(), "2") && !TextUtils.equals(isvip, "1")){
                ToastKt.make(requireContext(), "此礼物VIP可使用", 1).show();
                return;
            }
            // Logs the id and count that sendGift will post, with a null giftCheck counted as 1.
            Logger.e("", String.format("giftId=%s, giftNums=%s", giftChild == null ? "" : giftChild.getId(), giftCheck == null ? 1 : giftCheck.getNums()));
            sendGift();
        }
    }

    /**
     * Binds one banner page: a four-column grid of that page's items with its own adapter, kept in
     * viewTypeMaps so selection changes can refresh it.
     */
    class GiftBannerVH {
        private final GiftBean gift;
        private final RecyclerView options;
        private GiftAdapter adapter;
        private GiftAdapter.OnActionClickListener mOnActionClickListener;

        public GiftAdapter getAdapter() {
            return adapter;
        }

        public void setOnActionClickListener(GiftAdapter.OnActionClickListener mOnActionClickListener) {
            this.mOnActionClickListener = mOnActionClickListener;
        }

        public GiftBannerVH(View view, GiftBean gift) {
            this.gift = gift;
            this.options = view.findViewById(R.id.options);
            // Vertical scrolling is turned off, so a page's items, at most eight, sit as two fixed
            // rows.
            options.setLayoutManager(new GridLayoutManager(mContext, 4) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
        }

        /**
         * Creates a fresh adapter on each call; getAdapter returns null until then.
         */
        public void bindView() {
            adapter = new GiftAdapter(mContext, gift.getLists());
            options.setAdapter(adapter);
            adapter.setOnActionClickListener(mOnActionClickListener);
        }
    }

    /**
     * Adapter for one page's gift cells; it keeps the list it was given rather than a copy, so
     * flag changes made elsewhere appear after notifyDataSetChanged.
     */
    public static class GiftAdapter extends RecyclerView.Adapter<GiftAdapter.GiftVH> {
        private final LayoutInflater mLayoutInflater;
        private OnActionClickListener mOnActionClickListener;
        private final List<GiftBean.GiftChildBean> mList;

        public GiftAdapter(Context context, List<GiftBean.GiftChildBean> list) {
            mList = list;
            this.mLayoutInflater = LayoutInflater.from(context);
        }

        public void setOnActionClickListener(OnActionClickListener mOnActionClickListener) {
            this.mOnActionClickListener = mOnActionClickListener;
        }

        @NonNull
        @Override
        public GiftVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new GiftVH(mLayoutInflater.inflate(R.layout.layout_gift_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull GiftVH holder, int position) {
            holder.bindView(mList.get(position), position);
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero cells.
            return mList == null ? 0 : mList.size();
        }

        /**
         * pos is the cell index within its page, not within the whole gift list.
         */
        public interface OnActionClickListener {
            void onItemClick(View view, int pos);
        }

        class GiftVH extends RecyclerView.ViewHolder {
            private final View root;
            private final ImageView iv;
            private final ImageView vipIv;
            private final TextView tv;
            private final TextView tv2;
            private final TextView qinmidu;

            public GiftVH(@NonNull View itemView) {
                super(itemView);
                this.root = itemView;
                this.iv = itemView.findViewById(R.id.iv);
                this.vipIv = itemView.findViewById(R.id.vipIv);
                this.tv = itemView.findViewById(R.id.tv);
                this.tv2 = itemView.findViewById(R.id.tv2);
                this.qinmidu = itemView.findViewById(R.id.qinmidu);
            }

            public void bindView(GiftBean.GiftChildBean item, int position) {
                // A checked item gets the stroked background; resource 0 removes the background
                // from recycled cells.
                root.setBackgroundResource(item.isCheck() ? R.drawable.shape_gift_item_bg_stroke_74778d : 0);
                // The click reports the position captured when the cell was bound.
                root.setOnClickListener(v -> {
                    if (mOnActionClickListener != null) {
                        mOnActionClickListener.onItemClick(v, position);
                    }
                });
                String thumb = item.getThumb();
                String name = item.getName();
                String vipType = item.getVip_type();
                String needcoin = item.getNeedcoin();
                Glide.with(iv)
                        .asBitmap()
                        .load(!TextUtils.isEmpty(thumb) && !thumb.startsWith("http") ? String.format("%s%s", Constacts.API_HOST, thumb) : thumb)
                        .placeholder(new ColorDrawable(Color.GRAY))
                        .override(100, 100)
                        .centerCrop()
                        .into(iv);
                // Regular gifts show name, price in coins and a plus-price label; VIP gifts with
                // vip_type 2 show the badge and hide that label.
                if (!item.isBeiBao()) {
                    vipIv.setVisibility(TextUtils.equals(vipType, "2") ? View.VISIBLE : View.GONE);
                    tv.setText(String.format("%s", name));
                    tv2.setText(String.format("%s金币", needcoin));
                    qinmidu.setText("+" + needcoin + "°C");
                    qinmidu.setVisibility(TextUtils.equals(vipType, "2") ? View.GONE : View.VISIBLE);
                } else {
                    qinmidu.setVisibility(View.GONE);
                    vipIv.setVisibility(View.GONE);
                    // Backpack type 1 is labeled as a chat card and every other type as a video
                    // card; getType must not be null here.
                    if (item.getType().equals("1")) {
                        tv.setText("聊天卡");
                    } else {
                        tv.setText("视频卡");
                    }
                    // The count was copied into id by setBeiBaoBannerData.
                    tv2.setText(("x" + item.getId()));
                }
                // The selected cell's image scales to 110% around its center over 500 ms and stays
                // enlarged through fillAfter; clearAnimation first lets it restart when the cell
                // is bound again.
                if (item.isCheck()) {
                    AnimationSet animationSet = new AnimationSet(true);
                    ScaleAnimation scaleAnimation = new ScaleAnimation(1, 1.1f, 1, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    scaleAnimation.setDuration(500);
                    scaleAnimation.setFillAfter(true);
                    animationSet.addAnimation(scaleAnimation);
                    animationSet.setFillAfter(true);
                    iv.clearAnimation();
                    iv.startAnimation(animationSet);
                }
            }
        }
    }

    /**
     * Loads the gift list as a multipart POST with the stored uid and token; the other three
     * requests use the same request and response shape.
     */
    private void initData() {
        PostRequest<String> params = OkGo.<String>post(String.format("%s/%s", Constacts.API_HOST, "?service=Gift.getGiftList"))
                .params("uid", SpUtil.getInstance().getStringValue("uid"))
                .params("token", SpUtil.getInstance().getStringValue("token"));
        params.isMultipart(true).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Responses that arrive after the dialog has been removed are dropped, because the
                // branches below call requireActivity and startActivity, which need an attached
                // fragment.
                if (!GiftCallsDialog.this.isAdded()) {
                    return;
                }
                JSONObject jsonObject = JSON.parseObject(response.body());
                Logger.e("OkHttp", jsonObject.toString());
                int ret = jsonObject.getIntValue("ret");
                String msg = jsonObject.getString("msg");
                // Success needs ret 200 on the outer object and code 0 inside data; every other
                // outcome except code 700 shows the server message in a snackbar.
                if (ret == 200) {
                    JSONObject jsonObjectData = jsonObject.getJSONObject("data");
                    if (jsonObjectData != null) {
                        int code = jsonObjectData.getIntValue("code");
                        String msgData = jsonObjectData.getString("msg");
                        if (code == 0) {
                            JSONArray infoData = jsonObjectData.getJSONArray("info");
                            // If info is missing or empty, nothing below runs, so origin, the
                            // pages and the current selection stay as they were.
                            if (infoData != null && infoData.size() > 0) {
                                // Only the first element of info is read, and its list field holds
                                // the gifts.
                                List<GiftBean.GiftChildBean> listGiftChild = JSON.parseArray(infoData.getJSONObject(0).getString("list"), GiftBean.GiftChildBean.class);
                                origin.clear();
                                if (listGiftChild != null && listGiftChild.size() > 0) {
                                    origin.addAll(listGiftChild);
                                }
                                // Runs even when the list is empty, which clears the pages.
                                setBannerData();
                            }
                        } else if (code == 700) {
                            // 登录失效，清除本地数据后重新登录
                            SpUtil.getInstance().clear();
                            // The new-task and clear-task flags replace the whole current task,
                            // this screen included, with the activity answering the LOGIN action.
                            Intent intent = new Intent("android.intent.action.LOGIN");
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else {
                            Logger.e("OkHttp", String.format("code: %s, msg: %s", code, msgData));
                            SnackbarKt.make(requireActivity().getWindow().getDecorView(), String.format("%s", msgData), 0).show();
                        }
                    } else {
                        Logger.e("OkHttp", String.format("code: %s, msg: %s", ret, msg));
                        SnackbarKt.make(requireActivity().getWindow().getDecorView(), String.format("%s", msg), 0).show();
                    }
                } else {
                    Logger.e("OkHttp", String.format("code: %s, msg: %s", ret, msg));
                    SnackbarKt.make(requireActivity().getWindow().getDecorView(), String.format("%s", msg), 0).show();
                }
            }

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                Logger.e("OkHttp", String.format("onError: %s", response.body()));
                // The error is logged even after removal; only the snackbar needs the activity.
                if (!GiftCallsDialog.this.isAdded()) {
                    return;
                }
                SnackbarKt.make(requireActivity().getWindow().getDecorView(), "网络异常", 0).show();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * Loads the backpack with the same request shape and response envelope as initData.
     */
    private void initBBData() {
        PostRequest<String> params = OkGo.<String>post(String.format("%s/%s", Constacts.API_HOST, "?service=User.getProp"))
                .params("uid", SpUtil.getInstance().getStringValue("uid"))
                .params("token", SpUtil.getInstance().getStringValue("token"));
        params.isMultipart(true).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (!GiftCallsDialog.this.isAdded()) {
                    return;
                }
                JSONObject jsonObject = JSON.parseObject(response.body());
                Logger.e("OkHttp", jsonObject.toString());
                int ret = jsonObject.getIntValue("ret");
                String msg = jsonObject.getString("msg");
                if (ret == 200) {
                    JSONObject jsonObjectData = jsonObject.getJSONObject("data");
                    if (jsonObjectData != null) {
                        int code = jsonObjectData.getIntValue("code");
                        String msgData = jsonObjectData.getString("msg");
                        if (code == 0) {
                            // Here info is itself the array of entries, unlike the gift list,
                            // where the items sit in info[0].list.
                            List<BeiBaoBean> infoList = JSON.parseArray(jsonObjectData.getString("info"), BeiBaoBean.class);
                            beiBaoBeans.clear();
                            if (infoList != null && infoList.size() > 0) {
                                beiBaoBeans.addAll(infoList);
                                for (int i = 0; i < infoList.size(); i++) {
                                    // Each entry's num is also cached under chatCard for type 1
                                    // and videoCard for type 2; with two entries of one type the
                                    // later one wins, and other types are only shown.
                                    if (infoList.get(i).getType().equals("1")) {
                                        SpUtil.getInstance().setStringValue("chatCard", infoList.get(i).getNum());
                                    } else if (infoList.get(i).getType().equals("2")) {
                                        SpUtil.getInstance().setStringValue("videoCard", infoList.get(i).getNum());
                                    }

                                }

                            }
                            // Runs for an empty result as well, so an empty backpack clears the
                            // pages and the selection.
                            setBeiBaoBannerData();
                        } else if (code == 700) {
                            SpUtil.getInstance().clear();
                            Intent intent = new Intent("android.intent.action.LOGIN");
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else {
                            Logger.e("OkHttp", String.format("code: %s, msg: %s", code, msgData));
                            SnackbarKt.make(requireActivity().getWindow().getDecorView(), String.format("%s", msgData), 0).show();
                        }
                    } else {
                        Logger.e("OkHttp", String.format("code: %s, msg: %s", ret, msg));
                        SnackbarKt.make(requireActivity().getWindow().getDecorView(), String.format("%s", msg), 0).show();
                    }
                } else {
                    Logger.e("OkHttp", String.format("code: %s, msg: %s", ret, msg));
                    SnackbarKt.make(requireActivity().getWindow().getDecorView(), String.format("%s", msg), 0).show();
                }
            }

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                Logger.e("OkHttp", String.format("onError: %s", response.body()));
                if (!GiftCallsDialog.this.isAdded()) {
                    return;
                }
                SnackbarKt.make(requireActivity().getWindow().getDecorView(), "网络异常", 0).show();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * Posts the selected gift and count to the receiver in uid; it reads giftChild without a null
     * check, so the selection guard in onClick must run first.
     */
    private void sendGift() {
        PostRequest<String> params = OkGo.<String>post(String.format("%s%s", Constacts.API_HOST, "?service=Gift.sendGift"))
                .params("uid", SpUtil.getInstance().getStringValue("uid"))
                .params("token", SpUtil.getInstance().getStringValue("token"))
                .params("liveuid", uid)
                .params("giftid", giftChild.getId())
                .params("nums", giftCheck == null ? "1" : String.valueOf(giftCheck.getNums()));
        params.isMultipart(true).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (GiftCallsDialog.this.isDetached()) {
                    return;
                }
                JSONObject jsonObject = JSON.parseObject(response.body());
                Logger.e("OkHttp", jsonObject.toString());
                int ret = jsonObject.getIntValue("ret");
                String msg = jsonObject.getString("msg");
                if (ret == 200) {
                    JSONObject jsonObjectData = jsonObject.getJSONObject("data");
                    if (jsonObjectData != null) {
                        int code = jsonObjectData.getIntValue("code");
                        String msgData = jsonObjectData.getString("msg");
                        Logger.e("OkHttp", String.format("code: %s, msg: %s", code, msgData));
                        if (code == 0) {
                            // On success the animation URL comes from info.gift_info.swf, falling
                            // back to the item's own svga when that is empty.
                            JSONObject info = jsonObjectData.getJSONObject("info");
                            String svga = info.getJSONObject("gift_info").getString("swf");
                            // Name, thumb and price are read from giftChild when the response
                            // arrives, so they describe whichever item is selected at that moment.
                            String giftName = giftChild.getName();
                            String giftThumb = giftChild.getThumb();
                            String giftUrl = TextUtils.isEmpty(svga) ? giftChild.getSvga() : svga;
                            float rate = Float.parseFloat(TextUtils.isEmpty(cashRate) ? "1" : cashRate);
                            float scale = Float.parseFloat(TextUtils.isEmpty(cashScale) ? "100" : cashScale);
                            float needCoinFloat = Float.parseFloat(TextUtils.isEmpty(giftChild.getNeedcoin()) ? "0" : giftChild.getNeedcoin());
                            // nums is the same value that was posted, 1 when giftCheck is null.
                            int nums = Integer.parseInt(giftCheck != null ? String.valueOf(giftCheck.getNums()) : "1");
                            // The balance returned in user_info replaces the cached coin, so
                            // rechargeTv and later dialogs see it.
                            String coin = info.getJSONObject("user_info").getString("coin");
                            SpUtil.getInstance().setStringValue("coin", coin);
                            if (callback != null) {
                                callback.onSendGift(giftChild.getId(), giftThumb, giftUrl, giftChild.getNeedcoin(), String.valueOf(nums), giftName, coin);
                            }
                            // The dialog closes only after the callback has been told.
                            dismiss();
                        } else if (code == 700) {
                            SpUtil.getInstance().clear();
                            Intent intent = new Intent("android.intent.action.LOGIN");
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else if (code== 1002 || code == 1003){
                            // 余额不足，跳转充值
                            ToastKt.make(requireActivity(), String.format("%s", msgData), 1).show();
                            // The recharge dialog is chosen by is_charge as in onClick, but no pay
                            // callback is set here, and this dialog closes right after showing it.
                            if (SpUtil.getInstance().getStringValue("is_charge").equals("0")){
                                FirstRechargeDialog dialog = new FirstRechargeDialog();
                                dialog.show(requireActivity().getSupportFragmentManager(), "FirstRechargeDialog");
                            }else {
                                RechargeCallsDialog dialog = new RechargeCallsDialog();
                                dialog.show(requireActivity().getSupportFragmentManager(), "RechargeCallsDialog");
                            }
                            dismiss();
                        } else {
                            ToastKt.make(requireActivity(), String.format("%s", msgData), 1).show();
                        }
                    } else {
                        Logger.e("OkHttp", String.format("code: %s, msg: %s", ret, msg));
                        ToastKt.make(requireActivity(), String.format("%s", msg), 1).show();
                    }
                } else {
                    Logger.e("OkHttp", String.format("code: %s, msg: %s", ret, msg));
                    ToastKt.make(requireActivity(), String.format("%s", msg), 1).show();
                }
            }

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                Logger.e("OkHttp", String.format("onError: %s", response.body()));
                if (!GiftCallsDialog.this.isAdded()) {
                    return;
                }
                ToastKt.make(requireActivity(), "网络异常", 1).show();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * Fetches the config used for cash_rate and get_gift_scale; other keys in it are not read
     * here.
     */
    private void getProfit() {
        PostRequest<String> params = OkGo.<String>post(String.format("%s/%s", Constacts.API_HOST, "?service=Home.getConfig"))
                .params("uid", SpUtil.getInstance().getStringValue("uid"))
                .params("token", SpUtil.getInstance().getStringValue("token"));
        params.isMultipart(true).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (!GiftCallsDialog.this.isAdded()) {
                    return;
                }
                JsonBean jsonBean = JSON.parseObject(response.body(), JsonBean.class);
                Logger.e("OkHttp", jsonBean.toString());
                if (jsonBean.getRet() == 200) {
                    Data data = jsonBean.getData();
                    if (data != null) {
                        if (data.getCode() == 0) {
                            // The first info element is serialized and parsed back as a JSONObject
                            // so its keys can be read by name; an empty info array parses {}
                            // instead, which sets both fields to null and makes sendGift fall back
                            // to 1 and 100.
                            JSONObject jsonObject = JSON.parseObject(jsonBean.getData().getInfo().length > 0 ? JSON.toJSONString(jsonBean.getData().getInfo()[0]) : "{}");

                            cashRate = jsonObject.getString("cash_rate");
                            cashScale = jsonObject.getString("get_gift_scale");

                        } else if (data.getCode() == 700) {
                            SpUtil.getInstance().clear();
                            Intent intent = new Intent("android.intent.action.LOGIN");
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else {
                            Logger.e("OkHttp", String.format("code: %s, msg: %s", data.getCode(), data.getMsg()));
                            SnackbarKt.make(requireActivity().getWindow().getDecorView(), String.format("%s", data.getMsg()), 0).show();
                        }
                    } else {
                        Logger.e("OkHttp", String.format("code: %s, msg: %s", jsonBean.getRet(), jsonBean.getMsg()));
                        SnackbarKt.make(requireActivity().getWindow().getDecorView(), String.format("%s", jsonBean.getMsg()), 0).show();
                    }
                } else {
                    Logger.e("OkHttp", String.format("code: %s, msg: %s", jsonBean.getRet(), jsonBean.getMsg()));
                    SnackbarKt.make(requireActivity().getWindow().getDecorView(), String.format("%s", jsonBean.getMsg()), 0).show();
                }
            }

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                Logger.e("OkHttp", String.format("onError: %s", response.body()));
                if (!GiftCallsDialog.this.isAdded()) {
                    return;
                }
                SnackbarKt.make(requireActivity().getWindow().getDecorView(), "网络异常", 0).show();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * Arguments in order: gift id, thumb, animation URL, price per gift, count as text, name and
     * the new coin balance from the server.
     */
    public interface DialogCallback {
        void onSendGift(String id, String giftThumb, String gift, String needcoin, String nums, String name, String coin);
    }
}
