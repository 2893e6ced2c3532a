/*
 * Shows the user's recharge orders, fetching only the first page. onCreate sets a fixed title,
 * binds the RecyclerView to lists and calls initData. initData posts uid, token and page "1". The
 * callback refills lists on code 0, clears stored preferences and opens login on code 700, and
 * otherwise shows the server message.
 */
package com.lorreria.ailian.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chrishui.snackbar.SnackbarKt;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.lorreria.ailian.BuildConfig;
import com.lorreria.ailian.HttpConst;
import com.lorreria.ailian.R;
import com.lorreria.ailian.adapter.RechargeDetailAdapter;
import com.lorreria.ailian.bean.BillBean;
import com.lorreria.ailian.databinding.ActivityRechargeDetailBinding;
import com.lorreria.common.BaseActivity;
import com.lorreria.common.bean.Data;
import com.lorreria.common.bean.JsonBean;
import com.lorreria.common.utils.Logger;
import com.lorreria.common.utils.SpUtil;

import java.util.ArrayList;
import java.util.List;

public class RechargeDetailActivity extends BaseActivity {

    /**
     * No extras are needed; the screen always loads the same order list for the stored session.
     */
    public static void forward(Context context) {
        Intent intent = new Intent(context, RechargeDetailActivity.class);
        context.startActivity(intent);
    }

    /**
     * Makes the status bar transparent with dark icons and lets content extend under it. This is
     * applied before the layout is inflated.
     */
    private void setStatusBar() {
        Window window = this.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR                     //设置状态栏黑色字体
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN          //内容延伸到状态栏下
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);           //布局内容稳定
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);

        // With the build flag set, the window is marked secure so its contents cannot be captured
        // in screenshots.
        if (BuildConfig.FLAG_SECURE) {
            window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    /**
     * The list is shared by reference with the adapter, which is why it is final and updated with
     * clear and addAll.
     */
    private final List<BillBean> lists = new ArrayList<>();
    private RechargeDetailAdapter adapter;
    private ActivityRechargeDetailBinding binding;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStatusBar();
        binding = ActivityRechargeDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        TextView titleView = binding.getRoot().findViewById(R.id.titleView);
        titleView.setText("充值明细");

        mContext = this;

        //recyclerView
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is created before initData so the callback has an adapter to notify.
        adapter = new RechargeDetailAdapter(this, lists);
        binding.recyclerView.setAdapter(adapter);
        initData();
    }

    public void backClick(View view) {
        finish();
    }

    private void initData() {
        // The page parameter is fixed at "1", so only the first page the server returns is ever
        // shown, and nothing requests later pages.
        PostRequest<String> post = OkGo.<String>post(String.format("%s/%s", HttpConst.API_HOST, HttpConst.CHARGE_GETORDERLIST))
                .params("uid", SpUtil.getInstance().getStringValue("uid"))
                .params("token", SpUtil.getInstance().getStringValue("token"))
                .params("p", "1")
                .isMultipart(true);// 强制使用multipart/form-data表单
        post.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
            }

            @Override
            public void onSuccess(Response<String> response) {
                // This skips the view updates if the activity is finishing or already destroyed
                // when the reply comes back.
                if (isFinishing() || isDestroyed()) return;

                JsonBean bean = JSON.parseObject(response.body(), JsonBean.class);
                Logger.e("OkHttp", bean.toString());

                // ret 200 only means the request was handled. The outcome is then read from
                // data.code, where 0 means success and 700 means a rejected session.
                if (bean.getRet() == 200) {
                    Data data = bean.getData();
                    if (data != null) {
                        if (data.getCode() == 0) {
                            // "[]" is the fallback when info has no entries, giving an empty list
                            // that makes dtEmpty visible. A non-empty array is reserialised and
                            // parsed into BillBean items.
                            String str = "[]";
                            if (bean.getData().getInfo().length > 0)
                                str = JSON.toJSONString(bean.getData().getInfo());
                            List<BillBean> list = JSONObject.parseArray(str, BillBean.class);
                            lists.clear();
                            lists.addAll(list);
                            adapter.notifyDataSetChanged();

                            binding.dtEmpty.setVisibility(lists.size() == 0 ? View.VISIBLE : View.GONE);
                        } else if (data.getCode() == 700) {
                            // The whole preference store is wiped, not just the token, before the
                            // login screen is opened.
                            SpUtil.getInstance().clear();
                            LoginActivity.forward(mContext);
                        } else {
                            Logger.e("OkHttp", String.format("code: %s, msg: %s", data.getCode(), data.getMsg()));
                            SnackbarKt.make(getWindow().getDecorView(), String.format("%s", data.getMsg()), 0).show();
                        }
                    } else {
                        Logger.e("OkHttp", String.format("code: %s, msg: %s", bean.getRet(), bean.getMsg()));
                        SnackbarKt.make(getWindow().getDecorView(), String.format("%s", bean.getMsg()), 0).show();
                    }
                } else {
                    Logger.e("OkHttp", String.format("code: %s, msg: %s", bean.getRet(), bean.getMsg()));
                    SnackbarKt.make(getWindow().getDecorView(), String.format("%s", bean.getMsg()), 0).show();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                Logger.e("OkHttp", String.format("onError: %s", response.body()));
                // Network or HTTP failures show a fixed message, and the response body is only
                // written to the log.
                SnackbarKt.make(getWindow().getDecorView(), "网络异常", 0).show();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }
}
