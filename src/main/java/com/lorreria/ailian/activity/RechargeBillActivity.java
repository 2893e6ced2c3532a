/*
 * Shows the signed-in user's fund log, either spending or earnings, in a list. forward passes a
 * "from" value, and onCreate uses it to pick the title. onCreate then binds the RecyclerView to
 * the shared lists and calls initData, which posts uid, token and a type to the server. The
 * response callback either refills lists and toggles the empty view, or sends the user to login on
 * code 700, or shows the server message in a snackbar. The action button opens the recharge order
 * screen.
 */
package com.lorreria.ailian.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.lorreria.ailian.adapter.RechargeBillAdapter;
import com.lorreria.ailian.bean.BillBean;
import com.lorreria.ailian.databinding.ActivityRechargeBillBinding;
import com.lorreria.common.BaseActivity;
import com.lorreria.common.bean.Data;
import com.lorreria.common.bean.JsonBean;
import com.lorreria.common.utils.Logger;
import com.lorreria.common.utils.SpUtil;

import java.util.ArrayList;
import java.util.List;

public class RechargeBillActivity extends BaseActivity {

    /**
     * The "from" extra drives both the title and the request type. "recharge" shows spending and
     * "profit" shows earnings; any other value leaves the title as laid out and sends type "1".
     */
    public static void forward(Context context, String from) {
        Intent intent = new Intent(context, RechargeBillActivity.class);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    /**
     * Lays content out under a transparent status bar with dark icons. It runs before the content
     * view is set.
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

        // When the build flag is on, FLAG_SECURE keeps this window out of screenshots and screen
        // recordings.
        if (BuildConfig.FLAG_SECURE) {
            window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    /**
     * The adapter is handed this same list instance, so it is refilled in place and never
     * reassigned. A new list object would leave the adapter drawing the old one.
     */
    private final List<BillBean> lists = new ArrayList<>();
    private RechargeBillAdapter adapter;
    private ActivityRechargeBillBinding binding;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStatusBar();
        binding = ActivityRechargeBillBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        mContext = this;

        TextView titleView = binding.getRoot().findViewById(R.id.titleView);

        from = getIntent().getStringExtra("from");
        if (from.equals("recharge")) {
            titleView.setText("消费明细");
        } else if (from.equals("profit")) {
            titleView.setText("收益明细");
        }
        //recyclerView
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter must exist before initData runs, because the response callback calls
        // notifyDataSetChanged on it.
        adapter = new RechargeBillAdapter(this, lists);
        binding.recyclerView.setAdapter(adapter);
        initData();
    }

    public void backClick(View view) {
        finish();
    }

    /**
     * Only the view with id btn_action2 reacts; clicks from any other view passed here do nothing.
     */
    public void actionClick(View view) {
        if (view.getId() == R.id.btn_action2) {
            RechargeDetailActivity.forward(this);
        }
    }

    /**
     * This starts as an empty string and is replaced in onCreate from the intent extra.
     */
    private String from = "";

    private void initData() {
        String type = "1";
        // For example, from "profit" gives type "2", while "recharge" or any other value keeps
        // type "1".
        if (TextUtils.equals(from, "profit")) type = "2";
        // uid and token are read from stored preferences on each call, so the request uses
        // whatever session was saved last.
        PostRequest<String> post = OkGo.<String>post(String.format("%s/%s", HttpConst.API_HOST, HttpConst.USER_GETUSERFUNDLOGLIST))
                .params("uid", SpUtil.getInstance().getStringValue("uid"))
                .params("token", SpUtil.getInstance().getStringValue("token"))
                .params("type", type)
                .isMultipart(true);// 强制使用multipart/form-data表单
        post.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
            }

            @Override
            public void onSuccess(Response<String> response) {
                // The response can arrive after the user has left the screen; returning early
                // avoids updating views of a finished activity.
                if (isFinishing() || isDestroyed()) return;

                JsonBean bean = JSON.parseObject(response.body(), JsonBean.class);
                Logger.e("OkHttp", bean.toString());

                // Status is checked at two levels. ret 200 means the call itself succeeded, and
                // then data.code 0 is success and 700 means the session is no longer accepted.
                if (bean.getRet() == 200) {
                    Data data = bean.getData();
                    if (data != null) {
                        if (data.getCode() == 0) {
                            // The info array is turned back into JSON text and parsed as BillBean
                            // objects. When the array is empty, "[]" yields an empty list. For
                            // example, 3 entries fill lists with 3 items and hide the empty view,
                            // while 0 entries show it.
                            String str = "[]";
                            if (bean.getData().getInfo().length > 0)
                                str = JSON.toJSONString(bean.getData().getInfo());
                            List<BillBean> list = JSONObject.parseArray(str, BillBean.class);
                            lists.clear();
                            lists.addAll(list);
                            adapter.notifyDataSetChanged();

                            binding.dtEmpty.setVisibility(lists.size() == 0 ? View.VISIBLE : View.GONE);
                        } else if (data.getCode() == 700) {
                            // Clearing all stored preferences drops uid and token, so the login
                            // screen starts without the old session.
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
                // Any transport failure shows this generic message; the server's own message is
                // only logged.
                SnackbarKt.make(getWindow().getDecorView(), "网络异常", 0).show();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }
}
