/*
 * Shows a points detail screen with three server requests: five tabs fetch summary figures, a
 * filter grid lists change types, and the chosen type fills a detail list. onCreate selects tab 1,
 * which calls initDataCenter, then calls getChangeType; a successful getChangeType checks the
 * first filter entry and calls getUserFundLogStatisticsList, and later filter taps call it again.
 * Each request posts uid and token from SpUtil and reads the same envelope: ret must be 200,
 * data.code must be 0, and the payload is data.info; every other outcome logs and shows the server
 * message in a snackbar. The two adapters hold the activity's own lists, so the activity changes
 * those lists in place and then notifies the adapter.
 */
package com.lorreria.ailian.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chrishui.snackbar.SnackbarKt;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.lorreria.ailian.BuildConfig;
import com.lorreria.ailian.HttpConst;
import com.lorreria.ailian.R;
import com.lorreria.ailian.bean.MingXiBean;
import com.lorreria.ailian.bean.SiftBean;
import com.lorreria.ailian.databinding.ActivityInviteJiangBinding;
import com.lorreria.common.BaseActivity;
import com.lorreria.common.itemdecoration.GridDividerItemDecoration;
import com.lorreria.common.utils.Logger;
import com.lorreria.common.utils.SpUtil;

import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class InviteJiangActivity extends BaseActivity {
    /**
     * Filter entries shared with the filter adapter; after any tap exactly one entry is checked,
     * and it is replaced only by a non-empty change-type response.
     */
    private final List<SiftBean> lists = new ArrayList<>();
    /**
     * Detail rows shared with adapterMx; emptied at the start of every detail request and refilled
     * only on a code 0 response.
     */
    private final List<MingXiBean> mingxi = new ArrayList<>();
    private ActivityInviteJiangBinding binding;
    private SiftAdapter adapter;
    private MingXiAdapter adapterMx;
    /**
     * The title bar's second action button, used as the filter toggle; its label follows the
     * visibility of siftLay through actionClick.
     */
    private TextView btnAction;
    // Incremented for each centre request; only the latest one may update the figures.
    private int mCenterSeq = 0;

    /**
     * Passes no extras, because the screen reads the user's identity only from SpUtil.
     */
    public static void forward(Context context) {
        Intent intent = new Intent(context, InviteJiangActivity.class);
        context.startActivity(intent);
    }

    /**
     * Lays content out under a transparent status bar with dark icons; onCreate calls it before
     * setContentView.
     */
    private void setStatusBar() {
        Window window = getWindow();
        //取消状态栏透明
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        //全屏布局并使用浅色状态栏
        window.getDecorView()
                .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        //添加Flag把状态栏设为可绘制模式
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        // FLAG_SECURE is set only when the build flag is on; it keeps window contents out of
        // screenshots and off non-secure displays.
        if (BuildConfig.FLAG_SECURE) {
            window.setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBar();
        binding = ActivityInviteJiangBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        TextView tvTitle = binding.getRoot().findViewById(R.id.titleView);
        tvTitle.setText("积分明细");
        btnAction = binding.getRoot().findViewById(R.id.btn_action2);
        btnAction.setText("筛选");
        btnAction.setTextColor(ContextCompat.getColor(this, R.color.black66));
        btnAction.setVisibility(View.VISIBLE);

        // Fires the first summary request before the adapters exist, which works because
        // initDataCenter's callback touches only binding text views.
        changeBtn(1);

        adapter = new SiftAdapter(this, lists);
        // Single-choice handling: tapping the entry that is already checked does nothing.
        // Otherwise every entry is unchecked, the tapped one is checked, the grid is redrawn, the
        // panel is toggled and the detail list reloads for that key. For example, with A checked
        // and B tapped, A becomes false, B becomes true and the request carries change_type = B's
        // key.
        adapter.setOnActionClickListener((view, position) -> {
            if (lists.get(position).getCheck()) return;
            lists.forEach(siftBean -> siftBean.setCheck(false));
            lists.get(position).setCheck(true);
            adapter.notifyDataSetChanged();
            // actionClick toggles, so it hides the panel here because the panel had to be visible
            // to receive the tap.
            actionClick(view);
            getUserFundLogStatisticsList(lists.get(position).getKey());
        });
        binding.siftRv.setLayoutManager(new GridLayoutManager(this, 3));
        binding.siftRv.addItemDecoration(new GridDividerItemDecoration(30, 0));
        binding.siftRv.setAdapter(adapter);

        adapterMx = new MingXiAdapter(this, mingxi);
        binding.mxrv.setLayoutManager(new LinearLayoutManager(this));
        binding.mxrv.setAdapter(adapterMx);

        // Only loads the filter types; the first detail request starts from this call's success
        // path, not from onCreate.
        getChangeType();
    }

    public void backClick(View view) {
        finish();
    }

    /**
     * isShown is read after setVisibility, so the label matches the new state: "取消" while the
     * panel is open, "筛选" once it is closed. isShown also needs every ancestor to be visible.
     */
    public void actionClick(View view) {
        binding.siftLay.setVisibility(binding.siftLay.isShown() ? View.GONE : View.VISIBLE);
        btnAction.setText(binding.siftLay.isShown() ? "取消" : "筛选");
    }

    /**
     * Maps the five tab ids to types 1 to 5; a view with any other id is ignored and no request is
     * made.
     */
    public void inviteClick(View view) {
        if (view.getId() == R.id.tab1) {
            changeBtn(1);
        } else if (view.getId() == R.id.tab2) {
            changeBtn(2);
        } else if (view.getId() == R.id.tab3) {
            changeBtn(3);
        } else if (view.getId() == R.id.tab4) {
            changeBtn(4);
        } else if (view.getId() == R.id.tab5) {
            changeBtn(5);
        }
    }

    /**
     * Marks exactly one tab as selected, then requests the summary with the type as text, for
     * example "3" for tab3.
     */
    private void changeBtn(int type) {
        binding.tab1.setSelected(type == 1);
        binding.tab2.setSelected(type == 2);
        binding.tab3.setSelected(type == 3);
        binding.tab4.setSelected(type == 4);
        binding.tab5.setSelected(type == 5);
        initDataCenter(String.valueOf(type));
    }

    private void initDataCenter(String type) {
        // Worked case: onCreate makes seq 1, then quick taps on tab2 and tab3 make 2 and 3. If the
        // tab2 response arrives after the tab3 request has gone out, 2 != 3 and it is dropped.
        final int seq = ++mCenterSeq;
        OkGo.<String>post(String.format("%s%s", HttpConst.API_HOST, HttpConst.USER_GETUSERINVITEDATA))
                .params("uid", SpUtil.getInstance().getStringValue("uid"))
                .params("token", SpUtil.getInstance().getStringValue("token"))
                .params("type", type)
                .isMultipart(true)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        // The finishing and destroyed checks stop a late response from writing
                        // into views of an activity that is closing.
                        if (isFinishing() || isDestroyed() || seq != mCenterSeq) return;
                        // The whole body is parsed as one JSON object; ret and msg are the outer
                        // status, and data carries its own code and msg.
                        JSONObject json = JSON.parseObject(response.body());
                        Logger.e("OkHttp", json.toString());
                        int ret = json.getIntValue("ret");
                        String msg = json.getString("msg");
                        if (ret == 200) {
                            JSONObject data = json.getJSONObject("data");
                            if (data != null) {
                                int code = data.getIntValue("code");
                                String message = data.getString("msg");
                                if (code == 0) {
                                    // info is read as text and parsed again, so fastjson accepts
                                    // it whether the server sends a nested object or a
                                    // JSON-encoded string.
                                    JSONObject info = JSON.parseObject(data.getString("info"));
                                    // Each summary value is shown as the server's text,
                                    // unformatted; a missing key gives null, which TextView shows
                                    // as empty.
                                    binding.data1.setText(info.getString("total_value"));
                                    binding.data2.setText(info.getString("charge_value"));
                                    binding.data3.setText(info.getString("income_value"));
                                    binding.data4.setText(info.getString("invite_value"));
                                    binding.data5.setText(info.getString("invite_value"));
                                } else {
                                    Logger.e("OkHttp", String.format("code: %s, msg: %s", code, message));
                                    SnackbarKt.make(getWindow().getDecorView(), String.format("%s", message), 0).show();
                                }
                            } else {
                                Logger.e("OkHttp", String.format("code: %s, msg: %s", ret, msg));
                                SnackbarKt.make(getWindow().getDecorView(), String.format("%s", msg), 0).show();
                            }
                        } else {
                            Logger.e("OkHttp", String.format("code: %s, msg: %s", ret, msg));
                            SnackbarKt.make(getWindow().getDecorView(), String.format("%s", msg), 0).show();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Logger.e("OkHttp", String.format("onError: %s", response.body()));
                        SnackbarKt.make(getWindow().getDecorView(), "网络异常", 0).show();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
    }

    /**
     * Runs once from onCreate; later detail loads come only from filter taps.
     */
    private void getChangeType() {
        OkGo.<String>post(String.format("%s%s", HttpConst.API_HOST, HttpConst.USER_GETUSERFUNDCHANGETYPEDATA))
                .params("uid", SpUtil.getInstance().getStringValue("uid"))
                .params("token", SpUtil.getInstance().getStringValue("token"))
                .isMultipart(true)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        if (isFinishing() || isDestroyed()) return;
                        JSONObject json = JSON.parseObject(response.body());
                        Logger.e("OkHttp", json.toString());
                        int ret = json.getIntValue("ret");
                        String msg = json.getString("msg");
                        if (ret == 200) {
                            JSONObject data = json.getJSONObject("data");
                            if (data != null) {
                                int code = data.getIntValue("code");
                                String message = data.getString("msg");
                                if (code == 0) {
                                    List<SiftBean> list = JSON.parseArray(data.getString("info"), SiftBean.class);
                                    // The filter list is replaced only by a non-empty result, so
                                    // an empty or null info keeps the earlier entries, which are
                                    // none on the first load.
                                    if (list != null && list.size() > 0) {
                                        lists.clear();
                                        lists.addAll(list);
                                        adapter.notifyDataSetChanged();
                                        // The check is set after notifyDataSetChanged, but the
                                        // rebind happens on a later layout pass, so the first
                                        // entry still appears selected.
                                        lists.get(0).setCheck(true);
                                        // The first entry's key becomes the initial change_type,
                                        // so the detail list fills without a tap.
                                        getUserFundLogStatisticsList(lists.get(0).getKey());
                                    }
                                    // The empty-state tip shows only when no filter entries exist,
                                    // which also means no detail request was started.
                                    binding.mxrvTips.setVisibility(lists.size() > 0 ? View.GONE : View.VISIBLE);
                                } else {
                                    Logger.e("OkHttp", String.format("code: %s, msg: %s", code, message));
                                    SnackbarKt.make(getWindow().getDecorView(), String.format("%s", message), 0).show();
                                }
                            } else {
                                Logger.e("OkHttp", String.format("code: %s, msg: %s", ret, msg));
                                SnackbarKt.make(getWindow().getDecorView(), String.format("%s", msg), 0).show();
                            }
                        } else {
                            Logger.e("OkHttp", String.format("code: %s, msg: %s", ret, msg));
                            SnackbarKt.make(getWindow().getDecorView(), String.format("%s", msg), 0).show();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Logger.e("OkHttp", String.format("onError: %s", response.body()));
                        SnackbarKt.make(getWindow().getDecorView(), "网络异常", 0).show();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
    }

    /**
     * Always asks for page "1" with fund_type "2"; change_type is the checked SiftBean's key. No
     * later page is requested.
     */
    private void getUserFundLogStatisticsList(String type) {
        OkGo.<String>post(String.format("%s%s", HttpConst.API_HOST, HttpConst.USER_GETUSERFUNDLOGSTATISTICSLIST))
                .params("uid", SpUtil.getInstance().getStringValue("uid"))
                .params("token", SpUtil.getInstance().getStringValue("token"))
                .params("p", "1")
                .params("fund_type", "2")
                .params("change_type", type)
                .isMultipart(true)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        // The list is emptied and redrawn as soon as the request starts, so a failed
                        // or empty response leaves it empty rather than showing the previous
                        // filter's rows.
                        mingxi.clear();
                        adapterMx.notifyDataSetChanged();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        // Returning early still reaches onFinish, which notifies adapterMx about
                        // the list that onStart emptied.
                        if (isFinishing() || isDestroyed()) return;
                        JSONObject json = JSON.parseObject(response.body());
                        Logger.e("OkHttp", json.toString());
                        int ret = json.getIntValue("ret");
                        String msg = json.getString("msg");
                        if (ret == 200) {
                            JSONObject data = json.getJSONObject("data");
                            if (data != null) {
                                int code = data.getIntValue("code");
                                String message = data.getString("msg");
                                if (code == 0) {
                                    // Rows are parsed from the info text into MingXiBean objects;
                                    // a null or empty array leaves mingxi empty after the clear
                                    // below.
                                    List<MingXiBean> list = JSON.parseArray(data.getString("info"), MingXiBean.class);
                                    // An empty or null result leaves the list empty.
                                    mingxi.clear();
                                    if (list != null && list.size() > 0) {
                                        mingxi.addAll(list);
                                    }
                                } else {
                                    Logger.e("OkHttp", String.format("code: %s, msg: %s", code, message));
                                    SnackbarKt.make(getWindow().getDecorView(), String.format("%s", message), 0).show();
                                }
                            } else {
                                Logger.e("OkHttp", String.format("code: %s, msg: %s", ret, msg));
                                SnackbarKt.make(getWindow().getDecorView(), String.format("%s", msg), 0).show();
                            }
                        } else {
                            Logger.e("OkHttp", String.format("code: %s, msg: %s", ret, msg));
                            SnackbarKt.make(getWindow().getDecorView(), String.format("%s", msg), 0).show();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Logger.e("OkHttp", String.format("onError: %s", response.body()));
                        SnackbarKt.make(getWindow().getDecorView(), "网络异常", 0).show();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // OkGo calls onFinish after either onSuccess or onError, so this single
                        // notify redraws the list on every outcome, including the early return
                        // above.
                        adapterMx.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Binds the detail rows in mingxi; each row shows the note, the change value and the creation
     * time.
     */
    public class MingXiAdapter extends RecyclerView.Adapter<MingXiAdapter.MingXiVH> {
        private final List<MingXiBean> mList;
        private final LayoutInflater mLayoutInflater;
        private OnActionClickListener mOnActionClickListener;

        public MingXiAdapter(Context context, List<MingXiBean> list) {
            mList = list;
            mLayoutInflater = LayoutInflater.from(context);
        }

        public void setOnActionClickListener(OnActionClickListener listener) {
            mOnActionClickListener = listener;
        }

        @NonNull
        @Override
        public MingXiAdapter.MingXiVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MingXiAdapter.MingXiVH(mLayoutInflater.inflate(R.layout.layout_mingxi_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull MingXiAdapter.MingXiVH holder, int position) {
            holder.bindView(mList.get(position), position);
        }

        @Override
        public int getItemCount() {
            // Returns zero when the list is null instead of throwing.
            return mList == null ? 0 : mList.size();
        }

        class MingXiVH extends RecyclerView.ViewHolder {
            private final View line;
            private final TextView tv;
            private final TextView subTv;
            private final TextView timeTv;
            /**
             * The formatter prints local wall time as year-month-day and 24-hour clock, for
             * example 2000-01-02 03:04:05.
             */
            private final DateTimeFormatter datePattern;
            /**
             * Captured once when the holder is created, so a row with an empty create_time shows
             * the time its holder was built, not the time it was bound.
             */
            private final LocalDateTime now;

            public MingXiVH(@NonNull View itemView) {
                super(itemView);
                line = itemView.findViewById(R.id.line);
                tv = itemView.findViewById(R.id.tv);
                subTv = itemView.findViewById(R.id.subTv);
                timeTv = itemView.findViewById(R.id.timeTv);
                datePattern = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                now = LocalDateTime.now();
            }

            public void bindView(MingXiBean bean, int pos) {
                // The first row hides its separator, so lines appear only between rows.
                line.setVisibility(pos == 0 ? View.GONE : View.VISIBLE);
                tv.setText(bean.getNote());
                subTv.setText(bean.getChange_value());
                // create_time is read as epoch seconds and shown in UTC+8 whatever the device's
                // zone; "0" shows 1970-01-01 08:00:00. Text that is not a number makes
                // Long.parseLong throw NumberFormatException.
                LocalDateTime tim = TextUtils.isEmpty(bean.getCreate_time()) ? now :
                        LocalDateTime.ofEpochSecond(Long.parseLong(bean.getCreate_time()), 0, ZoneOffset.ofHours(8));
                String time = datePattern.format(tim);
                timeTv.setText(time);
            }
        }

        public interface OnActionClickListener {
            void onItemClick(View v, int position);
        }
    }

    /**
     * Binds the filter entries in lists as a three-column grid; the text view's selected state
     * mirrors each SiftBean's check flag, so the checked entry is styled by the selected state.
     */
    public class SiftAdapter extends RecyclerView.Adapter<SiftAdapter.SiftVH> {
        private final List<SiftBean> mList;
        private final LayoutInflater mLayoutInflater;
        private OnActionClickListener mOnActionClickListener;

        public SiftAdapter(Context context, List<SiftBean> list) {
            mList = list;
            mLayoutInflater = LayoutInflater.from(context);
        }

        public void setOnActionClickListener(OnActionClickListener listener) {
            mOnActionClickListener = listener;
        }

        @NonNull
        @Override
        public SiftVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new SiftVH(mLayoutInflater.inflate(R.layout.layout_sift_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull SiftVH holder, int position) {
            holder.bindView(mList.get(position), position);
        }

        @Override
        public int getItemCount() {
            return mList == null ? 0 : mList.size();
        }

        class SiftVH extends RecyclerView.ViewHolder {
            private final View root;
            private final TextView tv;

            public SiftVH(@NonNull View itemView) {
                super(itemView);
                root = itemView;
                tv = itemView.findViewById(R.id.tv);
            }

            public void bindView(SiftBean bean, int pos) {
                tv.setText(bean.getValue());
                tv.setSelected(bean.getCheck());
                // The listener is replaced on each bind and keeps that bind's position; because
                // every selection change calls notifyDataSetChanged, the positions are refreshed
                // before the next tap.
                root.setOnClickListener(v -> {
                    if (null != mOnActionClickListener) {
                        mOnActionClickListener.onItemClick(v, pos);
                    }
                });
            }
        }

        /**
         * Gives the tapped view and its adapter position; the activity uses the position to index
         * lists directly.
         */
        public interface OnActionClickListener {
            void onItemClick(View v, int position);
        }
    }
}
