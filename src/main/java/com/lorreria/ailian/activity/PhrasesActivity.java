/*
 * Lets the user pick one of their saved phrases and returns it to the caller. onCreate wires the
 * list and loads it once from the server; there is no refresh or paging. Tapping a row puts that
 * phrase's content on the launching intent under "phrases", sets RESULT_OK and finishes, so
 * callers must start this screen for a result. The response is read as a raw JSON tree with the
 * same two-level status scheme: ret first, then data.code.
 */
package com.lorreria.ailian.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.lorreria.ailian.bean.ZhaoHuBean;
import com.lorreria.ailian.databinding.ActivityPhrasesBinding;
import com.lorreria.common.BaseActivity;
import com.lorreria.common.itemdecoration.SpaceItemDecoration;
import com.lorreria.common.utils.Logger;
import com.lorreria.common.utils.SpUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 常用语
 */
public class PhrasesActivity extends BaseActivity {
    private ActivityPhrasesBinding binding;

    private Context mContext;

    private PhrasesAdapter adapter;
    /**
     * Owned by the activity and shared with the adapter; each load replaces its whole contents.
     */
    private final List<ZhaoHuBean> lists = new ArrayList<>();

    /**
     * Draws behind a transparent status bar with dark icons, and blocks screenshots when the build
     * flag FLAG_SECURE is set.
     */
    private void setStatusBar() {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        if (BuildConfig.FLAG_SECURE) window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBar();
        binding = ActivityPhrasesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        mContext = this;

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Adds a spacing decoration of 10 between rows.
        binding.recyclerView.addItemDecoration(new SpaceItemDecoration(10));
        adapter = new PhrasesAdapter(this, lists);
        binding.recyclerView.setAdapter(adapter);
        // Reuses the intent that started this screen, so any extras the caller put on it come back
        // along with "phrases".
        adapter.setOnActionClickListener((view, position) -> {
            Intent intent = getIntent();
            intent.putExtra("phrases", lists.get(position).getContent());
            setResult(RESULT_OK, intent);
            finish();
        });

        // A single load. The adapter already exists, so the callback can notify it.
        getData();
    }

    /**
     * Finishing without setResult leaves the result as RESULT_CANCELED, so the caller gets no
     * phrase.
     */
    public void backClick(View view) {
        finish();
    }

    /**
     * Posts uid, token and type "1" as a multipart form. Host and path are concatenated directly,
     * with no slash added between them.
     */
    private void getData() {
        OkGo.<String>post(String.format("%s%s", HttpConst.API_HOST, HttpConst.USER_GETUSERCALLLIST))
                .params("uid", SpUtil.getInstance().getStringValue("uid"))
                .params("token", SpUtil.getInstance().getStringValue("token"))
                .params("type", "1")
                .isMultipart(true)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        // 在请求开始执行方法
                    }

                    @Override
                    public void onSuccess(Response<String> res) {
                        // Drops responses that arrive after the screen started closing.
                        if (isFinishing() || isDestroyed()) {
                            return;
                        }
                        JSONObject beans = JSON.parseObject(res.body());
                        Logger.e("OkHttp", beans.toString());
                        // ret and msg are read up front because both error branches below report
                        // them.
                        int ret = beans.getIntValue("ret");
                        String msg = beans.getString("msg");
                        if (beans.getInteger("ret") == 200) {
                            JSONObject data = beans.getJSONObject("data");
                            if (data != null) {
                                int code = data.getIntValue("code");
                                String msg1 = data.getString("msg");
                                if (code == 0) {
                                    JSONObject info = data.getJSONObject("info");
                                    // info.list holds the phrases as a JSON string; a null parse
                                    // result is replaced by an empty list, so the screen then
                                    // shows no rows.
                                    List<ZhaoHuBean> list = JSON.parseArray(info.getString("list"),
                                            ZhaoHuBean.class);
                                    // Clear-then-add replaces the rows instead of appending, so
                                    // calling getData again would not duplicate them.
                                    lists.clear();
                                    lists.addAll(list == null ? List.of() : list);
                                    adapter.notifyDataSetChanged();
                                } else if (code == 700) {
                                    // 退出登录
                                    SpUtil.getInstance().clear();
                                    // Code 700: stored prefs are wiped and the login screen
                                    // opened; this screen stays open.
                                    LoginActivity.forward(mContext);
                                } else {
                                    Logger.e("OkHttp", String.format("code: %s, msg: %s", code, msg1));
                                    SnackbarKt.make(getWindow().getDecorView(), String.format("%s", msg1), 0).show();
                                }
                            } else {
                                // ret was 200 but data was missing, so the top-level message is
                                // shown.
                                Logger.e("OkHttp", String.format("code: %s, msg: %s", ret, msg));
                                SnackbarKt.make(getWindow().getDecorView(), String.format("%s", msg), 0).show();
                            }
                        } else {
                            // ret was not 200; the list keeps whatever it showed before.
                            Logger.e("OkHttp", String.format("code: %s, msg: %s", ret, msg));
                            SnackbarKt.make(getWindow().getDecorView(), String.format("%s", msg), 0).show();
                        }
                    }

                    @Override
                    public void onError(Response<String> res) {
                        super.onError(res);
                        // On a request failure only a generic "network error" message is shown and
                        // the list is unchanged.
                        Logger.e("OkHttp", String.format("onError: %s", res.body()));
                        SnackbarKt.make(getWindow().getDecorView(), "网络异常", 0).show();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
    }

    /**
     * Renders the shared phrase list as single text rows and reports taps through an optional
     * listener.
     */
    public static class PhrasesAdapter extends RecyclerView.Adapter<PhrasesAdapter.PhrasesVH> {
        private final List<ZhaoHuBean> mList;
        private final LayoutInflater mLayoutInflater;

        private OnActionClickListener mOnActionClickListener;

        public PhrasesAdapter(Context context, List<ZhaoHuBean> list) {
            mList = list;
            mLayoutInflater = LayoutInflater.from(context);
        }

        public void setOnActionClickListener(OnActionClickListener onActionClickListener) {
            mOnActionClickListener = onActionClickListener;
        }

        @NonNull
        @Override
        public PhrasesVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new PhrasesVH(mLayoutInflater.inflate(R.layout.layout_phrases_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull PhrasesVH holder, int position) {
            holder.bindView(mList.get(position), position);
        }

        @Override
        public int getItemCount() {
            // A null list is treated as empty.
            return mList == null ? 0 : mList.size();
        }

        class PhrasesVH extends RecyclerView.ViewHolder implements View.OnClickListener {
            private final View root;
            private final TextView tv;

            public PhrasesVH(@NonNull View itemView) {
                super(itemView);
                root = itemView;
                tv = itemView.findViewById(R.id.tv);
            }

            @Override
            public void onClick(View v) {

            }

            /**
             * The listener is re-attached on each bind with the position captured then, so
             * recycled rows report the position they now show.
             */
            public void bindView(ZhaoHuBean bean, int position) {
                root.setOnClickListener(v -> {
                    if (mOnActionClickListener != null) {
                        mOnActionClickListener.onItemClick(v, position);
                    }
                });

                // Shows the phrase text as-is; this is also the value returned to the caller on
                // tap.
                tv.setText(bean.getContent());
            }
        }

        public interface OnActionClickListener {
            void onItemClick(View view, int position);
        }
    }
}
