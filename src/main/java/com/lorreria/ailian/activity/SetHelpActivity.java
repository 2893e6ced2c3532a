/*
 * Shows a help centre screen made of three lists: questions fetched with is_hot "2", a horizontal
 * row of category tabs, and questions for the selected category fetched with is_hot "1". onCreate
 * binds each adapter to a list field of the activity and starts the top-list and category requests
 * in parallel. The category response selects the first tab and chains the category-specific
 * request; tapping a tab moves the selection and requests again. The network callbacks refill
 * those shared lists in place and notify the adapters. Tapping any question opens the detail
 * screen with that item's "id", and the title-bar button opens an in-app web page at a stored
 * service URL.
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
import com.lorreria.ailian.databinding.ActivitySetHelpBinding;
import com.lorreria.common.BaseActivity;
import com.lorreria.common.utils.Logger;
import com.lorreria.common.utils.SpUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 帮助中心
 */
public class SetHelpActivity extends BaseActivity {

    /**
     * Starts this screen from any context with no extras, since all of its content is loaded from
     * the network after creation.
     */
    public static void forward(Context context) {
        context.startActivity(new Intent(context, SetHelpActivity.class));
    }

    private Context mContext;
    private ActivitySetHelpBinding binding;

    /**
     * Lets the content draw behind a transparent status bar with dark icons.
     * FLAG_TRANSLUCENT_STATUS is cleared first because setStatusBarColor has no effect while that
     * flag is set, and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is required for the colour to apply at
     * all.
     */
    private void setStatusBar() {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
//获取window的DecorView
        View decorView = window.getDecorView();
//让应用的主体内容占用系统状态栏的空间，状态栏使用深色图标
        int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decorView.setSystemUiVisibility(option);
//由应用绘制系统栏的背景
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
//设置状态栏的颜色，这里是透明的
        window.setStatusBarColor(Color.TRANSPARENT);
        // When the build flag is on, FLAG_SECURE keeps the window content out of screenshots and
        // off non-secure displays.
        if (BuildConfig.FLAG_SECURE) {
            window.setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBar();
        // The title and the right-hand button are looked up by id on the binding root rather than
        // through generated binding fields.
        binding = ActivitySetHelpBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        mContext = this;

        TextView tvTitle = binding.getRoot().findViewById(R.id.titleView);
        tvTitle.setText("帮助中心");

        // The secondary title-bar button is relabelled, restyled and made visible here; it opens
        // the in-app customer-service page.
        TextView btnAction2 = binding.getRoot().findViewById(R.id.btn_action2);
        btnAction2.setText("人工客服");
        btnAction2.setTextSize(16);
        btnAction2.setTextColor(getResources().getColor(R.color.black66));
        btnAction2.setVisibility(View.VISIBLE);

        // Each adapter receives the very list instance that the network callbacks later clear and
        // refill. These lists must only be mutated, never reassigned, or the adapters would keep
        // rendering the old instance.
        binding.helpRv1.setLayoutManager(new LinearLayoutManager(this));
        adapterRv1 = new SetHelpAdapter(this, listsTop);
        binding.helpRv1.setAdapter(adapterRv1);
        // The click position indexes listsTop directly, and the tapped question's "id" is handed
        // to the detail screen.
        adapterRv1.setOnActionClickListener((view, pos) -> {
            SetHelpDetailActivity.forward(this, listsTop.get(pos).getString("id"));
        });

        // Category tabs scroll horizontally; their selection state lives in each item's "select"
        // field.
        binding.helpRvFl.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        adapterRvFl = new SetHelpFenLeiAdapter(this, listsFenLei);
        binding.helpRvFl.setAdapter(adapterRvFl);
        adapterRvFl.setOnActionClickListener((view, pos) -> {
            // Single selection: every other category is forced to "0" and only the tapped one is
            // set to "1", so tapping the already selected tab keeps its marker and reloads the
            // bottom list for that type.
            for (int i = 0; i < listsFenLei.size(); i++) {
                String select = "0";
                if (i == pos) {
                    select = "1";
                }
                listsFenLei.get(i).put("select", select);
                // The request is issued only for the tapped index, so each tap produces exactly
                // one bottom-list request.
                if (i == pos) initDataBottom(listsFenLei.get(i).getString("type"));
            }
            // The whole list is rebound so the old tab hides its marker and the new one shows it.
            adapterRvFl.notifyDataSetChanged();
        });

        binding.helpRv2.setLayoutManager(new LinearLayoutManager(this));
        adapterRv2 = new SetHelpAdapter(this, listsBottom);
        binding.helpRv2.setAdapter(adapterRv2);
        adapterRv2.setOnActionClickListener((view, pos) -> {
            SetHelpDetailActivity.forward(this, listsBottom.get(pos).getString("id"));
        });

        // Both requests run at once. The bottom list stays empty until the category response
        // arrives and calls initDataBottom with the first tab's type.
        initDataTop();
        initDataFenLei();
    }

    private int idx = 1;

    /**
     * Public and taking a View, which matches the signature of handlers wired through a layout's
     * onClick attribute.
     */
    public void backClick(View view) {
        finish();
    }

    public void actionClick(View view) {
        // The URL is read from SpUtil under "service_url" at click time, so a value stored after
        // this screen opened is still used.
        WebviewActivity.start(this, SpUtil.getInstance().getStringValue("service_url"), "", "在线客服");
    }

    private SetHelpAdapter adapterRv1;

    private List<JSONObject> listsTop = new ArrayList<>();

    /**
     * Loads page "1" of questions with is_hot "2" into listsTop. A usable response is nested
     * twice, for example {"ret":200,"data":{"code":0,"info":[...]}}, and only then is the list
     * replaced.
     */
    private void initDataTop() {
        OkGo.<String>post(String.format("%s%s", HttpConst.API_HOST, HttpConst.USER_GETQUESTIONLIST))
                .params("uid", SpUtil.getInstance().getStringValue("uid"))
                .params("token", SpUtil.getInstance().getStringValue("token"))
                .params("is_hot", "2")
                .params("p", "1")
                .isMultipart(true)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Responses that arrive after the activity is finishing or destroyed are
                        // dropped, so adapters and the window are not touched after teardown.
                        if (isFinishing() || isDestroyed()) return;
                        JSONObject json = JSON.parseObject(response.body());
                        Logger.e("OkHttp", json.toString());
                        // fastjson's getIntValue yields 0 for a missing key, so a body without
                        // "ret" falls into the error branch below.
                        int ret = json.getIntValue("ret");
                        String msg = json.getString("msg");
                        if (ret == 200) {
                            JSONObject data = json.getJSONObject("data");
                            if (data != null) {
                                int code = data.getIntValue("code");
                                String msg2 = data.getString("msg");
                                if (code == 0) {
                                    // "info" is read as a string and parsed as an array. A null
                                    // result leaves the current list untouched rather than
                                    // clearing it.
                                    List<JSONObject> jsonObjectList = JSON.parseArray(data.getString("info"), JSONObject.class);
                                    if (jsonObjectList != null) {
                                        listsTop.clear();
                                        listsTop.addAll(jsonObjectList);
                                        adapterRv1.notifyDataSetChanged();
                                    }
                                } else {
                                    Logger.e("OkHttp", String.format("code: %s, msg: %s", code, msg2));
                                    SnackbarKt.make(getWindow().getDecorView(), String.format("%s", msg2), 0).show();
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
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Transport failures show a fixed network-error snackbar and leave the
                        // list as it was.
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
     * Backing list for the category-specific questions; it is shared with adapterRv2.
     */
    private List<JSONObject> listsBottom = new ArrayList<>();
    private SetHelpAdapter adapterRv2;
    /**
     * Type of the most recent bottom-list request; each response is compared against it before
     * being applied.
     */
    private String mBottomSid;

    /**
     * Requests from quick tab switches are not cancelled, so a response is applied only when it
     * belongs to the most recently requested type.
     */
    private void initDataBottom(String sid) {
        // Recorded before posting, so the guard in onSuccess compares against this request even if
        // an older response is still in flight.
        mBottomSid = sid;
        OkGo.<String>post(String.format("%s%s", HttpConst.API_HOST, HttpConst.USER_GETQUESTIONLIST))
                .params("uid", SpUtil.getInstance().getStringValue("uid"))
                .params("token", SpUtil.getInstance().getStringValue("token"))
                .params("is_hot", "1")
                .params("type", sid)
                .params("p", "1")
                .isMultipart(true)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (isFinishing() || isDestroyed()) return;
                        // For example, tap type A then type B: mBottomSid becomes B, so when A's
                        // response arrives late it fails this check and cannot overwrite B's list.
                        // TextUtils.equals also treats two nulls as equal.
                        if (!TextUtils.equals(sid, mBottomSid)) return;
                        JSONObject json = JSON.parseObject(response.body());
                        Logger.e("OkHttp", json.toString());
                        int ret = json.getIntValue("ret");
                        String msg = json.getString("msg");
                        if (ret == 200) {
                            JSONObject data = json.getJSONObject("data");
                            if (data != null) {
                                int code = data.getIntValue("code");
                                String msg2 = data.getString("msg");
                                if (code == 0) {
                                    List<JSONObject> jsonObjectList = JSON.parseArray(data.getString("info"), JSONObject.class);
                                    if (jsonObjectList != null) {
                                        listsBottom.clear();
                                        listsBottom.addAll(jsonObjectList);
                                        adapterRv2.notifyDataSetChanged();
                                    }
                                } else {
                                    Logger.e("OkHttp", String.format("code: %s, msg: %s", code, msg2));
                                    SnackbarKt.make(getWindow().getDecorView(), String.format("%s", msg2), 0).show();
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
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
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

    private List<JSONObject> listsFenLei = new ArrayList<>();
    private SetHelpFenLeiAdapter adapterRvFl;

    /**
     * Loads the category tabs; unlike the question requests, it sends no page or type parameters.
     */
    private void initDataFenLei() {
        OkGo.<String>post(String.format("%s%s", HttpConst.API_HOST, HttpConst.USER_GETQUESTIONTYPE))
                .params("uid", SpUtil.getInstance().getStringValue("uid"))
                .params("token", SpUtil.getInstance().getStringValue("token"))
                .isMultipart(true)
                .execute(new StringCallback() {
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
                                String msg2 = data.getString("msg");
                                if (code == 0) {
                                    // Cleared before parsing. A successful response with an empty
                                    // or missing "info" therefore leaves no tabs and triggers no
                                    // bottom request, so the bottom list keeps whatever it had.
                                    listsFenLei.clear();
                                    List<JSONObject> jsonObjectList = JSON.parseArray(data.getString("info"), JSONObject.class);
                                    if (jsonObjectList != null && jsonObjectList.size() > 0) {
                                        jsonObjectList.forEach(jsonObject -> {
                                            // Every tab starts at "0", then the first is set to
                                            // "1". For three types the markers become "1","0","0",
                                            // and the bottom list loads the type at index 0.
                                            jsonObject.put("select", "0");
                                        });
                                        jsonObjectList.get(0).put("select", "1");
                                        listsFenLei.addAll(jsonObjectList);
                                        initDataBottom(listsFenLei.get(0).getString("type"));
                                    }
                                    // Notified outside the size check so an emptied tab list is
                                    // also redrawn.
                                    adapterRvFl.notifyDataSetChanged();
                                } else {
                                    Logger.e("OkHttp", String.format("code: %s, msg: %s", code, msg2));
                                    SnackbarKt.make(getWindow().getDecorView(), String.format("%s", msg2), 0).show();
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
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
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
     * Renders each item's "title" as one row and reports taps with the row's position. It serves
     * both the top and bottom question lists, each with its own list and listener.
     */
    public static class SetHelpAdapter extends RecyclerView.Adapter<SetHelpAdapter.SetHelpVH> {

        /**
         * Holds the caller's list reference, so the activity's in-place changes are what this
         * adapter shows after a notify.
         */
        private final List<JSONObject> mList;
        private final LayoutInflater mLayoutInflater;

        public SetHelpAdapter(Context context, List<JSONObject> list) {
            this.mList = list;
            mLayoutInflater = LayoutInflater.from(context);
        }

        /**
         * Optional; while it is null, row taps do nothing.
         */
        private OnActionClickListener mOnActionClickListener;

        public void setOnActionClickListener(OnActionClickListener onActionClickListener) {
            this.mOnActionClickListener = onActionClickListener;
        }

        public interface OnActionClickListener {
            void onItemClick(View view, int pos);
        }

        @NonNull
        @Override
        public SetHelpVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new SetHelpVH(mLayoutInflater.inflate(R.layout.layout_set_help_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull SetHelpVH holder, int position) {
            holder.bindView(mList.get(position), position);
        }

        @Override
        public int getItemCount() {
            // A null list is reported as zero rows instead of failing.
            return null == mList ? 0 : mList.size();
        }

        class SetHelpVH extends RecyclerView.ViewHolder implements View.OnClickListener {

            private final View root;
            private final TextView tv;

            public SetHelpVH(@NonNull View itemView) {
                super(itemView);
                root = itemView;
                tv = itemView.findViewById(R.id.tv);
            }

            /**
             * The click listener is reattached on every bind so it carries the position from the
             * latest bind of this recycled holder.
             */
            public void bindView(JSONObject jsonObject, int pos) {
                tv.setText(jsonObject.getString("title"));
                root.setOnClickListener(view -> {
                    if (null != mOnActionClickListener) {
                        mOnActionClickListener.onItemClick(view, pos);
                    }
                });
            }

            @Override
            public void onClick(View v) {

            }
        }
    }


    /**
     * Same structure as SetHelpAdapter, plus a marker view whose visibility follows each item's
     * "select" field, which the activity keeps at "1" for exactly one tab.
     */
    public static class SetHelpFenLeiAdapter extends RecyclerView.Adapter<SetHelpFenLeiAdapter.SetHelpFenLeiVH> {

        private final List<JSONObject> mList;
        private final LayoutInflater mLayoutInflater;

        public SetHelpFenLeiAdapter(Context context, List<JSONObject> list) {
            this.mList = list;
            mLayoutInflater = LayoutInflater.from(context);
        }

        private OnActionClickListener mOnActionClickListener;

        public void setOnActionClickListener(OnActionClickListener onActionClickListener) {
            this.mOnActionClickListener = onActionClickListener;
        }

        public interface OnActionClickListener {
            void onItemClick(View view, int pos);
        }

        @NonNull
        @Override
        public SetHelpFenLeiVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new SetHelpFenLeiVH(mLayoutInflater.inflate(R.layout.layout_set_help_fenlei_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull SetHelpFenLeiVH holder, int p) {
            holder.bindView(mList.get(p), p);
        }

        @Override
        public int getItemCount() {
            return null == mList ? 0 : mList.size();
        }

        class SetHelpFenLeiVH extends RecyclerView.ViewHolder implements View.OnClickListener {

            private final View root;
            private final TextView tv;
            /**
             * Selection marker; it is toggled between visible and invisible on every bind.
             */
            private final View tip;

            public SetHelpFenLeiVH(@NonNull View itemView) {
                super(itemView);
                root = itemView;
                tv = itemView.findViewById(R.id.tv);
                tip = itemView.findViewById(R.id.tip);
            }

            public void bindView(JSONObject jsonObject, int pos) {
                tv.setText(jsonObject.getString("title"));
                // Any value other than "1", including a missing field, hides the marker. INVISIBLE
                // instead of GONE keeps its space reserved, so a tab lays out the same whether or
                // not it is selected.
                tip.setVisibility(TextUtils.equals(jsonObject.getString("select"), "1") ? View.VISIBLE : View.INVISIBLE);

                // The tap is only reported upward; the activity's listener updates the "select"
                // fields and notifies, which rebinds and redraws the markers.
                root.setOnClickListener(view -> {
                    if (null != mOnActionClickListener) {
                        mOnActionClickListener.onItemClick(view, pos);
                    }
                });
            }

            @Override
            public void onClick(View v) {

            }
        }
    }

}
