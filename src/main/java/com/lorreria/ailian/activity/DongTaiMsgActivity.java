/*
 * Loads the user's notices and shows them in a list. On create it posts uid, token, page "1" and
 * type "3" to the system-notice endpoint and parses the reply into JsonBean. When the inner code
 * is 0, lists is refilled in place for DongTaiMsgAdapter. Inner code 700 clears all stored
 * preferences and opens LoginActivity, and other failures show the server message. Tapping a row
 * opens UserActivity for that row's from_uid.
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
import com.lorreria.ailian.adapter.DongTaiMsgAdapter;
import com.lorreria.ailian.bean.DynamicMsgBean;
import com.lorreria.ailian.databinding.ActivityDongTaiMsgBinding;
import com.lorreria.common.BaseActivity;
import com.lorreria.common.bean.JsonBean;
import com.lorreria.common.utils.Logger;
import com.lorreria.common.utils.SpUtil;

import java.util.ArrayList;
import java.util.List;

public class DongTaiMsgActivity extends BaseActivity {

    public static void forward(Context context) {
        context.startActivity(new Intent(context, DongTaiMsgActivity.class));
    }

    private Context mContext;

    private ActivityDongTaiMsgBinding binding;

    private DongTaiMsgAdapter adapter;
    /**
     * The adapter holds this same list and the row-click handler indexes it, so it is only
     * refilled in place.
     */
    private final List<DynamicMsgBean> lists = new ArrayList<>();

    private void setStatusBar() {
        Window window= this.getWindow();
        // 透明状态栏 @顶部
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // 全屏显示, 状态栏字体设置为深色
        window.getDecorView().setSystemUiVisibility(
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // 透明状态栏, 全屏显示
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // 透明状态栏
        window.setStatusBarColor(Color.TRANSPARENT);
        // 禁止截屏
        if (BuildConfig.FLAG_SECURE) {
            window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStatusBar();

        binding = ActivityDongTaiMsgBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        TextView titleView = binding.getRoot().findViewById(R.id.titleView);
        titleView.setText("消息");

        mContext = this;

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));

        adapter = new DongTaiMsgAdapter(mContext, lists);
        binding.recyclerView.setAdapter(adapter);
        // Reads from_uid from lists at click time, using the position the adapter reports.
        adapter.setOnActionClickListener((view, position) -> {
            UserActivity.forward(mContext, lists.get(position).getFrom_uid());
        });

        // Loaded once per creation; only page "1" is requested, and later pages are never asked
        // for here.
        initData();
    }

    private void initData() {
        // Host and path are joined with a slash here, while the task screen joins its constants
        // directly.
        PostRequest<String> postRequest = OkGo.<String>post(String.format("%s/%s", HttpConst.API_HOST, HttpConst.IM_GETSYSNOTICE))
            .params("uid", SpUtil.getInstance().getStringValue("uid"))
            .params("token", SpUtil.getInstance().getStringValue("token"))
            .params("p","1")
            .params("type", "3")
            .isMultipart(true);
        postRequest.execute(new StringCallback() {

            @Override
            public void onStart(Request<String, ? extends Request> request) { super.onStart(request); }

            @Override
            public void onSuccess(Response<String> response) {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                // This reply is bound to JsonBean, whose data carries its own code, msg and info
                // array on top of the outer ret and msg.
                JsonBean bean = JSON.parseObject(response.body(), JsonBean.class);
                Logger.e("OkHttp", bean.toString());
                int ret = bean.getRet();
                String msg = bean.getMsg();

                // The outcome depends on the nesting: an outer ret other than 200, or missing
                // data, shows the outer msg. Inner code 0 loads the list, 700 logs the user out,
                // and any other inner code shows the inner msg.
                if (bean.getRet() == 200) {
                    if (bean.getData() != null) {
                        if (bean.getData().getCode() == 0) {
                            // An empty info array is replaced by "[]" before parsing, so it yields
                            // an empty list and clears the screen. An info array of length 3 is
                            // serialised back to JSON and parsed into three DynamicMsgBean items.
                            List<DynamicMsgBean> tmp = JSONObject.parseArray(bean.getData().getInfo().length > 0 ? JSON.toJSONString(bean.getData().getInfo()) : "[]", DynamicMsgBean.class);
                            lists.clear();
                            lists.addAll(tmp);
                            adapter.notifyDataSetChanged();
                        } else if (bean.getData().getCode() == 700) {
                            // Clears every stored value, uid and token included, before opening
                            // the login screen; this activity is not finished here.
                            SpUtil.getInstance().clear();
                            LoginActivity.forward(mContext);
                        } else {
                            Logger.e("OkHttp", String.format("code: %s, msg: %s", bean.getData().getCode(), bean.getData().getMsg()));
                            SnackbarKt.make(getWindow().getDecorView(),
                                String.format("%s", bean.getData().getMsg()),
                                0
                            ).show();
                        }
                    } else {
                        Logger.e("OkHttp", String.format("code: %s, msg: %s", ret, msg));
                        SnackbarKt.make(getWindow().getDecorView(),
                            String.format("%s", bean.getMsg()),
                            0
                        ).show();
                    }
                } else {
                    Logger.e("OkHttp", String.format("code: %s, msg: %s", ret, msg));
                    SnackbarKt.make(getWindow().getDecorView(),
                        String.format("%s", bean.getMsg()),
                        0
                    ).show();
                }
            }

            // On a transport failure the current list is left as it was and a generic message is
            // shown.
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                Logger.e("OkHttp", String.format("onError: %s", response.body()));
                SnackbarKt.make(getWindow().getDecorView(),
                    "网络异常",
                    0
                ).show();
            }

            @Override
            public void onFinish() { super.onFinish(); }
        });
    }

    public void backClick(View view) {
        finish();
    }

    public void actionClick(View view) {
    }

}
