/*
 * Shows the current user's report records fetched from the server, with two tabs that set idx to 1
 * or 2 and re-run the fetch for that type. initData posts the stored uid and token with the type,
 * parses the reply into ReportBean items and refills lists in place. ReportListAdapter holds that
 * same list, so one notifyDataSetChanged redraws the rows. Each row builds its own
 * ReportImageAdapter from the bean's comma-separated image paths and shows them in a three-column
 * grid loaded through Glide. Replies that arrive after the tab changed or the screen closed are
 * dropped.
 */
package com.lorreria.ailian.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chrishui.snackbar.SnackbarKt;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.lorreria.ailian.BuildConfig;
import com.lorreria.ailian.HttpConst;
import com.lorreria.ailian.R;
import com.lorreria.ailian.bean.ReportBean;
import com.lorreria.ailian.databinding.ActivitySetReportListBinding;
import com.lorreria.common.BaseActivity;
import com.lorreria.common.bean.Data;
import com.lorreria.common.bean.JsonBean;
import com.lorreria.common.itemdecoration.GridDividerItemDecoration;
import com.lorreria.common.utils.Logger;
import com.lorreria.common.utils.SpUtil;

import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class SetReportListActivity extends BaseActivity {

    /**
     * Kept so the anonymous request callback can start LoginActivity when the server returns code
     * 700.
     */
    private Context mContext;
    private ActivitySetReportListBinding binding;

    /**
     * The same instance is handed to ReportListAdapter, which keeps it. It is cleared and refilled
     * in place on each successful fetch rather than replaced, so the adapter always sees the
     * current rows.
     */
    private final List<ReportBean> lists = new ArrayList<>();
    private ReportListAdapter adapter;

    /**
     * Selected tab, sent to the server as the type parameter and changed only by reportClick: 1
     * for the out tab, 2 for the income tab. It starts at 1, the same value the out tab sets.
     */
    private int idx = 1;

    public static void forward(Context context) {
        Intent intent = new Intent(context, SetReportListActivity.class);
        context.startActivity(intent);
    }

    /**
     * Lays the content out under a transparent status bar with dark status icons. When
     * BuildConfig.FLAG_SECURE is set, the window also gets FLAG_SECURE, which blocks screenshots
     * and screen recording of its content.
     */
    private void setStatusBar() {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        if (BuildConfig.FLAG_SECURE) {
            window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBar();

        binding = ActivitySetReportListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        mContext = this;

        TextView titleView = binding.getRoot().findViewById(R.id.titleView);
        titleView.setText("举报记录");

        // The adapter is attached before initData runs, so the callback only has to refill lists
        // and notify.
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ReportListAdapter(this, lists);
        binding.recyclerView.setAdapter(adapter);

        initData();
    }

    private void initData() {
        // Snapshot of the tab this request is for; onSuccess compares it with idx. Example: the
        // user taps income (idx becomes 2) while a type 1 request is in flight, so 1 != 2 and the
        // late type 1 reply is ignored instead of overwriting the income list.
        final int requestIdx = idx;
        // Page 1 is the only page requested, and the form is sent as multipart.
        PostRequest<String> request = OkGo.<String>post(String.format("%s/%s", HttpConst.API_HOST, HttpConst.DYNAMIC_GETREPORTLIST))
                .params("uid", SpUtil.getInstance().getStringValue("uid"))
                .params("token", SpUtil.getInstance().getStringValue("token"))
                .params("type", idx + "")
                .params("p", "1")
                .isMultipart(true);
        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
            }

            @Override
            public void onSuccess(Response<String> response) {
                // The same check also keeps the callback from touching views once the activity is
                // finishing or destroyed.
                if (isFinishing() || isDestroyed() || requestIdx != idx) return;
                JsonBean jsonBean = JSON.parseObject(response.body(), JsonBean.class);
                Logger.e("OkHttp", jsonBean.toString());
                // Failures are handled at three levels: a ret other than 200, a missing data
                // object, and a data code other than 0 or 700. Each of these logs the code and
                // shows the server message in a snackbar.
                if (jsonBean.getRet() == 200) {
                    Data data = jsonBean.getData();
                    if (data != null) {
                        if (data.getCode() == 0) {
                            // An empty info array becomes "[]", so parseArray returns an empty
                            // list, which clears the rows and makes dtEmpty visible.
                            String jsonString = jsonBean.getData().getInfo().length > 0 ? JSON.toJSONString(jsonBean.getData().getInfo()) : "[]";
                            List<ReportBean> bean = JSONObject.parseArray(jsonString, ReportBean.class);
                            lists.clear();
                            lists.addAll(bean);
                            adapter.notifyDataSetChanged();

                            binding.dtEmpty.setVisibility(lists.size() == 0 ? View.VISIBLE : View.GONE);
                        } else if (data.getCode() == 700) {
                            // Wipes every stored preference, including uid and token, before
                            // sending the user to the login screen.
                            SpUtil.getInstance().clear();
                            LoginActivity.forward(mContext);
                        } else {
                            Logger.e("OkHttp", String.format("code: %s, msg: %s", data.getCode(), data.getMsg()));
                            SnackbarKt.make(getWindow().getDecorView(), String.format("%s", data.getMsg()), 0).show();
                        }
                    } else {
                        Logger.e("OkHttp", String.format("code: %s, msg: %s", jsonBean.getRet(), jsonBean.getMsg()));
                        SnackbarKt.make(getWindow().getDecorView(), String.format("%s", jsonBean.getMsg()), 0).show();
                    }
                } else {
                    Logger.e("OkHttp", String.format("code: %s, msg: %s", jsonBean.getRet(), jsonBean.getMsg()));
                    SnackbarKt.make(getWindow().getDecorView(), String.format("%s", jsonBean.getMsg()), 0).show();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                Logger.e("OkHttp", String.format("onError: %s", response.body()));
                // On a transport failure the current list is left as it was and only a network
                // error snackbar is shown.
                SnackbarKt.make(getWindow().getDecorView(), "网络异常", 0).show();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    public void backClick(View view) {
        finish();
    }

    /**
     * Handles taps on both tab views. It restyles the tapped tab's label and underline, greys out
     * the other tab, sets idx and reloads. Tapping the tab that is already selected reloads it
     * too.
     */
    public void reportClick(View view) {
        if (view.getId() == R.id.out) {
            idx = 1;
            binding.outTv.setTextColor(Color.parseColor("#333333"));
            binding.outBtm.setBackgroundResource(R.drawable.grad_bg_btn);
            binding.incomeTv.setTextColor(Color.parseColor("#AFAFAF"));
            binding.incomeBtm.setBackgroundColor(Color.TRANSPARENT);

            initData();
        } else if (view.getId() == R.id.income) {
            idx = 2;
            binding.outTv.setTextColor(Color.parseColor("#AFAFAF"));
            binding.outBtm.setBackgroundColor(Color.TRANSPARENT);
            binding.incomeTv.setTextColor(Color.parseColor("#333333"));
            binding.incomeBtm.setBackgroundResource(R.drawable.grad_bg_btn);

            initData();
        }
    }

    /**
     * Row click callback used by both adapters; position is the one captured when the row was
     * bound.
     */
    public interface OnActionClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Binds ReportBean rows from the list it was given. It keeps that list by reference, so
     * whoever changes the list must notify the adapter.
     */
    public static class ReportListAdapter extends RecyclerView.Adapter<ReportListAdapter.ReportListVH> {
        private final List<ReportBean> mList;
        private final LayoutInflater mLayoutInflater;
        private OnActionClickListener mOnActionClickListener;

        public void setOnActionClickListener(OnActionClickListener onActionClickListener) {
            this.mOnActionClickListener = onActionClickListener;
        }

        class ReportListVH extends RecyclerView.ViewHolder implements View.OnClickListener {

            private final View root;
            private final TextView tv1;
            private final TextView tv2;
            private final TextView dateTv;
            private final RecyclerView itemRv;

            private ReportImageAdapter adapter;

            public ReportListVH(View itemView) {
                super(itemView);
                this.root = itemView;

                tv1 = root.findViewById(R.id.tv1);
                tv2 = root.findViewById(R.id.tv2);
                dateTv = root.findViewById(R.id.dateTv);
                itemRv = root.findViewById(R.id.itemRv);
                // The grid manager and divider are set once per holder. Adding the decoration in
                // bindView would stack another one on every rebind.
                itemRv.setLayoutManager(new GridLayoutManager(root.getContext(), 3));
                itemRv.addItemDecoration(new GridDividerItemDecoration(30, 0));
            }

            public void bindView(ReportBean bean, int position) {
                // rebuilt on every bind so a recycled holder shows this item's images
                String[] imagePaths = bean.getImage().split(",");
                adapter = new ReportImageAdapter(root.getContext(), Arrays.asList(imagePaths));
                itemRv.setAdapter(adapter);

                // The lambda captures position at bind time, and each bind replaces the previous
                // listener.
                root.setOnClickListener(view -> {
                    if (mOnActionClickListener != null) {
                        mOnActionClickListener.onItemClick(view, position);
                    }
                });

                tv1.setText(bean.getType_text());
                tv2.setText(bean.getContent());

                // yyyy-MM-dd HH:mm:ss
                LocalDateTime localDateTime;
                // addtime holds epoch seconds and is shown as UTC+8 wall time; for example, "0"
                // becomes 1970-01-01 08:00:00. A null or empty value shows the current time
                // instead, and a non-numeric value makes parseLong throw.
                if (TextUtils.isEmpty(bean.getAddtime())) {
                    localDateTime = LocalDateTime.now();
                } else {
                    localDateTime = LocalDateTime.ofEpochSecond(Long.parseLong(bean.getAddtime()), 0, ZoneOffset.ofHours(8));
                }
                DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                dateTv.setText(formatter.format(localDateTime));
            }

            @Override
            public void onClick(View view) {

            }
        }

        public ReportListAdapter(Context context, List<ReportBean> list) {
            this.mList = list;
            this.mLayoutInflater = LayoutInflater.from(context);
        }

        @NonNull
        @Override
        public ReportListVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ReportListVH(mLayoutInflater.inflate(R.layout.layout_report_list_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ReportListVH holder, int position) {
            holder.bindView(mList.get(position), position);
        }

        @Override
        public int getItemCount() {
            return mList == null ? 0 : mList.size();
        }
    }

    /**
     * Binds one image path per cell from the list it is given. A fresh instance is created on
     * every row bind.
     */
    public static class ReportImageAdapter extends RecyclerView.Adapter<ReportImageAdapter.ReportImageVH> {
        private final List<String> mList;
        private final LayoutInflater mLayoutInflater;
        private OnActionClickListener mOnActionClickListener;

        public void setOnActionClickListener(OnActionClickListener onActionClickListener) {
            this.mOnActionClickListener = onActionClickListener;
        }

        class ReportImageVH extends RecyclerView.ViewHolder implements View.OnClickListener {

            private final View root;
            private final ImageView iv;

            public ReportImageVH(View itemView) {
                super(itemView);
                this.root = itemView;
                iv = root.findViewById(R.id.iv);
            }

            public void bindView(String url, int position) {
                // Each cell is decoded at 100 by 100 pixels and center-cropped, with a gray
                // placeholder until the bitmap arrives.
                RequestOptions options = new RequestOptions()
                        .placeholder(new ColorDrawable(Color.GRAY)).override(100,100).centerCrop();
                // A path not starting with "http" is treated as relative and prefixed with
                // HttpConst.API_QINIU, so "img/1.jpg" becomes API_QINIU + "img/1.jpg". Full URLs
                // and null are passed to Glide unchanged.
                Glide.with(iv).asBitmap().load(url != null && !url.startsWith("http") ? (HttpConst.API_QINIU + url) : url).apply(options).into(iv);
                root.setOnClickListener(view -> {
                    if (mOnActionClickListener != null) {
                        mOnActionClickListener.onItemClick(view, position);
                    }
                });
            }

            @Override
            public void onClick(View view) {

            }
        }

        public ReportImageAdapter(Context context, List<String> list) {
            this.mList = list;
            this.mLayoutInflater = LayoutInflater.from(context);
        }

        @NonNull
        @Override
        public ReportImageVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ReportImageVH(mLayoutInflater.inflate(R.layout.layout_report_list_image_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ReportImageVH holder, int position) {
            holder.bindView(mList.get(position), position);
        }

        @Override
        public int getItemCount() {
            return mList == null ? 0 : mList.size();
        }
    }
}
